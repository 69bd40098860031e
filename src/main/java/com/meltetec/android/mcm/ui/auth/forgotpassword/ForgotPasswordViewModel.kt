/*
 * Sends a forgot-password request for one username and reports it to the attached fragment through
 * a single ResourceLiveData of Boolean. Each request shows progress first, then becomes a success
 * or a failure that the fragment's resource view displays.
 */
package com.meltetec.android.mcm.ui.auth.forgotpassword

import android.annotation.SuppressLint

import com.meltetec.android.mcm.data.AccountRepository
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData

import javax.inject.Inject

import timber.log.Timber

class ForgotPasswordViewModel @Inject constructor(private val accountRepository: AccountRepository) :
    BaseViewModel<ForgotPasswordFragment>() {

    val forgotPasswordData = ResourceLiveData<Boolean>()

    override fun attachLiveData(view: ForgotPasswordFragment) {
        forgotPasswordData.attach(view, view.resourceView(), false, false)
    }

    @SuppressLint("CheckResult")
    fun onForgotPassword(username: String) {
        // Progress is emitted before the request's result, and each repository emission becomes
        // success(true). Errors are logged and then stored as a failure. The subscription is not
        // kept, which is why the CheckResult lint is suppressed.
        accountRepository.forgotPassword(username)
            .map { Resource.success(true) }
            .startWith(Resource.progress(forgotPasswordData))
            .compose(retrofitObservableTransformer())
            .subscribe({ resource ->
                forgotPasswordData.value = resource
            }, { throwable ->
                Timber.e(throwable)
                forgotPasswordData.value = Resource.failure(forgotPasswordData, throwable)
            })
    }
}
