package com.meltetec.android.mcm.ui.contentstudio

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import com.meltetec.android.mcm.CampaignsTab
import com.meltetec.android.mcm.CampaignsTab.app
import com.meltetec.android.mcm.CampaignsTab.current
import com.meltetec.android.mcm.CampaignsTab.shows
import com.meltetec.android.mcm.CampaignsTab.tap
import com.meltetec.android.mcm.CampaignsTab.waitFor
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.shell.NavigationActivity
import com.meltetec.android.mcm.ui.logomanager.LogoManagerFragment
import com.meltetec.android.mcm.ui.upload.FileUploadActivity
import com.meltetec.android.mcm.ui.upload.FileUploadService
import java.io.ByteArrayInputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Content studio (the account's file manager) from the quick actions, the logo manager from settings, and images shared into the app. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ContentStudioScreensTest {

    @Before
    fun signIn() = CampaignsTab.signIn()

    private fun home() = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()

    private fun Fragment.shown(id: Int) = requireView().findViewById<View>(id).isShown

    private fun files() = runBlocking { app.loggedInComponent.apiV3KotlinWebService().getFileManagerFiles(50, 0, null, null) }.files

    @Test
    fun quickActionsOpenContentStudioWhoseFileShowsItsDetail() {
        val home = home()
        home.findViewById<View>(R.id.quickActionsFab).performClick()
        waitFor { home.findViewById<View>(R.id.contentStudioCell)?.takeIf { it.isShown } }.performClick()
        val studio = waitFor { home.current() as? NativeContentStudioFragment }

        waitFor { studio.requireView().findViewById<View>(R.id.containerCSF) }.performClick()
        home.shows<ContentStudioFileFragment>("storefront.png")
    }

    @Test
    fun logoIsPickedFromContentStudioThenRemoved() {
        val home = home()
        shadowOf(home).clickMenuItem(R.id.home_settings_item)
        tap(waitFor { home.current()?.view }, app.getString(R.string.logo_manager))
        val logo = waitFor { (home.current() as? LogoManagerFragment)?.takeIf { it.shown(R.id.emptyViewGroup) } }

        logo.requireView().findViewById<View>(R.id.emptyButton).performClick()
        shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).clickOnItem(0) // content studio
        val studio = waitFor { home.current() as? NativeContentStudioFragment }
        waitFor { studio.requireView().findViewById<View>(R.id.containerCSF) }.performClick()

        waitFor { logo.takeIf { it.shown(R.id.logoViewGroup) } }
        val brand = app.loggedInComponent.apiV3WebService().brands.blockingFirst().brands.single()
        assertEquals(files().single { it.name == "storefront.png" }.fullSizeUrl, brand.logo.url)

        logo.requireView().findViewById<View>(R.id.removeButton).performClick()
        waitFor { logo.takeIf { it.shown(R.id.emptyViewGroup) } }
    }

    @Test
    fun sharedImageIsUploadedIntoTheFileManager() {
        val image = Uri.parse("content://gallery.test/images/bread.png")
        shadowOf(app.contentResolver).registerInputStream(image, ByteArrayInputStream(ByteArray(1024)))
        val share = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, image)
            .setClass(app, FileUploadActivity::class.java)
        val activity = Robolectric.buildActivity(FileUploadActivity::class.java, share).setup().get()

        shadowOf(activity).clickMenuItem(R.id.upload_item)
        val upload = shadowOf(app).nextStartedService
        assertEquals(FileUploadService::class.java.name, upload.component!!.className)
        assertNull(files().firstOrNull { it.name == "bread.png" })
        Robolectric.buildIntentService(FileUploadService::class.java, upload).create().get().onHandleIntent(upload)

        assertEquals(1024, waitFor { files().firstOrNull { it.name == "bread.png" } }.size)
    }
}
