package com.intuit.identity.error

/**
 * Maps an exception raised by a call to the one that the caller is given.
 */
interface ErrorHandler {
    fun handleError(exception: Exception): Exception
}
