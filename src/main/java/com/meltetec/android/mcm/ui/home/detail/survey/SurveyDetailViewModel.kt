/*
 * Loads a survey campaign's details and unpublishes surveys for the survey detail screen. Each
 * operation has its own ResourceLiveData, bound in attachLiveData to a matching resource view on
 * the fragment, so progress or failure in one does not show on the other. Both follow the same
 * steps: launch on the io dispatcher with an exception handler tied to that stream, post progress,
 * call the repository, then post success.
 */
package com.meltetec.android.mcm.ui.home.detail.survey

import android.annotation.SuppressLint

import androidx.lifecycle.viewModelScope

import com.meltetec.android.mcm.api.DispatcherProvider
import com.meltetec.android.mcm.data.SurveyRepository
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.util.networking.RequestCoroutineExceptionHandler

import javax.inject.Inject

import kotlinx.coroutines.launch

class SurveyDetailViewModel @Inject constructor(
    private val surveyRepository: SurveyRepository,
    private val dispatcherProvider: DispatcherProvider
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
            dispatcherProvider.io() + RequestCoroutineExceptionHandler(
                liveData = surveyData,
                throwable = Throwable()
            ),
            block = {
                surveyData.postValue(Resource.progress(surveyData))
                val result = surveyRepository.getSurveyCampaignDetails(outreachId)
                surveyData.postValue(Resource.success(SurveyDetailUiItem(result)))
            })
    }

    @SuppressLint("CheckResult")
    fun unpublish(listId: String, surveyId: String) {
        viewModelScope.launch(
            dispatcherProvider.io() + RequestCoroutineExceptionHandler(
                liveData = unpublishData,
                throwable = Throwable()
            ),
            block = {
                unpublishData.postValue(Resource.progress(unpublishData))
                surveyRepository.unpublishSurvey(listId, surveyId)
                unpublishData.postValue(Resource.success(true))
            })
    }

}
