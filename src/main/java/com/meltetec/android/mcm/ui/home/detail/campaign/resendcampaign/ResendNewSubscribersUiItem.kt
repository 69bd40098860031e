/*
 * Builds the text for the resend-to-new-subscribers shortcut. The subtitle is built from the
 * campaign's send date, and the body is built from the new-subscriber count and the audience name.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.resendcampaign

import android.content.Context
import android.text.SpannableStringBuilder
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.CampaignContentResponse
import com.meltetec.android.mcm.api.value.ResendableCampaign
import com.meltetec.android.mcm.core.DateFormatter
import com.meltetec.android.mcm.util.extensions.ensureQuoted

class ResendNewSubscribersUiItem(
  campaign: ResendableCampaign,
  val newSubCount: Int,
  campaignContentResponse: CampaignContentResponse
) : ShortcutUiItem(campaign, campaignContentResponse) {

  private val dateFormatter = DateFormatter()

  override fun subtitle(context: Context): SpannableStringBuilder {
    return SpannableStringBuilder(
        context.getString(
            R.string.resend_new_subscribers_subtitle,
            dateFormatter.plainTextStringFromDate(
                context,
                campaign.sendTime,
                DateFormatter.DateFormatType.MEDIUM,
                ResendCampaignTimeFrame.fromSendTime(campaign.sendTime) == ResendCampaignTimeFrame.SAME_DAY,
                true
            )
        )
    )
  }

  fun getBodyText(context: Context, audienceName: String): SpannableStringBuilder {
    // The plural form is chosen by newSubCount. For example, a count of 1 picks the singular
    // wording.
    val quantityString = context.resources.getQuantityString(
        R.plurals.resend_new_subscribers_body,
        newSubCount
    )

    // The format receives the count and the quoted audience name, and the count's text (for 5,
    // "5") is passed to boldedSubstring as the substring argument.
    return boldedSubstring(
        context,
        String.format(quantityString, newSubCount, audienceName.ensureQuoted()),
        newSubCount.toString()
    )
  }
}
