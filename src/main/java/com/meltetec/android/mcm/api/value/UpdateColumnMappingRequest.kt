/*
 * Request body sending a replacement list of FileColumnPairing entries under the JSON key
 * column_mapping.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class UpdateColumnMappingRequest(
        @SerializedName("column_mapping") val newMapping: List<FileColumnPairing>
)
