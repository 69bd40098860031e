/*
 * Publishes a survey for the preflight screen and reports the outcome through one
 * ResourceLiveData. The fragment observes it through publishResourceView once attachLiveData runs.
 */
package com.meltetec.android.mcm.ui.home.detail.survey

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
    private val surveyRepository: SurveyRepository,
    private val dispatcherProvider: DispatcherProvider
) : BaseViewModel<SurveyDetailPreflightFragment>() {

    private val publishData = ResourceLiveData<PublishedSurveyDetail>()

    override fun attachLiveData(view: SurveyDetailPreflightFragment) {
        publishData.attach(view, view.publishResourceView())
    }

    @SuppressLint("CheckResult")
    fun publish(listId: String, surveyId: String) {
        // The request runs on the io dispatcher. Any exception thrown inside the block goes to
        // RequestCoroutineExceptionHandler, which is handed publishData for the failure.
        viewModelScope.launch(
            dispatcherProvider.io() + RequestCoroutineExceptionHandler(
                liveData = publishData,
                throwable = Throwable()
            ),
            block = {
                publishData.postValue(Resource.progress(publishData))
                val result = surveyRepository.publish(listId, surveyId)
                publishData.postValue(Resource.success(result))
            })
    }
}
