/*
 * Drives the social post creation and report screens under Robolectric against the server that
 * StandInServers runs, signing in afresh before each test. The main test walks
 * SocialPostCreationFragment's child pages in order (platform, message, image, review, then the
 * publish sheet), pressing the fragment's one shared next button after each and checking that it
 * is enabled first. The post that publishing returns then gives the id for
 * NewSocialPostReportFragment, built from the same route arguments navigation would pass. Two
 * shorter tests call the view models directly: one checks the limits chosen for two platforms, the
 * other that publishing twice makes one post.
 */
package com.meltetec.android.mcm.ui.home.detail.socialpost

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.fragment.app.Fragment
import com.meltetec.android.mcm.LoggedInService
import com.meltetec.android.mcm.StandInSession
import com.meltetec.android.mcm.api.DispatcherProvider
import com.meltetec.android.mcm.api.value.FileManagerFile
import com.meltetec.android.mcm.api.value.SocialPostContent
import com.meltetec.android.mcm.api.value.SocialPostCreateRequest
import com.meltetec.android.mcm.data.SocialPostsRepository
import com.meltetec.android.mcm.data.events.ContentStudioFileSelected
import com.meltetec.android.mcm.data.events.getEventViewModel
import com.meltetec.android.mcm.gson
import com.meltetec.android.mcm.shell.NavGraphDirections
import com.meltetec.android.mcm.ui.home.detail.socialpost.creation.SocialPostCreationFragment
import com.meltetec.android.mcm.ui.home.detail.socialpost.creation.message.SocialPostCreationMessageFragment
import com.meltetec.android.mcm.ui.home.detail.socialpost.creation.platform.SocialPostCreationPlatformFragment
import com.meltetec.android.mcm.ui.home.detail.socialpost.creation.review.PublishPostBottomSheetFragment
import com.meltetec.android.mcm.ui.home.detail.socialpost.creation.review.SocialPostCreationReviewFragment
import com.meltetec.android.mcm.ui.home.detail.socialpost.creation.review.SocialPostCreationReviewViewModel
import com.meltetec.android.mcm.ui.home.detail.socialpost.creation.viewmodel.SocialPostPlatformType
import com.meltetec.android.mcm.ui.home.detail.socialpost.creation.viewmodel.SocialPostsSharedViewModel
import com.meltetec.android.mcm.ui.home.detail.socialpost.report.NewSocialPostReportFragment
import com.meltetec.android.mcm.ui.logomanager.LogoManagerFragment
import com.meltetec.android.mcm.ui.socialposts.SocialPostCreationProfileUiItem
import com.meltetec.standin.StandInServers
import com.meltetec.standin.StandInUsers
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.Base64
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Social post creation and report, each opened by its route, against the stand-in API. */
@RunWith(RobolectricTestRunner::class)
class SocialPostScreensTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun signIn() {
        // Sets the private static field named instance to null through reflection before signing
        // in, so no LoggedInService held from an earlier test carries into this one.
        LoggedInService::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        StandInSession.signIn()
    }

    /**
     * Robolectric's idleFor moves the paused main looper's clock forward by the given time, 50 ms
     * unless stated, and runs every task that falls due within it.
     */
    private fun idle(millis: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun show(fragment: Fragment): AppCompatActivity =
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().also {
            // commitNow adds the fragment at once rather than posting the transaction, so the
            // fragment's view and child pages exist when show returns; the idle after it lets
            // their posted work run.
            it.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            idle()
        }

    /**
     * single() throws when the fragment's children hold no fragment of type F or more than one, so
     * each step fails on the spot if the expected page is not the only one attached.
     */
    private inline fun <reified F : Fragment> Fragment.page(): F = childFragmentManager.fragments.filterIsInstance<F>().single()

    /** An image in the account's file manager (as uploaded earlier), of [bytes] bytes; gives its id. */
    private fun fileInFileManager(bytes: Int): String {
        // The token issued for freddie's first account, with the suffix appended, is sent as
        // "apikey <key>"; find(...)!! throws if no such user exists.
        val key = StandInUsers.issueToken(StandInUsers.find("freddie")!!.accounts.first()) + "-us1"
        // StandInServers.start() yields the base address that the file manager path is appended
        // to.
        val connection = URL(StandInServers.start() + "/3.0/file-manager/files").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Authorization", "apikey $key")
        connection.outputStream.use {
            // file_data is the Base64 of [bytes] zero bytes; for example 2048 bytes become 683
            // groups of four characters, 2732 in all.
            it.write("""{"name":"bread.png","file_data":"${Base64.getEncoder().encodeToString(ByteArray(bytes))}"}""".toByteArray())
        }
        // Reads the id by text rather than by parsing JSON: everything after the first "id":" up
        // to the next quote.
        return connection.inputStream.reader().readText().substringAfter("\"id\":\"").substringBefore("\"")
    }

    @Test
    fun createsAPostAndShowsItsReport() {
        val creation = SocialPostCreationFragment()
        show(creation)

        // Platform: the account's Facebook page, picked with its switch.
        StandInSession.waitFor { creation.page<SocialPostCreationPlatformFragment>().binding.facebookRightSwitch.setEnabled.takeIf { it } }
        // The switch is only checked once the waitFor above has seen setEnabled true; checking it
        // earlier would find it not yet enabled.
        creation.page<SocialPostCreationPlatformFragment>().binding.facebookRightSwitch.checked = true
        idle()
        assertTrue(creation.binding.nextButton.isEnabled)
        creation.binding.nextButton.performClick()
        idle()

        creation.page<SocialPostCreationMessageFragment>().binding.editText.setText("Fresh loaves at nine")
        idle()
        assertTrue(creation.binding.nextButton.isEnabled)
        creation.binding.nextButton.performClick()
        idle()

        // Image: a file picked from content studio, within Facebook's size limit, becomes the post's image.
        val logo = creation.page<LogoManagerFragment>()
        // The FileManagerFile carries only the id of the 2048-byte image just uploaded; setting it
        // on the event view model's contentStudioFileSelected stands in for the user's pick, and
        // waitFor on brand holds until LogoManagerFragment has taken it up.
        val file = gson().fromJson("""{"id":"${fileInFileManager(2048)}"}""", FileManagerFile::class.java)
        logo.getEventViewModel().contentStudioFileSelected.value = ContentStudioFileSelected(file)
        StandInSession.waitFor { logo.brand }
        assertTrue(creation.binding.nextButton.isEnabled)
        creation.binding.nextButton.performClick()
        idle()

        // On the review page next opens PublishPostBottomSheetFragment, which the next line finds
        // among the children.
        creation.binding.nextButton.performClick() // review: submit
        idle()
        val publish = creation.page<PublishPostBottomSheetFragment>()
        // The title is entered before the hold completes, so the published post carries it and the
        // report can be found by it.
        publish.binding.socialPostReviewTitleEditText.setText("Bakery opening")
        publish.binding.pressAndHoldView.pressHoldSubject.onNext(null) // held to the end
        idle()
        val review = creation.page<SocialPostCreationReviewFragment>()
        // waitFor returns the first non-null value, here the created post, whose id the report
        // route needs.
        val post = StandInSession.waitFor { review.viewModel.socialPostCreationReviewData.value?.data }

        show(NewSocialPostReportFragment().apply {
            // The route's arguments are the post id, "social_post" and "sent"; the report is then
            // found through the compose rule by the title entered above.
            arguments = NavGraphDirections.actionGlobalNewSocialPostReport(post.getId(), "social_post", "sent").arguments
        })
        StandInSession.waitFor { compose.onAllNodesWithText("Bakery opening").fetchSemanticsNodes().firstOrNull() }
    }

    @Test
    fun instagramWithFacebookTakesFacebooksSmallerLimits() {
        val viewModel = SocialPostsSharedViewModel()
        // Both keys are present, so the view model has to pick one set of limits; both assertions
        // expect Facebook's text and image limits.
        viewModel.setSocialPostLimits(hashMapOf("instagram" to SocialPostCreationProfileUiItem(), "facebook" to SocialPostCreationProfileUiItem()))
        assertEquals(SocialPostPlatformType.FACEBOOK.textLimit, viewModel.textLimit)
        assertEquals(SocialPostPlatformType.FACEBOOK.sizeLimit, viewModel.imageSizeLimit)
    }

    @Test
    fun publishingHeldTwiceMakesOnePost() {
        val webService = StandInSession.signIn().apiV3KotlinWebService()
        // The anonymous DispatcherProvider overrides nothing, so the view model runs on the
        // interface's own default dispatchers.
        val viewModel = SocialPostCreationReviewViewModel(SocialPostsRepository(webService), object : DispatcherProvider {})
        val request = SocialPostCreateRequest("Held twice", listOf(SocialPostContent("facebook", "fb1", "Rolls at noon", null)))

        // The press-and-hold succeeds twice before the first request answers.
        viewModel.postSocialPostCreationPublish(request)
        // The second call comes before the first request has answered, as when the press-and-hold
        // fires twice.
        viewModel.postSocialPostCreationPublish(request)
        StandInSession.waitFor { viewModel.socialPostCreationReviewData.value?.data }
        // The extra 500 ms gives any second request time to reach the server before the posts are
        // counted.
        idle(500)

        // Counts the server's posts with this title; exactly one passes, so a duplicate publish
        // fails the test.
        assertEquals(1, runBlocking { webService.getSocialPosts() }.socialPosts.count { it.title == "Held twice" })
    }
}
