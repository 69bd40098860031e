/*
 * Builds EvaluateAuthChallengeModel instances, wired to the sign-in fragment's identity client,
 * for ViewModelProvider.
 */
package com.intuit.spc.authorization.ui.signin.identifierfirst

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.intuit.spc.authorization.ui.challenge.evaluateauth.EvaluateAuthChallengeModel

internal class EvaluateAuthChallengeModelFactory(private val fragment: IdentifierFirstSignInFragment) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype such as ViewModel itself, so that request
        // still gets an EvaluateAuthChallengeModel; any other class throws
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(EvaluateAuthChallengeModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return EvaluateAuthChallengeModel(fragment.identityClient) as T
        }

        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
