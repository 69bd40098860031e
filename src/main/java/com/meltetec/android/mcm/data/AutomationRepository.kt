/*
 * Wraps the automation endpoints for workflows and their emails, turning app-side choices into
 * request bodies and passing IDs straight through. Most calls return RxJava Observables from
 * ApiV3WebService, while deletion is a suspend call on ApiV3KotlinWebService, so callers must
 * handle both styles. No state is held beyond the two injected services, and the methods can be
 * called in any order.
 */
package com.meltetec.android.mcm.data

import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.api.ApiV3WebService
import com.meltetec.android.mcm.api.value.Automation
import com.meltetec.android.mcm.api.value.AutomationDelay
import com.meltetec.android.mcm.api.value.AutomationEmail_AutomationEmailDetail
import com.meltetec.android.mcm.api.value.AutomationEmailsResponse
import com.meltetec.android.mcm.api.value.AutomationRecipients
import com.meltetec.android.mcm.api.value.AutomationSettings
import com.meltetec.android.mcm.api.value.AutomationTriggerSettings
import com.meltetec.android.mcm.api.value.CreateAutomationRequest
import com.meltetec.android.mcm.api.value.UpdateAutomationDelayRequest
import com.meltetec.android.mcm.navigator.MarketingTipsEntryPoint
import com.meltetec.android.mcm.util.PartialResponseHelper
import io.reactivex.Observable
import javax.inject.Inject
import retrofit2.Response

class AutomationRepository @Inject constructor(private val webService: ApiV3WebService,
                                               private val kotlinWebService: ApiV3KotlinWebService) {

    /**
     * Sends a fields query built by PartialResponseHelper from the detail class, so the request is
     * tied to that class's shape.
     */
    fun getAutomationEmailDetails(workflowId: String,
                          campaignId: String) : Observable<AutomationEmail_AutomationEmailDetail> {
        return webService.getAutomationEmailDetail(
                workflowId,
                campaignId,
                PartialResponseHelper.fieldsQueryValue(AutomationEmail_AutomationEmailDetail::class.java))
    }

    fun updateAutomationDelay(workflowId: String,
                              workflowEmailId: String,
                              delayAmount: Int?,
                              delayType: String,
                              type: AutomationEmail_AutomationEmailDetail.Type) : Observable<Response<Void>> {

        // Each email type maps to one trigger string. The when has no else branch, so a new Type
        // value will not compile until a mapping is chosen. NONE sends an empty trigger.
        val delayTrigger = when (type) {
            AutomationEmail_AutomationEmailDetail.Type.ONE_CLICK_WELCOME ->
                "signup"
            AutomationEmail_AutomationEmailDetail.Type.ABANDONED_CART ->
                "ecomm_abandoned_cart"
            AutomationEmail_AutomationEmailDetail.Type.PRODUCT_RETARGETING ->
                "ecomm_abandoned_browse"
            AutomationEmail_AutomationEmailDetail.Type.NONE -> ""
        }

        // The delay is always relative ("after"); for example amount 2, type "day" and
        // ABANDONED_CART build AutomationDelay(2, "day", "after", "ecomm_abandoned_cart"), and a
        // null amount is passed on unchanged.
        val automationDelay = AutomationDelay(
                delayAmount,
                delayType,
                "after",
                delayTrigger)

        val updateRequest = UpdateAutomationDelayRequest(automationDelay)

        return webService.updateAutomationDelay(workflowId,
                                                workflowEmailId,
                                                updateRequest)
    }

    fun pauseAutomationEmail(workflowId: String,
                             emailWorkflowId: String) : Observable<Response<Void>> {
        return webService.pauseAutomationEmail(workflowId, emailWorkflowId)
    }

    fun resumeAutomationEmail(workflowId: String,
                             emailWorkflowId: String) : Observable<Response<Void>> {
        return webService.resumeAutomationEmail(workflowId, emailWorkflowId)
    }

    /**
     * Unlike its neighbours this is a suspend function returning the Response directly, so it must
     * be called from a coroutine rather than subscribed to.
     */
    suspend fun deleteAutomationEmail(workflowId: String,
                              emailWorkflowId: String) : Response<Void> {
        return kotlinWebService.deleteAutomationEmail(workflowId, emailWorkflowId)
    }

    fun pauseAllAutomationEmails(workflowId: String?) : Observable<Response<Void>> {
        return webService.pauseAllAutomationEmails(workflowId)
    }

    /**
     * Resuming goes to the service's startAllAutomationEmails call, and the nullable workflow ID
     * is forwarded as is.
     */
    fun resumeAllAutomationEmails(workflowId: String?) : Observable<Response<Void>> {
        return webService.startAllAutomationEmails(workflowId)
    }

    fun createOneClickWelcomeAutomation(listId: String,
                                        fromName: String?,
                                        replyTo: String?,
                                        entryPoint: MarketingTipsEntryPoint) : Observable<Automation> {
        // The recipients carry only the list ID with a null second value, and the trigger is fixed
        // to the one-click welcome workflow type, tagged with the entry point's string.
        return webService.createAutomation(CreateAutomationRequest(
                AutomationRecipients(listId, null),
                AutomationSettings(fromName, replyTo),
                AutomationTriggerSettings(Automation.WORKFLOW_TYPE_ONE_CLICK_WELCOME),
                entryPoint.entryPointString()))
    }

    fun getAutomationEmails(workflowId: String, fields: String) : Observable<AutomationEmailsResponse> {
        // The fields filter comes from the caller, while the third argument is fixed at 100.
        return webService.getAutomationEmails(workflowId, fields, 100)
    }
}
