/*
 * Holds one page of thread labels from a label search plus the server's overall item count.
 */
package com.meltetec.android.mcm.api.value.inbox

import com.google.gson.annotations.SerializedName

data class SearchInboxLabelsResponse(val labels: List<InboxThread.ThreadLabel>,
                                     @SerializedName("total_items") val totalItems: Int)
