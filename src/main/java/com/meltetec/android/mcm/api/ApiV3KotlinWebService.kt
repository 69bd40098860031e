/*
 * Declares, as a Retrofit interface, the HTTP calls the app makes to a versioned REST API:
 * audiences and contacts, segments and tags, campaign and survey reports, social posts, file
 * storage, verified domains, contact imports, customer journeys, notification preferences and a
 * shared inbox. Retrofit turns each annotated method into a request. It fills path segments from
 * @Path arguments, appends @Query arguments after any query string already fixed in the
 * annotation, and decodes the body into the declared return type. Most methods are suspend
 * functions, and a few return RxJava Observables that run only when subscribed. Paging is by
 * offset and count, except in the inbox, which passes a cursor. The interface holds no state and
 * enforces no call order of its own.
 */
package com.meltetec.android.mcm.api

import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.api.value.AbuseReportResponse
import com.meltetec.android.mcm.api.value.Audience
import com.meltetec.android.mcm.api.value.AudienceGrowthHistory
import com.meltetec.android.mcm.api.value.AudienceRequest
import com.meltetec.android.mcm.api.value.Audiences
import com.meltetec.android.mcm.api.value.BatchContactImportRequest
import com.meltetec.android.mcm.api.value.BatchContactImportResponse
import com.meltetec.android.mcm.api.value.BulkTagContactsRequest
import com.meltetec.android.mcm.api.value.BulkTagContactsResponse
import com.meltetec.android.mcm.api.value.Campaign
import com.meltetec.android.mcm.api.value.ClickDetailResponse
import com.meltetec.android.mcm.api.value.Contact
import com.meltetec.android.mcm.api.value.ContactNotesResponse
import com.meltetec.android.mcm.api.value.ContactsResponse
import com.meltetec.android.mcm.api.value.ContentStudioFolder
import com.meltetec.android.mcm.api.value.CountryMemberStatsResponse
import com.meltetec.android.mcm.api.value.CreateContactEventRequest
import com.meltetec.android.mcm.api.value.CreateFileManagerFolderRequest
import com.meltetec.android.mcm.api.value.CreateMergeFieldRequest
import com.meltetec.android.mcm.api.value.DefaultListResponse
import com.meltetec.android.mcm.api.value.DeliveryStatusPartial
import com.meltetec.android.mcm.api.value.FileManagerFile
import com.meltetec.android.mcm.api.value.GetColumnMappingResponse
import com.meltetec.android.mcm.api.value.GetExampleDataResponse
import com.meltetec.android.mcm.api.value.GetFileManagerFilesResponse
import com.meltetec.android.mcm.api.value.GetFileManagerFoldersResponse
import com.meltetec.android.mcm.api.value.GetSurveyQuestionAnswersResponse
import com.meltetec.android.mcm.api.value.GetSurveyQuestionsResponse
import com.meltetec.android.mcm.api.value.GetSurveyResponseDetailResponse
import com.meltetec.android.mcm.api.value.GetSurveyResponsesResponse
import com.meltetec.android.mcm.api.value.ImportListResponse
import com.meltetec.android.mcm.api.value.ListActivityResponse
import com.meltetec.android.mcm.api.value.ListCountResponse
import com.meltetec.android.mcm.api.value.ListMergeFieldsResponse
import com.meltetec.android.mcm.api.value.NewEmailClientResponse
import com.meltetec.android.mcm.api.value.OpenLocationResponse
import com.meltetec.android.mcm.api.value.OpenMemberResponse
import com.meltetec.android.mcm.api.value.PublishedSurveyDetail
import com.meltetec.android.mcm.api.value.PushRegistrationRequest
import com.meltetec.android.mcm.api.value.ReportRecipientsResponse
import com.meltetec.android.mcm.api.value.ReportUnsubscribeResponse
import com.meltetec.android.mcm.api.value.RootResponse
import com.meltetec.android.mcm.api.value.SavedSuggestedContentResponse
import com.meltetec.android.mcm.api.value.ScheduleCampaignRequest
import com.meltetec.android.mcm.api.value.SearchTagsResponse
import com.meltetec.android.mcm.api.value.SegmentPagedResponse
import com.meltetec.android.mcm.api.value.SegmentPreviewRequest
import com.meltetec.android.mcm.api.value.SocialNetworks
import com.meltetec.android.mcm.api.value.SocialPostCreateRequest
import com.meltetec.android.mcm.api.value.SocialPostResponse
import com.meltetec.android.mcm.api.value.SocialPostScheduleRequest
import com.meltetec.android.mcm.api.value.SocialPostsResponse
import com.meltetec.android.mcm.api.value.SocialReport
import com.meltetec.android.mcm.api.value.SurveyDetail
import com.meltetec.android.mcm.api.value.SurveyReport
import com.meltetec.android.mcm.api.value.UpdateColumnMappingRequest
import com.meltetec.android.mcm.api.value.UpdateFileManagerFileRequest
import com.meltetec.android.mcm.api.value.customerjourneys.CustomerJourney
import com.meltetec.android.mcm.api.value.customerjourneys.GetCustomerJourneyStepsResponse
import com.meltetec.android.mcm.api.value.domainverification.GetVerifiedDomainsResponse
import com.meltetec.android.mcm.api.value.domainverification.SendDomainVerificationRequest
import com.meltetec.android.mcm.api.value.fileimport.CreateFileImportRequest
import com.meltetec.android.mcm.api.value.fileimport.CreateFileImportResponse
import com.meltetec.android.mcm.api.value.inbox.BulkSetThreadStatusRequest
import com.meltetec.android.mcm.api.value.inbox.GetInboxThreadsResponse
import com.meltetec.android.mcm.api.value.inbox.GetInboxesResponse
import com.meltetec.android.mcm.api.value.inbox.GetThreadMessagesResponse
import com.meltetec.android.mcm.api.value.inbox.InboxInfo
import com.meltetec.android.mcm.api.value.inbox.InboxThread
import com.meltetec.android.mcm.api.value.inbox.SearchInboxLabelsResponse
import com.meltetec.android.mcm.api.value.inbox.SendMessageRequest
import com.meltetec.android.mcm.api.value.inbox.SendMessageResponse
import com.meltetec.android.mcm.api.value.inbox.SetThreadStatusRequest
import com.meltetec.android.mcm.api.value.inbox.ThreadStatus
import com.meltetec.android.mcm.api.value.inbox.UpdateInboxThreadLabelsRequest
import com.meltetec.android.mcm.api.value.notification.preference.NotificationPreferencesResponse
import com.meltetec.android.mcm.api.value.notification.preference.StorePreference
import com.meltetec.android.mcm.api.value.notification.preference.UpdateNotificationPreferenceRequest
import com.meltetec.android.mcm.api.value.notification.preference.UpdateStorePreferenceRequest
import com.meltetec.android.mcm.api.value.reports.CampaignResponseForReports
import com.meltetec.android.mcm.api.value.reports.EmailReportResponse
import com.meltetec.android.mcm.api.value.reports.OngoingDeliveryStatus
import com.meltetec.android.mcm.model.OutreachPagedResponse
import com.meltetec.android.mcm.ui.home.master.campaigns.Outreach

import io.reactivex.Observable

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit's create() builds a proxy that implements these methods. A suspend method that returns
 * a plain model throws retrofit2.HttpException on a non-2xx status. One that returns Response<...>
 * hands back the status and error body instead, so the caller must check isSuccessful itself.
 * Paths that start with "/" resolve from the host root, and the others resolve against the base
 * URL's path. The two forms only reach the same place when the base URL has no path beyond the
 * host.
 */
interface ApiV3KotlinWebService {

    /**
     * add_subscriber=true is fixed in the path, so every audience created here carries that flag.
     * createAudience posts the same request type to the same collection without it.
     */
    @POST("3.0/lists?add_subscriber=true")
    suspend fun createDefaultAudience(@Body audienceRequest: AudienceRequest): Audience

    /**
     * Both flags are fixed in the path. The result is decoded as DefaultListResponse, not
     * Audience, even though the filter asks for the default list.
     */
    @GET("3.0/lists/?default_list=true&include_total_contacts=true")
    suspend fun getDefaultList(): DefaultListResponse

    /**
     * offset is how many audiences to skip and count is the page size. For example, offset 20 with
     * count 10 yields the 21st to 30th audiences in ascending creation order. The sort is fixed in
     * the path and can't be changed per call.
     */
    @GET("3.0/lists?sort_field=date_created&sort_dir=ASC&include_total_contacts=true")
    suspend fun getAudiences(@Query("offset") offset: Int,
                             @Query("count") count: Int): Audiences

    /**
     * Sends exactly the same request as getAudiences and decodes into the same type, so the two
     * are interchangeable.
     */
    @GET("3.0/lists?sort_field=date_created&sort_dir=ASC&include_total_contacts=true")
    suspend fun getLists(@Query("offset") offset: Int,
                         @Query("count") count: Int): Audiences

    @POST("3.0/lists/")
    suspend fun createAudience(@Body request: AudienceRequest): Audience

    @GET("3.0/lists/{list_id}/members")
    suspend fun getContacts(@Path("list_id") listId: String,
                            @Query("status") status: String?,
                            @Query("vip_only") vipOnly: Boolean,
                            @Query("since_timestamp_opt") sinceTimestampOpt: String?,
                            @Query("since_last_campaign") sinceLastCampaign: String?,
                            @Query("unsubscribed_since") unsubscribedSince: String?,
                            @Query("sort_field") sortField: String?,
                            @Query("sort_dir") sortDirection: String?,
                            @Query("interest_category_id") interestCategoryId: String?,
                            @Query("interest_ids") interestIds: String?,
                            @Query("interest_match") interestMatch: String?,
                            @Query("offset") offset: Int,
                            @Query("count") count: Int): ContactsResponse

    /**
     * Hits the same endpoint and decodes into the same response as getContacts, but without the
     * interest_category_id, interest_ids and interest_match filters.
     */
    @Deprecated("")
    @GET("3.0/lists/{list_id}/members")
    suspend fun getMembers(@Path("list_id") listId: String,
                           @Query("status") status: String?,
                           @Query("vip_only") vipOnly: Boolean,
                           @Query("since_timestamp_opt") sinceTimestampOpt: String?,
                           @Query("since_last_campaign") sinceLastCampaign: String?,
                           @Query("unsubscribed_since") unsubscribedSince: String?,
                           @Query("sort_field") sortField: String?,
                           @Query("sort_dir") sortDirection: String?,
                           @Query("offset") offset: Int,
                           @Query("count") count: Int): ContactsResponse


    /**
     * The tag is addressed through the segments path, so tagId fills the {segment_id} slot. The
     * change to apply is carried entirely by the BulkTagContactsRequest body.
     */
    @POST("3.0/lists/{list_id}/segments/{segment_id}")
    suspend fun bulkTagContacts(@Path("list_id") listId: String,
                                @Path("segment_id") tagId: String,
                                @Body request: BulkTagContactsRequest): BulkTagContactsResponse


    /**
     * count=31 is fixed in the path and there is no offset, so every call asks for that one page.
     * fields, when non-null, narrows the returned properties.
     */
    @GET("/3.0/lists/{list_id}/activity?count=31")
    suspend fun getListActivity(@Path("list_id") listId: String,
                                @Query("fields") fields: String?): ListActivityResponse


    /**
     * The path keeps its trailing slash before the query string. A null fields is left out, so
     * only include_total_contacts is sent.
     */
    @GET("3.0/lists/{list_id}/?include_total_contacts=true")
    suspend fun getList(@Path("list_id") listId: String,
                        @Query("fields") fields: String?): Audience

    // The default status is the serialized name of SUBSCRIBED, falling back to the enum name
    @GET("3.0/lists/{list_id}/members")
    suspend fun getContactsSinceTimeStamp(@Path("list_id") listId: String, @Query("since_timestamp_opt") timeStamp: String?, @Query("status") status: String = Contact.ContactStatus.SUBSCRIBED.let { subscribed ->
        subscribed.declaringJavaClass.getField(subscribed.name).getAnnotation(SerializedName::class.java)?.value ?: subscribed.name
    }): ContactsResponse

    /**
     * exclude_type=static filters on the server through the fixed path. getSegments below takes
     * the type as an argument instead.
     */
    @GET("3.0/lists/{list_id}/segments?exclude_type=static")
    suspend fun getNonStaticSegments(@Path("list_id") listId: String,
                                     @Query("offset") offset: Int,
                                     @Query("count") count: Int): SegmentPagedResponse

    /**
     * type defaults to null, which Retrofit drops, so a call without it sends no type filter at
     * all. Kotlin fills the default before the proxy is invoked.
     */
    @GET("3.0/lists/{list_id}/segments")
    suspend fun getSegments(@Path("list_id") listId: String,
                                     @Query("offset") offset: Int,
                                     @Query("count") count: Int,
                                     @Query("type") type: String? = null): SegmentPagedResponse

    /**
     * Unpaged call on the list collection. The caller's fields selection decides which properties
     * come back in ListCountResponse.
     */
    @GET("3.0/lists")
    suspend fun getListCount(@Query("fields") fields: String?): ListCountResponse

    /**
     * All four arguments are required. Unlike getContacts, this method offers no status or sort
     * filters.
     */
    @GET("3.0/lists/{list_id}/segments/{segment_id}/members")
    suspend fun getSegmentMembers(@Path("list_id") listId: String, @Path("segment_id") segmentId: String, @Query("offset") offset: Int, @Query("count") count: Int): ContactsResponse

    /**
     * Offset/count paging as in getAudiences, but keyed by campaign id instead of list id.
     */
    @GET("3.0/reports/{campaign_id}/abuse-reports")
    suspend fun getAbuseReports(@Path("campaign_id") campaignId: String,
                                         @Query("offset") offset: Int,
                                         @Query("count") count: Int): AbuseReportResponse

    /**
     * sort_field and sort_dir are optional, and each is dropped when null. The companion object's
     * SORT_DIR_ASC and SORT_DIR_DESC hold the two direction strings used in this interface.
     */
    @GET("3.0/reports/{campaign_id}/click-details")
    suspend fun getReportDetailClicks(@Path("campaign_id") campaignId: String,
                                               @Query("offset") offset: Int,
                                               @Query("count") count: Int,
                                               @Query("sort_field") sortField: String?,
                                               @Query("sort_dir") sortDir: String?): ClickDetailResponse

    @GET("3.0/reports/{campaign_id}/locations")
    suspend fun getReportDetailOpenLocations(@Path("campaign_id") campaignId: String,
                                                      @Query("offset") offset: Int,
                                                      @Query("count") count: Int): OpenLocationResponse

    /**
     * The leading slash makes this resolve from the host root. Sorting by created_at in descending
     * order is fixed in the path, so callers can't reverse it. memberHash is URL-encoded as a
     * single path segment.
     */
    @GET("/3.0/lists/{list_id}/members/{member_hash}/notes?sort_field=created_at&sort_dir=DESC")
    suspend fun getContactNotes(@Path("list_id") listId: String,
                                         @Path("member_hash") memberHash: String,
                                         @Query("offset") offset: Int,
                                         @Query("count") count: Int): ContactNotesResponse

    /**
     * Same parameter shape and optional sorting as getReportDetailClicks, decoded into
     * OpenMemberResponse.
     */
    @GET("3.0/reports/{campaign_id}/open-details")
    suspend fun getReportDetailOpens(@Path("campaign_id") campaignId: String,
                                              @Query("offset") offset: Int,
                                              @Query("count") count: Int,
                                              @Query("sort_field") sortField: String?,
                                              @Query("sort_dir") sortDir: String?): OpenMemberResponse


    /**
     * status is dropped when null, which leaves the recipient list unfiltered by status.
     */
    @GET("3.0/reports/{campaign_id}/sent-to")
    suspend fun getReportRecipients(@Path("campaign_id") campaignId: String,
                                             @Query("offset") offset: Int,
                                             @Query("count") count: Int,
                                             @Query("status") status: String?): ReportRecipientsResponse

    @GET("3.0/reports/{campaign_id}/unsubscribed")
    suspend fun getReportUnsubscribes(@Path("campaign_id") campaignId: String,
                                               @Query("offset") offset: Int,
                                               @Query("count") count: Int): ReportUnsubscribeResponse

    /**
     * Paged statistics for one audience. getContactLocations below follows the same offset/count
     * pattern with a different response type.
     */
    @GET("3.0/lists/{list_id}/clients")
    suspend fun getEmailClients(@Path("list_id") listId: String,
                                         @Query("offset") offset: Int,
                                         @Query("count") count: Int): NewEmailClientResponse

    @GET("3.0/lists/{list_id}/locations")
    suspend fun getContactLocations(@Path("list_id") listId: String,
                                             @Query("offset") offset: Int,
                                             @Query("count") count: Int): CountryMemberStatsResponse

    /**
     * Takes no paging parameters, so a single request returns the whole growth history object.
     */
    @GET("/3.0/lists/{list_id}/growth-history")
    suspend fun getAudienceGrowth(@Path("list_id") listId: String): AudienceGrowthHistory

    /**
     * getDeliveryStatusPartial, getOngoingDeliveryStatus and getReport all hit the same report
     * URL. They differ only in the type the body is decoded into, so fields should request what
     * the chosen type reads.
     */
    @Deprecated("")
    @GET("/3.0/reports/{campaign_id}")
    suspend fun getDeliveryStatusPartial(@Path("campaign_id") campaignId: String, @Query("fields") fields: String?): DeliveryStatusPartial

    @GET("/3.0/reports/{campaign_id}")
    suspend fun getOngoingDeliveryStatus(@Path("campaign_id") campaignId: String, @Query("fields") fields: String?): OngoingDeliveryStatus

    /**
     * Response<Unit> discards the body and exposes the status code. A rejected revoke therefore
     * comes back as a non-successful Response rather than an HttpException.
     */
    @POST("/3.0/revoke")
    suspend fun revokeToken(): Response<Unit>

    /**
     * The three flags fixed in the path tell the server to skip merge validation and duplicate
     * checks for every contact in the body. The POST goes to the list itself, not its members
     * collection.
     */
    @POST("3.0/lists/{list_id}?skip_merge_validation=true&source=contact_import&skip_duplicate_check=true")
    suspend fun batchImportContacts(@Path("list_id") listId: String, @Body request: BatchContactImportRequest): BatchContactImportResponse

    /**
     * A null fields is dropped, and the body is decoded as EmailReportResponse.
     */
    @GET("/3.0/reports/{campaign_id}")
    suspend fun getReport(@Path("campaign_id") campaignId: String, @Query("fields") fields: String?): EmailReportResponse

    @GET("3.0/reporting/surveys/{survey_id}/questions")
    suspend fun getSurveyQuestions(@Path("survey_id") surveyId: String): GetSurveyQuestionsResponse

    @GET("3.0/reporting/surveys/{survey_id}")
    suspend fun getSurveyReportDetails(@Path("survey_id") surveyId: String): SurveyReport

    /**
     * Both ids are required path segments. A null or empty id can't address a response.
     */
    @GET("3.0/reporting/surveys/{survey_id}/responses/{response_id}")
    suspend fun getSurveyResponse(@Path("survey_id") surveyId: String,
                                  @Path("response_id") responseId: String): GetSurveyResponseDetailResponse

    /**
     * familiarity defaults to null and is then dropped, so without it no respondent-familiarity
     * filter is sent.
     */
    @GET("3.0/reporting/surveys/{survey_id}/questions/{question_id}/answers")
    suspend fun getSurveyQuestionAnswers(@Path("survey_id") surveyId: String,
                                         @Path("question_id") questionId: String,
                                         @Query("respondent_familiarity_is") familiarity: String? = null): GetSurveyQuestionAnswersResponse

    /**
     * Uses the same familiarity default as getSurveyQuestionAnswers, on the survey's response
     * list.
     */
    @GET("3.0/reporting/surveys/{survey_id}/responses")
    suspend fun getSurveyResponses(@Path("survey_id") surveyId: String,
                                   @Query("respondent_familiarity_is") familiarity: String? = null): GetSurveyResponsesResponse

    /**
     * Same endpoint as getSurveyResponses, but filtered by an answered question and a chosen
     * answer. Each filter is dropped when null, so passing both as null sends the unfiltered
     * request.
     */
    @GET("3.0/reporting/surveys/{survey_id}/responses")
    suspend fun getSurveyResponsesForQuestionAndAnswer(@Path("survey_id") surveyId: String,
                                                       @Query("answered_question") questionId: String?,
                                                       @Query("chose_answer") answerId: String?): GetSurveyResponsesResponse

    /**
     * Reads survey detail from the outreaches path, not from the reporting/surveys paths used by
     * the report calls above.
     */
    @GET("3.0/outreaches/{outreach_id}")
    suspend fun getSurveyDetail(@Path("outreach_id") outreachId: String): SurveyDetail

    /**
     * The email created from the survey comes back decoded as a Campaign.
     */
    @POST("3.0/lists/{list_id}/surveys/{survey_id}/actions/create-email")
    suspend fun createSurveyEmail(@Path("list_id") listId: String,
                                  @Path("survey_id") surveyId: String): Campaign

    @POST("3.0/lists/{list_id}/surveys/{survey_id}/actions/publish")
    suspend fun publishSurvey(@Path("list_id") listId: String,
                              @Path("survey_id") surveyId: String): PublishedSurveyDetail

    /**
     * Returns only the status, unlike publishSurvey, which decodes a PublishedSurveyDetail.
     */
    @POST("3.0/lists/{list_id}/surveys/{survey_id}/actions/unpublish")
    suspend fun unpublishSurvey(@Path("list_id") listId: String,
                                @Path("survey_id") surveyId: String): Response<Void>

    /**
     * The preview criteria travel in the POST body, while paging, status, fields and sort travel
     * in the query. Each nullable query value is dropped when null.
     */
    @POST("/3.0/lists/{list_id}/preview-segment")
    suspend fun getListSegmentPreview(@Path("list_id") listId: String,
                                      @Body segmentPreviewRequest: SegmentPreviewRequest,
                                      @Query("offset") offset: Int,
                                      @Query("count") count: Int,
                                      @Query("status") status: String?,
                                      @Query("fields") fields: String?,
                                      @Query("sort_field") sortField: String?,
                                      @Query("sort_dir") sortDir: String?): ContactsResponse


    /**
     * count=100 is fixed in the path and there is no offset, so only that first page of merge
     * fields is ever requested.
     */
    @GET("3.0/lists/{list_id}/merge-fields?count=100")
    suspend fun getListMergeFields(@Path("list_id") listId: String,
                                                @Query("fields") fields: String?): ListMergeFieldsResponse

    /**
     * Every call sends two headers: the account key and a risk-profiling value passed through
     * unchanged. Both are non-null Strings, so neither header is ever skipped, while flags is
     * dropped when null.
     */
    @GET("3.0/mobile-apps/{mobile_app_key}/")
    suspend fun rootCall(@Header("x-account-key") accountKey: String,
                         @Path("mobile_app_key") mobileAppKey: String,
                         @Query("flags") flags: String?,
                         @Header("X-Intuit-Riskprofilinginfo") riskProfilingData: String): RootResponse

    /**
     * Sends the same account-key header as rootCall. bulk_enable_categories is dropped when null,
     * and only the status comes back.
     */
    @POST("3.0/mobile-apps/{mobile_app_key}/actions/register-device")
    suspend fun registerForGroupedPush(@Header("x-account-key") accountKey: String,
                                       @Path("mobile_app_key") mobileAppKey: String,
                                       @Query("bulk_enable_categories") bulkEnableCategories: String?,
                                       @Body pushRegistrationRequest: PushRegistrationRequest): Response<Void>

    @POST("3.0/campaigns/{campaign_id}/actions/replicate")
    suspend fun replicateCampaign(@Path("campaign_id") campaignId: String?): Outreach

    /**
     * Follows the same null-path rule as replicateCampaign. It returns only the status, and
     * deleteAdCampaign below behaves the same way.
     */
    @DELETE("3.0/campaigns/{campaign_id}")
    suspend fun deleteCampaign(@Path("campaign_id") campaignId: String?): Response<Void>

    @DELETE("/3.0/ads/{outreach_id}")
    suspend fun deleteAdCampaign(@Path("outreach_id") outreachId: String?): Response<Void>

    /**
     * Both the workflow id and the workflow email id are required to address the email.
     */
    @DELETE("/3.0/automations/{workflow_id}/emails/{workflow_email_id}")
    suspend fun deleteAutomationEmail(@Path("workflow_id") workflowId: String, @Path("workflow_email_id") workflowEmailId: String): Response<Void>

    /**
     * The send time goes in the ScheduleCampaignRequest body. campaignId follows the same
     * null-path rule as replicateCampaign.
     */
    @POST("/3.0/campaigns/{campaign_id}/actions/schedule")
    suspend fun scheduleCampaign(@Path("campaign_id") campaignId: String?,
                              @Body scheduleTime: ScheduleCampaignRequest): Response<Void>

    /**
     * Only listId and the eligibility flag need to be given. The defaults ask for count=1,
     * types=regular, status=sent, sort_field=send_time and sort_dir=DESC, so the single result is
     * the most recently sent regular campaign. A null listId drops the list filter.
     */
    @GET("/3.0/campaigns")
    suspend fun getLastSentRegularCampaign(@Query("list_id") listId: String?,
                                   @Query("include_resend_shortcut_eligibility") includeShortcutEligibility: Boolean,
                                   @Query("count") count: Int = 1,
                                   @Query("types") type: String = "regular",
                                   @Query("status") status: String = "sent",
                                   @Query("sort_field") sortField: String = "send_time",
                                   @Query("sort_dir") sortDir: String = "DESC"): CampaignResponse

    /**
     * includeResendShortcutUsage is non-null and always sent. The eligibility flag and fields are
     * dropped when null.
     */
    @GET("/3.0/campaigns/{campaign_id}")
    suspend fun getCampaignResponseForReports(@Path("campaign_id") campaignId: String,
                                      @Query("include_resend_shortcut_usage") includeResendShortcutUsage: Boolean,
                                      @Query("include_resend_shortcut_eligibility") resendShortcutEligibility: Boolean?,
                                      @Query("fields") fields: String?): CampaignResponseForReports

    /**
     * Returns only the status of the cancel action.
     */
    @POST("/3.0/campaigns/{campaign_id}/actions/cancel-send")
    suspend fun cancelSend(@Path("campaign_id") campaignId: String): Response<Void>

    /**
     * The event body is posted for one contact, addressed by audience id and subscriber hash. Only
     * the status is returned.
     */
    @POST("/3.0/lists/{audience_id}/members/{subscriber_hash}/events")
    suspend fun createContactEvent(@Path("audience_id") audienceId: String, @Path("subscriber_hash") contactId: String, @Body request: CreateContactEventRequest): Response<Void>

    /**
     * scheduleSocialPost and publishSocialPost below act on an existing post by id. Each of the
     * three returns the post as a SocialPostResponse.
     */
    @POST("3.0/social-posts")
    suspend fun createSocialPost(@Body request: SocialPostCreateRequest): SocialPostResponse

    @GET("3.0/social-posts/{social_post_id}")
    suspend fun getSocialPost(@Path("social_post_id") socialPostId: String): SocialPostResponse

    /**
     * Takes no paging or filter parameters, so one request returns the whole SocialPostsResponse.
     */
    @GET("3.0/social-posts")
    suspend fun getSocialPosts(): SocialPostsResponse

    @POST("3.0/social-posts/{social_post_id}/actions/schedule")
    suspend fun scheduleSocialPost(@Path("social_post_id") socialPostId: String,
                                   @Body request: SocialPostScheduleRequest): SocialPostResponse

    @POST("3.0/social-posts/{social_post_id}/actions/publish")
    suspend fun publishSocialPost(@Path("social_post_id") socialPostId: String): SocialPostResponse

    @GET("/3.0/social-networks")
    suspend fun getSocialNetworks(): SocialNetworks

    @GET("/3.0/reporting/social-posts/{id}")
    suspend fun getSocialReport(@Path("id") id: String): SocialReport

    /**
     * Retrofit returns a cold Observable, so no request goes out until it is subscribed, and each
     * subscription sends again. Because the item type is Response<Void>, error statuses arrive as
     * emitted Responses rather than as onError.
     */
    @POST("/3.0/landing-pages/{outreach_id}/actions/unpublish")
    fun unpublishLandingPage(@Path("outreach_id") outreachId: String): Observable<Response<Void>>

    /**
     * The Observable emits the decoded MergeField. A non-2xx status is delivered as onError with
     * HttpException, since no Response wrapper is used.
     */
    @POST("/3.0/lists/{list_id}/merge-fields")
    fun createMergeField(@Path("list_id") listId: String, @Body request: CreateMergeFieldRequest): Observable<ListMergeFieldsResponse.MergeField>

    /**
     * Parameters come in the order count, then offset, which is the reverse of most paged calls
     * here. Positional callers must keep to this order.
     */
    @GET("/3.0/file-manager/files")
    suspend fun getFileManagerFiles(@Query("count") count: Int,
                                    @Query("offset") offset: Int,
                                    @Query("sort_field") sortField: String?,
                                    @Query("sort_dir") sortDirection: String?): GetFileManagerFilesResponse

    /**
     * Same order and optional sorting as getFileManagerFiles, limited to one folder.
     */
    @GET("/3.0/file-manager/folders/{folder_id}/files")
    suspend fun getFileManagerFilesByFolder(@Path("folder_id") folderId: String,
                                    @Query("count") count: Int,
                                    @Query("offset") offset: Int,
                                    @Query("sort_field") sortField: String?,
                                    @Query("sort_dir") sortDirection: String?): GetFileManagerFilesResponse

    /**
     * Takes only count, with no offset, so each call returns the first page of folders.
     */
    @GET("/3.0/file-manager/folders")
    suspend fun getFileManagerFolders(@Query("count") count: Int): GetFileManagerFoldersResponse

    @GET("/3.0/file-manager/files/{file_id}")
    suspend fun getFileManagerFile(@Path("file_id") fileId: String): FileManagerFile

    @POST("/3.0/file-manager/folders")
    suspend fun createFileManagerFolder(@Body request: CreateFileManagerFolderRequest): ContentStudioFolder

    /**
     * PATCH applies the update body to one file. The updated file is decoded as a FileManagerFile.
     */
    @PATCH("/3.0/file-manager/files/{file_id}")
    suspend fun updateFileManagerFile(@Path("file_id") fileId: String,
                                      @Body updateRequest: UpdateFileManagerFileRequest): FileManagerFile

    @DELETE("/3.0/file-manager/files/{file_id}")
    suspend fun deleteFileManagerFile(@Path("file_id") fileId: String): Response<Void>

    /**
     * domainName is URL-encoded into a single path segment, and only the status is returned.
     */
    @DELETE("/3.0/verified-domains/{domain_name}")
    suspend fun removeDomain(@Path("domain_name") domainName: String): Response<Void>

    @GET("/3.0/verified-domains")
    suspend fun getAccountDomains(): GetVerifiedDomainsResponse

    /**
     * POST to the verified-domains collection with the request body. Only the status is returned.
     */
    @POST("/3.0/verified-domains")
    suspend fun sendDomainVerificationEmail(@Body request: SendDomainVerificationRequest): Response<Void>

    @GET("/3.0/suggested-content/saved")
    suspend fun getSavedSuggestedContent(@Query("offset") offset: Int, @Query("count") count: Int): SavedSuggestedContentResponse

    /**
     * Every filter defaults to null and is then dropped, so searchTags(listId) alone sends no
     * query parameters. count and offset are nullable here, unlike in the other paged calls.
     */
    @GET("3.0/lists/{list_id}/tag-search")
    suspend fun searchTags(@Path("list_id") listId: String,
                           @Query("name") tagName: String? = null,
                           @Query("subscriber_hash") subscriberId: String? = null,
                           @Query("count") count: Int? = null,
                           @Query("offset") offset: Int? = null): SearchTagsResponse

    /**
     * offset and count are always sent, and each nullable filter is dropped when null.
     */
    @GET("/3.0/outreaches")
    suspend fun getOutreaches(@Query("offset") offset: Int,
                              @Query("count") count: Int,
                              @Query("buckets") buckets: String?,
                              @Query("types") type: String?,
                              @Query("sort_field") sortField: String?,
                              @Query("sort_dir") sortDir: String?,
                              @Query("list_id") listId: String?): OutreachPagedResponse

    /**
     * include_subresources=stores is fixed in the path. The account-key header and the device hash
     * together select the preferences that are read.
     */
    @GET("3.0/mobile-notification-preferences/{device_hash}/?include_subresources=stores")
    suspend fun getNotificationPreferences(@Header("x-account-key") accountKey: String, @Path("device_hash") deviceHash: String): NotificationPreferencesResponse

    /**
     * PATCH on the device-level preferences. The full NotificationPreferencesResponse comes back.
     */
    @PATCH("3.0/mobile-notification-preferences/{device_hash}")
    suspend fun updateNotificationPreference(@Header("x-account-key") accountKey: String, @Path("device_hash") deviceHash: String, @Body request: UpdateNotificationPreferenceRequest): NotificationPreferencesResponse

    /**
     * Updates the preference for a single store under the device and returns only that
     * StorePreference.
     */
    @PATCH("3.0/mobile-notification-preferences/{device_hash}/stores/{store_id}")
    suspend fun updateStoreNotificationPreference(@Header("x-account-key") accountKey: String, @Path("device_hash") deviceHash: String, @Path("store_id") storeId: String, @Body request: UpdateStorePreferenceRequest): StorePreference

    /**
     * Paged list of the audience's imports, with offset first as in most paged calls.
     */
    @GET("/3.0/lists/{list_id}/imports")
    suspend fun getImportedContactList(@Path("list_id") listId: String, @Query("offset") offset: Int, @Query("count") count: Int): ImportListResponse

    /**
     * After this call, every import method below is keyed by list_id and import_id together.
     */
    @POST("/3.0/lists/{list_id}/imports")
    suspend fun createImport(@Path("list_id") listId: String, @Body request: CreateFileImportRequest): CreateFileImportResponse

    /**
     * A cold Observable that emits the decoded mapping. updateImportColumnMapping PUTs a
     * replacement to the same URL.
     */
    @GET("/3.0/lists/{list_id}/imports/{import_id}/column-mapping")
    fun getImportColumnMapping(@Path("list_id") listId: String, @Path("import_id") importId: String): Observable<GetColumnMappingResponse>

    @POST("/3.0/lists/{list_id}/imports/{import_id}/actions/preprocess")
    suspend fun preprocessImport(@Path("list_id") listId: String, @Path("import_id") importId: String): Response<Void>

    /**
     * startImport and startImportCoroutine send identical requests. This Observable version runs
     * only on subscribe and emits a Response even for error statuses, while the suspend version
     * returns it directly.
     */
    @POST("/3.0/lists/{list_id}/imports/{import_id}/actions/start")
    fun startImport(@Path("list_id") listId: String, @Path("import_id") importId: String): Observable<Response<Void>>

    @POST("/3.0/lists/{list_id}/imports/{import_id}/actions/start")
    suspend fun startImportCoroutine(@Path("list_id") listId: String, @Path("import_id") importId: String): Response<Void>

    /**
     * Cold Observable, so the undo request is sent only when subscribed.
     */
    @POST("/3.0/lists/{list_id}/imports/{import_id}/actions/undo")
    fun undoImport(@Path("list_id") listId: String, @Path("import_id") importId: String): Observable<Response<Void>>

    @GET("/3.0/lists/{list_id}/imports/{import_id}/example-data")
    fun getImportExampleData(@Path("list_id") listId: String, @Path("import_id") importId: String): Observable<GetExampleDataResponse>

    /**
     * PUT sends the whole new mapping for the import. Error statuses arrive as emitted Responses,
     * not as onError.
     */
    @PUT("/3.0/lists/{list_id}/imports/{import_id}/column-mapping")
    fun updateImportColumnMapping(@Path("list_id") listId: String, @Path("import_id") importId: String, @Body newMapping: UpdateColumnMappingRequest): Observable<Response<Void>>

    // customer journey endpoints
    @GET("/3.0/customer-journeys/journeys/{journey_id}")
    suspend fun getCustomerJourney(@Path("journey_id") journeyId: String): CustomerJourney

    /**
     * Uses the same journey id as getCustomerJourney and returns that journey's steps.
     */
    @GET("/3.0/customer-journeys/journeys/{journey_id}/steps")
    suspend fun getCustomerJourneySteps(@Path("journey_id") journeyId: String): GetCustomerJourneyStepsResponse

    /**
     * startCustomerJourney and pauseCustomerJourney each return the journey decoded after the
     * action.
     */
    @POST("/3.0/customer-journeys/journeys/{journey_id}/actions/start-journey")
    suspend fun startCustomerJourney(@Path("journey_id") journeyId: String): CustomerJourney

    @POST("/3.0/customer-journeys/journeys/{journey_id}/actions/pause-journey")
    suspend fun pauseCustomerJourney(@Path("journey_id") journeyId: String): CustomerJourney

    @GET("3.0/inbox")
    suspend fun getInboxes(): GetInboxesResponse

    @GET("3.0/inbox/{audience_id}")
    suspend fun getInboxInfo(@Path("audience_id") audienceId: String): InboxInfo

    /**
     * Pages by cursor instead of offset, and a null cursor is dropped so the first page is
     * requested. status is a non-null enum, which Retrofit turns into query text with toString()
     * unless a converter factory supplies a string converter.
     */
    @GET("3.0/inbox/{audience_id}/threads")
    suspend fun getInboxThreads(@Path("audience_id") audienceId: String,
                                @Query("count") count: Int,
                                @Query("cursor") cursor: String?,
                                @Query("status") status: ThreadStatus): GetInboxThreadsResponse

    @GET("3.0/inbox/{audience_id}/threads/{thread_id}")
    suspend fun getInboxThreadDetails(@Path("audience_id") audienceId: String, @Path("thread_id") threadId: String): InboxThread

    /**
     * Changes the status of one thread. bulkSetInboxThreadStatus below applies a change to the
     * threads named in its body.
     */
    @POST("3.0/inbox/{audience_id}/threads/{thread_id}/actions/set-status")
    suspend fun setInboxThreadStatus(@Path("audience_id") audienceId: String,
                                     @Path("thread_id") threadId: String,
                                     @Body request: SetThreadStatusRequest): Response<Void>

    @POST("3.0/inbox/{audience_id}/actions/bulk-thread-status-change")
    suspend fun bulkSetInboxThreadStatus(@Path("audience_id") audienceId: String,
                                         @Body request: BulkSetThreadStatusRequest): Response<Void>

    /**
     * The new labels go in the body, and only the status is returned.
     */
    @POST("3.0/inbox/{audience_id}/threads/{thread_id}/actions/update-labels")
    suspend fun updateInboxThreadLabels(@Path("audience_id") audienceId: String,
                                        @Path("thread_id") threadId: String,
                                        @Body request: UpdateInboxThreadLabelsRequest): Response<Void>

    /**
     * Cursor paging as in getInboxThreads. include is dropped when null.
     */
    @GET("3.0/inbox/{audience_id}/threads/{thread_id}/messages")
    suspend fun getInboxThreadMessages(@Path("audience_id") audienceId: String,
                                       @Path("thread_id") threadId: String,
                                       @Query("count") count: Int,
                                       @Query("cursor") cursor: String?,
                                       @Query("include") include: String?): GetThreadMessagesResponse

    /**
     * The target of the message is carried in the SendMessageRequest body. Only the audience is in
     * the path.
     */
    @POST("3.0/inbox/{audience_id}/actions/send-message")
    suspend fun sendInboxMessage(@Path("audience_id") audienceId: String, @Body request: SendMessageRequest): SendMessageResponse

    /**
     * threadId and query are each dropped when null, so both can be omitted for an unscoped label
     * search.
     */
    @GET("3.0/inbox/{audience_id}/label-search")
    suspend fun searchInboxLabels(@Path("audience_id") audienceId: String,
                                  @Query("thread_id") threadId: String?,
                                  @Query("name") query: String?): SearchInboxLabelsResponse

    /**
     * Shared constants are reachable without an instance, since the interface itself is only
     * implemented by Retrofit's proxy.
     */
    companion object {
        /**
         * These match the literal sort_dir values fixed in paths above: "ASC" in the list calls
         * and "DESC" in the notes and campaign defaults. They can be passed as sortDir or
         * sortDirection arguments.
         */
        const val SORT_DIR_ASC = "ASC"
        const val SORT_DIR_DESC = "DESC"
    }
}
