/*
 * Handles the remediation for a digital identity without a verified email: it fetches the
 * identity, looks for an email credential and launches the collect-or-confirm email activity with
 * extras that pick its path. Afterwards it signs in again when the client holds a verifier token,
 * and a cancel becomes UserCanceled instead of an error.
 */
package com.intuit.identity.http.remediation.handlers

import com.intuit.identity.IdentityClient
import com.intuit.identity.feature.profile.http.graphql.RetrieveDigitalIdentityRequest
import com.intuit.identity.http.remediation.launchRemediationActivity
import com.intuit.networking.remediation.RemediationCanceledException
import com.intuit.networking.remediation.RemediationContext
import com.intuit.networking.remediation.RemediationHandlerResult

/// Collect and Confirm Email Credential Remediation Handler
class CollectConfirmEmailRemediationHandler(
    identityClient: IdentityClient,
) : CollectConfirmCredentialRemediationHandler(identityClient) {

    override val remediationIds: Set<String> = setOf("irn:intuit::identity:remediation/digital-identity-has-verified-email")

    override suspend fun remediate(remediationContext: RemediationContext): RemediationHandlerResult =
        try {
            val digitalIdentityResponse = identityClient.profileFeature.retrieveDigitalIdentity()

            // Only the first email credential counts; with none, CollectFirst becomes true and
            // MaskedDestination null, so the activity collects a new address.
            val emailCredential = digitalIdentityResponse.identityDigitalIdentity.credentials.edges
                .map { it.node }
                .filterIsInstance<RetrieveDigitalIdentityRequest.IdentityCredential.EmailCredential>()
                .firstOrNull()

            // The set holds exactly one id, so this is always that id.
            val eventId = remediationIds.first()

            CollectConfirmEmailCredentialRemediationActivity::class.java.launchRemediationActivity(
                identityClient = identityClient,
                putExtras = {
                    putExtra("CollectFirst", emailCredential == null)
                    putExtra("MaskedDestination", emailCredential?.emailAddress)
                },
                eventId = eventId
            )

            // Skipped when no verifier token is present; the result is still Success.
            identityClient.verifierToken?.let {
                signInWithVerifierToken(it)
            }

            RemediationHandlerResult.Success()
        } catch (e: RemediationCanceledException) {
            RemediationHandlerResult.UserCanceled
        }

}
