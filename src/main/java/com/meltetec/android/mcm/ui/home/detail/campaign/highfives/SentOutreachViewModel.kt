/*
 * Backs SentOutreachFragment. attachLiveData links createSurveyEmailData to the fragment's
 * resource view, and every state of the survey email request is posted there. createSurveyEmail
 * runs the repository call off the main thread and posts progress, then the created Campaign. A
 * thrown error goes to RequestCoroutineExceptionHandler, which is given the same live data.
 * launchEditorCESurvey passes the context to QualtricsSurveyBroker.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.highfives

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.api.DispatcherProvider
import com.meltetec.android.mcm.api.value.Campaign
import com.meltetec.android.mcm.data.SurveyRepository
import com.meltetec.android.mcm.feedback.survey.QualtricsSurveyBroker
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.util.networking.RequestCoroutineExceptionHandler
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The success moment after a send: offers the editor survey, and creates the email that shares a
 * published survey with its audience.
 */
class SentOutreachViewModel @Inject constructor(
    private val surveyRepository: SurveyRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val qualtricsSurveyBroker: QualtricsSurveyBroker,
) : BaseViewModel<SentOutreachFragment>() {

    /**
     * Carries the Campaign that the survey email creates, together with its progress and error
     * states.
     */
    val createSurveyEmailData = ResourceLiveData<Campaign>()

    override fun attachLiveData(view: SentOutreachFragment) {
        createSurveyEmailData.attach(view, view.createSurveyEmailResourceView())
    }

    fun launchEditorCESurvey(context: Context) {
        // Runs in viewModelScope, so no survey is started once the view model has been cleared.
        viewModelScope.launch { qualtricsSurveyBroker.displayEditorCESurvey(context) }
    }

    fun createSurveyEmail(audienceId: String, surveyId: String) {
        // Combines the IO dispatcher with the handler, so a failed request is handed to the
        // handler instead of crashing the scope.
        viewModelScope.launch(
            dispatcherProvider.io() + RequestCoroutineExceptionHandler(createSurveyEmailData, Throwable())
        ) {
            // postValue is used rather than setValue because this block runs on an IO thread.
            // Progress is posted before the call, and if the call throws, success is never posted.
            createSurveyEmailData.postValue(Resource.progress(createSurveyEmailData))
            // The request is tagged with SUCCESS_MOMENT as its screen source.
            val campaign = surveyRepository.createSurveyEmail(
                audienceId, surveyId, BaseGeneratedAnalytics.ScreenSource.SUCCESS_MOMENT
            )
            createSurveyEmailData.postValue(Resource.success(campaign))
        }
    }
}
