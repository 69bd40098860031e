/*
 * Builds the dependency graph for the automation detail screen from a LoggedInComponent. The
 * Builder requires that component before build. AutomationDetailComponentImpl then wires providers
 * in initialize, where the three nested adapter providers read services and the account from
 * LoggedInComponent with a null check on each get. inject uses these providers to set the
 * fragment's view model and navigator.
 */
package com.meltetec.android.mcm.ui.home.detail.automation;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.api.ApiV3KotlinWebService;
import com.meltetec.android.mcm.api.ApiV3WebService;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.data.AutomationRepository;
import com.meltetec.android.mcm.data.AutomationRepository_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerAutomationDetailComponent {
  private DaggerAutomationDetailComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      // checkNotNull throws right away on null, so a missing dependency surfaces here rather than
      // at build time.
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public AutomationDetailComponent build() {
      // Throws IllegalStateException if loggedInComponent() was never called on this builder.
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new AutomationDetailComponentImpl(loggedInComponent);
    }
  }

  public static final class AutomationDetailComponentImpl implements AutomationDetailComponent {
    public final LoggedInComponent loggedInComponent;

    public final AutomationDetailComponentImpl automationDetailComponentImpl = this;

    public Provider<ApiV3WebService> apiV3WebServiceProvider;

    public Provider<AutomationDetailRepository> automationDetailRepositoryProvider;

    public Provider<MCMAccount> currentAccountProvider;

    public Provider<ApiV3KotlinWebService> apiV3KotlinWebServiceProvider;

    public Provider<AutomationRepository> automationRepositoryProvider;

    public Provider<AutomationDetailViewModel> automationDetailViewModelProvider;

    public AutomationDetailComponentImpl(LoggedInComponent loggedInComponent) {

      this.loggedInComponent = loggedInComponent;
      initialize(loggedInComponent);

    }

    /**
     * Providers are assigned in dependency order. For example, apiV3WebServiceProvider must exist
     * before it is handed to the two repository factories, or they would capture null.
     */
    public final void initialize(final LoggedInComponent loggedInComponent) {
      this.apiV3WebServiceProvider = new ApiV3WebServiceProvider(loggedInComponent);
      // DoubleCheck caches the first instance, so every user of this component shares one
      // AutomationDetailRepository.
      this.automationDetailRepositoryProvider = DoubleCheck.provider(AutomationDetailRepository_Factory.create(apiV3WebServiceProvider));
      this.currentAccountProvider = new CurrentAccountProvider(loggedInComponent);
      this.apiV3KotlinWebServiceProvider = new ApiV3KotlinWebServiceProvider(loggedInComponent);
      // Not wrapped in DoubleCheck, so no caching is added at this level.
      this.automationRepositoryProvider = AutomationRepository_Factory.create(apiV3WebServiceProvider, apiV3KotlinWebServiceProvider);
      // Cached with DoubleCheck, so repeated inject calls on the same component hand every
      // fragment the same view model instance.
      this.automationDetailViewModelProvider = DoubleCheck.provider(AutomationDetailViewModel_Factory.create(automationDetailRepositoryProvider, currentAccountProvider, automationRepositoryProvider));
    }

    @Override
    public void inject(AutomationDetailFragment fragment) {
      injectAutomationDetailFragment(fragment);
    }

    public final AutomationDetailFragment injectAutomationDetailFragment(
        AutomationDetailFragment instance) {
      // Calls get() on the cached provider, which builds the view model and its repositories on
      // first use.
      AutomationDetailFragment_MembersInjector.injectViewModel(instance, automationDetailViewModelProvider.get());
      // The navigator is read from LoggedInComponent at each injection, and
      // checkNotNullFromComponent throws if that component returns null.
      AutomationDetailFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      return instance;
    }

    /**
     * Defers the lookup to get(), so nothing is read from LoggedInComponent until a dependent
     * object is actually built.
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
  }
}
