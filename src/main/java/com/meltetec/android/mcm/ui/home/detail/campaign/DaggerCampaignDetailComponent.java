/*
 * Implements CampaignDetailComponent. A builder collects the per-screen module and the logged-in
 * component, and the implementation wires a provider graph from them. Repositories are built from
 * web services, the current account, resources and the auth redirect base URL, each reached
 * through a small adapter provider that asks the logged-in component on every get. The id
 * providers and the view model provider cache their first value, so one component gives every
 * injected fragment the same view model.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign;

import android.content.res.Resources;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.api.ApiV3KotlinWebService;
import com.meltetec.android.mcm.api.ApiV3WebService;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.api.value.Role;
import com.meltetec.android.mcm.data.AutomationRepository;
import com.meltetec.android.mcm.data.AutomationRepository_Factory;
import com.meltetec.android.mcm.data.BrandRepository;
import com.meltetec.android.mcm.data.BrandRepository_Factory;
import com.meltetec.android.mcm.data.CampaignRepository;
import com.meltetec.android.mcm.data.CampaignRepository_Factory;
import com.meltetec.android.mcm.ui.home.detail.campaign.templateselection.TemplatesRepository;
import com.meltetec.android.mcm.ui.home.detail.campaign.templateselection.TemplatesRepository_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerCampaignDetailComponent {
  /**
   * The constructor is private, so instances are only reached through builder().
   */
  private DaggerCampaignDetailComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public CampaignDetailModule campaignDetailModule;

    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    /**
     * Null is rejected immediately, and calling this again replaces the earlier module.
     */
    public Builder campaignDetailModule(CampaignDetailModule campaignDetailModule) {
      this.campaignDetailModule = Preconditions.checkNotNull(campaignDetailModule);
      return this;
    }

    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    /**
     * Both parts are required. If either setter was skipped, build() throws IllegalStateException
     * naming the missing class.
     */
    public CampaignDetailComponent build() {
      Preconditions.checkBuilderRequirement(campaignDetailModule, CampaignDetailModule.class);
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new CampaignDetailComponentImpl(campaignDetailModule, loggedInComponent);
    }
  }

  public static final class CampaignDetailComponentImpl implements CampaignDetailComponent {
    public final CampaignDetailComponentImpl campaignDetailComponentImpl = this;

    public Provider<ApiV3WebService> apiV3WebServiceProvider;

    public Provider<ApiV3KotlinWebService> apiV3KotlinWebServiceProvider;

    public Provider<AutomationRepository> automationRepositoryProvider;

    public Provider<MCMAccount> currentAccountProvider;

    public Provider<String> authRedirectBaseUrlProvider;

    public Provider<CampaignRepository> campaignRepositoryProvider;

    public Provider<BrandRepository> brandRepositoryProvider;

    public Provider<Resources> resourcesProvider;

    public Provider<TemplatesRepository> templatesRepositoryProvider;

    public Provider<String> providesCampaignIdProvider;

    public Provider<String> providesWorkflowIdProvider;

    public Provider<Role> roleProvider;

    public Provider<CampaignDetailViewModel> campaignDetailViewModelProvider;

    public final LoggedInComponent loggedInComponent;

    /**
     * The logged-in component is stored first, because inject reads the six fragment collaborators
     * from it directly rather than through the provider fields.
     */
    public CampaignDetailComponentImpl(CampaignDetailModule campaignDetailModuleParam,
        LoggedInComponent loggedInComponentParam) {
      this.loggedInComponent = loggedInComponentParam;
      initialize(campaignDetailModuleParam, loggedInComponentParam);
    }

    /**
     * Order matters here: each provider field is assigned before any factory that takes it. A
     * factory stores the field's value at create time, so a later assignment would leave that
     * factory holding null.
     */
    public final void initialize(final CampaignDetailModule campaignDetailModuleParam,
        final LoggedInComponent loggedInComponentParam) {
      this.apiV3WebServiceProvider = new ApiV3WebServiceProvider(loggedInComponentParam);
      this.apiV3KotlinWebServiceProvider = new ApiV3KotlinWebServiceProvider(loggedInComponentParam);
      this.automationRepositoryProvider = AutomationRepository_Factory.create(apiV3WebServiceProvider, apiV3KotlinWebServiceProvider);
      this.currentAccountProvider = new CurrentAccountProvider(loggedInComponentParam);
      this.authRedirectBaseUrlProvider = new AuthRedirectBaseUrlProvider(loggedInComponentParam);
      this.campaignRepositoryProvider = CampaignRepository_Factory.create(apiV3WebServiceProvider, apiV3KotlinWebServiceProvider, currentAccountProvider, authRedirectBaseUrlProvider);
      this.brandRepositoryProvider = BrandRepository_Factory.create(apiV3WebServiceProvider, currentAccountProvider);
      this.resourcesProvider = new ResourcesProvider(loggedInComponentParam);
      this.templatesRepositoryProvider = TemplatesRepository_Factory.create(apiV3WebServiceProvider, currentAccountProvider, resourcesProvider, authRedirectBaseUrlProvider);
      // DoubleCheck caches the first value, so each id is read from the module once per component,
      // and later edits to the module's public fields are not seen.
      this.providesCampaignIdProvider = DoubleCheck.provider(CampaignDetailModule_ProvidesCampaignIdFactory.create(campaignDetailModuleParam));
      this.providesWorkflowIdProvider = DoubleCheck.provider(CampaignDetailModule_ProvidesWorkflowIdFactory.create(campaignDetailModuleParam));
      this.roleProvider = new RoleProvider(loggedInComponentParam);
      // The view model provider is cached as well, so repeated inject calls on one component hand
      // every fragment the same view model. A new instance needs a new component.
      this.campaignDetailViewModelProvider = DoubleCheck.provider(CampaignDetailViewModel_Factory.create(automationRepositoryProvider, campaignRepositoryProvider, brandRepositoryProvider, templatesRepositoryProvider, providesCampaignIdProvider, providesWorkflowIdProvider, roleProvider));
    }

    @Override
    public void inject(CampaignDetailFragment campaignDetailFragment) {
      injectCampaignDetailFragment(campaignDetailFragment);
    }

    /**
     * Sets the same fields in the same order as
     * CampaignDetailFragment_MembersInjector.injectMembers.
     */
    public final CampaignDetailFragment injectCampaignDetailFragment(
        CampaignDetailFragment instance) {
      // The first get() constructs the view model together with its repositories, so a failing
      // dependency surfaces here before any other field is set.
      CampaignDetailFragment_MembersInjector.injectViewModel(instance, campaignDetailViewModelProvider.get());
      // Each collaborator is fetched and null-checked on every inject. A null throws and leaves
      // the fields set before it in place.
      CampaignDetailFragment_MembersInjector.injectCustomTabsManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.customTabsManager()));
      CampaignDetailFragment_MembersInjector.injectCurrentAccount(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()));
      CampaignDetailFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      CampaignDetailFragment_MembersInjector.injectFlagManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
      CampaignDetailFragment_MembersInjector.injectGson(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.gson()));
      CampaignDetailFragment_MembersInjector.injectMcmAnalytics(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.mcmAnalytics()));
      return instance;
    }

    /**
     * These adapters hold no value of their own. Each get() asks the logged-in component again and
     * throws if it returns null.
     */
    public static final class ApiV3WebServiceProvider implements Provider<ApiV3WebService> {
      public final LoggedInComponent loggedInComponent;

      public ApiV3WebServiceProvider(LoggedInComponent loggedInComponent) {
        this.loggedInComponent = loggedInComponent;
      }

      @Override
      public ApiV3WebService get() {
        return Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3WebService());
      }
    }

    public static final class ApiV3KotlinWebServiceProvider implements Provider<ApiV3KotlinWebService> {
      public final LoggedInComponent loggedInComponent;

      public ApiV3KotlinWebServiceProvider(LoggedInComponent loggedInComponent) {
        this.loggedInComponent = loggedInComponent;
      }

      @Override
      public ApiV3KotlinWebService get() {
        return Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService());
      }
    }

    public static final class CurrentAccountProvider implements Provider<MCMAccount> {
      public final LoggedInComponent loggedInComponent;

      public CurrentAccountProvider(LoggedInComponent loggedInComponent) {
        this.loggedInComponent = loggedInComponent;
      }

      @Override
      public MCMAccount get() {
        return Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount());
      }
    }

    /**
     * The base URL is a plain String, so only its parameter position in the repository factories
     * separates it from the id providers.
     */
    public static final class AuthRedirectBaseUrlProvider implements Provider<String> {
      public final LoggedInComponent loggedInComponent;

      public AuthRedirectBaseUrlProvider(LoggedInComponent loggedInComponent) {
        this.loggedInComponent = loggedInComponent;
      }

      @Override
      public String get() {
        return Preconditions.checkNotNullFromComponent(loggedInComponent.authRedirectBaseUrl());
      }
    }

    public static final class ResourcesProvider implements Provider<Resources> {
      public final LoggedInComponent loggedInComponent;

      public ResourcesProvider(LoggedInComponent loggedInComponent) {
        this.loggedInComponent = loggedInComponent;
      }

      @Override
      public Resources get() {
        return Preconditions.checkNotNullFromComponent(loggedInComponent.resources());
      }
    }

    /**
     * Role is read on every get, but the cached view model receives it only once, when it is
     * constructed.
     */
    public static final class RoleProvider implements Provider<Role> {
      public final LoggedInComponent loggedInComponent;

      public RoleProvider(LoggedInComponent loggedInComponent) {
        this.loggedInComponent = loggedInComponent;
      }

      @Override
      public Role get() {
        return Preconditions.checkNotNullFromComponent(loggedInComponent.role());
      }
    }
  }
}
