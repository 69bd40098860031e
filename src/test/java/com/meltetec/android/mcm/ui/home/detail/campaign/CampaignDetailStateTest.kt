/*
 * Checks that CampaignDetailFragment's editor fields go through StateSaver. One test saves a
 * configured fragment into a Bundle and restores it into a new instance, as recreation does. The
 * other strips the web-view state from the bundle and checks what the new fragment keeps.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign

import android.os.Bundle
import com.evernote.android.state.StateSaver
import com.meltetec.android.mcm.util.preloadwebview.PreloadWebViewState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The campaign detail screen keeps its editor state across recreation through its checked-in saver. */
@RunWith(RobolectricTestRunner::class)
class CampaignDetailStateTest {

    @Test
    fun editorStateSurvivesRecreation() {
        val before = CampaignDetailFragment().apply {
            campaignTitle = "Spring sale"
            campaignUrl = "https://example.com/spring"
            showNuni = false
            shouldReplaceImage = true
            preloadWebViewState = PreloadWebViewState.WEB_VIEW_VISIBLE
        }
        val saved = Bundle()
        // Writes the fragment's saved fields into the bundle under keys of their own.
        StateSaver.saveInstanceState(before, saved)

        val after = CampaignDetailFragment()
        StateSaver.restoreInstanceState(after, saved)

        assertEquals("Spring sale", after.campaignTitle)
        assertEquals("https://example.com/spring", after.campaignUrl)
        assertFalse(after.showNuni)
        assertTrue(after.shouldReplaceImage)
        assertEquals(PreloadWebViewState.WEB_VIEW_VISIBLE, after.preloadWebViewState)
    }

    @Test
    fun aStateWithoutTheWebViewStateKeepsTheFragmentContainer() {
        val saved = Bundle()
        StateSaver.saveInstanceState(CampaignDetailFragment(), saved)
        // Removes every key ending in PreloadWebViewState, so restore has nothing for that field
        // and leaves its starting value.
        saved.keySet().filter { it.endsWith("PreloadWebViewState") }.forEach { saved.remove(it) }

        val after = CampaignDetailFragment()
        StateSaver.restoreInstanceState(after, saved)

        // FRAGMENT_CONTAINER_VISIBLE is the value a new fragment starts with.
        assertEquals(PreloadWebViewState.FRAGMENT_CONTAINER_VISIBLE, after.preloadWebViewState)
    }
}
