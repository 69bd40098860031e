/*
 * Creates IdentifierFirstSignInViewModel from the fragment's identity client and from its config's
 * app-to-app SSO and known-device flags, read when create runs.
 */
package com.intuit.spc.authorization.ui.signin.identifierfirst

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class IdentifierFirstSignInViewModelFactory(private val fragment: IdentifierFirstSignInFragment) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A supertype such as ViewModel also passes this check; unrelated classes throw.
        if (modelClass.isAssignableFrom(IdentifierFirstSignInViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return IdentifierFirstSignInViewModel(fragment.identityClient, fragment.fragmentConfig.allowAppToAppSso, fragment.fragmentConfig.isKnownDeviceEnabled) as T
        }

        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
