/*
 * Serializable request that names a new tag and can list strings under the static_segment key.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Arrays

data class CreateTagRequest(val name: String,
                            @SerializedName("static_segment")
                            val staticSegments: List<String>? = Arrays.asList()) :
        Serializable
