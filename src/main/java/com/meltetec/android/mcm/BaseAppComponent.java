/*
 * Interface whose no-argument accessors expose objects from the app's dependency graph. These
 * cover stored preferences, the current account and role, base URLs, HTTP and JSON tooling,
 * identity, flags, onboarding, feedback and survey brokers, formatters, a DataStore and a token
 * cache. Its shared INITIALIZER builds the concrete AppComponent from a Context through the
 * DaggerAppComponent builder. That builder receives exactly two explicit modules, FlagModule and
 * AppModule. Callers obtain a component from INITIALIZER first and then read dependencies through
 * these accessors.
 */
package com.meltetec.android.mcm;

import android.content.Context;
import android.content.res.Resources;

import androidx.datastore.core.DataStore;

import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.google.gson.Gson;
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
import com.meltetec.android.mcm.data.XApiToken;
import com.meltetec.android.mcm.data.local.ObjectCache;
import com.meltetec.android.mcm.data.store.homepage.DatastoreHomepagePreferences;
import com.meltetec.android.mcm.fcm.FirebaseInstanceHelper;
import com.meltetec.android.mcm.fcm.FirebasePrefs;
import com.meltetec.android.mcm.feedback.FeedbackPromptCriteria;
import com.meltetec.android.mcm.feedback.FeedbackRepository;
import com.meltetec.android.mcm.feedback.survey.OneTrustConsentBroker;
import com.meltetec.android.mcm.feedback.survey.QualtricsSurveyBroker;
import com.meltetec.android.mcm.flags.FirebaseRemoteConfigSynchronizer;
import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.flags.FlagModule;
import com.meltetec.android.mcm.flags.MailchimpFlagSynchronizer;
import com.meltetec.android.mcm.identity.IntuitEnvironment;
import com.meltetec.android.mcm.identity.IntuitIdentityManager;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.onboarding.OnboardingManager;
import com.meltetec.android.mcm.popup.PopupManager;
import com.meltetec.android.mcm.shortcut.AppShortcutManager;
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager;
import com.meltetec.android.mcm.util.ContactImportManager;
import com.meltetec.android.mcm.util.MCPreference;
import com.meltetec.android.mcm.util.functions.Initializer1;
import com.meltetec.android.mcm.widgets.WidgetPrefsHelper;
import com.meltetec.sdk.main.Mailchimp;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public interface BaseAppComponent {

  /**
   * Both FlagModule and AppModule receive getApplicationContext(), so the modules get the
   * application context rather than whatever Activity or Service was passed in. Each call builds a
   * new, separate graph, so objects held by one graph are not shared with another.
   */
  Initializer1<Context, AppComponent> INITIALIZER = context -> {
    return DaggerAppComponent.builder()
        .flagModule(new FlagModule(context.getApplicationContext()))
        .appModule(new AppModule(context.getApplicationContext()))
        .build();
  };

  /**
   * Each MCPreference accessor here is typed by the value it stores. These five accessors
   * therefore differ only in their type argument, which Dagger treats as distinct bindings.
   */
  MCPreference<GlobalAppPrefs> globalAppPrefs();

  MCPreference<AccountAppPrefs> accountAppPrefs();

  MCPreference<List<MCMAccount>> accounts();

  MCPreference<String> currentApiKeyPrefs();

  MCPreference<FirebasePrefs> firebasePrefs();

  MCMAccount currentAccount();

  Role role();

  String accessBaseUrl();

  String apiBaseUrl();

  String authRedirectBaseUrl();

  MCMApp app();

  Resources resources();

  RxSharedPreferences rxSharePreferences();

  Mailchimp mailchimpSdk();

  /**
   * Both this and okHttpClientBuilder() return builders rather than built objects, so a caller can
   * adjust settings before calling build().
   */
  Retrofit.Builder retrofitBuilder();

  OkHttpClient.Builder okHttpClientBuilder();

  HttpLoggingInterceptor provideHttpLoggingInterceptor();

  Gson gson();

  AppShortcutManager appShortcutManager();

  IntuitEnvironment intuitEnvironment();

  IntuitIdentityManager intuitIdentityManager();

  FeatureNavigator featureNavigator();

  FlagManager flagManager();

  MailchimpFlagSynchronizer mailchimpFlagSynchronizer();

  FirebaseRemoteConfigSynchronizer firebaseRemoteConfigSynchronizer();

  OnboardingManager onboardingManager();

  AccountSessionDataManager sessionDataManager();

  IncomingAccountHelper incomingAccountHelper();

  AccountPrefsHelper accountPrefsHelper();

  WidgetPrefsHelper widgetPrefsHelper();

  FirebaseInstanceHelper firebaseInstanceHelper();

  FirebaseFunctionsWebService firebaseFunctionsWebService();

  DispatcherProvider dispatcherProvider();

  FeedbackRepository feedbackRepository();

  MailchimpApiEnvironment mailchimpApiEnvironment();

  OneTrustConsentBroker oneTrustConsentBroker();

  QualtricsSurveyBroker qualtricsSurveyBroker();

  FeedbackPromptCriteria feedbackPromptCriteria();

  UserPlanFeaturePolicies currentUserFeaturePolicies();

  NumberFormatter numberFormatter();

  PopupManager popupManager();

  DateFormatter dateFormatter();

  CustomTabsManager customTabsManager();

  AppStartEventHandler appStartEventHandler();

  ContactImportManager contactImportManager();

  /**
   * Jetpack DataStore holding DatastoreHomepagePreferences. DataStore reads and writes
   * asynchronously, so values are observed through its data flow rather than returned directly.
   */
  DataStore<DatastoreHomepagePreferences> homepageDatastorePreferences();

  ObjectCache<String, XApiToken> xApiTokenCache();

  /**
   * Returns the NumberTruncationFormatter under the name chartFormatter. When AppUIModule supplies
   * both, it is built from the same Locale binding as numberFormatter().
   */
  NumberTruncationFormatter chartFormatter();
}
