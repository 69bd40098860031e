/*
 * Runs the signed-in app end to end under Robolectric against StandInServers. StartDriver launches
 * the app and signs in through the compose rule, and the tests read data back through the app's
 * own API service. They then feed pushes, links and shortcuts to the app and follow the intents
 * that result. Each screen check polls with waitFor, which idles the driver and sleeps between
 * tries, and with where, which reports both the navigation destination and the selected bottom
 * tab, so an expected id may be either. The notifications, reply, token and links in a test all
 * name the one account the sign-in stored.
 */
package com.meltetec.android.mcm.fcm

import android.app.NotificationManager
import android.app.RemoteInput
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.meltetec.android.mcm.api.value.inbox.ThreadStatus
import android.content.pm.ShortcutManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.StandInSession
import com.meltetec.android.mcm.StartDriver
import com.meltetec.android.mcm.shell.NavigationActivity
import com.meltetec.standin.StandInServers
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * App shortcuts, and pushes for the signed-in account, each from the message to its notification and the notification's tap, which opens
 * the splash with its deep link and goes on to the push's screen; and notification links that no push builds, as the system delivers them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PushPathTest {

    /**
     * An empty compose rule launches no activity of its own; the driver starts and follows
     * activities itself.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * lazy defers building the driver until a test first uses it, when the rule is already
     * applied.
     */
    private val driver by lazy { StartDriver(compose) }

    @Test
    fun eachKindsNotificationOpensItsScreen() {
        // Called first in each test. The preview push below also uses the string form of its
        // result as the base of the preview URL.
        StandInServers.start()
        driver.signIn(driver.launch(), "freddie", "stand-in-pass-1")
        // single() fails unless the sign-in stored exactly one account.
        val account = driver.app.appComponent.accounts().get().single()
        val api = driver.app.loggedInComponent.apiV3KotlinWebService()
        // Up to 500 outreaches are fetched so the named ones below can be found; first throws if a
        // name is missing.
        val outreaches = runBlocking { api.getOutreaches(0, 500, null, null, null, null, null) }.outreaches!!
        val sent = outreaches.first { it.name() == "Spring newsletter" }
        val page = outreaches.first { it.name() == "Bakery sign-up" }
        val postcard = outreaches.first { it.name() == "Holiday postcard" }
        val ad = outreaches.first { it.name() == "Spring promo ad" }
        // The first import of the audience supplies a real import id for the IMPORT_COMPLETE push.
        val import = runBlocking { api.getImportedContactList(StandInSession.AUDIENCE_ID, 0, 10) }.imports.first()
        val service = Robolectric.setupService(MCMFirebaseMessagingService::class.java)
        val manager = driver.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notifications = shadowOf(manager)
        // Pairs each push's event-specific keys with the id expected among where's results, either
        // a destination or a bottom tab.
        val pushes = listOf(
            mapOf("event" to "NEW_SUBSCRIBERS", "list_id" to StandInSession.AUDIENCE_ID) to R.id.home_bottom_bar_audience,
            mapOf("event" to "ANOMALY_DETECTION_SUMMARY") to R.id.home_bottom_bar_analytics,
            mapOf("event" to "LANDING_PAGE_PERFORMANCE_MULTIPLE") to R.id.home_bottom_bar_analytics,
            mapOf("event" to "RESEND_TO_NON_OPENERS", "campaign_id" to sent.id(), "campaign_name" to sent.name(), "open_rate" to "33") to R.id.resendCampaignFragment,
            // The preview push names its account under user_id.
            mapOf("event" to "PREVIEW", "user_id" to account.uniqueId()!!, "url" to "${StandInServers.start()}/preview", "title" to "Spring newsletter") to R.id.webViewFragment,
            mapOf("event" to "OUTREACH_STATUS_CHANGE", "outreach_id" to sent.id(), "outreach_type" to "regular", "new_status" to "sent",
                "list_id" to StandInSession.AUDIENCE_ID) to R.id.emailReportFragment,
            mapOf("event" to "ANOMALY_DETECTED", "outreach_id" to sent.id(), "outreach_type" to "regular",
                "list_id" to StandInSession.AUDIENCE_ID) to R.id.emailReportFragment,
            mapOf("event" to "LANDING_PAGE_PERFORMANCE_SINGLE", "outreach_id" to page.id()) to R.id.landingPageReportFragment,
            mapOf("event" to "IMPORT_COMPLETE", "list_id" to StandInSession.AUDIENCE_ID, "import_id" to import.importId) to R.id.importHistoryFragment,
            mapOf("event" to "SALE_SUMMARY") to R.id.homepageActivityFragment,
            // A regular campaign's sale: its audience is asked of the stand-in before the notification is posted.
            mapOf("event" to "SALE_NOTIFICATION", "outreach_id" to sent.id()) to R.id.emailReportFragment,
            // Outreaches whose report needs no audience: the status change links straight to it.
            mapOf("event" to "OUTREACH_STATUS_CHANGE", "outreach_id" to postcard.id(), "outreach_type" to "postcard", "new_status" to "sent")
                to R.id.postcardReportDetailFragment,
            mapOf("event" to "OUTREACH_STATUS_CHANGE", "outreach_id" to ad.id(), "outreach_type" to "facebook", "new_status" to "active")
                to R.id.adReportFragment,
        )
        pushes.forEach { (data, screen) ->
            manager.cancelAll()
            // The account keys, title and message are added to every push; with plus, these keys
            // win over any same key in the event data.
            val message = data + mapOf("unique_id" to account.uniqueId()!!, "login_id" to account.loginId().toString(),
                "title" to "Push ${data["event"]}", "default_message" to "From the stand-in")
            service.onMessageReceived(RemoteMessage.Builder("app@fcm").setData(message).build())
            // runCatching turns a timeout into null, so the assertion below names the event.
            val notification = runCatching { waitFor { notifications.allNotifications.singleOrNull() } }.getOrNull()
            assertTrue("${data["event"]} posts its notification", notification != null)

            // Follows the notification's saved intent; the cast fails unless it ends in
            // NavigationActivity.
            val home = driver.follow(shadowOf(notification!!.contentIntent).savedIntent) as NavigationActivity

            // A timeout is swallowed here so the assertion can report the resource names actually
            // shown.
            runCatching { waitFor { where(home).firstOrNull { it == screen } } }
            assertTrue("${data["event"]} opened ${where(home).map { home.resources.getResourceEntryName(it) }}", screen in where(home))
        }
    }

    @Test
    fun anInboxPushsReplyIsSentToItsThreadAndItsTapOpensTheThread() {
        StandInServers.start()
        driver.signIn(driver.launch(), "freddie", "stand-in-pass-1")
        val account = driver.app.appComponent.accounts().get().single()
        val api = driver.app.loggedInComponent.apiV3KotlinWebService()
        // The first thread in any status gives a real thread id for the push.
        val thread = runBlocking { api.getInboxThreads(StandInSession.AUDIENCE_ID, 10, null, ThreadStatus.ALL) }.threads.first()
        val manager = driver.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        Robolectric.setupService(MCMFirebaseMessagingService::class.java).onMessageReceived(RemoteMessage.Builder("app@fcm").setData(mapOf(
            "event" to "NEW_INBOX_MESSAGE", "unique_id" to account.uniqueId()!!, "login_id" to account.loginId().toString(),
            "title" to "New message", "default_message" to "A contact wrote", "list_id" to StandInSession.AUDIENCE_ID,
            "thread_id" to thread.threadId)).build())
        val notification = shadowOf(manager).allNotifications.single()

        // single() requires exactly one action on the notification, the reply.
        val reply = notification.actions.single()
        // addResultsToIntent takes each RemoteInput's value from the bundle by that input's result
        // key. So key_text_reply has to be the key the reply action declares, or no text is
        // carried.
        val typed = Intent().also { RemoteInput.addResultsToIntent(reply.remoteInputs, it, Bundle().apply { putString("key_text_reply", "Thanks, it ships today") }) }
        // send fills the action's intent with the typed results, as the system does when the user
        // replies.
        reply.actionIntent.send(driver.app, 0, typed)

        // The reply leaves asynchronously, so the thread's messages are fetched repeatedly until
        // one contains the text.
        waitFor {
            runBlocking { api.getInboxThreadMessages(StandInSession.AUDIENCE_ID, thread.threadId, 50, null, null) }.messages
                .firstOrNull { it.content.body.contains("Thanks, it ships today") }
        }
        // The same notification's tap is then followed to check where it lands.
        val home = driver.follow(shadowOf(notification.contentIntent).savedIntent) as NavigationActivity
        // The inbox opened at the push's thread goes on to the thread.
        runCatching { waitFor { where(home).firstOrNull { it == R.id.inboxThreadFragment } } }
        assertTrue("opened ${where(home).map { home.resources.getResourceEntryName(it) }}", R.id.inboxThreadFragment in where(home))
    }

    @Test
    fun aNewTokenIsRegisteredWithTheServerForTheSignedInAccount() {
        StandInServers.start()
        driver.signIn(driver.launch(), "freddie", "stand-in-pass-1")
        val account = driver.app.appComponent.accounts().get().single()
        // firebase-messaging hands a new token to the app's service of MESSAGING_EVENT (Firebase gets none here without Play services).
        val event = driver.app.packageManager.resolveService(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(driver.app.packageName), 0)!!
        // The resolved class is set up as a FirebaseMessagingService; the cast is unchecked.
        val service = Robolectric.setupService(Class.forName(event.serviceInfo.name) as Class<out FirebaseMessagingService>)
        // handleIntent with the NEW_TOKEN action and a token extra hands the token to that
        // service.
        service.handleIntent(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-token-1"))
        // This is the device id under which the server is expected to list the token.
        val device = driver.app.appComponent.firebasePrefs().get().deviceId()
        // takeIf yields null until the server lists fcm-token-1 for this device under the
        // account's API key, so waitFor polls until then.
        waitFor { StandInServers.api.devices(account.apikey()!!)[device]?.takeIf { it == "fcm-token-1" } }
    }

    @Test
    fun linksThatNoPushBuildsOpenTheirScreensAsTheSystemDeliversThem() {
        StandInServers.start()
        driver.signIn(driver.launch(), "freddie", "stand-in-pass-1")
        val account = driver.app.appComponent.accounts().get().single()
        val outreaches = runBlocking { driver.app.loggedInComponent.apiV3KotlinWebService().getOutreaches(0, 500, null, null, null, null, null) }.outreaches!!
        fun id(name: String) = outreaches.first { it.name() == name }.id()
        // Pairs each notification path and its own query with the id that where must report.
        val links = listOf(
            "campaign_detail?outreach_id=${id("Summer sale")}&outreach_type=regular" to R.id.campaignDetailFragment,
            "campaign_detail?outreach_id=${id("Bakery sign-up")}&outreach_type=page" to R.id.landingPageDetailFragment,
            "report_detail?outreach_id=${id("Customer feedback")}&outreach_type=survey" to R.id.surveyReportFragment,
            // A link missing what its screen needs opens home.
            "webview?url=https%3A%2F%2Fexample.org" to R.id.home_bottom_bar_homepage,
        )
        links.forEach { (link, screen) ->
            val (path, query) = link.split("?")
            // The account's unique_id and login_id go before the link's own query.
            val uri = "mailchimp://notification/$path?unique_id=${account.uniqueId()}&login_id=${account.loginId()}&$query"
            // An ACTION_VIEW intent with CATEGORY_BROWSABLE is followed as the system would
            // deliver a tapped link.
            val home = driver.follow(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE)) as NavigationActivity
            runCatching { waitFor { where(home).firstOrNull { it == screen } } }
            assertTrue("$path opened ${where(home).map { home.resources.getResourceEntryName(it) }}", screen in where(home))
        }
    }

    @Test
    fun eachAppShortcutOpensItsTab() {
        StandInServers.start()
        driver.signIn(driver.launch(), "freddie", "stand-in-pass-1")
        // Signing in made them.
        val tabs = mapOf("reports" to R.id.home_bottom_bar_analytics, "audience_overview" to R.id.home_bottom_bar_audience,
            "add_contact" to R.id.contactSelectionMenuFragment)
        // Exactly three dynamic shortcuts are expected, and tabs.getValue throws on any shortcut
        // id not listed.
        driver.app.getSystemService(ShortcutManager::class.java).dynamicShortcuts.also { assertTrue(it.size == 3) }.forEach { shortcut ->
            val home = driver.follow(shortcut.intent!!) as NavigationActivity
            val screen = tabs.getValue(shortcut.id)
            runCatching { waitFor { where(home).firstOrNull { it == screen } } }
            assertTrue("${shortcut.id} opened ${where(home).map { home.resources.getResourceEntryName(it) }}", screen in where(home))
        }
    }

    @Test
    fun theAddContactShortcutsAddManuallyOpensTheForm() {
        StandInServers.start()
        driver.signIn(driver.launch(), "freddie", "stand-in-pass-1")
        // The shortcut opens the add-contact ways with no audience chosen; adding by hand opens the form, which asks for one.
        val shortcut = driver.app.getSystemService(ShortcutManager::class.java).dynamicShortcuts.single { it.id == "add_contact" }
        val home = driver.follow(shortcut.intent!!) as NavigationActivity
        // waitFor throws on a timeout, so these waits are the test's assertions.
        waitFor { where(home).firstOrNull { it == R.id.contactSelectionMenuFragment } }
        // Taps the manual-add choice by its displayed text.
        driver.tap(home, home.getString(R.string.contact_manual_add_menu_selection))
        waitFor { where(home).firstOrNull { it == R.id.addEditContactFragment } }
    }

    /** The navigation destination shown and the bottom bar's selected tab. */
    private fun where(home: NavigationActivity): List<Int> {
        // The nav host's current destination can be null, and listOfNotNull drops it in that case.
        val nav = (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // The bottom bar's selected item is always included, so either a screen id or a tab id can
        // match.
        return listOfNotNull(nav.currentDestination?.id, home.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId)
    }

    /**
     * Polls found up to 200 times. Each try idles the driver for 20 ms, checks, then sleeps 20 ms
     * of real time, so a miss fails after at least four seconds of sleeping.
     */
    private fun <T : Any> waitFor(found: () -> T?): T {
        repeat(200) {
            driver.idle(Duration.ofMillis(20))
            // return here leaves waitFor itself with the first non-null result.
            found()?.let { return it }
            Thread.sleep(20)
        }
        // Thrown after the last try; callers that want a clearer message wrap the call in
        // runCatching.
        throw AssertionError("timed out")
    }
}
