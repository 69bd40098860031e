/*
 * Loads one survey response's details by survey and response id and publishes them through
 * responseData, which attachLiveData binds to the fragment's resource view. Only initialLoad
 * checks responseData.initialLoad() before fetching, while refresh always refetches.
 */
package com.meltetec.android.mcm.ui.home.detail.survey.singleresponse

import androidx.lifecycle.viewModelScope
import com.meltetec.android.mcm.api.DispatcherProvider
import com.meltetec.android.mcm.data.SurveyRepository
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.ui.home.detail.survey.SurveyResponseDetailUiItem
import com.meltetec.android.mcm.util.networking.RequestCoroutineExceptionHandler
import javax.inject.Inject
import kotlinx.coroutines.launch

class SurveyResponseDetailViewModel @Inject constructor(
  private val surveyRepository: SurveyRepository,
  private val dispatcherProvider: DispatcherProvider,
  val responseData: ResourceLiveData<SurveyResponseDetailUiItem>
) : BaseViewModel<SurveyResponseDetailFragment>() {
  override fun attachLiveData(view: SurveyResponseDetailFragment) {
    responseData.attach(view, view.responseDetailResourceView())
  }

  fun initialLoad(surveyId: String, responseId: String) {
    if (responseData.initialLoad()) {
      getSurveyResponse(surveyId, responseId)
    }
  }

  fun refresh(surveyId: String, responseId: String) {
    getSurveyResponse(surveyId, responseId)
  }

  fun getSurveyResponse(surveyId: String, responseId: String) {
    // The block runs on the io dispatcher with a RequestCoroutineExceptionHandler built from
    // responseData and a Throwable created at launch time.
    viewModelScope.launch(dispatcherProvider.io() + RequestCoroutineExceptionHandler(responseData, Throwable())) {
      // Progress is posted before the repository call so the view shows it while the request is
      // pending; postValue is used because this block runs off the main thread.
      responseData.postValue(Resource.progress(responseData))
      responseData.postValue(
        Resource.success(
          SurveyResponseDetailUiItem(surveyRepository.getSurveyResponseDetails(surveyId, responseId))
        )
      )
    }
  }
}
