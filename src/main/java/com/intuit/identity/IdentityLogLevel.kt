package com.intuit.identity

/**
 * How much the SDK logs, from nothing to sensitive data.
 */
enum class IdentityLogLevel {
    None,
    Error,
    Warn,
    Info,
    Debug,
    Verbose,
    Sensitive
}
