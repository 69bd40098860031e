/*
 * Carries a thread's messages, comments and activities as separate lists with snake_case paging
 * fields; it implements no paging interface.
 */
package com.meltetec.android.mcm.api.value.inbox

import com.google.gson.annotations.SerializedName

data class GetThreadMessagesResponse (
    val messages: List<ThreadMessage>,
    val comments: List<ThreadComment>,
    val activities: List<ThreadActivity>,
    @SerializedName("total_items") val totalItems : Int,
    @SerializedName("has_more") val hasMore : Boolean,
    @SerializedName("next_cursor") val nextCursor : String?
)
