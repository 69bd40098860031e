package com.meltetec.android.mcm.ui.home.master

import com.meltetec.android.mcm.api.value.Campaign

/**
 * A tuple of Campaign object, the Store ID, and the Product ID.
 */
data class CampaignForProduct(
    val campaign: Campaign,
    val storeId: String,
    val productId: String
)
