/*
 * Persists FIDO registration state through a SecureData transaction. write reads the stored fields
 * into a MutableFidoData, passes it to the caller's block for changes, then writes every field
 * back before the transaction ends. The three registrations (passkey, biometric and screen lock)
 * are each stored as an enabled flag plus a handle. Passkey and biometric prompt histories are
 * kept as Date lists.
 */
package com.intuit.identity.fido.storage.securedata

import com.intuit.identity.fido.FidoAuthenticatorType
import com.intuit.identity.fido.nnl.nnlPolicy
import com.intuit.identity.fido.storage.FidoRegistration
import com.intuit.identity.fido.storage.FidoStorage
import com.intuit.identity.fido.storage.MutableFidoData
import com.intuit.spc.authorization.handshake.internal.security.SecureData
import com.intuit.spc.authorization.handshake.internal.security.SecureDataTransaction

import java.util.Date

import kotlinx.datetime.Instant

class SecureDataFidoStorage(private val secureData: SecureData): FidoStorage {

    /**
     * Suspends until the transaction finishes, through await. The block runs inside the
     * transaction, so the read, the changes and the write-back all act on one transaction. Changes
     * made to the MutableFidoData after the block returns are never written.
     */
    override suspend fun write(block: (MutableFidoData) -> Unit) {
        secureData.transactionAsync {
            val transaction = this
            val mutableFidoData = transaction.createMutableFidoData()

            block(mutableFidoData)

            // Each enabled flag is derived from whether its registration is present. Setting a
            // registration to null clears the flag and also nulls its handle, so no separate
            // disable step is needed.
            transaction.isFidoPasskeyAuthEnabled = mutableFidoData.passkeyRegistration != null
            transaction.fidoPasskeyRegistrationHandle = mutableFidoData.passkeyRegistration?.registrationHandle
            // Only the passkey policy is stored, and reading it back ignores it and uses the
            // PASSKEY policy. Biometric and screen-lock policies are not stored at all.
            transaction.fidoPasskeyRegistrationPolicy = mutableFidoData.passkeyRegistration?.policy
            // Converting to Date keeps only millisecond precision. For example, an Instant 1001.5
            // ms after the epoch is stored as Date(1001).
            transaction.fidoPasskeyRegistrationPromptHistory = mutableFidoData.passkeyRegistrationPromptHistory
                .map { Date(it.toEpochMilliseconds()) }

            transaction.isFidoBiometricEnabled = mutableFidoData.uafBiometricRegistration != null
            transaction.fidoBiometricRegistrationHandle = mutableFidoData.uafBiometricRegistration?.registrationHandle
            transaction.fidoBiometricPromptedDateTimeList = mutableFidoData.uafBiometricRegistrationPromptHistory
                .map { Date(it.toEpochMilliseconds()) }

            // Screen lock has no prompt history, so only its flag and handle are written.
            transaction.isFidoScreenLockEnabled = mutableFidoData.uafScreenLockRegistration != null
            transaction.fidoScreenLockRegistrationHandle = mutableFidoData.uafScreenLockRegistration?.registrationHandle
        }.await()
    }

    companion object {

        /**
         * Builds a registration only when its enabled flag is set; when the flag is false, the
         * stored handle is ignored. The histories are copied into mutable lists so the write block
         * can add to them.
         */
        internal fun SecureDataTransaction.createMutableFidoData(): MutableFidoData {
            val passkeyRegistration = if (isFidoPasskeyAuthEnabled) {
                FidoRegistration(
                    registrationHandle = fidoPasskeyRegistrationHandle,
                    policy = FidoAuthenticatorType.PASSKEY.nnlPolicy
                )
            } else {
                null
            }
            val passkeyRegistrationPromptHistory = fidoPasskeyRegistrationPromptHistory.map { date ->
                Instant.fromEpochMilliseconds(date.time)
            }

            val biometricRegistration = if (isFidoBiometricEnabled) {
                FidoRegistration(
                    registrationHandle = fidoBiometricRegistrationHandle,
                    policy = FidoAuthenticatorType.BIOMETRIC.nnlPolicy
                )
            } else {
                null
            }
            val biometricRegistrationPromptHistory = fidoBiometricPromptedDateTimeList.map { date ->
                Instant.fromEpochMilliseconds(date.time)
            }

            val screenLockRegistration = if (isFidoScreenLockEnabled) {
                FidoRegistration(
                    registrationHandle = fidoScreenLockRegistrationHandle,
                    policy = FidoAuthenticatorType.SCREEN_LOCK.nnlPolicy
                )
            } else {
                null
            }

            return MutableFidoData(
                passkeyRegistration,
                passkeyRegistrationPromptHistory.toMutableList(),
                biometricRegistration,
                biometricRegistrationPromptHistory.toMutableList(),
                screenLockRegistration
            )
        }
    }
}
