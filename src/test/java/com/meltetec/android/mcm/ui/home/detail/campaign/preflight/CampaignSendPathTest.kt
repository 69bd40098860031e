/*
 * Runs the draft "Summer sale" from its campaign detail, through the recipient choosers and
 * through preflight to a send. It uses Robolectric with native graphics and a fixed screen size.
 * Setup, sign-in, waiting, view lookup and press-and-hold come from CampaignsTab and StartDriver.
 * detail waits for the loaded detail screen, recipientOptions taps down to one audience option,
 * and campaign reads the draft's saved detail from the web service. Each recipients test ends by
 * polling that detail until its recipient count equals the size of the chosen tag, segment, group
 * or contacts.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.preflight

import android.view.View
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performTouchInput
import com.meltetec.android.mcm.CampaignsTab
import com.meltetec.android.mcm.CampaignsTab.current
import com.meltetec.android.mcm.CampaignsTab.textView
import com.meltetec.android.mcm.CampaignsTab.waitFor
import com.meltetec.android.mcm.MCMApp
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.StandInSession
import com.meltetec.android.mcm.StartDriver
import com.meltetec.android.mcm.api.value.Campaign_CampaignDetail
import com.meltetec.android.mcm.api.value.CreateSegmentRequest
import com.meltetec.android.mcm.shell.NavigationActivity
import com.meltetec.android.mcm.ui.customview.PressAndHoldView
import com.meltetec.android.mcm.ui.customview.component.CheckListItemView
import com.meltetec.android.mcm.ui.home.contact.list.group.SelectCampaignGroupsFragment
import com.meltetec.android.mcm.ui.home.detail.campaign.CampaignDetailFragment
import com.meltetec.android.mcm.ui.home.detail.campaign.highfives.SentOutreachFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A draft's recipients chosen from its detail, then sent through its preflight, signed in on the stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class CampaignSendPathTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Built lazily, on first use inside a test, where the compose rule is already applied.
     */
    private val driver by lazy { StartDriver(compose) }
    /**
     * A getter, so CampaignsTab.app is read on each use.
     */
    private val app get() = CampaignsTab.app

    @Before
    fun newStandIn() = CampaignsTab.newStandIn()

    private fun detail(home: NavigationActivity) =
        waitFor { (home.current() as? CampaignDetailFragment)?.takeIf { it.binding.metadataContainer.visibility == View.VISIBLE } }

    private fun campaign(home: NavigationActivity, name: String): Campaign_CampaignDetail =
        (home.application as MCMApp).loggedInComponent.apiV3WebService().getCampaignDetail(CampaignsTab.outreach(name).id(), null).blockingFirst()

    /** From the draft's detail: its recipients, the audience, then [option] among the audience's options. */
    private fun recipientOptions(home: NavigationActivity, option: String) {
        // Waits for the loaded detail before tapping, so the recipients entry exists.
        detail(home)
        driver.tap(home, app.getString(R.string.recipients))
        driver.tap(home, "Freddie's Bakery")
        driver.tap(home, option)
    }

    @Test
    fun aTagsContactsBecomeTheRecipients() {
        val home = CampaignsTab.signedIn(driver, "Summer sale")
        (home.application as MCMApp).loggedInComponent.apiV3WebService().createSegment(StandInSession.AUDIENCE_ID,
            CreateSegmentRequest.builder().name("Regulars").emailList(listOf("ada@example.com", "grace@example.com")).build()).blockingFirst()
        // The segment "Regulars" is created on the server with two addresses before the choosers
        // open. The test then expects it among the tag options.
        recipientOptions(home, app.getString(R.string.tags))

        driver.tap(home, "Regulars")
        // Saving stores the choice on the server, where the poll below reads the count of 2.
        driver.tap(home, app.getString(R.string.save))

        // The detail made way for the recipient screens; saving goes back past them.
        waitFor { campaign(home, "Summer sale").recipients()!!.takeIf { it.recipientCount() == 2 } }
    }

    @Test
    fun aSavedSegmentsContactsBecomeTheRecipients() {
        val home = CampaignsTab.signedIn(driver, "Summer sale")
        recipientOptions(home, app.getString(R.string.segments))

        // The audience's saved segment (made on the web) matches its contacts who read their email in Gmail: one in three of 120.
        driver.tap(home, "Gmail readers")

        // 40 is one in three of the audience's 120 contacts.
        waitFor { campaign(home, "Summer sale").recipients()!!.takeIf { it.recipientCount() == 40 } }
    }

    @Test
    fun aGroupsContactsBecomeTheRecipients() {
        val home = CampaignsTab.signedIn(driver, "Summer sale")
        recipientOptions(home, app.getString(R.string.groups))

        // The audience's group "Favourite bakes" (made on the web): every second of its 120 contacts chose Bread.
        val groups = waitFor { home.current() as? SelectCampaignGroupsFragment }
        // Climbs from the "Bread" text view through its parents to the first CheckListItemView and
        // clicks its checkbox, not the text.
        generateSequence(waitFor { textView(home.window.decorView, "Bread") }) { it.parent as? View }
            .filterIsInstance<CheckListItemView>().first().checkBox.performClick()
        // The disclosure leads on to the next step, whose button shows the recipient count.
        groups.binding.navigationDisclosure.performClick()
        // The label is built from the app's own plural resource for 60, half of the group's 120.
        driver.tap(home, app.resources.getQuantityString(R.plurals.recipients_count, 60, "60"))

        waitFor { campaign(home, "Summer sale").recipients()!!.takeIf { it.recipientCount() == 60 } }
    }

    @Test
    fun chosenContactsBecomeTheRecipients() {
        val home = CampaignsTab.signedIn(driver, "Summer sale")
        recipientOptions(home, app.getString(R.string.select_recipients_specific_contacts))

        driver.tap(home, "ada@example.com")
        driver.tap(home, app.getString(R.string.save))

        waitFor { campaign(home, "Summer sale").recipients()!!.takeIf { it.recipientCount() == 1 } }
    }

    @Test
    fun theChosenContactsCountOpensTheirList() {
        val home = CampaignsTab.signedIn(driver, "Summer sale")
        recipientOptions(home, app.getString(R.string.select_recipients_specific_contacts))

        driver.tap(home, "ada@example.com")
        driver.tap(home, "grace@example.com")
        // The count label for the two tapped contacts opens the list of those contacts.
        driver.tap(home, app.resources.getQuantityString(R.plurals.recipients_count, 2, "2"))

        val selected = waitFor { home.current() as? com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.SelectedCampaignRecipientsFragment }
        // Both addresses must show inside the selected-recipients fragment's own view.
        waitFor { listOf("ada@example.com", "grace@example.com").all { textView(selected.requireView(), it) != null } }
    }

    @Test
    fun theDraftIsSentThroughItsPreflight() {
        val home = CampaignsTab.signedIn(driver, "Summer sale")
        // The send button on the draft's detail opens its preflight.
        detail(home).binding.sendFab.performClick()

        val preflight = waitFor { home.current() as? CampaignPreFlightFragment }
        // The send is attempted only once the checklist reports ready.
        waitFor { preflight.viewModel.checklistData.value?.data?.takeIf { it.isReady() } }
        // The press and hold is performed on the ProgressBar found inside the preflight's
        // PressAndHoldView.
        CampaignsTab.pressAndHold(driver, CampaignsTab.find<android.widget.ProgressBar>(CampaignsTab.find<PressAndHoldView>(preflight.requireView())))

        // The server's status for the draft must become "sent".
        waitFor { CampaignsTab.outreach("Summer sale").status().takeIf { it == "sent" } }
        // The success title must show on SentOutreachFragment, the screen that follows the send.
        waitFor { (home.current() as? SentOutreachFragment)?.let { textView(it.requireView(), app.getString(R.string.success_moment_you_did_it_title)) } }
    }
}
