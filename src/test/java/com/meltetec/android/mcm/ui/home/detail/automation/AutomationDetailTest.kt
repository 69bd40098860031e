/*
 * Checks AutomationDetailFragment in two ways: opened from its campaigns-tab row through
 * CampaignsTab, and hosted alone by open() in a plain AppCompatActivity with a workflowId
 * argument. signIn clears LoggedInService's static instance before calling StandInSession.signIn,
 * so each test signs in afresh. The hosted tests read the fragment's adapter and its injected
 * viewModel and navigator, and they drive the pause/resume button through its confirm dialog.
 */
package com.meltetec.android.mcm.ui.home.detail.automation

import android.os.Bundle
import android.os.Looper
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.meltetec.android.mcm.LoggedInService
import com.meltetec.android.mcm.CampaignsTab
import com.meltetec.android.mcm.CampaignsTab.shows
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.StandInSession
import com.meltetec.android.mcm.StandInSession.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import com.meltetec.android.mcm.ui.home.detail.automation.emaildetail.AutomationEmailDetailFragment
import com.meltetec.android.mcm.ui.neapolitan.MobileNeapolitanActivity
import com.meltetec.android.mcm.ui.neapolitan.NeapolitanService
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The automation detail screen, against the stand-in API. */
@RunWith(RobolectricTestRunner::class)
class AutomationDetailTest {

    @Before
    fun signIn() {
        // Sets the private static field instance to null by reflection; passing null as the target
        // addresses the static field. The sign-in below therefore starts without the previous
        // test's LoggedInService.
        LoggedInService::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        StandInSession.signIn()
    }

    private fun open() = AutomationDetailFragment().apply {
        // The workflow id is the audience id with its first character replaced by "w"; for
        // example, "a123" would give "w123".
        arguments = Bundle().apply { putString("workflowId", "w" + StandInSession.AUDIENCE_ID.drop(1)) }
        // commitNow attaches the fragment synchronously, so its view exists by the time open
        // returns.
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(android.R.id.content, this).commitNow()
    }

    @Test
    fun campaignsTabRowOpensTheAutomationWithItsEmails() {
        CampaignsTab.signIn()
        val home = CampaignsTab.tapRow("Welcome series")

        val detail = home.shows<AutomationDetailFragment>("Welcome series")
        // Scrolling to position 5 lays out the later rows, so the email row's text can be found
        // among the RecyclerView's children.
        detail.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.automation_detail_recycler).scrollToPosition(5)

        home.shows<AutomationDetailFragment>("Getting started")

        // Its audience row opens the audience on its own (the tab's screen, standalone with the automation's audience).
        detail.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.automation_detail_recycler).scrollToPosition(0)
        // Taps the row labelled with the audience-name string. The destination is recognised by
        // the outreach's audience name, read from the server.
        CampaignsTab.tap(detail.requireView(), detail.getString(R.string.automation_detail_audience_name_label))
        home.shows<com.meltetec.android.mcm.ui.home.master.audience.AudienceOverviewFragment>(CampaignsTab.outreach("Welcome series").recipients()!!.listName()!!)
    }

    @Test
    fun aOneClickWelcomesDraftEmailOpensItsDetailWhosePreviewButtonOpensTheEmailEditor() {
        CampaignsTab.signIn()
        val home = CampaignsTab.tapRow("New subscriber welcome")
        home.shows<AutomationDetailFragment>("New subscriber welcome").requireView()
            .findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.automation_detail_recycler).scrollToPosition(4)
        val automation = home.shows<AutomationDetailFragment>("Welcome email")
        // The editor's service, as the system binds it for the email detail (Robolectric binds no service by itself).
        val bind = android.content.Intent(CampaignsTab.app, NeapolitanService::class.java).putExtra("extra_mobile_neapolitan_url", "about:blank")
        // The binder is registered for NeapolitanService's component, so the email detail's
        // bindService reaches it.
        shadowOf(CampaignsTab.app).setComponentNameAndServiceForBindService(android.content.ComponentName(CampaignsTab.app, NeapolitanService::class.java),
            Robolectric.buildService(NeapolitanService::class.java, bind).create().get().onBind(bind))
        CampaignsTab.tap(automation.requireView(), "Welcome email")

        val email = home.shows<AutomationEmailDetailFragment>("Immediately after signup")
        CampaignsTab.tap(email.requireView(), email.getString(R.string.campaign_detail_edit_preview))
        // The editor is started as a plain activity, and waitFor polls until such a start is
        // recorded.
        val editor = waitFor { shadowOf(home).nextStartedActivity }
        assertEquals(MobileNeapolitanActivity::class.java.name, editor.component?.className)
        // Only the percent-encoded "neapolitan%2Fmobile" part is checked, which shows that the
        // path was carried inside the URL as an encoded parameter.
        assertTrue(editor.getStringExtra("Extra.Mobile.Neapolitan.Url")!!.contains("neapolitan%2Fmobile"))
    }

    @Test
    fun showsTheAutomationWithItsEmails() {
        val fragment = open()

        // uiItem becomes non-null once the adapter holds the loaded automation.
        val shown = waitFor { fragment.adapter?.uiItem }

        assertEquals(StandInSession.AUDIENCE_ID, shown.listId())
        assertEquals(2, shown.flowItems().size)
    }

    @Test
    fun membersInjectorGivesTheFragmentWhatItsProvidersGive() {
        val shown = open()
        val fragment = AutomationDetailFragment()
        // The injector takes its providers as lambdas, each returning the hosted fragment's
        // object. assertSame therefore proves that injectMembers set each field from its provider.
        AutomationDetailFragment_MembersInjector({ shown.viewModel }, { shown.navigator }).injectMembers(fragment)
        assertSame(shown.viewModel, fragment.viewModel)
        assertSame(shown.navigator, fragment.navigator)
    }

    @Test
    fun pausingAllEmailsPausesTheAutomationAndThenOffersToResumeIt() {
        val fragment = open()
        waitFor { fragment.adapter?.uiItem }

        // Each round opens the dialog, confirms with the positive button, and waits until the
        // button's text becomes the given string.
        fun confirm(button: Int) {
            fragment.pauseOrResumeButton.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            ShadowDialog.getLatestDialog().findViewById<Button>(android.R.id.button1).performClick()
            waitFor { fragment.pauseOrResumeButton.text.toString().takeIf { it == fragment.getString(button) } }
        }

        // The first confirm pauses all the emails, after which the button offers resume all. The
        // second confirm resumes them, and the button offers pause all again.
        confirm(R.string.campaign_detail_automation_dialog_button_resume_all)
        confirm(R.string.campaign_detail_automation_dialog_button_pause_all)
    }
}
