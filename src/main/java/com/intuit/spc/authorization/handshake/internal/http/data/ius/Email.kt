/*
 * An email entry that both Gson and kotlinx.serialization can read, each mapping the JSON key
 * primary to isPrimary; kotlinx.serialization uses false when the key is absent.
 */
package com.intuit.spc.authorization.handshake.internal.http.data.ius

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Email(
    @SerializedName("address")
    val address: String,
    @SerializedName("primary")
    @SerialName("primary")
    val isPrimary: Boolean = false
)
