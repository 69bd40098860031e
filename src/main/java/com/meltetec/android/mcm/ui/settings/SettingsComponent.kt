/*
 * This Dagger component injects the settings fragments and takes its bindings from a
 * LoggedInComponent built from the fragment's context.
 */
package com.meltetec.android.mcm.ui.settings

import androidx.fragment.app.Fragment
import com.meltetec.android.mcm.LoggedInComponent
import com.meltetec.android.mcm.ui.settings.plan.ViewPlanFragment
import dagger.Component

@Component(dependencies = [LoggedInComponent::class])
interface SettingsComponent {
    fun inject(viewPlanFragment: ViewPlanFragment)
    fun inject(settingsFragment: BaseSettingsFragment)

    companion object {
        // Each call builds a new component and so a new object graph.
        val INITIALIZER: (Fragment) -> SettingsComponent =
            { DaggerSettingsComponent.builder()
                .loggedInComponent(LoggedInComponent.INITIALIZER.init(it.context)).build() }
    }
}
