/*
 * Wraps the decline callback in a function object that forwards each invocation unchanged.
 */
package com.intuit.identity.fido.suggest.passkey

class DeclineClick(
    private val onDecline: () -> Unit
) : () -> Unit {
    override fun invoke() = onDecline()
}
