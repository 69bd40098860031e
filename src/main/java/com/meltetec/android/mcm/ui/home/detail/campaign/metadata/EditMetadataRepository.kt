/*
 * Wraps the two ApiV3WebService update calls used to save edited metadata: one for a campaign and
 * one for an email inside an automation workflow. Both send the same CampaignUpdateRequest. Each
 * asks for the fields query that PartialResponseHelper builds from the detail class it returns.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.metadata

import com.meltetec.android.mcm.api.ApiV3WebService
import com.meltetec.android.mcm.api.value.AutomationEmail_AutomationEmailDetail
import com.meltetec.android.mcm.api.value.CampaignUpdateRequest
import com.meltetec.android.mcm.api.value.Campaign_CampaignDetail
import com.meltetec.android.mcm.util.PartialResponseHelper
import rx.Observable

class EditMetadataRepository(
    private val apiV3WebService: ApiV3WebService
) {

    fun updateCampaign(
        campaignId: String,
        request: CampaignUpdateRequest
    ): Observable<Campaign_CampaignDetail> {
        return apiV3WebService.updateCampaign(
            campaignId,
            request,
            PartialResponseHelper.fieldsQueryValue(Campaign_CampaignDetail::class.java)
        )
    }

    /**
     * The service gets workflowId before emailWorkflowId, followed by the request and the fields
     * query.
     */
    fun updateAutomationEmail(
        workflowId: String,
        emailWorkflowId: String,
        request: CampaignUpdateRequest
    ): Observable<AutomationEmail_AutomationEmailDetail> {
        return apiV3WebService.updateAutomationEmail(
            workflowId,
            emailWorkflowId,
            request,
            PartialResponseHelper
                .fieldsQueryValue(AutomationEmail_AutomationEmailDetail::class.java)
        )
    }

}
