/*
 * Contract for one remediation step; the controller picks it when any id in remediationIds
 * matches, ignoring case.
 */
package com.intuit.networking.remediation

import com.intuit.identity.IntuitIdentityWrappedException

public interface RemediationHandler {
    public val remediationIds: Set<String>

    @Throws(IntuitIdentityWrappedException::class)
    public suspend fun remediate(remediationContext: RemediationContext): RemediationHandlerResult
}
