/*
 * Deregisters a FIDO registration with the server, then clears the matching local state. init asks
 * the identity client's FIDO feature for a dereg request built from the input handle and wraps the
 * result in a ServiceInitMessage. Before returning or rethrowing, it calls
 * clearRegistrationFromStorage, which runs one secure-data transaction, waits for it, and then
 * refreshes the authorization state flow.
 */
package com.intuit.identity.fido.nnl

import com.intuit.identity.IdentityClient
import com.intuit.identity.fido.FidoAuthenticatorType
import com.intuit.identity.fido.FidoCanceledException
import com.intuit.identity.fido.FidoServiceDeregTransaction
import com.intuit.identity.fido.IntuitFidoDeregInput
import com.intuit.identity.fido.ServiceInitMessage
import com.intuit.networking.remediation.RemediationCanceledException
import com.intuit.spc.authorization.handshake.internal.security.deleteFidoData

class IntuitNNLFidoServiceDeregTransaction(
    private val identityClient: IdentityClient,
    private val input: IntuitFidoDeregInput
) : FidoServiceDeregTransaction {

    override suspend fun init(message: String): ServiceInitMessage {
        // Local registration data is cleared whether or not the server deregistration succeeds
        val uafRequest = try {
            identityClient.fidoFeature.dereg(registrationHandle = input.handle, message = message)
        } catch (exception: RemediationCanceledException) {
            clearRegistrationFromStorage()
            throw FidoCanceledException(exception)
        } catch (throwable: Throwable) {
            clearRegistrationFromStorage()
            throw throwable
        }

        clearRegistrationFromStorage()
        return ServiceInitMessage(uafRequest)
    }

    suspend fun clearRegistrationFromStorage() {
        identityClient
            .authorizationClient
            .secureDataInternal.transactionAsync {
                when(input.authenticatorType) {
                    // No specific authenticator: remove all FIDO data
                    null -> deleteFidoData()
                    FidoAuthenticatorType.BIOMETRIC -> isFidoBiometricEnabled = false
                    FidoAuthenticatorType.SCREEN_LOCK -> isFidoScreenLockEnabled = false
                    FidoAuthenticatorType.PASSKEY -> isFidoPasskeyAuthEnabled = false
                }

                // This is checked after the update, so turning off the last enabled type also
                // resets the lock duration. For example, disabling BIOMETRIC while screen lock and
                // passkey are already off sets it to null.
                if(!isFidoBiometricEnabled && !isFidoScreenLockEnabled && !isFidoPasskeyAuthEnabled) {
                    fidoLockDurationSeconds = null
                }
            }.await()

        // This runs only after await, so the refreshed state reflects the committed changes.
        identityClient.authorizationClient.updateAuthorizationStateFlow()
    }
}
