package com.intuit.spc.authorization.handshake.internal.http.data.ius

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/** A sign-in policy the server is to evaluate, named by [id], with its attributes. */
@Serializable
@Parcelize
data class Policy(
    val id: String,
    val attributes: List<Attribute>? = null
) : Parcelable {
    @Serializable
    @Parcelize
    data class Attribute(val name: String, val value: String) : Parcelable
}
