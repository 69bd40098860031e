package com.intuit.spc.authorization.handshake.internal.http.data.ius

import kotlinx.serialization.Serializable

/** A sign-in policy the server is to evaluate, named by [id], with its attributes. */
@Serializable
data class Policy(
    val id: String,
    val attributes: List<Attribute>? = null
) {
    @Serializable
    data class Attribute(val name: String, val value: String)
}
