/*
 * Handles the digital-identity-has-password remediation through the shared flow, collecting a
 * Password credential unless the identity already has one.
 */
package com.intuit.identity.http.remediation.handlers

import com.intuit.identity.IdentityClient

internal class CollectPasswordRemediationHandler(
    identityClient: IdentityClient,
) : CollectCredentialRemediationHandler(identityClient) {
    override val remediationIds =
        setOf(
            "irn:intuit::identity:remediation/digital-identity-has-password",
        )

    override val credentialType = CredentialType.Password
}
