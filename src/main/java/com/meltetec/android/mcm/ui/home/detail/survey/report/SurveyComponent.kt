/*
 * A Dagger component that depends on LoggedInComponent and injects seven survey screens, from the
 * detail and preflight fragments to the response list and single response. INITIALIZER builds it
 * for a fragment by creating LoggedInComponent from the fragment's context and passing that to the
 * generated builder.
 */
package com.meltetec.android.mcm.ui.home.detail.survey.report

import androidx.fragment.app.Fragment
import com.meltetec.android.mcm.LoggedInComponent
import com.meltetec.android.mcm.ui.home.detail.survey.oneclickemail.EmailSurveyFragment
import com.meltetec.android.mcm.ui.home.detail.survey.optionresponses.SurveyOptionResponsesFragment
import com.meltetec.android.mcm.ui.home.detail.survey.responselist.SurveyResponsesFragment
import com.meltetec.android.mcm.ui.home.detail.survey.singleresponse.SurveyResponseDetailFragment
import com.meltetec.android.mcm.ui.home.detail.survey.surveydetail.SurveyDetailFragment
import com.meltetec.android.mcm.ui.home.detail.survey.surveydetail.SurveyDetailPreflightFragment
import dagger.Component

@Component(dependencies = [LoggedInComponent::class])
interface SurveyComponent {
    companion object {
        /**
         * Each call runs the builder and returns a newly built component.
         */
        val INITIALIZER: (Fragment) -> SurveyComponent = {
            DaggerSurveyComponent
                .builder()
                .loggedInComponent(LoggedInComponent.INITIALIZER.init(it.context))
                .build()
        }
    }
    fun inject(fragment: SurveyDetailPreflightFragment)
    fun inject(fragment: SurveyDetailFragment)
    fun inject(fragment: EmailSurveyFragment)
    fun inject(fragment: SurveyReportFragment)
    fun inject(fragment: SurveyOptionResponsesFragment)
    fun inject(fragment: SurveyResponsesFragment)
    fun inject(fragment: SurveyResponseDetailFragment)

}
