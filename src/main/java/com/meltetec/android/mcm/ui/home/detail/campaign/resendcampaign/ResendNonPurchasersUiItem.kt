/*
 * Builds the card text for resending a campaign to contacts who did not purchase. The subtitle
 * puts the campaign's send time, formatted by DateFormatter, into a string resource, and the body
 * is a fixed string resource. Title and preview behaviour come from ShortcutUiItem.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.resendcampaign

import android.content.Context
import android.text.SpannableStringBuilder
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.CampaignContentResponse
import com.meltetec.android.mcm.api.value.ResendableCampaign
import com.meltetec.android.mcm.core.DateFormatter
import com.meltetec.android.mcm.ui.home.detail.campaign.R as CampaignR

class ResendNonPurchasersUiItem(
    campaign: ResendableCampaign,
    campaignContentResponse: CampaignContentResponse
) : ShortcutUiItem(campaign, campaignContentResponse) {
    private val dateFormatter = DateFormatter()

    override fun subtitle(context: Context): SpannableStringBuilder =
        SpannableStringBuilder(
            context.getString(
                R.string.resend_nonopeners_subtitle_report_detail,
                dateFormatter.plainTextStringFromDate(
                    context,
                    campaign.sendTime,
                    DateFormatter.DateFormatType.MEDIUM,
                    ResendCampaignTimeFrame.fromSendTime(campaign.sendTime) == ResendCampaignTimeFrame.SAME_DAY,
                    true
                )
            )
        )

    fun getBodyText(context: Context): String {
        // This comes from the campaign module's own resources (CampaignR), not from the app's R
        // used in subtitle.
        return context.getString(CampaignR.string.resend_nonpurchasers_body)
    }
}
