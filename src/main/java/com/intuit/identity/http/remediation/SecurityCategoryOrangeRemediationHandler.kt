/*
 * Points the shared step-up flow of SecurityCategoryRemediationHandler at the Orange category and
 * the two remediation ids it answers.
 */
package com.intuit.identity.http.remediation

import com.intuit.identity.IdentityClient
import com.intuit.identity.SecurityCategory

internal class SecurityCategoryOrangeRemediationHandler(identityClient: IdentityClient) :
    SecurityCategoryRemediationHandler(identityClient) {
    override val securityCategory = SecurityCategory.Orange
    /**
     * Keep this order, because the base handler sends the first id as the activity's event id.
     */
    override val remediationIds = setOf(
        "irn:intuit::identity:remediation/session-can-access-orange",
        "irn:intuit::identity:remediation/session-can-access-orange-clearance"
    )
}
