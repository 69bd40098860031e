/*
 * Dagger component built on LoggedInComponent that injects HomepageFragment and
 * HomepageActivityDetailFragment. INITIALIZER creates it for a fragment by first getting the
 * logged-in component for that fragment's context.
 */
package com.meltetec.android.mcm.homepage

import androidx.fragment.app.Fragment
import com.meltetec.android.mcm.LoggedInComponent
import com.meltetec.android.mcm.homepage.activity.detail.HomepageActivityDetailFragment
import dagger.Component

@Component(dependencies = [LoggedInComponent::class])
interface HomepageComponent {

    companion object {
        // Builds the component on top of the logged-in component of the fragment's context
        val INITIALIZER: (Fragment) -> HomepageComponent = { fragment ->
            DaggerHomepageComponent.builder()
                .loggedInComponent(LoggedInComponent.INITIALIZER.init(fragment.requireContext()))
                .build()
        }
    }

    fun inject(fragment: HomepageFragment)

    fun inject(fragment: HomepageActivityDetailFragment)
}
