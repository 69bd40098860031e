/*
 * Assembles a Dagger object graph for a logged-in session. A builder collects three modules and a
 * required AppComponent. The implementation then wires providers for the API v3 HTTP stack, the
 * XApi token repository and the CDP revenue repository. Most accessors pass straight through to
 * AppComponent and throw if it returns null; the network-facing accessors read from providers set
 * up in initialize and initialize2. Providers wrapped in DoubleCheck create their object on the
 * first get and return that same object afterwards, so each LoggedInComponentImpl holds its own
 * clients, services and repositories. The constructor runs initialize before initialize2 so that
 * providers are assigned in dependency order.
 */
package com.meltetec.android.mcm;

import android.content.res.Resources;

import androidx.datastore.core.DataStore;

import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.google.gson.Gson;
import com.meltetec.android.mcm.account.AccountAppPrefs;
import com.meltetec.android.mcm.account.AccountAuthHelper;
import com.meltetec.android.mcm.account.AccountAuthHelper_Factory;
import com.meltetec.android.mcm.account.AccountPrefsHelper;
import com.meltetec.android.mcm.account.AccountSessionDataManager;
import com.meltetec.android.mcm.account.IncomingAccountHelper;
import com.meltetec.android.mcm.account.UserPlanFeaturePolicies;
import com.meltetec.android.mcm.api.ApiV3AuthInterceptor;
import com.meltetec.android.mcm.api.ApiV3AuthInterceptor_Factory;
import com.meltetec.android.mcm.api.ApiV3KotlinWebService;
import com.meltetec.android.mcm.api.ApiV3ServiceModule;
import com.meltetec.android.mcm.api.ApiV3ServiceModule_BindUnauthorizedInterceptorListenerFactory;
import com.meltetec.android.mcm.api.ApiV3ServiceModule_ProvideAnomalyDetectionServiceFactory;
import com.meltetec.android.mcm.api.ApiV3ServiceModule_ProvideApiV3KotlinWebServiceFactory;
import com.meltetec.android.mcm.api.ApiV3ServiceModule_ProvideApiV3WebServiceFactory;
import com.meltetec.android.mcm.api.ApiV3ServiceModule_ProvideAutolyseHttpClientFactory;
import com.meltetec.android.mcm.api.ApiV3ServiceModule_ProvidesApiV3OkHttpClientFactory;
import com.meltetec.android.mcm.api.ApiV3WebService;
import com.meltetec.android.mcm.api.CdpApiModule;
import com.meltetec.android.mcm.api.CdpApiModule_ProvideCdpApiServerUrlFactory;
import com.meltetec.android.mcm.api.CdpApiModule_ProvideCdpEnabledCacheFactory;
import com.meltetec.android.mcm.api.CdpApiModule_ProvideCdpRepositoryFactory;
import com.meltetec.android.mcm.api.CdpApolloClient;
import com.meltetec.android.mcm.api.CdpApolloClient_Factory;
import com.meltetec.android.mcm.api.DispatcherProvider;
import com.meltetec.android.mcm.api.FirebaseFunctionsWebService;
import com.meltetec.android.mcm.api.MCMUnauthorizedInterceptorListener;
import com.meltetec.android.mcm.api.MCMUnauthorizedInterceptorListener_Factory;
import com.meltetec.android.mcm.api.MailchimpApiEnvironment;
import com.meltetec.android.mcm.api.UnauthorizedInterceptor;
import com.meltetec.android.mcm.api.UnauthorizedInterceptorListener;
import com.meltetec.android.mcm.api.UnauthorizedInterceptor_Factory;
import com.meltetec.android.mcm.api.XApiModule;
import com.meltetec.android.mcm.api.XApiModule_ProvideXApiConsumerIdFactory;
import com.meltetec.android.mcm.api.XApiModule_ProvideXApiEnvFactory;
import com.meltetec.android.mcm.api.XApiModule_ProvideXApiRepositoryFactory;
import com.meltetec.android.mcm.api.XApiModule_ProvideXApiServiceFactory;
import com.meltetec.android.mcm.api.repository.CdpRevenueMetricsRepository;
import com.meltetec.android.mcm.api.repository.XApiTokenRepository;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.api.value.Role;
import com.meltetec.android.mcm.cache.InMemoryCachedItem;
import com.meltetec.android.mcm.core.DateFormatter;
import com.meltetec.android.mcm.core.NumberFormatter;
import com.meltetec.android.mcm.core.NumberTruncationFormatter;
import com.meltetec.android.mcm.data.CurrentAccountRepository;
import com.meltetec.android.mcm.data.EmailReportRepository;
import com.meltetec.android.mcm.data.NetworkEmailReportRepository;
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
import com.meltetec.android.mcm.widgets.WidgetPrefsHelper;
import com.meltetec.autolyse.AutolyseHttpClient;
import com.meltetec.sdk.main.Mailchimp;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.List;

import mailchimp.reporting.anomaly_detection.v1.AnomalyDetectionReportService;
import mailchimp.xapi.v1.Env;
import mailchimp.xapi.v1.XAPIService;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Holds only the static builder entry point; the private constructor keeps it from being
 * instantiated outside this class.
 */
public final class DaggerLoggedInComponent {
  private DaggerLoggedInComponent() {
  }

  /**
   * Returns a fresh Builder on each call, so two callers never share module or AppComponent
   * settings.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Optional module; if it is still null when build runs, a new default ApiV3ServiceModule is
     * used.
     */
    public ApiV3ServiceModule apiV3ServiceModule;

    /**
     * Replaced by a new XApiModule in build when still null at that point.
     */
    public XApiModule xApiModule;

    /**
     * Replaced by a new CdpApiModule in build when still null at that point.
     */
    public CdpApiModule cdpApiModule;

    /**
     * The one required input; build throws if it is unset, because every delegating provider and
     * pass-through accessor reads from it.
     */
    public AppComponent appComponent;

    private Builder() {
    }

    /**
     * Passing null throws a NullPointerException here, instead of silently falling back to the
     * default module in build.
     */
    public Builder apiV3ServiceModule(ApiV3ServiceModule apiV3ServiceModule) {
      this.apiV3ServiceModule = Preconditions.checkNotNull(apiV3ServiceModule);
      return this;
    }

    /**
     * Null is rejected here with a NullPointerException; never calling this makes build throw an
     * IllegalStateException instead.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Fills in default modules for any left null, checks that AppComponent is set, then constructs
     * the implementation, whose constructor wires every provider field. Example:
     * builder().appComponent(app).build() yields a component that uses new ApiV3ServiceModule,
     * XApiModule and CdpApiModule instances.
     */
    public LoggedInComponent build() {
      if (apiV3ServiceModule == null) {
        this.apiV3ServiceModule = new ApiV3ServiceModule();
      }
      if (xApiModule == null) {
        this.xApiModule = new XApiModule();
      }
      if (cdpApiModule == null) {
        this.cdpApiModule = new CdpApiModule();
      }
      // Throws an IllegalStateException naming AppComponent if it was never supplied; the modules
      // need no check because they were defaulted above.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new LoggedInComponentImpl(apiV3ServiceModule, xApiModule, cdpApiModule, appComponent);
    }
  }

  /**
   * Holds the provider fields for one logged-in graph. Building another component creates another
   * set of cached clients, web services and repositories rather than reusing these.
   */
  public static final class LoggedInComponentImpl implements LoggedInComponent {
    /**
     * Parent graph that supplies app-wide objects. The pass-through accessors read it, and each
     * nested delegating provider captures it.
     */
    public final AppComponent appComponent;

    public final LoggedInComponentImpl loggedInComponentImpl = this;

    /**
     * Each provider field is null until initialize or initialize2 assigns it. DoubleCheck-wrapped
     * providers return one shared instance per component, while the nested delegating providers
     * query appComponent again on every get.
     */
    public Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

    public Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptorProvider;

    /**
     * Each get asks appComponent.currentAccount anew. This provider feeds the auth interceptor,
     * both web services, the Autolyse client and the XApi repository.
     */
    public Provider<MCMAccount> currentAccountProvider;

    public Provider<MailchimpApiEnvironment> mailchimpApiEnvironmentProvider;

    public Provider<ApiV3AuthInterceptor> apiV3AuthInterceptorProvider;

    public Provider<Gson> gsonProvider;

    public Provider<AccountPrefsHelper> accountPrefsHelperProvider;

    public Provider<MCMApp> appProvider;

    public Provider<MCMUnauthorizedInterceptorListener> mCMUnauthorizedInterceptorListenerProvider;

    public Provider<UnauthorizedInterceptorListener> bindUnauthorizedInterceptorListenerProvider;

    public Provider<UnauthorizedInterceptor> unauthorizedInterceptorProvider;

    /**
     * Single cached OkHttpClient for API v3 calls, assembled from the shared builder, the logging
     * interceptor, the auth and unauthorized interceptors and the API environment.
     */
    public Provider<OkHttpClient> providesApiV3OkHttpClientProvider;

    public Provider<Retrofit.Builder> retrofitBuilderProvider;

    /**
     * Three String providers exist: base URL, XApi consumer id and CDP server URL. Only the field
     * tells them apart, so passing the wrong one to a factory would still compile.
     */
    public Provider<String> apiBaseUrlProvider;

    public Provider<ApiV3WebService> provideApiV3WebServiceProvider;

    public Provider<ApiV3KotlinWebService> provideApiV3KotlinWebServiceProvider;

    public Provider<AutolyseHttpClient> provideAutolyseHttpClientProvider;

    public Provider<AccountAuthHelper> accountAuthHelperProvider;

    public Provider<AnomalyDetectionReportService> provideAnomalyDetectionServiceProvider;

    public Provider<XAPIService> provideXApiServiceProvider;

    /**
     * Fetched through appComponent on each get, so it is the same cache that the xApiTokenCache
     * accessor returns.
     */
    public Provider<ObjectCache<String, XApiToken>> xApiTokenCacheProvider;

    public Provider<DispatcherProvider> dispatcherProvider;

    public Provider<String> provideXApiConsumerIdProvider;

    public Provider<IntuitEnvironment> intuitEnvironmentProvider;

    public Provider<Env> provideXApiEnvProvider;

    public Provider<XApiTokenRepository> provideXApiRepositoryProvider;

    public Provider<String> provideCdpApiServerUrlProvider;

    /**
     * Not wrapped in DoubleCheck, so each get builds a new CdpApolloClient. The only consumer
     * wired here is the cached CDP repository provider.
     */
    public Provider<CdpApolloClient> cdpApolloClientProvider;

    public Provider<InMemoryCachedItem<Boolean>> provideCdpEnabledCacheProvider;

    public Provider<CdpRevenueMetricsRepository> provideCdpRepositoryProvider;

    /**
     * Stores appComponent first, because the accessors and delegating providers depend on it, then
     * wires providers in two passes. initialize must run before initialize2: the XApi repository
     * and CDP providers read fields set in the first pass, and running the passes in the other
     * order would hand null providers to their factories.
     */
    public LoggedInComponentImpl(ApiV3ServiceModule apiV3ServiceModuleParam,
        XApiModule xApiModuleParam, CdpApiModule cdpApiModuleParam,
        AppComponent appComponentParam) {

      this.appComponent = appComponentParam;
      initialize(apiV3ServiceModuleParam, xApiModuleParam, cdpApiModuleParam, appComponentParam);
      initialize2(apiV3ServiceModuleParam, xApiModuleParam, cdpApiModuleParam, appComponentParam);

    }

    /**
     * Builds a new repository on every call. The Kotlin web service passed into it is the single
     * cached instance of this component.
     */
    public final NetworkEmailReportRepository networkEmailReportRepository() {
      return new NetworkEmailReportRepository(provideApiV3KotlinWebServiceProvider.get());
    }

    /**
     * First wiring pass. Each assignment reads only fields set on lines above it, so the statement
     * order is a dependency order; moving a line above one it needs would pass a null provider to
     * a factory. Example: the unauthorized interceptor needs gson and the bound listener, the
     * bound listener needs the MCM listener, and that listener needs account prefs and the app, so
     * those lines come first.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(final ApiV3ServiceModule apiV3ServiceModuleParam,
        final XApiModule xApiModuleParam, final CdpApiModule cdpApiModuleParam,
        final AppComponent appComponentParam) {
      this.okHttpClientBuilderProvider = new OkHttpClientBuilderProvider(appComponentParam);
      this.provideHttpLoggingInterceptorProvider = new ProvideHttpLoggingInterceptorProvider(appComponentParam);
      this.currentAccountProvider = new CurrentAccountProvider(appComponentParam);
      this.mailchimpApiEnvironmentProvider = new MailchimpApiEnvironmentProvider(appComponentParam);
      // Built once per component from the current account and API environment providers, then used
      // as one of the interceptors of the OkHttp client.
      this.apiV3AuthInterceptorProvider = DoubleCheck.provider(ApiV3AuthInterceptor_Factory.create(currentAccountProvider, mailchimpApiEnvironmentProvider));
      this.gsonProvider = new GsonProvider(appComponentParam);
      this.accountPrefsHelperProvider = new AccountPrefsHelperProvider(appComponentParam);
      this.appProvider = new AppProvider(appComponentParam);
      // The MCM listener is built once and needs the account prefs helper and the app.
      this.mCMUnauthorizedInterceptorListenerProvider = DoubleCheck.provider(MCMUnauthorizedInterceptorListener_Factory.create(accountPrefsHelperProvider, appProvider));
      // The API v3 module binds the MCM listener to the UnauthorizedInterceptorListener type, so
      // the interceptor depends only on that interface.
      this.bindUnauthorizedInterceptorListenerProvider = DoubleCheck.provider(ApiV3ServiceModule_BindUnauthorizedInterceptorListenerFactory.create(apiV3ServiceModuleParam, mCMUnauthorizedInterceptorListenerProvider));
      // Cached so that the interceptor, and the listener it calls, each exist once per component.
      this.unauthorizedInterceptorProvider = DoubleCheck.provider(UnauthorizedInterceptor_Factory.create(gsonProvider, bindUnauthorizedInterceptorListenerProvider));
      // Both Retrofit services below use this one cached client and therefore share its
      // interceptor chain.
      this.providesApiV3OkHttpClientProvider = DoubleCheck.provider(ApiV3ServiceModule_ProvidesApiV3OkHttpClientFactory.create(apiV3ServiceModuleParam, okHttpClientBuilderProvider, provideHttpLoggingInterceptorProvider, apiV3AuthInterceptorProvider, unauthorizedInterceptorProvider, mailchimpApiEnvironmentProvider));
      this.retrofitBuilderProvider = new RetrofitBuilderProvider(appComponentParam);
      this.apiBaseUrlProvider = new ApiBaseUrlProvider(appComponentParam);
      // Both API v3 services are built from identical inputs: the same client, Retrofit builder,
      // account, base URL and Gson. Each is cached separately, so a component holds one of each.
      this.provideApiV3WebServiceProvider = DoubleCheck.provider(ApiV3ServiceModule_ProvideApiV3WebServiceFactory.create(apiV3ServiceModuleParam, providesApiV3OkHttpClientProvider, retrofitBuilderProvider, currentAccountProvider, apiBaseUrlProvider, gsonProvider));
      this.provideApiV3KotlinWebServiceProvider = DoubleCheck.provider(ApiV3ServiceModule_ProvideApiV3KotlinWebServiceFactory.create(apiV3ServiceModuleParam, providesApiV3OkHttpClientProvider, retrofitBuilderProvider, currentAccountProvider, apiBaseUrlProvider, gsonProvider));
      // The Autolyse client depends only on the account and the app, not on the OkHttp chain
      // above. It backs both the anomaly detection and XApi services.
      this.provideAutolyseHttpClientProvider = DoubleCheck.provider(ApiV3ServiceModule_ProvideAutolyseHttpClientFactory.create(apiV3ServiceModuleParam, currentAccountProvider, appProvider));
      // The auth helper wraps the Kotlin web service, so its calls go through the same client and
      // interceptors.
      this.accountAuthHelperProvider = DoubleCheck.provider(AccountAuthHelper_Factory.create(provideApiV3KotlinWebServiceProvider));
      this.provideAnomalyDetectionServiceProvider = DoubleCheck.provider(ApiV3ServiceModule_ProvideAnomalyDetectionServiceFactory.create(apiV3ServiceModuleParam, provideAutolyseHttpClientProvider));
      this.provideXApiServiceProvider = DoubleCheck.provider(XApiModule_ProvideXApiServiceFactory.create(xApiModuleParam, provideAutolyseHttpClientProvider));
      this.xApiTokenCacheProvider = new XApiTokenCacheProvider(appComponentParam);
      this.dispatcherProvider = new DispatcherProviderProvider(appComponentParam);
      // The consumer id needs only the module; caching means the string is produced once per
      // component.
      this.provideXApiConsumerIdProvider = DoubleCheck.provider(XApiModule_ProvideXApiConsumerIdFactory.create(xApiModuleParam));
      this.intuitEnvironmentProvider = new IntuitEnvironmentProvider(appComponentParam);
      // Derived from the app graph's Intuit environment. The cached value is reused by both the
      // XApi repository and the CDP server URL.
      this.provideXApiEnvProvider = DoubleCheck.provider(XApiModule_ProvideXApiEnvFactory.create(xApiModuleParam, intuitEnvironmentProvider));
    }

    /**
     * Second wiring pass. It relies on these fields set by initialize: XApi service, token cache,
     * dispatcher provider, consumer id, environment and current account.
     */
    @SuppressWarnings("unchecked")
    public final void initialize2(final ApiV3ServiceModule apiV3ServiceModuleParam,
        final XApiModule xApiModuleParam, final CdpApiModule cdpApiModuleParam,
        final AppComponent appComponentParam) {
      // Combines the XApi service (running over the Autolyse client), token cache, dispatchers,
      // consumer id, environment and current account; one instance is kept per component.
      this.provideXApiRepositoryProvider = DoubleCheck.provider(XApiModule_ProvideXApiRepositoryFactory.create(xApiModuleParam, provideXApiServiceProvider, xApiTokenCacheProvider, dispatcherProvider, provideXApiConsumerIdProvider, provideXApiEnvProvider, currentAccountProvider));
      // The CDP server URL is chosen from the same cached XApi environment, so CDP and XApi calls
      // target matching environments.
      this.provideCdpApiServerUrlProvider = DoubleCheck.provider(CdpApiModule_ProvideCdpApiServerUrlFactory.create(cdpApiModuleParam, provideXApiEnvProvider));
      this.cdpApolloClientProvider = CdpApolloClient_Factory.create(provideXApiRepositoryProvider, provideCdpApiServerUrlProvider);
      this.provideCdpEnabledCacheProvider = DoubleCheck.provider(CdpApiModule_ProvideCdpEnabledCacheFactory.create(cdpApiModuleParam));
      // The cached CDP repository draws on the uncached Apollo client provider and a cached
      // Boolean item. A first cdpRepository call can therefore pull in the Apollo client, XApi
      // repository, XApi service and Autolyse client along that chain; later calls return the same
      // repository.
      this.provideCdpRepositoryProvider = DoubleCheck.provider(CdpApiModule_ProvideCdpRepositoryFactory.create(cdpApiModuleParam, cdpApolloClientProvider, provideCdpEnabledCacheProvider));
    }

    /**
     * This and the pass-through accessors that follow forward to appComponent.
     * checkNotNullFromComponent throws a NullPointerException if the parent returns null, so
     * callers never receive null from them.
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
     * Unlike its neighbours, this forwards without a null check, so whatever appComponent returns,
     * including null, reaches the caller.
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

    /**
     * Nothing is cached here: each call asks appComponent again, so the result follows whatever
     * the parent returns at call time.
     */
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

    @Override
    public EditorCESSurveyPreferencesRepository editorCESSurveyPreferencesRepository() {
      return Preconditions.checkNotNullFromComponent(appComponent.editorCESSurveyPreferencesRepository());
    }

    /**
     * The network accessors from here on read cached providers, so repeated calls return the same
     * instance within one component. Example: two apiV3WebService calls give one object.
     */
    @Override
    public ApiV3WebService apiV3WebService() {
      return provideApiV3WebServiceProvider.get();
    }

    @Override
    public ApiV3KotlinWebService apiV3KotlinWebService() {
      return provideApiV3KotlinWebServiceProvider.get();
    }

    @Override
    public AutolyseHttpClient autolyseHttpClient() {
      return provideAutolyseHttpClientProvider.get();
    }

    @Override
    public AccountAuthHelper accountAuthHelper() {
      return accountAuthHelperProvider.get();
    }

    @Override
    public AnomalyDetectionReportService anomalyDetectionService() {
      return provideAnomalyDetectionServiceProvider.get();
    }

    @Override
    public CdpRevenueMetricsRepository cdpRepository() {
      // Returns the cached CDP repository; see initialize2 for the chain its first creation can
      // trigger.
      return provideCdpRepositoryProvider.get();
    }

    /**
     * Unlike the cached services above, this yields a new NetworkEmailReportRepository on every
     * call.
     */
    @Override
    public EmailReportRepository emailReportRepository() {
      return networkEmailReportRepository();
    }

    /**
     * Each nested delegating provider captures appComponent, then on every get queries it again
     * and null-checks the result. These providers cache nothing, so what they return follows the
     * parent component.
     */
    public static final class XApiTokenCacheProvider implements Provider<ObjectCache<String, XApiToken>> {
      public final AppComponent appComponent;

      public XApiTokenCacheProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ObjectCache<String, XApiToken> get() {
        return Preconditions.checkNotNullFromComponent(appComponent.xApiTokenCache());
      }
    }

    /**
     * Supplies the shared Retrofit builder to both API v3 service factories.
     */
    public static final class RetrofitBuilderProvider implements Provider<Retrofit.Builder> {
      public final AppComponent appComponent;

      public RetrofitBuilderProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Retrofit.Builder get() {
        return Preconditions.checkNotNullFromComponent(appComponent.retrofitBuilder());
      }
    }

    /**
     * Supplies the logging interceptor to the API v3 OkHttp client factory.
     */
    public static final class ProvideHttpLoggingInterceptorProvider implements Provider<HttpLoggingInterceptor> {
      public final AppComponent appComponent;

      public ProvideHttpLoggingInterceptorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public HttpLoggingInterceptor get() {
        return Preconditions.checkNotNullFromComponent(appComponent.provideHttpLoggingInterceptor());
      }
    }

    /**
     * Supplies the shared OkHttpClient builder from which the API v3 client is assembled.
     */
    public static final class OkHttpClientBuilderProvider implements Provider<OkHttpClient.Builder> {
      public final AppComponent appComponent;

      public OkHttpClientBuilderProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public OkHttpClient.Builder get() {
        return Preconditions.checkNotNullFromComponent(appComponent.okHttpClientBuilder());
      }
    }

    /**
     * Feeds both the auth interceptor and the API v3 client factory.
     */
    public static final class MailchimpApiEnvironmentProvider implements Provider<MailchimpApiEnvironment> {
      public final AppComponent appComponent;

      public MailchimpApiEnvironmentProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public MailchimpApiEnvironment get() {
        return Preconditions.checkNotNullFromComponent(appComponent.mailchimpApiEnvironment());
      }
    }

    /**
     * Source for the cached XApi environment; that environment in turn selects the CDP server URL.
     */
    public static final class IntuitEnvironmentProvider implements Provider<IntuitEnvironment> {
      public final AppComponent appComponent;

      public IntuitEnvironmentProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IntuitEnvironment get() {
        return Preconditions.checkNotNullFromComponent(appComponent.intuitEnvironment());
      }
    }

    /**
     * Gson used by the unauthorized interceptor and by both Retrofit service factories.
     */
    public static final class GsonProvider implements Provider<Gson> {
      public final AppComponent appComponent;

      public GsonProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Gson get() {
        return Preconditions.checkNotNullFromComponent(appComponent.gson());
      }
    }

    /**
     * Provides the DispatcherProvider type itself; here only the XApi repository factory consumes
     * it.
     */
    public static final class DispatcherProviderProvider implements Provider<DispatcherProvider> {
      public final AppComponent appComponent;

      public DispatcherProviderProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public DispatcherProvider get() {
        return Preconditions.checkNotNullFromComponent(appComponent.dispatcherProvider());
      }
    }

    /**
     * The providers built on this receive the provider itself, not a fixed account, so any account
     * read they make goes through this get.
     */
    public static final class CurrentAccountProvider implements Provider<MCMAccount> {
      public final AppComponent appComponent;

      public CurrentAccountProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public MCMAccount get() {
        return Preconditions.checkNotNullFromComponent(appComponent.currentAccount());
      }
    }

    /**
     * Supplies the app to the MCM unauthorized listener and the Autolyse client factories.
     */
    public static final class AppProvider implements Provider<MCMApp> {
      public final AppComponent appComponent;

      public AppProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public MCMApp get() {
        return Preconditions.checkNotNullFromComponent(appComponent.app());
      }
    }

    /**
     * Supplies the API base URL to the two Retrofit service factories and throws if appComponent
     * returns null.
     */
    public static final class ApiBaseUrlProvider implements Provider<String> {
      public final AppComponent appComponent;

      public ApiBaseUrlProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public String get() {
        return Preconditions.checkNotNullFromComponent(appComponent.apiBaseUrl());
      }
    }

    /**
     * Supplies the account prefs helper to the MCM unauthorized listener factory.
     */
    public static final class AccountPrefsHelperProvider implements Provider<AccountPrefsHelper> {
      public final AppComponent appComponent;

      public AccountPrefsHelperProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AccountPrefsHelper get() {
        return Preconditions.checkNotNullFromComponent(appComponent.accountPrefsHelper());
      }
    }
  }
}
