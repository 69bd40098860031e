/*
 * Builds the dependency graph for the automation email detail screen from two inputs: a module
 * that supplies the campaign id, workflow id and web id, and a logged-in component that supplies
 * web services, the account, the role and shared managers. The builder must get both inputs before
 * build. The component then caches the three ids once each. It creates new repositories and a new
 * view model every time a fragment is injected, and assigns them with the members injector's
 * static setters.
 */
package com.meltetec.android.mcm.ui.home.detail.automation.emaildetail;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.data.AutomationRepository;
import com.meltetec.android.mcm.data.BrandRepository;
import com.meltetec.android.mcm.data.CampaignRepository;
import com.meltetec.android.mcm.data.EcommerceStoreRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerAutomationEmailDetailComponent {
  private DaggerAutomationEmailDetailComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public AutomationEmailDetailModule automationEmailDetailModule;

    public LoggedInComponent loggedInComponent;

    private Builder() {}

    public Builder automationEmailDetailModule(
        AutomationEmailDetailModule automationEmailDetailModule) {
      // Passing null fails right away here rather than later at build time.
      this.automationEmailDetailModule = Preconditions.checkNotNull(automationEmailDetailModule);
      return this;
    }

    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    /**
     * If either input was never set, checkBuilderRequirement throws an IllegalStateException
     * naming the missing class.
     */
    public AutomationEmailDetailComponent build() {
      Preconditions.checkBuilderRequirement(automationEmailDetailModule, AutomationEmailDetailModule.class);
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new AutomationEmailDetailComponentImpl(automationEmailDetailModule, loggedInComponent);
    }
  }

  public static final class AutomationEmailDetailComponentImpl implements AutomationEmailDetailComponent {
    public final LoggedInComponent loggedInComponent;

    public final AutomationEmailDetailComponentImpl automationEmailDetailComponentImpl = this;

    public Provider<String> providesCampaignIdProvider;

    public Provider<String> providesWorkflowIdProvider;

    public Provider<Integer> providesWebIdProvider;

    public AutomationEmailDetailComponentImpl(AutomationEmailDetailModule automationEmailDetailModuleParam, LoggedInComponent loggedInComponentParam) {
      // This must be assigned before initialize and before any repository method runs, because
      // those methods read it.
      this.loggedInComponent = loggedInComponentParam;
      initialize(automationEmailDetailModuleParam, loggedInComponentParam);

    }

    /**
     * No caching here: each call builds a new repository from services fetched again from the
     * logged-in component.
     */
    public final AutomationRepository automationRepository() {
      return new AutomationRepository(Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3WebService()), Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()));
    }

    public final CampaignRepository campaignRepository() {
      return new CampaignRepository(Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3WebService()), Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()), Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()), Preconditions.checkNotNullFromComponent(loggedInComponent.authRedirectBaseUrl()));
    }

    public final BrandRepository brandRepository() {
      return new BrandRepository(Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3WebService()), Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()));
    }

    public final EcommerceStoreRepository ecommerceStoreRepository() {
      return new EcommerceStoreRepository(Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3WebService()));
    }

    public final AutomationEmailDetailViewModel automationEmailDetailViewModel() {
      // The three ids come from cached providers, so every view model built by this component gets
      // the same campaign, workflow and web ids. The repositories are created fresh for each view
      // model. The boxed web id is unboxed to int, and every dependency taken from the logged-in
      // component is checked for null.
      return new AutomationEmailDetailViewModel(automationRepository(), campaignRepository(), brandRepository(), ecommerceStoreRepository(), providesCampaignIdProvider.get(), providesWorkflowIdProvider.get(), providesWebIdProvider.get().intValue(), Preconditions.checkNotNullFromComponent(loggedInComponent.role()), Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final AutomationEmailDetailModule automationEmailDetailModuleParam,
        final LoggedInComponent loggedInComponentParam) {
      // DoubleCheck calls the module method at most once and then returns the cached value. This
      // must run in the constructor, before automationEmailDetailViewModel reads these fields.
      this.providesCampaignIdProvider = DoubleCheck.provider(AutomationEmailDetailModule_ProvidesCampaignIdFactory.create(automationEmailDetailModuleParam));
      this.providesWorkflowIdProvider = DoubleCheck.provider(AutomationEmailDetailModule_ProvidesWorkflowIdFactory.create(automationEmailDetailModuleParam));
      this.providesWebIdProvider = DoubleCheck.provider(AutomationEmailDetailModule_ProvidesWebIdFactory.create(automationEmailDetailModuleParam));
    }

    @Override
    public void inject(AutomationEmailDetailFragment fragment) {
      injectAutomationEmailDetailFragment(fragment);
    }

    public final AutomationEmailDetailFragment injectAutomationEmailDetailFragment(
        AutomationEmailDetailFragment instance) {
      // The view model is built on this call, so injecting two fragments gives them two separate
      // view models.
      AutomationEmailDetailFragment_MembersInjector.injectViewModel(instance, automationEmailDetailViewModel());
      AutomationEmailDetailFragment_MembersInjector.injectCustomTabsManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.customTabsManager()));
      AutomationEmailDetailFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      AutomationEmailDetailFragment_MembersInjector.injectFlagManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
      return instance;
    }
  }
}
