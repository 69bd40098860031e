package com.intuit.networking.remediation

/**
 * The user canceled a remediation, so the request that needed it does not go on.
 */
object RemediationCanceledException : Exception("Remediation canceled by the user")
