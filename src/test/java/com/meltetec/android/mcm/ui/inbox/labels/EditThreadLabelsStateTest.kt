/*
 * Checks that EditThreadLabelsFragment's unfinished label edits survive a save and restore through
 * StateSaver. One fragment's mode, newly added labels, their selection and search-mode flag are
 * written into a Bundle. A fresh fragment is restored from that Bundle, and each value must read
 * back equal.
 */
package com.meltetec.android.mcm.ui.inbox.labels

import android.os.Bundle
import com.evernote.android.state.StateSaver
import com.meltetec.android.mcm.api.value.inbox.InboxThread
import com.meltetec.android.mcm.ui.inbox.ThreadLabelsListMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EditThreadLabelsStateTest {

    @Test
    fun labelEditsInProgressSurviveTheSavedInstanceState() {
        val label = InboxThread.ThreadLabel("VIP", "7")
        val before = EditThreadLabelsFragment().apply {
            mode = ThreadLabelsListMode.EDIT
            newlyAddedLabels = arrayListOf(label)
            selectedNewlyAddedLabels = hashSetOf(label)
            shouldShowSearchMode = true
        }
        val state = Bundle()
        StateSaver.saveInstanceState(before, state)

        // A separate instance, so the restored values can only have come through the Bundle and
        // not from fields left on the first fragment.
        val after = EditThreadLabelsFragment()
        StateSaver.restoreInstanceState(after, state)

        assertEquals(ThreadLabelsListMode.EDIT, after.mode)
        assertEquals(listOf(label), after.newlyAddedLabels)
        assertEquals(setOf(label), after.selectedNewlyAddedLabels)
        assertTrue(after.shouldShowSearchMode)
    }
}
