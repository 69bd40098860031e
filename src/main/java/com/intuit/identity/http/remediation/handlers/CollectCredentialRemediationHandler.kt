/*
 * Makes sure the digital identity holds a credential of the type a subclass names, launching a
 * collection activity only when none exists. The profile is fetched first, and a matching
 * credential ends the remediation as Success without showing anything. Otherwise the activity gets
 * the app token, the first remediation id as event id and the credential type, and a cancel
 * becomes UserCanceled. After it returns, a stored verifier token, if present, is exchanged for a
 * session whose tokens, sign-in date, username and realm ids are saved. Subclasses supply only
 * credentialType and remediationIds.
 */
package com.intuit.identity.http.remediation.handlers

import com.intuit.identity.IdentityClient
import com.intuit.identity.IntuitIdentityException
import com.intuit.identity.Logger
import com.intuit.identity.feature.profile.http.graphql.RetrieveDigitalIdentityRequest.Edge
import com.intuit.identity.feature.profile.http.graphql.RetrieveDigitalIdentityRequest.IdentityCredential
import com.intuit.identity.feature.profile.http.graphql.RetrieveDigitalIdentityRequest.IdentityCredential.EmailCredential
import com.intuit.identity.feature.profile.http.graphql.RetrieveDigitalIdentityRequest.IdentityCredential.PasswordCredential
import com.intuit.identity.feature.profile.http.graphql.RetrieveDigitalIdentityRequest.IdentityCredential.PhoneCredential
import com.intuit.identity.feature.sio.http.graphql.models.SignInWithVerifierTokenRequest.SignInWithVerifierTokenResult
import com.intuit.identity.http.remediation.launchRemediationActivity
import com.intuit.networking.remediation.RemediationCanceledException
import com.intuit.networking.remediation.RemediationContext
import com.intuit.networking.remediation.RemediationHandler
import com.intuit.networking.remediation.RemediationHandlerResult
import com.intuit.spc.authorization.handshake.internal.security.addSignInDateTime
import com.intuit.spc.authorization.handshake.internal.security.saveRealmIds
import java.util.Date

internal abstract class CollectCredentialRemediationHandler(
    private val identityClient: IdentityClient,
) : RemediationHandler {
    override suspend fun remediate(remediationContext: RemediationContext): RemediationHandlerResult {
        // This call sits outside the try, so any exception from the profile fetch propagates out
        // of remediate.
        val response = identityClient.profileFeature.retrieveDigitalIdentity()

        // Do not launch the activity when the Identity already has a credential
        // which matches the 'credential type' which the implementation supports collecting
        if (shouldSkipCollectCredentialRemediation(
                response.identityDigitalIdentity.credentials.edges,
            )
        ) {
            return RemediationHandlerResult.Success()
        }

        // Only RemediationCanceledException is mapped; any other exception from the launch
        // propagates to the caller.
        return try {
            val client = identityClient

            // first() throws on an empty set; each subclass here supplies exactly one id, which is
            // also sent as EventId.
            launchRemediationActivity<CollectCredentialRemediationActivity>(client, remediationIds.first()) {
                it.putExtra("AppToken", client.configuration.appToken.value)
                it.putExtra("EventId", remediationIds.first())
                it.putExtra("CredentialType", credentialType)
            }

            // Complete the sign-in when a verifier token is available
            val verifierToken = identityClient.verifierToken
            // With no token, sign-in is skipped and the result is still Success.
            if (verifierToken != null) {
                signInWithVerifierToken(verifierToken)
            }

            RemediationHandlerResult.Success()
        } catch (exception: RemediationCanceledException) {
            RemediationHandlerResult.UserCanceled
        }
    }

    /**
     * Example: credentialType Phone with edges holding Email and Phone nodes gives true; edges
     * with only null nodes give false, since null never equals a type.
     */
    fun shouldSkipCollectCredentialRemediation(edges: List<Edge>) =
        if (edges.isEmpty()) {
            // Without any credentials there is nothing to match, so remediation continues
            false
        } else {
            edges.any { it.node?.toCredentialType() == credentialType }
        }

    /**
     * The when has no else branch, so adding an IdentityCredential subtype makes this fail to
     * compile until it is mapped.
     */
    fun IdentityCredential.toCredentialType() =
        when (this) {
            is EmailCredential -> CredentialType.Email
            is PhoneCredential -> CredentialType.Phone
            is PasswordCredential -> CredentialType.Password
        }

    abstract val credentialType: CredentialType

    enum class CredentialType {
        Email,
        Phone,
        Password,
    }

    private suspend fun signInWithVerifierToken(token: String) {
        try {
            val authorizationClient = identityClient.authorizationClient
            // If this call throws, the clear below is skipped and the verifier token stays set.
            val signInWithVerifierTokenResult = identityClient.signInWithVerifierToken(token, false)

            // Clear the verifier token once it has been used
            identityClient.verifierToken = null

            // Only this result carries a session to store; every other result goes to the throw
            // below.
            if (signInWithVerifierTokenResult is SignInWithVerifierTokenResult.SignInWithVerifierTokenNothingElseRequired) {
                authorizationClient.storeAccessAndRefreshTokensInternal(
                    signInWithVerifierTokenResult.oauth2Session,
                    false,
                )

                // Inside the block, username and isUsernameAutogenerated are set on the
                // transaction's receiver.
                authorizationClient.secureDataInternal.transactionAsync {
                    addSignInDateTime(Date())

                    val digitalIdentity = signInWithVerifierTokenResult.oauth2Session.digitalIdentity

                    username = digitalIdentity.username
                    isUsernameAutogenerated = digitalIdentity.usernameMachineGenerated
                }

                authorizationClient.secureDataInternal.saveRealmIds(
                    signInWithVerifierTokenResult.oauth2Session.principalAccounts,
                    authorizationClient.offeringId,
                )
            } else {
                Logger.getInstance().logDebug(
                    "SignInWithVerifierTokenResult - ${signInWithVerifierTokenResult.javaClass.simpleName}",
                )

                // The throw is caught immediately below, so it only ends up logged and remediate
                // still returns Success.
                throw IntuitIdentityException(
                    message = "SignInWithVerifierTokenResult - ${signInWithVerifierTokenResult.javaClass.simpleName}",
                )
            }
        } catch (e: Exception) {
            // Errors are logged, not rethrown, so a failed sign-in never changes the remediation
            // result.
            Logger.getInstance().log(e)
        }
    }
}
