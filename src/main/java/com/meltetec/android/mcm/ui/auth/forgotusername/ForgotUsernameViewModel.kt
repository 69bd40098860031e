/*
 * Sends a forgot-username request by email or by phone and reports each one as Resource values on
 * its own live data holder, which the fragment observes once attachLiveData has run. Each request
 * emits a progress resource first, then a success or a failure holding the error. On success the
 * email flow carries the response's email and the phone flow its smsChallengeId. apiErrorResponse
 * turns a failure into display text: only an HTTP error flagged as unable to complete the request
 * can supply its own message, read from the JSON error body, and every other case gets the generic
 * forgot-username string.
 */
package com.meltetec.android.mcm.ui.auth.forgotusername

import android.annotation.SuppressLint
import android.content.Context
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.meltetec.android.mcm.AutoValueGsonTypeAdapterFactory
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.ForgotUsernameEmailResponse
import com.meltetec.android.mcm.api.value.ForgotUsernamePhoneResponse
import com.meltetec.android.mcm.api.value.GenericErrorResponse
import com.meltetec.android.mcm.data.AccountRepository
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.util.RetrofitException
import io.reactivex.Observable
import javax.inject.Inject
import timber.log.Timber

class ForgotUsernameViewModel @Inject constructor(
        private val accountRepository: AccountRepository
) : BaseViewModel<ForgotUsernameFragment>() {

    /**
     * The email flow posts here and the phone flow posts to the holder below, so the fragment can
     * show loading and errors for each independently.
     */
    private val emailResponseData = ResourceLiveData<String>()
    private val phoneResponseData = ResourceLiveData<String>()

    fun apiErrorResponse(e: Throwable, context: Context): String {
        if (e is RetrofitException.Http) {
            if (e.isUnableToCompleteRequest()) {
                val errorBodyString = e.errorBodyString
                // Stays null when there is no error body or the body is not valid JSON, which
                // sends the next return to the generic message.
                var errorResponse: GenericErrorResponse? = null
                if (errorBodyString != null) {
                    try {
                        val gson = GsonBuilder()
                                .registerTypeAdapterFactory(AutoValueGsonTypeAdapterFactory.create()).create()
                        errorResponse = gson.fromJson(errorBodyString, GenericErrorResponse::class.java)
                    } catch (exception: JsonSyntaxException) {
                        // Malformed JSON is logged and swallowed rather than thrown, so this
                        // method always returns a string.
                        Timber.e(exception)
                    }

                }
                // Example: a body of {"detail":"No account found"} returns "No account found"; a
                // body without detail, or a literal JSON null, returns the generic string.
                return errorResponse?.detail ?: context.getString(R.string.forgot_username_error)
            }
        }
        return context.getString(R.string.forgot_username_error)
    }

    /**
     * Both holders must be attached to the fragment's resource views here, or the results posted
     * by the request methods are never shown.
     */
    override fun attachLiveData(view: ForgotUsernameFragment) {
        view.run {
            emailResponseData.attach(this, emailResourceView(), true, true)
            phoneResponseData.attach(this, phoneResourceView(), true, true)
        }
    }

    @SuppressLint("CheckResult")
    fun onForgotUsernameWithEmail(email: String) {
        // startWith puts the progress resource ahead of the network result, so the view enters its
        // loading state as soon as the chain is subscribed.
        accountRepository.forgotUsernameWithEmail(email)
                .map { Resource.success(it.email) }
                .startWith(Resource.progress(emailResponseData))
                .compose(retrofitObservableTransformer())
                .subscribe({ (emailResponseData::setValue)(it) }, {
                    // The error is logged and published as a failure resource instead of
                    // propagating, so the view decides how to present it, for example through
                    // apiErrorResponse.
                    Timber.e(it)
                    (emailResponseData::setValue)(Resource.failure(emailResponseData, it))
                })
    }

    @SuppressLint("CheckResult")
    fun onForgotUsernameWithPhone(countryCode: String, phone: String) {
        // Same chain as the email flow, except that success carries the response's smsChallengeId
        // and every value goes to phoneResponseData.
        accountRepository.forgotUsernameWithPhone(countryCode, phone)
                .map { Resource.success(it.smsChallengeId) }
                .startWith(Resource.progress(phoneResponseData))
                .compose(retrofitObservableTransformer())
                .subscribe({ (phoneResponseData::setValue)(it) }, {
                    Timber.e(it)
                    (phoneResponseData::setValue)(Resource.failure(phoneResponseData, it))
                })
    }
}
