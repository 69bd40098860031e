package com.intuit.identity

/**
 * What an identity provider's sign-in may go on to ask of the user: to verify something they know
 * or have, or to add something they have.
 */
enum class IdentityProviderOption {
    VerifyKnowledge,
    VerifyPossession,
    CollectPossession
}
