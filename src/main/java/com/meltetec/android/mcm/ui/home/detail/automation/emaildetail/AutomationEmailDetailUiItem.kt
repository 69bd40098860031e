/*
 * Turns an automation email API response, plus optional store details and logo, into the text and
 * flags the detail screen shows. Text getters fall back to string resources when fields are null
 * or blank. Permission checks combine a Role's abilities with the outreach status, which is parsed
 * from the response again on each call. The preview URL uses the server value or a bundled asset
 * page chosen by automation type.
 */
package com.meltetec.android.mcm.ui.home.detail.automation.emaildetail

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.api.value.AutomationEmail_AutomationEmailDetail as AutomationEmailResponse
import com.meltetec.android.mcm.api.value.AutomationEmail_AutomationEmailDetail.Type
import com.meltetec.android.mcm.api.value.AutomationEmail_AutomationEmailDetail.Type.ABANDONED_CART
import com.meltetec.android.mcm.api.value.AutomationEmail_AutomationEmailDetail.Type.NONE
import com.meltetec.android.mcm.api.value.AutomationEmail_AutomationEmailDetail.Type.ONE_CLICK_WELCOME
import com.meltetec.android.mcm.api.value.AutomationEmail_AutomationEmailDetail.Type.PRODUCT_RETARGETING
import com.meltetec.android.mcm.api.value.Logo
import com.meltetec.android.mcm.api.value.OutreachStatus
import com.meltetec.android.mcm.api.value.OutreachStatus.PAUSED
import com.meltetec.android.mcm.api.value.OutreachStatus.SENDING
import com.meltetec.android.mcm.api.value.Role
import com.meltetec.android.mcm.api.value.StoreDetailResponse
import com.meltetec.android.mcm.core.DateFormatter
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.ui.home.detail.automation.R

class AutomationEmailDetailUiItem(
    val emailResponse: AutomationEmailResponse,
    val storeResponse: StoreDetailResponse?,
    private val logo: Logo?,
    val previewUrl: String?,
    val isEcommAutomation: Boolean,
    val flagManager: FlagManager
) {

    private val dateFormatter = DateFormatter()

    // Serialized name of the content type, falling back to the enum constant name
    fun contentType(): String? = emailResponse.contentType()?.let { contentType ->
        contentType.declaringJavaClass.getField(contentType.name).getAnnotation(SerializedName::class.java)?.value
            ?: contentType.name
    }

    fun id(): String = emailResponse.id()

    /**
     * A null settings object or null title ends the safe-call chain, so the Elvis operator
     * supplies the untitled text.
     */
    fun name(context: Context): String =
        emailResponse.settings()?.title()?.takeUnless { it.isNullOrBlank() }
            ?: context.getString(R.string.automation_email_detail_untitled)

    /**
     * If settings is null the chain yields null, which isNullOrBlank counts as blank, so the
     * placeholder is returned.
     */
    fun subject(context: Context): String =
        emailResponse.settings()?.subjectLine().takeUnless { it.isNullOrBlank() }
            ?: context.getString(R.string.automation_email_detail_metadata_empty)

    fun fromName(context: Context): String =
        emailResponse.settings()?.fromName().takeUnless { it.isNullOrBlank() }
            ?: context.getString(R.string.automation_email_detail_metadata_empty)

    /**
     * The shown address is the reply-to field of the settings.
     */
    fun fromAddress(context: Context): String =
        emailResponse.settings()?.replyTo().takeUnless { it.isNullOrBlank() }
            ?: context.getString(R.string.automation_email_detail_metadata_empty)

    fun outreachStatus(): OutreachStatus = OutreachStatus.fromString(emailResponse.status())

    fun status(): String = emailResponse.status()

    fun previewButtonState(): AutomationEmailResponse.NeapolitanEntry =
        emailResponse.neapolitanEntry()

    fun createTime(context: Context): String =
        context.getString(
            R.string.automation_email_detail_create_date,
            dateFormatter.plainTextStringFromDate(
                context,
                emailResponse.createTime(),
                DateFormatter.DateFormatType.MEDIUM,
                false,
                true
            )
        )

    /**
     * Pausing needs the SENDING status. Resuming, below, needs the PAUSED status.
     */
    fun canPause(role: Role): Boolean = role.canPauseCampaign() && outreachStatus() == SENDING

    fun canResume(role: Role): Boolean = role.canResumeCampaign() && outreachStatus() == PAUSED

    /**
     * Editing is allowed only in DRAFT or PAUSED, both here and in canEditLogo.
     */
    fun canEditMetadata(role: Role): Boolean =
        role.canEditMetadata() && (outreachStatus() == OutreachStatus.DRAFT
                || outreachStatus() == PAUSED)

    fun canEditLogo(role: Role): Boolean {
        return role.canViewLogoManager() &&
                (outreachStatus() == OutreachStatus.DRAFT
                        || outreachStatus() == PAUSED)
    }

    /**
     * Throws if the response has no delay.
     */
    fun triggerDescription(): String = emailResponse.delay()!!.triggerDescription()

    fun delay(): AutomationEmailResponse.Delay = emailResponse.delay()

    /**
     * E-commerce automations also need a loaded store. For example, with isEcommAutomation true
     * and storeResponse null, the result is false for any role or status. Other automations skip
     * the store check.
     */
    fun canSend(role: Role): Boolean = (isEcommAutomation && (storeResponse != null) || !isEcommAutomation)
        && role.canSendCampaign()
        && outreachStatus() == OutreachStatus.DRAFT

    /**
     * The server URL is used only if it is non-empty and no block refresh is pending. Otherwise a
     * local asset page is picked by type, and NONE yields an empty string.
     */
    fun previewUrl(type: Type) =
        if (!previewUrl.isNullOrEmpty() && !emailResponse.needsBlockRefresh()) {
            previewUrl
        } else {
            when (type) {
                ABANDONED_CART -> "file:///android_asset/abandoncartpreview.html"
                PRODUCT_RETARGETING -> "file:///android_asset/abandoned_browse.html"
                ONE_CLICK_WELCOME -> "file:///android_asset/automated_welcome_preview.html"
                NONE -> ""
            }
        }

    fun needsBlockRefresh(): Boolean {
        return emailResponse.needsBlockRefresh()
    }

    /**
     * Welcome emails describe their audience as recipients, and every other type as the store.
     * audienceValue follows the same split.
     */
    fun audienceLabel(context: Context, type: Type): String =
        when (type) {
            ONE_CLICK_WELCOME -> context.getString(R.string.automation_email_detail_recipients)
            else -> context.getString(R.string.automation_email_detail_store)
        }

    fun audienceValue(context: Context, type: Type): String =
        when (type) {
            ONE_CLICK_WELCOME -> listName(context)
            else -> storeName(context)
        }

    /**
     * Any type except NONE qualifies, and the status must be DRAFT or PAUSED.
     */
    fun canEditDelay(type: Type): Boolean {
        val isCorrectType = when (type) {
            ABANDONED_CART,
            PRODUCT_RETARGETING,
            ONE_CLICK_WELCOME -> true
            NONE -> false
        }

        val isCorrectStatus = outreachStatus() == OutreachStatus.DRAFT
                || outreachStatus() == PAUSED

        return isCorrectType && isCorrectStatus
    }

    fun shouldShowLogo(): Boolean = emailResponse.hasLogoMergeTag()

    fun logoUrl(): String? = logo?.url

    /**
     * Falls back to the deleted-audience text when there are no recipients or no list name.
     */
    private fun listName(context: Context): String =
        (emailResponse.recipients()?.listName())
            ?: context.getString(R.string.automation_email_detail_audience_deleted)

    /**
     * Falls back to the deleted-store text when the store response or its name is null.
     */
    private fun storeName(context: Context): String =
        storeResponse?.name() ?: context.getString(R.string.automation_email_detail_store_deleted)

}
