/*
 * Wires the dependency graph for the resend-campaign screen on top of a logged-in component. The
 * Builder requires that parent component, and build creates a component whose initialize step
 * chains providers. The web service feeds one shared resend repository. The web service, account,
 * resources and auth redirect URL feed the templates repository. These feed one shared view model
 * together with the feedback repository. inject then places the view model, the custom tabs
 * manager and the feature navigator into a ResendCampaignFragment. Each nested provider class
 * forwards to one getter on the parent and rejects a null result.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.resendcampaign;

import android.content.res.Resources;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.api.ApiV3WebService;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.feedback.FeedbackRepository;
import com.meltetec.android.mcm.ui.home.detail.campaign.templateselection.TemplatesRepository;
import com.meltetec.android.mcm.ui.home.detail.campaign.templateselection.TemplatesRepository_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerResendCampaignComponent {
  private DaggerResendCampaignComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      // Rejects null right away, so a bad parent fails at this call instead of later inside build.
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public ResendCampaignComponent build() {
      // Throws if loggedInComponent was never set, because every provider created below reads from
      // it.
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new ResendCampaignComponentImpl(loggedInComponent);
    }
  }

  public static final class ResendCampaignComponentImpl implements ResendCampaignComponent {
    public final ResendCampaignComponentImpl resendCampaignComponentImpl = this;

    public final LoggedInComponent loggedInComponent;

    public Provider<ApiV3WebService> apiV3WebServiceProvider;

    public Provider<ResendCampaignRepository> resendCampaignRepositoryProvider;

    public Provider<MCMAccount> currentAccountProvider;

    public Provider<Resources> resourcesProvider;

    public Provider<String> authRedirectBaseUrlProvider;

    public Provider<TemplatesRepository> templatesRepositoryProvider;

    public Provider<FeedbackRepository> feedbackRepositoryProvider;

    public Provider<ResendCampaignViewModel> resendCampaignViewModelProvider;

    public ResendCampaignComponentImpl(LoggedInComponent loggedInComponentParam) {
      this.loggedInComponent = loggedInComponentParam;
      initialize(loggedInComponentParam);

    }

    /**
     * The order of assignments matters: each provider must be assigned before any factory that
     * takes it as an argument. For example, apiV3WebServiceProvider is assigned before both the
     * repository factory and the templates factory read it. Moving it later would pass null into
     * those factories.
     */
    public final void initialize(final LoggedInComponent loggedInComponentParam) {
      this.apiV3WebServiceProvider = new ApiV3WebServiceProvider(loggedInComponentParam);
      // DoubleCheck creates the repository lazily and keeps one instance per component, so every
      // consumer shares it. The web service, by contrast, is fetched from the parent each time the
      // factory runs.
      this.resendCampaignRepositoryProvider = DoubleCheck.provider(ResendCampaignRepository_Factory.create(apiV3WebServiceProvider));
      this.currentAccountProvider = new CurrentAccountProvider(loggedInComponentParam);
      this.resourcesProvider = new ResourcesProvider(loggedInComponentParam);
      this.authRedirectBaseUrlProvider = new AuthRedirectBaseUrlProvider(loggedInComponentParam);
      // Not wrapped in DoubleCheck, so each get builds a new TemplatesRepository. Its only
      // consumer here is the cached view model below, so it is built once per component.
      this.templatesRepositoryProvider = TemplatesRepository_Factory.create(apiV3WebServiceProvider, currentAccountProvider, resourcesProvider, authRedirectBaseUrlProvider);
      this.feedbackRepositoryProvider = new FeedbackRepositoryProvider(loggedInComponentParam);
      // Cached per component, so every fragment injected through this component receives the same
      // view model instance.
      this.resendCampaignViewModelProvider = DoubleCheck.provider(ResendCampaignViewModel_Factory.create(resendCampaignRepositoryProvider, templatesRepositoryProvider, feedbackRepositoryProvider));
    }

    @Override
    public void inject(ResendCampaignFragment fragment) {
      injectResendCampaignFragment(fragment);
    }

    /**
     * Writes the custom tabs manager, then the view model, then the navigator. Null results from
     * the parent's getters are caught here and thrown as a NullPointerException during injection.
     */
    public final ResendCampaignFragment injectResendCampaignFragment(ResendCampaignFragment instance) {
      ResendCampaignFragment_MembersInjector.injectCustomTabsManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.customTabsManager()));
      ResendCampaignFragment_MembersInjector.injectViewModel(instance, resendCampaignViewModelProvider.get());
      ResendCampaignFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      return instance;
    }

    /**
     * Reads the web service from the parent on every get and does not cache it. The four provider
     * classes below follow the same pattern, each for its own getter.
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
  }
}
