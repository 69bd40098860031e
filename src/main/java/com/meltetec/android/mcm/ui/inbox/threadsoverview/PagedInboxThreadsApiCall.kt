/*
 * Fetches one cursor page of inbox threads for an audience and status through `InboxRepository`,
 * passing the optional `metadataFlow` to the `CursorPagedApiCall` base. `parseMetadata` reduces
 * each response to its `totalItems`, which is the Int metadata type declared on the base.
 */
package com.meltetec.android.mcm.ui.inbox.threadsoverview

import com.meltetec.android.mcm.api.value.inbox.InboxThread
import com.meltetec.android.mcm.api.value.inbox.ThreadStatus
import com.meltetec.android.mcm.data.InboxRepository
import com.meltetec.android.mcm.paging.pagedapicalls.CursorPagedApiCall
import com.meltetec.android.mcm.paging.pagedapicalls.CursorPagedApiResponse
import kotlinx.coroutines.flow.MutableStateFlow

data class PagedInboxThreadsApiCall(
    val inboxRepository: InboxRepository,
    val audienceId: String,
    val status: ThreadStatus,
    val metadataFlow: MutableStateFlow<Int?>?
) : CursorPagedApiCall<InboxThread, Int>(metadataFlow) {

    override suspend fun fetchData(cursor: String?, count: Int): CursorPagedApiResponse<InboxThread> =
        inboxRepository.getThreads(audienceId, cursor, count, status)

    override fun parseMetadata(apiResponse: CursorPagedApiResponse<InboxThread>): Int {
        return apiResponse.totalItems
    }
}
