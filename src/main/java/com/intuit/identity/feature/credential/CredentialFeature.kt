/*
 * Wraps a CredentialService so callers can check username availability, create or replace the
 * username, password, phone or email, collect contact info, or update a password. The service is
 * built from the GraphQL service and the identity client's context on first use. Most calls attach
 * the identity client's current intuitBaggage before delegating. updatePassword forwards baggage
 * given by its caller, and isUsernameAvailable sends none.
 */
package com.intuit.identity.feature.credential

import com.intuit.identity.IdentityClient
import com.intuit.identity.IdentityTenant
import com.intuit.identity.IntuitIdentityInternalException
import com.intuit.identity.feature.credential.http.CredentialService
import com.intuit.identity.feature.credential.http.graphql.GraphQLCredentialService
import com.intuit.identity.feature.federation.http.IntuitBaggage
import com.intuit.identity.http.graphql.GraphQLService
import com.intuit.spc.authorization.handshake.internal.http.data.UpdatePasswordFlow
import com.intuit.spc.authorization.handshake.internal.transactions.dataobjects.ChallengeToken

/**
 * Responsibilities of a [CredentialFeature]: The [CredentialFeature] is responsible for managing
 * the lifecycle of the credentials belonging to the authenticated user (namely, their password,
 * email and phone number).
 */
class CredentialFeature(val graphQLService: GraphQLService, val identityClient: IdentityClient) {

     /**
      * Built on the first call that needs it, so identityClient.context is read then, not at
      * construction. Later calls reuse the same instance, and Kotlin's default lazy is
      * synchronized.
      */
     val credentialService: CredentialService by lazy {
        GraphQLCredentialService(graphQLService, identityClient.context)
    }

    @Throws(IntuitIdentityInternalException::class)
    suspend fun isUsernameAvailable(username: String, tenantIds: List<IdentityTenant>? = null): Boolean {
        // Tenants are reduced to their namespaceId strings, so a tenant with namespaceId "a"
        // becomes ["a"]. A null list stays null rather than becoming an empty list.
        return credentialService.isUsernameAvailable(username, tenantIds?.map { it.namespaceId })
    }

    suspend fun replaceUsername(newUsername: String): CreateOrReplaceCredentialResult {
        // Baggage is read from identityClient on every call, so it reflects the client's state at
        // that moment.
        return credentialService.replaceUsername(newUsername, identityClient.intuitBaggage)
    }

    suspend fun createOrReplacePasswordCredential(newPassword: String): CreateOrReplaceCredentialResult {
        return credentialService.createOrReplacePasswordCredential(newPassword, identityClient.intuitBaggage)
    }

    suspend fun createOrReplacePhoneCredential(newPhoneNumber: String): CreateOrReplaceCredentialResult {
        return credentialService.createOrReplacePhoneCredential(newPhoneNumber, identityClient.intuitBaggage)
    }

    suspend fun createOrReplaceEmailCredential(newEmailAddress: String): CreateOrReplaceCredentialResult {
        return credentialService.createOrReplaceEmailCredential(newEmailAddress, identityClient.intuitBaggage)
    }

    suspend fun collectContactInfo(
        newUsername: String?,
        newEmailAddress: String?,
        collectEmailPriority: Boolean,
        newPhoneNumber: String?
    ): CreateOrReplaceCredentialResult {
        return credentialService.collectContactInfo(newUsername, newEmailAddress, collectEmailPriority, newPhoneNumber, identityClient.intuitBaggage)
    }

    suspend fun updatePassword(
        password: String,
        flow: UpdatePasswordFlow,
        challengeToken: ChallengeToken?,
        redirectUri: String,
        isAccessTokenRestricted: Boolean,
        intuitBaggage: IntuitBaggage?
    ): CreateOrReplaceCredentialResult {
        // Unlike the other mutators, this passes the caller's intuitBaggage, not
        // identityClient.intuitBaggage, so a null here is forwarded unchanged.
        return credentialService.updatePassword(password, flow, challengeToken, redirectUri, isAccessTokenRestricted,
            intuitBaggage
        )
    }

    /**
     * An internal exception to throw when a new credential cannot replace the old one because
     * they match.
     */
    class CredentialMatchesExistingException(message: String): IntuitIdentityInternalException(message = message)
}
