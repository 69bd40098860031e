package com.intuit.spc.authorization.handshake.internal.authmetrics.authmetricsevent

import com.google.gson.annotations.SerializedName

/** The signed-in user the event belongs to, if any. */
internal class UserData(@SerializedName("userIdPseudonym") private val userIdPseudonym: String?)
