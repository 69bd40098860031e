package com.intuit.identity

/**
 * Top level authorization configuration options, such as [decisionValidityDuration]
 */
data class AuthorizationConfiguration(
    /** The period of time that a user will remain logged-in without having to re-authenticate, and time during which a user (and therefore application)
     *  will remain locked before a lock-out policy results in log-out. Defaults to a 1 day duration.
     */
    val decisionValidityDuration: DecisionValidityDuration = DecisionValidityDuration.OneDay,
)
