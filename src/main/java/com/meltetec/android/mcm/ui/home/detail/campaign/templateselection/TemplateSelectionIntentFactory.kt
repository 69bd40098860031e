/*
 * Gives two ways into template selection. For a new campaign it returns a bare fragment tagged
 * with an analytics source. For an existing campaign it returns an Intent that hosts
 * TemplateSelectorFragment inside SingleFragmentActivity, with the campaign id in its arguments.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.templateselection

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.meltetec.android.mcm.ui.SingleFragmentActivity

fun newCampaignTemplateSelectionFragment(analyticsSource: String): Fragment =
    TemplateSelectorFragment_Arguments.newInstance(analyticsSource)

fun existingCampaignTemplateSelectionIntent(context: Context, campaignId: String): Intent {
    val templateSelectionFragmentArguments: Bundle =
        TemplateSelectorFragment_Arguments.argsExistingCampaign(null, campaignId)
    return SingleFragmentActivity.createIntentForTargetFragment(
        context,
        TemplateSelectorFragment::class.java,
        templateSelectionFragmentArguments
    )
}
