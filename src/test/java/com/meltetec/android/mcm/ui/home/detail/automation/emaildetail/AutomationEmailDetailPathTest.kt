/*
 * Walks from the campaigns tab's "Abandoned cart" automation to its draft email, changes the
 * email's delay in the delay dialog, records the screen, and sends the email through the
 * preflight's press and hold. StartDriver is built lazily from the empty compose rule, so it
 * exists only once the rule is running, and CampaignsTab.newStandIn runs before each test. Success
 * is checked on the server: the automation's only email must reach SENDING.
 */
package com.meltetec.android.mcm.ui.home.detail.automation.emaildetail

import android.widget.EditText
import android.widget.Spinner
import android.widget.Switch
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.meltetec.android.mcm.CampaignsTab
import com.meltetec.android.mcm.CampaignsTab.current
import com.meltetec.android.mcm.CampaignsTab.shows
import com.meltetec.android.mcm.CampaignsTab.waitFor
import com.meltetec.android.mcm.MCMApp
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.StartDriver
import com.meltetec.android.mcm.api.value.OutreachStatus
import com.meltetec.android.mcm.ui.customview.PressAndHoldView
import com.meltetec.android.mcm.ui.home.detail.automation.AutomationDetailFragment
import com.meltetec.android.mcm.ui.home.detail.campaign.highfives.SentOutreachFragment
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.CampaignPreFlightFragment
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** An abandoned-cart automation's draft email, from its automation's detail on the campaigns tab, signed in on the stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AutomationEmailDetailPathTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val driver by lazy { StartDriver(compose) }

    @Before
    fun newStandIn() = CampaignsTab.newStandIn()

    @Test
    fun theDraftEmailsDelayIsSetAndTheEmailIsSent() {
        val home = CampaignsTab.signedIn(driver, "Abandoned cart")
        home.shows<AutomationDetailFragment>("Forgot something?")
        driver.tap(home, "Forgot something?")
        val detail = home.shows<AutomationEmailDetailFragment>("1 day after abandoned cart")

        // The delay: two days after the cart was left.
        driver.tap(home, "1 day after abandoned cart")
        val dialog = waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }
        // Together, the switch, the value "2" and the spinner's second option make the label read
        // "2 days after abandoned cart", as checked after saving.
        dialog.findViewById<Switch>(R.id.enableDelaySwitch)!!.isChecked = true
        dialog.findViewById<EditText>(R.id.delayEditText)!!.setText("2")
        dialog.findViewById<Spinner>(R.id.delayOptionsSpinner)!!.setSelection(1)
        // Idles so the dialog takes in the changes before the positive button is clicked.
        driver.idle(java.time.Duration.ofMillis(200))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)!!.performClick()
        home.shows<AutomationEmailDetailFragment>("2 days after abandoned cart")
        driver.record(home, java.io.File("target/start/automation-email"))

        // Send: the preflight's touch and hold starts the automation's emails.
        waitFor { detail.requireView().findViewById<android.view.View>(R.id.sendFab).takeIf { it.isShown } }.performClick()
        val preflight = waitFor { home.current() as? CampaignPreFlightFragment }
        // The press and hold is attempted only after the checklist reports ready.
        waitFor { preflight.viewModel.checklistData.value?.data?.takeIf { it.isReady() } }
        // The hold is performed on the ProgressBar inside the preflight's PressAndHoldView.
        CampaignsTab.pressAndHold(driver, CampaignsTab.find<android.widget.ProgressBar>(CampaignsTab.find<PressAndHoldView>(preflight.requireView())))

        waitFor { home.current() as? SentOutreachFragment }
        val service = (home.application as MCMApp).loggedInComponent.apiV3WebService()
        val workflow = CampaignsTab.outreach("Abandoned cart").id()
        // single() also asserts that the automation has exactly one email.
        waitFor { service.getAutomationEmails(workflow, null, 10).blockingFirst().emails().single().status().takeIf { it == OutreachStatus.SENDING } }
    }
}
