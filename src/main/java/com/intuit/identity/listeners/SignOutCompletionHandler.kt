package com.intuit.identity.listeners

/** Told when a sign-out has finished; [e] is the failure, or null. */
fun interface SignOutCompletionHandler {
    fun onSignOutCompleted(e: Throwable?)
}
