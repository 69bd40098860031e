package com.intuit.spc.authorization.ui.challenge.onetimepassword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.intuit.identity.IdentityClient
import com.intuit.identity.Logger
import com.intuit.identity.common.Country
import com.intuit.iip.common.LiveEvent
import com.intuit.spc.authorization.handshake.internal.transactions.mfa.BaseMFATransaction
import com.intuit.spc.authorization.ui.async.AsyncResult
import com.intuit.spc.authorization.ui.async.launchForAsyncResult
import com.intuit.spc.authorization.ui.challenge.onetimepassword.sender.SendOneTimePasswordResult
import com.intuit.spc.authorization.ui.challenge.onetimepassword.updateuserinfo.UpdateUserInfoDelegate
import com.intuit.spc.authorization.ui.challenge.onetimepassword.verifier.VerifyOneTimePasswordResult
import com.intuit.spc.authorization.ui.challenge.onetimepassword.verifier.VerifySession

import kotlinx.coroutines.Job

/**
 * Holds one-time password challenge state and runs the send, verify, resend and update calls in
 * viewModelScope, so they are cancelled when the model is cleared.
 */
internal class OneTimePasswordChallengeModel : ViewModel() {

    /**
     * The current challenge type.
     */
    var currentChallengeType: BaseMFATransaction.ChallengeType? = null

    /**
     * A flag indicating whether or not a one-time password was sent to the user.
     */
    var didSendOneTimePassword = false

    /**
     * The phone number recorded by the last successful call to [updateUserInfoAsync].
     */
    var recordedPhoneNumber: String? = null

    /**
     * The phone country recorded by the last successful call to [updateUserInfoAsync].
     */
    var recordedPhoneCountry: Country? = null

    /**
     * The challenge type recorded by the last successful call to [updateUserInfoAsync].
     */
    var recordedChallengeType: BaseMFATransaction.ChallengeType? = null

    /**
     * The result of sending the one-time password to the user.
     */
    var sendOneTimePasswordResult: SendOneTimePasswordResult? = null

    /**
     * A [LiveEvent], offered as a convenience to interested fragments,
     * that emits retrieved one-time password values.
     */
    val onRetrievedOneTimePassword = LiveEvent<String>()

    /**
     * A [LiveEvent], offered as a convenience to interested fragments,
     * that emits an [AsyncResult] of [SendOneTimePasswordResult]
     * on completion of a call to [sendOneTimePasswordAsync].
     */
    val onSendOneTimePasswordComplete = LiveEvent<AsyncResult<SendOneTimePasswordResult>>()

    /**
     * Emits an AsyncResult of VerifyOneTimePasswordResult on completion of a call to
     * verifyOneTimePasswordAsync.
     */
    val onVerifyOneTimePasswordComplete = LiveEvent<AsyncResult<VerifyOneTimePasswordResult>>()

    /**
     * A [LiveEvent], offered as a convenience to interested fragments,
     * that emits an [AsyncResult]
     * on completion of a call to [resendOneTimePasswordAsync].
     */
    val onResendOneTimePasswordComplete = LiveEvent<AsyncResult<Unit>>()

    /**
     * A [LiveEvent], offered as a convenience to interested fragments,
     * that emits an [AsyncResult] on completion of a call to [updateUserInfoAsync].
     */
    val onUserInfoUpdated = LiveEvent<AsyncResult<Unit>>()

    /**
     * Returns the launched Job so the caller can cancel it. The result arrives through
     * onSendOneTimePasswordComplete.
     */
    fun sendOneTimePasswordAsync(
        sender: VerifySession,
        identityClient: IdentityClient,
        challengeType: BaseMFATransaction.ChallengeType
    ): Job {
        return viewModelScope.launchForAsyncResult(onSendOneTimePasswordComplete) {
            sender.requestCode(identityClient, challengeType)
        }
    }

    fun verifyOneTimePasswordAsync(
        verifier: VerifySession,
        identityClient: IdentityClient,
        oneTimePassword: String,
        challengeType: BaseMFATransaction.ChallengeType
    ): Job {
        return viewModelScope.launchForAsyncResult(onVerifyOneTimePasswordComplete) {
            verifier.verifyCode(identityClient, oneTimePassword, challengeType)
        }
    }

    fun resendOneTimePasswordAsync(
        sender: VerifySession,
        identityClient: IdentityClient,
        challengeType: BaseMFATransaction.ChallengeType
    ): Job {
        return viewModelScope.launchForAsyncResult(onResendOneTimePasswordComplete) {
            sender.resendCode(identityClient,challengeType)
        }
    }

    /**
     * Updates the user's phone number and, on success, records the phone number,
     * phone country and challenge type.
     */
    fun updateUserInfoAsync(
        updateUserInfoDelegate: UpdateUserInfoDelegate,
        identityClient: IdentityClient,
        phoneNumber: String,
        phoneCountry: Country,
        challengeType: BaseMFATransaction.ChallengeType
    ): Job {
        return viewModelScope.launchForAsyncResult(onUserInfoUpdated) {
            // The full number goes to the delegate, but the raw phoneNumber is what gets recorded.
            val fullPhoneNumber = getFullNumber(phoneCountry, phoneNumber)
            updateUserInfoDelegate.updateUserInfo(identityClient, fullPhoneNumber)
            // Reached only if updateUserInfo returns without throwing, so a failed update leaves
            // the previous recorded values in place.
            recordedPhoneNumber = phoneNumber
            recordedPhoneCountry = phoneCountry
            recordedChallengeType = challengeType
        }
    }

    /**
     * Builds "<countryCode> <national number>" using iso2 as the region. For example, "(555)
     * 123-4567" with iso2 "US" gives the national number 5551234567, with formatting stripped.
     */
    fun getFullNumber(newCountry: Country, newNumber: String): String {
        var phone = newNumber

        try {

            phone = PhoneNumberUtil.getInstance().parseAndKeepRawInput(
                newNumber,
                newCountry.iso2
            ).nationalNumber.toString()
        } catch (exception : Exception) {
            // A parse failure is logged and swallowed, and newNumber is then used unchanged after
            // the country code.
            Logger.getInstance().log(exception)
        }

        return "${newCountry.countryCode} $phone"
    }
}
