/*
 * Data-class event holding one Campaign_CampaignDetail, which is compared by value in equals.
 */
package com.meltetec.android.mcm.data.events

import com.meltetec.android.mcm.api.value.Campaign_CampaignDetail

data class CampaignRecipientsUpdated(val campaignDetail: Campaign_CampaignDetail)
