/*
 * Handles the digital-identity-has-phone remediation through the shared flow, collecting a Phone
 * credential unless the identity already has one.
 */
package com.intuit.identity.http.remediation.handlers

import com.intuit.identity.IdentityClient

internal class CollectPhoneRemediationHandler(
    identityClient: IdentityClient,
) : CollectCredentialRemediationHandler(identityClient) {
    override val remediationIds =
        setOf(
            "irn:intuit::identity:remediation/digital-identity-has-phone",
        )

    override val credentialType = CredentialType.Phone
}
