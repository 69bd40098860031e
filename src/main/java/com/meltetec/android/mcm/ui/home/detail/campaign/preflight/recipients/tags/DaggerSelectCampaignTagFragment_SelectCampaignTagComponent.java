/*
 * Generated Dagger component that injects the tag selection fragment from a parent
 * LoggedInComponent. The builder requires that parent and wraps it in
 * SelectCampaignTagComponentImpl. Each inject call builds a fresh view model over a new
 * CampaignRepository and a fresh TagsApiCall, and takes the feature navigator straight from the
 * parent. Nothing is cached here, so two injections get separate repositories and view models.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.tags;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.data.CampaignRepository;

import dagger.internal.Preconditions;

public final class DaggerSelectCampaignTagFragment_SelectCampaignTagComponent {
  private DaggerSelectCampaignTagFragment_SelectCampaignTagComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class SelectCampaignTagComponentImpl implements SelectCampaignTagFragment.SelectCampaignTagComponent {
    public final LoggedInComponent loggedInComponent;

    public final SelectCampaignTagComponentImpl selectCampaignTagComponentImpl = this;

    public SelectCampaignTagComponentImpl(LoggedInComponent loggedInComponent) {
      this.loggedInComponent = loggedInComponent;
    }

    @Override
    public void inject(SelectCampaignTagFragment selectCampaignTagFragment) {
      injectSelectCampaignTagFragment(selectCampaignTagFragment);
    }

    public final CampaignRepository campaignRepository() {
      // Every dependency fetched from the parent goes through checkNotNullFromComponent, which
      // throws if the parent returns null rather than letting null reach the repository.
      return new CampaignRepository(Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3WebService()), Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()), Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()), Preconditions.checkNotNullFromComponent(loggedInComponent.authRedirectBaseUrl()));
    }

    public final SelectCampaignTagViewModel selectCampaignTagViewModel() {
      return new SelectCampaignTagViewModel(campaignRepository());
    }

    public final SelectCampaignTagFragment.TagsApiCall tagsApiCall() {
      // A new TagsApiCall wrapping the parent's Kotlin web service is created on every request.
      return new SelectCampaignTagFragment.TagsApiCall(Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()));
    }

    public final SelectCampaignTagFragment injectSelectCampaignTagFragment(
        SelectCampaignTagFragment instance) {
      SelectCampaignTagFragment_MembersInjector.injectViewModel(instance, selectCampaignTagViewModel());
      SelectCampaignTagFragment_MembersInjector.injectTagsApiCall(instance, tagsApiCall());
      // The navigator is not constructed here; the parent's instance is passed through after the
      // null check.
      SelectCampaignTagFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      return instance;
    }
  }

  public static final class Builder {
    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      // A null parent is rejected at this setter, before build is reached.
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public SelectCampaignTagFragment.SelectCampaignTagComponent build() {
      // Throws IllegalStateException if loggedInComponent was never set on the builder.
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new SelectCampaignTagComponentImpl(loggedInComponent);
    }
  }
}
