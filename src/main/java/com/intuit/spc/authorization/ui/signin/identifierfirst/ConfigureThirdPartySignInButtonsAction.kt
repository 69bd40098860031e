/*
 * A reusable action that sets Google as the external identity provider on a SecureDataTransaction;
 * it changes nothing else on the transaction.
 */
package com.intuit.spc.authorization.ui.signin.identifierfirst

import com.intuit.spc.authorization.handshake.internal.security.SecureDataProperties
import com.intuit.spc.authorization.handshake.internal.security.SecureDataTransaction

private object ConfigureThirdPartySignInButtonsAction : (SecureDataTransaction) -> Unit {

    override fun invoke(transactionAsync: SecureDataTransaction) {
        transactionAsync.externalIdentityProvider = SecureDataProperties.ExternalIdentityProvider.GOOGLE
    }
}
