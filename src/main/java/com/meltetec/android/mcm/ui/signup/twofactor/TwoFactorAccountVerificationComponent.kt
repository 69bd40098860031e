/*
 * Dagger component that injects TwoFactorAccountVerificationFragment from AccessComponent
 * bindings. INITIALIZER builds it after initializing AccessComponent with the fragment's context.
 */
package com.meltetec.android.mcm.ui.signup.twofactor

import com.meltetec.android.mcm.AccessComponent
import dagger.Component

@Component(dependencies = [AccessComponent::class])
interface TwoFactorAccountVerificationComponent {

    fun inject(fragment: TwoFactorAccountVerificationFragment)

    companion object {
        val INITIALIZER = { fragment: TwoFactorAccountVerificationFragment ->
            DaggerTwoFactorAccountVerificationComponent.builder()
                .accessComponent(AccessComponent.INITIALIZER.init(fragment.context))
                .build()
        }
    }
}
