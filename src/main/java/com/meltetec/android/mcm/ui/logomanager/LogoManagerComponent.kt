/*
 * A Dagger component that injects LogoManagerFragment and takes its bindings from a
 * LoggedInComponent built from the fragment's context.
 */
package com.meltetec.android.mcm.ui.logomanager

import com.meltetec.android.mcm.LoggedInComponent
import dagger.Component

@Component(dependencies = [LoggedInComponent::class])
interface LogoManagerComponent {
    fun inject(fragment: LogoManagerFragment)

    companion object {
        // Each call builds a new component and a new LoggedInComponent.
        val INITIALIZER: (LogoManagerFragment) -> LogoManagerComponent = { logoManagerFragment ->
            DaggerLogoManagerComponent.builder()
                .loggedInComponent(LoggedInComponent.INITIALIZER.init(logoManagerFragment.context))
                .build()
        }
    }
}
