/*
 * Lists the four thread filters offered in the UI. Each one pairs a primary-text string for
 * `TwoLineCellResourceProvider` with the `ThreadStatus` it selects.
 */
package com.meltetec.android.mcm.ui.inbox.threadsoverview

import com.meltetec.android.mcm.api.value.inbox.ThreadStatus
import com.meltetec.android.mcm.ui.inbox.R
import com.meltetec.android.uicomponents.resourceproviders.TwoLineCellResourceProvider

enum class ThreadStatusFilter(override val primaryTextResId: Int, val associatedStatus: ThreadStatus) : TwoLineCellResourceProvider {
    INBOX(R.string.inbox_filter_inbox, ThreadStatus.INBOX),
    COMPLETED(R.string.inbox_filter_completed, ThreadStatus.COMPLETE),
    TRASHED(R.string.inbox_filter_trashed, ThreadStatus.TRASH),
    ALL_MESSAGES(R.string.inbox_filter_all_messages, ThreadStatus.ALL);

    companion object {
        /**
         * Reverses `associatedStatus`; for example, `ThreadStatus.TRASH` gives TRASHED. Any status
         * other than the four mapped ones falls back to INBOX.
         */
        fun mapFromThreadStatus(status: ThreadStatus): ThreadStatusFilter {
            return when (status) {
                ThreadStatus.INBOX -> INBOX
                ThreadStatus.COMPLETE -> COMPLETED
                ThreadStatus.TRASH -> TRASHED
                ThreadStatus.ALL -> ALL_MESSAGES
                else -> INBOX
            }
        }
    }
}
