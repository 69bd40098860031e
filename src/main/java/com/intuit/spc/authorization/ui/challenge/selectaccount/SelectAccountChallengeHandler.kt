/*
 * Defines the two suspending steps of account selection: turning candidate identities into user
 * records, then signing in with the chosen account and an option id.
 */
package com.intuit.spc.authorization.ui.challenge.selectaccount

import com.intuit.identity.feature.sio.http.AuthResult
import com.intuit.identity.feature.sio.http.graphql.models.common.SignInOption
import com.intuit.spc.authorization.handshake.internal.http.data.ius.UserExtInfo

interface SelectAccountChallengeHandler {
    suspend fun retrieveAccounts(
        digitalIdentities: List<SignInOption.SignInDigitalIdentityCandidate>?
    ): List<UserExtInfo>

    suspend fun selectAccount(account: Account, optionId: String): AuthResult
}
