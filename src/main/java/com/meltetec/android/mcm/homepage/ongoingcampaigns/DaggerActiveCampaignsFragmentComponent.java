/*
 * Builds the dependencies of an ActiveCampaignsFragment from a LoggedInComponent and writes them
 * into the fragment. The Builder must receive that parent before build(). The resulting component
 * then creates a CampaignRepository, a FlagAwareOutreachTypeProvider and an
 * ActiveCampaignsViewModel on demand, and hands them, together with the parent's navigator and
 * role, to ActiveCampaignsFragment_MembersInjector. Nothing is cached, so every inject call builds
 * a new view model and repository.
 */
package com.meltetec.android.mcm.homepage.ongoingcampaigns;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.data.CampaignRepository;
import com.meltetec.android.mcm.ui.home.master.campaigns.FlagAwareOutreachTypeProvider;

import dagger.internal.Preconditions;

public final class DaggerActiveCampaignsFragmentComponent {
  private DaggerActiveCampaignsFragmentComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      // Rejects null at once, so a missing parent fails at this call instead of later, during
      // build() or injection.
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public ActiveCampaignsFragmentComponent build() {
      // Throws if loggedInComponent(...) was never called, because every dependency below is read
      // from that parent.
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new ActiveCampaignsFragmentComponentImpl(loggedInComponent);
    }
  }

  public static final class ActiveCampaignsFragmentComponentImpl implements ActiveCampaignsFragmentComponent {
    public final LoggedInComponent loggedInComponent;

    public final ActiveCampaignsFragmentComponentImpl activeCampaignsFragmentComponentImpl = this;

    public ActiveCampaignsFragmentComponentImpl(LoggedInComponent loggedInComponentParam) {
      this.loggedInComponent = loggedInComponentParam;
    }

    public final CampaignRepository campaignRepository() {
      // Each of the four parent accessors is null-checked before the constructor runs, so a parent
      // that returns null stops the build here with an error instead of inside the repository.
      return new CampaignRepository(Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3WebService()), Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()), Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()), Preconditions.checkNotNullFromComponent(loggedInComponent.authRedirectBaseUrl()));
    }

    public final FlagAwareOutreachTypeProvider flagAwareOutreachTypeProvider() {
      return new FlagAwareOutreachTypeProvider(Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
    }

    public final ActiveCampaignsViewModel activeCampaignsViewModel() {
      // Calls campaignRepository() and flagAwareOutreachTypeProvider() again, so each view model
      // gets its own instances. The parent's Kotlin web service is passed here as well as into the
      // repository.
      return new ActiveCampaignsViewModel(campaignRepository(), Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()), flagAwareOutreachTypeProvider());
    }

    @Override
    public void inject(ActiveCampaignsFragment activeCampaignsFragment) {
      injectActiveCampaignsFragment(activeCampaignsFragment);
    }

    public final ActiveCampaignsFragment injectActiveCampaignsFragment(
        ActiveCampaignsFragment instance) {
      // Fields are set in this order. If the parent returns null for the role, the navigator and a
      // newly built view model are already assigned when the exception is thrown.
      ActiveCampaignsFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      ActiveCampaignsFragment_MembersInjector.injectViewModel(instance, activeCampaignsViewModel());
      ActiveCampaignsFragment_MembersInjector.injectRole(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.role()));
      return instance;
    }
  }
}
