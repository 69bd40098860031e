/*
 * Checks a username during sign-up and turns the outcome into UI states for CredentialsFragment.
 * checkAccountAvailability requests sign-up options and availability together, combines them into
 * one CredentialsUiItem and publishes progress, success or failure through credentialsData.
 * attachLiveData ties that data to the fragment's resource view, whose success path calls
 * buildAccount to choose between a username error and the next page.
 */
package com.meltetec.android.mcm.ui.signup.credentials

import android.annotation.SuppressLint
import com.meltetec.android.mcm.api.value.AccountAvailabilityResponse
import com.meltetec.android.mcm.api.value.SignUpOptions
import com.meltetec.android.mcm.data.CredentialsRepository
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.ui.signup.R
import io.reactivex.Observable
import javax.inject.Inject

class CredentialsViewModel @Inject constructor(
    private val repository: CredentialsRepository
) : BaseViewModel<CredentialsFragment>() {

    val credentialsData = ResourceLiveData<CredentialsUiItem>()

    override fun attachLiveData(view: CredentialsFragment) {
        credentialsData.attach(view, view.credentialsResourceView(), true, true)
    }

    /**
     * The Disposable returned by subscribe is not kept, which this suppression allows.
     */
    @SuppressLint("CheckResult")
    fun checkAccountAvailability(username: String) {
        val signupOptionsObservable = repository.getSignupOptions()
        val checkAccountObservable = repository.checkAccountAvailability(username)
            .map { response: AccountAvailabilityResponse -> response.isAccountAvailable }

        // zip pairs the first item of each request; an error from either goes to the failure
        // handler instead.
        val observable = Observable.zip(signupOptionsObservable, checkAccountObservable,
            { options: SignUpOptions, available: Boolean ->
                CredentialsUiItem(options, available)
            })
            .compose(retrofitObservableTransformer())
            .map { accountItem: CredentialsUiItem -> Resource.success(accountItem) }
            .startWith(Resource.progress(credentialsData))

        observable.subscribe(
            { flag: Resource<CredentialsUiItem> ->
                credentialsData.value = (flag)
            },
            { throwable: Throwable ->
                credentialsData
                    .setValue(Resource.failure(this.credentialsData, throwable))
            })
    }

    fun buildAccount(accountItem: CredentialsUiItem, fragment: CredentialsFragment) {
        if (!accountItem.isAccountAvailable) {
            fragment.showUsernameTakenError(R.string.error_username_taken)
        } else {
            // Countries are published before advancing; countries() must be non-null here or !!
            // throws.
            fragment.publishCountries(accountItem.signUpOptions.countries()!!)
            fragment.nextPage()
        }
    }

}
