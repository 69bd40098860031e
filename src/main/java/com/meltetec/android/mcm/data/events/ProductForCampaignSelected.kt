/*
 * Event data pairing a store id with a selected Product.
 */
package com.meltetec.android.mcm.data.events

import quaravo.v1.Product

data class ProductForCampaignSelected(val storeId: String, val product: Product)
