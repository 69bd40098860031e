/*
 * Dagger component that injects the two-factor login fragment, depending on an AccessComponent.
 */
package com.meltetec.android.mcm.ui.auth.twofactor

import com.meltetec.android.mcm.AccessComponent
import dagger.Component

@Component(dependencies = [AccessComponent::class])
interface TwoFactorLoginComponent {

    fun inject(fragment: TwoFactorLoginFragment)

    companion object {
        // Each call builds a new component, creating the AccessComponent from the fragment's
        // context.
        val INITIALIZER: (TwoFactorLoginFragment) -> TwoFactorLoginComponent = {
            DaggerTwoFactorLoginComponent.builder()
                .accessComponent(AccessComponent.INITIALIZER.init(it.context))
                .build()
        }
    }
}
