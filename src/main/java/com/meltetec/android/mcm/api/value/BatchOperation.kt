/*
 * Describes one operation in a batch request; params, body and operation_id may be null.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class BatchOperation(
    val method: String,
    val path: String,
    val params: Map<String,String>?,
    val body: String?,
    @SerializedName("operation_id")
    val operationId: String?
)
