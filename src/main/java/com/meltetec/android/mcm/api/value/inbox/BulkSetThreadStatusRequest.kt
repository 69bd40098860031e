/*
 * Request body that applies one ThreadStatus to every listed thread ID, sent under snake_case JSON
 * keys.
 */
package com.meltetec.android.mcm.api.value.inbox

import com.google.gson.annotations.SerializedName

data class BulkSetThreadStatusRequest(
    @SerializedName("new_status")
    val newStatus: ThreadStatus,
    @SerializedName("thread_ids")
    val threadIds: List<String>
)
