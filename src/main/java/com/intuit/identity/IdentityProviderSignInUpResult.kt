package com.intuit.identity

/**
 * The result of a third-party identity provider sign-in or sign-up request.
 */
internal sealed interface IdentityProviderSignInUpResult {
    data class Success(val user: IdentityUser) : IdentityProviderSignInUpResult

    /**
     * Indicates the need to hand off to a web UI; the result is not known yet.
     */
    object RequireWebUI : IdentityProviderSignInUpResult

    /**
     * Both fields are nullable, so a cancel may carry neither a route nor options.
     */
    data class Canceled(
        val optionRoute: OptionRoute?,
        val options: List<IdentityProviderOption>?
    ) : IdentityProviderSignInUpResult
}
