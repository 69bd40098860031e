/*
 * Wraps a campaign's detail response, its content response and a logo, and turns them into display
 * strings and flags for the campaign detail screen. Most getters read nested settings or
 * recipients that may be missing, and the OrEmpty variants fall back to a localized placeholder
 * when the value is null or blank. Dates go through a DateFormatter and counts through a
 * NumberFormatter fixed to the default locale when this object is created. Preview choices combine
 * the outreach type, the plain text content, the block refresh flag and the mapped mobile
 * template.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign

import android.content.Context

import com.meltetec.android.mcm.api.value.CampaignContentResponse
import com.meltetec.android.mcm.api.value.Campaign_CampaignDetail
import com.meltetec.android.mcm.api.value.ContentType
import com.meltetec.android.mcm.api.value.Logo
import com.meltetec.android.mcm.api.value.MobileTemplate
import com.meltetec.android.mcm.api.value.OutreachStatus
import com.meltetec.android.mcm.api.value.OutreachType
import com.meltetec.android.mcm.api.value.PreviewType
import com.meltetec.android.mcm.core.DateFormatter
import com.meltetec.android.mcm.core.NumberFormatter
import com.meltetec.android.mcm.model.NeapolitanEntry

import java.util.Locale

class CampaignDetailUiItem(private val campaignDetailResponse: Campaign_CampaignDetail,
                           private var campaignContentResponse: CampaignContentResponse,
                           private val logo: Logo) {

    private val dateFormatter = DateFormatter()
    private val numberFormatter = NumberFormatter(Locale.getDefault())

    fun name(): String? = campaignDetailResponse.settings()?.title()

    fun nameOrEmpty(context: Context): String {
        val name = name()
        return if (name.isNullOrBlank()) {
            context.getString(R.string.campaign_detail_name_empty)
        } else {
            name
        }
    }

    fun listName(): String? = campaignDetailResponse.recipients()?.listName()

    /**
     * The count is read twice, once to pick the plural form and once to be formatted into the
     * text, so both use the same number.
     */
    fun recipientCountString(context: Context): String {
        return context.resources.getQuantityString(
                com.meltetec.android.mcm.R.plurals.recipients_count,
                recipientCount(),
                numberFormatter.number(recipientCount()))
    }

    /**
     * Count 3 or any count opened from an automation gives the list name and count text, where a
     * missing list name is passed as null; count 0 outside an automation gives the empty-audience
     * text.
     */
    fun listNameAndRecipientCount(context: Context, fromAutomation: Boolean): String {
        return if (recipientCount() != 0 || fromAutomation) {
            context.getString(
                    R.string.campaign_detail_recipients_list_and_count,
                    campaignDetailResponse.recipients()?.listName(),
                    recipientCountString(context))
        } else {
            context.getString(
                    R.string.campaign_detail_recipients_empty_audience)
        }
    }

    fun subject(): String? = campaignDetailResponse.settings()?.subjectLine()

    fun subjectOrEmpty(context: Context): String {
        val subject = subject()
        return if (subject.isNullOrBlank()) {
            context.getString(R.string.campaign_detail_subject_empty)
        } else {
            subject
        }
    }

    fun previewText(): String? = campaignDetailResponse.settings()?.previewText()

    /**
     * Blank preview text gets a different placeholder for drafts than for any other status.
     */
    fun previewTextOrEmpty(context: Context): String {
        val previewText = previewText()
        return if (previewText.isNullOrBlank()) {
            if (outreachStatus() == OutreachStatus.DRAFT) {
                context.getString(R.string.campaign_detail_preview_text_empty)
            } else {
                context.getString(R.string.campaign_detail_preview_text_empty_non_draft)
            }
        } else {
            previewText
        }
    }

    fun fromName(): String? = campaignDetailResponse.settings()?.fromName()

    fun fromNameOrEmpty(context: Context): String {
        val fromName = fromName()
        return if (fromName.isNullOrBlank()) {
            context.getString(R.string.campaign_detail_from_name_empty)
        } else {
            fromName
        }
    }

    fun fromAddress(): String? = campaignDetailResponse.settings()?.replyTo()

    /**
     * Reads fromAddress() twice, returning the second read when the first is neither null nor
     * blank.
     */
    fun fromAddressOrEmpty(context: Context): String? =
            if (fromAddress().isNullOrBlank()) {
                context.getString(R.string.campaign_detail_from_email_empty)
            } else {
                fromAddress()
            }

    fun createTime(context: Context): String {
        return context.getString(
                R.string.campaign_detail_create_date,
                dateFormatter.plainTextStringFromDate(
                        context,
                        campaignDetailResponse.createTime(),
                        DateFormatter.DateFormatType.MEDIUM,
                        false,
                        true))
    }

    /**
     * The formatted date is lowercased with the default locale before being placed in the
     * scheduled-send text.
     */
    fun scheduledSendTime(context: Context): String {
        return context.getString(
                R.string.campaign_detail_scheduled_send_date,
                dateFormatter.plainTextStringFromDate(
                        context,
                        campaignDetailResponse.sendTime(),
                        DateFormatter.DateFormatType.MEDIUM,
                        true,
                        true)?.lowercase(Locale.getDefault()))
    }

    fun outreachStatus(): OutreachStatus = OutreachStatus.fromString(campaignDetailResponse.status())
    fun status(): String = campaignDetailResponse.status()
    fun campaignId(): String = campaignDetailResponse.id()
    fun campaignWebId(): Int = campaignDetailResponse.webId()
    /**
     * When settings or its template id is missing, calling toString on the null yields the text
     * "null".
     */
    fun templateId(): String = campaignDetailResponse.settings()?.templateId().toString()
    /**
     * Falls back to an empty string when the recipients block is missing.
     */
    fun listId(): String = campaignDetailResponse.recipients()?.listId() ?: ""
    fun campaignDetailResponse(): Campaign_CampaignDetail = campaignDetailResponse
    fun campaignContentResponse(): CampaignContentResponse = campaignContentResponse
    fun isMultivariate(): Boolean = outreachType().isMultivariate
    fun type(): String = campaignDetailResponse().type()
    fun outreachType(): OutreachType = OutreachType.fromString(type())
    fun eepUrl(): String = campaignDetailResponse().archiveUrl() ?: ""
    /**
     * A template counts as non-featured only when it maps to NON_FEATURED; the outreach type then
     * picks the preview type from that flag, the plain text and the block refresh flag.
     */
    fun previewType(): PreviewType {
        val nonFeaturedTemplate =
                MobileTemplate.mapToMobileTemplate(
                        campaignDetailResponse.settings()?.templateId()) == MobileTemplate.NON_FEATURED

        return outreachType().previewType(
                campaignContentResponse.plainText(),
                campaignDetailResponse.needsBlockRefresh(),
                nonFeaturedTemplate)
    }
    fun realPlainTextPreview(): String? = campaignContentResponse.plainText()
    /**
     * Gives the same default plain text string for every campaign, independent of its content.
     */
    fun fakePlainTextPreview(context: Context): String =
            context.getString(com.meltetec.android.mcm.R.string.default_plain_text_content)
    /**
     * Prefers the archived HTML and falls back to the live HTML when the archive is null or blank.
     */
    fun realPreviewHtml(): String? {
        val archivedHtml = campaignContentResponse().archiveHtml()
        return if (archivedHtml.isNullOrBlank()) {
            campaignContentResponse().html()
        } else {
            campaignContentResponse().archiveHtml()
        }
    }

    /**
     * Maps the campaign's template to a bundled sample page; any template without one gives null.
     */
    fun fakePreviewHtmlPath(): String? {
        return when(MobileTemplate.mapToMobileTemplate(campaignDetailResponse().settings()?.templateId())) {
            MobileTemplate.BASIC -> "file:///android_asset/beyourself.html"
            MobileTemplate.FOLLOW_UP -> "file:///android_asset/followup.html"
            MobileTemplate.ANNOUNCEMENT -> "file:///android_asset/makeanannouncement.html"
            MobileTemplate.PRODUCTS -> "file:///android_asset/sellproducts.html"
            MobileTemplate.EDUCATE -> "file:///android_asset/educate.html"
            MobileTemplate.STORY -> "file:///android_asset/tellastory.html"
            else -> null
        }
    }

    /**
     * Missing recipients count as 0, which sends listNameAndRecipientCount to the empty-audience
     * text unless opened from an automation.
     */
    fun recipientCount(): Int = campaignDetailResponse.recipients()?.recipientCount() ?: 0
    fun logo(): Logo = logo
    fun shouldShowLogo(): Boolean = campaignDetailResponse.hasLogoMergeTag()
    fun logoUrl(): String? = logo.url
    fun needsBlockRefresh(): Boolean = campaignDetailResponse.needsBlockRefresh()
    fun contentType(): ContentType = campaignDetailResponse.contentType()
    fun neapolitanEntry(): NeapolitanEntry = campaignDetailResponse.neapolitanEntry()
}
