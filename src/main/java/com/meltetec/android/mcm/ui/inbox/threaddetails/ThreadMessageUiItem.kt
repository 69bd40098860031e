/*
 * Turns a ThreadMessage into a ThreadItem. The content's presentation decides whether the body is
 * parsed as HTML or kept as plain text. The message direction selects the sender-name fallbacks,
 * the avatar owner and an adapter view type, and that view type is copied into every
 * AttachmentUiItem. For the time, sentAt is preferred and createdAt is the fallback.
 */
package com.meltetec.android.mcm.ui.inbox.threaddetails

import android.content.Context
import android.telephony.PhoneNumberUtils
import android.text.Html
import android.text.Spanned

import com.meltetec.android.mcm.api.value.inbox.MessageDirection
import com.meltetec.android.mcm.api.value.inbox.ThreadMessage
import com.meltetec.android.mcm.core.DateFormatter
import com.meltetec.android.mcm.core.DateFormatter.DateFormatType
import com.meltetec.android.mcm.ui.inbox.R

import java.util.Locale

import org.joda.time.DateTime

data class ThreadMessageUiItem(
    private val message: ThreadMessage
) : ThreadItem {

    override fun isHtml(): Boolean {
        return message.content.presentation ==
                ThreadMessage.Content.ContentPresentation.HTML
    }

    override fun fromName(context: Context): String {
        val fromName = message.fromName
        val fromEmailAddress = message.from
        val threadMessage = message

        // For outbound messages the order is fromName, then the login's name, then the from
        // address, then unknown contact. For example, a blank fromName with a login named "Sales"
        // returns "Sales".
        if (threadMessage.direction == MessageDirection.OUTBOUND) {
            val login = threadMessage.login?.name

            return when {
                !fromName.isNullOrBlank() ->
                    formattedFromName(fromName)

                !login.isNullOrBlank() ->
                    login

                !fromEmailAddress.isNullOrBlank() ->
                    formattedFromName(fromEmailAddress)

                else ->
                    context.getString(R.string.inbox_unknown_contact)
            }
        } else {
            val contactName = threadMessage.contact?.fullName
            // For inbound messages the contact's full name replaces the login as the second
            // choice. Only fromName and the from address go through phone formatting.
            return when {
                !fromName.isNullOrBlank() -> formattedFromName(fromName)
                !contactName.isNullOrBlank() -> contactName
                !fromEmailAddress.isNullOrBlank() -> formattedFromName(fromEmailAddress)
                else -> context.getString(R.string.inbox_unknown_contact)
            }
        }
    }

    // Phone numbers are formatted for the device locale, without a leading "+1 ".
    fun formattedFromName(name: String): String {
        // A string that is not a global phone number, such as an email address, is returned
        // unchanged.
        return if (PhoneNumberUtils.isGlobalPhoneNumber(name)) {
            val countryCode = Locale.getDefault().country
            val formattedNumber =
                PhoneNumberUtils.formatNumber(name, countryCode)
            // Every "+1 " is removed, not only a leading one. For example, "+1 555-123-4567"
            // becomes "555-123-4567".
            formattedNumber.replace("+1 ", "")
        } else name
    }

    override fun body(): CharSequence {
        return if (isHtml()) htmlMessageBody() else plainTextMessageBody()
    }

    fun htmlMessageBody(): Spanned {
        return Html.fromHtml(message.content.body, Html.FROM_HTML_MODE_COMPACT)
    }

    fun plainTextMessageBody(): String {
        return message.content.body
    }

    fun id(): String {
        return message.id
    }

    override fun avatarUrl(): String? {
        // INBOUND shows the contact's avatar and OUTBOUND shows the login's avatar, and any other
        // direction has none.
        return when (message.direction) {
            MessageDirection.INBOUND -> message.contact?.avatarUrl
            MessageDirection.OUTBOUND -> message.login?.avatarUrl
            else -> null
        }
    }

    /**
     * sentAt wins whenever it is present, matching the value that timestampString formats.
     */
    override fun timestamp(): DateTime? =
        message.sentAt ?: message.createdAt

    override fun timestampString(context: Context): String {
        // Only when both times are missing does the result become an empty string. A null result
        // from the formatter also ends as an empty string.
        if (message.sentAt == null && message.createdAt == null) return ""
        val timesOfMessage = message.sentAt ?: message.createdAt
        val dateFormatter = DateFormatter()
        return dateFormatter.plainTextStringFromDate(
            context,
            timesOfMessage,
            DateFormatType.MEDIUM,
            false,
            false
        ) ?: ""
    }

    // View types: 0 outbound, 1 inbound, -1 otherwise.
    fun adapterItemViewType(): Int {
        return when (message.direction) {
            MessageDirection.OUTBOUND -> 0
            MessageDirection.INBOUND -> 1
            else -> -1
        }
    }

    override fun attachments(): List<AttachmentUiItem> {
        val attachments = message.attachments
        // Both a null list and an empty list give an empty result.
        if (attachments.isNullOrEmpty()) return emptyList()
        return attachments.map { attachment ->
            AttachmentUiItem(
                attachment = attachment,
                viewType = adapterItemViewType()
            )
        }
    }
}
