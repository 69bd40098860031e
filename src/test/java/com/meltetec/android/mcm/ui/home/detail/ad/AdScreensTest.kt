/*
 * Opens the Facebook ad feedback and preflight screens directly from nav graph destinations,
 * checks the ad editor activity together with its service, and follows an active ad's report to
 * its revenue page. signIn starts StandInServers, reinstalls the app's providers and stores a
 * single logged-in owner account built from a freshly issued token, so app.loggedInComponent talks
 * to those servers. ad() reads an ad's detail through that component. open builds a
 * NavigationActivity on a destination, shown reads the fragment under the nav host, and waitFor
 * and textView poll the looper and search the view tree.
 */
package com.meltetec.android.mcm.ui.home.detail.ad

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.meltetec.android.mcm.MCMApp
import com.meltetec.android.mcm.CampaignsTab
import com.meltetec.android.mcm.CampaignsTab.current
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.StartDriver
import com.meltetec.android.mcm.api.ApiV3Defaults
import com.meltetec.android.mcm.api.value.Role
import com.meltetec.android.mcm.navigator.FacebookAdPreflightNavBundle
import com.meltetec.android.mcm.shell.NavComponentsNavigator
import com.meltetec.android.mcm.shell.NavGraphDirections
import com.meltetec.android.mcm.shell.NavigationActivity
import com.meltetec.android.mcm.ui.home.detail.ad.facebookad.FBAdPreflightFragment
import com.meltetec.android.mcm.ui.home.detail.ad.facebookad.FbAdFeedbackFragment
import com.meltetec.android.mcm.ui.home.detail.ad.report.AdReportFragment
import com.meltetec.android.mcm.ui.home.detail.ad.report.ecomm.AdEcommFragment
import com.meltetec.android.mcm.ui.home.master.campaigns.FacebookAd
import com.meltetec.standin.StandInServers
import com.meltetec.standin.StandInUsers
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Facebook ad screens that the nav graph opens, and the ad editor they open, against the stand-in API. */
@RunWith(RobolectricTestRunner::class)
class AdScreensTest {

    /** The stand-in's two Facebook ads of a new account, in the order it seeds them: one rejected with feedback, one draft. */
    private val ads by lazy { (1000..1200).map { "f$it" }.filter { runCatching { ad(it) }.isSuccess }.take(2) }
    /**
     * These rely on the ascending id scan: the lower-numbered id found is the rejected ad and the
     * next one is the draft.
     */
    private val rejectedAd get() = ads[0]
    private val draftAd get() = ads[1]

    private val app = ApplicationProvider.getApplicationContext<MCMApp>()

    @Before
    fun signIn() {
        StandInServers.start()
        // As in a new process: the providers (Firebase) made, no logged-in services an earlier test class left.
        StartDriver.installProviders(app)
        val account = StandInUsers.find("freddie")!!.accounts.single()
        // The api key is the issued token with "-us1" appended, and datacenter is set to the same
        // "us1". The account is an OWNER with canSend set.
        app.appComponent.currentAccountRepository().getLoggedInAccounts().set(listOf(
            ApiV3Defaults.LOGGED_OUT_ACCOUNT.buildUpon().apikey(StandInUsers.issueToken(account) + "-us1").datacenter("us1")
                .userId(account.userId).uniqueId(account.uniqueId).role(Role.OWNER).canSend(true).build()))
    }

    private fun open(destination: Int, args: Bundle): NavigationActivity {
        // The intent targets the home activity with the destination and its args, so the nav graph
        // opens that screen first. setup() then takes the activity through create, start and
        // resume.
        val intent = (app.navigator as NavComponentsNavigator).intentForHomeWithDestination(app, destination, args)
        return Robolectric.buildActivity(NavigationActivity::class.java, intent).setup().get()
    }

    /**
     * The activity's primary navigation fragment is the nav host. The nav host's own primary
     * navigation fragment is the destination on screen, or null before one is attached.
     */
    private fun shown(activity: NavigationActivity): Fragment? =
        activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment

    /**
     * Polls up to 250 times. Each round advances the main looper clock by 20 ms and then sleeps 20
     * ms of real time for background work, so it gives up after about 5 s of looper time plus 5 s
     * of sleep.
     */
    private fun <T : Any> waitFor(found: () -> T?): T {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            found()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /**
     * Depth-first search that returns the first TextView whose text equals text exactly, or null
     * if there is none.
     */
    private fun textView(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { textView(root.getChildAt(it), text) }
        else -> null
    }

    /**
     * Throws when the id has no ad; the ads scan relies on this, using runCatching to keep only
     * ids that exist.
     */
    private fun ad(id: String): FacebookAd =
        app.loggedInComponent.apiV3WebService().getFacebookAdDetail(id, "").toBlocking().first()

    @Test
    fun feedbackListsTheRejectionsAndAnItemOpensTheEditorForItsSlat() {
        val home = open(R.id.fbAdFeedbackFragment, NavGraphDirections.actionGlobalFbAdFeedback(adId = rejectedAd).arguments)
        val fragment = shown(home) as FbAdFeedbackFragment

        val row = waitFor { textView(fragment.requireView(), "The image has too much text.") }
        assertTrue(textView(fragment.requireView(), "The daily budget is too low.") != null)
        // The matching text view itself may not take taps, so the search climbs its parents to the
        // first clickable one.
        generateSequence(row) { it.parent as? View }.first { it.isClickable }.performClick()

        // The editor is started for a result, so it is recorded as the next activity started for
        // result rather than as a plain start.
        val editor = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(AdEditingActivity::class.java.name, editor.component!!.className)
        assertEquals(AdEditingService.SlatType.CONTENT, editor.getSerializableExtra("Extra.SlatType"))
    }

    @Test
    fun editorReturnsTheChangeAndTheSlatWhenThePageFinishes() {
        val service = Robolectric.buildService(AdEditingService::class.java).create().get()
        val intent = AdEditingActivity.newInstance(app, AdEditingService.SlatType.CVV)
        // Robolectric binds no service on its own, so the service is built here and its binder
        // registered for the component the activity binds to.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, AdEditingService::class.java), service.onBind(intent))
        val editor = Robolectric.buildActivity(AdEditingActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The WebView belongs to the service; the activity only hosts it in webviewContainer.
        assertEquals(service.webView.parent, editor.findViewById<View>(R.id.webviewContainer))

        // What the editor page calls through the "Android" interface when its slat is saved.
        service.javascriptBridge().isFinished("""{"reload":true,"cvv":"123"}""")
        shadowOf(Looper.getMainLooper()).idle()

        // The JSON's "reload":true comes back as the Changed extra and "cvv":"123" as the Cvv
        // extra. The slat type is the one the activity was launched with.
        assertTrue(editor.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        val result = shadowOf(editor).resultIntent
        assertTrue(result.getBooleanExtra("Extra.Ad.Changed", false))
        assertEquals(AdEditingService.SlatType.CVV, result.getSerializableExtra("Extra.Ad.Editing.Slat.Type"))
        assertEquals("123", result.getStringExtra("Extra.Ad.Cvv"))
    }

    @Test
    fun preflightPublishesTheDraftAd() {
        val bundle = FacebookAdPreflightNavBundle(false, false, "$35.00", "7", null, draftAd, "save")
        val home = open(R.id.fbAdPreflightFragment, NavGraphDirections.actionGlobalFbAdPreflight(navBundle = bundle).arguments)
        val fragment = shown(home) as FBAdPreflightFragment
        // Before publishing, the ad is a draft with status "save" on the server.
        assertEquals("save", ad(draftAd).status())

        fragment.binding.primaryActionPF.pressHoldSubject.onNext(null)

        // Publishing is confirmed on the server once the ad's status turns "active".
        waitFor { ad(draftAd).status().takeIf { it == "active" } }
        // The preflight must then give way to another screen; the identity comparison tells a new
        // fragment from the same one.
        waitFor { shown(home)?.takeIf { it !== fragment } }
    }

    @Test
    fun activeAdOpensItsReportFromTheCampaignsTabAndItsRevenuePageFromThere() {
        val home = CampaignsTab.tapRow("Spring promo ad")
        // The report is taken only once its view shows the ad's name, which marks its data as
        // loaded.
        val report = waitFor { (home.current() as? AdReportFragment)?.takeIf { textView(it.requireView(), "Spring promo ad") != null } }
        // A Facebook ad's report leaves out the total spent, which the report sets only for a Google ad.
        assertFalse(report.requireView().findViewById<View>(R.id.totalCostView).isShown)

        report.requireView().findViewById<View>(R.id.revenueReachNavView).performClick()
        val ecomm = waitFor { home.current() as? AdEcommFragment }
        // No orders yet: the empty state is drawn on the page, not pushed below it by the refresh layout.
        val empty = waitFor { textView(ecomm.requireView(), "No orders from this ad yet.")?.takeIf { it.isShown && it.height > 0 } }
        // Compares window coordinates: the empty text's bottom, at[1] + height, must not pass the
        // page's bottom, page[1] + page height. For example, a page at y=0 with height 800 allows
        // text at y=700 only if the text is at most 100 tall.
        val at = IntArray(2).also { empty.getLocationInWindow(it) }
        val page = IntArray(2).also { ecomm.requireView().getLocationInWindow(it) }
        assertTrue(at[1] + empty.height <= page[1] + ecomm.requireView().height)
    }
}
