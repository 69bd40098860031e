/*
 * Adapts one thread message for display: whether it is HTML, who sent it, its body, its avatar URL
 * and its formatted sent time.
 */
package com.meltetec.android.mcm.ui.inbox

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.Spanned
import com.meltetec.android.mcm.api.value.inbox.ThreadMessage
import com.meltetec.android.mcm.core.DateFormatter

data class ThreadMessageUiItem(val message: ThreadMessage) {
    fun isHtml() = message.content.presentation == ThreadMessage.Content.ContentPresentation.HTML

    fun fromName(context: Context): String {
        val fromName =
            if (message.fromName.isNullOrBlank()) {
                val contactName = message.contact?.fullName
                if (contactName.isNullOrBlank()) context.getString(R.string.inbox_unknown_contact) else contactName
            } else {
                // This is non-null here because the null-or-blank case took the branch above.
                message.fromName!!
            }
        return fromName
    }

    fun htmlMessageBody(): Spanned {
        // API 24 and up use compact HTML mode; older versions use the deprecated single-argument
        // overload.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(message.content.body, Html.FROM_HTML_MODE_COMPACT)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(message.content.body)
        }
    }

    fun plainTextMessageBody(): String {
        return message.content.body
    }

    fun avatarUrl() = message.contact?.avatarUrl

    fun sentTimestamp(context: Context): String {
        return DateFormatter().plainTextStringFromDate(
            context,
            message.sentAt,
            DateFormatter.DateFormatType.INBOX_MESSAGE_DATE,
            false,
            false
        )
    }
}
