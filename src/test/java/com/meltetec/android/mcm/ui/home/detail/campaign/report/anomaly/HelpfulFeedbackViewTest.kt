/*
 * Shows HelpfulFeedbackView in a bare ComponentActivity, with callbacks that add true or false to
 * a list. It taps the node described by the localized "no" string and expects exactly one false.
 * The thumbs-down must therefore call only the not-helpful callback.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.anomaly

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import com.meltetec.android.mcm.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HelpfulFeedbackViewTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theThumbsDownIsReadAsNo() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val answers = mutableListOf<Boolean>()
        activity.setContent { HelpfulFeedbackView(onHelpfulClicked = { answers += true }, onNotHelpfulClicked = { answers += false }) }
        // The node is found by content description, so the icon must carry the localized "no"
        // text.
        compose.onNodeWithContentDescription(activity.getString(R.string.no)).performClick()
        assertEquals(listOf(false), answers)
    }
}
