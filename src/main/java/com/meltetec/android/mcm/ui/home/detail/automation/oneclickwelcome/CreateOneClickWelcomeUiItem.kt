package com.meltetec.android.mcm.ui.home.detail.automation.oneclickwelcome

import com.meltetec.android.mcm.api.value.AutomationEmailsResponse

/**
 * UI item holding the result of a one click welcome automation creation.
 * @param workflowId id of the workflow
 * @param goToDetails flag true if workflow details should be shown directly
 * @param email info about the automation email
 */
data class CreateOneClickWelcomeUiItem(
    val workflowId: String,
    val goToDetails: Boolean,
    val email: AutomationEmailsResponse.Email
)
