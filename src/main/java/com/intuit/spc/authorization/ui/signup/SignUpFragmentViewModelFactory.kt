/*
 * Creates the sign-up fragment's view model from the fragment's identity client and throws
 * IllegalArgumentException for any other requested class.
 */
package com.intuit.spc.authorization.ui.signup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.intuit.spc.authorization.ui.signup.viewmodel.SignUpFragmentViewModel

internal class SignUpFragmentViewModelFactory(private val fragment: SignUpFragment) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This also matches when the requested class is a supertype, such as ViewModel itself.
        return if (modelClass.isAssignableFrom(SignUpFragmentViewModel::class.java)) {
            SignUpFragmentViewModel(fragment.identityClient) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
