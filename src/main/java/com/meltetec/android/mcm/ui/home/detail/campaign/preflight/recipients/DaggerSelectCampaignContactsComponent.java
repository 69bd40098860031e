/*
 * Wires the campaign recipient-selection screens to their dependencies, which all come from a
 * LoggedInComponent parent. Builder requires that parent, and build() hands it to
 * SelectCampaignContactsComponentImpl. Each inject overload forwards to a matching injectX method,
 * which writes the fragment's fields through that fragment's MembersInjector static setters. Web
 * services, the navigator and the account are fetched from the parent on every use. Repositories
 * and view models are built new on each call and never cached, so two injections never share a
 * view model.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.data.CampaignRepository;
import com.meltetec.android.mcm.data.ContactRepository;
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.audience.SelectCampaignAudienceFragment;
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.audience.SelectCampaignAudienceFragment_MembersInjector;
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.audience.SelectCampaignAudienceOptionsFragment;
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.audience.SelectCampaignAudienceOptionsFragment_MembersInjector;
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.audience.SelectCampaignAudienceOptionsViewModel;
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.groups.ConfirmCampaignGroupsFragment;
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.groups.ConfirmCampaignGroupsFragment_MembersInjector;
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.groups.ConfirmCampaignGroupsViewModel;
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.segments.SelectCampaignSegmentFragment;
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.segments.SelectCampaignSegmentFragment_MembersInjector;
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.segments.SelectCampaignSegmentViewModel;

import dagger.internal.Preconditions;

public final class DaggerSelectCampaignContactsComponent {
  /**
   * Private so that instances come only through builder().
   */
  private DaggerSelectCampaignContactsComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class SelectCampaignContactsComponentImpl implements SelectCampaignContactsComponent {
    public final SelectCampaignContactsComponentImpl selectCampaignContactsComponentImpl = this;
    /**
     * Parent component that supplies every outside dependency; it is queried on each use rather
     * than copied into fields.
     */
    public final LoggedInComponent loggedInComponent;

    public SelectCampaignContactsComponentImpl(LoggedInComponent loggedInComponentParam) {
      this.loggedInComponent = loggedInComponentParam;
    }

    /**
     * Builds a new repository from four parent-supplied values on each call, so every view model
     * below gets its own CampaignRepository. checkNotNullFromComponent throws NullPointerException
     * if the parent returns null for any of them.
     */
    public final CampaignRepository campaignRepository() {
      return new CampaignRepository(Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3WebService()), Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()), Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()), Preconditions.checkNotNullFromComponent(loggedInComponent.authRedirectBaseUrl()));
    }

    /**
     * Needs only the two web services, unlike CampaignRepository, which also takes the account and
     * the redirect base URL.
     */
    public final ContactRepository contactRepository() {
      return new ContactRepository(Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3WebService()), Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()));
    }

    /**
     * Only this view model takes two repositories; each call builds a fresh CampaignRepository and
     * ContactRepository for it.
     */
    public final SelectCampaignContactsViewModel selectCampaignContactsViewModel() {
      return new SelectCampaignContactsViewModel(campaignRepository(), contactRepository());
    }

    public final ConfirmCampaignGroupsViewModel confirmCampaignGroupsViewModel() {
      return new ConfirmCampaignGroupsViewModel(campaignRepository());
    }

    public final SelectCampaignSegmentViewModel selectCampaignSegmentViewModel() {
      return new SelectCampaignSegmentViewModel(campaignRepository());
    }

    public final SelectCampaignAudienceOptionsViewModel selectCampaignAudienceOptionsViewModel() {
      return new SelectCampaignAudienceOptionsViewModel(campaignRepository());
    }

    /**
     * Every inject overload delegates to the matching injectX method and discards the returned
     * fragment.
     */
    @Override
    public void inject(SelectCampaignContactsFragment fragment) {
      injectSelectCampaignContactsFragment(fragment);
    }

    @Override
    public void inject(SelectedCampaignRecipientsFragment fragment) {
      injectSelectedCampaignRecipientsFragment(fragment);
    }

    @Override
    public void inject(ConfirmCampaignGroupsFragment fragment) {
      injectConfirmCampaignGroupsFragment(fragment);
    }

    @Override
    public void inject(SelectCampaignSegmentFragment fragment) {
      injectSelectCampaignSegmentFragment(fragment);
    }

    @Override
    public void inject(SelectCampaignAudienceFragment fragment) {
      injectSelectCampaignAudienceFragment(fragment);
    }

    @Override
    public void inject(SelectCampaignAudienceOptionsFragment fragment) {
      injectSelectCampaignAudienceOptionsFragment(fragment);
    }

    /**
     * Fields are set in this order: webservice, then view model, then navigator. If the parent
     * returns null for the navigator, the throw comes after the first two fields are already
     * assigned, leaving the fragment partly injected.
     */
    public final SelectCampaignContactsFragment injectSelectCampaignContactsFragment(SelectCampaignContactsFragment instance) {
      SelectCampaignContactsFragment_MembersInjector.injectWebservice(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()));
      SelectCampaignContactsFragment_MembersInjector.injectViewModel(instance, selectCampaignContactsViewModel());
      SelectCampaignContactsFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      return instance;
    }

    /**
     * This fragment needs only the navigator; it gets no view model or web service.
     */
    public final SelectedCampaignRecipientsFragment injectSelectedCampaignRecipientsFragment(SelectedCampaignRecipientsFragment instance) {
      SelectedCampaignRecipientsFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      return instance;
    }

    /**
     * The view model is created last here, after both parent-supplied values have passed their
     * null checks.
     */
    public final ConfirmCampaignGroupsFragment injectConfirmCampaignGroupsFragment(ConfirmCampaignGroupsFragment instance) {
      ConfirmCampaignGroupsFragment_MembersInjector.injectWebservice(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()));
      ConfirmCampaignGroupsFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      ConfirmCampaignGroupsFragment_MembersInjector.injectViewModel(instance, confirmCampaignGroupsViewModel());
      return instance;
    }

    public final SelectCampaignSegmentFragment injectSelectCampaignSegmentFragment(SelectCampaignSegmentFragment instance) {
      SelectCampaignSegmentFragment_MembersInjector.injectViewModel(instance, selectCampaignSegmentViewModel());
      SelectCampaignSegmentFragment_MembersInjector.injectWebService(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()));
      SelectCampaignSegmentFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      return instance;
    }

    /**
     * Receives no view model, only the web service and the navigator.
     */
    public final SelectCampaignAudienceFragment injectSelectCampaignAudienceFragment(SelectCampaignAudienceFragment instance) {
      SelectCampaignAudienceFragment_MembersInjector.injectWebService(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()));
      SelectCampaignAudienceFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      return instance;
    }

    /**
     * The only fragment here that also receives the current account from the parent.
     */
    public final SelectCampaignAudienceOptionsFragment injectSelectCampaignAudienceOptionsFragment(SelectCampaignAudienceOptionsFragment instance) {
      SelectCampaignAudienceOptionsFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      SelectCampaignAudienceOptionsFragment_MembersInjector.injectViewModel(instance, selectCampaignAudienceOptionsViewModel());
      SelectCampaignAudienceOptionsFragment_MembersInjector.injectCurrentAccount(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()));
      return instance;
    }
  }

  /**
   * Collects the single required parent before build() can create the component.
   */
  public static final class Builder {
    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    /**
     * Rejects null at once with NullPointerException, so a null parent never reaches build().
     */
    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public SelectCampaignContactsComponent build() {
      // Throws IllegalStateException if loggedInComponent(...) was never called.
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new SelectCampaignContactsComponentImpl(loggedInComponent);
    }
  }
}
