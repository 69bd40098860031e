/*
 * Dagger component that injects the address sign-up fragment, building on the sign-up component
 * and the places service module.
 */
package com.meltetec.android.mcm.ui.signup.address

import com.meltetec.android.mcm.ui.signup.SignUpComponent

import dagger.Component

@Component(
    modules = [(GooglePlacesServiceModule::class)],
    dependencies = [(SignUpComponent::class)]
)
interface AddressComponent {

    fun inject(fragment: AddressFragment)

    companion object {
        // Called by AddressFragment.onCreate with the host activity's sign-up component.
        val INITIALIZER: (SignUpComponent) -> AddressComponent = {
            DaggerAddressComponent.builder()
                .signUpComponent(it)
                .build()
        }
    }
}
