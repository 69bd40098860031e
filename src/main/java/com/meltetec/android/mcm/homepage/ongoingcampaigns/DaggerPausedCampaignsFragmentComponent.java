/*
 * Builds the dependencies of a PausedCampaignsFragment from a LoggedInComponent that the Builder
 * must be given before build(). On each inject the component constructs a fresh
 * CampaignRepository, FlagAwareOutreachTypeProvider and PausedCampaignsViewModel, then passes
 * them, with the parent's navigator and role, to PausedCampaignsFragment_MembersInjector. The
 * wiring matches the active-campaigns component except for the view model type and the navigator
 * setter name.
 */
package com.meltetec.android.mcm.homepage.ongoingcampaigns;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.data.CampaignRepository;
import com.meltetec.android.mcm.ui.home.master.campaigns.FlagAwareOutreachTypeProvider;

import dagger.internal.Preconditions;

public final class DaggerPausedCampaignsFragmentComponent {
  private DaggerPausedCampaignsFragmentComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      // Null is refused immediately, so a caller that passes null never reaches build() with a
      // half-filled builder.
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public PausedCampaignsFragmentComponent build() {
      // Fails with an exception naming LoggedInComponent when the setter above was skipped,
      // because the component cannot work without its parent.
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new PausedCampaignsFragmentComponentImpl(loggedInComponent);
    }
  }

  public static final class PausedCampaignsFragmentComponentImpl implements PausedCampaignsFragmentComponent {
    public final LoggedInComponent loggedInComponent;

    public final PausedCampaignsFragmentComponentImpl pausedCampaignsFragmentComponentImpl = this;

    public PausedCampaignsFragmentComponentImpl(LoggedInComponent loggedInComponentParam) {
      this.loggedInComponent = loggedInComponentParam;
    }

    public final CampaignRepository campaignRepository() {
      // The web services, current account and redirect base URL all come from the parent. A null
      // from any of them raises an error before the repository exists.
      return new CampaignRepository(Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3WebService()), Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()), Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()), Preconditions.checkNotNullFromComponent(loggedInComponent.authRedirectBaseUrl()));
    }

    public final FlagAwareOutreachTypeProvider flagAwareOutreachTypeProvider() {
      return new FlagAwareOutreachTypeProvider(Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
    }

    public final PausedCampaignsViewModel pausedCampaignsViewModel() {
      // Both helper methods run anew here, so two inject calls never share a repository or
      // outreach-type provider. The Kotlin web service reaches the view model both directly and
      // through the repository.
      return new PausedCampaignsViewModel(campaignRepository(), Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()), flagAwareOutreachTypeProvider());
    }

    @Override
    public void inject(PausedCampaignsFragment pausedCampaignsFragment) {
      injectPausedCampaignsFragment(pausedCampaignsFragment);
    }

    public final PausedCampaignsFragment injectPausedCampaignsFragment(PausedCampaignsFragment instance) {
      // The navigator is assigned first, then a new view model, then the role. A null role from
      // the parent therefore leaves the first two fields already set when the exception
      // propagates.
      PausedCampaignsFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      PausedCampaignsFragment_MembersInjector.injectViewModel(instance, pausedCampaignsViewModel());
      PausedCampaignsFragment_MembersInjector.injectRole(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.role()));
      return instance;
    }
  }
}
