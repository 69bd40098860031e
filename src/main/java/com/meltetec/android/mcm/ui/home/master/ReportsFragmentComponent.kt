/*
 * Dagger component that injects ReportsFragment, taking its dependencies from a LoggedInComponent.
 */
package com.meltetec.android.mcm.ui.home.master

import androidx.fragment.app.Fragment
import com.meltetec.android.mcm.LoggedInComponent
import dagger.Component

@Component(dependencies = [LoggedInComponent::class])
interface ReportsFragmentComponent {

    fun inject(fragment: ReportsFragment)

    companion object {
        // Builds the component from the fragment's context, which is passed to the
        // LoggedInComponent initializer.
        val INITIALIZER: (Fragment) -> ReportsFragmentComponent = { reportsFragment: Fragment ->
            DaggerReportsFragmentComponent.builder()
                .loggedInComponent(LoggedInComponent.INITIALIZER.init(reportsFragment.context))
                .build()
        }
    }
}
