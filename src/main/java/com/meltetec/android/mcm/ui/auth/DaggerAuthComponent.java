/*
 * Supplies the authentication screens with their dependencies by building a component on top of an
 * existing AppComponent. The static builder takes the parent, and build() returns an
 * AuthComponentImpl that keeps it as its only state. Nearly every provision method asks the parent
 * for the object and passes it through a non-null check. Two objects, FirebaseFunctionsRepository
 * and DeepLinkManager, are built here from parent-supplied parts, one new instance per call. The
 * three inject methods fill the fields of the splash, intro and onboarding activities through
 * their members injectors, reading each value from the parent at the moment of injection.
 */
package com.meltetec.android.mcm.ui.auth;

import android.content.res.Resources;

import androidx.datastore.core.DataStore;

import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.google.gson.Gson;
import com.meltetec.android.mcm.AppComponent;
import com.meltetec.android.mcm.AppStartEventHandler;
import com.meltetec.android.mcm.GlobalAppPrefs;
import com.meltetec.android.mcm.MCMApp;
import com.meltetec.android.mcm.account.AccountAppPrefs;
import com.meltetec.android.mcm.account.AccountPrefsHelper;
import com.meltetec.android.mcm.account.AccountSessionDataManager;
import com.meltetec.android.mcm.account.IncomingAccountHelper;
import com.meltetec.android.mcm.account.UserPlanFeaturePolicies;
import com.meltetec.android.mcm.api.DispatcherProvider;
import com.meltetec.android.mcm.api.FirebaseFunctionsWebService;
import com.meltetec.android.mcm.api.MailchimpApiEnvironment;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.api.value.Role;
import com.meltetec.android.mcm.core.DateFormatter;
import com.meltetec.android.mcm.core.NumberFormatter;
import com.meltetec.android.mcm.core.NumberTruncationFormatter;
import com.meltetec.android.mcm.data.CurrentAccountRepository;
import com.meltetec.android.mcm.data.FirebaseFunctionsRepository;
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
import com.meltetec.android.mcm.navigator.deeplink.DeepLinkManager;
import com.meltetec.android.mcm.onboarding.OnboardingManager;
import com.meltetec.android.mcm.popup.PopupManager;
import com.meltetec.android.mcm.shortcut.AppShortcutManager;
import com.meltetec.android.mcm.ui.auth.onboarding.OnboardingActivity;
import com.meltetec.android.mcm.ui.auth.onboarding.OnboardingActivity_MembersInjector;
import com.meltetec.android.mcm.ui.auth.splash.AsyncSplashActivity;
import com.meltetec.android.mcm.ui.auth.splash.AsyncSplashActivity_MembersInjector;
import com.meltetec.android.mcm.ui.auth.splash.IntroActivity;
import com.meltetec.android.mcm.ui.auth.splash.IntroActivity_MembersInjector;
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager;
import com.meltetec.android.mcm.util.ContactImportManager;
import com.meltetec.android.mcm.util.MCPreference;
import com.meltetec.android.mcm.widgets.WidgetPrefsHelper;
import com.meltetec.sdk.main.Mailchimp;

import dagger.internal.Preconditions;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Holds no state of its own; the builder is the only way to reach an AuthComponentImpl.
 */
public final class DaggerAuthComponent {
  /**
   * A private constructor keeps the outer class from being instantiated, so builder() is the
   * single entry point.
   */
  private DaggerAuthComponent() {}

  /**
   * Each call returns a separate Builder with no parent set, so builders are never shared between
   * callers.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Stays null until appComponent(...) is called; build() depends on it having been set first.
     */
    public AppComponent appComponent;

    private Builder() {}

    /**
     * Rejects a null parent immediately rather than at build(), so the failure points at the
     * caller that passed it. Calling it twice keeps only the last value, and returning this allows
     * chained calls.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Fails if appComponent(...) was never called, so no component can exist without a parent.
     * Each call builds a new AuthComponentImpl, and every such component built from this builder
     * shares the same parent.
     */
    public AuthComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new AuthComponentImpl(appComponent);
    }
  }

  /**
   * Exposes the parent's objects through the AuthComponent interface and performs member injection
   * for the auth activities. It caches nothing: each method reads from appComponent or builds a
   * new object whenever it is called.
   */
  public static final class AuthComponentImpl implements AuthComponent {
    public final AppComponent appComponent;

    /**
     * Refers to this same instance.
     */
    public final AuthComponentImpl authComponentImpl = this;

    /**
     * Stores the parent without checking it, because build() has already checked it; direct
     * callers of this public constructor skip that check.
     */
    public AuthComponentImpl(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }

    /**
     * Builds a new repository on every call instead of keeping one, so two injections receive two
     * distinct objects. Both wrap whatever web service the parent returns at that moment, and the
     * call fails if the parent returns null.
     */
    public final FirebaseFunctionsRepository firebaseFunctionsRepository() {
      return new FirebaseFunctionsRepository(Preconditions.checkNotNullFromComponent(appComponent.firebaseFunctionsWebService()));
    }

    /**
     * Also builds a new instance per call, from the app and the account app prefs returned by the
     * parent. For example, injecting two splash activities creates two DeepLinkManager objects,
     * even if the parent hands both the same app and prefs.
     */
    public final DeepLinkManager deepLinkManager() {
      return new DeepLinkManager(Preconditions.checkNotNullFromComponent(appComponent.app()), Preconditions.checkNotNullFromComponent(appComponent.accountAppPrefs()));
    }

    /**
     * This is the pattern for the pass-through methods below. The value comes from the parent, and
     * checkNotNullFromComponent throws instead of returning null, so callers of these methods
     * never receive null.
     */
    @Override
    public MCMApp app() {
      return Preconditions.checkNotNullFromComponent(appComponent.app());
    }

    @Override
    public MailchimpFlagSynchronizer mailchimpFlagSynchronizer() {
      return Preconditions.checkNotNullFromComponent(appComponent.mailchimpFlagSynchronizer());
    }

    @Override
    public FlagManager flagManager() {
      return Preconditions.checkNotNullFromComponent(appComponent.flagManager());
    }

    @Override
    public MailchimpApiEnvironment mailchimpApiEnvironment() {
      return Preconditions.checkNotNullFromComponent(appComponent.mailchimpApiEnvironment());
    }

    @Override
    public FirebaseRemoteConfigSynchronizer firebaseRemoteConfigSynchronizer() {
      return Preconditions.checkNotNullFromComponent(appComponent.firebaseRemoteConfigSynchronizer());
    }

    @Override
    public Resources resources() {
      return Preconditions.checkNotNullFromComponent(appComponent.resources());
    }

    @Override
    public MCPreference<GlobalAppPrefs> globalAppPrefs() {
      return Preconditions.checkNotNullFromComponent(appComponent.globalAppPrefs());
    }

    @Override
    public FirebaseFunctionsWebService firebaseFunctionsWebService() {
      return Preconditions.checkNotNullFromComponent(appComponent.firebaseFunctionsWebService());
    }

    /**
     * Unlike every other pass-through method, this one skips the non-null check, so a null from
     * the parent reaches the caller unchanged.
     */
    @Override
    public Mailchimp mailchimpSdk() {
      return appComponent.mailchimpSdk();
    }

    @Override
    public FeatureNavigator featureNavigator() {
      return Preconditions.checkNotNullFromComponent(appComponent.featureNavigator());
    }

    @Override
    public Gson gson() {
      return Preconditions.checkNotNullFromComponent(appComponent.gson());
    }

    @Override
    public RxSharedPreferences rxSharePreferences() {
      return Preconditions.checkNotNullFromComponent(appComponent.rxSharePreferences());
    }

    @Override
    public MCMAccount currentAccount() {
      return Preconditions.checkNotNullFromComponent(appComponent.currentAccount());
    }

    @Override
    public MCPreference<String> currentApiKeyPrefs() {
      return Preconditions.checkNotNullFromComponent(appComponent.currentApiKeyPrefs());
    }

    @Override
    public MCPreference<String> rebirthDestinationPref() {
      return Preconditions.checkNotNullFromComponent(appComponent.rebirthDestinationPref());
    }

    @Override
    public MCPreference<List<MCMAccount>> accounts() {
      return Preconditions.checkNotNullFromComponent(appComponent.accounts());
    }

    @Override
    public Role role() {
      return Preconditions.checkNotNullFromComponent(appComponent.role());
    }

    @Override
    public MCPreference<FirebasePrefs> firebasePrefs() {
      return Preconditions.checkNotNullFromComponent(appComponent.firebasePrefs());
    }

    @Override
    public WidgetPrefsHelper widgetPrefsHelper() {
      return Preconditions.checkNotNullFromComponent(appComponent.widgetPrefsHelper());
    }

    @Override
    public AccountPrefsHelper accountPrefsHelper() {
      return Preconditions.checkNotNullFromComponent(appComponent.accountPrefsHelper());
    }

    @Override
    public IncomingAccountHelper incomingAccountHelper() {
      return Preconditions.checkNotNullFromComponent(appComponent.incomingAccountHelper());
    }

    @Override
    public AccountSessionDataManager sessionDataManager() {
      return Preconditions.checkNotNullFromComponent(appComponent.sessionDataManager());
    }

    @Override
    public CustomTabsManager customTabsManager() {
      return Preconditions.checkNotNullFromComponent(appComponent.customTabsManager());
    }

    @Override
    public NumberFormatter numberFormatter() {
      return Preconditions.checkNotNullFromComponent(appComponent.numberFormatter());
    }

    @Override
    public NumberTruncationFormatter chartFormatter() {
      return Preconditions.checkNotNullFromComponent(appComponent.chartFormatter());
    }

    @Override
    public DateFormatter dateFormatter() {
      return Preconditions.checkNotNullFromComponent(appComponent.dateFormatter());
    }

    /**
     * Returns whatever builder object the parent supplies; whether callers share it depends on the
     * parent.
     */
    @Override
    public OkHttpClient.Builder okHttpClientBuilder() {
      return Preconditions.checkNotNullFromComponent(appComponent.okHttpClientBuilder());
    }

    @Override
    public Retrofit.Builder retrofitBuilder() {
      return Preconditions.checkNotNullFromComponent(appComponent.retrofitBuilder());
    }

    @Override
    public FirebaseInstanceHelper firebaseInstanceHelper() {
      return Preconditions.checkNotNullFromComponent(appComponent.firebaseInstanceHelper());
    }

    /**
     * This method and the two below return plain strings from the parent, and each is checked for
     * null like the other pass-through values.
     */
    @Override
    public String accessBaseUrl() {
      return Preconditions.checkNotNullFromComponent(appComponent.accessBaseUrl());
    }

    @Override
    public String apiBaseUrl() {
      return Preconditions.checkNotNullFromComponent(appComponent.apiBaseUrl());
    }

    @Override
    public String authRedirectBaseUrl() {
      return Preconditions.checkNotNullFromComponent(appComponent.authRedirectBaseUrl());
    }

    @Override
    public HttpLoggingInterceptor provideHttpLoggingInterceptor() {
      return Preconditions.checkNotNullFromComponent(appComponent.provideHttpLoggingInterceptor());
    }

    @Override
    public MCPreference<AccountAppPrefs> accountAppPrefs() {
      return Preconditions.checkNotNullFromComponent(appComponent.accountAppPrefs());
    }

    @Override
    public OnboardingManager onboardingManager() {
      return Preconditions.checkNotNullFromComponent(appComponent.onboardingManager());
    }

    @Override
    public FeedbackPromptCriteria feedbackPromptCriteria() {
      return Preconditions.checkNotNullFromComponent(appComponent.feedbackPromptCriteria());
    }

    @Override
    public AppShortcutManager appShortcutManager() {
      return Preconditions.checkNotNullFromComponent(appComponent.appShortcutManager());
    }

    @Override
    public FeedbackRepository feedbackRepository() {
      return Preconditions.checkNotNullFromComponent(appComponent.feedbackRepository());
    }

    @Override
    public ContactImportManager contactImportManager() {
      return Preconditions.checkNotNullFromComponent(appComponent.contactImportManager());
    }

    @Override
    public DispatcherProvider dispatcherProvider() {
      return Preconditions.checkNotNullFromComponent(appComponent.dispatcherProvider());
    }

    @Override
    public QualtricsSurveyBroker qualtricsSurveyBroker() {
      return Preconditions.checkNotNullFromComponent(appComponent.qualtricsSurveyBroker());
    }

    @Override
    public OneTrustConsentBroker oneTrustConsentBroker() {
      return Preconditions.checkNotNullFromComponent(appComponent.oneTrustConsentBroker());
    }

    @Override
    public PopupManager popupManager() {
      return Preconditions.checkNotNullFromComponent(appComponent.popupManager());
    }

    @Override
    public AppStartEventHandler appStartEventHandler() {
      return Preconditions.checkNotNullFromComponent(appComponent.appStartEventHandler());
    }

    @Override
    public DataStore<DatastoreHomepagePreferences> homepageDatastorePreferences() {
      return Preconditions.checkNotNullFromComponent(appComponent.homepageDatastorePreferences());
    }

    @Override
    public UserPlanFeaturePolicies currentUserFeaturePolicies() {
      return Preconditions.checkNotNullFromComponent(appComponent.currentUserFeaturePolicies());
    }

    @Override
    public IntuitIdentityManager intuitIdentityManager() {
      return Preconditions.checkNotNullFromComponent(appComponent.intuitIdentityManager());
    }

    @Override
    public IntuitEnvironment intuitEnvironment() {
      return Preconditions.checkNotNullFromComponent(appComponent.intuitEnvironment());
    }

    @Override
    public ObjectCache<String, XApiToken> xApiTokenCache() {
      return Preconditions.checkNotNullFromComponent(appComponent.xApiTokenCache());
    }

    @Override
    public String accessApiKey() {
      return Preconditions.checkNotNullFromComponent(appComponent.accessApiKey());
    }

    @Override
    public CurrentAccountRepository currentAccountRepository() {
      return Preconditions.checkNotNullFromComponent(appComponent.currentAccountRepository());
    }

    @Override
    public McmAnalytics mcmAnalytics() {
      return Preconditions.checkNotNullFromComponent(appComponent.mcmAnalytics());
    }

    /**
     * The parameter list is empty despite the split line; the value comes straight from the parent
     * and is checked for null.
     */
    @Override
    public EditorCESSurveyPreferencesRepository editorCESSurveyPreferencesRepository(
        ) {
      return Preconditions.checkNotNullFromComponent(appComponent.editorCESSurveyPreferencesRepository());
    }

    /**
     * Does nothing but hand off to injectAsyncSplashActivity, whose return value it discards.
     */
    @Override
    public void inject(AsyncSplashActivity splashActivity) {
      injectAsyncSplashActivity(splashActivity);
    }

    /**
     * Delegates to injectIntroActivity, which sets three fields.
     */
    @Override
    public void inject(IntroActivity introActivity) {
      injectIntroActivity(introActivity);
    }

    /**
     * Delegates to injectOnboardingActivity, which sets one field.
     */
    @Override
    public void inject(OnboardingActivity onboardingActivity) {
      injectOnboardingActivity(onboardingActivity);
    }

    /**
     * Sets twenty fields on the activity, one after another in a fixed order. Each value is
     * produced at the time of the call, so injecting again later may pick up different objects,
     * for example a different current account. If any null check fails, the fields set before it
     * stay assigned and the rest stay unset.
     */
    public final AsyncSplashActivity injectAsyncSplashActivity(AsyncSplashActivity instance) {
      // One of two values built here rather than fetched: a new repository wrapping the parent's
      // web service.
      AsyncSplashActivity_MembersInjector.injectFirebaseFunctionsRepository(instance, firebaseFunctionsRepository());
      // The following values bypass the component's own pass-through methods and call the parent
      // directly, but apply the same non-null check, so the result matches calling flagManager()
      // and the other methods.
      AsyncSplashActivity_MembersInjector.injectFlagManager(instance, Preconditions.checkNotNullFromComponent(appComponent.flagManager()));
      AsyncSplashActivity_MembersInjector.injectAccountPrefsHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.accountPrefsHelper()));
      AsyncSplashActivity_MembersInjector.injectIncomingAccountHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.incomingAccountHelper()));
      AsyncSplashActivity_MembersInjector.injectAccountAppPrefs(instance, Preconditions.checkNotNullFromComponent(appComponent.accountAppPrefs()));
      // The accounts list preference goes into the field the members injector calls AccountsPref,
      // which is a different name from the provision method accounts().
      AsyncSplashActivity_MembersInjector.injectAccountsPref(instance, Preconditions.checkNotNullFromComponent(appComponent.accounts()));
      AsyncSplashActivity_MembersInjector.injectMailchimpFlagSynchronizer(instance, Preconditions.checkNotNullFromComponent(appComponent.mailchimpFlagSynchronizer()));
      // The current API key preference and the current account come from the parent separately, so
      // this method does not keep them consistent with each other.
      AsyncSplashActivity_MembersInjector.injectCurrentApiKeyPref(instance, Preconditions.checkNotNullFromComponent(appComponent.currentApiKeyPrefs()));
      AsyncSplashActivity_MembersInjector.injectCurrentAccount(instance, Preconditions.checkNotNullFromComponent(appComponent.currentAccount()));
      AsyncSplashActivity_MembersInjector.injectGson(instance, Preconditions.checkNotNullFromComponent(appComponent.gson()));
      AsyncSplashActivity_MembersInjector.injectApp(instance, Preconditions.checkNotNullFromComponent(appComponent.app()));
      AsyncSplashActivity_MembersInjector.injectGlobalAppPrefs(instance, Preconditions.checkNotNullFromComponent(appComponent.globalAppPrefs()));
      AsyncSplashActivity_MembersInjector.injectAppShortcutManager(instance, Preconditions.checkNotNullFromComponent(appComponent.appShortcutManager()));
      // The Firebase remote config synchronizer is set through the injector method
      // RemoteConfigSynchronizer, and the Intuit identity manager two lines down through
      // IdentityManager. The setter names differ from the provision method names, but the sources
      // are the same.
      AsyncSplashActivity_MembersInjector.injectRemoteConfigSynchronizer(instance, Preconditions.checkNotNullFromComponent(appComponent.firebaseRemoteConfigSynchronizer()));
      // A new DeepLinkManager is built for this activity alone, so the splash activity never
      // shares one with another injection.
      AsyncSplashActivity_MembersInjector.injectDeepLinkManager(instance, deepLinkManager());
      AsyncSplashActivity_MembersInjector.injectPopupManager(instance, Preconditions.checkNotNullFromComponent(appComponent.popupManager()));
      AsyncSplashActivity_MembersInjector.injectQualtricsSurveyBroker(instance, Preconditions.checkNotNullFromComponent(appComponent.qualtricsSurveyBroker()));
      AsyncSplashActivity_MembersInjector.injectOneTrustConsentBroker(instance, Preconditions.checkNotNullFromComponent(appComponent.oneTrustConsentBroker()));
      AsyncSplashActivity_MembersInjector.injectIdentityManager(instance, Preconditions.checkNotNullFromComponent(appComponent.intuitIdentityManager()));
      AsyncSplashActivity_MembersInjector.injectMcmAnalytics(instance, Preconditions.checkNotNullFromComponent(appComponent.mcmAnalytics()));
      // Returns the same instance it was given, now populated, so a caller could chain on it;
      // inject(...) ignores this return value.
      return instance;
    }

    /**
     * Sets only global app prefs, the feature navigator and analytics, each fetched from the
     * parent with a non-null check. If analytics turns out to be null, the first two fields are
     * already set when the exception is thrown.
     */
    public final IntroActivity injectIntroActivity(IntroActivity instance) {
      IntroActivity_MembersInjector.injectGlobalAppPrefs(instance, Preconditions.checkNotNullFromComponent(appComponent.globalAppPrefs()));
      IntroActivity_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.featureNavigator()));
      IntroActivity_MembersInjector.injectMcmAnalytics(instance, Preconditions.checkNotNullFromComponent(appComponent.mcmAnalytics()));
      return instance;
    }

    /**
     * Sets a single field, the feature navigator, which throws if the parent returns null.
     */
    public final OnboardingActivity injectOnboardingActivity(OnboardingActivity instance) {
      OnboardingActivity_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.featureNavigator()));
      return instance;
    }
  }
}
