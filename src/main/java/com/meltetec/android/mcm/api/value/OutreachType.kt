/*
 * Maps the campaign type strings the API sends to enum constants, each carrying a string resource
 * used as its display label. Reading and writing both go through the cached enum adapter from
 * TypeAdapterCache. fromString and fromOutreach turn a string into a constant, and value and
 * serializedNameForJava turn a constant back into its annotated spelling. UNKNOWN is the constant
 * toUnknownType hands out for the PossiblyUnknownEnum contract. Grouping properties classify
 * related constants, and previewType picks how a preview is rendered from the type and the
 * caller's flags.
 */
package com.meltetec.android.mcm.api.value

import androidx.annotation.StringRes
import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.core.network.EnumTypeAdapterFactory
import com.meltetec.android.mcm.core.network.PossiblyUnknownEnum
import com.meltetec.android.mcm.core.network.TypeAdapterCache
import com.meltetec.android.mcm.ui.home.master.campaigns.Outreach
import com.meltetec.android.mcm.util.StringUtils

enum class OutreachType(
    @StringRes private val stringResId: Int
) : PossiblyUnknownEnum<OutreachType> {
    @SerializedName("regular")
    REGULAR(R.string.type_regular),

    @SerializedName("plaintext")
    PLAIN_TEXT(R.string.type_plain_text),

    @SerializedName("absplit")
    AB_SPLIT(R.string.type_split),

    @SerializedName("rss")
    RSS(R.string.type_rss),

    @SerializedName("variate")
    VARIATE(R.string.type_variate),

    @SerializedName("variate-child")
    VARIATE_CHILD(R.string.type_variate_child),

    @SerializedName("automation")
    AUTOMATION(R.string.type_automation),

    @SerializedName("automation-email")
    AUTOMATION_EMAIL(R.string.type_automation_email),

    @SerializedName("transactional")
    TRANSACTIONAL(R.string.type_transactional),

    @SerializedName("tx")
    TX(R.string.type_tx),

    @SerializedName("autoresponder")
    AUTORESPONDER(R.string.type_autoresponder),

    /**
     * Second API spelling for autoresponders; it reuses the same label, so both constants show
     * identical text.
     */
    @SerializedName("auto")
    AUTO(R.string.type_autoresponder),

    @SerializedName("reconfirm")
    RECONFIRMATION(R.string.type_reconfirmation),

    /**
     * FACEBOOK and GOOGLE share one generic ad label and are the only two constants isAd accepts.
     */
    @SerializedName("facebook")
    FACEBOOK(R.string.type_generic_ad),

    @SerializedName("google")
    GOOGLE(R.string.type_generic_ad),

    @SerializedName("page")
    LANDING_PAGE(R.string.type_page),

    @SerializedName("postcard")
    POSTCARD(R.string.type_postcard),

    @SerializedName("postcardAbandonedCart")
    POSTCARD_ABANDONED_CART(R.string.type_abandoned_cart_postcard),

    @SerializedName("postcardRecurringBulk")
    POSTCARD_RECURRING_BULK(R.string.type_recurring_postcard),

    @SerializedName("social_post")
    SOCIAL_POST(R.string.type_social_post),

    @SerializedName("survey")
    SURVEY(R.string.type_survey),

    @SerializedName("website")
    WEBSITE(R.string.type_website),

    @SerializedName("sms")
    SMS(R.string.type_sms),

    @SerializedName("customer_journey")
    CUSTOMER_JOURNEY(R.string.type_customer_journey),

    @SerializedName("campaign_manager_email")
    CAMPAIGN_MANAGER_EMAIL(R.string.type_campaign_manager_email),

    /**
     * Has no serialized name of its own; it is the constant toUnknownType returns.
     */
    UNKNOWN(R.string.unknown);

    override fun toUnknownType(): OutreachType = UNKNOWN

    val isMultivariate
        get() = this == VARIATE || this == AB_SPLIT || this == VARIATE_CHILD

    val isAd
        get() = this == FACEBOOK || this == GOOGLE

    @StringRes
    fun stringResId(): Int = stringResId

    val isPostcard: Boolean
        get() = this == POSTCARD || this == POSTCARD_ABANDONED_CART
                || this == POSTCARD_RECURRING_BULK

    /** The serialized name, as the API spells the type. */
    fun value(): String = serializedNameForJava()

    /**
     * Asks the adapter for the declaring enum class for this constant's string, so AB_SPLIT yields
     * "absplit" as annotated.
     */
    fun serializedNameForJava() = TypeAdapterCache.enumTypeAdapter(declaringJavaClass).serializedNameString(this)
    companion object {
        fun fromString(type: String): OutreachType {
            return TypeAdapterCache.enumTypeAdapter(OutreachType::class.java).readString(type)
        }
        fun fromOutreach(outreach : Outreach) : OutreachType {
            return fromString(outreach.type())
        }
    }

    @JvmOverloads
    fun previewType(mobilePreviewToggleValue: String?,
                    isArchive: Boolean, isMobilePreview : Boolean = false): PreviewType {
        // Branch order matters: PLAIN_TEXT is tested first, so it never reaches the archive
        // branches. An archive with isMobilePreview left at false gives FAKE_HTML, an archive in
        // mobile preview gives PREVIEW_URL, and anything else gives REAL_HTML.
        return when {
            // An empty toggle value selects the fake plain-text preview.
            this == PLAIN_TEXT -> if (StringUtils.isEmpty(mobilePreviewToggleValue))
                PreviewType.FAKE_PLAIN_TEXT
            else PreviewType.PLAIN_TEXT
            isArchive && !isMobilePreview -> PreviewType.FAKE_HTML
            isArchive -> PreviewType.PREVIEW_URL
            else -> PreviewType.REAL_HTML
        }
    }
}
