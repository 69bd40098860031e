/*
 * Dagger graph for injecting the landing page detail and subscribe detail fragments, built on top
 * of the logged-in component.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.detail

import androidx.fragment.app.Fragment
import com.meltetec.android.mcm.LoggedInComponent
import com.meltetec.android.mcm.ui.home.detail.landingpage.creation.subscribe.LandingPageSubscribeDetailFragment
import dagger.Component

@Component(
    dependencies = [LoggedInComponent::class]
)
interface LandingPageDetailComponent {
    fun inject(fragment: LandingPageDetailFragment)
    fun inject(fragment: LandingPageSubscribeDetailFragment)
    companion object {
        // Creates the parent component from the fragment's context, then builds this one on it;
        // requireContext throws if the fragment is not yet attached.
        val INITIALIZER = fun (landingPageDetailFragment: Fragment): LandingPageDetailComponent {
            val parentComponent = LoggedInComponent.INITIALIZER.init(landingPageDetailFragment.requireContext())
            return DaggerLandingPageDetailComponent.builder()
                .loggedInComponent(parentComponent)
                .build()
        }
    }
}
