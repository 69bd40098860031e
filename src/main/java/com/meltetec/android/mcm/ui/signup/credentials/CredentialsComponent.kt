/*
 * Dagger component that takes its bindings from SignUpComponent and injects them into a
 * CredentialsFragment; INITIALIZER builds one from a given SignUpComponent.
 */
package com.meltetec.android.mcm.ui.signup.credentials

import com.meltetec.android.mcm.ui.signup.SignUpComponent
import dagger.Component

@Component(dependencies = [SignUpComponent::class])
interface CredentialsComponent {

    fun inject(fragment: CredentialsFragment)

    companion object {

        val INITIALIZER: (SignUpComponent) -> CredentialsComponent = { deps ->
            DaggerCredentialsComponent.builder()
                .signUpComponent(deps)
                .build()
        }
    }
}
