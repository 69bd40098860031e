/*
 * Loads the responses to one survey question for the option-responses screen, either as open-text
 * answers or as per-option responses, into one of two ResourceLiveData streams. attachLiveData
 * binds each stream to a resource view from the fragment. After that, initialLoad or refresh picks
 * a branch from viewingOpenTextAnswers and starts the matching fetch. Text answers go through
 * launchCoroutine with a familiarity filter. Option responses are fetched on the IO dispatcher,
 * and that code posts its own progress and success values. Both fetches map repository results
 * into UI items before posting.
 */
package com.meltetec.android.mcm.ui.home.detail.survey.optionresponses

import androidx.lifecycle.viewModelScope
import com.meltetec.android.mcm.api.DispatcherProvider
import com.meltetec.android.mcm.data.SurveyRepository
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.mvvm.launchCoroutine
import com.meltetec.android.mcm.ui.home.detail.survey.SurveyResponseUiItem
import com.meltetec.android.mcm.ui.home.detail.survey.SurveyTextResponseUiItem
import com.meltetec.android.mcm.ui.home.detail.survey.filter.ContactFamiliarityFilter
import com.meltetec.android.mcm.util.networking.RequestCoroutineExceptionHandler
import javax.inject.Inject
import kotlinx.coroutines.launch

class SurveyOptionResponsesViewModel @Inject constructor(
    private val surveyRepository: SurveyRepository,
    private val dispatcherProvider: DispatcherProvider,
    val textResponsesData: ResourceLiveData<List<SurveyTextResponseUiItem>>,
    val nonTextResponsesData: ResourceLiveData<List<SurveyResponseUiItem>>
) : BaseViewModel<SurveyOptionResponsesFragment>() {

    /**
     * Both streams must be attached before a load, or the fragment's resource views never see the
     * posted states.
     */
    override fun attachLiveData(view: SurveyOptionResponsesFragment) {
        textResponsesData.attach(view, view.textResponsesResourceView())
        nonTextResponsesData.attach(view, view.nonTextResponsesResourceView())
    }

    fun initialLoad(
        viewingOpenTextAnswers: Boolean,
        surveyId: String,
        questionId: String,
        answerId: String
    ) {
        if (viewingOpenTextAnswers) {
            // A fetch starts only when initialLoad() on the chosen stream returns true. The first
            // text load always uses ALL_RESPONSES.
            if (textResponsesData.initialLoad()) {
                getTextResponses(surveyId, questionId, ContactFamiliarityFilter.ALL_RESPONSES)
            }
        } else {
            if (nonTextResponsesData.initialLoad()) {
                getNonTextResponses(surveyId, questionId, answerId)
            }
        }
    }

    /**
     * Unlike initialLoad, this always fetches. The filter reaches only the text branch, and the
     * option branch ignores it.
     */
    fun refresh(
        viewingOpenTextAnswers: Boolean,
        surveyId: String,
        questionId: String,
        answerId: String,
        filter: ContactFamiliarityFilter
    ) {
        if (viewingOpenTextAnswers) {
            getTextResponses(surveyId, questionId, filter)
        } else {
            getNonTextResponses(surveyId, questionId, answerId)
        }
    }

    fun getTextResponses(
        surveyId: String,
        questionId: String,
        filter: ContactFamiliarityFilter
    ) {
        launchCoroutine(dispatcherProvider, textResponsesData) {
            // The UI filter enum is turned into the value the repository call takes.
            val familiarity =
                ContactFamiliarityFilter.apiValueForFamiliarity(filter)
            surveyRepository.getSurveyQuestionAnswers(surveyId, questionId, familiarity).answers
                .map {
                    // isFilteredByNew is true only for NEW_CONTACTS. For example, ALL_RESPONSES or
                    // any other filter gives false on every item.
                    SurveyTextResponseUiItem(
                        answer = it,
                        isFilteredByNew = filter == ContactFamiliarityFilter.NEW_CONTACTS
                    )
                }
        }
    }

    fun getNonTextResponses(surveyId: String, questionId: String, answerId: String) {
        // Exceptions thrown in the block go to RequestCoroutineExceptionHandler, which is given
        // this stream.
        viewModelScope.launch(
            dispatcherProvider.io() + RequestCoroutineExceptionHandler(nonTextResponsesData, Throwable())
        ) {
            // postValue is needed because the block runs on the IO dispatcher, off the main
            // thread. Progress is posted before the request starts.
            nonTextResponsesData.postValue(Resource.progress(nonTextResponsesData))

            surveyRepository.getSurveyResponsesForQuestionAndAnswer(surveyId, questionId, answerId)
                .responses.map {
                    // Option responses are never marked as filtered by new contacts.
                    SurveyResponseUiItem(
                        response = it,
                        isFilteredByNew = false
                    )
                }.let { nonTextResponsesData.postValue(Resource.success(it)) }
        }
    }
}
