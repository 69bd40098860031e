/*
 * Builds the object graph for the preflight screen from a PreFlightModule and a LoggedInComponent,
 * then injects a CampaignPreFlightFragment from it. The Builder collects both inputs, and build()
 * creates a PreFlightComponentImpl whose initialize wires the providers. Small adapter classes
 * forward each request to the logged-in component, a repository factory combines four of them, and
 * the module supplies the navigation bundle. The view model provider is cached, so every injection
 * through one component receives the same PreFlightViewModel.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.preflight;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.api.ApiV3KotlinWebService;
import com.meltetec.android.mcm.api.ApiV3WebService;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.data.CampaignRepository;
import com.meltetec.android.mcm.data.CampaignRepository_Factory;
import com.meltetec.android.mcm.feedback.FeedbackRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerPreFlightComponent {
  private DaggerPreFlightComponent() {
  }

  /**
   * Returns a fresh builder. Both setters must be called before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public PreFlightModule preFlightModule;

    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    public Builder preFlightModule(PreFlightModule preFlightModule) {
      // Rejects null at once with a NullPointerException rather than waiting for build().
      this.preFlightModule = Preconditions.checkNotNull(preFlightModule);
      return this;
    }

    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public PreFlightComponent build() {
      // Throws IllegalStateException naming the missing type if either setter was never called.
      Preconditions.checkBuilderRequirement(preFlightModule, PreFlightModule.class);
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new PreFlightComponentImpl(preFlightModule, loggedInComponent);
    }
  }

  public static final class PreFlightComponentImpl implements PreFlightComponent {
    public final LoggedInComponent loggedInComponent;

    public final PreFlightComponentImpl preFlightComponentImpl = this;

    public Provider<ApiV3WebService> apiV3WebServiceProvider;

    public Provider<ApiV3KotlinWebService> apiV3KotlinWebServiceProvider;

    public Provider<MCMAccount> currentAccountProvider;

    public Provider<String> authRedirectBaseUrlProvider;

    public Provider<CampaignRepository> campaignRepositoryProvider;

    public Provider<FeedbackRepository> feedbackRepositoryProvider;

    public Provider<PreflightNavBundle> providesCampaignProvider;

    public Provider<PreFlightViewModel> preFlightViewModelProvider;

    public PreFlightComponentImpl(PreFlightModule preFlightModule,
        LoggedInComponent loggedInComponentParam) {
      this.loggedInComponent = loggedInComponentParam;
      initialize(preFlightModule, loggedInComponentParam);
    }

    public final void initialize(final PreFlightModule preFlightModule,
        final LoggedInComponent loggedInComponentParam) {
      // Order matters because each provider must exist before it is passed to a factory that needs
      // it. So the four adapters come before the repository factory, and the repository and
      // campaign providers come before the view model factory.
      this.apiV3WebServiceProvider = new ApiV3WebServiceProvider(loggedInComponentParam);
      this.apiV3KotlinWebServiceProvider = new ApiV3KotlinWebServiceProvider(loggedInComponentParam);
      this.currentAccountProvider = new CurrentAccountProvider(loggedInComponentParam);
      this.authRedirectBaseUrlProvider = new AuthRedirectBaseUrlProvider(loggedInComponentParam);
      // Not wrapped in DoubleCheck, so the component does not cache this provider.
      this.campaignRepositoryProvider = CampaignRepository_Factory.create(apiV3WebServiceProvider, apiV3KotlinWebServiceProvider, currentAccountProvider, authRedirectBaseUrlProvider);
      this.feedbackRepositoryProvider = new FeedbackRepositoryProvider(loggedInComponentParam);
      // DoubleCheck caches the first result, so providesCampaign on the module runs at most once
      // per component.
      this.providesCampaignProvider = DoubleCheck.provider(PreFlightModule_ProvidesCampaignFactory.create(preFlightModule));
      // Cached the same way. The repositories and campaign are requested only when the first view
      // model is built, and later injections reuse that instance.
      this.preFlightViewModelProvider = DoubleCheck.provider(PreFlightViewModel_Factory.create(campaignRepositoryProvider, feedbackRepositoryProvider, providesCampaignProvider));
    }

    @Override
    public void inject(CampaignPreFlightFragment target) {
      injectCampaignPreFlightFragment(target);
    }

    public final CampaignPreFlightFragment injectCampaignPreFlightFragment(
        CampaignPreFlightFragment instance) {
      // The view model is injected first. The other four values bypass the adapter providers: they
      // are read from the logged-in component on each injection and fail with a
      // NullPointerException if it returns null.
      CampaignPreFlightFragment_MembersInjector.injectViewModel(instance, preFlightViewModelProvider.get());
      CampaignPreFlightFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      CampaignPreFlightFragment_MembersInjector.injectFlagManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
      CampaignPreFlightFragment_MembersInjector.injectMcmAnalytics(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.mcmAnalytics()));
      CampaignPreFlightFragment_MembersInjector.injectAccount(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()));
      return instance;
    }

    /**
     * Adapter that asks the logged-in component again on every get(), with no caching, and throws
     * if the result is null.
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
     * Supplies the base URL string that the campaign repository factory receives along with the
     * web services and account.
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

    public static final class FeedbackRepositoryProvider implements Provider<FeedbackRepository> {
      public final LoggedInComponent loggedInComponent;

      public FeedbackRepositoryProvider(LoggedInComponent loggedInComponent) {
        this.loggedInComponent = loggedInComponent;
      }

      @Override
      public FeedbackRepository get() {
        return Preconditions.checkNotNullFromComponent(loggedInComponent.feedbackRepository());
      }
    }
  }
}
