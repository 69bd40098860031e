/*
 * Runs the launch screen: each time the activity starts, it collects the candidate screens to
 * open, picks one, logs launch analytics and routes the user there. splashLoading runs inside the
 * started-lifecycle coroutine and starts three concurrent tasks: the account sync with the root
 * endpoint, Branch session setup that may yield a deep link, and consent, remote config and survey
 * setup followed by the app-start popup check. After these it adds the notification deep link,
 * shared vCard and first-run candidates. selectDestination keeps the lowest priority value, and
 * navigateUser routes by login status. onCreate injects fields and restores the saved Branch
 * params before onStart stamps startTime and launches the flow.
 */
package com.meltetec.android.mcm.ui.auth.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.WindowInsetsController

import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager

import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.google.gson.Gson
import com.meltetec.android.mcm.GlobalAppPrefs
import com.meltetec.android.mcm.LoggedInService
import com.meltetec.android.mcm.MCMApp
import com.meltetec.android.mcm.account.AccountAppPrefs
import com.meltetec.android.mcm.account.AccountPrefsHelper
import com.meltetec.android.mcm.account.AccountUtils
import com.meltetec.android.mcm.account.IncomingAccountHelper
import com.meltetec.android.mcm.account.IncomingAccountStateComparedToCurrentAccount
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics.DeviceDisplayTheme
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics.LaunchScreenDestination
import com.meltetec.android.mcm.analytics.segment.SegmentAnalytics
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.api.value.RootResponse
import com.meltetec.android.mcm.data.FirebaseFunctionsRepository
import com.meltetec.android.mcm.fcm.actions.LogOption
import com.meltetec.android.mcm.feedback.survey.ConsentKey
import com.meltetec.android.mcm.feedback.survey.ConsentStatus
import com.meltetec.android.mcm.feedback.survey.OneTrustConsentBroker
import com.meltetec.android.mcm.feedback.survey.QualtricsSurveyBroker
import com.meltetec.android.mcm.flags.FeatureFlags
import com.meltetec.android.mcm.flags.FirebaseRemoteConfigSynchronizer
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.flags.MailchimpFlagSynchronizer
import com.meltetec.android.mcm.identity.IntuitIdentityManager
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.log.McmAnalytics
import com.meltetec.android.mcm.log.McmEcsEvent
import com.meltetec.android.mcm.navigator.deeplink.DeepLink
import com.meltetec.android.mcm.navigator.deeplink.DeepLinkManager
import com.meltetec.android.mcm.navigator.deeplink.isNotificationDeeplink
import com.meltetec.android.mcm.popup.Popup
import com.meltetec.android.mcm.popup.PopupManager
import com.meltetec.android.mcm.popup.PopupToShow
import com.meltetec.android.mcm.popup.PopupTriggerLocation
import com.meltetec.android.mcm.shortcut.AppShortcutManager
import com.meltetec.android.mcm.ui.BaseActivity
import com.meltetec.android.mcm.ui.auth.AuthComponent
import com.meltetec.android.mcm.ui.auth.R
import com.meltetec.android.mcm.ui.customview.AlertDialogFragment
import com.meltetec.android.mcm.util.throwIllegalArgumentExceptionOnDebug
import com.meltetec.android.mcm.util.MCPreference

import io.branch.referral.Branch
import io.branch.referral.BranchError

import javax.inject.Inject

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

class AsyncSplashActivity : BaseActivity() {

    /**
     * JSON text of the Branch referring params from the first successful parse. StateSaver writes
     * it to the saved state and restores it, so a recreated activity reuses these params. Once it
     * is set, parseBranchResponse reads it in place of the params Branch returns.
     */
    @State
    var branchReferringParams: String? = null

    @Inject
    lateinit var accountAppPrefs: MCPreference<AccountAppPrefs>

    @Inject
    lateinit var accountsPref: MCPreference<List<MCMAccount>>

    @Inject
    lateinit var app: MCMApp

    @Inject
    lateinit var appShortcutManager: AppShortcutManager

    /**
     * Account whose userId and loginId are sent to analytics on a logged-in launch.
     */
    @Inject
    lateinit var currentAccount: MCMAccount

    @Inject
    lateinit var currentApiKeyPref: MCPreference<String>

    @Inject
    lateinit var deepLinkManager: DeepLinkManager

    @Inject
    lateinit var firebaseFunctionsRepository: FirebaseFunctionsRepository

    @Inject
    lateinit var flagManager: FlagManager

    @Inject
    lateinit var globalAppPrefs: MCPreference<GlobalAppPrefs>

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var identityManager: IntuitIdentityManager

    @Inject
    lateinit var accountPrefsHelper: AccountPrefsHelper

    @Inject
    lateinit var incomingAccountHelper: IncomingAccountHelper

    @Inject
    lateinit var mailchimpFlagSynchronizer: MailchimpFlagSynchronizer

    @Inject
    lateinit var mcmAnalytics: McmAnalytics

    @Inject
    lateinit var oneTrustConsentBroker: OneTrustConsentBroker

    @Inject
    lateinit var qualtricsSurveyBroker: QualtricsSurveyBroker

    @Inject
    lateinit var remoteConfigSynchronizer: FirebaseRemoteConfigSynchronizer

    @Inject
    lateinit var popupManager: PopupManager

    private val forcedUpgradeManager: ForcedUpgradeManager by lazy { ForcedUpgradeManager(this) }

    /**
     * Elapsed-realtime stamp taken in onStart. It stays null until the first onStart, and
     * getElapsedTime then returns null.
     */
    private var startTime: Long? = null

    /**
     * A lower priority value wins in selectDestination. The order is blocking popups 0, Branch
     * deep link 1, notification deep link 2, shared contact 3, first run 4, main 5. For example,
     * [Main(5), FirstRun(4), BranchDeepLink(1)] resolves to BranchDeepLink.
     */
    sealed class SplashDestination(val priority: Int) {
        object Main : SplashDestination(5)
        object FirstRun : SplashDestination(4)
        data class ShareContact(val vCardUri: Uri) : SplashDestination(3)
        /**
         * Both subclasses carry a parsed DeepLink and differ only in priority and in how they are
         * routed and logged. Because this class is sealed, the nested whens over its two
         * subclasses are exhaustive.
         */
        sealed class DeepLinkDestination(val deepLink: DeepLink, deeplinkPriority: Int) : SplashDestination(deeplinkPriority) {
            class BranchDeepLink(deepLink: DeepLink) : DeepLinkDestination(deepLink, 1)
            class NotificationDeepLink(deepLink: DeepLink) : DeepLinkDestination(deepLink, 2)
        }
        /**
         * With priority 0, pending app-start popups take precedence over every other candidate,
         * deep links included.
         */
        data class BlockingPopupDestination(val popups: List<PopupToShow<Popup>>) : SplashDestination(0)

        companion object {
            /**
             * Maps the chosen destination and login status to the launch analytics value. Main and
             * FirstRun both count as HOME when logged in and as LOGIN when logged out.
             * BlockingPopupDestination throws IllegalStateException, so callers must log popups
             * another way, as logAnalyticsScreenHit does.
             */
            fun splashDestinationForAnalytics(splashDestination: SplashDestination, loginStatus: LoginStatus): LaunchScreenDestination {
                return when (loginStatus) {
                    LoginStatus.LOGGED_IN -> {
                        when (splashDestination) {
                            is Main -> LaunchScreenDestination.HOME
                            is FirstRun -> LaunchScreenDestination.HOME
                            is BlockingPopupDestination -> {
                                // Blocking popups are tracked per popup, not through this mapping
                                throw IllegalStateException("you need a new analytics destination for your splash destination")
                            }
                            is ShareContact -> LaunchScreenDestination.LOGGED_IN_DEEP_LINK
                            is DeepLinkDestination -> {
                                when (splashDestination) {
                                    is DeepLinkDestination.BranchDeepLink -> LaunchScreenDestination.LOGGED_IN_DEEP_LINK
                                    is DeepLinkDestination.NotificationDeepLink -> LaunchScreenDestination.LOGGED_IN_NOTIFICATION
                                }
                            }
                        }
                    }
                    LoginStatus.LOGGED_OUT -> {
                        when (splashDestination) {
                            is Main -> LaunchScreenDestination.LOGIN
                            is FirstRun -> LaunchScreenDestination.LOGIN
                            is BlockingPopupDestination -> {
                                // Blocking popups are tracked per popup, not through this mapping
                                throw IllegalStateException("you need a new analytics destination for your splash destination")
                            }
                            is ShareContact -> LaunchScreenDestination.LOGGED_OUT_DEEP_LINK
                            is DeepLinkDestination -> {
                                when (splashDestination) {
                                    is DeepLinkDestination.BranchDeepLink -> LaunchScreenDestination.LOGGED_OUT_DEEP_LINK
                                    is DeepLinkDestination.NotificationDeepLink -> {
                                        // A logged-out notification deep link is reported through
                                        // throwIllegalArgumentExceptionOnDebug. When that call
                                        // returns, the mapping falls back to LOGGED_OUT_DEEP_LINK.
                                        throwIllegalArgumentExceptionOnDebug("Notification deeplink should be cleared on logout")
                                        LaunchScreenDestination.LOGGED_OUT_DEEP_LINK
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Whether the current account is logged in when the splash screen loads.
     */
    enum class LoginStatus {
        LOGGED_IN,
        LOGGED_OUT
    }

    /**
     * Writes "1" under mcm_preferences_version only when the key is missing or empty, and leaves
     * any existing value as it is. apply commits the edit asynchronously, so this does not block
     * onCreate.
     */
    fun setSharedPrefsVersion() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        val version = prefs.getString("mcm_preferences_version", "")
        if (version.isNullOrEmpty()) {
            val mcPrefsVersionValue = "1"
            val editor = prefs.edit()
            editor.putString("mcm_preferences_version", mcPrefsVersionValue)
            editor.apply()
        }
    }

    /**
     * Returns milliseconds since the most recent onStart, using the monotonic elapsedRealtime
     * clock. For example, a startTime of 10_000 read at 10_850 gives 850. Before onStart it
     * reports through throwIllegalArgumentExceptionOnDebug and returns null.
     */
    fun getElapsedTime(): Long? {
        val starTimeLocal = startTime
        if (starTimeLocal == null) {
            throwIllegalArgumentExceptionOnDebug("StartTime had not been set yet.")
            return null
        }
        return SystemClock.elapsedRealtime() - starTimeLocal
    }

    @Suppress("DEPRECATION")
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // On API 30 and above, light status bars are set through the insets controller, which
        // means dark status bar icons. Older versions use the deprecated systemUiVisibility flag,
        // and that assignment replaces any other visibility flags already set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        } else {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come first: every @Inject field is read later in onStart and
        // splashLoading, and lateinit fields throw if they are accessed before this call.
        AuthComponent.INITIALIZER.init(this).inject(this)

        // Restores branchReferringParams from a previous instance. On a fresh launch the bundle is
        // null and the field keeps its null default.
        StateSaver.restoreInstanceState(this, savedInstanceState)

        setSharedPrefsVersion()
    }

    override fun onStart() {
        super.onStart()
        // startTime is reset on every start, so the launch analytics time is measured from the
        // latest onStart, not from onCreate.
        startTime = SystemClock.elapsedRealtime()
        // launchWhenStarted suspends the block while the activity is below STARTED, and the block
        // is cancelled with the lifecycle. Each onStart launches another run of the whole splash
        // flow.
        lifecycleScope.launchWhenStarted {
            // The launch's own scope is passed in, so the async tasks in splashLoading become its
            // children and share its lifecycle.
            splashLoading(this)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes branchReferringParams into outState so that restoreInstanceState in onCreate can
        // hand it back.
        StateSaver.saveInstanceState(this, outState)
    }

    // Keep the newest intent so deep links are read from it
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent lets the next run of splashLoading read Branch data,
        // notification deep links and shared contacts from the newest launch intent.
        setIntent(intent)
    }

    @SuppressLint("MissingPermission")
    suspend fun splashLoading(scope: CoroutineScope) {
        // Login status is read once and passed through, so the account sync, analytics and routing
        // all see the same status even if it changes mid-flow.
        val loginStatus = if (accountPrefsHelper.isCurrentAccountLoggedOut()) LoginStatus.LOGGED_OUT else LoginStatus.LOGGED_IN

        val availableDestinations = mutableListOf<SplashDestination>()
        // At the end, the highest priority destination will be used.
        // If any contenders are missing, we should be at `Main` or `FirstRun`
        availableDestinations += SplashDestination.Main

        // This analytics event is sent before any task starts, on every run of the flow.
        mcmAnalytics.logDynamicEvent(McmEcsEvent.AppLaunchDeviceLanguageLoaded)

        // Each async starts as soon as it is created, so the account sync, Branch setup and popup
        // check run concurrently. The awaits below only collect their results.
        val rootResponseDeferred = scope.async {
            loadAccountInfo(loginStatus)
        }
        val deeplinkDeferred = scope.async {
            initializeBranch(intent)
        }
        val popupDeferred = scope.async {
            // Remote config, OneTrust and the optional Qualtrics setup all finish inside this
            // coroutine before checkForPendingPopups runs. Qualtrics is initialized only when the
            // QUALTRICS_SURVEY flag is on.
            remoteConfigSynchronizer.initializeRemoteConfigAsync(this@AsyncSplashActivity)
            oneTrustConsentBroker.initialize()
            if (flagManager.getBoolean(FeatureFlags.QUALTRICS_SURVEY)) {
                qualtricsSurveyBroker.initialize()
            }
            // When a Segment instance exists, it is given the current consent for
            // SEGMENT_AND_SURVEYS and then subscribed to later changes. Segment tracking therefore
            // follows consent after the splash screen too. With no instance, both steps are
            // skipped.
            SegmentAnalytics.instance?.let { segmentAnalytics ->
                segmentAnalytics.onConsentChanged(
                    oneTrustConsentBroker.getConsentByKey(ConsentKey.SEGMENT_AND_SURVEYS).status == ConsentStatus.GRANTED
                )

                oneTrustConsentBroker.addConsentChangedListener(
                    ConsentKey.SEGMENT_AND_SURVEYS
                ) { newStatus ->
                    segmentAnalytics.onConsentChanged(newStatus.status == ConsentStatus.GRANTED)
                }
            }

            return@async checkForPendingPopups()
        }

        // A null result means there are no pending popups, and no blocking candidate is added. A
        // non-null list becomes the priority-0 candidate.
        popupDeferred.await()?.let {
            availableDestinations += SplashDestination.BlockingPopupDestination(it)
        }

        // Only a Branch deep link that parsed is added. A Branch error or an unparsable link
        // yields null and adds nothing.
        deeplinkDeferred.await()?.let {
            availableDestinations += it
        }
        // this will only finish once rootResponseDeferred and deeplinkDeferred both finish
        rootResponseDeferred.await()

        // These three checks run only after the account sync attempt has ended. Its root response
        // is not used here; awaiting it only holds routing until the sync finishes or fails.
        checkForNotificationDestination()?.let {
            availableDestinations += it
        }
        checkForShareContactIntent()?.let {
            availableDestinations += it
        }
        checkIfFirstTimeRun()?.let {
            availableDestinations += it
        }

        // Main was added first, so the list is never empty and the result is Main when nothing
        // else qualifies.
        val splashDestination = selectDestination(availableDestinations)

        navigateUser(loginStatus, splashDestination)
    }

    // Picks the destination with the lowest priority value, falling back to Main
    fun selectDestination(availableDestinations: List<SplashDestination>): SplashDestination {
        // Linear scan that keeps the first destination with a strictly smaller priority. Ties
        // therefore go to the earlier-added entry. For example, [Main(5), BlockingPopup(0),
        // Branch(1)]: 5 is the start, 0 < 5 selects the popup, and 1 is not below 0, so the popup
        // stays. An empty list returns Main.
        val destinationIterator = availableDestinations.iterator()
        var selectedDestination: SplashDestination? = null
        if (destinationIterator.hasNext()) {
            var currentLowestPrio = 0
            selectedDestination = destinationIterator.next()
            currentLowestPrio = selectedDestination.priority

            while (destinationIterator.hasNext()) {
                val nextDestination = destinationIterator.next()
                val nextPriority = nextDestination.priority
                if (currentLowestPrio > nextPriority) {
                    selectedDestination = nextDestination
                    currentLowestPrio = nextPriority
                }
            }
        }
        return selectedDestination ?: SplashDestination.Main
    }

    /**
     * Asks the popup manager for popups registered for APP_START. A null result means there is
     * nothing to block on.
     */
    suspend fun checkForPendingPopups(): List<PopupToShow<Popup>>? {
        return popupManager.hasPopupsToShow(this, PopupTriggerLocation.APP_START)
    }

    /**
     * Only ForceUpgrade and OnBoarding popups have a launch analytics value. Any other type is
     * reported through throwIllegalArgumentExceptionOnDebug and returns null, so no launch hit is
     * logged for that popup.
     */
    fun getPopupAnalyticsDestination(popup: PopupToShow<Popup>): LaunchScreenDestination? {
        return when (popup.type) {
            is Popup.ForceUpgrade -> {
                LaunchScreenDestination.FORCED_UPGRADE
            }
            is Popup.OnBoarding -> {
                LaunchScreenDestination.LOGIN
            }
            else -> {
                throwIllegalArgumentExceptionOnDebug("App start popup shown with no analytics tracking. Please add a [LaunchScreenDestination] for your ${popup.type}")
                null
            }
        }
    }

    /**
     * Logs one launch hit per popup that has a mapped value, or a single hit for any other
     * destination. getElapsedTime is read again for each hit, so popup hits can carry slightly
     * different times. The "asynchronous" label is sent with every hit.
     */
    fun logAnalyticsScreenHit(loginStatus: LoginStatus, destination: SplashDestination) {
        when (destination) {
            is SplashDestination.BlockingPopupDestination -> {
                destination.popups.forEach { popupToShow ->
                    getPopupAnalyticsDestination(popupToShow)?.let {
                        Analytics.launchScreenHit(
                            getElapsedTime().toString(),
                            it,
                            "asynchronous")
                    }
                }
            }
            else -> {
                Analytics.launchScreenHit(getElapsedTime().toString(),
                    SplashDestination.splashDestinationForAnalytics(destination, loginStatus),
                    "asynchronous"
                )
            }
        }
    }

    /**
     * Analytics run first, then the analytics identity is set or reset, and then the user is
     * routed. The navigate helpers finish the splash activity after they start the next screen.
     * The popup route leaves the splash open while the popups are shown.
     */
    fun navigateUser(loginStatus: LoginStatus, splashDestination: SplashDestination) {
        // We shouldn't try and track any analytics if elapsed time is null
        if (getElapsedTime() != null) {
            logAnalyticsScreenHit(loginStatus, splashDestination)
        }

        when(loginStatus) {
            LoginStatus.LOGGED_IN -> {
                // update identity and start the analytics session
                Analytics.setUserIdAndLoginId(
                    currentAccount.userId(),
                    currentAccount.loginId()
                )
                // Starts the analytics session with an unspecified display theme on every
                // logged-in launch, whatever the destination.
                Analytics.appSessionStarted(DeviceDisplayTheme.UNSPECIFIED)
                when (splashDestination) {
                    is SplashDestination.DeepLinkDestination -> {
                        navigateLoggedInDeepLink(splashDestination)
                    }
                    is SplashDestination.ShareContact -> {
                        navigateToAddContact(splashDestination.vCardUri)
                    }
                    // this case shouldn't happen, but we needed to declare it for exhaustive when statements
                    is SplashDestination.FirstRun -> {
                        throwIllegalArgumentExceptionOnDebug("User should not be able to be logged in on first run")
                        // Continuing for non debug mode
                        val prefetchedGlobalAppPrefs = globalAppPrefs.get()
                        prefetchedGlobalAppPrefs.isFirstTimeRun = false
                        globalAppPrefs.set(prefetchedGlobalAppPrefs)
                        navigateHome()
                    }
                    is SplashDestination.Main -> {
                        navigateHome()
                    }
                    is SplashDestination.BlockingPopupDestination -> {
                        showPopups(popups = splashDestination.popups)
                    }
                }
            }
            LoginStatus.LOGGED_OUT -> {
                // Clears the analytics identity before routing, so logged-out screens are not tied
                // to a previous user.
                Analytics.resetUserIdAndLoginId()
                when (splashDestination) {
                    is SplashDestination.DeepLinkDestination -> {
                        // Logged-out users go to the intro screen carrying the deep link, whether
                        // it came from Branch or from a notification.
                        navigateToIntroWithDeeplink(splashDestination.deepLink)
                    }
                    is SplashDestination.FirstRun -> {
                        navigateToIntro()
                    }
                    is SplashDestination.ShareContact -> {
                        // The shared contact is routed the same way whether or not the user is
                        // logged in.
                        navigateToAddContact(splashDestination.vCardUri)
                    }
                    is SplashDestination.Main -> {
                        navigateToIntro()
                    }
                    is SplashDestination.BlockingPopupDestination -> {
                        showPopups(popups = splashDestination.popups)
                    }
                }
            }
        }
    }

    /**
     * Runs in lifecycleScope, not in the splash flow's scope, and shows the popups one after
     * another in list order, each attemptToShow suspending before the next. The returned Job is
     * not used by navigateUser.
     */
    fun showPopups(popups: List<PopupToShow<Popup>>): Job {
        return lifecycleScope.launch {
            popups.forEach { popupToShow ->
                popupManager.attemptToShow(this@AsyncSplashActivity, popupToShow)
            }
        }
    }

    /**
     * For a logged-in user, syncs with the root endpoint on the IO dispatcher through the
     * logged-in component's web service and the injected prefs and managers. Any Exception is
     * logged and turned into null, so a failed sync never stops navigation. A logged-out user gets
     * null with no network call.
     */
    suspend fun loadAccountInfo(loginStatus: LoginStatus): RootResponse? {
        return if (loginStatus == LoginStatus.LOGGED_IN) {
            withContext(Dispatchers.IO) {
                try {
                    Timber.i("Syncing with root endpoint")
                    val loggedInComponent = LoggedInService.instance(application).loggedInComponent()
                    val apiV3KotlinWebService = loggedInComponent.apiV3KotlinWebService()
                    val response = AccountUtils.syncWithRootEndpoint(
                        apiV3KotlinWebService,
                        accountsPref,
                        currentApiKeyPref,
                        mailchimpFlagSynchronizer,
                        appShortcutManager,
                        identityManager
                    )
                    Timber.i("Finished syncing with root endpoint")
                    response
                } catch (e: Exception) {
                    Timber.e(e, "Failed to sync with root endpoint")
                    null
                }
            }
        } else {
            null
        }
    }

    /**
     * When the intent has data that is not a notification deep link, this starts a Branch session
     * with that data and suspends until the Branch listener delivers params or an error, which are
     * then parsed. splashLoading cannot route until that listener fires. In every other case the
     * session is started without data and no deep link is returned.
     */
    suspend fun initializeBranch(intent: Intent): SplashDestination.DeepLinkDestination? {
        return if (intent.data != null && !intent.data.isNotificationDeeplink()) {
            val branchResult = suspendCoroutine<Pair<JSONObject?, BranchError?>> { continuation ->
                Branch.sessionBuilder(this)
                    .withCallback(Branch.BranchReferralInitListener { referringParams, error ->
                        continuation.resume(referringParams to error)
                    })
                    .withData(intent.data)
                    .init()
            }
            parseBranchResponse(branchResult.first, branchResult.second)
        } else {
            Branch.sessionBuilder(this)
                .init()
            null
        }
    }

    /**
     * A Branch error is logged and yields no destination. Params saved from an earlier instance
     * take precedence. Saved text that is not valid JSON is logged and becomes a null input for
     * parseBranchDeepLink. A null referringParams is stored as the text "null", because Kotlin's
     * nullable toString renders it that way, and that text fails to parse as a JSONObject on a
     * later restore.
     */
    fun parseBranchResponse(referringParams: JSONObject?, error: BranchError?): SplashDestination.DeepLinkDestination.BranchDeepLink? {
        if (error != null) {
            Timber.e(Exception("Branch error ${error.errorCode}: ${error.message}"))
            return null
        }

        // Params kept in the saved instance state take precedence over the incoming ones
        val branchReferringParamsCache = if (branchReferringParams != null) {
            try {
                JSONObject(branchReferringParams!!)
            } catch (e: JSONException) {
                Timber.e(e)
                null
            }
        } else {
            branchReferringParams = referringParams.toString()
            referringParams
        }

        return deepLinkManager.parseBranchDeepLink(this, branchReferringParamsCache)?.let {
            SplashDestination.DeepLinkDestination.BranchDeepLink(it)
        }
    }

    /**
     * Reuses the dialog found by tag, for example one the fragment manager restored after
     * recreation, and creates and shows a new one only when none exists. Click handlers are
     * attached in both cases. The dialog is not cancelable, so the user must pick one of its two
     * buttons.
     */
    fun showOrResubscribeToLogoutDialog(deepLink: DeepLink) {
        var logoutDialog = supportFragmentManager.findFragmentByTag(WRONG_ACCOUNT_DEEP_LINK_ALERT_DIALOG_TAG)
                as? AlertDialogFragment
        if (logoutDialog == null) {
            logoutDialog = AlertDialogFragment.Builder()
                    .setTitleResId(R.string.splash_wrong_account_dialog_title)
                    .setMessageResId(R.string.splash_wrong_account_dialog_description)
                    .setPositiveButtonResId(R.string.splash_wrong_account_dialog_login)
                    .setNegativeButtonResId(R.string.splash_wrong_account_dialog_cancel)
                    .build()
            logoutDialog.let {
                it.isCancelable = false
                it.show(supportFragmentManager, WRONG_ACCOUNT_DEEP_LINK_ALERT_DIALOG_TAG)
            }
        }
        subscribeToLogoutDialog(logoutDialog, deepLink)
    }

    @SuppressLint("CheckResult")
    fun subscribeToLogoutDialog(dialog: AlertDialogFragment, deepLink: DeepLink) {
        dialog.let { nonNullDialog ->
            nonNullDialog.negativeClicked().subscribe {
                nonNullDialog.dismiss()
                navigateHome()
            }
            nonNullDialog.positiveClicked().subscribe {
                nonNullDialog.dismiss()
                startActivity(app.navigator.intentForLoginFromDeepLink(this, deepLink))
                finish()
            }
        }
    }

    /**
     * Applies only to intent data recognized as a notification deep link. Notification analytics
     * are logged only when parsing succeeds, before the result is wrapped as a priority-2
     * candidate.
     */
    fun checkForNotificationDestination(): SplashDestination.DeepLinkDestination.NotificationDeepLink? {
        return if (intent.data != null && intent.data.isNotificationDeeplink()) {
            deepLinkManager.parseNotificationDeepLink(this, intent.data)?.also {
                logNotificationAnalytics(intent)
            }?.let { SplashDestination.DeepLinkDestination.NotificationDeepLink(it) }
        } else {
            null
        }
    }

    /**
     * Matches only ACTION_SEND with the exact MIME type "text/x-vcard" and a Uri in EXTRA_STREAM.
     * A different type or a missing or non-Uri stream gives null.
     */
    fun checkForShareContactIntent(): SplashDestination.ShareContact? {
        return if (intent.action == Intent.ACTION_SEND
            && intent.type == "text/x-vcard"
        ) {
            (intent.getParcelableExtra(Intent.EXTRA_STREAM) as? Uri)?.let {
                SplashDestination.ShareContact(it)
            }
        } else {
            null
        }
    }

    /**
     * Reads the LogOption and its argument bundle from the launch intent and sends a
     * notification-opened event per option. The outreach, landing-page and per-order options also
     * send a report-viewed event, with "" for any missing argument. A null intent, a missing
     * option or an unlisted option only writes a debug log.
     */
    fun logNotificationAnalytics(intent: Intent?) {
        val logOption: LogOption? = intent?.getSerializableExtra(EXTRA_LOG_OPTION) as? LogOption
        val logOptionArgs: Bundle? = intent?.getParcelableExtra(EXTRA_LOG_OPTION_ARGS)

        when(logOption) {
            LogOption.EMAIL_SURVEY -> {
                Analytics.notificationOpened("EMAIL_YOUR_SURVEY")
            }
            LogOption.IMPORT_COMPLETE -> {
                Analytics.notificationOpened("IMPORT_COMPLETE")
            }
            LogOption.INBOX_MESSAGE -> {
                Analytics.notificationOpened("NEW_INBOX_MESSAGE")
            }
            LogOption.NEW_SUBSCRIBERS -> {
                Analytics.notificationOpened("NEW_SUBSCRIBERS")
            }
            LogOption.RESEND_NON_OPENERS -> {
                Analytics.notificationOpened("RESEND_TO_NON_OPENERS")
            }
            LogOption.SUMMARY -> {
                Analytics.notificationOpened("SALE_SUMMARY")
            }
            LogOption.PREVIEW -> {
                Analytics.notificationOpened("PREVIEW")
            }
            LogOption.OUTREACH_STATUS_CHANGE -> {
                val saleId = logOptionArgs?.getString("OUTREACH_STATUS_CHANGE_ARG_ID") ?: ""
                val saleType = logOptionArgs?.getString("OUTREACH_STATUS_CHANGE_ARG_TYPE") ?: ""
                val saleStatus = logOptionArgs?.getString("OUTREACH_STATUS_CHANGE_ARG_NEW_STATUS") ?: ""
                Analytics.outreachReportViewed(saleId, saleType, saleStatus)
                Analytics.notificationOpened("OUTREACH_STATUS_CHANGE", saleType, saleStatus)
            }
            LogOption.LANDING_PAGE_PERFORMANCE_SINGLE -> {
                val saleId = logOptionArgs?.getString("LANDING_PAGE_PERFORMANCE_SINGLE_ACTION_ARG_ID") ?: ""
                val saleType = logOptionArgs?.getString("LANDING_PAGE_PERFORMANCE_SINGLE_ACTION_ARG_TYPE") ?: ""
                val saleStatus = logOptionArgs?.getString("LANDING_PAGE_PERFORMANCE_SINGLE_ACTION_ARG_STATUS") ?: ""
                Analytics.outreachReportViewed(saleId, saleType, saleStatus)
                Analytics.notificationOpened("LANDING_PAGE_PERFORMANCE_SINGLE", saleType, saleStatus)
            }
            LogOption.LANDING_PAGE_PERFORMANCE_MULTIPLE -> {
                Analytics.notificationOpened("LANDING_PAGE_PERFORMANCE_MULTIPLE")
            }
            LogOption.PER_ORDER -> {
                val saleId = logOptionArgs?.getString("PER_ORDER_SALE_ARG_ID") ?: ""
                val saleType = logOptionArgs?.getString("PER_ORDER_SALE_ARG_TYPE") ?: ""
                Analytics.outreachReportViewed(saleId, saleType, "")
                Analytics.notificationOpened("SALE_NOTIFICATION", saleType)
            }
            LogOption.SINGLE_ANOMALY_DETECTED -> {
                Analytics.notificationOpened("ANOMALY_DETECTED")
            }
            LogOption.MULTIPLE_ANOMALIES_DETECTED -> {
                Analytics.notificationOpened("ANOMALY_DETECTION_SUMMARY")
            }
            else -> {
                Timber.d("no logging established for notification in splash screen")
            }
        }
    }

    /**
     * Reads the stored first-run flag. It is true only until some code sets isFirstTimeRun to
     * false, as the logged-in FirstRun branch does.
     */
    fun checkIfFirstTimeRun(): SplashDestination.FirstRun? {
        return if (globalAppPrefs.get().isFirstTimeRun) SplashDestination.FirstRun else null
    }

    /**
     * Each navigate helper starts the next screen and then finishes, so the splash screen is not
     * left on the back stack.
     */
    fun navigateHome() {
        startActivity(app.navigator.intentForHome(this))
        finish()
    }

    fun navigateToIntro() {
        startActivity(app.navigator.intentForIntro(this))
        finish()
    }

    fun navigateToIntroWithDeeplink(deepLink: DeepLink) {
        startActivity(app.navigator.intentForIntroWithDeepLink(this, deepLink))
        finish()
    }

    /**
     * Compares the deep link's account matching info with the accounts on the device. Same current
     * account: the deep link's intents open directly. Another logged-in account: that account
     * becomes current first. Logged out: the user goes to intro with the link. Different account:
     * Branch links get the logout prompt, while notification links are only reported and no
     * navigation follows.
     */
    fun navigateLoggedInDeepLink(deepLinkDestination: SplashDestination.DeepLinkDestination) {
        val account = deepLinkDestination.deepLink.accountMatchingInfo
        val accountState = incomingAccountHelper.incomingAccountState(account)
        when (accountState) {
            // Good case: user has deeplinked to mailchimp with the same account
            IncomingAccountStateComparedToCurrentAccount.LOGGED_IN_CURRENT -> {
                // startActivities launches the deep link's whole intent array in one call, so the
                // target screen gets the back stack those intents describe.
                startActivities(deepLinkDestination.deepLink.intentsAsArray())
                finish()
            }
            // Switch to same account that deeplinked to mailchimp and then direct natively
            IncomingAccountStateComparedToCurrentAccount.LOGGED_IN_NOT_CURRENT -> {
                accountPrefsHelper.switchCurrentAccount(
                        deepLinkDestination.deepLink.accountMatchingInfo
                    )
                startActivities(deepLinkDestination.deepLink.intentsAsArray())
                finish()
            }
            IncomingAccountStateComparedToCurrentAccount.LOGGED_OUT -> {
                throwIllegalArgumentExceptionOnDebug("User shouldn't be considered logged out at this point")
                navigateToIntroWithDeeplink(deepLinkDestination.deepLink)
            }
            // Notifications should not reach this state
            IncomingAccountStateComparedToCurrentAccount.LOGGED_IN_DIFFERENT -> {
                when (deepLinkDestination) {
                    // Ask user if they want to log out of current account and log into the specified account
                    is SplashDestination.DeepLinkDestination.BranchDeepLink -> { showOrResubscribeToLogoutDialog(deepLinkDestination.deepLink) }
                    is SplashDestination.DeepLinkDestination.NotificationDeepLink -> {
                        throwIllegalArgumentExceptionOnDebug("Notifications should not be presented for non-logged in accounts")
                    }
                }
            }
        }
    }

    /**
     * Opens the add-contact flow for the shared vCard through the navigator's verification intent,
     * then finishes the splash.
     */
    fun navigateToAddContact(vCardUri: Uri) {
        startActivity(app.navigator.intentForAddContactFromAppWithVerification(this, vCardUri))
        finish()
    }

    companion object {
        private const val EXTRA_LOG_OPTION = "AsyncSplashActivity.Extra.LogOption"
        private const val EXTRA_LOG_OPTION_ARGS = "AsyncSplashActivity.Extra.LogOptionArgs"
        /**
         * Tag that lets showOrResubscribeToLogoutDialog find an already shown dialog again after
         * the activity is recreated.
         */
        private const val WRONG_ACCOUNT_DEEP_LINK_ALERT_DIALOG_TAG = "NewSplashActivity.Tag.WrongAccountDeepLinkAlertDialogFragment"
    }
}
