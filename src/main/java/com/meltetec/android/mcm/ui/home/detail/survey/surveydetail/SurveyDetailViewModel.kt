/*
 * Loads a survey's detail and unpublishes it, each through its own ResourceLiveData, so the two
 * results reach separate views from the fragment. Both methods launch on the io dispatcher, post
 * progress first and then post success. A thrown exception skips the success post and goes to the
 * handler built with that method's live data.
 */
package com.meltetec.android.mcm.ui.home.detail.survey.surveydetail

import android.annotation.SuppressLint
import androidx.lifecycle.viewModelScope
import com.meltetec.android.mcm.api.DispatcherProvider
import com.meltetec.android.mcm.data.SurveyRepository
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.ui.home.detail.survey.SurveyDetailUiItem
import com.meltetec.android.mcm.util.networking.RequestCoroutineExceptionHandler
import javax.inject.Inject
import kotlinx.coroutines.launch

class SurveyDetailViewModel @Inject constructor(
  val surveyRepository: SurveyRepository,
  val dispatcherProvider: DispatcherProvider
) : BaseViewModel<SurveyDetailFragment>() {
  private val surveyData = ResourceLiveData<SurveyDetailUiItem>()
  private val unpublishData = ResourceLiveData<Boolean>()

  override fun attachLiveData(view: SurveyDetailFragment) {
    surveyData.attach(view, view.detailResourceView())
    unpublishData.attach(view, view.unpublishResourceView())
  }

  @SuppressLint("CheckResult")
  fun fetchData(outreachId: String) {
    viewModelScope.launch(
      dispatcherProvider.io() +
          RequestCoroutineExceptionHandler(surveyData, Throwable())
    ) {
      surveyData.postValue(Resource.progress(surveyData))
      val surveyDetail =
        surveyRepository.getSurveyCampaignDetails(outreachId)
          .let { SurveyDetailUiItem(it) }
      surveyData.postValue(Resource.success(surveyDetail))
    }
  }

  @SuppressLint("CheckResult")
  fun unpublish(
    listId: String,
    surveyId: String
  ) {
    viewModelScope.launch(dispatcherProvider.io() + RequestCoroutineExceptionHandler(unpublishData, Throwable())) {
      unpublishData.postValue(Resource.progress(unpublishData))
      // The return value is unused, and success is posted as true only when this call finishes
      // without throwing.
      surveyRepository.unpublishSurvey(listId, surveyId)
      unpublishData.postValue(Resource.success(true))
    }
  }
}
