package com.intuit.identity

/**
 * The identity platform environment a client talks to; every endpoint and key follows it.
 */
enum class IdentityEnvironment {
    EndToEnd,
    EndToEndTax,
    Production,
    ProductionTax
}
