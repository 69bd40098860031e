package com.intuit.identity

/**
 * Supported third-party identity provider types
 */
public enum class IdentityProvider(internal val partnerId: String) {
    /**
     * partnerId need not match the constant name, as IntuitWorkforce shows.
     */
    Google("google"),
    IntuitWorkforce("eiam_hire"),
    CreditKarma("creditkarma");

    public companion object
}
