/*
 * Declares the contract for a one-time-password verification session that can be parceled: request
 * a code, resend one, and verify an entered code, each as a suspend call given an IdentityClient
 * and a challenge type. The shared default helper turns any verification failure into a
 * VerifyOneTimePasswordException carrying a dialog title, an error message and a follow-up action,
 * so implementations can route every error through one mapping. Its message and title text come
 * from the client's internal context string resources. The helper picks the message first, then
 * adjusts it by challenge type, then picks the title, and picks the action last.
 */
package com.intuit.spc.authorization.ui.challenge.onetimepassword.verifier

import android.os.Parcelable
import com.intuit.identity.IdentityClient
import com.intuit.identity.feature.sio.exception.VerifySignInChallengeCodeException
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.handshake.internal.exception.AuthorizationServerError
import com.intuit.spc.authorization.handshake.internal.exception.AuthorizationServerException
import com.intuit.spc.authorization.handshake.internal.exception.IdentityServerException
import com.intuit.spc.authorization.handshake.internal.transactions.mfa.BaseMFATransaction
import com.intuit.spc.authorization.ui.challenge.onetimepassword.sender.SendOneTimePasswordResult

/**
 * The `VerifySession` interface provides methods for verifying one-time passwords in an authentication transaction.
 * It defines the required functionalities for handling code requests, resending, and verification.
 *
 */
interface VerifySession : Parcelable {

    /**
     * The verifier can request for Challenge code.
     */
    suspend fun requestCode(
        identityClient: IdentityClient,
        challengeType: BaseMFATransaction.ChallengeType
    ): SendOneTimePasswordResult

    /**
     * Requests a new challenge code.
     */
    suspend fun resendCode(
        identityClient: IdentityClient,
        challengeType: BaseMFATransaction.ChallengeType
    )

    /**
     * Verifies the given passcode for MFA authentication.
     * @return A [VerifyOneTimePasswordResult] containing the result of the verification process.
     */
    suspend fun verifyCode(
        identityClient: IdentityClient,
        oneTimePassword: String,
        challengeType: BaseMFATransaction.ChallengeType
    ): VerifyOneTimePasswordResult

    /**
     * A helper method to handle verify one time password exception.
     */
    fun handleVerifyOneTimePasswordException(
        exception: Exception,
        identityClient: IdentityClient,
        challengeType: BaseMFATransaction.ChallengeType
    ): VerifyOneTimePasswordResult {

        // Handle all verify one time password exceptions as one exception with a custom error message
        var errorMessage: String? = null
        // Starts at NONE and stays there unless one of the checks below matches; the last matching
        // assignment wins.
        var verifyOneTimePasswordErrorAction =
            VerifyOneTimePasswordErrorAction.NONE
        // A null or empty exception message falls back to the default error string, so the dialog
        // never shows blank text.
        if (exception.message == null || exception.message!!.isEmpty()) {
            errorMessage = identityClient.authorizationClient.contextInternal
                .getString(R.string.intuit_identity_default_error)
        } else {
            errorMessage = exception.message
        }

        // Only SMS and SMS_OOW challenges get the confirmation-code wording; every other challenge
        // type keeps the message chosen above.
        when (challengeType) {
            BaseMFATransaction.ChallengeType.SMS, BaseMFATransaction.ChallengeType.SMS_OOW -> {
                if (exception is IdentityServerException) {
                    // Example: an SMS challenge failing with INVALID_CONFIRMATION_ID ends with the
                    // SMS entry-failure message, the confirmation-code failure title, and action
                    // NONE, because that error type is not listed in the action mapping below.
                    if (exception.identityServerErrorType ==
                        IdentityServerException.IdentityServerErrorType.INVALID_CONFIRMATION_ID
                    ) {
                        errorMessage = identityClient.authorizationClient.contextInternal.getString(
                            R.string.intuit_identity_SMS_confirmation_code_entry_failure_dialog_message_text
                        )
                    }
                }
            }

            else -> {}
        }

        var mfaFailureDialogTitle =
            R.string.intuit_identity_mfa_error_alert_dialog_title
        // A code reported as valid that still failed counts as an unexpected error: the title
        // changes, a sign-in-again sentence is appended to the message, and the user is sent back
        // to sign in.
        if (exception is VerifySignInChallengeCodeException && exception.isCodeValid()) {
            mfaFailureDialogTitle =
                R.string.intuit_identity_sorry_unexpected_error_occurred
            errorMessage += " " + identityClient.authorizationClient.contextInternal.getString(
                R.string.intuit_identity_generic_sign_in_again
            )
            verifyOneTimePasswordErrorAction =
                VerifyOneTimePasswordErrorAction.SIGN_IN_AGAIN
        } else if (exception is IdentityServerException || exception is AuthorizationServerException) {
            // Identity or authorization server errors get the confirmation-code failure title; all
            // other exceptions keep the generic MFA title.
            mfaFailureDialogTitle =
                R.string.intuit_identity_mfa_confirmation_code_entry_failure_dialog_title_text
        }

        // This mapping runs after the title step, so for these exception types it can replace any
        // action set earlier.
        if (exception is IdentityServerException) {
            when (exception.identityServerErrorType) {
                // These error types return the user to the list of challenge options instead of
                // letting them retry this one.
                IdentityServerException.IdentityServerErrorType.MAX_LIMIT_EXCEEDED,
                IdentityServerException.IdentityServerErrorType.SERVICE_INTERNAL_ERROR,
                IdentityServerException.IdentityServerErrorType.NOT_SUPPORTED_PHONE,
                IdentityServerException.IdentityServerErrorType.IDP_USER_DENIED -> {
                    verifyOneTimePasswordErrorAction =
                        VerifyOneTimePasswordErrorAction.RETURN_TO_CHALLENGE_OPTIONS_LIST
                }

                IdentityServerException.IdentityServerErrorType.ACCESS_DENIED -> {
                    verifyOneTimePasswordErrorAction =
                        VerifyOneTimePasswordErrorAction.SIGN_IN_AGAIN
                }

                else -> {}
            }
        } else if (exception is AuthorizationServerException) {
            when (exception.serverError) {
                AuthorizationServerError.TEMPORARILY_UNAVAILABLE -> {
                    verifyOneTimePasswordErrorAction =
                        VerifyOneTimePasswordErrorAction.RETURN_TO_CHALLENGE_OPTIONS_LIST
                }

                AuthorizationServerError.INVALID_TOKEN -> {
                    verifyOneTimePasswordErrorAction =
                        VerifyOneTimePasswordErrorAction.SIGN_IN_AGAIN
                }

                else -> {}
            }
        }

        // Every path through the helper ends in this throw, so it never returns normally; the
        // original exception is passed along with the mapped values.
        throw VerifyOneTimePasswordException(
            identityClient.authorizationClient.contextInternal.getString(
                mfaFailureDialogTitle
            ),
            verifyOneTimePasswordErrorAction,
            errorMessage,
            exception
        )
    }
}
