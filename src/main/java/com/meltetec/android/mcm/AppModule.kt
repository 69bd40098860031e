/*
 * Supplies the app-wide object graph to Dagger: each @Provides method builds one dependency from
 * the application instance, from other injected bindings, or from both. Several methods wrap
 * Gson-encoded values kept in shared preferences under fixed keys. The feedback, survey and
 * version classes receive those wrappers, so they share stored state through the keys rather than
 * through one shared object. Popup handling is built in two steps: criteria and presenters are
 * paired into named lists for app start and home, and those lists then feed the popup manager. Two
 * typed DataStores are created over JSON files named in the companion object.
 */
package com.meltetec.android.mcm

import android.content.Context
import android.content.res.AssetManager
import android.content.res.Resources
import android.os.Build

import androidx.datastore.dataStoreFile
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler

import com.f2prateek.rx.preferences.RxSharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.meltetec.android.mcm.api.DefaultDispatcherProvider
import com.meltetec.android.mcm.api.DispatcherProvider
import com.meltetec.android.mcm.data.XApiToken
import com.meltetec.android.mcm.data.local.InMemoryObjectCache
import com.meltetec.android.mcm.data.local.ObjectCache
import com.meltetec.android.mcm.data.store.homepage.DatastoreHomepagePreferences
import com.meltetec.android.mcm.data.store.homepage.DatastoreHomepagePreferencesSerializer
import com.meltetec.android.mcm.data.store.survey.EditorCESSurveyPreferencesRepository
import com.meltetec.android.mcm.data.store.survey.EditorCESUserPreferences
import com.meltetec.android.mcm.data.store.survey.EditorCESUserPreferencesSerializer
import com.meltetec.android.mcm.fcm.FirebaseInstanceHelper
import com.meltetec.android.mcm.feedback.AndroidTimeProvider
import com.meltetec.android.mcm.feedback.FeedbackPromptCriteria
import com.meltetec.android.mcm.feedback.FeedbackRepository
import com.meltetec.android.mcm.feedback.survey.OneTrustConsentBroker
import com.meltetec.android.mcm.feedback.survey.OneTrustPromptCriteria
import com.meltetec.android.mcm.feedback.survey.QualtricsPromptCriteria
import com.meltetec.android.mcm.feedback.survey.QualtricsRepository
import com.meltetec.android.mcm.feedback.survey.QualtricsSurveyBroker
import com.meltetec.android.mcm.flags.FeatureFlags
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.identity.IdentityConfigSettings
import com.meltetec.android.mcm.identity.getIntuitOAuthToken
import com.meltetec.android.mcm.identity.IntuitEnvironment
import com.meltetec.android.mcm.identity.IntuitIdentityManager
import com.meltetec.android.mcm.model.AppUsage
import com.meltetec.android.mcm.model.FeedbackModalUsage
import com.meltetec.android.mcm.model.GsonPreferenceAdapter
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.onboarding.GlobalOnboardingPrefs
import com.meltetec.android.mcm.onboarding.VersionManager
import com.meltetec.android.mcm.onboarding.VersionPrefs
import com.meltetec.android.mcm.popup.FeaturePromoCriteria
import com.meltetec.android.mcm.popup.ForceUpgradeCriteria
import com.meltetec.android.mcm.popup.NotificationPermissionCriteria
import com.meltetec.android.mcm.popup.OnBoardingCriteria
import com.meltetec.android.mcm.popup.Popup
import com.meltetec.android.mcm.popup.PopupManager
import com.meltetec.android.mcm.popup.PopupStrategy
import com.meltetec.android.mcm.popup.SessionLimitPopupManager
import com.meltetec.android.mcm.popup.presenter.FeaturePromoPopupPresenter
import com.meltetec.android.mcm.popup.presenter.FeedbackPopupPresenter
import com.meltetec.android.mcm.popup.presenter.NotificationPermissionPopupPresenter
import com.meltetec.android.mcm.popup.presenter.OneTrustPopupPresenter
import com.meltetec.android.mcm.popup.presenter.OtherModulePopupPresenters
import com.meltetec.android.mcm.popup.presenter.QualtricsPopupPresenter
import com.meltetec.android.mcm.shortcut.AppShortcutManager
import com.meltetec.android.mcm.util.ContactImportManager
import com.meltetec.android.mcm.util.MCPreference
import com.meltetec.sdk.core.MailchimpSdkConfiguration
import com.meltetec.sdk.main.Mailchimp

import dagger.Module
import dagger.Provides

import javax.inject.Named

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Takes any Context but keeps only the application object, so the module does not hold on to an
 * activity.
 */
@Module
class AppModule(context: Context) {

    /**
     * The cast throws ClassCastException when the module is constructed if the application object
     * is not an MCMApp. The providers that read app (navigator, other-module presenters,
     * resources, assets, SDK setup) rely on it.
     */
    val app: MCMApp = context.applicationContext as MCMApp

    /**
     * Stored as Gson JSON under app_usage_key. When nothing is stored under that key, the
     * preference yields a fresh AppUsage() default. Both the feedback repository and the survey
     * repository receive this preference, so they read the same stored value.
     */
    @Provides
    fun provideAppUsage(gson: Gson, prefs: RxSharedPreferences): MCPreference<AppUsage> {
        val defaultAppUsage = AppUsage()
        // The anonymous TypeToken subclass keeps AppUsage as a runtime type that Gson can use. The
        // same default instance goes to both the adapter and getObject.
        val appUsageAdapter = GsonPreferenceAdapter(
            gson,
            object : TypeToken<AppUsage>() {},
            defaultAppUsage,
            null
        )
        // getObject ties the key, default and adapter into one Preference, and MCPreference wraps
        // it. A new wrapper is built on each call, but every wrapper reads and writes the same
        // key.
        return MCPreference(
            prefs.getObject(
                "app_usage_key",
                defaultAppUsage,
                appUsageAdapter
            )
        )
    }

    /**
     * Same pattern as the app-usage preference, under modal_usage_key. In this module only the
     * feedback repository receives it.
     */
    @Provides
    fun provideModalUsage(
        gson: Gson,
        prefs: RxSharedPreferences
    ): MCPreference<FeedbackModalUsage> {
        val defaultModalUsage = FeedbackModalUsage()
        val modalUsageAdapter = GsonPreferenceAdapter(
            gson,
            object : TypeToken<FeedbackModalUsage>() {},
            defaultModalUsage,
            null
        )
        return MCPreference(
            prefs.getObject(
                "modal_usage_key",
                defaultModalUsage,
                modalUsageAdapter
            )
        )
    }

    /**
     * Same pattern, stored under the key first_time_run_flag. The notification-permission criteria
     * receive this preference.
     */
    @Provides
    fun providesGlobalAppPrefs(
        gson: Gson,
        prefs: RxSharedPreferences
    ): MCPreference<GlobalAppPrefs> {
        val defaultGlobalAppPrefs = GlobalAppPrefs()
        val globalAppPrefsAdapter = GsonPreferenceAdapter(
            gson,
            object : TypeToken<GlobalAppPrefs>() {},
            defaultGlobalAppPrefs,
            null
        )
        return MCPreference(
            prefs.getObject(
                "first_time_run_flag",
                defaultGlobalAppPrefs,
                globalAppPrefsAdapter
            )
        )
    }

    /**
     * Same pattern under global_onboarding_prefs_key, defaulting to a new GlobalOnboardingPrefs().
     */
    @Provides
    fun providesGlobalOnboardingPrefs(
        gson: Gson,
        prefs: RxSharedPreferences
    ): MCPreference<GlobalOnboardingPrefs> {
        val defaultGlobalOnboardingPrefs = GlobalOnboardingPrefs()
        val globalOnboardingPrefsAdapter = GsonPreferenceAdapter(
            gson,
            object : TypeToken<GlobalOnboardingPrefs>() {},
            defaultGlobalOnboardingPrefs,
            null
        )
        return MCPreference(
            prefs.getObject(
                "global_onboarding_prefs_key",
                defaultGlobalOnboardingPrefs,
                globalOnboardingPrefsAdapter
            )
        )
    }

    /**
     * Same pattern under version_prefs_key. The version manager below takes this preference as its
     * only input.
     */
    @Provides
    fun providesVersionPrefs(gson: Gson, prefs: RxSharedPreferences): MCPreference<VersionPrefs> {
        val defaultVersionPrefs = VersionPrefs()
        val versionPrefsAdapter = GsonPreferenceAdapter(
            gson,
            object : TypeToken<VersionPrefs>() {},
            defaultVersionPrefs,
            null
        )
        return MCPreference(
            prefs.getObject(
                "version_prefs_key",
                defaultVersionPrefs,
                versionPrefsAdapter
            )
        )
    }

    /**
     * Exposes the already-cast application instance, so other bindings can depend on MCMApp
     * directly.
     */
    @Provides
    fun provideMCMApp(): MCMApp {
        return app
    }

    // The audience SDK is only initialised when its feature flag is on
    @Provides
    fun provideMailchimpSdk(flagManger: FlagManager): Mailchimp? {
        // Returns null whenever the AUDIENCE_SDK_V3 flag is off, so every consumer of this binding
        // must handle a null SDK. When the flag is on, initialize runs with debug mode off and
        // auto tagging on.
        if (!flagManger.getBoolean(FeatureFlags.AUDIENCE_SDK_V3)) return null

        return Mailchimp.initialize(
            MailchimpSdkConfiguration.Builder(
                app.applicationContext,
                "YOUR_AUDIENCE_SDK_KEY"
            )
                .isDebugModeEnabled(false)
                .isAutoTaggingEnabled(true)
                .build()
        )
    }

    @Provides
    fun provideAssetManager(): AssetManager = app.applicationContext.assets

    @Provides
    fun provideResources(): Resources = app.resources

    @Provides
    fun providesVersionManager(
        versionPrefsMCPreference: MCPreference<VersionPrefs>
    ): VersionManager {
        return VersionManager(
            versionPrefsMCPreference
        )
    }

    /**
     * Fetches an OAuth token for the given environment first. It then builds the settings from
     * fixed client and app identifiers, that same environment, a terms URL and the token. The
     * environment comes from the environment provider below.
     */
    @Provides
    fun provideIdentityManager(environment: IntuitEnvironment): IntuitIdentityManager {
        val intuitOAuthToken = getIntuitOAuthToken(environment)
        return IntuitIdentityManager(
            IdentityConfigSettings(
                "YOUR_INTUIT_CLIENT_ID",
                "YOUR_INTUIT_APP_ID",
                environment,
                "http://terms.example/legal/terms",
                intuitOAuthToken
            )
        )
    }

    /**
     * Always Production. Both the identity manager's settings and its token derive from this one
     * value, so changing it switches both.
     */
    @Provides
    fun provideIntuitEnvironment(): IntuitEnvironment {
        return IntuitEnvironment.Production
    }

    @Provides
    fun provideNavigator(): FeatureNavigator = app.navigator

    @Provides
    fun provideFirebaseInstanceHelper(): FirebaseInstanceHelper {
        return FirebaseInstanceHelper(app.applicationContext)
    }

    @Provides
    fun providePopupManager(
        @Named("appStart") appStartPopups: List<@JvmSuppressWildcards PopupStrategy<out Popup>>,
        @Named("home") homePopups: List<@JvmSuppressWildcards PopupStrategy<out Popup>>,
        dispatcherProvider: DispatcherProvider
    ): PopupManager {
        return SessionLimitPopupManager(appStartPopups, homePopups, dispatcherProvider)
    }

    /**
     * Pairs each criteria object with its presenter. The manager receives the entries in this
     * order: notification permission first, then feedback, the consent prompt, feature promo, and
     * the survey last. Reordering the list changes the order the manager sees them in.
     */
    @Provides
    @Named("home")
    fun provideHomePopups(
        notificationPermissionCriteria: NotificationPermissionCriteria,
        notificationPermissionPopupPresenter: NotificationPermissionPopupPresenter,
        featurePromoCriteria: FeaturePromoCriteria,
        featurePromoPopupPresenter: FeaturePromoPopupPresenter,
        feedbackCriteria: FeedbackPromptCriteria,
        feedbackPopupPresenter: FeedbackPopupPresenter,
        oneTrustPromptCriteria: OneTrustPromptCriteria,
        oneTrustPopupPresenter: OneTrustPopupPresenter,
        qualtricsPromptCriteria: QualtricsPromptCriteria,
        qualtricsPopupPresenter: QualtricsPopupPresenter
    ): List<PopupStrategy<out Popup>> {
        return listOf(
            PopupStrategy(notificationPermissionCriteria, notificationPermissionPopupPresenter),
            PopupStrategy(feedbackCriteria, feedbackPopupPresenter),
            PopupStrategy(oneTrustPromptCriteria, oneTrustPopupPresenter),
            PopupStrategy(featurePromoCriteria, featurePromoPopupPresenter),
            PopupStrategy(qualtricsPromptCriteria, qualtricsPopupPresenter)
        )
    }

    /**
     * Passes the device's API level, read from Build.VERSION.SDK_INT, as a constructor argument
     * next to the global app preference.
     */
    @Provides
    fun provideNotificationPermissionCriteria(
        appPrefs: MCPreference<GlobalAppPrefs>
    ): NotificationPermissionCriteria {
        return NotificationPermissionCriteria(appPrefs, Build.VERSION.SDK_INT)
    }

    /**
     * The force-upgrade and onboarding presenters come from the application object rather than
     * being constructed in this module.
     */
    @Provides
    fun provideOtherModulePopupPresenters(): OtherModulePopupPresenters = app.otherPopupPresenters

    @Provides
    fun provideAppShortcutManager(context: Context): AppShortcutManager {
        return AppShortcutManager(context)
    }

    /**
     * Receives both usage preferences. The app-usage one is the same key the survey repository
     * reads, so writes made through either repository are visible to the other.
     */
    @Provides
    fun provideFeedbackRepository(
        appUsage: MCPreference<AppUsage>,
        modalUsage: MCPreference<FeedbackModalUsage>
    ): FeedbackRepository {
        return FeedbackRepository(appUsage, modalUsage)
    }

    /**
     * Force upgrade is listed before onboarding. Both presenters are taken from the application's
     * OtherModulePopupPresenters, and each is paired with its own criteria.
     */
    @Provides
    @Named("appStart")
    fun provideAppStartPopups(
        otherModulePopupPresenters: OtherModulePopupPresenters,
        forceUpgradeCriteria: ForceUpgradeCriteria,
        onBoardingCriteria: OnBoardingCriteria
    ): List<PopupStrategy<out Popup>> {
        return listOf(
            PopupStrategy(forceUpgradeCriteria, otherModulePopupPresenters.provideForceUpgrade()),
            PopupStrategy(onBoardingCriteria, otherModulePopupPresenters.provideOnboarding())
        )
    }

    @Provides
    fun provideContactImportManager(flagManger: FlagManager): ContactImportManager {
        return ContactImportManager(flagManger)
    }

    @Provides
    fun provideDispatcherProvider(): DispatcherProvider {
        return DefaultDispatcherProvider()
    }

    /**
     * Hands the broker the application context rather than the injected context itself, so the
     * broker is not tied to an activity's lifetime.
     */
    @Provides
    fun qualtricsSurveyBroker(
        context: Context,
        flagManger: FlagManager,
        qualtricsRepository: QualtricsRepository,
        editorCESUserPreferencesRepository: EditorCESSurveyPreferencesRepository
    ): QualtricsSurveyBroker {
        return QualtricsSurveyBroker(
            context.applicationContext,
            flagManger,
            qualtricsRepository,
            editorCESUserPreferencesRepository
        )
    }

    /**
     * Like the survey broker, the consent broker is given only the application context.
     */
    @Provides
    fun providesOneTrustConsentBroker(
        context: Context
    ): OneTrustConsentBroker {
        return OneTrustConsentBroker(
            context.applicationContext
        )
    }

    @Provides
    fun providesQualtricsRepository(
        appUsage: MCPreference<AppUsage>
    ): QualtricsRepository {
        return QualtricsRepository(appUsage)
    }

    /**
     * The constructor takes its arguments in a different order from this method's parameters:
     * repository, time provider, flag manager, consent broker, and last the survey broker. Edits
     * must follow the constructor's order, not the parameter list.
     */
    @Provides
    fun providesQualtricsCriteria(
        repository: QualtricsRepository,
        flagManger: FlagManager,
        androidTimeProvider: AndroidTimeProvider,
        sdk: QualtricsSurveyBroker,
        oneTrustConsentBroker: OneTrustConsentBroker
    ): QualtricsPromptCriteria {
        return QualtricsPromptCriteria(
            repository,
            androidTimeProvider,
            flagManger,
            oneTrustConsentBroker,
            sdk
        )
    }

    /**
     * Provides DataStore<DatastoreHomepagePreferences>
     */
    @Provides
    fun providesHomepagePrefsDataStore(context: Context): DataStore<DatastoreHomepagePreferences> {
        // If reading the file fails with a corruption error, DataStore replaces its contents with
        // an empty DatastoreHomepagePreferences(). There are no migrations. The scope runs on the
        // IO dispatcher with a SupervisorJob, so one failing child does not cancel the rest.
        // dataStoreFile places the file in the datastore folder under the app's files directory.
        return DataStoreFactory.create(
            serializer = DatastoreHomepagePreferencesSerializer,
            corruptionHandler = ReplaceFileCorruptionHandler { _ -> DatastoreHomepagePreferences() },
            migrations = listOf(),
            scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
            produceFile = { context.dataStoreFile(DATASTORE_FILENAME) }
        )
    }

    /**
     * Provides DataStore<EditorCESUserPreferences>
     */
    @Provides
    fun providesEditorCESDataStore(context: Context): DataStore<EditorCESUserPreferences> {
        // Same setup as the homepage store, but with its own file and an empty
        // EditorCESUserPreferences() as the corruption fallback.
        return DataStoreFactory.create(
            serializer = EditorCESUserPreferencesSerializer,
            corruptionHandler = ReplaceFileCorruptionHandler { _ -> EditorCESUserPreferences() },
            migrations = listOf(),
            scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
            produceFile = { context.dataStoreFile(EDITOR_CES_DATASTORE_FILENAME) }
        )
    }

    /**
     * Builds an in-memory cache of XApiToken values keyed by String. The second argument is 1000L
     * * 60 * 60, which evaluates to 3,600,000. The leading 1000L makes the product a Long from the
     * first multiplication.
     */
    @Provides
    fun provideXApiTokenCache(
        dispatcherProvider: DispatcherProvider
    ): ObjectCache<String, XApiToken> = InMemoryObjectCache(
        dispatcherProvider,
        1000L * 60 * 60
    )

    /**
     * File names for the two DataStores. DataStore expects each file to be owned by a single
     * store, so these names must stay distinct from each other.
     */
    companion object {
        private const val DATASTORE_FILENAME = "customize_preferences.json"
        private const val EDITOR_CES_DATASTORE_FILENAME = "editor_ces_preferences.json"
    }
}
