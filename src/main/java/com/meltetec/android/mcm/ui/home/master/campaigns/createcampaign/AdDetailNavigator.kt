/*
 * Immutable value pairing a campaign id with an ad type, compared field by field.
 */
package com.meltetec.android.mcm.ui.home.master.campaigns.createcampaign

import com.meltetec.android.mcm.api.value.ad.AdType

data class AdDetailNavigator(val campaignId: String, val adType: AdType)
