/*
 * Opens LandingPageCreationFragment in a plain activity with its navigation arguments and steps
 * through the creation flow against StandInSession's API. The WebView editor is driven by calling
 * its JavaScript bridge methods by hand and reading the last script the shadow WebView evaluated.
 * The publish test ends by fetching the page back from the API. A second test checks the default
 * style's colours.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.meltetec.android.mcm.LoggedInService
import com.meltetec.android.mcm.MCMApp
import com.meltetec.android.mcm.StandInSession
import com.meltetec.android.mcm.shell.NavGraphDirections
import com.meltetec.android.mcm.ui.home.detail.landingpage.creation.LandingPageCreationFragment
import com.meltetec.android.mcm.ui.home.detail.landingpage.creation.statement.LandingPageCreateStatementFragment
import com.meltetec.android.mcm.ui.home.detail.landingpage.creation.submission.LandingPageSubmissionFragment
import com.meltetec.android.mcm.ui.home.detail.landingpage.creation.submission.PublishBottomSheetFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Landing page creation, opened by its route, stepped through to publish against the stand-in API. */
@RunWith(RobolectricTestRunner::class)
class LandingPageCreationTest {

    @Before
    fun signIn() {
        // Clears LoggedInService's static instance before each test, so signIn builds a new
        // session.
        LoggedInService::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        StandInSession.signIn()
    }

    /**
     * Runs the main looper's tasks that fall due within the next 50 ms by default.
     */
    private fun idle(millis: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Finds the one attached child page of type F; single throws if there is none or more than
     * one.
     */
    private inline fun <reified F : Fragment> Fragment.page(): F = childFragmentManager.fragments.filterIsInstance<F>().single()

    @Test
    fun createsAndPublishesAPage() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val creation = LandingPageCreationFragment().apply {
            arguments = NavGraphDirections.actionGlobalLandingPageCreation(eepUrl = "https://eepurl.test/freddie").arguments
        }
        // commitNow attaches the fragment synchronously, so its binding exists before the first
        // idle.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, creation).commitNow()
        idle()

        creation.binding.nextButton.performClick() // logo: none picked
        idle()
        creation.page<LandingPageCreateStatementFragment>().binding.editText.setText("Fresh bread daily")
        repeat(4) { creation.binding.nextButton.performClick(); idle() } // statement, style, image, reach out

        // The editor page reports itself ready: the page built from the steps is handed to it.
        val submission = creation.page<LandingPageSubmissionFragment>()
        // The argument is the command name as a JSON string, which is why it carries escaped
        // quotes.
        submission.javascriptBridge.didAddCommand("\"setContentDoc\"")
        idle()
        val preview = shadowOf(submission.binding.webView).lastEvaluatedJavascript
        // The whole script is the failure message, so a failed check shows what was sent.
        assertTrue(preview, preview.contains("setContentDoc") && preview.contains("Fresh bread daily"))

        creation.binding.nextButton.performClick()
        idle()
        val publish = creation.page<PublishBottomSheetFragment>()
        publish.binding.titleEditText.setText("Bakery")
        publish.binding.pressAndHoldView.pressHoldSubject.onNext(null) // held to the end
        idle()
        // The page is made; the editor saves its content when asked, then it is published.
        StandInSession.waitFor { shadowOf(submission.binding.webView).lastEvaluatedJavascript.takeIf { "saveLandingPage" in it } }
        // A success reply lets the flow go on to publish the saved page.
        submission.javascriptBridge.contentDidSave("{\"success\":true}")
        // Waits until createAndPublishData holds a result and takes its second value, the
        // published page.
        val published = StandInSession.waitFor { submission.viewModel.createAndPublishData.value?.data?.second }

        val page = ApplicationProvider.getApplicationContext<MCMApp>().loggedInComponent.apiV3WebService()
            .getLandingPage(published.id).blockingFirst()
        assertEquals("Bakery", page.title)
        // The stored page's URL must equal the one returned at publish time.
        assertEquals(page.url, published.url)
    }

    @Test
    fun thePreviewsTextIsInTheButtonColorOnTheBackground() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val creation = LandingPageCreationFragment().apply {
            arguments = NavGraphDirections.actionGlobalLandingPageCreation(eepUrl = "https://eepurl.test/freddie").arguments
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, creation).commitNow()
        // Called directly without going through the steps, so the document carries only default
        // values.
        creation.setLandingPageDoc() // the default style: black on white
        val globals = creation.landingPageDoc.properties!!.globals!!
        // The order is background, text colour, button background, button text, so the button
        // shows white text on black.
        assertEquals(listOf("#FFFFFF", "#000000", "#000000", "#FFFFFF"),
            listOf(globals.backgroundColor, globals.color, globals.buttonBackgroundColor, globals.buttonColor))
    }
}
