/*
 * Dagger component that injects LicensesFragment from a LoggedInComponent built from the
 * fragment's context; each INITIALIZER call builds a new component.
 */
package com.meltetec.android.mcm.ui.settings.licenses

import com.meltetec.android.mcm.LoggedInComponent
import dagger.Component

@Component(dependencies = [LoggedInComponent::class])
internal interface LicensesComponent {
    companion object {
        val INITIALIZER: (LicensesFragment) -> LicensesComponent = { fragment ->
            DaggerLicensesComponent.builder()
                .loggedInComponent(LoggedInComponent.INITIALIZER.init(fragment.context))
                .build()
        }
    }

    fun inject(fragment: LicensesFragment)
}
