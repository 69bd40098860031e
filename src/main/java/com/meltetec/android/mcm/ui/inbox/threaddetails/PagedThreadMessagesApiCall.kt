/*
 * Fetches one page of a thread's messages for cursor paging by passing the cursor and page size to
 * the repository and wrapping the response in CombinedThreadMessages.
 */
package com.meltetec.android.mcm.ui.inbox.threaddetails

import com.meltetec.android.mcm.data.InboxRepository
import com.meltetec.android.mcm.paging.pagedapicalls.CursorPagedApiCall
import com.meltetec.android.mcm.paging.pagedapicalls.CursorPagedApiResponse

data class PagedThreadMessagesApiCall(val inboxRepository: InboxRepository,
                                      val audienceId: String,
                                      val threadId: String) : CursorPagedApiCall<ThreadItem, Int>() {

    /**
     * A null cursor is passed to the repository unchanged.
     */
    override suspend fun fetchData(cursor: String?, count: Int)
            : CursorPagedApiResponse<ThreadItem> {
        val response = inboxRepository.getThreadMessages(audienceId, threadId, cursor, count)

        return CombinedThreadMessages(response)
    }
}
