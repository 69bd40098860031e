/*
 * Wraps the accept callback in a function object that forwards each invocation unchanged.
 */
package com.intuit.identity.fido.suggest.passkey

class AcceptClick(
    private val onAccept: () -> Unit
) : () -> Unit {
    override fun invoke() = onAccept()
}
