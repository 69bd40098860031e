/*
 * Builds the Dagger graph for the e-commerce report screen on top of the logged-in graph, so the
 * fragment can get its view model.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.ecomm

import androidx.fragment.app.Fragment
import com.meltetec.android.mcm.LoggedInComponent
import dagger.Component

@Component(dependencies = [LoggedInComponent::class])
interface ReportDetailEcommComponent {

    fun inject(fragment: ReportDetailEcommFragment)

    companion object {
        // Needs an attached fragment, because requireContext is called to build the parent
        // component.
        val INITIALIZER: (Fragment) -> ReportDetailEcommComponent =
            { fragment -> DaggerReportDetailEcommComponent.builder()
                .loggedInComponent(LoggedInComponent.INITIALIZER.init(fragment.requireContext()))
                .build()
            }
    }
}
