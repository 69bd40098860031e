package com.intuit.iip.fido.android

import com.intuit.identity.fido.FidoResult
import com.intuit.iip.common.LiveEvent

/**
 * The events of a FIDO authentication or registration that a screen observes: the
 * authenticator's prompt shown, and the operation's result.
 */
interface IFidoAuthRegEvents {
    val fidoCompleted: LiveEvent<FidoResult>
    val promptShown: LiveEvent<Unit>
}
