/*
 * Builds the Dagger graph for the landing-page report screen on top of the logged-in graph, so the
 * fragment can receive that graph's bindings.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.report

import androidx.fragment.app.Fragment
import com.meltetec.android.mcm.LoggedInComponent
import dagger.Component

@Component(dependencies = [LoggedInComponent::class])
interface LandingPageReportComponent {

    fun inject(fragment: LandingPageReportFragment)

    companion object {
        // Calls requireContext, so the fragment must already be attached.
        val INITIALIZER: (Fragment) -> LandingPageReportComponent = { fragment ->
            DaggerLandingPageReportComponent.builder()
                .loggedInComponent(LoggedInComponent.INITIALIZER.init(fragment.requireContext()))
                .build()
        }
    }
}
