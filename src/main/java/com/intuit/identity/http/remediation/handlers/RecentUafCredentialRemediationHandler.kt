/*
 * Handles the recent-UAF-credential remediation. It deregisters the device's FIDO credential,
 * deletes stored FIDO prompt times, signs the user out and then throws instead of returning a
 * result. The enabled lock type picks the FIDO client and also the stored registration handle
 * passed to deregistration. The client factory defaults to createIntuitNNLFidoClientProvider and
 * can be replaced through the constructor.
 */
package com.intuit.identity.http.remediation.handlers

import android.app.Activity
import com.intuit.identity.IdentityClient
import com.intuit.identity.InternalSignOutReason
import com.intuit.identity.IntuitIdentityWrappedException
import com.intuit.identity.fido.FidoAuthenticatorType
import com.intuit.identity.fido.FidoClient
import com.intuit.identity.fido.IntuitFidoAuthInput
import com.intuit.identity.fido.IntuitFidoDeregInput
import com.intuit.identity.fido.IntuitFidoRegInput
import com.intuit.identity.fido.nnl.createIntuitNNLFidoClientProvider
import com.intuit.identity.internal.IdentityLibrary
import com.intuit.networking.remediation.RemediationContext
import com.intuit.networking.remediation.RemediationHandler
import com.intuit.networking.remediation.RemediationHandlerResult
import com.intuit.spc.authorization.handshake.internal.security.deleteFidoPromptDateTimes

internal class RecentUafCredentialRemediationHandler(
    private val identityClient: IdentityClient,
    val fidoClientProvider: suspend (
        Activity,
        FidoAuthenticatorType
    ) -> FidoClient<IntuitFidoAuthInput, IntuitFidoRegInput, IntuitFidoDeregInput> = createIntuitNNLFidoClientProvider(identityClient)
) : RemediationHandler {

    override val remediationIds: Set<String> =
        setOf("irn:intuit::identity:remediation/digital-identity-has-recent-uaf-credential")

    @Throws(IntuitIdentityWrappedException::class)
    override suspend fun remediate(remediationContext: RemediationContext): RemediationHandlerResult {
        val authorizationClient = identityClient.authorizationClient
        // Biometric takes precedence, so with both flags set the type is BIOMETRIC; with neither
        // set it stays null.
        val fidoAuthenticatorType = when {
            authorizationClient.isBiometricLockingEnabledInternal -> FidoAuthenticatorType.BIOMETRIC
            authorizationClient.isScreenLockingEnabledInternal -> FidoAuthenticatorType.SCREEN_LOCK
            else -> null
        }
        val activity = IdentityLibrary.activityTrackerHack.activityReference.get()!!
        // Without an enabled lock type the client is still created for biometrics
        val fidoClient = fidoClientProvider(
            activity,
            fidoAuthenticatorType
                ?: FidoAuthenticatorType.BIOMETRIC
        )

        // Each lock type reads its own registration handle inside a secure-data transaction. A
        // null type and PASSKEY both give no handle, so deregistration then receives null.
        val dataProtectionHandle: String? = when (fidoAuthenticatorType) {
            null -> {
                null
            }

            FidoAuthenticatorType.BIOMETRIC -> {
                identityClient.authorizationClient.secureDataInternal
                    .transactionAsync { fidoBiometricRegistrationHandle }
                    .await()
            }

            FidoAuthenticatorType.SCREEN_LOCK -> {
                identityClient.authorizationClient.secureDataInternal
                    .transactionAsync { fidoScreenLockRegistrationHandle }
                    .await()
            }

            FidoAuthenticatorType.PASSKEY -> {
                null
            }
        }

        // The possibly null detected type is passed here, not the BIOMETRIC fallback used to
        // create the client.
        val fidoDeregistrationInput = IntuitFidoDeregInput(dataProtectionHandle, fidoAuthenticatorType)
        fidoClient.deregister(fidoDeregistrationInput)
        // These steps run in order: prompt times are deleted only after deregister returns, and
        // sign-out follows that, so an exception in an earlier step skips the later ones.
        authorizationClient.secureDataInternal
            .transactionAsync {
                deleteFidoPromptDateTimes()
            }.await()
        authorizationClient._signOutInternal(
            InternalSignOutReason.LibraryInitiated("Recent UAF Credential Remediation")
        )

        // Reaching this point always ends in this exception, which carries the detected lock type
        // (null when no lock was enabled).
        throw RecentUafCredentialRemediationException(
            fido = fidoAuthenticatorType
        )
    }
}
