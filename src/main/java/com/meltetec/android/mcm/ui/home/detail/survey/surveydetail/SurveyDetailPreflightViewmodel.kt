/*
 * Publishes a survey and reports the outcome through publishData, which attachLiveData ties to the
 * fragment's publishResourceView.
 */
package com.meltetec.android.mcm.ui.home.detail.survey.surveydetail

import android.annotation.SuppressLint
import androidx.lifecycle.viewModelScope
import com.meltetec.android.mcm.api.DispatcherProvider
import com.meltetec.android.mcm.api.value.PublishedSurveyDetail
import com.meltetec.android.mcm.data.SurveyRepository
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.util.networking.RequestCoroutineExceptionHandler
import javax.inject.Inject
import kotlinx.coroutines.launch

class SurveyDetailPreflightViewmodel @Inject constructor(
  val surveyRepository: SurveyRepository,
  val dispatcherProvider: DispatcherProvider
) : BaseViewModel<SurveyDetailPreflightFragment>() {
  private val publishData = ResourceLiveData<PublishedSurveyDetail>()

  override fun attachLiveData(view: SurveyDetailPreflightFragment) {
    publishData.attach(view, view.publishResourceView())
  }

  @SuppressLint("CheckResult")
  fun publish(
    listId: String,
    surveyId: String
  ) {
    // Runs on the io dispatcher. If the repository call throws, the success post is skipped and
    // the exception goes to the handler built with publishData.
    viewModelScope.launch(dispatcherProvider.io() + RequestCoroutineExceptionHandler(publishData, Throwable())) {
      // A progress state is posted before the request, ahead of any result.
      publishData.postValue(Resource.progress(publishData))

      surveyRepository
        .publish(listId, surveyId)
        .let {
          // This line is reached only when publish returns, and its result is posted unchanged.
          publishData.postValue(Resource.success(it))
        }
    }
  }
}
