/*
 * Adapts the tag-first Logger calls to TaggedIdentityLogger, which takes its tag when it is built.
 */
package com.intuit.identity.telemetry.logging

import com.intuit.identity.logging.Logger

/**
 * The identity library's [Logger]: each tag goes to the library's log through a [TaggedIdentityLogger].
 */
object IntuitIdentityLogger : Logger {
    /**
     * Each call builds a fresh TaggedIdentityLogger for its tag, so the tag can differ on every
     * call. The throwable is null when the caller leaves it out, through the interface's default.
     */
    override fun v(tag: String, message: String, throwable: Throwable?) = TaggedIdentityLogger(tag).v(message, throwable)
    override fun d(tag: String, message: String, throwable: Throwable?) = TaggedIdentityLogger(tag).d(message, throwable)
    override fun i(tag: String, message: String, throwable: Throwable?) = TaggedIdentityLogger(tag).i(message, throwable)
    override fun w(tag: String, message: String, throwable: Throwable?) = TaggedIdentityLogger(tag).w(message, throwable)
    override fun e(tag: String, message: String, throwable: Throwable?) = TaggedIdentityLogger(tag).e(message, throwable)
}
