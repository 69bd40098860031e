/*
 * Sets a sign-up's contact details on a secure data transaction.
 */
package com.intuit.identity.partnerauth

import com.intuit.spc.authorization.handshake.internal.security.SecureDataTransaction

/**
 * Transaction action for SignUp request
 */
class SignUpTransactionAction(
    private val phoneNumber: String?,
    private val emailAddress: String?,
) : (SecureDataTransaction) -> Unit {
    /**
     * Both fields are always assigned, so a null argument clears any earlier value.
     */
    override fun invoke(transactionAsync: SecureDataTransaction) {
        transactionAsync.recoveryPhoneNumber = phoneNumber
        transactionAsync.primaryEmailAddress = emailAddress
    }
}
