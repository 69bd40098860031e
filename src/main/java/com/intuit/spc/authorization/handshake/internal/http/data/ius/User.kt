package com.intuit.spc.authorization.handshake.internal.http.data.ius

import kotlinx.serialization.Serializable

/** A user's account details as the identity server sends and takes them; absent fields are null. */
@Serializable
data class User(
    val username: String? = null,
    val legacyAuthId: String? = null,
    val fullName: List<FullName>? = null,
    val email: Email? = null,
    val phone: List<Phone>? = null
)
