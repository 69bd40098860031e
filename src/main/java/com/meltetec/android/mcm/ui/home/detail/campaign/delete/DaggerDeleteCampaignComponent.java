/*
 * Builds the dependencies for the campaign-deletion dialog on top of a parent LoggedInComponent.
 * The Builder takes that parent, build() wraps it in DeleteCampaignComponentImpl, and inject()
 * fills the dialog's view model and analytics fields. Each call to deleteCampaignViewModel()
 * creates new CampaignRepository and AutomationRepository instances and a new ResourceLiveData, so
 * nothing is cached between injections; only the parent's services are shared. Every value taken
 * from the parent is null-checked, so a parent that returns null fails at injection time rather
 * than later.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.delete;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.data.AutomationRepository;
import com.meltetec.android.mcm.data.CampaignRepository;
import com.meltetec.android.mcm.mvvm.ResourceLiveData;

import dagger.internal.Preconditions;

public final class DaggerDeleteCampaignComponent {
  private DaggerDeleteCampaignComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class DeleteCampaignComponentImpl implements DeleteCampaignComponent {
    public final LoggedInComponent loggedInComponent;

    public final DeleteCampaignComponentImpl deleteCampaignComponentImpl = this;

    public DeleteCampaignComponentImpl(LoggedInComponent loggedInComponentParam) {
      this.loggedInComponent = loggedInComponentParam;
    }

    /**
     * Both repositories draw the same API services from the parent, and a fresh repository is
     * built on every call, including each time the view model is built.
     */
    public final CampaignRepository campaignRepository() {
      return new CampaignRepository(Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3WebService()), Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()), Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()), Preconditions.checkNotNullFromComponent(loggedInComponent.authRedirectBaseUrl()));
    }

    public final AutomationRepository automationRepository() {
      return new AutomationRepository(Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3WebService()), Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()));
    }

    public final DeleteCampaignViewModel deleteCampaignViewModel() {
      return new DeleteCampaignViewModel(campaignRepository(), automationRepository(), new ResourceLiveData<>(), Preconditions.checkNotNullFromComponent(loggedInComponent.dispatcherProvider()));
    }

    @Override
    public void inject(DeleteCampaignDialog target) {
      injectDeleteCampaignDialog(target);
    }

    /**
     * The view model is assigned before analytics, so a null analytics service from the parent
     * throws here after the viewModel field has already been set.
     */
    public final DeleteCampaignDialog injectDeleteCampaignDialog(DeleteCampaignDialog instance) {
      DeleteCampaignDialog_MembersInjector.injectViewModel(instance, deleteCampaignViewModel());
      DeleteCampaignDialog_MembersInjector.injectMcmAnalytics(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.mcmAnalytics()));
      return instance;
    }
  }

  public static final class Builder {
    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      // Rejects a null parent straight away, so build() can only fail if this setter was never
      // called.
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public DeleteCampaignComponent build() {
      // Throws IllegalStateException when loggedInComponent() was not called before build().
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new DeleteCampaignComponentImpl(loggedInComponent);
    }
  }
}
