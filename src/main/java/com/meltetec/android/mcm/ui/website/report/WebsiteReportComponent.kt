/*
 * Dagger component that builds the logged-in graph from a fragment's context and injects the
 * website report fragment.
 */
package com.meltetec.android.mcm.ui.website.report

import androidx.fragment.app.Fragment
import com.meltetec.android.mcm.LoggedInComponent
import dagger.Component

@Component(dependencies = [LoggedInComponent::class])
interface WebsiteReportComponent {
    companion object {

        /**
         * Calls requireContext, so it throws if the fragment is not attached.
         */
        val INITIALIZER: (Fragment) -> WebsiteReportComponent = { it ->
            DaggerWebsiteReportComponent.builder()
                .loggedInComponent(LoggedInComponent.INITIALIZER.init(it.requireContext()))
                .build()
        }
    }

    fun inject(websiteReportFragment: WebsiteReportFragment)
}
