package com.intuit.networking.remediation

/**
 * Marks a request whose response is handed back without running the remediations it names.
 */
object SkipRemediationsAttribute
