/*
 * Builds the object graph for the create-campaign screen on top of a LoggedInComponent. The
 * Builder needs that parent component before build() succeeds. The resulting
 * CreateCampaignComponentImpl fills a CreateCampaignFragment with a new CreateCampaignViewModel,
 * backed by a new ListRepository, and copies the navigator, flag manager and current account from
 * the parent.
 */
package com.meltetec.android.mcm.ui.home.master.campaigns.createcampaign;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.data.ListRepository;

import dagger.internal.Preconditions;

public final class DaggerCreateCampaignComponent {
  private DaggerCreateCampaignComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public CreateCampaignComponent build() {
      // Fails at build time if loggedInComponent(...) was never called, rather than later during
      // injection.
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new CreateCampaignComponentImpl(loggedInComponent);
    }
  }

  public static final class CreateCampaignComponentImpl implements CreateCampaignComponent {
    public final CreateCampaignComponentImpl createCampaignComponentImpl = this;

    public final LoggedInComponent loggedInComponent;

    public CreateCampaignComponentImpl(LoggedInComponent loggedInComponent) {
      this.loggedInComponent = loggedInComponent;
    }

    @Override
    public void inject(CreateCampaignFragment createCampaignFragment) {
      injectCreateCampaignFragment(createCampaignFragment);
    }

    /**
     * Not cached: every call makes a new ListRepository from the parent's two web services, and a
     * null from either one throws.
     */
    public final ListRepository listRepository() {
      return new ListRepository(Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3WebService()), Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()));
    }

    public final CreateCampaignViewModel createCampaignViewModel() {
      return new CreateCampaignViewModel(listRepository());
    }

    /**
     * Each injection gets its own view model instance, while the other three values come from
     * whatever the parent returns. A null from the parent throws here, partway through filling the
     * fragment.
     */
    public final CreateCampaignFragment injectCreateCampaignFragment(CreateCampaignFragment instance) {
      CreateCampaignFragment_MembersInjector.injectViewModel(instance, createCampaignViewModel());
      CreateCampaignFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      CreateCampaignFragment_MembersInjector.injectFlagManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
      CreateCampaignFragment_MembersInjector.injectCurrentAccount(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()));
      return instance;
    }
  }
}
