/*
 * Holds a source value and its name, either of which may be null.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class SourceInformation(
    val source: String?,
    @SerializedName("source_name") val sourceName: String?
)
