/*
 * Fetches one page of answers to a single survey question from the web service and turns each
 * answer into a row item for a paged list.
 */
package com.meltetec.android.mcm.ui.home.detail.survey

import androidx.lifecycle.MutableLiveData
import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.paging.pagedapicalls.PagedApiCall
import io.reactivex.Observable

data class SurveyTextResponsesApiCall(
  val webService: ApiV3KotlinWebService,
  val surveyId: String,
  val questionId: String
) : PagedApiCall<SurveyTextResponseUiItem, Int> {

  override fun call(
    offset: Int,
    count: Int,
    metaData: MutableLiveData<Int>
  ): Observable<List<SurveyTextResponseUiItem>> {
    return webService.getSurveyQuestionAnswers(
        surveyId = surveyId,
        questionId = questionId,
        offset = offset,
        count = count
    ).map {
      // The total item count from each response is posted to metaData, giving the paging caller
      // the full size beyond the current page.
      metaData.postValue(it.totalItems)
      it.answers.map {
        // Items from this call always have isFilteredByNew set to false.
        SurveyTextResponseUiItem(answer = it, isFilteredByNew = false)
      }
    }
  }
}
