/*
 * Loads a survey report screen by fetching the report details and the question list in parallel,
 * then combining them into one UI item that is posted to a live data the fragment observes. A
 * second live data carries the result of creating an email campaign from the survey. Both live
 * data must be attached to the fragment's resource views before results can show. Errors inside
 * either coroutine go to an exception handler built with the matching live data.
 */
package com.meltetec.android.mcm.ui.home.detail.survey.report

import androidx.lifecycle.viewModelScope
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.api.DispatcherProvider
import com.meltetec.android.mcm.api.value.Campaign
import com.meltetec.android.mcm.api.value.SurveyReport
import com.meltetec.android.mcm.data.SurveyRepository
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.ui.home.detail.survey.SurveyQuestionUiItem
import com.meltetec.android.mcm.ui.home.detail.survey.SurveyReportUiItem
import com.meltetec.android.mcm.util.networking.RequestCoroutineExceptionHandler
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * ViewModel for the report details screen. <br>
 * It holds both the [SurveyReport] and the list of [SurveyQuestionUiItem]. The two are loaded
 * separately and combined at the viewModel layer.
 */
class SurveyReportViewModel @Inject constructor(
    private val repository: SurveyRepository,
    private val surveyData: ResourceLiveData<SurveyReportUiItem>,
    private val createSurveyEmailData: ResourceLiveData<Campaign>,
    private val dispatcherProvider: DispatcherProvider,
) : BaseViewModel<SurveyReportFragment>() {

    override fun attachLiveData(view: SurveyReportFragment) {
        surveyData.attach(view, view.surveyDetailsResourceView())
        createSurveyEmailData.attach(view, view.createSurveyEmailResourceView())
    }

    fun initialLoad(surveyId: String) {
        // Loading happens only when the live data's initial-load check returns true, so calling
        // this again, for example after a configuration change, does not repeat the request.
        if (surveyData.initialLoad()) {
            loadSurveyDetails(surveyId)
        }
    }

    /**
     * Reloads the survey details.
     */
    fun refresh(surveyId: String) {
        loadSurveyDetails(surveyId)
    }

    fun createSurveyEmail(listId: String, surveyId: String) {
        // The request runs on the IO dispatcher, and a failure in the repository call ends up in
        // the handler tied to the campaign live data instead of posting success.
        viewModelScope.launch(dispatcherProvider.io() + RequestCoroutineExceptionHandler(createSurveyEmailData, Throwable())) {
            createSurveyEmailData.postValue(Resource.progress(createSurveyEmailData))

            val dataResult = repository.createSurveyEmail(listId, surveyId, BaseGeneratedAnalytics.ScreenSource.REPORT_DETAIL)
            createSurveyEmailData.postValue(Resource.success(dataResult))
        }
    }

    fun loadSurveyDetails(surveyId: String) {
        // ensure loading refresh isn't currently in progress
        if (surveyData.progress()) {
            // Refresh and initial load share this guard, so a second call while a request is in
            // progress is ignored rather than starting a second pair of requests.
            return
        }

        surveyData.postValue(Resource.progress(surveyData))
        viewModelScope.launch(dispatcherProvider.io() + RequestCoroutineExceptionHandler(surveyData, Throwable())) {
            // Both requests start before either is awaited, so they run at the same time; if
            // either throws, the combined item is never posted.
            val getDetailsDeferred = async { repository.getSurveyReportDetails(surveyId) }
            val getQuestionsDeferred = async { repository.getSurveyQuestions(surveyId) }

            val questionsResponse = getQuestionsDeferred.await()
            // Questions are numbered from 1 in the order the repository returns them, so three
            // questions become 1, 2 and 3.
            val surveyQuestionUiItems = questionsResponse.mapIndexed { index, questionItem ->
                SurveyQuestionUiItem(questionItem, index + 1)
            }
            val report = getDetailsDeferred.await()
            val uiItemsSurvey = SurveyReportUiItem(report, surveyQuestionUiItems)

            surveyData.postValue(Resource.success(uiItemsSurvey))
        }
    }
}
