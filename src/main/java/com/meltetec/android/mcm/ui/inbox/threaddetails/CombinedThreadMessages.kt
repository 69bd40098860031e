/*
 * Adapts one page of the thread-messages response to the cursor-paged interface. The paging fields
 * pass straight through, and data() merges messages, comments and bulk-SMS-sent activities into
 * one list with the newest item first.
 */
package com.meltetec.android.mcm.ui.inbox.threaddetails

import com.meltetec.android.mcm.api.value.inbox.GetThreadMessagesResponse
import com.meltetec.android.mcm.paging.pagedapicalls.CursorPagedApiResponse
import org.joda.time.DateTimeComparator

data class CombinedThreadMessages(
    private val apiResponse: GetThreadMessagesResponse
) : CursorPagedApiResponse<ThreadItem> {

    override val totalItems = apiResponse.totalItems
    override val hasMore = apiResponse.hasMore
    override val nextCursor = apiResponse.nextCursor

    /**
     * The list is sorted ascending by timestamp with Joda's instant comparator and then reversed.
     * Activities of any type other than "sms_bulk_sent" never appear in the list.
     */
    override fun data(): List<ThreadItem> =
        (apiResponse.messages.map { ThreadMessageUiItem(it) } +
                apiResponse.comments.map { ThreadCommentUiItem(it) } +
                apiResponse.activities.filter { it.activityType == "sms_bulk_sent" }
                    .map { ThreadActivityUiItem(it) })
            .sortedWith(compareBy(DateTimeComparator.getInstance(), ThreadItem::timestamp)).reversed()
}
