/*
 * Gson fills one page of inbox threads plus snake_case paging fields; through
 * CursorPagedApiResponse, cursor-paged callers can read it, and nextCursor may be null.
 */
package com.meltetec.android.mcm.api.value.inbox

import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.paging.pagedapicalls.CursorPagedApiResponse

data class GetInboxThreadsResponse (
    val threads : List<InboxThread>,
    @SerializedName("total_items") override val totalItems : Int,
    @SerializedName("has_more") override val hasMore : Boolean,
    @SerializedName("next_cursor") override val nextCursor : String?
) : CursorPagedApiResponse<InboxThread> {
    /**
     * Returns the threads list as the page's items.
     */
    override fun data(): List<InboxThread> {
        return threads
    }
}
