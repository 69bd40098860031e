/*
 * Builds account selection on IdentityClient. Candidate digital identities become UserExtInfo
 * records for display, and a chosen account is signed in with its userId and the sign-in option
 * id.
 */
package com.intuit.spc.authorization.ui.challenge.selectaccount

import com.intuit.identity.IdentityClient
import com.intuit.identity.feature.sio.http.AuthResult
import com.intuit.identity.feature.sio.http.graphql.models.common.SignInOption
import com.intuit.spc.authorization.handshake.internal.http.data.ius.AuthOfferingUsage
import com.intuit.spc.authorization.handshake.internal.http.data.ius.User
import com.intuit.spc.authorization.handshake.internal.http.data.ius.UserExtInfo

internal class GraphQLSelectAccountHandler(
    val identityClient: IdentityClient
) : SelectAccountChallengeHandler {

    /**
     * A null candidate list yields an empty list, not null.
     */
    override suspend fun retrieveAccounts(
        digitalIdentities: List<SignInOption.SignInDigitalIdentityCandidate>?
    ): List<UserExtInfo> =
        digitalIdentities?.map {
            // Each candidate becomes one record: display name and legacyAuthId fill User, the
            // other three User fields stay null, the last sign-in date becomes epoch milliseconds
            // or null, and a missing partner or flag counts as false.
            UserExtInfo(
                User(
                    it.displayName,
                    it.legacyAuthId,
                    null,
                    null,
                    null
                ),
                AuthOfferingUsage(
                    lastAccessTimestamp = it.lastSignInDate?.toEpochMilliseconds()
                ),
                isCreditKarmaAccount = it.identityProviderPartner?.displayPartnerAssociation ?: false
            )
        }
            ?: emptyList()

    /**
     * Returns the AuthResult from signInWithDigitalIdentity unchanged.
     */
    override suspend fun selectAccount(account: Account, optionId: String): AuthResult =
        identityClient.signInWithDigitalIdentity(account.userId, optionId)
}
