/*
 * Forwards survey operations to the injected v3 web service: reports, questions, campaign details,
 * responses, per-question answers, publishing and email creation. The class keeps no state of its
 * own, so its calls can be made in any order. Each call suspends until its service call returns,
 * and any exception thrown there passes straight to the caller. Only createSurveyEmail does more
 * than forward, logging an analytics event for the campaign it gets back.
 */
package com.meltetec.android.mcm.data

import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.api.value.Campaign
import com.meltetec.android.mcm.api.value.GetSurveyQuestionAnswersResponse
import com.meltetec.android.mcm.api.value.GetSurveyResponseDetailResponse
import com.meltetec.android.mcm.api.value.GetSurveyResponsesResponse
import com.meltetec.android.mcm.api.value.PublishedSurveyDetail
import com.meltetec.android.mcm.api.value.SurveyDetail
import com.meltetec.android.mcm.api.value.SurveyQuestion
import com.meltetec.android.mcm.api.value.SurveyReport
import com.meltetec.android.mcm.log.Analytics
import javax.inject.Inject
import retrofit2.Response

class SurveyRepository @Inject constructor(
    private val webService: ApiV3KotlinWebService
) {
    suspend fun getSurveyReportDetails(surveyId: String): SurveyReport = webService.getSurveyReportDetails(surveyId)

    /**
     * Only the questions list is returned; the rest of the service response is dropped here.
     */
    suspend fun getSurveyQuestions(surveyId: String): List<SurveyQuestion> =
        webService.getSurveyQuestions(surveyId).questions

    suspend fun getSurveyCampaignDetails(surveyId: String): SurveyDetail = webService.getSurveyDetail(surveyId)

    suspend fun getSurveyResponses(surveyId: String, familiarity: String?): GetSurveyResponsesResponse =
        webService.getSurveyResponses(surveyId, familiarity)

    suspend fun getSurveyResponseDetails(surveyId: String, responseId: String): GetSurveyResponseDetailResponse =
        webService.getSurveyResponse(surveyId, responseId)

    suspend fun getSurveyQuestionAnswers(
        surveyId: String,
        questionId: String,
        familiarity: String?
    ): GetSurveyQuestionAnswersResponse =
        webService.getSurveyQuestionAnswers(surveyId, questionId, familiarity)

    suspend fun getSurveyResponsesForQuestionAndAnswer(
        surveyId: String,
        questionId: String,
        answerId: String
    ): GetSurveyResponsesResponse =
        webService.getSurveyResponsesForQuestionAndAnswer(surveyId, questionId, answerId)

    suspend fun publish(listId: String, surveyId: String): PublishedSurveyDetail =
        webService.publishSurvey(listId, surveyId)

    /**
     * Unlike the other calls, this one returns the Response object itself, which has no body, so
     * the caller has to read success from that response.
     */
    suspend fun unpublishSurvey(listId: String, surveyId: String): Response<Void> =
        webService.unpublishSurvey(listId, surveyId)

    suspend fun createSurveyEmail(
        listId: String,
        surveyId: String,
        source: BaseGeneratedAnalytics.ScreenSource
    ): Campaign =
        webService.createSurveyEmail(listId, surveyId).also {
            // The analytics call runs inside also, after the service call has returned, so a
            // failed creation logs nothing. It reports the new campaign's id, type and status, the
            // source's toString, and two fixed strings.
            Analytics.outreachCreated(
                it.id(),
                it.type(),
                it.status(),
                source.toString(),
                "true", "23"
            )
        }

}
