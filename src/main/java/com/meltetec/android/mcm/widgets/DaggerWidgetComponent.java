/*
 * Builds the widget-level dependency container on top of an already created LoggedInComponent.
 * Builder takes that single dependency, refuses to build without it, and hands it to
 * WidgetComponentImpl. Each provision method of WidgetComponentImpl forwards to the same-named
 * method of loggedInComponent, so it holds no objects of its own and adds no scoping: callers get
 * whatever instance and lifetime the parent provides. The three inject methods write values from
 * loggedInComponent into fields of the widget-related activities through their MembersInjector
 * helpers.
 */
package com.meltetec.android.mcm.widgets;

import android.content.res.Resources;

import androidx.datastore.core.DataStore;

import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.google.gson.Gson;
import com.meltetec.android.mcm.AppStartEventHandler;
import com.meltetec.android.mcm.GlobalAppPrefs;
import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.MCMApp;
import com.meltetec.android.mcm.account.AccountAppPrefs;
import com.meltetec.android.mcm.account.AccountAuthHelper;
import com.meltetec.android.mcm.account.AccountPrefsHelper;
import com.meltetec.android.mcm.account.AccountSessionDataManager;
import com.meltetec.android.mcm.account.IncomingAccountHelper;
import com.meltetec.android.mcm.account.UserPlanFeaturePolicies;
import com.meltetec.android.mcm.api.ApiV3KotlinWebService;
import com.meltetec.android.mcm.api.ApiV3WebService;
import com.meltetec.android.mcm.api.DispatcherProvider;
import com.meltetec.android.mcm.api.FirebaseFunctionsWebService;
import com.meltetec.android.mcm.api.MailchimpApiEnvironment;
import com.meltetec.android.mcm.api.repository.CdpRevenueMetricsRepository;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.api.value.Role;
import com.meltetec.android.mcm.core.DateFormatter;
import com.meltetec.android.mcm.core.NumberFormatter;
import com.meltetec.android.mcm.core.NumberTruncationFormatter;
import com.meltetec.android.mcm.data.CurrentAccountRepository;
import com.meltetec.android.mcm.data.EmailReportRepository;
import com.meltetec.android.mcm.data.XApiToken;
import com.meltetec.android.mcm.data.local.ObjectCache;
import com.meltetec.android.mcm.data.store.homepage.DatastoreHomepagePreferences;
import com.meltetec.android.mcm.data.store.survey.EditorCESSurveyPreferencesRepository;
import com.meltetec.android.mcm.fcm.FirebaseInstanceHelper;
import com.meltetec.android.mcm.fcm.FirebasePrefs;
import com.meltetec.android.mcm.feedback.FeedbackPromptCriteria;
import com.meltetec.android.mcm.feedback.FeedbackRepository;
import com.meltetec.android.mcm.feedback.survey.OneTrustConsentBroker;
import com.meltetec.android.mcm.feedback.survey.QualtricsSurveyBroker;
import com.meltetec.android.mcm.flags.FirebaseRemoteConfigSynchronizer;
import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.flags.MailchimpFlagSynchronizer;
import com.meltetec.android.mcm.identity.IntuitEnvironment;
import com.meltetec.android.mcm.identity.IntuitIdentityManager;
import com.meltetec.android.mcm.log.McmAnalytics;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.onboarding.OnboardingManager;
import com.meltetec.android.mcm.popup.PopupManager;
import com.meltetec.android.mcm.shortcut.AppShortcutManager;
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager;
import com.meltetec.android.mcm.util.ContactImportManager;
import com.meltetec.android.mcm.util.MCPreference;
import com.meltetec.android.mcm.widgets.addsubscribers.AddSubscriberWidgetConfigureActivity;
import com.meltetec.android.mcm.widgets.addsubscribers.AddSubscriberWidgetConfigureActivity_MembersInjector;
import com.meltetec.android.mcm.widgets.recentcampaign.RecentCampaignWidgetConfigureActivity;
import com.meltetec.android.mcm.widgets.recentcampaign.RecentCampaignWidgetConfigureActivity_MembersInjector;
import com.meltetec.autolyse.AutolyseHttpClient;
import com.meltetec.sdk.main.Mailchimp;

import dagger.internal.Preconditions;

import java.util.List;

import mailchimp.reporting.anomaly_detection.v1.AnomalyDetectionReportService;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Holds only static entry points, and the private constructor blocks instantiation, so builder()
 * is the single way to obtain a component.
 */
public final class DaggerWidgetComponent {
  private DaggerWidgetComponent() {
  }

  /**
   * Returns a new Builder on every call, so separate callers never share partly configured state.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Stays null until loggedInComponent(...) is called, and build() checks it, so the setter must
     * run before build().
     */
    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      // Rejects null at once with a NullPointerException rather than waiting for build(). Calling
      // the setter again replaces the earlier value.
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public WidgetComponent build() {
      // Throws IllegalStateException when the setter was never called, so no component is built
      // without its parent.
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      // Each build() creates a separate component around the given parent. Nothing is cached
      // across builds.
      return new WidgetComponentImpl(loggedInComponent);
    }
  }

  /**
   * Implements every WidgetComponent method by delegating to the parent and keeps no other
   * dependency state.
   */
  public static final class WidgetComponentImpl implements WidgetComponent {
    public final WidgetComponentImpl widgetComponentImpl = this;

    /**
     * The only source of dependencies for every provision and injection below. It is set once in
     * the constructor and never reassigned.
     */
    public final LoggedInComponent loggedInComponent;

    /**
     * Takes the parent without a null check. The builder path has already verified it, but a
     * direct call with null is accepted and fails with a NullPointerException at the first method
     * that uses it.
     */
    public WidgetComponentImpl(LoggedInComponent loggedInComponent) {
      this.loggedInComponent = loggedInComponent;
    }

    @Override
    public MCMApp app() {
      // Like the other provision methods, this asks the parent on every call with no local
      // caching. checkNotNullFromComponent turns a null from the parent into a
      // NullPointerException instead of passing it on.
      return Preconditions.checkNotNullFromComponent(loggedInComponent.app());
    }

    @Override
    public MailchimpFlagSynchronizer mailchimpFlagSynchronizer() {
      return Preconditions.checkNotNullFromComponent(loggedInComponent.mailchimpFlagSynchronizer());
    }

    @Override
    public FlagManager flagManager() {
      return Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager());
    }

    @Override
    public MailchimpApiEnvironment mailchimpApiEnvironment() {
      return Preconditions.checkNotNullFromComponent(loggedInComponent.mailchimpApiEnvironment());
    }

    @Override
    public FirebaseRemoteConfigSynchronizer firebaseRemoteConfigSynchronizer() {
      return Preconditions.checkNotNullFromComponent(loggedInComponent.firebaseRemoteConfigSynchronizer());
    }

    @Override
    public Resources resources() {
      return Preconditions.checkNotNullFromComponent(loggedInComponent.resources());
    }

    @Override
    public MCPreference<GlobalAppPrefs> globalAppPrefs() {
      return Preconditions.checkNotNullFromComponent(loggedInComponent.globalAppPrefs());
    }

    @Override
    public FirebaseFunctionsWebService firebaseFunctionsWebService() {
      return Preconditions.checkNotNullFromComponent(loggedInComponent.firebaseFunctionsWebService());
    }

    @Override
    public Mailchimp mailchimpSdk() {
      // Unlike its neighbours, this returns the parent's value without checkNotNullFromComponent,
      // so a null from loggedInComponent reaches the caller as null instead of throwing.
      return loggedInComponent.mailchimpSdk();
    }

    @Override
    public FeatureNavigator featureNavigator() {
      return Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator());
    }

    @Override
    public Gson gson() {
      return Preconditions.checkNotNullFromComponent(loggedInComponent.gson());
    }

    @Override
    public RxSharedPreferences rxSharePreferences() {
      return Preconditions.checkNotNullFromComponent(loggedInComponent.rxSharePreferences());
    }

    @Override
    public MCMAccount currentAccount() {
      // The account is read from the parent on each call and never kept in this component, so
      // repeated calls reflect whatever the parent reports at that moment.
      return Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount());
    }

    @Override
    public MCPreference<String> currentApiKeyPrefs() {
      return Preconditions.checkNotNullFromComponent(loggedInComponent.currentApiKeyPrefs());
    }

    @Override
    public MCPreference<String> rebirthDestinationPref() {
      return Preconditions.checkNotNullFromComponent(loggedInComponent.rebirthDestinationPref());
    }

    @Override
    public MCPreference<List<MCMAccount>> accounts() {
      // Returns the preference wrapper around the stored account list, not a snapshot of the list.
      return Preconditions.checkNotNullFromComponent(loggedInComponent.accounts());
    }

    @Override
    public Role role() {
      return Preconditions.checkNotNullFromComponent(loggedInComponent.role());
    }

    @Override
    public MCPreference<FirebasePrefs> firebasePrefs() {
      return Preconditions.checkNotNullFromComponent(loggedInComponent.firebasePrefs());
    }

    @Override
    public WidgetPrefsHelper widgetPrefsHelper() {
      // Returns the parent's WidgetPrefsHelper. This component creates none of its own, so widget
      // ids written through it go to whatever instance the parent supplies.
      return Preconditions.checkNotNullFromComponent(loggedInComponent.widgetPrefsHelper());
    }

    @Override
    public AccountPrefsHelper accountPrefsHelper() {
      return Preconditions.checkNotNullFromComponent(loggedInComponent.accountPrefsHelper());
    }

    @Override
    public IncomingAccountHelper incomingAccountHelper() {
      return Preconditions.checkNotNullFromComponent(loggedInComponent.incomingAccountHelper());
    }

    @Override
    public AccountSessionDataManager sessionDataManager() {
      return Preconditions.checkNotNullFromComponent(loggedInComponent.sessionDataManager());
    }

    @Override
    public CustomTabsManager customTabsManager() {
      return Preconditions.checkNotNullFromComponent(loggedInComponent.customTabsManager());
    }

    @Override
    public NumberFormatter numberFormatter() {
      return Preconditions.checkNotNullFromComponent(loggedInComponent.numberFormatter());
    }

    @Override
    public NumberTruncationFormatter chartFormatter() {
      return Preconditions.checkNotNullFromComponent(loggedInComponent.chartFormatter());
    }

    @Override
    public DateFormatter dateFormatter() {
      return Preconditions.checkNotNullFromComponent(loggedInComponent.dateFormatter());
    }

    @Override
    public OkHttpClient.Builder okHttpClientBuilder() {
      // Returns a builder rather than a built client, so callers finish configuring it themselves.
      // Whether each call gets a separate builder is decided by the parent.
      return Preconditions.checkNotNullFromComponent(loggedInComponent.okHttpClientBuilder());
    }

    @Override
    public Retrofit.Builder retrofitBuilder() {
      // Also a builder passed through unchanged; any configuration a caller applies happens on the
      // object the parent handed out.
      return Preconditions.checkNotNullFromComponent(loggedInComponent.retrofitBuilder());
    }

    @Override
    public FirebaseInstanceHelper firebaseInstanceHelper() {
      return Preconditions.checkNotNullFromComponent(loggedInComponent.firebaseInstanceHelper());
    }

    @Override
    public String accessBaseUrl() {
      // This and the next two methods return plain base URL strings. A null from the parent throws
      // here instead of surfacing later as a broken URL.
      return Preconditions.checkNotNullFromComponent(loggedInComponent.accessBaseUrl());
    }

    @Override
    public String apiBaseUrl() {
      return Preconditions.checkNotNullFromComponent(loggedInComponent.apiBaseUrl());
    }

    @Override
    public String authRedirectBaseUrl() {
      return Preconditions.checkNotNullFromComponent(loggedInComponent.authRedirectBaseUrl());
    }

    @Override
    public HttpLoggingInterceptor provideHttpLoggingInterceptor() {
      return Preconditions.checkNotNullFromComponent(loggedInComponent.provideHttpLoggingInterceptor());
    }

    @Override
    public MCPreference<AccountAppPrefs> accountAppPrefs() {
      return Preconditions.checkNotNullFromComponent(loggedInComponent.accountAppPrefs());
    }

    @Override
    public OnboardingManager onboardingManager() {
      return Preconditions.checkNotNullFromComponent(loggedInComponent.onboardingManager());
    }

    @Override
    public FeedbackPromptCriteria feedbackPromptCriteria() {
      return Preconditions.checkNotNullFromComponent(loggedInComponent.feedbackPromptCriteria());
    }

    @Override
    public AppShortcutManager appShortcutManager() {
      return Preconditions.checkNotNullFromComponent(loggedInComponent.appShortcutManager());
    }

    @Override
    public FeedbackRepository feedbackRepository() {
      return Preconditions.checkNotNullFromComponent(loggedInComponent.feedbackRepository());
    }

    @Override
    public ContactImportManager contactImportManager() {
      return Preconditions.checkNotNullFromComponent(loggedInComponent.contactImportManager());
    }

    @Override
    public DispatcherProvider dispatcherProvider() {
      return Preconditions.checkNotNullFromComponent(loggedInComponent.dispatcherProvider());
    }

    @Override
    public QualtricsSurveyBroker qualtricsSurveyBroker() {
      return Preconditions.checkNotNullFromComponent(loggedInComponent.qualtricsSurveyBroker());
    }

    @Override
    public OneTrustConsentBroker oneTrustConsentBroker() {
      return Preconditions.checkNotNullFromComponent(loggedInComponent.oneTrustConsentBroker());
    }

    @Override
    public PopupManager popupManager() {
      return Preconditions.checkNotNullFromComponent(loggedInComponent.popupManager());
    }

    @Override
    public AppStartEventHandler appStartEventHandler() {
      return Preconditions.checkNotNullFromComponent(loggedInComponent.appStartEventHandler());
    }

    @Override
    public DataStore<DatastoreHomepagePreferences> homepageDatastorePreferences() {
      return Preconditions.checkNotNullFromComponent(loggedInComponent.homepageDatastorePreferences());
    }

    @Override
    public UserPlanFeaturePolicies currentUserFeaturePolicies() {
      return Preconditions.checkNotNullFromComponent(loggedInComponent.currentUserFeaturePolicies());
    }

    @Override
    public IntuitIdentityManager intuitIdentityManager() {
      return Preconditions.checkNotNullFromComponent(loggedInComponent.intuitIdentityManager());
    }

    @Override
    public IntuitEnvironment intuitEnvironment() {
      return Preconditions.checkNotNullFromComponent(loggedInComponent.intuitEnvironment());
    }

    @Override
    public ObjectCache<String, XApiToken> xApiTokenCache() {
      // A cache keyed by String that holds XApiToken values, passed through from the parent
      // unchanged.
      return Preconditions.checkNotNullFromComponent(loggedInComponent.xApiTokenCache());
    }

    @Override
    public String accessApiKey() {
      return Preconditions.checkNotNullFromComponent(loggedInComponent.accessApiKey());
    }

    @Override
    public CurrentAccountRepository currentAccountRepository() {
      return Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccountRepository());
    }

    @Override
    public McmAnalytics mcmAnalytics() {
      return Preconditions.checkNotNullFromComponent(loggedInComponent.mcmAnalytics());
    }

    @Override
    public EditorCESSurveyPreferencesRepository editorCESSurveyPreferencesRepository() {
      return Preconditions.checkNotNullFromComponent(loggedInComponent.editorCESSurveyPreferencesRepository());
    }

    @Override
    public ApiV3WebService apiV3WebService() {
      return Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3WebService());
    }

    @Override
    public ApiV3KotlinWebService apiV3KotlinWebService() {
      return Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService());
    }

    @Override
    public AutolyseHttpClient autolyseHttpClient() {
      return Preconditions.checkNotNullFromComponent(loggedInComponent.autolyseHttpClient());
    }

    @Override
    public AccountAuthHelper accountAuthHelper() {
      return Preconditions.checkNotNullFromComponent(loggedInComponent.accountAuthHelper());
    }

    @Override
    public AnomalyDetectionReportService anomalyDetectionService() {
      return Preconditions.checkNotNullFromComponent(loggedInComponent.anomalyDetectionService());
    }

    @Override
    public CdpRevenueMetricsRepository cdpRepository() {
      return Preconditions.checkNotNullFromComponent(loggedInComponent.cdpRepository());
    }

    @Override
    public EmailReportRepository emailReportRepository() {
      return Preconditions.checkNotNullFromComponent(loggedInComponent.emailReportRepository());
    }

    @Override
    public void inject(AccountVerificationForwardingActivity activity) {
      // Public entry required by WidgetComponent. It ignores the instance returned by the helper
      // because the activity is filled in place.
      injectAccountVerificationForwardingActivity(activity);
    }

    @Override
    public void inject(AddSubscriberWidgetConfigureActivity activity) {
      injectAddSubscriberWidgetConfigureActivity(activity);
    }

    @Override
    public void inject(RecentCampaignWidgetConfigureActivity activity) {
      injectRecentCampaignWidgetConfigureActivity(activity);
    }

    /**
     * Fills four fields in a fixed order, each read fresh from the parent. If any value is null,
     * the NullPointerException leaves the activity partly injected, with the earlier fields
     * already set.
     */
    public final AccountVerificationForwardingActivity injectAccountVerificationForwardingActivity(
        AccountVerificationForwardingActivity instance) {
      AccountVerificationForwardingActivity_MembersInjector.injectAccountPrefsHelper(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.accountPrefsHelper()));
      AccountVerificationForwardingActivity_MembersInjector.injectCurrentAccount(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()));
      AccountVerificationForwardingActivity_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      AccountVerificationForwardingActivity_MembersInjector.injectFlagManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
      return instance;
    }

    public final AddSubscriberWidgetConfigureActivity injectAddSubscriberWidgetConfigureActivity(
        AddSubscriberWidgetConfigureActivity instance) {
      // Sets only one field: the parent's featureNavigator is injected under the name navigator.
      AddSubscriberWidgetConfigureActivity_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      return instance;
    }

    public final RecentCampaignWidgetConfigureActivity injectRecentCampaignWidgetConfigureActivity(
        RecentCampaignWidgetConfigureActivity instance) {
      // The same single-field injection as the add-subscriber screen, also using featureNavigator
      // from the parent.
      RecentCampaignWidgetConfigureActivity_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      return instance;
    }
  }
}
