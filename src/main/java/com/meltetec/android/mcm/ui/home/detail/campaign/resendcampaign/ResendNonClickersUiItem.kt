/*
 * Builds the text for the resend-to-non-clickers shortcut. The subtitle combines the send date
 * with the non-click percentage, and estimate turns the recipient count and click rate into an
 * expected number of non-clickers.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.resendcampaign

import android.content.Context
import android.text.SpannableStringBuilder
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.CampaignContentResponse
import com.meltetec.android.mcm.api.value.ResendableCampaign
import com.meltetec.android.mcm.core.DateFormatter
import com.meltetec.android.mcm.core.NumberFormatter
import java.util.Locale
import kotlin.math.roundToInt

class ResendNonClickersUiItem(
  campaign: ResendableCampaign,
  campaignContentResponse: CampaignContentResponse
) : ShortcutUiItem(campaign, campaignContentResponse) {

  private val dateFormatter = DateFormatter()
  private val numberFormatter = NumberFormatter(Locale.getDefault())

  override fun subtitle(context: Context): SpannableStringBuilder {
    // This is the share of non-clickers: a click rate of 0.25 gives 0.75. With
    // no report summary the click rate counts as 0, which shows 100%.
    val nonClickRate = 1.0 - (campaign.reportSummary?.clickRate ?: 0.0)
    val percentage = numberFormatter.percent(nonClickRate, false)

    return SpannableStringBuilder(
        context.getString(
            R.string.resend_nonclickers_subtitle,
            dateFormatter.plainTextStringFromDate(
                context,
                campaign.sendTime,
                DateFormatter.DateFormatType.MEDIUM,
                ResendCampaignTimeFrame.fromSendTime(campaign.sendTime) == ResendCampaignTimeFrame.SAME_DAY,
                true
            ),
            percentage
        )
    )
  }

  /**
   * A missing recipient block counts as 0 recipients and a missing report summary counts as a 0
   * click rate. With recipients but no summary, every recipient counts as a non-clicker.
   */
  fun estimate(context: Context): SpannableStringBuilder {
    val totalCount = campaign.recipients?.recipientCount ?: 0
    val clickRate = campaign.reportSummary?.clickRate ?: 0.0
    // roundToInt rounds to the nearest whole number. For example, 200 recipients at a 0.25 click
    // rate give 150, and 201 recipients give 150.75, which rounds to 151.
    val nonclickers = (totalCount * (1.0 - clickRate)).roundToInt()

    val quantityString = context.resources.getQuantityString(
        R.plurals.resend_nonclickers_body,
        nonclickers
    )

    return boldedSubstring(
        context,
        String.format(quantityString, nonclickers),
        nonclickers.toString()
    )
  }
}
