/*
 * Base class for resend-shortcut cards that pairs a resendable campaign with its fetched content.
 * Subclasses supply the subtitle. Shared methods give the title, bold-and-colour part of a string,
 * and pick a preview. previewString first asks previewType, which comes from the outreach type,
 * whether plain text exists, and the block-refresh flag. It then returns real content, a default
 * string, a bundled asset URL, or the template id.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.resendcampaign

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.CampaignContentResponse
import com.meltetec.android.mcm.api.value.MobileTemplate
import com.meltetec.android.mcm.api.value.OutreachType
import com.meltetec.android.mcm.api.value.PreviewType
import com.meltetec.android.mcm.api.value.ResendableCampaign
import com.meltetec.android.uicomponents.R as UiComponentsR

abstract class ShortcutUiItem(
    val campaign: ResendableCampaign,
    private val campaignContentResponse: CampaignContentResponse
) {
    abstract fun subtitle(context: Context): SpannableStringBuilder

    fun title(): String? = campaign.settings?.title

    /**
     * Only the first occurrence of subString is styled, and subString must occur in fullString:
     * indexOf would otherwise give -1 and the span range would start before the text.
     */
    fun boldedSubstring(context: Context, fullString: String, subString: String): SpannableStringBuilder {
        val spannable = SpannableStringBuilder(fullString)
        val boldSpan = StyleSpan(Typeface.BOLD)
        val colorSpan =
            ForegroundColorSpan(ContextCompat.getColor(context, UiComponentsR.color.primary_text))
        val startIndex = fullString.indexOf(subString)
        spannable.setSpan(boldSpan, startIndex, startIndex + subString.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        spannable.setSpan(colorSpan, startIndex, startIndex + subString.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        return spannable
    }

    /**
     * Both previewType and previewString read plainText(), so the chosen type and the returned
     * text agree on the same content.
     */
    fun previewType(): PreviewType {
        return OutreachType.fromString(campaign.type).previewType(
            campaignContentResponse.plainText(),
            campaign.needsBlockRefresh
        )
    }

    fun previewString(context: Context): String? {
        return when (previewType()) {
            PreviewType.PLAIN_TEXT -> campaignContentResponse.plainText()
            // Archived HTML is preferred. Null, empty or whitespace-only archive HTML falls back
            // to html().
            PreviewType.REAL_HTML -> if (!campaignContentResponse.archiveHtml().isNullOrBlank()) {
                campaignContentResponse.archiveHtml()
            } else {
                campaignContentResponse.html()
            }

            PreviewType.FAKE_PLAIN_TEXT -> context.getString(R.string.default_plain_text_content)
            // Requires campaign.settings to be non-null. Templates without a mapped asset page
            // return null, so callers must handle a missing preview.
            PreviewType.FAKE_HTML -> when (MobileTemplate.mapToMobileTemplate(
                campaign.settings!!.templateId
            )) {
                MobileTemplate.BASIC -> "file:///android_asset/beyourself.html"
                MobileTemplate.ANNOUNCEMENT -> "file:///android_asset/makeanannouncement.html"
                MobileTemplate.EDUCATE -> "file:///android_asset/educate.html"
                MobileTemplate.PRODUCTS -> "file:///android_asset/sellproducts.html"
                MobileTemplate.STORY -> "file:///android_asset/tellastory.html"
                MobileTemplate.FOLLOW_UP -> "file:///android_asset/followup.html"
                else -> null
            }

            // Gives the template id as text. Like FAKE_HTML, it requires non-null settings.
            PreviewType.PREVIEW_URL -> "${campaign.settings!!.templateId}"
        }
    }
}
