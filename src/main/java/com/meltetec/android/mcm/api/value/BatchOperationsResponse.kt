/*
 * Carries the Gson-parsed status and operation counts of a batch, and maps its status string to
 * stage checks.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class BatchOperationsResponse(
    val id: String,
    val status: String,
    @SerializedName("total_operations")
    val totalOperations: Int,
    @SerializedName("finished_operations")
    val finishedOperations: Int,
    @SerializedName("errored_operations")
    val erroredOperations: Int,
    @SerializedName("response_body_url")
    val responseBodyUrl: String
) {

    fun isComplete() = status == "finished"
    /**
     * Both pending and preprocessing count as processing; an unknown status makes all four checks
     * false.
     */
    fun isProcessing() = status == "pending" || status == "preprocessing"
    fun isStarted() = status == "started"
    fun isFinalizing() = status == "finalizing"
}
