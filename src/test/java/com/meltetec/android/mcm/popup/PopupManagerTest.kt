/*
 * Tests SessionLimitPopupManager with presenters that only record what they are given. The home
 * popups use the real notification-permission and consent criteria over Robolectric preferences.
 * Each test supplies its own app-start popups. The tests cover which popup a location offers, a
 * limit of two shown popups per session, and an APP_START load that begins a new session.
 */
package com.meltetec.android.mcm.popup

import android.app.Application
import android.content.Context
import android.os.Build
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import com.f2prateek.rx.preferences.RxSharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.meltetec.android.mcm.GlobalAppPrefs
import com.meltetec.android.mcm.api.DispatcherProvider
import com.meltetec.android.mcm.api.value.Copy
import com.meltetec.android.mcm.api.value.ForcedUpgradeResponse
import com.meltetec.android.mcm.api.value.Meta
import com.meltetec.android.mcm.feedback.survey.OneTrustConsentBroker
import com.meltetec.android.mcm.feedback.survey.OneTrustPromptCriteria
import com.meltetec.android.mcm.model.GsonPreferenceAdapter
import com.meltetec.android.mcm.util.MCPreference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PopupManagerTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    // Popups run on the test thread, which is Robolectric's main thread.
    private val dispatchers = object : DispatcherProvider {
        override fun io() = Dispatchers.Unconfined
        override fun main() = Dispatchers.Unconfined
    }

    /**
     * NotificationPermissionCriteria reads these stored prefs, so writing
     * lastNotificationPermissionPromptTime through this same preference is what gates the
     * notification prompt.
     */
    private val globalAppPrefs: MCPreference<GlobalAppPrefs> = GlobalAppPrefs().let { default ->
        MCPreference(
            RxSharedPreferences.create(PreferenceManager.getDefaultSharedPreferences(app)).getObject(
                "first_time_run_flag",
                default,
                GsonPreferenceAdapter(Gson(), object : TypeToken<GlobalAppPrefs>() {}, default, null)
            )
        )
    }

    /**
     * Collects every popup any presenter is given, in order, across all calls in a test.
     */
    private val shown = mutableListOf<Popup>()

    private fun <T : Popup> strategy(criteria: PopupCriteria<T>) =
        PopupStrategy(criteria, object : PopupPresenter<T> {
            // Adding to a MutableList returns true, so every presentation counts as shown.
            override suspend fun show(activity: FragmentActivity, popup: T): Boolean = shown.add(popup)
        })

    /**
     * The home list puts the notification prompt before the consent prompt, and that order decides
     * which popup is offered first.
     */
    private fun manager(appStart: List<PopupStrategy<out Popup>>) = SessionLimitPopupManager(
        appStartPopups = appStart,
        homePopups = listOf(
            strategy(NotificationPermissionCriteria(globalAppPrefs, Build.VERSION_CODES.TIRAMISU)),
            strategy(OneTrustPromptCriteria(OneTrustConsentBroker(app))),
        ),
        dispatch = dispatchers
    )

    @Test
    fun homeOffersTheFirstPassingPopupInListOrderAndItsCriteriaGateIt() = runBlocking<Unit> {
        val popupManager = manager(emptyList())

        // Notification permission not granted and never prompted; consent never collected.
        assertEquals(
            listOf(Popup.NotificationPrompt),
            popupManager.hasPopupsToShow(app, PopupTriggerLocation.HOME)!!.map { it.type }
        )

        // Once the prompt time is stored, the notification prompt no longer passes.
        globalAppPrefs.set(globalAppPrefs.get().apply { lastNotificationPermissionPromptTime = 1L })
        // With a prompt time now stored, only the consent prompt passes. hasPopupsToShow still
        // returns a single popup, the next one in list order.
        assertEquals(
            listOf(Popup.OneTrustConsent),
            popupManager.hasPopupsToShow(app, PopupTriggerLocation.HOME)!!.map { it.type }
        )
        // Nothing is configured for app start.
        assertNull(popupManager.hasPopupsToShow(app, PopupTriggerLocation.APP_START))
    }

    @Test
    fun twoPopupsASessionThenOnlyAlwaysShownUntilTheNextAppStart() = runBlocking<Unit> {
        // The criteria below returns this same instance on every check, so force upgrade passes
        // every time it is asked.
        val forceUpgrade = Popup.ForceUpgrade(
            ForcedUpgradeResponse(true, Copy("Update", "This version is retired", "Update"), Meta("6.77.0", "android", "6.77.0"))
        )
        val forceUpgradeStrategy = strategy(object : PopupCriteria<Popup.ForceUpgrade> {
            override suspend fun shouldShowPopup(context: Context) = forceUpgrade
        })
        // Built separately so it can be passed straight to attemptToShow, without going through
        // the manager's lists.
        val consentStrategy = strategy(OneTrustPromptCriteria(OneTrustConsentBroker(app)))
        val popupManager = manager(listOf(forceUpgradeStrategy))
        // The presenters take a FragmentActivity, so a real activity is created and moved through
        // its lifecycle.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        // Loading for a location shows its passing popup and returns what was shown.
        assertEquals(listOf(forceUpgrade), popupManager.loadPopupsAndShow(activity, PopupTriggerLocation.APP_START))
        assertEquals(listOf(Popup.NotificationPrompt), popupManager.loadPopupsAndShow(activity, PopupTriggerLocation.HOME))

        // Two popups were shown: the one already shown is not offered again, and the consent
        // prompt is held back by the session limit while an AlwaysShown popup still goes through.
        assertNull(popupManager.hasPopupsToShow(app, PopupTriggerLocation.HOME))
        assertFalse(popupManager.attemptToShow(activity, PopupToShow(Popup.OneTrustConsent, consentStrategy)))
        // Force upgrade is still presented even though the session already reached its limit of
        // two.
        assertTrue(popupManager.attemptToShow(activity, PopupToShow(forceUpgrade, forceUpgradeStrategy)))

        // App start begins a new session.
        assertEquals(listOf(forceUpgrade), popupManager.loadPopupsAndShow(activity, PopupTriggerLocation.APP_START))
        // The recorded order is the first app start, home, the direct attempt, then the second app
        // start; the held-back consent prompt never reaches a presenter.
        assertEquals(listOf(forceUpgrade, Popup.NotificationPrompt, forceUpgrade, forceUpgrade), shown)
    }
}
