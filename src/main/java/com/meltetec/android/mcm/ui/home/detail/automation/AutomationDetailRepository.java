/*
 * Loads an automation and its emails from ApiV3WebService and combines them into one
 * AutomationDetailUiItem. Each request asks only for the fields that PartialResponseHelper derives
 * from the response class.
 */
package com.meltetec.android.mcm.ui.home.detail.automation;

import com.meltetec.android.mcm.api.ApiV3WebService;
import com.meltetec.android.mcm.api.value.Automation;
import com.meltetec.android.mcm.api.value.AutomationEmailsResponse;
import com.meltetec.android.mcm.util.PartialResponseHelper;

import io.reactivex.Observable;

import javax.inject.Inject;

public class AutomationDetailRepository {

    public ApiV3WebService apiV3WebService;

    @Inject
    public AutomationDetailRepository(ApiV3WebService apiV3WebService) {
        this.apiV3WebService = apiV3WebService;
    }

    public Observable<AutomationDetailUiItem> getAutomationDetail(String workflowId) {
        // zip pairs the n-th emission of the two requests into one item. An error from either
        // request errors the combined result.
        return Observable.zip(getAutomation(workflowId),
                getAutomationEmails(workflowId),
                (automation, emailsResponse) -> new AutomationDetailUiItem(automation, emailsResponse.emails()));
    }

    public final Observable<Automation> getAutomation(String workflowId) {
        return apiV3WebService.getAutomation(
                workflowId,
                PartialResponseHelper.fieldsQueryValue(Automation.class)
        );
    }

    public final Observable<AutomationEmailsResponse> getAutomationEmails(String workflowId) {
        // Sends the workflow id, the partial field list and a fixed 100 to the emails endpoint.
        return apiV3WebService.getAutomationEmails(
                workflowId,
                PartialResponseHelper.fieldsQueryValue(AutomationEmailsResponse.class),
                100
        );
    }
}
