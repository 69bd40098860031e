/*
 * Tracks whether an activity may offer sign-in from the web. configureSignInFromWeb reads a bundle
 * flag and checks the client in viewModelScope, and only then sets the LiveData to true. It never
 * writes false, so observers see no value until a setter runs.
 */
package com.intuit.spc.authorization

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.intuit.identity.AuthorizationClient
import com.intuit.identity.sso.canAttemptSignInFromWeb
import kotlinx.coroutines.launch

/**
 * Provides [Activity] [ViewModel] instance using the [authorization client][authorizationClient].
 *
 * @param authorizationClient The [AuthorizationClient] associated with this [ViewModel].
 */
class AuthorizationClientActivityViewModel(val authorizationClient: AuthorizationClient) :
    ViewModel() {

    var shouldNotAutoRedirectToSignIn: Boolean = false

    private val _isSignInFromWebEnabled = MutableLiveData<Boolean>()
    val isSignInFromWebEnabled: LiveData<Boolean> get() = _isSignInFromWebEnabled

    fun setSignInFromWebEnabled(isSignInFromWebEnabled: Boolean) {
        // setValue must run on the main thread; viewModelScope's main dispatcher meets this for
        // configureSignInFromWeb.
        _isSignInFromWebEnabled.value = isSignInFromWebEnabled
    }

    fun configureSignInFromWeb(bundle: Bundle) {
        viewModelScope.launch {
            // A missing key reads as false, which leaves any earlier value in place.
            if (bundle.getBoolean("ARG_SIGNIN_ALLOW_SIGN_IN_FROM_WEB", false)) {
                val authorizationClient = this@AuthorizationClientActivityViewModel.authorizationClient
                if (authorizationClient.canAttemptSignInFromWeb()) {
                    setSignInFromWebEnabled(true)
                }
            }
        }
    }
}
