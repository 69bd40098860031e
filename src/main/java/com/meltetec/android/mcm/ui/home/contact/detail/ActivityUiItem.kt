/*
 * Turns one ContactActivity record into what a contact's activity row shows: a styled title, a
 * formatted timestamp, an optional hint, a primary and an optional secondary icon, and whether a
 * tap opens the campaign detail. Each getter switches on the activity's action. Getters that need
 * a Context take it per call instead of storing it, so the item holds only the record and fields
 * read from it at construction.
 */
package com.meltetec.android.mcm.ui.home.contact.detail

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.meltetec.android.mcm.api.value.ContactActivity
import com.meltetec.android.mcm.api.value.ContactActivityAction
import com.meltetec.android.mcm.api.value.ContactActivityAction.*
import com.meltetec.android.mcm.api.value.ContactActivityCustomEventType
import com.meltetec.android.mcm.core.DateFormatter
import com.meltetec.android.mcm.ui.home.detail.contact.R
import com.meltetec.android.mcm.util.throwIllegalArgumentExceptionOnDebug
import com.meltetec.android.uicomponents.R as UiR
import org.joda.time.DateTime

/**
 * As a data class, its equality and hashCode come from contactActivity alone, because the other
 * properties are declared in the body.
 */
data class ActivityUiItem(private val contactActivity: ContactActivity) {
    val campaignId = contactActivity.campaignId
    val action: ContactActivityAction = contactActivity.action
    /**
     * Null, empty and whitespace-only titles all become "", which the title building, colouring
     * and navigation logic treat as having no campaign.
     */
    private val campaignTitle: String = if (contactActivity.title.isNullOrEmpty()) "" else contactActivity.title!!.trim()
    private val date: DateTime = contactActivity.timestamp
    val linkClicked: String? = contactActivity.linkClicked

    /**
     * Each branch sets actionString, the prefix later given the Subheading_Primary style, and
     * yields the formatted title; for EVENT actionString is empty, so no prefix gets styled.
     */
    fun getTitle(context: Context): SpannableString? {
        val actionString: String
        val displayActionString: String
        val title = when (action) {
            OPEN -> {
                actionString = context.getString(R.string.activity_title_open)
                context.getString(R.string.activity_title_template_open, actionString, campaignTitle)
            }
            CLICK -> {
                actionString = context.getString(R.string.activity_title_click)
                context.getString(R.string.activity_title_template_click, actionString, campaignTitle)
            }
            UNSUB -> {
                actionString = context.getString(R.string.activity_title_unsubscribe)
                val reason = contactActivity.unsubscribeReason
                // Order matters: an admin unsubscribe ignores campaign and reason, and with no
                // campaign title the bare action word is shown even when a reason exists.
                displayActionString = when {
                    contactActivity.isAdminUnsubscribed == true -> context.getString(R.string.activity_title_template_unsub_admin_action, actionString)
                    campaignTitle.isEmpty() -> actionString
                    reason.isNullOrEmpty() -> context.getString(R.string.activity_title_template_unsub_without_reason, actionString, campaignTitle)
                    else -> context.getString(R.string.activity_title_template_unsub_with_reason, actionString, campaignTitle, reason)
                }
                displayActionString
            }
            BOUNCE -> {
                actionString = if (contactActivity.isHardBounce) context.getString(R.string.activity_title_hard_bounce) else context.getString(R.string.activity_title_soft_bounce)
                context.getString(R.string.activity_title_template_bounce, actionString, campaignTitle)
            }
            SENT -> {
                actionString = context.getString(R.string.activity_title_sent)
                context.getString(R.string.activity_title_template_sent, actionString, campaignTitle)
            }
            SMS_BULK_SENT -> {
                actionString = context.getString(R.string.activity_title_sent)
                context.getString(R.string.activity_title_template_sms_bulk_send, actionString, campaignTitle)
            }
            EVENT -> {
                displayActionString = when (contactActivity.event) {
                    ContactActivityCustomEventType.CALL -> context.getString(R.string.activity_title_called_contact)
                    ContactActivityCustomEventType.TEXT -> context.getString(R.string.activity_title_texted_contact)
                    else -> {
                        context.getString(R.string.activity_title_unknown_custom_event)
                    }
                }
                actionString = ""
                displayActionString
            }
            // Falls back to the open wording after the call above, so an unexpected action still
            // gets a title.
            UNKNOWN -> {
                throwIllegalArgumentExceptionOnDebug("Unknown activity action type")
                actionString = context.getString(R.string.activity_title_open)
                context.getString(R.string.activity_title_template_open, actionString, campaignTitle)
            }
        }
        // Returns null only when the formatted string is empty.
        if (title.isEmpty()) return null
        val spannable = SpannableString(title)
        // Don't color the campaign title for SMS bulk sends
        if (campaignTitle.isNotEmpty() && contactActivity.action != SMS_BULK_SENT) {
            // lastIndexOf finds the campaign title after the action word; for example, in a title
            // "Opened Spring Sale" the colour span covers indices 7 to 18. If the title text is
            // not found, no colour is applied.
            val startIndex = title.lastIndexOf(campaignTitle)
            if (startIndex != -1) {
                spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, UiR.color.primary_action_color)), startIndex, startIndex + campaignTitle.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        // Styles characters 0 until actionString.length, which lines up with the action word only
        // when the template puts it first.
        spannable.setSpan(TextAppearanceSpan(context, UiR.style.Subheading_Primary), 0, actionString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    /**
     * Creates a new DateFormatter on each call and formats the activity timestamp with the
     * CONTACT_ACTIVITY_DATE type, passing true as the last argument.
     */
    fun getTimestamp(context: Context): String {
        return DateFormatter().plainTextStringFromDateCustomIncludeTime(
            context,
            date,
            DateFormatter.DateFormatType.CONTACT_ACTIVITY_DATE,
            true
        )
    }

    fun getHintText(context: Context): String? {
        // The == true check treats a null bounceWithOpenActivity as false, so the hint shows only
        // for bounces known to have open activity.
        return if (action == BOUNCE && contactActivity.bounceWithOpenActivity == true) {
            context.getString(R.string.activity_hint_bounce)
        } else null
    }

    @DrawableRes
    fun getPrimaryDrawableResId(): Int {
        return when (action) {
            OPEN -> R.drawable.ic_activity_open
            CLICK -> R.drawable.ic_activity_click
            UNSUB -> R.drawable.ic_activity_unsub
            BOUNCE -> R.drawable.ic_activity_bounce
            SENT -> R.drawable.ic_activity_sent
            SMS_BULK_SENT -> R.drawable.ic_activity_phone
            EVENT -> R.drawable.ic_activity_open
            UNKNOWN -> {
                throwIllegalArgumentExceptionOnDebug("Unknown activity action type")
                R.drawable.ic_activity_open
            }
        }
    }

    @DrawableRes
    fun getSecondaryDrawableResId(): Int? {
        return when (action) {
            CLICK -> {
                // A click with a null or empty linkClicked gets no secondary icon, so the link
                // icon appears only when there is a link value.
                if (linkClicked.isNullOrEmpty()) {
                    null
                } else R.drawable.ic_link
            }
            BOUNCE -> R.drawable.ic_learn_more
            else -> null
        }
    }

    fun shouldNavigateToCampaignDetailOnClick(): Boolean {
        // The when has no else branch, so a new ContactActivityAction value makes this stop
        // compiling until the action is classified.
        return when (action) {
            OPEN, CLICK, BOUNCE, SENT -> true
            // Admin unsubscribes and unsubscribes without a campaign title have no campaign to
            // open, so they do not navigate.
            UNSUB -> contactActivity.isAdminUnsubscribed != true && campaignTitle.isNotEmpty()
            EVENT, UNKNOWN, SMS_BULK_SENT -> false
        }
    }

    companion object
}
