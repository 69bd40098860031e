package com.intuit.identity.http.remediation.handlers

import com.intuit.identity.IntuitIdentityWrappedException
import com.intuit.identity.fido.FidoAuthenticatorType

/** The user was signed out because the device's FIDO credential was removed; [authenticatorType] is the lock that was on, if any. */
class RecentUafCredentialRemediationException(fido: FidoAuthenticatorType?) : IntuitIdentityWrappedException() {
    val authenticatorType: FidoAuthenticatorType? = fido
}
