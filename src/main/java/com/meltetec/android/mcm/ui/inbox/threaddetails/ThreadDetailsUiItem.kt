/*
 * Derives header and composer values for one InboxThread, together with a flag that says whether
 * the account may send. The contact name and subject fall back to localized strings when the data
 * is blank. The thread's clearance code is matched against CanSendClearance codes to choose a body
 * string, and for some codes a title or an action. sourceUiItem wraps the thread's source in the
 * type that SourceViewHolder binds.
 */
package com.meltetec.android.mcm.ui.inbox.threaddetails

import android.content.Context

import androidx.annotation.StringRes

import com.meltetec.android.mcm.api.value.inbox.CanSendClearance
import com.meltetec.android.mcm.api.value.inbox.InboxThread
import com.meltetec.android.mcm.api.value.inbox.ThreadMedium
import com.meltetec.android.mcm.ui.inbox.R

data class ThreadDetailsUiItem(
    val thread: InboxThread,
    private val canAccountSend: Boolean
) {
    /**
     * Checks sources in order: a non-blank full name, then the formatted phone number, but only
     * for SMS threads with a non-blank smsPhone, then a non-blank email. If none match, it returns
     * null. The phone branch reads the number through a safe call, so it can also yield null.
     */
    fun contactName(): String? {
        return if (!thread.contact?.fullName.isNullOrBlank()) {
            // The non-null assertions here and in the email branch rest on the isNullOrBlank check
            // in the same condition.
            thread.contact!!.fullName!!
        } else if (thread.medium == ThreadMedium.SMS && !thread.contact?.smsPhone.isNullOrBlank()) {
            thread.contact?.formattedPhoneNumber
        } else if (!thread.contact?.email.isNullOrBlank()) {
            thread.contact!!.email!!
        } else {
            null
        }
    }

    fun contactName(context: Context): String {
        // A null from the lookup above is replaced by the unknown-contact string.
        return contactName() ?: context.getString(R.string.inbox_unknown_contact)
    }

    fun subject(context: Context): String {
        return if (!thread.subject.isNullOrBlank()) {
            thread.subject!!
        } else {
            context.getString(R.string.inbox_no_subject)
        }
    }

    fun consentsToOneToOneMsg(): Boolean {
        // A thread with no contact, or with a null consent flag, is treated as consenting.
        return thread.contact?.consentsToOneOnOneMessaging ?: true
    }

    fun canSendClearance(): Boolean {
        return thread.threadClearance.canSendClearance
    }

    fun clearanceCode(): Int {
        return thread.threadClearance.code
    }

    @StringRes
    fun clearanceBody(): Int? {
        // Any code outside the nine listed here maps to null, meaning there is no body text.
        return when (clearanceCode()) {
            CanSendClearance.USER_CAN_SEND.code -> com.meltetec.android.mcm.R.string.clearance_msg_user_can_send
            CanSendClearance.GET_CREATED_AT.code -> com.meltetec.android.mcm.R.string.clearance_msg_get_created_at
            CanSendClearance.CONTACT_CONSENTS_TO_EMAIL.code -> com.meltetec.android.mcm.R.string.clearance_msg_contact_consents_to_email
            CanSendClearance.HAS_EMAILS_LEFT.code -> com.meltetec.android.mcm.R.string.clearance_msg_has_emails_left
            CanSendClearance.HAS_ACCESS_TO_THREAD.code -> com.meltetec.android.mcm.R.string.clearance_msg_has_access_to_thread
            CanSendClearance.LOGIN_HAS_ROLE.code -> com.meltetec.android.mcm.R.string.clearance_msg_login_has_role
            CanSendClearance.CONTACT_CONSENTS_TO_SMS.code -> com.meltetec.android.mcm.R.string.clearance_msg_contact_consents_to_sms
            CanSendClearance.PERMITTED_TO_SEND_OUTBOUND.code -> com.meltetec.android.mcm.R.string.clearance_msg_permitted_to_send_outbound
            CanSendClearance.OUT_OF_COOKIES.code -> com.meltetec.android.mcm.R.string.clearance_msg_out_of_cookies
            else -> null
        }
    }

    @StringRes
    fun clearanceTitle(): Int? {
        // Only the SMS-consent code has a title, and every other code gives null.
        return when (clearanceCode()) {
            CanSendClearance.CONTACT_CONSENTS_TO_SMS.code -> com.meltetec.android.mcm.R.string.clearance_title_contact_consents_to_sms
            else -> null
        }
    }

    fun clearanceAction(): Pair<Int, String>? {
        return when (clearanceCode()) {
            // Only the out-of-cookies code has an action, which pairs a label string resource with
            // a fixed web address.
            CanSendClearance.OUT_OF_COOKIES.code -> com.meltetec.android.mcm.R.string.clearance_action_view_help to "https://support.example/help/about-sms-marketing-credits/"
            else -> null
        }
    }

    fun canAccountSendMessages(): Boolean {
        return canAccountSend
    }

    fun sourceUiItem(): ThreadSourceUiItem? {
        // A thread without a source gives null. Otherwise the source is paired with the thread's
        // createdAt, not a time of its own.
        val sourceTuple = thread.source ?: return null
        return ThreadSourceUiItem(
            source = sourceTuple,
            createdAt = thread.createdAt
        )
    }
}
