/*
 * Declares the suspend operations a transport must implement to manage the signed-in user's
 * credentials. These are: check username availability, replace the username, set the password,
 * phone or email, collect contact info and update a password. Every call except the availability
 * check reports its outcome as a CreateOrReplaceCredentialResult and takes optional baggage.
 */
package com.intuit.identity.feature.credential.http

import com.intuit.identity.IntuitIdentityInternalException
import com.intuit.identity.feature.credential.CreateOrReplaceCredentialResult
import com.intuit.identity.feature.federation.http.IntuitBaggage
import com.intuit.spc.authorization.handshake.internal.http.data.UpdatePasswordFlow
import com.intuit.spc.authorization.handshake.internal.transactions.dataobjects.ChallengeToken

/**
 * This class defines the credential service that is responsible for managing the lifecycle of the
 * user's credentials (namely, their password, email and phone number) via backend calls mediated
 * by some transport mechanism.
 */
interface CredentialService {
    /**
     * Tenant ids are plain strings here. Null is allowed, and it is what CredentialFeature passes
     * when it is given no tenants.
     */
    @Throws(IntuitIdentityInternalException::class)
    suspend fun isUsernameAvailable(username: String, tenantIds: List<String>?): Boolean
    suspend fun replaceUsername(newUsername: String, intuitBaggage: IntuitBaggage?) : CreateOrReplaceCredentialResult
    suspend fun createOrReplacePasswordCredential(newPassword: String, intuitBaggage: IntuitBaggage?): CreateOrReplaceCredentialResult
    suspend fun createOrReplacePhoneCredential(newPhoneNumber: String, intuitBaggage: IntuitBaggage?): CreateOrReplaceCredentialResult
    suspend fun createOrReplaceEmailCredential(newEmailAddress: String, intuitBaggage: IntuitBaggage?): CreateOrReplaceCredentialResult
    suspend fun collectContactInfo(
        newUsername: String?,
        newEmailAddress: String?,
        collectEmailPriority: Boolean,
        newPhoneNumber: String?,
        intuitBaggage: IntuitBaggage?
    ): CreateOrReplaceCredentialResult
    /**
     * challengeToken may be null but redirectUri may not. CredentialFeature.updatePassword passes
     * every argument through unchanged.
     */
    suspend fun updatePassword(
        password: String,
        flow: UpdatePasswordFlow,
        challengeToken: ChallengeToken?,
        redirectUri: String,
        isAccessTokenRestricted: Boolean,
        intuitBaggage: IntuitBaggage?
    ): CreateOrReplaceCredentialResult
}
