/*
 * Turns a FIDO-related failure into a user-facing message and shows it in an error dialog.
 * getFidoErrorMessage picks a string resource first by the exception's class, then by its result
 * type, server error type or authenticator type. Whenever no branch yields text, it falls back to
 * a generic try-again message. showFidoErrorDialog builds a dialog through
 * DialogWrapper.getDialogBuilder with that message. It then adds optional negative, positive and
 * dismiss buttons, depending on which label and callback pairs are supplied.
 */
package com.intuit.iip.fido.android

import android.content.Context
import com.intuit.identity.fido.FidoAuthenticatorType
import com.intuit.identity.fido.FidoResultException
import com.intuit.identity.fido.FidoResultType
import com.intuit.identity.http.remediation.handlers.RecentUafCredentialRemediationException
import com.intuit.iip.common.DialogWrapper
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.biometric.BiometricType
import com.intuit.spc.authorization.biometric.defaultBiometricType
import com.intuit.spc.authorization.handshake.internal.exception.IdentityServerException.IdentityServerErrorType
import com.intuit.spc.authorization.handshake.internal.http.exceptions.IUSServiceException

/**
 * Never returns null, because a null from the when expression falls through to the generic message
 * at the end. The authenticatorType parameter only matters for UserNotEnrolled and Failure
 * results; the remediation branch reads the exception's own authenticatorType instead.
 */
fun getFidoErrorMessage(
    context: Context,
    exception: Throwable,
    authenticatorType: FidoAuthenticatorType?
): String {
    val message: String? = when (exception) {
        is FidoResultException -> {
            when (exception.resultType) {
                FidoResultType.UserNotEnrolled, FidoResultType.Failure -> {
                    when (authenticatorType) {
                        // A null type gets the same screen-lock wording as SCREEN_LOCK, and
                        // PASSKEY shares the biometric wording.
                        null -> context.getString(R.string.intuit_identity_user_not_enrolled_screen_lock)
                        FidoAuthenticatorType.PASSKEY, FidoAuthenticatorType.BIOMETRIC -> context.getString(R.string.intuit_identity_user_not_enrolled_biometric)
                        FidoAuthenticatorType.SCREEN_LOCK -> context.getString(R.string.intuit_identity_user_not_enrolled_screen_lock)
                    }
                }

                FidoResultType.NoMatch -> context.getString(R.string.intuit_identity_unexpected_error_try_again)
                FidoResultType.InvalidState -> context.getString(R.string.intuit_identity_passkey_registration_error_duplicate)
                FidoResultType.KeyDisappearedPermanently -> context.getString(R.string.intuit_identity_key_disappeared_permanently_generic_message)
                else -> context.getString(R.string.intuit_identity_unexpected_error_try_again)
            }
        }

        is IUSServiceException -> {
            // Only the server error types listed here get specific text. Any other type yields
            // null and so ends up with the generic try-again message.
            when (exception.errorType) {
                IdentityServerErrorType.POLICY_NOT_FOUND -> context.getString(R.string.intuit_identity_fido_policy_not_found_error)
                IdentityServerErrorType.CHALLENGE_TOKEN_INVALID, IdentityServerErrorType.CHALLENGE_TOKEN_EXPIRED ->
                    context.getString(R.string.intuit_identity_fido_challenge_token_invalid_error)

                IdentityServerErrorType.INTERNAL_SERVER_ERROR -> context.getString(R.string.intuit_identity_fido_internal_server_error)
                // These types share the default FIDO error text, with the exception's
                // localizedMessage appended after a single space when present. For example, a
                // message "x" gives default text + " x", and no message gives just the default
                // text.
                IdentityServerErrorType.MALFORMED_UAF_REQUEST,
                IdentityServerErrorType.FAILED_OOB_REQUEST,
                IdentityServerErrorType.USER_NOT_FOUND,
                IdentityServerErrorType.MALFORMED_NNL_REQUEST,
                IdentityServerErrorType.INVALID_NNL_REQUEST,
                IdentityServerErrorType.CANCELLED_OOB_REQUEST,
                IdentityServerErrorType.MAX_LIMIT_EXCEEDED,
                IdentityServerErrorType.FAILED_CANCELLED_OOB_REQUEST,
                IdentityServerErrorType.SERVICE_UNAVAILABLE,
                IdentityServerErrorType.INVALID_UAF_REQUEST,
                IdentityServerErrorType.REGISTRATION_NOT_FOUND ->
                    context.getString(R.string.intuit_identity_fido_default_error) +
                            if (exception.localizedMessage != null) " ${exception.localizedMessage}" else ""

                else -> null
            }
        }

        is RecentUafCredentialRemediationException -> {
            // This label is only used when the credential is BIOMETRIC, but it is resolved for
            // every remediation exception. UNKNOWN maps to a generic biometric label.
            val defaultBiometric = context.defaultBiometricType
            val defaultBiometricLabelResId = when (defaultBiometric) {
                BiometricType.FINGERPRINT -> R.string.intuit_identity_fingerprint
                BiometricType.FACE -> R.string.intuit_identity_face_unlock
                BiometricType.UNKNOWN -> R.string.intuit_identity_biometric_unlock
            }

            when (exception.authenticatorType) {
                FidoAuthenticatorType.SCREEN_LOCK -> {
                    val screenLock = context.getString(R.string.intuit_identity_screen_lock)
                    // The remediation string takes two format arguments, and both receive the same
                    // method label.
                    context.getString(R.string.intuit_identity_fido_remediation_digital_identity_has_recent_uaf_credential,
                        screenLock, screenLock)
                }

                FidoAuthenticatorType.BIOMETRIC -> {
                    val defaultBiometricLabel = context.getString(defaultBiometricLabelResId)
                    context.getString(R.string.intuit_identity_fido_remediation_digital_identity_has_recent_uaf_credential,
                        defaultBiometricLabel, defaultBiometricLabel)
                }
                else -> {
                    // PASSKEY, or any other type not matched above, asks the user to sign in again
                    // instead of naming an unlock method.
                    context.getString(R.string.intuit_identity_security_purposes_please_sign_in_again)
                }
            }
        }

        else -> null
    }

    // This catches the null from unmatched server errors and from exception classes not listed
    // above.
    return message ?: context.getString(R.string.intuit_identity_unexpected_error_try_again)
}

/**
 * The title is always the default error string, and dismissButtonLabel defaults to the platform OK
 * text.
 */
fun DialogWrapper.showFidoErrorDialog(
    exception: Throwable,
    authenticatorType: FidoAuthenticatorType?,
    onDismiss: (() -> Unit)? = null,
    dismissButtonLabel: String = context.getString(android.R.string.ok),
    onNegative: (() -> Unit)? = null,
    negativeButtonLabel: String? = null,
    onPositive: (() -> Unit)? = null,
    positiveButtonLabel: String? = null
) {
    val dialogBuilder = getDialogBuilder(context.getString(R.string.intuit_identity_default_error),
        getFidoErrorMessage(context, exception, authenticatorType))
    // A button is added only when both its label and its callback are given; one without the other
    // is ignored.
    if (negativeButtonLabel != null && onNegative != null) {
        dialogBuilder.setNegativeButton(negativeButtonLabel) { _, _ -> onNegative() }
    }

    if (positiveButtonLabel != null && onPositive != null) {
        dialogBuilder.setPositiveButton(positiveButtonLabel) { _, _ -> onPositive() }
    }

    // Without onDismiss, no dismiss button or listener is added. If the positive slot already
    // holds a button, the dismiss button goes in the neutral slot; otherwise it takes the positive
    // slot. The dismiss listener, not the button, is what calls onDismiss.
    if (onDismiss != null) {
        if (positiveButtonLabel != null && onPositive != null) {
            dialogBuilder.setNeutralButton(dismissButtonLabel) { dialog, _ -> dialog.dismiss() }
        } else {
            dialogBuilder.setPositiveButton(dismissButtonLabel) { dialog, _ -> dialog.dismiss() }
        }
        dialogBuilder.setOnDismissListener { onDismiss() }
    }
    dialogBuilder.create().show()
}
