/*
 * Pairs a chosen template with the campaign the repository returned for it.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.templateselection

import com.meltetec.android.mcm.api.value.Campaign
import com.meltetec.android.mcm.api.value.Template

class CampaignCreationUiItem(
    val template: Template,
    val campaign: Campaign
)
