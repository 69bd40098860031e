/*
 * Builds the text for the resend-to-non-openers shortcut. The subtitle combines the send date with
 * a non-open percentage when one can be shown. Otherwise it falls back to a report-detail wording.
 * estimate derives a count of non-openers, and getBodyText picks body wording by how long ago the
 * campaign was sent.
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

class ResendNonOpenersUiItem(
  campaign: ResendableCampaign,
  campaignContentResponse: CampaignContentResponse
) : ShortcutUiItem(campaign, campaignContentResponse) {

  private val dateFormatter = DateFormatter()
  private val numberFormatter = NumberFormatter(Locale.getDefault())

  override fun subtitle(context: Context): SpannableStringBuilder {
    val date = dateFormatter.plainTextStringFromDate(
        context,
        campaign.sendTime,
        DateFormatter.DateFormatType.MEDIUM,
        ResendCampaignTimeFrame.fromSendTime(campaign.sendTime) == ResendCampaignTimeFrame.SAME_DAY,
        true
    )

    // The percent branch runs only when a report summary exists and its open rate is not exactly
    // 1.0. Otherwise the subtitle is shown without a percentage.
    return if (campaign.reportSummary?.openRate?.takeUnless { it == 1.0 } != null) {
      // The open percentage is truncated before it is subtracted. For example, an open rate of
      // 0.256 becomes 25, which gives "75%".
      val percent = "${100 - (campaign.reportSummary!!.openRate * 100).toInt()}%"
      boldedSubstring(
          context,
          context.getString(R.string.resend_nonopeners_subtitle, date, percent),
          percent
      )
    } else {
      SpannableStringBuilder(
          context.getString(R.string.resend_nonopeners_subtitle_report_detail, date)
      )
    }
  }

  fun estimate(context: Context): SpannableStringBuilder {
    // The recipient count is used when present, and emailsSent is used as the fallback.
    val totalRecipients = if (campaign.recipients?.recipientCount != null) {
      campaign.recipients!!.recipientCount
    } else {
      campaign.emailsSent
    }
    // This line requires a non-null report summary, because a null one throws here. For example,
    // 1000 recipients at a 0.333 open rate give 333 opens after truncation, which leaves 667
    // non-openers.
    val opens = (campaign.reportSummary!!.openRate * totalRecipients).toInt()
    // The count is formatted for the default locale, and that formatted text is the substring
    // passed to boldedSubstring.
    val nonOpeners = numberFormatter.number(totalRecipients - opens)

    return boldedSubstring(
        context,
        context.getString(R.string.resend_nonopeners_estimate, nonOpeners),
        nonOpeners
    )
  }

  fun getBodyText(context: Context): String {
    // The when has no else branch, so it covers all three time frames. Adding a frame to
    // ResendCampaignTimeFrame requires a new branch here.
    return when (ResendCampaignTimeFrame.fromSendTime(campaign.sendTime)) {
      ResendCampaignTimeFrame.SAME_DAY -> context.getString(R.string.resend_nonopeners_body_same_day)
      ResendCampaignTimeFrame.SAME_WEEK -> context.getString(R.string.resend_nonopeners_body_same_week)
      ResendCampaignTimeFrame.LATE -> context.getString(R.string.resend_nonopeners_body_late)
    }
  }
}
