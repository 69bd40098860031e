/*
 * Creates a ValidatorViewModel from the fragment's identity client and throws
 * IllegalArgumentException for any other requested class.
 */
package com.intuit.spc.authorization.ui.signup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.intuit.iip.common.validators.ValidatorViewModel

internal class ValidatorViewModelFactory(private val fragment: SignUpFragment) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This also matches when the requested class is a supertype of ValidatorViewModel.
        return if (modelClass.isAssignableFrom(ValidatorViewModel::class.java)) {
            ValidatorViewModel(fragment.identityClient) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
