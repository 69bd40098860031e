/*
 * Declares a logging contract with one abstract log method; each level shortcut forwards to it
 * with a fixed IdentityLogLevel, so implementers only write log.
 */
package com.intuit.identity.telemetry.logging

import com.intuit.identity.IdentityLogLevel

interface IdentityLogger {
    fun log(level: IdentityLogLevel, message: String, throwable: Throwable?)

    /**
     * Unlike the other shortcuts, throwable has no default here, so callers must pass it, even as
     * null.
     */
    fun v(message: String, throwable: Throwable?) {
        log(IdentityLogLevel.Verbose, message, throwable)
    }

    fun d(message: String, throwable: Throwable? = null) {
        log(IdentityLogLevel.Debug, message, throwable)
    }

    fun i(message: String, throwable: Throwable? = null) {
        log(IdentityLogLevel.Info, message, throwable)
    }

    fun w(message: String, throwable: Throwable? = null) {
        log(IdentityLogLevel.Warn, message, throwable)
    }

    fun e(message: String, throwable: Throwable? = null) {
        log(IdentityLogLevel.Error, message, throwable)
    }
}
