/*
 * Event data for a drafted product-retargeting email, using the abandoned-cart email type, with
 * workflow id, store id and whether to open details.
 */
package com.meltetec.android.mcm.data.events

import com.meltetec.android.mcm.api.value.AutomationEmailsResponse_AbandonedCart

data class ProductRetargetingDrafted(val openDetails: Boolean,
                                val workflowId: String,
                                val email: AutomationEmailsResponse_AbandonedCart.Email,
                                val storeId: String)
