/*
 * Shows a biometric prompt from a Fragment and suspends the caller until it ends, returning a
 * FidoResult. A successful scan resumes with Success, a user cancel resumes with Cancel, and any
 * other error resumes with Failure. If the coroutine is cancelled, the prompt is cancelled too.
 */
package com.intuit.identity.fido

import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.intuit.spc.authorization.R
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

internal suspend fun Fragment.promptForBiometricAuthentication(): FidoResult = suspendCancellableCoroutine {
    val context = requireContext()
    val biometricPrompt = BiometricPrompt(this, ContextCompat.getMainExecutor(context), object : BiometricPrompt.AuthenticationCallback() {
        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            it.resume(FidoResult.Success(null))
        }

        // Does not resume here: a rejected attempt, such as an unrecognized finger, leaves the
        // prompt open so the user can retry.
        override fun onAuthenticationFailed() {
        }

        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            // Cancelling and tapping the negative button both count as Cancel; every other code
            // becomes a Failure that carries the code and message.
            when (errorCode) {
                BiometricPrompt.ERROR_USER_CANCELED,
                BiometricPrompt.ERROR_NEGATIVE_BUTTON -> it.resume(FidoResult.Cancel)

                else -> it.resume(FidoResult.Failure(Exception("Biometric prompt failed with code $errorCode: $errString")))
            }
        }
    })
    // Dismisses the prompt when the waiting coroutine is cancelled, so it does not stay on screen.
    it.invokeOnCancellation {
        biometricPrompt.cancelAuthentication()
    }

    val authenticateToContinue = context.getString(R.string.intuit_identity_authenticate_to_continue)
    // Title and description use the same localized text; turning off confirmation lets passive
    // biometrics finish without an extra tap.
    val promptInfo = BiometricPrompt.PromptInfo.Builder()
        .setTitle(authenticateToContinue)
        .setDescription(authenticateToContinue)
        .setNegativeButtonText(context.getString(android.R.string.cancel))
        .setConfirmationRequired(false)
        .build()

    biometricPrompt.authenticate(promptInfo)
}
