package com.meltetec.android.mcm.ui.home.master.explore

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.CampaignsTab
import com.meltetec.android.mcm.CampaignsTab.current
import com.meltetec.android.mcm.CampaignsTab.shows
import com.meltetec.android.mcm.CampaignsTab.waitFor
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.ui.home.master.explore.savedsuggestedcontent.SavedSuggestedContentFragment
import com.meltetec.android.mcm.ui.home.master.explore.suggestedcontentdetail.SuggestedContentDetailFragment
import com.meltetec.android.mcm.ui.settings.BaseSettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Explore from the settings screen: the suggested actions and content the stand-in computes, an article, saving it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ExplorePathTest {

    // Compose's frames run on the rule's clock: the home screen's running animations end no idle of the main looper.
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun recyclers(v: View): List<RecyclerView> = when (v) {
        is RecyclerView -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { recyclers(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun settingsOpensExploreWhoseArticleIsSavedAndListedAsSaved() {
        CampaignsTab.signIn()
        val home = CampaignsTab.home()
        shadowOf(home).clickMenuItem(R.id.home_settings_item)
        val settings = waitFor { home.current() as? BaseSettingsFragment }
        recyclers(settings.requireView()).forEach { it.scrollToPosition((it.adapter?.itemCount ?: 1) - 1) }
        CampaignsTab.tap(settings.requireView(), home.getString(R.string.explore_mailchimp))

        // The sent campaign's contacts who did not open it are offered a resend; the catalogue's first article leads.
        val explore = home.shows<ExploreFragment>("Write a subject line people open")
        CampaignsTab.tap(explore.requireView(), "Write a subject line people open")
        waitFor { home.current() as? SuggestedContentDetailFragment }.let { detail ->
            shadowOf(home).clickMenuItem(R.id.explore_save_suggested_content)
            waitFor { detail.isContentSaved.takeIf { it } }
        }
        @Suppress("DEPRECATION") home.onBackPressed()

        // The feed stays under the detail: back leads to it.
        home.shows<ExploreFragment>("Write a subject line people open")
        shadowOf(home).clickMenuItem(R.id.explore_saved_articles_navigate)
        home.shows<SavedSuggestedContentFragment>("Write a subject line people open")

        // Back from a saved article's detail draws the list anew; a tap then opens the article once.
        CampaignsTab.tap(home.current()!!.requireView(), "Write a subject line people open")
        waitFor { home.current() as? SuggestedContentDetailFragment }
        @Suppress("DEPRECATION") home.onBackPressed()
        val saved = home.shows<SavedSuggestedContentFragment>("Write a subject line people open")
        val entries = saved.parentFragmentManager.backStackEntryCount
        CampaignsTab.tap(saved.requireView(), "Write a subject line people open")
        waitFor { home.current() as? SuggestedContentDetailFragment }
        assertEquals(entries + 1, saved.parentFragmentManager.backStackEntryCount)
    }

    @Test
    fun anArticlesMailLinkLeavesTheArticleOpen() {
        CampaignsTab.signIn()
        val home = CampaignsTab.home()
        shadowOf(home).clickMenuItem(R.id.home_settings_item)
        val settings = waitFor { home.current() as? BaseSettingsFragment }
        recyclers(settings.requireView()).forEach { it.scrollToPosition((it.adapter?.itemCount ?: 1) - 1) }
        CampaignsTab.tap(settings.requireView(), home.getString(R.string.explore_mailchimp))
        val explore = home.shows<ExploreFragment>("Write a subject line people open")
        CampaignsTab.tap(explore.requireView(), "Write a subject line people open")
        val detail = waitFor { home.current() as? SuggestedContentDetailFragment }

        // A mailto link (no host) in the article goes to the outside app, not into the web view, and the article stays.
        val web = detail.binding.webView
        val mail = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("mailto:hello@example.org")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, mail))
        assertTrue(home.current() === detail)
    }
}
