/*
 * Creates the survey email campaign through the repository and publishes progress, then the
 * created campaign, on one resource live data that the fragment observes. attachLiveData connects
 * that live data to the fragment's resource view, and createSurveyEmail then drives it.
 */
package com.meltetec.android.mcm.ui.home.detail.survey.oneclickemail

import androidx.lifecycle.viewModelScope

import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.api.DispatcherProvider
import com.meltetec.android.mcm.api.value.Campaign
import com.meltetec.android.mcm.data.SurveyRepository
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.util.networking.RequestCoroutineExceptionHandler

import javax.inject.Inject

import kotlinx.coroutines.launch

class EmailSurveyViewModel @Inject constructor(
    private val repository: SurveyRepository,
    private val createSurveyEmailData: ResourceLiveData<EmailSurveyUiItem>,
    private val dispatcherProvider: DispatcherProvider
) : BaseViewModel<EmailSurveyFragment>() {

    override fun attachLiveData(view: EmailSurveyFragment) {
        createSurveyEmailData.attach(view, view.createSurveyEmailResourceView(), true, true)
    }

    fun createSurveyEmail(isDraft: Boolean, listId: String, surveyId: String) {
        // The work runs on the io dispatcher, and the exception handler receives the same live
        // data as the progress and success values.
        viewModelScope.launch(dispatcherProvider.io() + RequestCoroutineExceptionHandler(createSurveyEmailData, Throwable())) {
            createSurveyEmailData.postValue(Resource.progress(createSurveyEmailData))

            // The repository call does not take isDraft, and the source is always NOTIFICATION.
            val campaign = repository.createSurveyEmail(
                listId = listId,
                surveyId = surveyId,
                source = BaseGeneratedAnalytics.ScreenSource.NOTIFICATION
            )

            // isDraft is only carried back so that the fragment can choose where to navigate.
            createSurveyEmailData.postValue(Resource.success(EmailSurveyUiItem(isDraft, campaign)))
        }
    }

    /**
     * Pairs the created campaign with the draft flag of the button that asked for it.
     */
    data class EmailSurveyUiItem(
        val isDraft: Boolean,
        val campaign: Campaign
    )
}
