/*
 * Registers a FIDO authenticator in two server round trips and then saves the result on the
 * device. Both init and finish pass the caller's message to the identity client's FIDO feature,
 * along with the NNL policy of the input's authenticator type. Each step turns a canceled
 * remediation into FidoCanceledException. After finish succeeds, the returned registration handle
 * is written in a secure-data transaction, and the authorization state flow is refreshed before
 * the finish message goes back to the caller.
 */
package com.intuit.identity.fido.nnl

import com.intuit.identity.IdentityClient
import com.intuit.identity.fido.FidoCanceledException
import com.intuit.identity.fido.FidoServiceRegAuthTransaction
import com.intuit.identity.fido.FidoAuthenticatorType
import com.intuit.identity.fido.IntuitFidoRegInput
import com.intuit.identity.fido.ServiceFinishMessage
import com.intuit.identity.fido.ServiceInitMessage
import com.intuit.networking.remediation.RemediationCanceledException

class IntuitNNLFidoServiceRegTransaction(
    private val identityClient: IdentityClient,
    private val input: IntuitFidoRegInput
) : FidoServiceRegAuthTransaction {

    override suspend fun init(message: String): ServiceInitMessage {

        val nnlRegistrationInitResponse = try {
            // The policy comes from the authenticator type, so the same message is handled
            // differently for biometric, screen-lock or passkey registration.
            identityClient.fidoFeature.regInit(input.authenticatorType.nnlPolicy, message)
        } catch (exception: RemediationCanceledException) {
            // The original exception is kept as the cause; any other exception propagates
            // unchanged.
            throw FidoCanceledException(exception)
        }

        return ServiceInitMessage(value = nnlRegistrationInitResponse)
    }

    override suspend fun finish(message: String): ServiceFinishMessage {

        val nnlRegistrationFinishResult = try {
            identityClient.fidoFeature.regFinish(input.authenticatorType.nnlPolicy, message)
        } catch (exception: RemediationCanceledException) {
            throw FidoCanceledException(exception)
        }

        // The handle is stored before the finish message is returned, so if the storage write
        // fails, finish throws instead of returning a ServiceFinishMessage.
        val registrationHandle = nnlRegistrationFinishResult.registrationHandle
        writeRegistrationToStorage(registrationHandle)

        return ServiceFinishMessage(nnlRegistrationFinishResult.message)
    }


    private suspend fun writeRegistrationToStorage(registrationHandle: String) {

        // All fields are set inside one transaction block, and await suspends until that
        // transaction completes.
        this.identityClient.authorizationClient.secureDataInternal.transactionAsync {
            // The pseudonym is written for every authenticator type, including types that match
            // none of the branches below and so store only this value.
            this.userIdPseudonym = this@IntuitNNLFidoServiceRegTransaction.input.userPseudonymId
            when(this@IntuitNNLFidoServiceRegTransaction.input.authenticatorType){
                FidoAuthenticatorType.BIOMETRIC -> {
                    this.isFidoBiometricEnabled = true
                    this.fidoBiometricRegistrationHandle = registrationHandle
                }
                FidoAuthenticatorType.SCREEN_LOCK -> {
                    this.isFidoScreenLockEnabled = true
                    this.fidoScreenLockRegistrationHandle = registrationHandle
                }
                FidoAuthenticatorType.PASSKEY -> {
                    this.isFidoPasskeyAuthEnabled = true
                    this.fidoPasskeyRegistrationHandle = registrationHandle
                }
                else -> {}
            }

        }.await()

        // This runs only after await returns, so observers of the state flow see the newly written
        // flags and handle.
        this.identityClient.authorizationClient.updateAuthorizationStateFlow()
    }

}
