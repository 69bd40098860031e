/*
 * Runs an SMS passcode step against the account repository: verify submits a challenge id and
 * passcode, and resendCode asks for a new challenge for a phone number. Each call first emits a
 * progress resource and then a success or failure into its own ResourceLiveData. attachLiveData
 * binds those to the fragment's resource views. onVerificationError turns a failure into a
 * two-factor error type and picks the fragment callback or message to show.
 */
package com.meltetec.android.mcm.ui.auth.forgotusername

import android.annotation.SuppressLint
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.retrofit.asGenericErrorResponse
import com.meltetec.android.mcm.api.value.AuthorizeResponse
import com.meltetec.android.mcm.api.value.ForgotUsernamePhoneResponse
import com.meltetec.android.mcm.data.AccountRepository
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.ui.twofactor.TwoFactorUtils
import com.meltetec.android.mcm.ui.twofactor.TwoFactorUtils.TwoFactorErrorType
import javax.inject.Inject
import timber.log.Timber

class AuthorizeViewModel @Inject constructor(
    private val accountRepository: AccountRepository
) : BaseViewModel<AuthorizeFragment>() {

    /**
     * verifyData tracks the state of verify; resendData carries the new challenge id produced by
     * resendCode.
     */
    val verifyData = ResourceLiveData<AuthorizeResponse>()
    val resendData = ResourceLiveData<String>()

    override fun attachLiveData(view: AuthorizeFragment) {
        verifyData.attach(view, view.syncResourceView(), true, true)
        resendData.attach(view, view.resendResourceView(), true, true)
    }

    @SuppressLint("CheckResult")
    fun verify(challengeId: String, passcode: String) {
        // The fragment sees progress first because of startWith, then one success mapped from the
        // response; an error skips map and reaches the second consumer instead.
        accountRepository.smsVerification(challengeId, passcode)
            .compose(retrofitObservableTransformer())
            .map { it: AuthorizeResponse -> Resource.success(it) }
            .startWith(Resource.progress(verifyData))
            .subscribe(
                { verifyData.value = it },
                {
                    Timber.e(it)
                    // The failure keeps the throwable alongside the live data so the attached view
                    // receives the cause.
                    verifyData.value = Resource.failure(verifyData, it)
                }
            )
    }

    @SuppressLint("CheckResult")
    fun resendCode(countryCode: String, phoneNumber: String) {
        accountRepository.resendSMSCode(countryCode, phoneNumber)
            .compose(retrofitObservableTransformer())
            .map { it: ForgotUsernamePhoneResponse -> Resource.success(it.smsChallengeId) }
            .startWith(Resource.progress(resendData))
            .subscribe(
                { resendData.value = it },
                {
                    Timber.e(it)
                    resendData.value = Resource.failure(resendData, it)
                })
    }

    fun onVerificationError(view: AuthorizeFragment, throwable: Throwable) {
        val genericErrorResponse = throwable.asGenericErrorResponse()
        // Incorrect and expired codes get their own fragment callbacks, a network problem gets the
        // network message, and every other type falls to the generic two-factor message.
        when (TwoFactorUtils.TwoFactorErrorType(genericErrorResponse)) {
            TwoFactorErrorType.INCORRECT_CODE -> view.onCodeIncorrectError()
            TwoFactorErrorType.EXPIRED -> view.onCodeExpiredError()
            TwoFactorErrorType.NETWORK -> view.showError(R.string.network_error)
            else -> view.showError(R.string.could_not_complete_two_factor)
        }
    }
}
