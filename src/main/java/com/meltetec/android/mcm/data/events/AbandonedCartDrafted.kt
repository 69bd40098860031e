/*
 * Event data for a drafted abandoned-cart email: workflow, email, store, and whether to open
 * details.
 */
package com.meltetec.android.mcm.data.events

import com.meltetec.android.mcm.api.value.AutomationEmailsResponse_AbandonedCart

data class AbandonedCartDrafted(val openDetails: Boolean,
                                val workflowId: String,
                                val email: AutomationEmailsResponse_AbandonedCart.Email,
                                val storeId: String)
