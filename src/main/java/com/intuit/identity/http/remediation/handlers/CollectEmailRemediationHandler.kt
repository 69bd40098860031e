/*
 * Handles the digital-identity-has-email remediation through the shared flow, collecting an Email
 * credential unless the identity already has one.
 */
package com.intuit.identity.http.remediation.handlers

import com.intuit.identity.IdentityClient

internal class CollectEmailRemediationHandler(
    identityClient: IdentityClient,
) : CollectCredentialRemediationHandler(identityClient) {
    override val remediationIds =
        setOf(
            "irn:intuit::identity:remediation/digital-identity-has-email",
        )

    override val credentialType = CredentialType.Email
}
