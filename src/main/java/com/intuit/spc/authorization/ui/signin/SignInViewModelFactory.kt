/*
 * Builds the SignInViewModel for a SignInAsyncBackgroundTaskFragment, taking the username and
 * password from that fragment's arguments and reusing its identityClient and metricsContext; any
 * other requested ViewModel class is refused.
 */
package com.intuit.spc.authorization.ui.signin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.intuit.spc.authorization.ui.signin.SignInAsyncBackgroundTaskFragment.Companion.ARG_PASSWORD
import com.intuit.spc.authorization.ui.signin.SignInAsyncBackgroundTaskFragment.Companion.ARG_USERNAME

import com.intuit.spc.authorization.ui.signin.viewmodel.SignInViewModel

class SignInViewModelFactory(
    private val fragment: SignInAsyncBackgroundTaskFragment
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(SignInViewModel::class.java)) {
            // Both argument strings are force-unwrapped, so creating the model throws if either
            // key is missing from the fragment's arguments.
            return SignInViewModel(
                fragment.identityClient,
                fragment.requireArguments().getString(ARG_USERNAME)!!,
                fragment.requireArguments().getString(ARG_PASSWORD)!!,
                fragment.metricsContext,
            ) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
