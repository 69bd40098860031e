/*
 * Assembles a simpler graph for OldCampaignScheduleFragment from a LoggedInComponent, with no
 * provider fields and no initialize step. The Builder requires the parent before build. inject
 * then constructs everything on demand, so each injection builds a new
 * OldCampaignScheduleViewModel around a new CampaignRepository, and reads the navigator and
 * analytics from the parent each time.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.schedule;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.data.CampaignRepository;

import dagger.internal.Preconditions;

public final class DaggerOldCampaignScheduleComponent {
  private DaggerOldCampaignScheduleComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      // Null is rejected here, and build throws if this setter was never called.
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public OldCampaignScheduleComponent build() {
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new OldCampaignScheduleComponentImpl(loggedInComponent);
    }
  }

  public static final class OldCampaignScheduleComponentImpl implements OldCampaignScheduleComponent {
    public final LoggedInComponent loggedInComponent;

    public final OldCampaignScheduleComponentImpl oldCampaignScheduleComponentImpl = this;

    public OldCampaignScheduleComponentImpl(LoggedInComponent loggedInComponentParam) {
      this.loggedInComponent = loggedInComponentParam;

    }

    public final CampaignRepository campaignRepository() {
      // Four parent values, each checked for null, go straight into a new repository; nothing is
      // cached between calls.
      return new CampaignRepository(Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3WebService()), Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()), Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()), Preconditions.checkNotNullFromComponent(loggedInComponent.authRedirectBaseUrl()));
    }

    public final OldCampaignScheduleViewModel oldCampaignScheduleViewModel() {
      // This view model receives only a repository, unlike CampaignScheduleViewModel, which also
      // needs a dispatcher, analytics and a campaign bundle.
      return new OldCampaignScheduleViewModel(campaignRepository());
    }

    @Override
    public void inject(OldCampaignScheduleFragment fragment) {
      injectOldCampaignScheduleFragment(fragment);
    }

    public final OldCampaignScheduleFragment injectOldCampaignScheduleFragment(
        OldCampaignScheduleFragment instance) {
      // Fields are set in this order: view model, navigator, analytics. A null from any parent
      // method throws and leaves the later fields unset.
      OldCampaignScheduleFragment_MembersInjector.injectViewModel(instance, oldCampaignScheduleViewModel());
      OldCampaignScheduleFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      OldCampaignScheduleFragment_MembersInjector.injectMcmAnalytics(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.mcmAnalytics()));
      return instance;
    }
  }
}
