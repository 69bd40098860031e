/*
 * Event data for a drafted welcome email, with its workflow id and whether to open details.
 */
package com.meltetec.android.mcm.data.events

import com.meltetec.android.mcm.api.value.AutomationEmailsResponse

data class OneClickWelcomeDrafted(val openDetails: Boolean,
                                val workflowId: String,
                                val email: AutomationEmailsResponse.Email)
