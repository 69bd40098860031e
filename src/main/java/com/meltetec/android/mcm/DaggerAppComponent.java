/*
 * Wires the app's object graph. A builder collects the module instances, and a component
 * implementation turns each module's provide methods into Provider fields, then hands out objects
 * through accessor methods. During construction, data flows from the modules through factory
 * create calls into those fields; afterwards it flows from the fields out through the accessors.
 * Providers wrapped in DoubleCheck build their object at most once per component and then share
 * it, while unwrapped providers and accessors that call module methods directly run the module
 * method again on each call. The four initialize methods must run in order, because each one
 * passes on provider fields that the earlier ones assign.
 */
package com.meltetec.android.mcm;

import android.content.Context;
import android.content.res.Resources;

import androidx.datastore.core.DataStore;

import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.intuit.android.dynamiceventing.AndroidEventing;
import com.meltetec.android.mcm.account.AccountAppPrefs;
import com.meltetec.android.mcm.account.AccountModule;
import com.meltetec.android.mcm.account.AccountModule_ProvideAccountSessionDataManagerFactory;
import com.meltetec.android.mcm.account.AccountModule_ProvideAccountsFactory;
import com.meltetec.android.mcm.account.AccountModule_ProvideCurrentAccountFactory;
import com.meltetec.android.mcm.account.AccountModule_ProvideCurrentApiKeyPrefsFactory;
import com.meltetec.android.mcm.account.AccountModule_ProvideFirebasePrefsFactory;
import com.meltetec.android.mcm.account.AccountModule_ProvideOnboardingManagerFactory;
import com.meltetec.android.mcm.account.AccountModule_ProvideUserPlanFeaturePoliciesFactory;
import com.meltetec.android.mcm.account.AccountModule_ProvideWidgetAccountsFactory;
import com.meltetec.android.mcm.account.AccountModule_ProvidesAccountAppPrefsFactory;
import com.meltetec.android.mcm.account.AccountModule_ProvidesRoleFactory;
import com.meltetec.android.mcm.account.AccountModule_ProvidesWidgetPrefsHelperFactory;
import com.meltetec.android.mcm.account.AccountPrefsHelper;
import com.meltetec.android.mcm.account.AccountPrefsHelper_Factory;
import com.meltetec.android.mcm.account.AccountSessionDataManager;
import com.meltetec.android.mcm.account.IncomingAccountHelper;
import com.meltetec.android.mcm.account.UserPlanFeaturePolicies;
import com.meltetec.android.mcm.analytics.segment.SegmentAnalytics;
import com.meltetec.android.mcm.api.ApiModule;
import com.meltetec.android.mcm.api.ApiModule_ProvideAccessApiKeyFactory;
import com.meltetec.android.mcm.api.ApiModule_ProvideHttpLoggingInterceptorFactory;
import com.meltetec.android.mcm.api.ApiModule_ProvideOkHttpClientBuilderFactory;
import com.meltetec.android.mcm.api.ApiModule_ProvideVersionInterceptorFactory;
import com.meltetec.android.mcm.api.ApiModule_ProvidesAccessBaseUrlFactory;
import com.meltetec.android.mcm.api.ApiModule_ProvidesApiBaseUrlFactory;
import com.meltetec.android.mcm.api.ApiModule_ProvidesAuthRedirectBaseUrlFactory;
import com.meltetec.android.mcm.api.BaseApiModule;
import com.meltetec.android.mcm.api.BaseApiModule_ProvideBaseOkHttpClientBuilderFactory;
import com.meltetec.android.mcm.api.BaseApiModule_ProvideRetrofitBuilderFactory;
import com.meltetec.android.mcm.api.DispatcherProvider;
import com.meltetec.android.mcm.api.FirebaseFunctionsModule;
import com.meltetec.android.mcm.api.FirebaseFunctionsModule_ProvidesFirebaseWebServiceFactory;
import com.meltetec.android.mcm.api.FirebaseFunctionsWebService;
import com.meltetec.android.mcm.api.MailchimpApiEnvironment;
import com.meltetec.android.mcm.api.VersionInterceptor;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.api.value.Role;
import com.meltetec.android.mcm.core.DateFormatter;
import com.meltetec.android.mcm.core.NumberFormatter;
import com.meltetec.android.mcm.core.NumberTruncationFormatter;
import com.meltetec.android.mcm.data.CurrentAccountRepository;
import com.meltetec.android.mcm.data.FirebaseFunctionsRepository;
import com.meltetec.android.mcm.data.FirebaseFunctionsRepository_Factory;
import com.meltetec.android.mcm.data.XApiToken;
import com.meltetec.android.mcm.data.local.ObjectCache;
import com.meltetec.android.mcm.data.store.homepage.DatastoreHomepagePreferences;
import com.meltetec.android.mcm.data.store.survey.EditorCESSurveyPreferencesRepository;
import com.meltetec.android.mcm.data.store.survey.EditorCESSurveyPreferencesRepository_Factory;
import com.meltetec.android.mcm.data.store.survey.EditorCESUserPreferences;
import com.meltetec.android.mcm.fcm.FirebaseInstanceHelper;
import com.meltetec.android.mcm.fcm.FirebasePrefs;
import com.meltetec.android.mcm.feedback.AndroidTimeProvider;
import com.meltetec.android.mcm.feedback.AndroidTimeProvider_Factory;
import com.meltetec.android.mcm.feedback.FeedbackPromptCriteria;
import com.meltetec.android.mcm.feedback.FeedbackPromptCriteria_Factory;
import com.meltetec.android.mcm.feedback.FeedbackRepository;
import com.meltetec.android.mcm.feedback.FeedbackViewModel;
import com.meltetec.android.mcm.feedback.FeedbackViewModel_Factory;
import com.meltetec.android.mcm.feedback.survey.OneTrustConsentBroker;
import com.meltetec.android.mcm.feedback.survey.OneTrustPromptCriteria;
import com.meltetec.android.mcm.feedback.survey.OneTrustPromptCriteria_Factory;
import com.meltetec.android.mcm.feedback.survey.QualtricsPromptCriteria;
import com.meltetec.android.mcm.feedback.survey.QualtricsRepository;
import com.meltetec.android.mcm.feedback.survey.QualtricsSurveyBroker;
import com.meltetec.android.mcm.flags.DebugFlagOverrider;
import com.meltetec.android.mcm.flags.FirebaseFlagProcessor;
import com.meltetec.android.mcm.flags.FirebaseRemoteConfigSynchronizer;
import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.flags.FlagModule;
import com.meltetec.android.mcm.flags.FlagModule_ProvideContextFactory;
import com.meltetec.android.mcm.flags.FlagModule_ProvideCurrentAccountFactory;
import com.meltetec.android.mcm.flags.FlagModule_ProvideFirebaseFlagProcessorFactory;
import com.meltetec.android.mcm.flags.FlagModule_ProvideFirebaseRemoteConfigSynchronizerFactory;
import com.meltetec.android.mcm.flags.FlagModule_ProvideFlagManagerFactory;
import com.meltetec.android.mcm.flags.FlagModule_ProvideFlagMediatorFactory;
import com.meltetec.android.mcm.flags.FlagModule_ProvideLocalFlagProcessorFactory;
import com.meltetec.android.mcm.flags.FlagModule_ProvideMailchimpApiEnvironmentFactory;
import com.meltetec.android.mcm.flags.FlagModule_ProvideMailchimpFlagProcessorFactory;
import com.meltetec.android.mcm.flags.FlagModule_ProvideMailchimpFlagSychronizerFactory;
import com.meltetec.android.mcm.flags.LocalDebugFlagProcessor;
import com.meltetec.android.mcm.flags.MailchimpFlagProcessor;
import com.meltetec.android.mcm.flags.MailchimpFlagSynchronizer;
import com.meltetec.android.mcm.identity.IntuitEnvironment;
import com.meltetec.android.mcm.identity.IntuitIdentityManager;
import com.meltetec.android.mcm.log.AnalyticsModule;
import com.meltetec.android.mcm.log.AnalyticsModule_FirebaseAnalyticsFactory;
import com.meltetec.android.mcm.log.AnalyticsModule_McmAnalyticsFactory;
import com.meltetec.android.mcm.log.AnalyticsModule_ProvideFallbackAndroidEventingFactory;
import com.meltetec.android.mcm.log.AnalyticsModule_ProvideRemoteAndroidEventingFactory;
import com.meltetec.android.mcm.log.AnalyticsModule_SegmentAnalyticsFactory;
import com.meltetec.android.mcm.log.DefaultMcmAnalytics;
import com.meltetec.android.mcm.log.DefaultMcmAnalytics_Factory;
import com.meltetec.android.mcm.log.McmAnalytics;
import com.meltetec.android.mcm.log.McmEcsEventing;
import com.meltetec.android.mcm.log.McmEcsEventing_Factory;
import com.meltetec.android.mcm.model.AppUsage;
import com.meltetec.android.mcm.model.FeedbackModalUsage;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.onboarding.GlobalOnboardingPrefs;
import com.meltetec.android.mcm.onboarding.OnboardingManager;
import com.meltetec.android.mcm.onboarding.VersionManager;
import com.meltetec.android.mcm.onboarding.VersionPrefs;
import com.meltetec.android.mcm.popup.FeaturePromoCriteria;
import com.meltetec.android.mcm.popup.FeaturePromoCriteria_Factory;
import com.meltetec.android.mcm.popup.ForceUpgradeCriteria;
import com.meltetec.android.mcm.popup.ForceUpgradeCriteria_Factory;
import com.meltetec.android.mcm.popup.NotificationPermissionCriteria;
import com.meltetec.android.mcm.popup.OnBoardingCriteria;
import com.meltetec.android.mcm.popup.OnBoardingCriteria_Factory;
import com.meltetec.android.mcm.popup.Popup;
import com.meltetec.android.mcm.popup.PopupManager;
import com.meltetec.android.mcm.popup.PopupStrategy;
import com.meltetec.android.mcm.popup.presenter.FeaturePromoPopupPresenter_Factory;
import com.meltetec.android.mcm.popup.presenter.FeedbackPopupPresenter_Factory;
import com.meltetec.android.mcm.popup.presenter.NotificationPermissionPopupPresenter;
import com.meltetec.android.mcm.popup.presenter.NotificationPermissionPopupPresenter_Factory;
import com.meltetec.android.mcm.popup.presenter.OneTrustPopupPresenter;
import com.meltetec.android.mcm.popup.presenter.OneTrustPopupPresenter_Factory;
import com.meltetec.android.mcm.popup.presenter.OtherModulePopupPresenters;
import com.meltetec.android.mcm.popup.presenter.QualtricsPopupPresenter;
import com.meltetec.android.mcm.popup.presenter.QualtricsPopupPresenter_Factory;
import com.meltetec.android.mcm.shortcut.AppShortcutManager;
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager;
import com.meltetec.android.mcm.util.ContactImportManager;
import com.meltetec.android.mcm.util.MCPreference;
import com.meltetec.android.mcm.widgets.WidgetPrefs;
import com.meltetec.android.mcm.widgets.WidgetPrefsHelper;
import com.meltetec.sdk.main.Mailchimp;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.List;
import java.util.Locale;

import kotlinx.coroutines.flow.Flow;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",  "rawtypes"
})
public final class DaggerAppComponent {
  // Private, so the outer class is never instantiated; it only hosts builder() and the two nested
  // classes.
  private DaggerAppComponent() {
  }

  // Returns a new Builder with every module field null. Callers must set at least appModule and
  // flagModule before build(), or build() throws.
  public static DaggerAppComponent.Builder builder() {
    return new DaggerAppComponent.Builder();
  }

  // Collects the module instances for one component. Only AppModule and FlagModule have setters
  // here. The other seven public fields are filled in build() with no-argument instances when they
  // are still null, and a non-null value already assigned to one of them is kept.
  public static final class Builder {
    public AccountModule accountModule;

    public AnalyticsModule analyticsModule;

    public ApiModule apiModule;

    public AppDataModule appDataModule;

    public AppModule appModule;

    public AppUIModule appUIModule;

    public BaseApiModule baseApiModule;

    public FirebaseFunctionsModule firebaseFunctionsModule;

    public FlagModule flagModule;

    private Builder() {
    }

    /**
     * checkNotNull rejects null at once, so a missing module fails at this call rather than when
     * the graph is first used. The method returns this so calls can be chained.
     */
    public DaggerAppComponent.Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Uses the same null check as appModule(). This FlagModule also supplies the single Context
     * that the session, shortcut, analytics, survey, consent and data store factories receive, so
     * the whole graph depends on it.
     */
    public DaggerAppComponent.Builder flagModule(FlagModule flagModule) {
      this.flagModule = Preconditions.checkNotNull(flagModule);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException for a null module. appModule is checked
     * before any defaults are created and flagModule after them, so when both are missing the
     * error names AppModule. A second build() on the same Builder reuses the same module objects
     * but creates a separate component, with its own DoubleCheck singletons.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (appDataModule == null) {
        this.appDataModule = new AppDataModule();
      }
      if (accountModule == null) {
        this.accountModule = new AccountModule();
      }
      if (appUIModule == null) {
        this.appUIModule = new AppUIModule();
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (baseApiModule == null) {
        this.baseApiModule = new BaseApiModule();
      }
      Preconditions.checkBuilderRequirement(flagModule, FlagModule.class);
      if (firebaseFunctionsModule == null) {
        this.firebaseFunctionsModule = new FirebaseFunctionsModule();
      }
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      // The argument order must match the AppComponentImpl constructor exactly: app, app-data,
      // account, UI, API, base API, flag, Firebase functions, analytics.
      return new AppComponentImpl(appModule, appDataModule, accountModule, appUIModule, apiModule, baseApiModule, flagModule, firebaseFunctionsModule, analyticsModule);
    }
  }

  // Implements AppComponent by reading from one Provider field per binding. The fields are
  // non-final because the initialize methods assign them inside the constructor, so no accessor
  // may be called before the constructor returns.
  public static final class AppComponentImpl implements AppComponent {
    public Provider<AccountPrefsHelper> accountPrefsHelperProvider;

    public Provider<DefaultMcmAnalytics> defaultMcmAnalyticsProvider;

    public Provider<EditorCESSurveyPreferencesRepository> editorCESSurveyPreferencesRepositoryProvider;

    public Provider<FeaturePromoCriteria> featurePromoCriteriaProvider;

    public Provider<FeedbackPromptCriteria> feedbackPromptCriteriaProvider;

    public Provider<FeedbackViewModel> feedbackViewModelProvider;

    public Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

    public Provider<FirebaseFunctionsRepository> firebaseFunctionsRepositoryProvider;

    public Provider<ForceUpgradeCriteria> forceUpgradeCriteriaProvider;

    public Provider<McmAnalytics> mcmAnalyticsProvider;

    public Provider<McmEcsEventing> mcmEcsEventingProvider;

    public Provider<NotificationPermissionPopupPresenter> notificationPermissionPopupPresenterProvider;

    public Provider<OnBoardingCriteria> onBoardingCriteriaProvider;

    public Provider<OneTrustPopupPresenter> oneTrustPopupPresenterProvider;

    public Provider<OneTrustPromptCriteria> oneTrustPromptCriteriaProvider;

    public Provider<String> provideAccessApiKeyProvider;

    /**
     * Memoized session data manager, built from Context and the token cache. AccountPrefsHelper
     * receives this same provider.
     */
    public Provider<AccountSessionDataManager> provideAccountSessionDataManagerProvider;

    /**
     * The saved account list. It depends on the current API key preference, and both feed every
     * current-account lookup.
     */
    public Provider<MCPreference<List<MCMAccount>>> provideAccountsProvider;

    public Provider<AppShortcutManager> provideAppShortcutManagerProvider;

    /**
     * Popups considered at app start. The list is unscoped, and in the shown code only
     * PopupManager's factory receives it.
     */
    public Provider<List<PopupStrategy<? extends Popup>>> provideAppStartPopupsProvider;

    public Provider<MCPreference<AppUsage>> provideAppUsageProvider;

    public Provider<OkHttpClient.Builder> provideBaseOkHttpClientBuilderProvider;

    public Provider<ContactImportManager> provideContactImportManagerProvider;

    public Provider<Context> provideContextProvider;

    /**
     * FlagModule's repository, built from shared preferences and Gson. Its type is unrelated to
     * provideCurrentAccountProvider2, which yields an MCMAccount.
     */
    public Provider<CurrentAccountRepository> provideCurrentAccountProvider;

    /**
     * Not wrapped in DoubleCheck, so each get() derives the account again from the accounts list
     * and the current API key preference instead of keeping the first result.
     */
    public Provider<MCMAccount> provideCurrentAccountProvider2;

    public Provider<MCPreference<String>> provideCurrentApiKeyPrefsProvider;

    public Provider<DispatcherProvider> provideDispatcherProvider;

    public Provider<AndroidEventing> provideFallbackAndroidEventingProvider;

    public Provider<FeedbackRepository> provideFeedbackRepositoryProvider;

    public Provider<FirebaseFlagProcessor> provideFirebaseFlagProcessorProvider;

    public Provider<FirebaseInstanceHelper> provideFirebaseInstanceHelperProvider;

    public Provider<MCPreference<FirebasePrefs>> provideFirebasePrefsProvider;

    public Provider<FirebaseRemoteConfigSynchronizer> provideFirebaseRemoteConfigSynchronizerProvider;

    public Provider<FlagManager> provideFlagManagerProvider;

    public Provider<DebugFlagOverrider> provideFlagMediatorProvider;

    public Provider<Gson> provideGsonProvider;

    /**
     * Popups considered on the home screen. They are assembled from pairs of criteria and
     * presenters in initialize3.
     */
    public Provider<List<PopupStrategy<? extends Popup>>> provideHomePopupsProvider;

    public Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptorProvider;

    public Provider<IntuitIdentityManager> provideIdentityManagerProvider;

    public Provider<IntuitEnvironment> provideIntuitEnvironmentProvider;

    public Provider<LocalDebugFlagProcessor> provideLocalFlagProcessorProvider;

    /**
     * Memoized, so numberFormatter() and chartFormatter() use the Locale obtained on the first
     * get() for the whole life of the component.
     */
    public Provider<Locale> provideLocaleProvider;

    public Provider<MCMApp> provideMCMAppProvider;

    public Provider<MailchimpApiEnvironment> provideMailchimpApiEnvironmentProvider;

    public Provider<MailchimpFlagProcessor> provideMailchimpFlagProcessorProvider;

    public Provider<MailchimpFlagSynchronizer> provideMailchimpFlagSychronizerProvider;

    public Provider<Mailchimp> provideMailchimpSdkProvider;

    public Provider<MCPreference<FeedbackModalUsage>> provideModalUsageProvider;

    public Provider<FeatureNavigator> provideNavigatorProvider;

    public Provider<NotificationPermissionCriteria> provideNotificationPermissionCriteriaProvider;

    public Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

    public Provider<OnboardingManager> provideOnboardingManagerProvider;

    public Provider<OtherModulePopupPresenters> provideOtherModulePopupPresentersProvider;

    public Provider<PopupManager> providePopupManagerProvider;

    /**
     * Remote eventing is delivered as a Flow, unlike the fallback binding, which yields an
     * AndroidEventing directly.
     */
    public Provider<Flow<AndroidEventing>> provideRemoteAndroidEventingProvider;

    public Provider<Resources> provideResourcesProvider;

    public Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

    public Provider<RxSharedPreferences> provideRxSharedPreferencesProvider;

    public Provider<VersionInterceptor> provideVersionInterceptorProvider;

    public Provider<MCPreference<WidgetPrefs>> provideWidgetAccountsProvider;

    /**
     * Token cache keyed by String. It uses the dispatcher provider and is shared with the session
     * data manager.
     */
    public Provider<ObjectCache<String, XApiToken>> provideXApiTokenCacheProvider;

    public Provider<String> providesAccessBaseUrlProvider;

    public Provider<String> providesApiBaseUrlProvider;

    public Provider<DataStore<EditorCESUserPreferences>> providesEditorCESDataStoreProvider;

    public Provider<FirebaseFunctionsWebService> providesFirebaseWebServiceProvider;

    public Provider<MCPreference<GlobalAppPrefs>> providesGlobalAppPrefsProvider;

    public Provider<MCPreference<GlobalOnboardingPrefs>> providesGlobalOnboardingPrefsProvider;

    public Provider<DataStore<DatastoreHomepagePreferences>> providesHomepagePrefsDataStoreProvider;

    public Provider<OneTrustConsentBroker> providesOneTrustConsentBrokerProvider;

    public Provider<QualtricsPromptCriteria> providesQualtricsCriteriaProvider;

    public Provider<QualtricsRepository> providesQualtricsRepositoryProvider;

    public Provider<VersionManager> providesVersionManagerProvider;

    public Provider<MCPreference<VersionPrefs>> providesVersionPrefsProvider;

    public Provider<QualtricsPopupPresenter> qualtricsPopupPresenterProvider;

    public Provider<QualtricsSurveyBroker> qualtricsSurveyBrokerProvider;

    public Provider<SegmentAnalytics> segmentAnalyticsProvider;

    public final AppComponentImpl appComponentImpl = this;

    /**
     * Only six of the nine modules are kept as fields. AppDataModule, FlagModule and
     * AnalyticsModule are needed only while the initialize methods create factories, because no
     * accessor calls them directly.
     */
    public final AppModule appModule;

    public final FirebaseFunctionsModule firebaseFunctionsModule;

    public final AccountModule accountModule;

    public final AppUIModule appUIModule;

    public final ApiModule apiModule;

    public final BaseApiModule baseApiModule;

    /**
     * Stores the modules that the accessors call, then runs the four initialize stages. Each
     * create call receives a provider field's current value, so a field must be assigned before
     * any line that passes it on. This is why the stages must stay in this order.
     */
    public AppComponentImpl(AppModule appModuleParam, AppDataModule appDataModuleParam,
        AccountModule accountModuleParam, AppUIModule appUIModuleParam, ApiModule apiModuleParam,
        BaseApiModule baseApiModuleParam, FlagModule flagModuleParam,
        FirebaseFunctionsModule firebaseFunctionsModuleParam,
        AnalyticsModule analyticsModuleParam) {
      this.appModule = appModuleParam;
      this.firebaseFunctionsModule = firebaseFunctionsModuleParam;
      this.accountModule = accountModuleParam;
      this.appUIModule = appUIModuleParam;
      this.apiModule = apiModuleParam;
      this.baseApiModule = baseApiModuleParam;

      initialize(appModuleParam, appDataModuleParam, accountModuleParam, appUIModuleParam, apiModuleParam, baseApiModuleParam, flagModuleParam, firebaseFunctionsModuleParam, analyticsModuleParam);
      initialize2(appModuleParam, appDataModuleParam, accountModuleParam, appUIModuleParam, apiModuleParam, baseApiModuleParam, flagModuleParam, firebaseFunctionsModuleParam, analyticsModuleParam);
      initialize3(appModuleParam, appDataModuleParam, accountModuleParam, appUIModuleParam, apiModuleParam, baseApiModuleParam, flagModuleParam, firebaseFunctionsModuleParam, analyticsModuleParam);
      initialize4(appModuleParam, appDataModuleParam, accountModuleParam, appUIModuleParam, apiModuleParam, baseApiModuleParam, flagModuleParam, firebaseFunctionsModuleParam, analyticsModuleParam);

    }

    /**
     * Builds a new app-usage preference on each call from the shared Gson and RxSharedPreferences,
     * without going through provideAppUsageProvider. feedbackRepository() and
     * appStartEventHandler() use it.
     */
    public final MCPreference<AppUsage> mCPreferenceOfAppUsage() {
      return AppModule_ProvideAppUsageFactory.provideAppUsage(appModule, provideGsonProvider.get(), provideRxSharedPreferencesProvider.get());
    }

    /**
     * Creates a new view model on each call. The repository and the AndroidTimeProvider are new,
     * while FlagManager, McmAnalytics and DispatcherProvider are the shared memoized instances.
     */
    public final FeedbackViewModel feedbackViewModel() {
      return new FeedbackViewModel(feedbackRepository(), new AndroidTimeProvider(), provideFlagManagerProvider.get(), mcmAnalyticsProvider.get(), provideDispatcherProvider.get());
    }

    /**
     * Like mCPreferenceOfAppUsage(), it builds a new modal-usage preference on each call from the
     * shared Gson and shared preferences.
     */
    public final MCPreference<FeedbackModalUsage> mCPreferenceOfFeedbackModalUsage() {
      return AppModule_ProvideModalUsageFactory.provideModalUsage(appModule, provideGsonProvider.get(), provideRxSharedPreferencesProvider.get());
    }

    /**
     * Runs the BaseApiModule method again on each call with the shared VersionInterceptor.
     * okHttpClientBuilder() then passes the result to ApiModule for its own layer.
     */
    public final OkHttpClient.Builder baseOkHttpBuilderOkHttpClientBuilder() {
      return BaseApiModule_ProvideBaseOkHttpClientBuilderFactory.provideBaseOkHttpClientBuilder(baseApiModule, provideVersionInterceptorProvider.get());
    }

    /**
     * First stage: the app instance, shared preferences, Gson, the flag subsystem, version
     * preferences and account preferences. RxSharedPreferences and Gson come first because almost
     * every later preference binding takes them. FlagManager must follow its three processors and
     * the overrider, and the API environment and the Mailchimp SDK must follow FlagManager.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(final AppModule appModuleParam, final AppDataModule appDataModuleParam,
        final AccountModule accountModuleParam, final AppUIModule appUIModuleParam,
        final ApiModule apiModuleParam, final BaseApiModule baseApiModuleParam,
        final FlagModule flagModuleParam, final FirebaseFunctionsModule firebaseFunctionsModuleParam,
        final AnalyticsModule analyticsModuleParam) {
      // Every binding that needs the app instance reaches it through this one memoized provider,
      // so shared preferences and the VersionInterceptor get the same object.
      this.provideMCMAppProvider = DoubleCheck.provider(AppModule_ProvideMCMAppFactory.create(appModuleParam));
      this.provideRxSharedPreferencesProvider = DoubleCheck.provider(AppDataModule_ProvideRxSharedPreferencesFactory.create(appDataModuleParam, provideMCMAppProvider));
      this.provideGsonProvider = DoubleCheck.provider(AppDataModule_ProvideGsonFactory.create(appDataModuleParam));
      // The synchronizer reads the memoized RxSharedPreferences and Gson. DoubleCheck.provider
      // does not call get(), so neither is created by these lines; each is built on first demand.
      this.provideMailchimpFlagSychronizerProvider = DoubleCheck.provider(FlagModule_ProvideMailchimpFlagSychronizerFactory.create(flagModuleParam, provideRxSharedPreferencesProvider, provideGsonProvider));
      this.provideCurrentAccountProvider = DoubleCheck.provider(FlagModule_ProvideCurrentAccountFactory.create(flagModuleParam, provideRxSharedPreferencesProvider, provideGsonProvider));
      this.provideMailchimpFlagProcessorProvider = DoubleCheck.provider(FlagModule_ProvideMailchimpFlagProcessorFactory.create(flagModuleParam, provideCurrentAccountProvider, provideMailchimpFlagSychronizerProvider));
      this.provideFirebaseFlagProcessorProvider = DoubleCheck.provider(FlagModule_ProvideFirebaseFlagProcessorFactory.create(flagModuleParam, provideGsonProvider));
      this.provideLocalFlagProcessorProvider = DoubleCheck.provider(FlagModule_ProvideLocalFlagProcessorFactory.create(flagModuleParam, provideGsonProvider));
      this.provideFlagMediatorProvider = DoubleCheck.provider(FlagModule_ProvideFlagMediatorFactory.create(flagModuleParam, provideRxSharedPreferencesProvider, provideGsonProvider));
      // Passes providers rather than instances, so this line builds no processor. FlagManager
      // itself is built only the first time one of its consumers calls get().
      this.provideFlagManagerProvider = DoubleCheck.provider(FlagModule_ProvideFlagManagerFactory.create(flagModuleParam, provideMailchimpFlagProcessorProvider, provideFirebaseFlagProcessorProvider, provideLocalFlagProcessorProvider, provideFlagMediatorProvider, provideGsonProvider));
      // The API environment is derived from FlagManager, so it must be assigned after the line
      // above.
      this.provideMailchimpApiEnvironmentProvider = DoubleCheck.provider(FlagModule_ProvideMailchimpApiEnvironmentFactory.create(flagModuleParam, provideFlagManagerProvider));
      this.provideFirebaseRemoteConfigSynchronizerProvider = DoubleCheck.provider(FlagModule_ProvideFirebaseRemoteConfigSynchronizerFactory.create(flagModuleParam, provideRxSharedPreferencesProvider, provideGsonProvider));
      this.provideResourcesProvider = DoubleCheck.provider(AppModule_ProvideResourcesFactory.create(appModuleParam));
      this.providesGlobalAppPrefsProvider = DoubleCheck.provider(AppModule_ProvidesGlobalAppPrefsFactory.create(appModuleParam, provideGsonProvider, provideRxSharedPreferencesProvider));
      this.providesGlobalOnboardingPrefsProvider = DoubleCheck.provider(AppModule_ProvidesGlobalOnboardingPrefsFactory.create(appModuleParam, provideGsonProvider, provideRxSharedPreferencesProvider));
      this.providesVersionPrefsProvider = DoubleCheck.provider(AppModule_ProvidesVersionPrefsFactory.create(appModuleParam, provideGsonProvider, provideRxSharedPreferencesProvider));
      // Version manager, built from the version preference assigned on the previous line.
      // OnboardingManager and appStartEventHandler() later share it.
      this.providesVersionManagerProvider = DoubleCheck.provider(AppModule_ProvidesVersionManagerFactory.create(appModuleParam, providesVersionPrefsProvider));
      this.provideHttpLoggingInterceptorProvider = DoubleCheck.provider(ApiModule_ProvideHttpLoggingInterceptorFactory.create(apiModuleParam));
      this.provideMailchimpSdkProvider = DoubleCheck.provider(AppModule_ProvideMailchimpSdkFactory.create(appModuleParam, provideFlagManagerProvider));
      this.provideNavigatorProvider = DoubleCheck.provider(AppModule_ProvideNavigatorFactory.create(appModuleParam));
      this.provideCurrentApiKeyPrefsProvider = DoubleCheck.provider(AccountModule_ProvideCurrentApiKeyPrefsFactory.create(accountModuleParam, provideRxSharedPreferencesProvider));
      // The account list takes the current API key preference. That is why the preference provider
      // is assigned on the line above.
      this.provideAccountsProvider = DoubleCheck.provider(AccountModule_ProvideAccountsFactory.create(accountModuleParam, provideCurrentApiKeyPrefsProvider, provideRxSharedPreferencesProvider, provideGsonProvider));
      this.provideFirebasePrefsProvider = DoubleCheck.provider(AccountModule_ProvideFirebasePrefsFactory.create(accountModuleParam, provideGsonProvider, provideRxSharedPreferencesProvider));
      // Unlike its neighbours, this provider has no DoubleCheck, so the current account is
      // resolved again on every get(). AccountPrefsHelper and OnboardingManager receive this
      // provider.
      this.provideCurrentAccountProvider2 = AccountModule_ProvideCurrentAccountFactory.create(accountModuleParam, provideAccountsProvider, provideCurrentApiKeyPrefsProvider);
      // Context comes from FlagModule and is assigned last in this stage. initialize2 is the first
      // stage to hand it to other factories.
      this.provideContextProvider = DoubleCheck.provider(FlagModule_ProvideContextFactory.create(flagModuleParam));
    }

    /**
     * Second stage: dispatchers, the token cache and session data, AccountPrefsHelper, network
     * base values, onboarding, the analytics chain and the Qualtrics survey pieces. It relies on
     * the Context, account, flag and version providers set in initialize.
     */
    @SuppressWarnings("unchecked")
    public final void initialize2(final AppModule appModuleParam, final AppDataModule appDataModuleParam,
        final AccountModule accountModuleParam, final AppUIModule appUIModuleParam,
        final ApiModule apiModuleParam, final BaseApiModule baseApiModuleParam,
        final FlagModule flagModuleParam, final FirebaseFunctionsModule firebaseFunctionsModuleParam,
        final AnalyticsModule analyticsModuleParam) {
      this.provideDispatcherProvider = DoubleCheck.provider(AppModule_ProvideDispatcherProviderFactory.create(appModuleParam));
      // The token cache depends on the dispatcher provider assigned just above, so the two lines
      // cannot swap.
      this.provideXApiTokenCacheProvider = DoubleCheck.provider(AppModule_ProvideXApiTokenCacheFactory.create(appModuleParam, provideDispatcherProvider));
      this.provideAccountSessionDataManagerProvider = DoubleCheck.provider(AccountModule_ProvideAccountSessionDataManagerFactory.create(accountModuleParam, provideContextProvider, provideXApiTokenCacheProvider));
      // Unscoped, so each get() runs the module method again with the shared Context. The same
      // holds for the widget preference on the next line.
      this.provideAppShortcutManagerProvider = AppModule_ProvideAppShortcutManagerFactory.create(appModuleParam, provideContextProvider);
      this.provideWidgetAccountsProvider = AccountModule_ProvideWidgetAccountsFactory.create(accountModuleParam, provideRxSharedPreferencesProvider, provideGsonProvider);
      this.provideFirebaseInstanceHelperProvider = DoubleCheck.provider(AppModule_ProvideFirebaseInstanceHelperFactory.create(appModuleParam));
      // Needs seven bindings. The last four (session data, shortcuts, widget preferences and the
      // Firebase instance helper) are assigned in this stage, so this line cannot move to
      // initialize.
      this.accountPrefsHelperProvider = DoubleCheck.provider(AccountPrefsHelper_Factory.create(provideAccountsProvider, provideCurrentAccountProvider2, provideCurrentApiKeyPrefsProvider, provideAccountSessionDataManagerProvider, provideAppShortcutManagerProvider, provideWidgetAccountsProvider, provideFirebaseInstanceHelperProvider));
      this.provideLocaleProvider = DoubleCheck.provider(AppUIModule_ProvideLocaleFactory.create(appUIModuleParam));
      this.provideVersionInterceptorProvider = DoubleCheck.provider(ApiModule_ProvideVersionInterceptorFactory.create(apiModuleParam, provideMCMAppProvider));
      this.providesAccessBaseUrlProvider = DoubleCheck.provider(ApiModule_ProvidesAccessBaseUrlFactory.create(apiModuleParam));
      this.providesApiBaseUrlProvider = DoubleCheck.provider(ApiModule_ProvidesApiBaseUrlFactory.create(apiModuleParam));
      this.provideOnboardingManagerProvider = DoubleCheck.provider(AccountModule_ProvideOnboardingManagerFactory.create(accountModuleParam, providesVersionManagerProvider, providesGlobalOnboardingPrefsProvider, provideCurrentAccountProvider2, provideFlagManagerProvider));
      // Start of the analytics chain. Segment feeds McmEcsEventing, and McmEcsEventing, together
      // with Context and FlagManager, feeds both the fallback and the remote eventing bindings.
      // None of these is memoized by itself.
      this.segmentAnalyticsProvider = AnalyticsModule_SegmentAnalyticsFactory.create(analyticsModuleParam);
      this.mcmEcsEventingProvider = McmEcsEventing_Factory.create(segmentAnalyticsProvider);
      this.provideFallbackAndroidEventingProvider = AnalyticsModule_ProvideFallbackAndroidEventingFactory.create(analyticsModuleParam, provideContextProvider, mcmEcsEventingProvider, provideFlagManagerProvider);
      this.provideRemoteAndroidEventingProvider = AnalyticsModule_ProvideRemoteAndroidEventingFactory.create(analyticsModuleParam, provideContextProvider, mcmEcsEventingProvider, provideFlagManagerProvider);
      this.firebaseAnalyticsProvider = AnalyticsModule_FirebaseAnalyticsFactory.create(analyticsModuleParam, provideContextProvider);
      // DefaultMcmAnalytics combines Context, both eventing paths and Firebase Analytics.
      this.defaultMcmAnalyticsProvider = DefaultMcmAnalytics_Factory.create(provideContextProvider, provideFallbackAndroidEventingProvider, provideRemoteAndroidEventingProvider, firebaseAnalyticsProvider);
      // Wrapping in DoubleCheck means the McmAnalytics built from DefaultMcmAnalytics is created
      // at the first get() and shared by every later consumer, including each feedback view model.
      this.mcmAnalyticsProvider = DoubleCheck.provider(AnalyticsModule_McmAnalyticsFactory.create(analyticsModuleParam, defaultMcmAnalyticsProvider));
      this.provideContactImportManagerProvider = DoubleCheck.provider(AppModule_ProvideContactImportManagerFactory.create(appModuleParam, provideFlagManagerProvider));
      // Unscoped app-usage provider. The Qualtrics repository below uses it, and so does the
      // feedback repository in initialize3.
      this.provideAppUsageProvider = AppModule_ProvideAppUsageFactory.create(appModuleParam, provideGsonProvider, provideRxSharedPreferencesProvider);
      this.providesQualtricsRepositoryProvider = DoubleCheck.provider(AppModule_ProvidesQualtricsRepositoryFactory.create(appModuleParam, provideAppUsageProvider));
      this.providesEditorCESDataStoreProvider = DoubleCheck.provider(AppModule_ProvidesEditorCESDataStoreFactory.create(appModuleParam, provideContextProvider));
      // Unscoped, but its DataStore provider is memoized, so every repository built from it
      // receives the same DataStore.
      this.editorCESSurveyPreferencesRepositoryProvider = EditorCESSurveyPreferencesRepository_Factory.create(providesEditorCESDataStoreProvider);
      // The Qualtrics broker needs the Qualtrics repository and the CES preferences repository
      // assigned on the lines above, plus Context and flags.
      this.qualtricsSurveyBrokerProvider = DoubleCheck.provider(AppModule_QualtricsSurveyBrokerFactory.create(appModuleParam, provideContextProvider, provideFlagManagerProvider, providesQualtricsRepositoryProvider, editorCESSurveyPreferencesRepositoryProvider));
    }

    /**
     * Third stage: consent and survey criteria, the network chain for Firebase functions, the
     * app-start and home popup lists, and the PopupManager that receives both lists.
     */
    @SuppressWarnings("unchecked")
    public final void initialize3(final AppModule appModuleParam, final AppDataModule appDataModuleParam,
        final AccountModule accountModuleParam, final AppUIModule appUIModuleParam,
        final ApiModule apiModuleParam, final BaseApiModule baseApiModuleParam,
        final FlagModule flagModuleParam, final FirebaseFunctionsModule firebaseFunctionsModuleParam,
        final AnalyticsModule analyticsModuleParam) {
      this.providesOneTrustConsentBrokerProvider = DoubleCheck.provider(AppModule_ProvidesOneTrustConsentBrokerFactory.create(appModuleParam, provideContextProvider));
      // AndroidTimeProvider_Factory.create() takes no arguments, so the time provider has no
      // dependencies. The criteria also need the OneTrust broker assigned on the line above.
      this.providesQualtricsCriteriaProvider = DoubleCheck.provider(AppModule_ProvidesQualtricsCriteriaFactory.create(appModuleParam, providesQualtricsRepositoryProvider, provideFlagManagerProvider, AndroidTimeProvider_Factory.create(), qualtricsSurveyBrokerProvider, providesOneTrustConsentBrokerProvider));
      this.provideOtherModulePopupPresentersProvider = AppModule_ProvideOtherModulePopupPresentersFactory.create(appModuleParam);
      // Start of the network chain. The base OkHttp builder with the version interceptor feeds
      // ApiModule's builder. That builder, the logging interceptor and a Retrofit builder on the
      // shared Gson then produce the Firebase functions web service. No step is memoized.
      this.provideBaseOkHttpClientBuilderProvider = BaseApiModule_ProvideBaseOkHttpClientBuilderFactory.create(baseApiModuleParam, provideVersionInterceptorProvider);
      this.provideOkHttpClientBuilderProvider = ApiModule_ProvideOkHttpClientBuilderFactory.create(apiModuleParam, provideBaseOkHttpClientBuilderProvider);
      this.provideRetrofitBuilderProvider = BaseApiModule_ProvideRetrofitBuilderFactory.create(baseApiModuleParam, provideGsonProvider);
      this.providesFirebaseWebServiceProvider = FirebaseFunctionsModule_ProvidesFirebaseWebServiceFactory.create(firebaseFunctionsModuleParam, provideOkHttpClientBuilderProvider, provideHttpLoggingInterceptorProvider, provideRetrofitBuilderProvider);
      this.firebaseFunctionsRepositoryProvider = FirebaseFunctionsRepository_Factory.create(providesFirebaseWebServiceProvider);
      // Force-upgrade criteria combine the Firebase functions repository with dispatchers and
      // flags. Together with onboarding, they are the criteria passed to the app-start list.
      this.forceUpgradeCriteriaProvider = ForceUpgradeCriteria_Factory.create(provideDispatcherProvider, firebaseFunctionsRepositoryProvider, provideFlagManagerProvider);
      this.onBoardingCriteriaProvider = OnBoardingCriteria_Factory.create(accountPrefsHelperProvider, providesGlobalAppPrefsProvider);
      // The app-start list takes the other-module presenters plus the force-upgrade and onboarding
      // criteria. Its inputs all come from this stage, apart from AccountPrefsHelper and the
      // global preferences set earlier.
      this.provideAppStartPopupsProvider = AppModule_ProvideAppStartPopupsFactory.create(appModuleParam, provideOtherModulePopupPresentersProvider, forceUpgradeCriteriaProvider, onBoardingCriteriaProvider);
      this.provideNotificationPermissionCriteriaProvider = AppModule_ProvideNotificationPermissionCriteriaFactory.create(appModuleParam, providesGlobalAppPrefsProvider);
      this.notificationPermissionPopupPresenterProvider = NotificationPermissionPopupPresenter_Factory.create(providesGlobalAppPrefsProvider, provideFlagManagerProvider);
      this.featurePromoCriteriaProvider = FeaturePromoCriteria_Factory.create(provideFlagManagerProvider);
      this.provideModalUsageProvider = AppModule_ProvideModalUsageFactory.create(appModuleParam, provideGsonProvider, provideRxSharedPreferencesProvider);
      // The feedback repository combines the app-usage and modal-usage preferences. Both are
      // unscoped, so each get() wraps newly built preference objects.
      this.provideFeedbackRepositoryProvider = AppModule_ProvideFeedbackRepositoryFactory.create(appModuleParam, provideAppUsageProvider, provideModalUsageProvider);
      this.feedbackViewModelProvider = FeedbackViewModel_Factory.create(provideFeedbackRepositoryProvider, AndroidTimeProvider_Factory.create(), provideFlagManagerProvider, mcmAnalyticsProvider, provideDispatcherProvider);
      // Feedback criteria wrap the unscoped view model provider, so this popup path never shares a
      // view model with feedbackPromptCriteria().
      this.feedbackPromptCriteriaProvider = FeedbackPromptCriteria_Factory.create(feedbackViewModelProvider);
      this.oneTrustPromptCriteriaProvider = OneTrustPromptCriteria_Factory.create(providesOneTrustConsentBrokerProvider);
      this.oneTrustPopupPresenterProvider = OneTrustPopupPresenter_Factory.create(providesOneTrustConsentBrokerProvider);
      this.qualtricsPopupPresenterProvider = QualtricsPopupPresenter_Factory.create(qualtricsSurveyBrokerProvider);
      // The home list arguments come in criteria and presenter pairs, in this order: notification
      // permission, feature promo, feedback, OneTrust and Qualtrics. The feature-promo and
      // feedback presenters come from argument-free factories. Adding a home popup means adding
      // both providers here, in the positions the module method expects.
      this.provideHomePopupsProvider = AppModule_ProvideHomePopupsFactory.create(appModuleParam, provideNotificationPermissionCriteriaProvider, notificationPermissionPopupPresenterProvider, featurePromoCriteriaProvider, FeaturePromoPopupPresenter_Factory.create(), feedbackPromptCriteriaProvider, FeedbackPopupPresenter_Factory.create(), oneTrustPromptCriteriaProvider, oneTrustPopupPresenterProvider, providesQualtricsCriteriaProvider, qualtricsPopupPresenterProvider);
      // Memoized, so one PopupManager per component holds both list providers and the dispatcher
      // provider.
      this.providePopupManagerProvider = DoubleCheck.provider(AppModule_ProvidePopupManagerFactory.create(appModuleParam, provideAppStartPopupsProvider, provideHomePopupsProvider, provideDispatcherProvider));
      this.providesHomepagePrefsDataStoreProvider = DoubleCheck.provider(AppModule_ProvidesHomepagePrefsDataStoreFactory.create(appModuleParam, provideContextProvider));
      // The Intuit environment is assigned here because initialize4's identity manager depends on
      // it.
      this.provideIntuitEnvironmentProvider = DoubleCheck.provider(AppModule_ProvideIntuitEnvironmentFactory.create(appModuleParam));
    }

    /**
     * Last stage: the identity manager, which needs the Intuit environment from initialize3, and
     * the access API key, which needs only ApiModule.
     */
    @SuppressWarnings("unchecked")
    public final void initialize4(final AppModule appModuleParam, final AppDataModule appDataModuleParam,
        final AccountModule accountModuleParam, final AppUIModule appUIModuleParam,
        final ApiModule apiModuleParam, final BaseApiModule baseApiModuleParam,
        final FlagModule flagModuleParam, final FirebaseFunctionsModule firebaseFunctionsModuleParam,
        final AnalyticsModule analyticsModuleParam) {
      this.provideIdentityManagerProvider = DoubleCheck.provider(AppModule_ProvideIdentityManagerFactory.create(appModuleParam, provideIntuitEnvironmentProvider));
      this.provideAccessApiKeyProvider = DoubleCheck.provider(ApiModule_ProvideAccessApiKeyFactory.create(apiModuleParam));
    }

    /**
     * Returns the memoized app instance, the same object used for preferences and the version
     * interceptor.
     */
    @Override
    public MCMApp app() {
      return provideMCMAppProvider.get();
    }

    @Override
    public MailchimpFlagSynchronizer mailchimpFlagSynchronizer() {
      return provideMailchimpFlagSychronizerProvider.get();
    }

    @Override
    public FlagManager flagManager() {
      return provideFlagManagerProvider.get();
    }

    /**
     * Returns the environment derived from FlagManager. The first call also builds FlagManager if
     * nothing has yet.
     */
    @Override
    public MailchimpApiEnvironment mailchimpApiEnvironment() {
      return provideMailchimpApiEnvironmentProvider.get();
    }

    @Override
    public FirebaseRemoteConfigSynchronizer firebaseRemoteConfigSynchronizer() {
      return provideFirebaseRemoteConfigSynchronizerProvider.get();
    }

    @Override
    public Resources resources() {
      return provideResourcesProvider.get();
    }

    @Override
    public MCPreference<GlobalAppPrefs> globalAppPrefs() {
      return providesGlobalAppPrefsProvider.get();
    }

    /**
     * Builds a new web service on each call from new OkHttp and Retrofit builders (via
     * okHttpClientBuilder() and retrofitBuilder()) and the shared logging interceptor. It does not
     * go through providesFirebaseWebServiceProvider.
     */
    @Override
    public FirebaseFunctionsWebService firebaseFunctionsWebService() {
      return FirebaseFunctionsModule_ProvidesFirebaseWebServiceFactory.providesFirebaseWebService(firebaseFunctionsModule, okHttpClientBuilder(), provideHttpLoggingInterceptorProvider.get(), retrofitBuilder());
    }

    @Override
    public Mailchimp mailchimpSdk() {
      return provideMailchimpSdkProvider.get();
    }

    @Override
    public FeatureNavigator featureNavigator() {
      return provideNavigatorProvider.get();
    }

    @Override
    public Gson gson() {
      return provideGsonProvider.get();
    }

    @Override
    public RxSharedPreferences rxSharePreferences() {
      return provideRxSharedPreferencesProvider.get();
    }

    @Override
    public IntuitIdentityManager intuitIdentityManager() {
      return provideIdentityManagerProvider.get();
    }

    @Override
    public IntuitEnvironment intuitEnvironment() {
      return provideIntuitEnvironmentProvider.get();
    }

    /**
     * Computes the account on each call from the shared accounts and current API key preferences,
     * the same inputs as provideCurrentAccountProvider2. role(), authRedirectBaseUrl(),
     * accountAppPrefs(), currentUserFeaturePolicies() and incomingAccountHelper() all call it, so
     * none of them caches an account.
     */
    @Override
    public MCMAccount currentAccount() {
      return AccountModule_ProvideCurrentAccountFactory.provideCurrentAccount(accountModule, provideAccountsProvider.get(), provideCurrentApiKeyPrefsProvider.get());
    }

    @Override
    public MCPreference<String> currentApiKeyPrefs() {
      return provideCurrentApiKeyPrefsProvider.get();
    }

    /**
     * Calls the module directly with the shared preferences. checkNotNullFromProvides throws a
     * NullPointerException if the module returns null.
     */
    @Override
    public MCPreference<String> rebirthDestinationPref() {
      return Preconditions.checkNotNullFromProvides(accountModule.provideRebirthDestinationPref(provideRxSharedPreferencesProvider.get()));
    }

    @Override
    public MCPreference<List<MCMAccount>> accounts() {
      return provideAccountsProvider.get();
    }

    /**
     * Helper for widgetPrefsHelper(). It runs the module method on each call with the shared
     * preferences and Gson, the same inputs as provideWidgetAccountsProvider.
     */
    public MCPreference<WidgetPrefs> widgetPrefs() {
      return AccountModule_ProvideWidgetAccountsFactory.provideWidgetAccounts(accountModule, provideRxSharedPreferencesProvider.get(), provideGsonProvider.get());
    }

    @Override
    public MCPreference<FirebasePrefs> firebasePrefs() {
      return provideFirebasePrefsProvider.get();
    }

    /**
     * The role is derived from a freshly computed current account on every call.
     */
    @Override
    public Role role() {
      return AccountModule_ProvidesRoleFactory.providesRole(accountModule, currentAccount());
    }

    @Override
    public WidgetPrefsHelper widgetPrefsHelper() {
      // Wraps a newly built widget preference on each call.
      return AccountModule_ProvidesWidgetPrefsHelperFactory.providesWidgetPrefsHelper(accountModule, widgetPrefs());
    }

    @Override
    public AccountPrefsHelper accountPrefsHelper() {
      return accountPrefsHelperProvider.get();
    }

    /**
     * Builds a new helper on each call from the shared accounts preference and a freshly computed
     * current account.
     */
    @Override
    public IncomingAccountHelper incomingAccountHelper() {
      return new IncomingAccountHelper(provideAccountsProvider.get(), currentAccount());
    }

    @Override
    public AccountSessionDataManager sessionDataManager() {
      return provideAccountSessionDataManagerProvider.get();
    }

    @Override
    public CustomTabsManager customTabsManager() {
      // Calls AppUIModule with no inputs on each call. dateFormatter() does the same.
      return AppUIModule_ProvideCustomTabsManagerFactory.provideCustomTabsManager(appUIModule);
    }

    @Override
    public NumberFormatter numberFormatter() {
      // Combines the memoized Locale with a formatter built on each call. chartFormatter() does
      // the same for truncated numbers.
      return AppUIModule_ProvideNumberFormatterFactory.provideNumberFormatter(appUIModule, provideLocaleProvider.get());
    }

    @Override
    public NumberTruncationFormatter chartFormatter() {
      return AppUIModule_ProvideNumberTruncationFormatterFactory.provideNumberTruncationFormatter(appUIModule, provideLocaleProvider.get());
    }

    @Override
    public DateFormatter dateFormatter() {
      return AppUIModule_ProvideDateFormatterFactory.provideDateFormatter(appUIModule);
    }

    @Override
    public OkHttpClient.Builder okHttpClientBuilder() {
      // ApiModule receives the new base builder from baseOkHttpBuilderOkHttpClientBuilder(), so
      // each call starts from a builder that already has the version interceptor.
      return ApiModule_ProvideOkHttpClientBuilderFactory.provideOkHttpClientBuilder(apiModule, baseOkHttpBuilderOkHttpClientBuilder());
    }

    @Override
    public Retrofit.Builder retrofitBuilder() {
      // Runs the BaseApiModule method on each call with the shared Gson.
      return BaseApiModule_ProvideRetrofitBuilderFactory.provideRetrofitBuilder(baseApiModule, provideGsonProvider.get());
    }

    @Override
    public FirebaseInstanceHelper firebaseInstanceHelper() {
      return provideFirebaseInstanceHelperProvider.get();
    }

    @Override
    public String accessBaseUrl() {
      return providesAccessBaseUrlProvider.get();
    }

    @Override
    public HttpLoggingInterceptor provideHttpLoggingInterceptor() {
      return provideHttpLoggingInterceptorProvider.get();
    }

    @Override
    public String apiBaseUrl() {
      return providesApiBaseUrlProvider.get();
    }

    @Override
    public String authRedirectBaseUrl() {
      // The redirect base URL depends on the current account computed at call time.
      return ApiModule_ProvidesAuthRedirectBaseUrlFactory.providesAuthRedirectBaseUrl(apiModule, currentAccount());
    }

    @Override
    public MCPreference<AccountAppPrefs> accountAppPrefs() {
      // Account-specific preferences, built from the current account, Gson and shared preferences
      // on every call.
      return AccountModule_ProvidesAccountAppPrefsFactory.providesAccountAppPrefs(accountModule, currentAccount(), provideGsonProvider.get(), provideRxSharedPreferencesProvider.get());
    }

    @Override
    public OnboardingManager onboardingManager() {
      return provideOnboardingManagerProvider.get();
    }

    @Override
    public FeedbackPromptCriteria feedbackPromptCriteria() {
      // Wraps a new view model from feedbackViewModel(). This instance is separate from the one
      // behind feedbackPromptCriteriaProvider used in the home popup list.
      return new FeedbackPromptCriteria(feedbackViewModel());
    }

    @Override
    public AppShortcutManager appShortcutManager() {
      // Runs the module method on each call with the memoized Context, the same inputs as
      // provideAppShortcutManagerProvider.
      return AppModule_ProvideAppShortcutManagerFactory.provideAppShortcutManager(appModule, provideContextProvider.get());
    }

    @Override
    public FeedbackRepository feedbackRepository() {
      // Builds the repository from newly built app-usage and modal-usage preferences on each call.
      return AppModule_ProvideFeedbackRepositoryFactory.provideFeedbackRepository(appModule, mCPreferenceOfAppUsage(), mCPreferenceOfFeedbackModalUsage());
    }

    @Override
    public ContactImportManager contactImportManager() {
      return provideContactImportManagerProvider.get();
    }

    @Override
    public DispatcherProvider dispatcherProvider() {
      return provideDispatcherProvider.get();
    }

    @Override
    public QualtricsSurveyBroker qualtricsSurveyBroker() {
      return qualtricsSurveyBrokerProvider.get();
    }

    @Override
    public OneTrustConsentBroker oneTrustConsentBroker() {
      return providesOneTrustConsentBrokerProvider.get();
    }

    @Override
    public PopupManager popupManager() {
      return providePopupManagerProvider.get();
    }

    @Override
    public AppStartEventHandler appStartEventHandler() {
      // Creates a handler on each call from a new app-usage preference and time provider. The
      // VersionManager is the shared memoized instance.
      return new AppStartEventHandler(mCPreferenceOfAppUsage(), new AndroidTimeProvider(), providesVersionManagerProvider.get());
    }

    @Override
    public DataStore<DatastoreHomepagePreferences> homepageDatastorePreferences() {
      return providesHomepagePrefsDataStoreProvider.get();
    }

    @Override
    public UserPlanFeaturePolicies currentUserFeaturePolicies() {
      // Plan policies are derived from the current account computed at this call.
      return AccountModule_ProvideUserPlanFeaturePoliciesFactory.provideUserPlanFeaturePolicies(accountModule, currentAccount());
    }

    @Override
    public ObjectCache<String, XApiToken> xApiTokenCache() {
      return provideXApiTokenCacheProvider.get();
    }

    @Override
    public String accessApiKey() {
      return provideAccessApiKeyProvider.get();
    }

    @Override
    public CurrentAccountRepository currentAccountRepository() {
      // Returns FlagModule's memoized repository, not the MCMAccount that currentAccount()
      // returns.
      return provideCurrentAccountProvider.get();
    }

    @Override
    public McmAnalytics mcmAnalytics() {
      return mcmAnalyticsProvider.get();
    }

    @Override
    public EditorCESSurveyPreferencesRepository editorCESSurveyPreferencesRepository() {
      // Creates a new repository on each call around the memoized DataStore, the same DataStore
      // the Qualtrics broker's repository receives.
      return new EditorCESSurveyPreferencesRepository(providesEditorCESDataStoreProvider.get());
    }
  }
}
