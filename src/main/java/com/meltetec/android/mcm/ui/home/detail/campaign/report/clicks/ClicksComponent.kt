package com.meltetec.android.mcm.ui.home.detail.campaign.report.clicks

import androidx.fragment.app.Fragment

import com.meltetec.android.mcm.LoggedInComponent

import dagger.Component

/**
 * Component for dependency injection of the
 * [ReportClicksDetailPagingFragment].
 */
@Component(
    dependencies = [LoggedInComponent::class]
)
internal interface ClicksComponent {
    /**
     * Injection entry point for [ReportClicksDetailPagingFragment].
     */
    fun inject(fragmentDetail: ReportClicksDetailPagingFragment)

    /**
     * Each call builds a new component on a newly initialised logged-in component. The fragment
     * must be attached, since its context is null otherwise.
     */
    companion object {
        /**
         * Builds the component for the given fragment on top of the logged in component.
         */
        val INITIALIZER: (Fragment) -> ClicksComponent = { fragment ->
            DaggerClicksComponent.builder()
                .loggedInComponent(LoggedInComponent.INITIALIZER.init(fragment.context))
                .build()
        }
    }
}
