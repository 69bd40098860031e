/*
 * Builds the dependency graph for the completed-campaigns fragment from a logged-in parent
 * component. A Builder must receive that parent before build(). The resulting Impl creates a
 * campaign repository, an outreach type provider and a view model from the parent's services. It
 * writes these, together with the navigator and role, into a fragment through the members
 * injector's static setters. Nothing is cached, so each injection constructs a new repository,
 * provider and view model.
 */
package com.meltetec.android.mcm.homepage.completedcampaigns;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.data.CampaignRepository;
import com.meltetec.android.mcm.ui.home.master.campaigns.FlagAwareOutreachTypeProvider;

import dagger.internal.Preconditions;

public final class DaggerCompletedCampaignsFragmentComponent {
  private DaggerCompletedCampaignsFragmentComponent() {

  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public LoggedInComponent loggedInComponent;

    private Builder() {

    }

    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      // A null parent fails here immediately, rather than later at build().
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public CompletedCampaignsFragmentComponent build() {
      // Throws if loggedInComponent(...) was never called, so no component can exist without its
      // parent.
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new CompletedCampaignsFragmentComponentImpl(loggedInComponent);
    }
  }

  public static final class CompletedCampaignsFragmentComponentImpl implements CompletedCampaignsFragmentComponent {
    public final LoggedInComponent loggedInComponent;

    public final CompletedCampaignsFragmentComponentImpl completedCampaignsFragmentComponentImpl = this;

    public CompletedCampaignsFragmentComponentImpl(LoggedInComponent loggedInComponentParam) {
      this.loggedInComponent = loggedInComponentParam;
    }

    public final CampaignRepository campaignRepository() {
      // Every value taken from the parent is null-checked, so a parent binding that returns null
      // surfaces as an exception at injection time rather than later inside the repository.
      return new CampaignRepository(Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3WebService()), Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()), Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()), Preconditions.checkNotNullFromComponent(loggedInComponent.authRedirectBaseUrl()));
    }

    public final FlagAwareOutreachTypeProvider flagAwareOutreachTypeProvider() {
      return new FlagAwareOutreachTypeProvider(Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
    }

    public final CompletedCampaignsViewModel completedCampaignsViewModel() {
      // apiV3KotlinWebService() is requested from the parent twice per view model: once inside
      // campaignRepository() and once passed here directly.
      return new CompletedCampaignsViewModel(campaignRepository(), Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()), flagAwareOutreachTypeProvider());
    }

    @Override
    public void inject(CompletedCampaignsFragment target) {
      injectCompletedCampaignsFragment(target);
    }

    public final CompletedCampaignsFragment injectCompletedCampaignsFragment(CompletedCampaignsFragment instance) {
      // Navigator and role are set before the view model is built. If one of the view model's
      // parent lookups fails, those two fields are already assigned.
      CompletedCampaignsFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      CompletedCampaignsFragment_MembersInjector.injectRole(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.role()));
      CompletedCampaignsFragment_MembersInjector.injectViewModel(instance, completedCampaignsViewModel());
      return instance;
    }
  }
}
