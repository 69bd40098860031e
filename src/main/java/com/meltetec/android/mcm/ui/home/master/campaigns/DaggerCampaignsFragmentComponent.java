/*
 * Wires the campaigns screen's dependencies from a LoggedInComponent. The Builder takes the parent
 * component, build checks that it was set and wraps it in CampaignsFragmentComponentImpl, and
 * inject fills a CampaignsFragment's fields through the static setters of
 * CampaignsFragment_MembersInjector. Nothing is cached: each provider method constructs a new
 * object per call, so every injection gets its own view model, repositories and outreach type
 * provider, while the remaining services come from the parent component. Every value taken from
 * the parent passes a not-null check first.
 */
package com.meltetec.android.mcm.ui.home.master.campaigns;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.data.AdRepository;
import com.meltetec.android.mcm.data.CampaignRepository;

import dagger.internal.Preconditions;

public final class DaggerCampaignsFragmentComponent {
  /**
   * Private so components are only created through the static builder.
   */
  private DaggerCampaignsFragmentComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class CampaignsFragmentComponentImpl implements CampaignsFragmentComponent {
    public final LoggedInComponent loggedInComponent;

    public final CampaignsFragmentComponentImpl campaignsFragmentComponentImpl = this;

    public CampaignsFragmentComponentImpl(LoggedInComponent loggedInComponentParam) {
      this.loggedInComponent = loggedInComponentParam;
    }

    public final FlagAwareOutreachTypeProvider flagAwareOutreachTypeProvider() {
      return new FlagAwareOutreachTypeProvider(Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
    }

    /**
     * Takes four services from the parent; a null among them fails its check before the repository
     * is built.
     */
    public final CampaignRepository campaignRepository() {
      return new CampaignRepository(Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3WebService()), Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()), Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()), Preconditions.checkNotNullFromComponent(loggedInComponent.authRedirectBaseUrl()));
    }

    public final AdRepository adRepository() {
      return new AdRepository(Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()));
    }

    /**
     * Calls campaignRepository and adRepository afresh, so each view model gets its own
     * repositories.
     */
    public final CampaignsViewModel campaignsViewModel() {
      return new CampaignsViewModel(campaignRepository(), adRepository(), Preconditions.checkNotNullFromComponent(loggedInComponent.dispatcherProvider()));
    }

    @Override
    public void inject(CampaignsFragment campaignsFragment) {
      injectCampaignsFragment(campaignsFragment);
    }

    /**
     * Fields are set in a fixed order; the provider and view model are created anew on each call,
     * so two injected fragments never share a view model. Returns the same instance it was given.
     */
    public final CampaignsFragment injectCampaignsFragment(CampaignsFragment instance) {
      CampaignsFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      CampaignsFragment_MembersInjector.injectWebservice(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()));
      CampaignsFragment_MembersInjector.injectOutreachTypeProvider(instance, flagAwareOutreachTypeProvider());
      CampaignsFragment_MembersInjector.injectFlagManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
      CampaignsFragment_MembersInjector.injectCurrentAccount(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()));
      CampaignsFragment_MembersInjector.injectOnboardingManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.onboardingManager()));
      CampaignsFragment_MembersInjector.injectViewModel(instance, campaignsViewModel());
      CampaignsFragment_MembersInjector.injectCustomTabsManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.customTabsManager()));
      CampaignsFragment_MembersInjector.injectMcmAnalytics(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.mcmAnalytics()));
      CampaignsFragment_MembersInjector.injectQualtricsSurveyBroker(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.qualtricsSurveyBroker()));
      return instance;
    }
  }

  public static final class Builder {
    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      // A null parent is rejected right here rather than at build time.
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public CampaignsFragmentComponent build() {
      // Fails if loggedInComponent was never called, naming LoggedInComponent as the missing
      // requirement.
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new CampaignsFragmentComponentImpl(loggedInComponent);
    }
  }
}
