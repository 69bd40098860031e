/*
 * Exercises the actions a campaign's detail offers. These are editing the subject, unscheduling,
 * replicating and then deleting the copy, pausing and resuming an RSS campaign, editing plain
 * text, and sharing the address or showing it as a QR code. Each test opens a detail with
 * detail(), which signs in, taps the campaign's row and waits for the metadata to become visible.
 * Actions are driven by StartDriver taps on visible text. Outcomes are checked on the server where
 * possible, through CampaignsTab.outreach or the logged-in ApiV3WebService, not only on screen.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.meltetec.android.mcm.CampaignsTab
import com.meltetec.android.mcm.CampaignsTab.current
import com.meltetec.android.mcm.CampaignsTab.textView
import com.meltetec.android.mcm.CampaignsTab.waitFor
import com.meltetec.android.mcm.MCMApp
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.StartDriver
import com.meltetec.android.mcm.shell.NavigationActivity
import com.meltetec.android.mcm.ui.customview.PressAndHoldView
import com.meltetec.android.mcm.ui.home.master.campaigns.CampaignsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** A campaign's detail, signed in on the stand-in and opened from its campaigns-tab row, and the actions it offers. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class CampaignDetailActionsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val driver by lazy { StartDriver(compose) }
    private val app get() = CampaignsTab.app

    @Before
    fun newStandIn() = CampaignsTab.newStandIn()

    /** Signs in, taps the campaigns tab and the row named [name]; returns once its detail shows. */
    private fun detail(name: String): NavigationActivity = CampaignsTab.signedIn(driver, name).also { home ->
        waitFor<View> { (home.current() as? CampaignDetailFragment)?.binding?.metadataContainer?.takeIf { it.visibility == View.VISIBLE } }
    }

    /**
     * Waits until some view in the activity's window shows exactly this text, and returns that
     * view.
     */
    private fun shown(activity: Activity, text: String) = waitFor { textView(activity.window.decorView, text) }

    /**
     * Reads the named outreach's status from the server on every call, so it can be polled.
     */
    private fun status(name: String) = CampaignsTab.outreach(name).status()

    @Test
    fun theSubjectIsEditedAndAnEmptyOneRefused() {
        val home = detail("Summer sale")
        driver.tap(home, app.getString(R.string.campaign_detail_subject_label))
        // isShowing skips an earlier dialog that has already been dismissed.
        val dialog = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        val text = dialog.findViewById<EditText>(R.id.edit_metadata_text)
        val save = dialog.findViewById<Button>(R.id.edit_metadata_save_button)

        text.setText("")
        // An empty subject leaves Save disabled.
        assertFalse(save.isEnabled)

        text.setText("Summer sale: 20% off")
        save.performClick()
        shown(home, "Summer sale: 20% off")
        // The saved subject is read back from the campaign detail on the server.
        val campaign = (home.application as MCMApp).loggedInComponent.apiV3WebService()
            .getCampaignDetail(CampaignsTab.outreach("Summer sale").id(), null).blockingFirst()
        assertEquals("Summer sale: 20% off", campaign.settings().subjectLine())
    }

    @Test
    fun aScheduledCampaignIsUnscheduled() {
        val home = detail("Weekly update")
        driver.tap(home, app.getString(R.string.campaign_detail_unschedule))

        // Unscheduling returns the campaign to "save", after which the send fab is enabled again.
        waitFor { status("Weekly update").takeIf { it == "save" } }
        waitFor { (home.current() as CampaignDetailFragment).binding.sendFab.takeIf { it.isEnabled } }
    }

    @Test
    fun aReplicatedCampaignsCopyIsDeletedByTouchAndHold() {
        val home = detail("Summer sale")
        // The original's id is kept to tell its detail apart from the copy's.
        val original = (home.current() as CampaignDetailFragment).campaignId
        driver.tap(home, app.getString(R.string.campaign_detail_replicate))
        // The copy's detail opens in the original's place.
        val copy = waitFor { (home.current() as? CampaignDetailFragment)?.takeIf { it.campaignId != original && it.binding.metadataContainer.visibility == View.VISIBLE } }
        val copyId = copy.campaignId
        driver.tap(home, app.getString(R.string.campaign_index_delete))
        // Delete asks for a press and hold inside a dialog; the wait returns the PressAndHoldView
        // once that dialog shows.
        val hold = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<PressAndHoldView>(R.id.delete_campaign_press_hold) }
        CampaignsTab.pressAndHold(driver, CampaignsTab.find<android.widget.ProgressBar>(hold))
        // The copy's detail gives way to the original's, whose back leads to the campaigns tab.
        waitFor { (home.current() as? CampaignDetailFragment)?.takeIf { it.campaignId == original } }
        driver.tap(home, "BACK")
        // Back on the campaigns tab, whose list no longer holds the copy.
        val list = waitFor { home.current() as? CampaignsFragment }
        // Waits until the list's paged snapshot holds the original, so the copy's absence is
        // checked against loaded items.
        waitFor { list.adapter.snapshot().items.map { it.outreach.id() }.takeIf { original in it } }
        assertFalse(copyId in list.adapter.snapshot().items.map { it.outreach.id() })
        // outreach fails when no outreach has the name, so a failure here means the copy is gone
        // from the server as well.
        assertFalse(runCatching { CampaignsTab.outreach("Summer sale (copy)") }.isSuccess)
    }

    @Test
    fun anRssCampaignIsPausedAndResumed() {
        val home = detail("Blog digest")
        driver.tap(home, app.getString(R.string.campaign_detail_pause))
        // Each action goes through a confirm dialog whose button is tapped by its text, after
        // which the status is polled on the server.
        driver.tap(home, app.getString(R.string.campaign_detail_automation_dialog_button_pause))
        waitFor { status("Blog digest").takeIf { it == "paused" } }

        driver.tap(home, app.getString(R.string.campaign_detail_resume))
        driver.tap(home, app.getString(R.string.campaign_detail_automation_dialog_button_resume))
        // Resuming puts the RSS campaign back to "sending".
        waitFor { status("Blog digest").takeIf { it == "sending" } }
    }

    @Test
    fun aPlainTextDraftsTextIsEditedInItsEditor() {
        val home = detail("Opening hours note")
        (home.current() as CampaignDetailFragment).binding.previewButton.performClick()
        // The editor counts as loaded once its EditText holds the draft's current text.
        val text = waitFor { home.findViewById<EditText>(R.id.plain_text_editing_edittext)?.takeIf { it.text.toString() == "We now open at 7 am on weekdays." } }

        text.setText("We now open at 6 am on weekdays.")
        home.findViewById<View>(R.id.plain_text_editing_save).performClick()

        // Saving returns to the campaign detail before the content is read back from the server.
        waitFor { home.current() as? CampaignDetailFragment }
        val content = (home.application as MCMApp).loggedInComponent.apiV3WebService()
            .getCampaignContent(CampaignsTab.outreach("Opening hours note").id(), null).blockingFirst()
        assertEquals("We now open at 6 am on weekdays.", content.plainText())
    }

    @Test
    fun theCampaignsAddressIsSharedAndShownAsAQrCode() {
        // A device has an app that takes shared text.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND).setType("text/plain"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.notes"; name = "ShareActivity" } })
        val home = detail("Summer sale")
        // The address row shows campaignUrl as its text, so tapping that text opens the sheet with
        // the share and QR code options.
        val url = (home.current() as CampaignDetailFragment).campaignUrl
        driver.tap(home, url)
        // The chooser is the system's: the tap is made on the sheet without following what it starts.
        CampaignsTab.tap(driver.dialog(home)!!.window!!.decorView, app.getString(R.string.campaign_url_share))
        driver.idle(java.time.Duration.ofSeconds(1))
        // Drains every recorded activity start and keeps the last chooser; its EXTRA_INTENT is the
        // share intent carrying the address.
        val chooser = generateSequence { shadowOf(app).nextStartedActivity }.last { it.action == Intent.ACTION_CHOOSER }
        assertEquals(url, chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT))

        driver.tap(home, url)
        driver.tap(home, app.getString(R.string.campaign_url_qrcode))
        // Waits until the QR image's drawable is a BitmapDrawable, then takes its bitmap.
        val image = waitFor { home.findViewById<ImageView>(R.id.qrImage)?.drawable as? BitmapDrawable }.bitmap
        // getPixels copies the ARGB pixels row by row, with the width as stride, into a width ×
        // height array; for example, a 300 × 300 image fills 90 000 ints.
        val pixels = IntArray(image.width * image.height).also { image.getPixels(it, 0, image.width, 0, 0, image.width, image.height) }
        // ZXing decodes from the luminance of those pixels, and HybridBinarizer turns them into
        // black and white first.
        val decoded = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(image.width, image.height, pixels))))
        // The code carries the address with the app's own source tag.
        assertEquals("$url?utm_source=mobile_qr_code", decoded.text)
    }
}
