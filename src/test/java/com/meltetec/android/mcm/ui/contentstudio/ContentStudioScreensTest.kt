package com.meltetec.android.mcm.ui.contentstudio

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.view.View
import androidx.fragment.app.Fragment
import com.meltetec.android.mcm.CampaignsTab
import com.meltetec.android.mcm.CampaignsTab.app
import com.meltetec.android.mcm.CampaignsTab.current
import com.meltetec.android.mcm.CampaignsTab.waitFor
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.FileManagerFile
import com.meltetec.android.mcm.shell.NavigationActivity
import com.meltetec.android.mcm.ui.home.master.quickactions.QuickActionsBottomSheetFragment
import com.meltetec.android.mcm.ui.logomanager.LogoManagerFragment
import com.meltetec.android.mcm.ui.upload.FileUploadActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog

/** Content studio (the account's file manager) from the quick actions, the logo manager from settings, and images shared into the app. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ContentStudioScreensTest {

    /**
     * Compose's frames run on the rule's clock. Without it, once the homepage's customize tooltip shows (a Compose popup,
     * shown when the homepage is scrolled to its end, which with few campaigns it is at once), the popup's every-frame
     * position check (an infinite animation) is run by Robolectric's looper without end, and building the home screen
     * never returns; the rule ends infinite animations, as the tests that sign in through the driver have it.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun signIn() = CampaignsTab.signIn()

    /** A tap on the first file of content studio's grid. */
    private fun tapFile(studio: Fragment) = waitFor { studio.view?.findViewById<View>(R.id.container_CSF) }.performClick()

    private val NavigationActivity.navHost get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager

    private fun files() = runBlocking { app.loggedInComponent.apiV3KotlinWebService().getFileManagerFiles(100, 0, "created_at", "DESC").files }

    private fun brands() = app.loggedInComponent.apiV3WebService().getBrands().blockingFirst().brands

    @Test
    fun quickActionsOpenContentStudioWhoseFileShowsItsDetail() {
        val home = CampaignsTab.home()
        home.findViewById<View>(R.id.quickActionsFab).performClick()
        waitFor { home.navHost.fragments.filterIsInstance<QuickActionsBottomSheetFragment>().firstOrNull() }
            .requireView().findViewById<View>(R.id.contentStudioCell).performClick()
        val studio = waitFor { home.current() as? NativeContentStudioFragment }

        tapFile(studio)
        waitFor { home.current() as? ContentStudioFileFragment }
    }

    /** Settings' Logo row, then the logo manager's button (the empty state's, or Replace once a logo shows) and the source [source] (0 content studio, 1 photos). */
    private fun pickLogoSource(home: NavigationActivity, source: Int): LogoManagerFragment {
        if (home.current() !is LogoManagerFragment) {
            shadowOf(home).clickMenuItem(R.id.home_settings_item)
            CampaignsTab.tap(home.window.decorView, home.getString(R.string.logo_manager))
        }
        val logo = waitFor { home.current() as? LogoManagerFragment }
        // No logo yet, or one that an earlier run left: the empty state's button or Replace offers the sources.
        val button = waitFor { listOf(logo.view?.findViewById<View>(R.id.emptyButton), logo.view?.findViewById(R.id.replaceButton)).firstOrNull { it?.isShown == true } }
        button!!.performClick()
        val sources = waitFor { (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.takeIf { it.isShowing } }.listView
        sources.performItemClick(sources.adapter.getView(source, null, sources), source, 0)
        return logo
    }

    /** The logo manager showing the file [fileId] as its logo (with Replace and Remove), which the stand-in's brand has. */
    private fun logoShown(home: NavigationActivity, fileId: String) = waitFor {
        (home.current() as? LogoManagerFragment)?.takeIf { it.view?.findViewById<View>(R.id.removeButton)?.isShown == true && it.brand?.logo?.fileId.toString() == fileId }
    }.also { assertEquals(fileId, brands().single().logo.fileId.toString()) }

    @Test
    fun logoManagerSetsTheLogoPickedInContentStudioThenRemovesIt() {
        val home = CampaignsTab.home()
        pickLogoSource(home, 0)
        tapFile(waitFor { home.current() as? NativeContentStudioFragment })

        // Back on the logo manager, which shows the picked file as the account's logo.
        val shown = runCatching { waitFor { (home.current() as? LogoManagerFragment)?.takeIf { it.view?.findViewById<View>(R.id.removeButton)?.isShown == true } } }
            .getOrElse { throw AssertionError("shown: ${home.current()}, brands ${brands()}, " + (home.current() as? LogoManagerFragment)?.view?.let { v ->
                listOf(R.id.logoViewGroup, R.id.emptyViewGroup, R.id.errorViewGroup, R.id.progressBar, R.id.removeButton).map { v.findViewById<View>(it).visibility } }) }
        assertEquals(files().first().id, brands().single().logo.fileId.toString())

        shown.requireView().findViewById<View>(R.id.removeButton).performClick()
        waitFor { shown.view?.findViewById<View>(R.id.emptyButton)?.takeIf { it.isShown } }
        assertEquals(0, brands().size)
    }

    @Test
    fun logoManagerUploadsAPhotoFromThePickerThenReplacesIt() {
        // The system's photo picker hands back an image's content address, which its provider opens.
        val photo = java.io.File.createTempFile("photo", ".png").apply {
            javax.imageio.ImageIO.write(java.awt.image.BufferedImage(40, 20, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", this); deleteOnExit()
        }
        ShadowContentResolver.registerProviderInternal("com.example.photos", object : ContentProvider() {
            override fun onCreate() = true
            override fun openAssetFile(uri: Uri, mode: String) =
                AssetFileDescriptor(ParcelFileDescriptor.open(photo, ParcelFileDescriptor.MODE_READ_ONLY), 0, photo.length())
            override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor? = null
            override fun getType(uri: Uri) = "image/png"
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
            override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
        }.apply { attachInfo(app, android.content.pm.ProviderInfo().apply { authority = "com.example.photos"; exported = true }) })
        val home = CampaignsTab.home()
        /** Photos from the logo manager: the picker answers with [name]; the upload service it starts uploads it. */
        fun uploadPhoto(name: String): FileManagerFile {
            pickLogoSource(home, 1)
            val pick = waitFor { shadowOf(home).nextStartedActivityForResult }
            assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
            shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://com.example.photos/picked/$name")))
            Robolectric.buildIntentService(com.meltetec.android.mcm.ui.upload.FileUploadService::class.java, waitFor { shadowOf(app).nextStartedService }).create().handleIntent()
            return waitFor { files().firstOrNull { it.name == name } }
        }

        // The uploaded photo, of the image's size, becomes the account's logo.
        val first = uploadPhoto("shop-logo.png")
        assertEquals(photo.length().toInt(), first.size)
        logoShown(home, first.id)
        // Its image, served by the stand-in at the file's address, draws.
        waitFor { home.current()!!.view?.findViewById<android.widget.ImageView>(R.id.logoImage)?.drawable }
        val brand = brands().single().id

        // Replace with another photo: the same brand gets the new file as its logo.
        val second = uploadPhoto("shop-logo-2.png")
        logoShown(home, second.id)
        assertEquals(brand, brands().single().id)

        home.current()!!.requireView().findViewById<View>(R.id.removeButton).performClick()
        waitFor { brands().takeIf { it.isEmpty() } }
    }

    @Test
    fun anImageSharedIntoTheAppIsListedAndHandedToTheUploadService() {
        // A gallery app's image, shared by its content address.
        val image = Uri.parse("content://com.example.gallery/images/42")
        shadowOf(app.contentResolver).registerInputStreamSupplier(image) { java.io.ByteArrayInputStream(ByteArray(512) { it.toByte() }) }
        val share = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, image)
        // The manifest's share target.
        val target = app.packageManager.queryIntentActivities(share, 0).single().activityInfo
        assertEquals(FileUploadActivity::class.java.name, target.name)
        val upload = Robolectric.buildActivity(FileUploadActivity::class.java, share.setClassName(app, target.name)).setup().get()
        waitFor { upload.binding.filesToUploadFU.text.takeIf { it == app.getString(R.string.file_upload_file_selected_for_upload) } }

        // Upload hands the file to the upload service, for this account's content studio.
        shadowOf(upload).clickMenuItem(R.id.upload_item)
        val service = shadowOf(app).nextStartedService
        assertEquals(com.meltetec.android.mcm.ui.upload.FileUploadService::class.java.name, service.component!!.className)
        assertEquals(image, service.getParcelableArrayListExtra<com.meltetec.android.mcm.ui.upload.FileToUpload>("FileUploadService.Extras.Files")!!.single().uri)

        // The service uploads it: content studio lists one more file, of the image's size.
        val before = files().size
        Robolectric.buildIntentService(com.meltetec.android.mcm.ui.upload.FileUploadService::class.java, service).create().handleIntent()
        assertEquals(512, waitFor { files().takeIf { it.size > before } }.first().size)
    }

    @Test
    fun twoSharedImagesOfWhichOneIsGoneAreReportedAsAPartialFailure() {
        val image = Uri.parse("content://com.example.gallery/images/43")
        shadowOf(app.contentResolver).registerInputStreamSupplier(image) { java.io.ByteArrayInputStream(ByteArray(512) { it.toByte() }) }
        // The second image was deleted after it was shared, so it cannot be read.
        val gone = Uri.fromFile(java.io.File(app.cacheDir, "deleted.png"))
        val share = Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/png").putParcelableArrayListExtra(Intent.EXTRA_STREAM, arrayListOf(image, gone))
        val upload = Robolectric.buildActivity(FileUploadActivity::class.java, share.setClassName(app, FileUploadActivity::class.java.name)).setup().get()
        shadowOf(upload).clickMenuItem(R.id.upload_item)
        Robolectric.buildIntentService(com.meltetec.android.mcm.ui.upload.FileUploadService::class.java, shadowOf(app).nextStartedService).create().handleIntent()

        // One of the two was not uploaded: the closing notification says so rather than reporting success.
        val notifications = shadowOf(app.getSystemService(android.app.NotificationManager::class.java))
        val done = waitFor { notifications.allNotifications.firstOrNull { shadowOf(it).contentTitle.toString() != app.getString(R.string.file_uploading_to_mailchimp) } }
        assertEquals(app.getString(R.string.file_upload_failed_detail, "1", "2"), shadowOf(done).contentText.toString())
    }
}
