/*
 * Assembles the object graph for the account-access side of the app using Dagger's runtime
 * helpers. A Builder gathers a required AppComponent and supplies default modules, then hands all
 * three to AccessComponentImpl. Most accessors forward to the parent AppComponent behind a
 * non-null check. Three objects, the access web service, the login preferences helper and the geo
 * helper, are built here instead, each cached once per component instance. They draw their inputs
 * through small adapter providers that ask the AppComponent again on every get. The constructor
 * runs initialize before returning, so the provider fields are set before any accessor can read
 * them.
 */
package com.meltetec.android.mcm;

import android.content.res.Resources;

import androidx.datastore.core.DataStore;

import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.google.gson.Gson;
import com.meltetec.android.mcm.account.AccountAppPrefs;
import com.meltetec.android.mcm.account.AccountPrefsHelper;
import com.meltetec.android.mcm.account.AccountSessionDataManager;
import com.meltetec.android.mcm.account.IncomingAccountHelper;
import com.meltetec.android.mcm.account.LoginPrefsHelper;
import com.meltetec.android.mcm.account.LoginPrefsHelper_Factory;
import com.meltetec.android.mcm.account.UserPlanFeaturePolicies;
import com.meltetec.android.mcm.api.AccessAuthInterceptor;
import com.meltetec.android.mcm.api.AccessAuthInterceptor_Factory;
import com.meltetec.android.mcm.api.AccessServiceModule;
import com.meltetec.android.mcm.api.AccessServiceModule_ProvideAccessWebServiceFactory;
import com.meltetec.android.mcm.api.AccessServiceModule_ProvidesAccessOkHttpClientFactory;
import com.meltetec.android.mcm.api.AccessWebService;
import com.meltetec.android.mcm.api.DispatcherProvider;
import com.meltetec.android.mcm.api.FirebaseFunctionsWebService;
import com.meltetec.android.mcm.api.MailchimpApiEnvironment;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.api.value.Role;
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
 * Holder for the builder entry point; the private constructor keeps it from being instantiated, so
 * builder() is the only way in.
 */
public final class DaggerAccessComponent {
  private DaggerAccessComponent() {
  }

  /**
   * Every call returns an independent Builder, so components built from different builders share
   * nothing created here, only what their AppComponent hands out.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The module fields are public, so code that assigns them directly has its modules used by
   * build; only fields left null are replaced with fresh default instances.
   */
  public static final class Builder {
    public AccessServiceModule accessServiceModule;

    public AccessModule accessModule;

    public AppComponent appComponent;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws a NullPointerException here on a null argument, so a bad
     * parent fails at this call instead of later inside build.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Calling build twice on one builder reuses the same module objects, since the first call
     * stores its defaults in the fields, but it yields two components whose cached objects are
     * separate.
     */
    public AccessComponent build() {
      if (accessServiceModule == null) {
        this.accessServiceModule = new AccessServiceModule();
      }
      if (accessModule == null) {
        this.accessModule = new AccessModule();
      }
      // Fails with an exception naming AppComponent if appComponent(...) was never called; the
      // modules have safe defaults, but the parent has none.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new AccessComponentImpl(accessServiceModule, accessModule, appComponent);
    }
  }

  /**
   * Exposes parent-scoped objects and owns three local ones whose lifetime matches this instance.
   * Holding one instance for the whole access flow is what keeps a single web service and login
   * helper shared across callers.
   */
  public static final class AccessComponentImpl implements AccessComponent {
    public final AccessComponentImpl accessComponentImpl = this;

    /**
     * Parent graph that every delegating accessor and every adapter provider reads from; it is
     * fixed at construction and never reassigned.
     */
    public final AppComponent appComponent;

    /**
     * Adapter provider for the access API key; it feeds the auth interceptor factory and does not
     * cache the key itself.
     */
    public Provider<String> accessApiKeyProvider;

    /**
     * Cached interceptor built from the API key and API environment, then used as an input to the
     * access HTTP client.
     */
    public Provider<AccessAuthInterceptor> accessAuthInterceptorProvider;

    public Provider<MailchimpApiEnvironment> mailchimpApiEnvironmentProvider;

    public Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

    public Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptorProvider;

    /**
     * One OkHttpClient per component, assembled from the app's client builder, the logging
     * interceptor and the auth interceptor.
     */
    public Provider<OkHttpClient> providesAccessOkHttpClientProvider;

    public Provider<Retrofit.Builder> retrofitBuilderProvider;

    public Provider<String> accessBaseUrlProvider;

    /**
     * Cached Retrofit-backed service; accessWebService() returns its value.
     */
    public Provider<AccessWebService> provideAccessWebServiceProvider;

    public Provider<MCPreference<List<MCMAccount>>> accountsProvider;

    public Provider<MCPreference<String>> currentApiKeyPrefsProvider;

    public Provider<MCMApp> appProvider;

    public Provider<MailchimpFlagSynchronizer> mailchimpFlagSynchronizerProvider;

    public Provider<AppShortcutManager> appShortcutManagerProvider;

    public Provider<IntuitIdentityManager> intuitIdentityManagerProvider;

    /**
     * Cached LoginPrefsHelper; its six inputs are resolved only when the first instance is
     * created.
     */
    public Provider<LoginPrefsHelper> loginPrefsHelperProvider;

    public Provider<Gson> gsonProvider;

    /**
     * Cached geo helper built from AccessModule with the app and Gson as inputs.
     */
    public Provider<GeoHelper> providesGeoHelperProvider;

    public AccessComponentImpl(AccessServiceModule accessServiceModule, AccessModule accessModuleParam,
        AppComponent appComponentParam) {
      // The field is stored before initialize runs because the delegating accessors read the
      // field. initialize itself uses only its parameter.
      this.appComponent = appComponentParam;
      initialize(accessServiceModule, accessModuleParam, appComponentParam);
    }

    /**
     * Order matters: each DoubleCheck wrapper is handed provider fields assigned on earlier lines.
     * For example, the web service needs the client provider, the client needs the auth
     * interceptor provider, and the interceptor needs the key and environment providers. Moving a
     * factory above its inputs would pass it a null provider.
     */
    public final void initialize(final AccessServiceModule accessServiceModule,
        final AccessModule accessModuleParam, final AppComponent appComponentParam) {
      // Adapter providers like this one hold only the AppComponent and call it on each get, so
      // their values are never cached at this level.
      this.okHttpClientBuilderProvider = new OkHttpClientBuilderProvider(appComponentParam);
      this.provideHttpLoggingInterceptorProvider = new ProvideHttpLoggingInterceptorProvider(appComponentParam);
      this.accessApiKeyProvider = new AccessApiKeyProvider(appComponentParam);
      this.mailchimpApiEnvironmentProvider = new MailchimpApiEnvironmentProvider(appComponentParam);
      // DoubleCheck.provider creates the value on the first get and returns that same object
      // afterwards, with locking so concurrent first calls still yield one instance.
      this.accessAuthInterceptorProvider = DoubleCheck.provider(AccessAuthInterceptor_Factory.create(accessApiKeyProvider, mailchimpApiEnvironmentProvider));
      // The access client combines the parent's OkHttp builder and logging interceptor with the
      // local auth interceptor, all passed as providers and resolved on first use.
      this.providesAccessOkHttpClientProvider = DoubleCheck.provider(AccessServiceModule_ProvidesAccessOkHttpClientFactory.create(accessServiceModule, okHttpClientBuilderProvider, provideHttpLoggingInterceptorProvider, accessAuthInterceptorProvider));
      this.retrofitBuilderProvider = new RetrofitBuilderProvider(appComponentParam);
      this.accessBaseUrlProvider = new AccessBaseUrlProvider(appComponentParam);
      // The web service is built from the cached access client, the parent's Retrofit builder and
      // the access base URL, so every request goes through the auth interceptor above.
      this.provideAccessWebServiceProvider = DoubleCheck.provider(AccessServiceModule_ProvideAccessWebServiceFactory.create(accessServiceModule, providesAccessOkHttpClientProvider, retrofitBuilderProvider, accessBaseUrlProvider));
      this.accountsProvider = new AccountsProvider(appComponentParam);
      this.currentApiKeyPrefsProvider = new CurrentApiKeyPrefsProvider(appComponentParam);
      this.appProvider = new AppProvider(appComponentParam);
      this.mailchimpFlagSynchronizerProvider = new MailchimpFlagSynchronizerProvider(appComponentParam);
      this.appShortcutManagerProvider = new AppShortcutManagerProvider(appComponentParam);
      this.intuitIdentityManagerProvider = new IntuitIdentityManagerProvider(appComponentParam);
      // The factory receives providers, not values, so the parent objects are fetched when
      // loginPrefsHelper() is first called, not while the component is being built.
      this.loginPrefsHelperProvider = DoubleCheck.provider(LoginPrefsHelper_Factory.create(accountsProvider, currentApiKeyPrefsProvider, appProvider, mailchimpFlagSynchronizerProvider, appShortcutManagerProvider, intuitIdentityManagerProvider));
      this.gsonProvider = new GsonProvider(appComponentParam);
      // appProvider is shared with the login helper factory above, so both draw the application
      // object through the same adapter.
      this.providesGeoHelperProvider = DoubleCheck.provider(AccessModule_ProvidesGeoHelperFactory.create(accessModuleParam, appProvider, gsonProvider));
    }

    @Override
    public MCMApp app() {
      // checkNotNullFromComponent throws a NullPointerException if the parent returns null, so a
      // missing binding shows up at this call and not later at the point of use.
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

    @Override
    public Mailchimp mailchimpSdk() {
      // Returned without the non-null check the other forwarding accessors apply, so whatever the
      // parent yields, null included, reaches the caller.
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
      // Nothing is cached here: each call asks the parent again, so the result is whatever account
      // the parent reports at that moment.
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
      // Same preference object that AccountsProvider supplies to the login helper, since both read
      // appComponent.accounts().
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
     * Returns the parent's builder as-is; it is distinct from the cached access client, which is
     * assembled separately in initialize.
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

    @Override
    public String accessBaseUrl() {
      // Same value the web service factory reads through AccessBaseUrlProvider, but fetched fresh
      // on every call.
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
    public DataStore<DatastoreHomepagePreferences> homepageDatastorePreferences(
        ) {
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
      // Forwards to the same parent call that AccessApiKeyProvider makes for the auth interceptor.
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
    public EditorCESSurveyPreferencesRepository editorCESSurveyPreferencesRepository(
        ) {
      return Preconditions.checkNotNullFromComponent(appComponent.editorCESSurveyPreferencesRepository());
    }

    @Override
    public AccessWebService accessWebService() {
      // The first call builds the whole chain: key, environment, interceptor, client, Retrofit
      // builder, base URL, then the service. Later calls return the same instance.
      return provideAccessWebServiceProvider.get();
    }

    @Override
    public LoginPrefsHelper loginPrefsHelper() {
      // Created once per component on first call; later calls reuse it even if the parent's
      // preferences or managers would now hand out different objects.
      return loginPrefsHelperProvider.get();
    }

    @Override
    public GeoHelper geoHelper() {
      // Lazily built on first call through AccessModule and then reused.
      return providesGeoHelperProvider.get();
    }

    /**
     * Feeds the auth interceptor factory; because DoubleCheck caches the interceptor, this get is
     * normally reached once per component.
     */
    public static final class AccessApiKeyProvider implements Provider<String> {
      public final AppComponent appComponent;

      public AccessApiKeyProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public String get() {
        // Throws a NullPointerException if the parent returns null, so the interceptor is never
        // created with a null key.
        return Preconditions.checkNotNullFromComponent(appComponent.accessApiKey());
      }
    }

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

    public static final class OkHttpClientBuilderProvider implements Provider<OkHttpClient.Builder> {
      public final AppComponent appComponent;

      public OkHttpClientBuilderProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      /**
       * Called once when the cached access client is created, so changes made to the builder
       * afterwards do not reach that client.
       */
      @Override
      public OkHttpClient.Builder get() {
        return Preconditions.checkNotNullFromComponent(appComponent.okHttpClientBuilder());
      }
    }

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
     * Consulted only while the web service is first created; a later change in the parent's base
     * URL does not affect the cached service.
     */
    public static final class AccessBaseUrlProvider implements Provider<String> {
      public final AppComponent appComponent;

      public AccessBaseUrlProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public String get() {
        return Preconditions.checkNotNullFromComponent(appComponent.accessBaseUrl());
      }
    }

    /**
     * One of the six inputs to LoginPrefsHelper; like the rest of these adapters it delegates on
     * every get.
     */
    public static final class AccountsProvider implements Provider<MCPreference<List<MCMAccount>>> {
      public final AppComponent appComponent;

      public AccountsProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public MCPreference<List<MCMAccount>> get() {
        return Preconditions.checkNotNullFromComponent(appComponent.accounts());
      }
    }

    public static final class CurrentApiKeyPrefsProvider implements Provider<MCPreference<String>> {
      public final AppComponent appComponent;

      public CurrentApiKeyPrefsProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public MCPreference<String> get() {
        return Preconditions.checkNotNullFromComponent(appComponent.currentApiKeyPrefs());
      }
    }

    /**
     * Shared by the login helper and geo helper factories, so both get whatever the parent's app()
     * returns.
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

    public static final class MailchimpFlagSynchronizerProvider implements Provider<MailchimpFlagSynchronizer> {
      public final AppComponent appComponent;

      public MailchimpFlagSynchronizerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public MailchimpFlagSynchronizer get() {
        return Preconditions.checkNotNullFromComponent(appComponent.mailchimpFlagSynchronizer());
      }
    }

    public static final class AppShortcutManagerProvider implements Provider<AppShortcutManager> {
      public final AppComponent appComponent;

      public AppShortcutManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AppShortcutManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.appShortcutManager());
      }
    }

    /**
     * Supplies the identity manager to the login helper; intuitIdentityManager() on the component
     * reads the parent directly and does not go through this class.
     */
    public static final class IntuitIdentityManagerProvider implements Provider<IntuitIdentityManager> {
      public final AppComponent appComponent;

      public IntuitIdentityManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IntuitIdentityManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.intuitIdentityManager());
      }
    }

    /**
     * Used only by the geo helper factory; the component's own gson() accessor calls the parent
     * directly instead.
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
  }
}
