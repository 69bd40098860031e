/*
 * Submits phone sign-up details through AccountRepository on a coroutine and exposes the outcome
 * in signupResponseData. The fragment sees results only through the binding that attachLiveData
 * makes to its signup resource view.
 */
package com.meltetec.android.mcm.ui.signup.phone

import android.annotation.SuppressLint
import com.meltetec.android.mcm.api.DispatcherProvider
import com.meltetec.android.mcm.api.value.SignUpInfo
import com.meltetec.android.mcm.api.value.SignUpResponse
import com.meltetec.android.mcm.data.AccountRepository
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.mvvm.launchCoroutine
import javax.inject.Inject

class PhoneViewModel @Inject constructor(
    val repository: AccountRepository,
    val dispatcherProvider: DispatcherProvider,
) : BaseViewModel<PhoneFragment>() {

    val signupResponseData = ResourceLiveData<SignUpResponse>()

    override fun attachLiveData(view: PhoneFragment) {
        signupResponseData.attach(
            view,
            view.signupResourceView(),
            true,
            true
        )
    }

    @SuppressLint("CheckResult")
    fun createAccount(signUpInfo: SignUpInfo) {
        launchCoroutine(dispatcherProvider, signupResponseData) {
            val signUpResponse = repository.signUp(signUpInfo)

            // signUp always runs first. When a web sign-up is being finished, finishSignUp's
            // result replaces the sign-up response as the block's value; otherwise the sign-up
            // response is returned.
            when (signUpInfo.purpose) {
                SignUpInfo.Purpose.FINISH_WEB_SIGNUP ->
                    // Phone verification with a web signup.
                    repository.finishSignUp(signUpInfo)
                else ->
                    signUpResponse
            }
        }
    }
}
