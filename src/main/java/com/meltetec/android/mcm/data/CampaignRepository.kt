/*
 * Gives the rest of the app one entry point for campaign operations over two web services: an
 * RxJava one whose calls return Observables, and a coroutine one whose calls are suspend
 * functions. Several actions exist in both styles. The four recipient-update overloads all follow
 * one path: build segment options, start from recipientsBuilderForList, wrap the result with
 * createRequest, then send it through updateCampaignTagRecipients. The injected account supplies
 * the sender identity for new campaigns and the datacenter and token for auth-redirect URLs.
 */
package com.meltetec.android.mcm.data

import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.api.ApiV3WebService
import com.meltetec.android.mcm.api.value.Campaign
import com.meltetec.android.mcm.api.value.CampaignContentResponse
import com.meltetec.android.mcm.api.value.CampaignRecipientsUpdateRequest
import com.meltetec.android.mcm.api.value.Campaign_CampaignDetail
import com.meltetec.android.mcm.api.value.ContentType
import com.meltetec.android.mcm.api.value.CreateNuniCampaignRequest
import com.meltetec.android.mcm.api.value.CreateNuniCampaignRequestSettings
import com.meltetec.android.mcm.api.value.CreateSegmentRequest
import com.meltetec.android.mcm.api.value.EmailCondition
import com.meltetec.android.mcm.api.value.InterestCondition
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.api.value.Match
import com.meltetec.android.mcm.api.value.OutreachType
import com.meltetec.android.mcm.api.value.ScheduleCampaignRequest
import com.meltetec.android.mcm.api.value.Segment
import com.meltetec.android.mcm.api.value.SegmentCondition
import com.meltetec.android.mcm.api.value.SegmentOptions
import com.meltetec.android.mcm.api.value.SendChecklist
import com.meltetec.android.mcm.api.value.TestEmailRequest
import com.meltetec.android.mcm.core.DateFormatter
import com.meltetec.android.mcm.model.NewGroupSelection
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.PreflightNavBundle
import com.meltetec.android.mcm.ui.home.master.campaigns.Outreach
import com.meltetec.android.mcm.util.PartialResponseHelper
import com.meltetec.android.mcm.util.UrlUtils
import io.reactivex.Observable
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import javax.inject.Inject
import okhttp3.HttpUrl
import org.joda.time.DateTime
import retrofit2.Response
import timber.log.Timber

class CampaignRepository @Inject constructor(
    private val apiV3WebService: ApiV3WebService,
    private val kotlinWebService: ApiV3KotlinWebService,
    private val currentAccount: MCMAccount,
    private val authRedirectBaseUrl: String
) {
    // Saved segment id sent along with ad-hoc condition lists
    private var NEGATE_FIELD_VALUE_FOR_ID = 0

    /**
     * The fields query value is computed from the Campaign_CampaignDetail class, so the request
     * asks for the fields of the type it decodes into.
     */
    fun getCampaign(campaignId: String): Observable<Campaign_CampaignDetail> =
            apiV3WebService.getCampaignDetail(
                    campaignId,
                    PartialResponseHelper.fieldsQueryValue(Campaign_CampaignDetail::class.java))

    fun getCampaignContent(campaignId: String): Observable<CampaignContentResponse> =
            apiV3WebService.getCampaignContent(
                    campaignId,
                    PartialResponseHelper.fieldsQueryValue(CampaignContentResponse::class.java))

    fun createNuniCampaignTemplate(templateId: Int, title: String? = null): Observable<Campaign> {
        // The sender name is first name, a space, then last name, so an empty part leaves a stray
        // leading or trailing space. The template id is widened to Long, and title stays null
        // unless the caller passes one.
        val settings = CreateNuniCampaignRequestSettings(
                currentAccount.firstName() + " " + currentAccount.lastName(),
                currentAccount.email(),
                templateId.toLong(), title)

        // Every campaign created here is a REGULAR outreach with MULTICHANNEL content; callers
        // cannot choose other types.
        return apiV3WebService.createNuniCampaign(CreateNuniCampaignRequest(
                settings,
                OutreachType.REGULAR,
                ContentType.MULTICHANNEL))
    }

    fun resumeCampaign(campaignId: String): Observable<Response<Void>> {
        return apiV3WebService.resumeCampaign(campaignId)
    }

    fun pauseCampaign(campaignId: String): Observable<Response<Void>> {
        return apiV3WebService.pauseCampaign(campaignId)
    }

    /**
     * Observable counterpart of the suspend replicateCampaign below. Both call replicate on their
     * own web service.
     */
    @Deprecated("")
    fun oldReplicateCampaign(campaignId: String): Observable<Outreach> {
        return apiV3WebService.replicateCampaign(campaignId)
    }

    suspend fun replicateCampaign(campaignId: String?): Outreach {
        return kotlinWebService.replicateCampaign(campaignId)
    }

    suspend fun deleteCampaign(outreachId: String?): Response<Void> {
        return kotlinWebService.deleteCampaign(outreachId)
    }

    fun scheduleCampaign(campaignId: String, scheduledTime: DateTime): Observable<Response<Void>> {
        return apiV3WebService.scheduleCampaign(campaignId, ScheduleCampaignRequest(scheduledTime))
    }

    /**
     * Suspend counterpart of scheduleCampaign. Unlike the Rx version it accepts a null id and a
     * null time and passes them on unchanged.
     */
    suspend fun scheduleCampaignKt(campaignId: String?, scheduledTime: DateTime?): Response<Void> {
        return kotlinWebService.scheduleCampaign(campaignId, ScheduleCampaignRequest(scheduledTime))
    }

    fun unscheduleCampaign(campaignId: String): Observable<Response<Void>> {
        return apiV3WebService.unscheduleCampaign(campaignId)
    }

    /**
     * Points recipients at one saved segment of the list. It builds the same request as
     * updateCampaignRecipientsToSavedSegment, but takes its arguments in a different order.
     */
    fun updateCampaignRecipients(
        selectedSegmentId: Int,
        listId: String,
        campaignId: String
    ): Observable<Campaign_CampaignDetail> {
        val segmentOptions = SegmentOptions.builder().savedSegmentId(selectedSegmentId).build()
        val recipients = recipientsBuilderForList(listId)
                .segmentOptions(segmentOptions)
                .build()
        return apiV3WebService.updateCampaignTagRecipients(
                campaignId,
                createRequest(recipients),
                PartialResponseHelper.fieldsQueryValue(Campaign::class.java))
    }

    fun updateCampaignRecipients(
        campaignId: String,
        listId: String,
        emails: List<String>
    ): Observable<Campaign_CampaignDetail> {
        // Adds one EmailCondition per address, so an empty list yields no conditions. The capacity
        // of 10 is only the starting size.
        val segmentConditions: MutableList<SegmentCondition> = ArrayList(10)
        for (selectedContactEmail in emails) {
            val emailCondition = EmailCondition(selectedContactEmail)
            segmentConditions.add(emailCondition)
        }
        // With Match.Any, a contact qualifies when it matches any single address. For example, two
        // emails give two conditions, and a contact needs to match only one.
        val segmentOptions = SegmentOptions.builder()
                .savedSegmentId(NEGATE_FIELD_VALUE_FOR_ID)
                .matchType(Match.Any)
                .conditions(segmentConditions).build()
        val recipients = recipientsBuilderForList(listId)
                .segmentOptions(segmentOptions)
                .build()
        return apiV3WebService.updateCampaignTagRecipients(
                campaignId,
                createRequest(recipients),
                PartialResponseHelper.fieldsQueryValue(Campaign::class.java))
    }

    fun updateCampaignRecipients(
        campaignId: String,
        listId: String,
        groupSelection: NewGroupSelection,
        matchType: Match
    ): Observable<Campaign_CampaignDetail> {
        val conditions: MutableList<SegmentCondition> = ArrayList(10)
        // Builds one interest condition per selected category, carrying that category's interest
        // ids and the operator derived from matchType.
        for (categoryId in groupSelection.categoryIds()) {
            val interestIds = groupSelection.interestIdsForCategory(categoryId)
            val segmentCondition = InterestCondition.builder()
                    .operator(matchType.toInterestOperator())
                    .categoryId(String.format("interests-%s", categoryId))
                    .interestIds(ArrayList(interestIds))
                    .build()
            conditions.add(segmentCondition)
        }
        // Only Any and All are sent as the segment-level match; every value other than Match.Any
        // becomes Match.All.
        val uiTypeToApiMatchType = if (matchType != Match.Any) Match.All else Match.Any
        val segmentOptions = SegmentOptions.builder()
                .savedSegmentId(NEGATE_FIELD_VALUE_FOR_ID)
                .matchType(uiTypeToApiMatchType)
                .conditions(conditions).build()
        val recipients = recipientsBuilderForList(listId)
                .segmentOptions(segmentOptions)
                .build()
        return apiV3WebService.updateCampaignTagRecipients(
                campaignId,
                createRequest(recipients),
                PartialResponseHelper.fieldsQueryValue(Campaign::class.java))
    }

    fun updateCampaignRecipientsToAllContacts(
        campaignId: String,
        audienceId: String
    ): Observable<Campaign_CampaignDetail> {
        // No segment options are set beyond the EMPTY_OPTIONS from recipientsBuilderForList, so
        // the campaign targets the whole audience.
        val recipients = recipientsBuilderForList(audienceId).build()
        return apiV3WebService.updateCampaignTagRecipients(
                campaignId,
                createRequest(recipients),
                PartialResponseHelper.fieldsQueryValue(Campaign::class.java))
    }

    fun updateCampaignRecipientsToSavedSegment(
        campaignId: String, audienceId: String,
        savedSegmentId: Int
    ): Observable<Campaign_CampaignDetail> {
        val segmentOptions = SegmentOptions.builder()
                .savedSegmentId(savedSegmentId)
                .build()
        val recipients = recipientsBuilderForList(audienceId)
                .segmentOptions(segmentOptions)
                .build()
        return apiV3WebService.updateCampaignTagRecipients(
                campaignId,
                createRequest(recipients),
                PartialResponseHelper.fieldsQueryValue(Campaign::class.java))
    }

    fun fetchSendChecklist(campaignBundle: PreflightNavBundle): Observable<SendChecklist> {
        // For automations the checklist is fetched for the child id, whereas sendCampaign below
        // acts on the parent id.
        val id = if (campaignBundle.isAutomation()) campaignBundle.childId else campaignBundle.id
        return apiV3WebService.fetchSendChecklist(id)
    }

    fun sendCampaign(campaignBundle: PreflightNavBundle): Observable<Response<Void>> {
        // An automation is sent by starting all of its emails under the bundle id; any other
        // campaign goes through the plain send call.
        return if (campaignBundle.isAutomation()) {
            apiV3WebService.startAllAutomationEmails(campaignBundle.id)
        } else apiV3WebService.sendCampaign(campaignBundle.id)
    }

    fun sendTestEmail(campaignId: String, recipient: String, sendType: String): Observable<Response<Void>> {
        // The single recipient is wrapped in a one-element list, the form the request type takes.
        val sendTestEmailRequest = TestEmailRequest(listOf(recipient), sendType)
        return apiV3WebService.sendTestEmail(campaignId, sendTestEmailRequest)
    }

    fun hasCurrentUserSentAtLeastOneCampaign(): Observable<Boolean> {
        // Yields true only when the campaigns list is non-null and has at least one entry, so a
        // null list maps to false rather than an error.
        return apiV3WebService.lastSentCampaign()
                .map { campaigns -> campaigns.campaigns() != null && campaigns.campaigns().size > 0 }
    }

    fun generateMobileNeapolitanUrl(webId: String): HttpUrl? {
        return try {
            // The wizard path and its query (webId and reactivate=false) are URL-encoded together
            // as UTF-8 into one string, which is passed with the account datacenter and token. If
            // encoding fails, the error is logged and null is returned.
            UrlUtils.generateAuthRedirectUrl(authRedirectBaseUrl, currentAccount.datacenter(),
                    currentAccount.token(), URLEncoder.encode(String.format("/campaigns/wizard/neapolitan/mobile?id=%s&reactivate=%s",
                    webId, "false"), "UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            Timber.e(e)
            null
        }
    }

    fun generateCampaignPreviewUrl(webId: String): HttpUrl? {
        var previewUrlFromRedirect: HttpUrl? = null
        try {
            // This path is written already percent-encoded rather than run through URLEncoder.
            // Only the fixed prefix is encoded; webId is concatenated unchanged.
            previewUrlFromRedirect = UrlUtils.generateAuthRedirectUrl(authRedirectBaseUrl, currentAccount.datacenter(),
                    currentAccount.token(),
                    "%2Fcampaigns%2Fpreview-content-html%3Fid%3D" + webId)
        } catch (e: UnsupportedEncodingException) {
            // On UnsupportedEncodingException the error is only logged, so the method returns the
            // initial null.
            Timber.e(e)
        }
        return previewUrlFromRedirect
    }

    /**
     * Every recipients request starts with the list id and EMPTY_OPTIONS. Callers that then set
     * segmentOptions replace it, and the all-contacts update keeps it.
     */
    private fun recipientsBuilderForList(listId: String): CampaignRecipientsUpdateRequest.Recipients.Builder {
        return CampaignRecipientsUpdateRequest.Recipients.builder()
                .listId(listId)
                .segmentOptions(SegmentOptions.EMPTY_OPTIONS)
    }

    /**
     * Wraps the recipients in the top-level update request that updateCampaignTagRecipients takes.
     */
    private fun createRequest(recipients: CampaignRecipientsUpdateRequest.Recipients): CampaignRecipientsUpdateRequest {
        return CampaignRecipientsUpdateRequest.builder()
                .recipients(recipients)
                .build()
    }

    fun createCampaignSegment(campaignId: String, audienceId: String, emails: List<String>): Observable<Segment> {
        val formatter = DateFormatter().timeStampDateFormatter()
        // The segment name embeds the current time in the timestamp format, so each call produces
        // a distinct name unless two calls fall within the same printed instant.
        val segmentName = String.format("Subscriber Segment - %s", formatter.print(DateTime.now()))

        val segmentRequest = CreateSegmentRequest.builder()
                .name(segmentName)
                .emailList(emails)
                .build()

        // The segment is created under audienceId and holds exactly the given emails.
        return apiV3WebService.createSegment(audienceId, segmentRequest)
    }
}
