/*
 * Models the outcome of a sign-in step as a parcelable sealed type: either the user passed, or one
 * or more challenges must be completed first.
 */
package com.intuit.identity.feature.sio.http

import android.os.Parcelable
import com.intuit.identity.feature.sio.http.graphql.models.common.FederationNextStep
import com.intuit.identity.transactions.dataobjects.ChallengeOption
import com.intuit.spc.authorization.handshake.internal.http.data.UserIdentifierInfo
import kotlinx.parcelize.Parcelize

sealed class AuthResult : Parcelable {
    /**
     * Nullable at this level because ChallengeRequired may omit it. A Passed result always carries
     * a non-null value.
     */
    abstract val userIdentifierInfo: UserIdentifierInfo?

    @Parcelize
    data class Passed(override val userIdentifierInfo: UserIdentifierInfo) : AuthResult()

    /**
     * The challenge list and an optional federation next step describe what must happen before
     * sign-in can finish. Both optional fields default to null.
     */
    @Parcelize
    data class ChallengeRequired(
        val challengeOptions: List<ChallengeOption>,
        override val userIdentifierInfo: UserIdentifierInfo? = null,
        val federationNextStep: FederationNextStep? = null
    ) : AuthResult()
}
