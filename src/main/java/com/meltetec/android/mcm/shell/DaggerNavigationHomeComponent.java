/*
 * Wires the main navigation activity to services held by a parent LoggedInComponent. After the
 * parent is set on the Builder and build is called, inject fills twelve fields of the activity in
 * a fixed sequence. Two repositories, for campaigns and the inbox, are constructed here on each
 * call. The rest are passed through from the parent.
 */
package com.meltetec.android.mcm.shell;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.data.CampaignRepository;
import com.meltetec.android.mcm.data.InboxRepository;

import dagger.internal.Preconditions;

public final class DaggerNavigationHomeComponent {
  private DaggerNavigationHomeComponent() {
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

    public NavigationHomeComponent build() {
      // Throws IllegalStateException if the parent was never supplied, so inject can always read
      // from loggedInComponent.
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new NavigationHomeComponentImpl(loggedInComponent);
    }
  }

  public static final class NavigationHomeComponentImpl implements NavigationHomeComponent {
    public final LoggedInComponent loggedInComponent;

    public final NavigationHomeComponentImpl navigationHomeComponentImpl = this;

    public NavigationHomeComponentImpl(LoggedInComponent loggedInComponentParam) {
      this.loggedInComponent = loggedInComponentParam;
    }

    public final CampaignRepository campaignRepository() {
      // Combines both web service clients, the current account and the auth redirect base URL,
      // each null-checked; the account given here is fetched separately from the one injected into
      // the activity.
      return new CampaignRepository(Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3WebService()), Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()), Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()), Preconditions.checkNotNullFromComponent(loggedInComponent.authRedirectBaseUrl()));
    }

    public final InboxRepository inboxRepository() {
      // Needs only the Kotlin web service client; a new repository is returned on every call, so
      // nothing is shared between activities.
      return new InboxRepository(Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()));
    }

    @Override
    public void inject(NavigationActivity navigationActivity) {
      injectNavigationActivity(navigationActivity);
    }

    /**
     * Each lookup is checked and assigned before the next; a null from the parent throws midway
     * and leaves only the earlier fields set.
     */
    public final NavigationActivity injectNavigationActivity(NavigationActivity instance) {
      NavigationActivity_MembersInjector.injectFirebaseInstanceHelper(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.firebaseInstanceHelper()));
      NavigationActivity_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      NavigationActivity_MembersInjector.injectCurrentAccount(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()));
      NavigationActivity_MembersInjector.injectCampaignRepository(instance, campaignRepository());
      NavigationActivity_MembersInjector.injectFeedbackRepository(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.feedbackRepository()));
      NavigationActivity_MembersInjector.injectInboxRepository(instance, inboxRepository());
      NavigationActivity_MembersInjector.injectFlagManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
      NavigationActivity_MembersInjector.injectAccountPrefs(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.accountAppPrefs()));
      NavigationActivity_MembersInjector.injectCustomTabsManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.customTabsManager()));
      NavigationActivity_MembersInjector.injectDispatcherProvider(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.dispatcherProvider()));
      NavigationActivity_MembersInjector.injectMcmAnalytics(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.mcmAnalytics()));
      NavigationActivity_MembersInjector.injectMailchimpSdk(instance, loggedInComponent.mailchimpSdk());
      return instance;
    }
  }
}
