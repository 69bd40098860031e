/*
 * Function object forwarding each invocation to the decline callback, behaving the same as
 * DeclineClick.
 */
package com.intuit.identity.fido.suggest.passkey

class SheetDeclineClick(
    private val onDecline: () -> Unit
) : () -> Unit {
    override fun invoke() = onDecline()
}
