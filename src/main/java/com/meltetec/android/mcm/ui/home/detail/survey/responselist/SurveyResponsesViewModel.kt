/*
 * Fetches a survey's responses, filtered by contact familiarity, and maps them into list items
 * held in responsesData, which attachLiveData binds to the fragment's resource view. Only
 * initialLoad checks responsesData.initialLoad() before fetching, while refresh and getResponses
 * fetch on every call. Each fetch runs its block through launchCoroutine with the dispatcher
 * provider and responsesData.
 */
package com.meltetec.android.mcm.ui.home.detail.survey.responselist

import com.meltetec.android.mcm.api.DispatcherProvider
import com.meltetec.android.mcm.data.SurveyRepository
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.mvvm.launchCoroutine
import com.meltetec.android.mcm.ui.home.detail.survey.SurveyResponseUiItem
import com.meltetec.android.mcm.ui.home.detail.survey.filter.ContactFamiliarityFilter
import com.meltetec.android.mcm.ui.home.detail.survey.filter.ContactFamiliarityFilter.NEW_CONTACTS
import javax.inject.Inject

class SurveyResponsesViewModel @Inject constructor(
  private val surveyRepository: SurveyRepository,
  private val dispatcherProvider: DispatcherProvider,
  val responsesData: ResourceLiveData<List<SurveyResponseUiItem>>
) : BaseViewModel<SurveyResponsesFragment>() {
  override fun attachLiveData(view: SurveyResponsesFragment) {
    responsesData.attach(view, view.responsesResourceView())
  }

  /**
   * Fetches only when responsesData.initialLoad() returns true, and the first load uses the
   * given filter. refresh skips this check.
   */
  fun initialLoad(surveyId: String, filter: ContactFamiliarityFilter) {
    if (responsesData.initialLoad()) {
      getResponses(surveyId, filter)
    }
  }

  fun refresh(surveyId: String, filter: ContactFamiliarityFilter) {
    getResponses(surveyId, filter)
  }

  fun getResponses(surveyId: String, filter: ContactFamiliarityFilter) {
    launchCoroutine(dispatcherProvider, responsesData) {
      // The UI filter is converted to the repository's familiarity value before the request, so
      // the repository never sees the enum itself.
      val familiarity = ContactFamiliarityFilter.apiValueForFamiliarity(filter)

      (surveyRepository.getSurveyResponses(surveyId, familiarity)).responses.map {
        // The flag is true only for NEW_CONTACTS; every other filter builds items with false.
        SurveyResponseUiItem(it, filter == NEW_CONTACTS)
      }
    }
  }
}
