package com.intuit.identity

/**
 * Configuration options for signing in a user.
 */
public data class SignInConfiguration(
    val flow: Flow = Flow.Default,
    val allowSignUp: Boolean = true,
    val allowWebToAppSignIn: Boolean = false,
    val allowAppToAppSignIn: Boolean = false
) {
    /**
     * Default is the only value, so flow does not yet vary behavior.
     */
    enum class Flow {
        Default,
    }
}
