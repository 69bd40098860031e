package com.intuit.identity

/**
 * Where a sign-in option leads: to Intuit, to an identity provider, or to either.
 */
enum class OptionRoute {
    Intuit,
    IdentityProvider,
    IntuitOrIdentityProvider
}
