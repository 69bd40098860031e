package com.intuit.spc.authorization.handshake.internal.http.data.ius

/** An account to choose from: the user, when it last signed in to this offering, and whether it is a Credit Karma account. */
data class UserExtInfo(
    val user: User?,
    val authOfferingUsage: AuthOfferingUsage?,
    val isCreditKarmaAccount: Boolean
)
