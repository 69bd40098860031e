/*
 * Holds the column pairings, which Gson reads from the JSON key column_mapping.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class GetColumnMappingResponse(
    @SerializedName("column_mapping")
    val mapping:List<FileColumnPairing>
)
