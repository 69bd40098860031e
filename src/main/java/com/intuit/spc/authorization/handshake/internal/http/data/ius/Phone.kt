/*
 * A phone entry for Gson and kotlinx.serialization; type is an unconstrained String, and the JSON
 * key primary becomes isPrimary, which kotlinx.serialization sets to false when the key is absent.
 */
package com.intuit.spc.authorization.handshake.internal.http.data.ius

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Phone(
    @SerializedName("phoneNumber")
    val phoneNumber: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("primary")
    @SerialName("primary")
    val isPrimary: Boolean = false
)
