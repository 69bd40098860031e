/*
 * This Dagger component injects SwitchAccountDialogFragment, and its LoggedInComponent is built
 * from the given Context.
 */
package com.meltetec.android.mcm.ui.settings

import android.content.Context
import com.meltetec.android.mcm.LoggedInComponent
import dagger.Component

@Component(dependencies = [LoggedInComponent::class])
interface SwitchAccountDialogComponent {
    fun inject(fragment: SwitchAccountDialogFragment)

    companion object {
        val INITIALIZER: (Context) -> SwitchAccountDialogComponent =
            {
                DaggerSwitchAccountDialogComponent.builder()
                    .loggedInComponent(LoggedInComponent.INITIALIZER.init(it)).build()
            }
    }
}
