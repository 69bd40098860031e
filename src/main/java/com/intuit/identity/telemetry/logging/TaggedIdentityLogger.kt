/*
 * Implements IdentityLogger by converting each level with toInternalLogLevel and passing the tag,
 * level, message and throwable to the shared Logger instance.
 */
package com.intuit.identity.telemetry.logging

import com.intuit.identity.IdentityLogLevel
import com.intuit.identity.Logger
import com.intuit.identity.toInternalLogLevel

class TaggedIdentityLogger(
    val tag: String = "Identity",
) : IdentityLogger {

    /**
     * Uses the same level conversion as log, so the answer matches what log would write.
     */
    fun isLoggable(level: IdentityLogLevel): Boolean {
        return Logger.getInstance().isLoggable(level.toInternalLogLevel())
    }

    override fun log(level: IdentityLogLevel, message: String, throwable: Throwable?) {
        Logger.getInstance().log(tag, level.toInternalLogLevel(), message, throwable)
    }
}
