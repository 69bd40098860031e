/*
 * Dagger component that injects the survey report, text response, email, detail and preflight
 * fragments, using the bindings of the logged-in component.
 */
package com.meltetec.android.mcm.ui.home.detail.survey

import androidx.fragment.app.Fragment

import com.meltetec.android.mcm.LoggedInComponent

import dagger.Component

@Component(dependencies = [LoggedInComponent::class])
interface SurveyComponent {

    fun inject(fragment: SurveyReportFragment)

    fun inject(fragment: SurveyTextResponsesFragment)

    fun inject(fragment: SurveyEmailsFragment)

    fun inject(fragment: SurveyDetailFragment)

    fun inject(fragment: SurveyDetailPreflightFragment)

    companion object {
        // Each call builds a new component, with the logged-in component initialised from the
        // fragment's context.
        val INITIALIZER: (Fragment) -> SurveyComponent = { fragment ->
            DaggerSurveyComponent.builder()
                .loggedInComponent(LoggedInComponent.INITIALIZER.init(fragment.context)).build()
        }
    }

}
