/*
 * Wraps a ThreadComment as a ThreadItem. The body is the comment's HTML parsed in compact mode.
 * The sender name and avatar come from the comment's user, the time comes from createdAt, and the
 * attachment list is always empty.
 */
package com.meltetec.android.mcm.ui.inbox.threaddetails

import android.content.Context
import android.text.Html

import com.meltetec.android.mcm.api.value.inbox.ThreadComment
import com.meltetec.android.mcm.core.DateFormatter
import com.meltetec.android.mcm.core.DateFormatter.DateFormatType
import com.meltetec.android.mcm.ui.inbox.R

data class ThreadCommentUiItem(
    private val comment: ThreadComment
) : ThreadItem {

    override fun isHtml(): Boolean = true

    override fun fromName(context: Context): String {
        val senderName = comment.user?.name
        val senderEmail = comment.user?.email
        return when {
            !senderName.isNullOrBlank() -> senderName
            !senderEmail.isNullOrBlank() -> senderEmail
            else -> context.getString(R.string.inbox_unknown_user)
        }
    }

    override fun body(): CharSequence {
        return Html.fromHtml(comment.body, Html.FROM_HTML_MODE_COMPACT)
    }

    fun id(): String {
        return comment.id
    }

    override fun avatarUrl(): String? {
        // This is null when the comment has no user.
        return comment.user?.avatarUrl
    }

    override fun timestampString(context: Context): String {
        // A null createdAt yields an empty string, and a null result from the formatter is also
        // turned into an empty string.
        comment.createdAt ?: return ""
        val dateFormatter = DateFormatter()
        return dateFormatter
            .plainTextStringFromDate(
                context,
                comment.createdAt,
                DateFormatType.MEDIUM,
                false,
                false
            ) ?: ""
    }

    override fun timestamp() = comment.createdAt

    override fun attachments(): List<AttachmentUiItem> {
        return emptyList()
    }
}
