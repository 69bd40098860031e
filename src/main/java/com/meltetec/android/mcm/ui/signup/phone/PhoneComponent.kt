/*
 * Declares a Dagger component that builds on SignUpComponent and adds GooglePlacesServiceModule;
 * it injects PhoneFragment. INITIALIZER builds it from a given SignUpComponent.
 */
package com.meltetec.android.mcm.ui.signup.phone

import com.meltetec.android.mcm.ui.signup.SignUpComponent
import com.meltetec.android.mcm.ui.signup.address.GooglePlacesServiceModule
import dagger.Component

@Component(
    dependencies = [SignUpComponent::class],
    modules = [GooglePlacesServiceModule::class]
)
interface PhoneComponent {

    fun inject(phoneFragment: PhoneFragment)

    companion object {
        val INITIALIZER = { signUpComponent: SignUpComponent ->
            DaggerPhoneComponent.builder()
                .signUpComponent(signUpComponent).build()
        }
    }
}
