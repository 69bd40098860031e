package com.intuit.identity

/**
 * An error from outside the SDK, passed on to the app as an IntuitIdentityException.
 */
open class IntuitIdentityWrappedException(
    val wrappedException: Throwable? = null,
    message: String? = wrappedException?.message
) : IntuitIdentityException(message = message)
