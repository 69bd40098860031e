/*
 * Checks that fixed resource ids and styleable indexes from the generated R classes of the app and
 * two library modules still hold their expected values. It also checks that the run-time resource
 * table maps those ids back to their entry names, and that a view-binding class inflates its
 * layout with views carrying the same ids. The tests share only the Robolectric application
 * context and need no call order.
 */
package com.meltetec.android.mcm

import android.content.Context
import android.view.LayoutInflater
import com.dorrotro.android.common.databinding.NnlConfirmationLayoutBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.dorrotro.android.common.R as CommonR
import com.meltetec.android.uicomponents.R as UiComponentsR

/** The ids the first commit was built with (its R$ files) come back out of aapt through the generated R. */
@RunWith(RobolectricTestRunner::class)
class PinnedResourcesTest {
    /**
     * Set once per test instance, after the runner has created the application whose resources the
     * tests read.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun pinnedIdsKeepTheirFirstCommitValues() {
        assertEquals(2131362288, CommonR.id.authorize_button)
        assertEquals(2131365338, CommonR.id.tv_cancel_text)
        assertEquals(2131558876, CommonR.layout.nnl_confirmation_layout)
        assertEquals(2131558436, R.layout.activity_file_upload)
        assertEquals(2132017180, R.string.abril_fatface)
        // The resource table at run time names the same entries.
        assertEquals("authorize_button", context.resources.getResourceEntryName(2131362288))
        // One id from the common library's R and one from the app's R, so both modules' entries
        // are checked in the merged table.
        assertEquals("activity_file_upload", context.resources.getResourceEntryName(2131558436))
    }

    @Test
    fun styleableIndexesFollowTheFirstCommitOrder() {
        assertEquals(7, UiComponentsR.styleable.AutomationFlowItemCell_title_AutomationFlowItemCell)
        assertEquals(10, UiComponentsR.styleable.MCButton_type_MCButton)
        // Same MCButton array as above: an index here is a position within that array, not a
        // resource id.
        assertEquals(0, UiComponentsR.styleable.MCButton_android_textAppearance)
        assertEquals(11, R.styleable.PagingRecyclerLayout_snackbar_error_text)
        assertEquals(1, R.styleable.ExplainerEditText_explainerText)
    }

    @Test
    fun generatedLayoutInflatesWithItsBinding() {
        val binding = NnlConfirmationLayoutBinding.inflate(LayoutInflater.from(context))
        assertEquals(CommonR.id.authorize_button, binding.authorizeButton.id)
        assertEquals(CommonR.id.tv_cancel_text, binding.tvCancelText.id)
        // The title's parent being the binding's root shows the title is a direct child of the
        // inflated layout's root view.
        assertEquals(binding.root, binding.title.parent)
    }
}
