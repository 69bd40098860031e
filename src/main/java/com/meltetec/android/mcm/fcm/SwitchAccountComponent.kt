/*
 * Dagger component that injects SwitchAccountFragment using bindings from LoggedInComponent.
 * INITIALIZER force-unwraps the fragment's context, so it must run while the fragment is attached.
 */
package com.meltetec.android.mcm.fcm

import com.meltetec.android.mcm.LoggedInComponent
import dagger.Component

@Component(dependencies = [(LoggedInComponent::class)])
interface SwitchAccountComponent {
    fun inject(target: SwitchAccountFragment)

    companion object {
        val INITIALIZER = { switchAccountFragment: SwitchAccountFragment ->
            DaggerSwitchAccountComponent.builder()
                    .loggedInComponent(LoggedInComponent.INITIALIZER.init(switchAccountFragment.context!!))
                    .build()
        }
    }
}
