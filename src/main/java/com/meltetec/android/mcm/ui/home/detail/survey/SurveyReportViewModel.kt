/*
 * Loads a survey's report details and its questions, then publishes them as one SurveyReportUiItem
 * through surveyData, which attachLiveData links to the fragment's resource view. initialLoad and
 * refresh both go through loadSurveyDetails, which posts a progress state, runs both repository
 * calls in parallel on the IO dispatcher and posts success once both return.
 */
package com.meltetec.android.mcm.ui.home.detail.survey

import androidx.lifecycle.viewModelScope
import com.meltetec.android.mcm.api.DispatcherProvider
import com.meltetec.android.mcm.data.SurveyRepository
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.util.networking.RequestCoroutineExceptionHandler
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class SurveyReportViewModel @Inject constructor(
    val repository: SurveyRepository,
    val surveyData: ResourceLiveData<SurveyReportUiItem>,
    val dispatcherProvider: DispatcherProvider
) : BaseViewModel<SurveyReportFragment>() {

  override fun attachLiveData(view: SurveyReportFragment) {
    surveyData.attach(view, view.surveyDetailsResourceView())
  }

  /**
   * Loads only when surveyData.initialLoad() returns true, so repeated calls for the same data do
   * not fetch again; refresh skips this check.
   */
  fun initialLoad(surveyId: String) {
    if (surveyData.initialLoad()) {
      loadSurveyDetails(surveyId)
    }
  }

  fun refresh(surveyId: String) {
    loadSurveyDetails(surveyId)
  }

  fun loadSurveyDetails(surveyId: String) {
    // When a load is already marked in progress, the call returns here, so a refresh during a load
    // does not start a second pair of requests.
    if (surveyData.progress()) {
      return
    }
    surveyData.postValue(Resource.progress(surveyData))
    // The handler built from surveyData is part of the coroutine context, so an exception from
    // either repository call reaches it and no success is posted.
    viewModelScope.launch(
        dispatcherProvider.io() +
            RequestCoroutineExceptionHandler(surveyData, Throwable())
    ) {
      // Report details and questions are fetched in parallel
      val surveyReportDeferred = async { repository.getSurveyReportDetails(surveyId) }
      val surveyQuestionsDeferred = async { repository.getSurveyQuestions(surveyId) }
      // Questions are numbered from one: the first question (index 0) gets questionNumber 1, the
      // third gets 3.
      val questionUiItems = surveyQuestionsDeferred.await().mapIndexed { index, surveyQuestion ->
        SurveyQuestionUiItem(
            question = surveyQuestion,
            questionNumber = index + 1,
            type = SurveyQuestionView.fromQuestion(
                question = surveyQuestion
            )
        )
      }
      val surveyUiItem = SurveyReportUiItem(
          report = surveyReportDeferred.await(),
          questions = questionUiItems
      )
      surveyData.postValue(Resource.success(surveyUiItem))
    }
  }
}
