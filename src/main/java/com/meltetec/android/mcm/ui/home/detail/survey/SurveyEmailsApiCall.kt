/*
 * Fetches one page of answers to a single survey question and turns them into rows for the paged
 * email list, reporting the server's total answer count through the metadata LiveData on each
 * call.
 */
package com.meltetec.android.mcm.ui.home.detail.survey

import androidx.lifecycle.MutableLiveData

import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.paging.pagedapicalls.PagedApiCall

import io.reactivex.Observable

data class SurveyEmailsApiCall(
    val webService: ApiV3KotlinWebService,
    val surveyId: String,
    val questionId: String
) : PagedApiCall<SurveyEmailUiItem, Int> {
    override fun call(
        startIndex: Int,
        pageSize: Int,
        metaData: MutableLiveData<Int>
    ): Observable<List<SurveyEmailUiItem>> =
        webService.getSurveyQuestionAnswers(
            surveyId,
            questionId,
            startIndex,
            pageSize
        )
            .map {
                metaData.postValue(it.totalItems)
                // Answers with a null value are dropped, so a page can hold fewer items than
                // pageSize even when more answers exist.
                it.answers.mapNotNull { answer ->
                    answer.value
                }.map { SurveyEmailUiItem(it) }
            }
}
