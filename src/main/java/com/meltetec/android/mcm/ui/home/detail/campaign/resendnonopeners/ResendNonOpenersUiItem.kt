/*
 * Presentation model that turns a resend-scoped campaign and its content into screen text.
 * subtitle and estimate derive the non-opener share and count from the report's open rate, and
 * boldedSubstring bolds that figure. previewType picks how to show the content, and previewString
 * returns matching plain text, a bundled asset URL, HTML or a template id. getBodyText picks its
 * copy by how long ago the campaign was sent.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.resendnonopeners

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import androidx.core.content.ContextCompat

import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.CampaignContentResponse
import com.meltetec.android.mcm.api.value.Campaign_ResendNonOpeners
import com.meltetec.android.mcm.api.value.MobileTemplate
import com.meltetec.android.mcm.api.value.OutreachType
import com.meltetec.android.mcm.api.value.PreviewType
import com.meltetec.android.mcm.core.DateFormatter
import com.meltetec.android.mcm.core.NumberFormatter
import com.meltetec.android.mcm.util.StringUtils
import com.meltetec.android.uicomponents.formatForUnicode

import java.util.Locale

class ResendNonOpenersUiItem(
    private val campaign: Campaign_ResendNonOpeners,
    private val campaignContentResponse: CampaignContentResponse
) {
    private val dateFormatter = DateFormatter()
    /**
     * Numbers are formatted for the default locale as it stands when this item is built.
     */
    private val numberFormatter = NumberFormatter(Locale.getDefault())

    fun title(): String? = campaign.settings()?.title()

    fun subtitle(context: Context): SpannableStringBuilder {

        val sendTimeString = dateFormatter.plainTextStringFromDate(
            context,
            campaign.sendTime(),
            DateFormatter.DateFormatType.MEDIUM,
            ResendNonOpenersTimeFrame.fromSendTime(campaign.sendTime()) == ResendNonOpenersTimeFrame.SAME_DAY,
            true
        )

        val openRate = campaign.reportSummary()?.openRate()

        // A missing rate, or a rate of exactly 1.0 (no non-openers), falls back to the detail
        // string with no percentage.
        if (openRate != null && openRate != 1.0) {
            // The opener share is truncated before subtracting, so the non-opener share rounds up:
            // open rate 0.734 gives 73, which shows as "27%".
            val percentage = "${100 - (openRate * 100).toInt()}%"
            return boldedSubstring(
                context,
                context.getString(R.string.resend_nonopeners_subtitle, sendTimeString, percentage)
                    .formatForUnicode(context),
                percentage
            )
        } else {
            return SpannableStringBuilder(
                context.getString(R.string.resend_nonopeners_subtitle_report_detail, sendTimeString)
            )
        }
    }

    fun estimate(context: Context): SpannableStringBuilder {
        // Falls back to emailsSent when recipients or its count is null.
        val recipientCount = if (campaign.recipients()?.recipientCount() != null) {
            campaign.recipients()!!.recipientCount()
        } else {
            campaign.emailsSent()
        }

        // reportSummary() is asserted non-null here, so a report must exist. Example: 200
        // recipients at open rate 0.734 gives 146.8 openers, truncated to 146, which leaves 54
        // non-openers.
        val nonOpeners =
            numberFormatter.number(recipientCount - (campaign.reportSummary()!!.openRate() * recipientCount).toInt())

        return boldedSubstring(context, context.getString(R.string.resend_nonopeners_estimate, nonOpeners), nonOpeners)
    }

    /**
     * Returns the full string with substring shown bold and in the primary text colour.
     */
    private fun boldedSubstring(context: Context, stringToInference: String, substring: String): SpannableStringBuilder {
        val spanBuilder = SpannableStringBuilder(stringToInference)
        val bss = StyleSpan(Typeface.BOLD)
        val fss = ForegroundColorSpan(
            ContextCompat.getColor(context, R.color.primary_text)
        )
        // Only the first occurrence of substring is styled.
        val substringIndex = stringToInference.indexOf(substring)
        // INCLUSIVE_INCLUSIVE makes text later inserted at either edge of the span take the same
        // styling.
        spanBuilder.setSpan(
            bss,
            substringIndex,
            substringIndex + substring.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        spanBuilder.setSpan(
            fss,
            substringIndex,
            substringIndex + substring.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        return spanBuilder
    }

    /**
     * The choice is delegated to OutreachType, given the content's plain text and the
     * needsBlockRefresh flag.
     */
    fun previewType(): PreviewType {
        return OutreachType.fromString(campaign.type()).previewType(
            campaignContentResponse.plainText(),
            campaign.needsBlockRefresh()
        )
    }

    fun previewString(context: Context) = when (previewType()) {
        PreviewType.PLAIN_TEXT -> campaignContentResponse.plainText()
        PreviewType.FAKE_PLAIN_TEXT -> context.getString(R.string.default_plain_text_content)
        // Maps the campaign's template to a bundled asset page; settings() is asserted non-null,
        // and any template outside these six yields null.
        PreviewType.FAKE_HTML ->
            when (MobileTemplate.mapToMobileTemplate(campaign.settings()!!.templateId())) {
                MobileTemplate.BASIC -> "file:///android_asset/beyourself.html"
                MobileTemplate.FOLLOW_UP -> "file:///android_asset/followup.html"
                MobileTemplate.ANNOUNCEMENT -> "file:///android_asset/makeanannouncement.html"
                MobileTemplate.PRODUCTS -> "file:///android_asset/sellproducts.html"
                MobileTemplate.EDUCATE -> "file:///android_asset/educate.html"
                MobileTemplate.STORY -> "file:///android_asset/tellastory.html"
                else -> null
            }
        // Uses the archived HTML when it is non-empty and otherwise the raw html.
        PreviewType.REAL_HTML -> if (StringUtils.isEmpty(campaignContentResponse.archiveHtml())) {
            campaignContentResponse.html()
        } else {
            campaignContentResponse.archiveHtml()
        }
        PreviewType.PREVIEW_URL -> {
            // Returns the template id as text rather than a URL.
            campaign.settings()!!.templateId().toString()
        }
    }

    /**
     * Uses the same time buckets as subtitle and reads the clock on every call, so the text can
     * change as time passes.
     */
    fun getBodyText(context: Context) = when (ResendNonOpenersTimeFrame.fromSendTime(campaign.sendTime())) {
        ResendNonOpenersTimeFrame.LATE -> context.getString(R.string.resend_nonopeners_body_late)
        ResendNonOpenersTimeFrame.SAME_WEEK -> context.getString(R.string.resend_nonopeners_body_same_week)
        ResendNonOpenersTimeFrame.SAME_DAY -> context.getString(R.string.resend_nonopeners_body_same_day)
    }
}
