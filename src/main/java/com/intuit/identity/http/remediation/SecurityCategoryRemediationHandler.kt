/*
 * Runs a step-up when a network call needs remediation. It first signs in with the access token
 * for the subclass's category, then opens SecurityCategoryRemediationActivity with that result and
 * waits. Subclasses supply only the category and the ids. Cancellation becomes UserCanceled, and
 * other failures reach the caller.
 */
package com.intuit.identity.http.remediation

import com.intuit.identity.IdentityClient
import com.intuit.identity.SecurityCategory
import com.intuit.networking.remediation.RemediationCanceledException
import com.intuit.networking.remediation.RemediationContext
import com.intuit.networking.remediation.RemediationHandler
import com.intuit.networking.remediation.RemediationHandlerResult

internal abstract class SecurityCategoryRemediationHandler(
    private val identityClient: IdentityClient,
) : RemediationHandler {
    abstract val securityCategory: SecurityCategory
    abstract override val remediationIds: Set<String>

    override suspend fun remediate(remediationContext: RemediationContext): RemediationHandlerResult {
        try {
            // This result seeds the challenge screen, so the call must finish before the activity
            // launches.
            val initialEvaluateAuthResult = identityClient.signInWithAccessToken(securityCategory = securityCategory)

            // Suspends until the remediation activity reports back for the first remediation id
            launchRemediationActivity<SecurityCategoryRemediationActivity>(
                identityClient = identityClient,
                eventId = remediationIds.first(),
            ) {
                it.putExtra("InitialEvaluateAuthResult", initialEvaluateAuthResult)
                it.putExtra("TargetSecurityCategory", securityCategory)
            }
        } catch (error: RemediationCanceledException) {
            return RemediationHandlerResult.UserCanceled
        }

        return RemediationHandlerResult.Success()
    }
}
