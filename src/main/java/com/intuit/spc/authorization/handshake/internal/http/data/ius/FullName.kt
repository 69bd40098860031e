/*
 * A person's name that Gson or kotlinx.serialization can read; both map the JSON keys givenName
 * and surName onto firstName and lastName, either of which may be null.
 */
package com.intuit.spc.authorization.handshake.internal.http.data.ius

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FullName(
    @SerializedName("givenName")
    @SerialName("givenName")
    val firstName: String?,
    @SerializedName("surName")
    @SerialName("surName")
    val lastName: String?
)
