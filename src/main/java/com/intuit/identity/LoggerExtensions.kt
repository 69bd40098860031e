/*
 * Maps each public IdentityLogLevel onto the Logger.LogLevel of the same name; the when is
 * exhaustive, so an unmapped new value fails compilation.
 */
package com.intuit.identity

internal fun IdentityLogLevel.toInternalLogLevel(): Logger.LogLevel {
    return when (this) {
        IdentityLogLevel.None -> Logger.LogLevel.NONE
        IdentityLogLevel.Error -> Logger.LogLevel.ERROR
        IdentityLogLevel.Warn -> Logger.LogLevel.WARN
        IdentityLogLevel.Info -> Logger.LogLevel.INFO
        IdentityLogLevel.Debug -> Logger.LogLevel.DEBUG
        IdentityLogLevel.Verbose -> Logger.LogLevel.VERBOSE
        IdentityLogLevel.Sensitive -> Logger.LogLevel.SENSITIVE
    }
}
