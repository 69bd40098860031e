/*
 * Dagger component that injects SelectAccountFragment and SelectUsernameFragment, taking its
 * bindings from AccessComponent.
 */
package com.meltetec.android.mcm.ui.auth.selectaccount

import androidx.fragment.app.Fragment

import com.meltetec.android.mcm.AccessComponent
import com.meltetec.android.mcm.ui.auth.forgotusername.SelectUsernameFragment

import dagger.Component

@Component(dependencies = [AccessComponent::class])
internal interface SelectAccountComponent {

    fun inject(fragment: SelectAccountFragment)

    fun inject(fragment: SelectUsernameFragment)

    companion object {

        // Builds a new component on each call; fragment.context is null until the fragment is
        // attached, so an earlier call passes null to the AccessComponent initializer.
        val INITIALIZER: (Fragment) -> SelectAccountComponent = { fragment ->
            DaggerSelectAccountComponent.builder()
                .accessComponent(AccessComponent.INITIALIZER.init(fragment.context))
                .build()
        }
    }
}
