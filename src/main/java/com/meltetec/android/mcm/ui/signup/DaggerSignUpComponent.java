/*
 * Builds the dependency-injection component for the sign-up screens on top of a parent
 * AccessComponent. Callers obtain a Builder, supply a SignUpModule and the parent, and call
 * build(). The resulting SignUpComponentImpl answers most dependency requests by forwarding them
 * to the parent on every call. The only object it owns is a single SignUpInfo per component,
 * created lazily and shared by every consumer of that component. The signUpInfo() accessor and the
 * NameFragment and BusinessFragment injection paths all receive that same SignUpInfo.
 */
package com.meltetec.android.mcm.ui.signup;

import android.content.res.Resources;

import androidx.datastore.core.DataStore;

import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.google.gson.Gson;
import com.meltetec.android.mcm.AccessComponent;
import com.meltetec.android.mcm.AppStartEventHandler;
import com.meltetec.android.mcm.GlobalAppPrefs;
import com.meltetec.android.mcm.MCMApp;
import com.meltetec.android.mcm.account.AccountAppPrefs;
import com.meltetec.android.mcm.account.AccountPrefsHelper;
import com.meltetec.android.mcm.account.AccountSessionDataManager;
import com.meltetec.android.mcm.account.IncomingAccountHelper;
import com.meltetec.android.mcm.account.LoginPrefsHelper;
import com.meltetec.android.mcm.account.UserPlanFeaturePolicies;
import com.meltetec.android.mcm.api.AccessWebService;
import com.meltetec.android.mcm.api.DispatcherProvider;
import com.meltetec.android.mcm.api.FirebaseFunctionsWebService;
import com.meltetec.android.mcm.api.MailchimpApiEnvironment;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.api.value.Role;
import com.meltetec.android.mcm.api.value.SignUpInfo;
import com.meltetec.android.mcm.core.DateFormatter;
import com.meltetec.android.mcm.core.NumberFormatter;
import com.meltetec.android.mcm.core.NumberTruncationFormatter;
import com.meltetec.android.mcm.data.CurrentAccountRepository;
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
import com.meltetec.android.mcm.ui.GeoHelper;
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager;
import com.meltetec.android.mcm.ui.signup.business.BusinessFragment;
import com.meltetec.android.mcm.ui.signup.business.BusinessFragment_MembersInjector;
import com.meltetec.android.mcm.ui.signup.name.NameFragment;
import com.meltetec.android.mcm.ui.signup.name.NameFragment_MembersInjector;
import com.meltetec.android.mcm.util.ContactImportManager;
import com.meltetec.android.mcm.util.MCPreference;
import com.meltetec.android.mcm.widgets.WidgetPrefsHelper;
import com.meltetec.sdk.main.Mailchimp;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Holds only the Builder and the implementation class; the unchecked warning is suppressed for the
 * whole type, so new generic code added here gets no compiler warnings.
 */
@SuppressWarnings("unchecked")
public final class DaggerSignUpComponent {
  /**
   * Private so the outer class is never instantiated; construction goes through builder().
   */
  private DaggerSignUpComponent() {}

  /**
   * Returns a fresh Builder each time, with both dependencies unset.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the two required inputs in any order; nothing is validated across them until build().
   */
  public static final class Builder {
    /**
     * Stays null until signUpModule(...) is called; build() rejects a null value here.
     */
    public SignUpModule signUpModule;

    /**
     * The parent component that supplies every dependency except SignUpInfo; it must be set before
     * build().
     */
    public AccessComponent accessComponent;

    private Builder() {
    }

    /**
     * Checks for null when the value is set, not at build time, so passing null throws a
     * NullPointerException here. A later call replaces the earlier module.
     */
    public Builder signUpModule(SignUpModule signUpModule) {
      this.signUpModule = Preconditions.checkNotNull(signUpModule);
      return this;
    }

    /**
     * Same eager null check as signUpModule; a second call overwrites the stored parent.
     */
    public Builder accessComponent(AccessComponent accessComponent) {
      this.accessComponent = Preconditions.checkNotNull(accessComponent);
      return this;
    }

    /**
     * Each requirement check throws IllegalStateException naming the missing class if that setter
     * was never called. For example, omitting accessComponent(...) fails on the second check even
     * when the module is set. Every successful call creates a new component with its own lazily
     * cached SignUpInfo, so calling build() twice yields two components that do not share a
     * SignUpInfo.
     */
    public SignUpComponent build() {
      Preconditions.checkBuilderRequirement(signUpModule, SignUpModule.class);
      Preconditions.checkBuilderRequirement(accessComponent, AccessComponent.class);
      return new SignUpComponentImpl(signUpModule, accessComponent);
    }
  }

  /**
   * Every getter except signUpInfo() forwards to the stored parent on each call and caches
   * nothing, so it returns whatever the parent returns at that moment. SignUpInfo is the only
   * dependency held in this class.
   */
  public static final class SignUpComponentImpl implements SignUpComponent {
    public final SignUpComponentImpl signUpComponentImpl = this;

    /**
     * Read on every forwarded request; it is assigned before initialize runs.
     */
    public final AccessComponent accessComponent;

    /**
     * Assigned in initialize, so it is null only during construction. Reading it from the
     * constructor before initialize returns would fail.
     */
    public Provider<SignUpInfo> provideSignUpInfoProvider;

    /**
     * Stores the parent first and then builds the provider. The module is not kept as a field; it
     * is reachable only through the factory that initialize wraps.
     */
    public SignUpComponentImpl(SignUpModule signUpModule, AccessComponent accessComponentParam) {
      this.accessComponent = accessComponentParam;
      initialize(signUpModule, accessComponentParam);

    }

    /**
     * DoubleCheck wraps the module's factory so the module's provide method runs at most once per
     * component, on the first get(). Later gets return the cached object, including from other
     * threads, because the wrapper uses double-checked locking. The parent parameter is not used
     * here.
     */
    public final void initialize(final SignUpModule signUpModule,
        final AccessComponent accessComponentParam) {
      this.provideSignUpInfoProvider = DoubleCheck.provider(SignUpModule_ProvideSignUpInfoFactory.create(signUpModule));
    }

    /**
     * Like the forwarding methods below, this throws a NullPointerException if the parent returns
     * null, so a missing parent value surfaces here at the point of use.
     */
    @Override
    public MCMApp app() {
      return Preconditions.checkNotNullFromComponent(accessComponent.app());
    }

    @Override
    public MailchimpFlagSynchronizer mailchimpFlagSynchronizer() {
      return Preconditions.checkNotNullFromComponent(accessComponent.mailchimpFlagSynchronizer());
    }

    @Override
    public FlagManager flagManager() {
      return Preconditions.checkNotNullFromComponent(accessComponent.flagManager());
    }

    @Override
    public MailchimpApiEnvironment mailchimpApiEnvironment() {
      return Preconditions.checkNotNullFromComponent(accessComponent.mailchimpApiEnvironment());
    }

    @Override
    public FirebaseRemoteConfigSynchronizer firebaseRemoteConfigSynchronizer() {
      return Preconditions.checkNotNullFromComponent(accessComponent.firebaseRemoteConfigSynchronizer());
    }

    @Override
    public Resources resources() {
      return Preconditions.checkNotNullFromComponent(accessComponent.resources());
    }

    @Override
    public MCPreference<GlobalAppPrefs> globalAppPrefs() {
      return Preconditions.checkNotNullFromComponent(accessComponent.globalAppPrefs());
    }

    @Override
    public FirebaseFunctionsWebService firebaseFunctionsWebService() {
      return Preconditions.checkNotNullFromComponent(accessComponent.firebaseFunctionsWebService());
    }

    /**
     * The only forwarded getter without a null check, so a null from the parent reaches the caller
     * unchanged.
     */
    @Override
    public Mailchimp mailchimpSdk() {
      return accessComponent.mailchimpSdk();
    }

    @Override
    public FeatureNavigator featureNavigator() {
      return Preconditions.checkNotNullFromComponent(accessComponent.featureNavigator());
    }

    @Override
    public Gson gson() {
      return Preconditions.checkNotNullFromComponent(accessComponent.gson());
    }

    @Override
    public RxSharedPreferences rxSharePreferences() {
      return Preconditions.checkNotNullFromComponent(accessComponent.rxSharePreferences());
    }

    /**
     * Asks the parent on every call, so callers that need a consistent account across several
     * steps should keep the returned value rather than call again.
     */
    @Override
    public MCMAccount currentAccount() {
      return Preconditions.checkNotNullFromComponent(accessComponent.currentAccount());
    }

    @Override
    public MCPreference<String> currentApiKeyPrefs() {
      return Preconditions.checkNotNullFromComponent(accessComponent.currentApiKeyPrefs());
    }

    @Override
    public MCPreference<String> rebirthDestinationPref() {
      return Preconditions.checkNotNullFromComponent(accessComponent.rebirthDestinationPref());
    }

    /**
     * Forwards the parent's preference wrapper for the account list; this component neither copies
     * nor filters it.
     */
    @Override
    public MCPreference<List<MCMAccount>> accounts() {
      return Preconditions.checkNotNullFromComponent(accessComponent.accounts());
    }

    @Override
    public Role role() {
      return Preconditions.checkNotNullFromComponent(accessComponent.role());
    }

    @Override
    public MCPreference<FirebasePrefs> firebasePrefs() {
      return Preconditions.checkNotNullFromComponent(accessComponent.firebasePrefs());
    }

    @Override
    public WidgetPrefsHelper widgetPrefsHelper() {
      return Preconditions.checkNotNullFromComponent(accessComponent.widgetPrefsHelper());
    }

    @Override
    public AccountPrefsHelper accountPrefsHelper() {
      return Preconditions.checkNotNullFromComponent(accessComponent.accountPrefsHelper());
    }

    @Override
    public IncomingAccountHelper incomingAccountHelper() {
      return Preconditions.checkNotNullFromComponent(accessComponent.incomingAccountHelper());
    }

    @Override
    public AccountSessionDataManager sessionDataManager() {
      return Preconditions.checkNotNullFromComponent(accessComponent.sessionDataManager());
    }

    @Override
    public CustomTabsManager customTabsManager() {
      return Preconditions.checkNotNullFromComponent(accessComponent.customTabsManager());
    }

    @Override
    public NumberFormatter numberFormatter() {
      return Preconditions.checkNotNullFromComponent(accessComponent.numberFormatter());
    }

    @Override
    public NumberTruncationFormatter chartFormatter() {
      return Preconditions.checkNotNullFromComponent(accessComponent.chartFormatter());
    }

    @Override
    public DateFormatter dateFormatter() {
      return Preconditions.checkNotNullFromComponent(accessComponent.dateFormatter());
    }

    /**
     * Forwards whatever builder object the parent returns; any configuration a caller applies to
     * it is applied to that object.
     */
    @Override
    public OkHttpClient.Builder okHttpClientBuilder() {
      return Preconditions.checkNotNullFromComponent(accessComponent.okHttpClientBuilder());
    }

    @Override
    public Retrofit.Builder retrofitBuilder() {
      return Preconditions.checkNotNullFromComponent(accessComponent.retrofitBuilder());
    }

    @Override
    public FirebaseInstanceHelper firebaseInstanceHelper() {
      return Preconditions.checkNotNullFromComponent(accessComponent.firebaseInstanceHelper());
    }

    /**
     * Like apiBaseUrl and authRedirectBaseUrl below, this forwards the parent's string and rejects
     * null but not empty values.
     */
    @Override
    public String accessBaseUrl() {
      return Preconditions.checkNotNullFromComponent(accessComponent.accessBaseUrl());
    }

    @Override
    public String apiBaseUrl() {
      return Preconditions.checkNotNullFromComponent(accessComponent.apiBaseUrl());
    }

    @Override
    public String authRedirectBaseUrl() {
      return Preconditions.checkNotNullFromComponent(accessComponent.authRedirectBaseUrl());
    }

    @Override
    public HttpLoggingInterceptor provideHttpLoggingInterceptor() {
      return Preconditions.checkNotNullFromComponent(accessComponent.provideHttpLoggingInterceptor());
    }

    @Override
    public MCPreference<AccountAppPrefs> accountAppPrefs() {
      return Preconditions.checkNotNullFromComponent(accessComponent.accountAppPrefs());
    }

    @Override
    public OnboardingManager onboardingManager() {
      return Preconditions.checkNotNullFromComponent(accessComponent.onboardingManager());
    }

    @Override
    public FeedbackPromptCriteria feedbackPromptCriteria() {
      return Preconditions.checkNotNullFromComponent(accessComponent.feedbackPromptCriteria());
    }

    @Override
    public AppShortcutManager appShortcutManager() {
      return Preconditions.checkNotNullFromComponent(accessComponent.appShortcutManager());
    }

    @Override
    public FeedbackRepository feedbackRepository() {
      return Preconditions.checkNotNullFromComponent(accessComponent.feedbackRepository());
    }

    @Override
    public ContactImportManager contactImportManager() {
      return Preconditions.checkNotNullFromComponent(accessComponent.contactImportManager());
    }

    @Override
    public DispatcherProvider dispatcherProvider() {
      return Preconditions.checkNotNullFromComponent(accessComponent.dispatcherProvider());
    }

    @Override
    public QualtricsSurveyBroker qualtricsSurveyBroker() {
      return Preconditions.checkNotNullFromComponent(accessComponent.qualtricsSurveyBroker());
    }

    @Override
    public OneTrustConsentBroker oneTrustConsentBroker() {
      return Preconditions.checkNotNullFromComponent(accessComponent.oneTrustConsentBroker());
    }

    @Override
    public PopupManager popupManager() {
      return Preconditions.checkNotNullFromComponent(accessComponent.popupManager());
    }

    @Override
    public AppStartEventHandler appStartEventHandler() {
      return Preconditions.checkNotNullFromComponent(accessComponent.appStartEventHandler());
    }

    /**
     * Forwards the parent's DataStore, so reads and writes through it use the parent's store, not
     * a sign-up-specific one.
     */
    @Override
    public DataStore<DatastoreHomepagePreferences> homepageDatastorePreferences() {
      return Preconditions.checkNotNullFromComponent(accessComponent.homepageDatastorePreferences());
    }

    @Override
    public UserPlanFeaturePolicies currentUserFeaturePolicies() {
      return Preconditions.checkNotNullFromComponent(accessComponent.currentUserFeaturePolicies());
    }

    @Override
    public IntuitIdentityManager intuitIdentityManager() {
      return Preconditions.checkNotNullFromComponent(accessComponent.intuitIdentityManager());
    }

    @Override
    public IntuitEnvironment intuitEnvironment() {
      return Preconditions.checkNotNullFromComponent(accessComponent.intuitEnvironment());
    }

    @Override
    public ObjectCache<String, XApiToken> xApiTokenCache() {
      return Preconditions.checkNotNullFromComponent(accessComponent.xApiTokenCache());
    }

    /**
     * Forwarded with a null check only; the value is passed through unchanged.
     */
    @Override
    public String accessApiKey() {
      return Preconditions.checkNotNullFromComponent(accessComponent.accessApiKey());
    }

    @Override
    public CurrentAccountRepository currentAccountRepository() {
      return Preconditions.checkNotNullFromComponent(accessComponent.currentAccountRepository());
    }

    @Override
    public McmAnalytics mcmAnalytics() {
      return Preconditions.checkNotNullFromComponent(accessComponent.mcmAnalytics());
    }

    @Override
    public EditorCESSurveyPreferencesRepository editorCESSurveyPreferencesRepository() {
      return Preconditions.checkNotNullFromComponent(accessComponent.editorCESSurveyPreferencesRepository());
    }

    @Override
    public AccessWebService accessWebService() {
      return Preconditions.checkNotNullFromComponent(accessComponent.accessWebService());
    }

    @Override
    public LoginPrefsHelper loginPrefsHelper() {
      return Preconditions.checkNotNullFromComponent(accessComponent.loginPrefsHelper());
    }

    @Override
    public GeoHelper geoHelper() {
      return Preconditions.checkNotNullFromComponent(accessComponent.geoHelper());
    }

    /**
     * Injects nothing into the activity, so calling this has no effect on it. The activity can
     * still obtain SignUpInfo through signUpInfo().
     */
    @Override
    public void inject(SignUpActivity signUpActivity) {
    }

    /**
     * Delegates to injectNameFragment and discards the returned instance.
     */
    @Override
    public void inject(NameFragment nameFragment) {
      injectNameFragment(nameFragment);
    }

    /**
     * Delegates to injectBusinessFragment and discards the returned instance.
     */
    @Override
    public void inject(BusinessFragment businessFragment) {
      injectBusinessFragment(businessFragment);
    }

    /**
     * Returns the component's single cached SignUpInfo. The first call from here or from either
     * injection path triggers the module's provide method, and every later call returns that same
     * object.
     */
    @Override
    public SignUpInfo signUpInfo() {
      return provideSignUpInfoProvider.get();
    }

    /**
     * Writes the shared SignUpInfo into the fragment's injected member and returns the same
     * fragment. After this, the fragment and BusinessFragment hold the very same object whenever
     * both are injected by one component.
     */
    public final NameFragment injectNameFragment(NameFragment instance) {
      NameFragment_MembersInjector.injectSignUpInfo(instance, provideSignUpInfoProvider.get());
      return instance;
    }

    /**
     * Uses the same cached provider as injectNameFragment, so a BusinessFragment injected after a
     * NameFragment from this component receives the object the NameFragment already holds.
     */
    public final BusinessFragment injectBusinessFragment(BusinessFragment instance) {
      BusinessFragment_MembersInjector.injectSignUpInfo(instance, provideSignUpInfoProvider.get());
      return instance;
    }
  }
}
