/*
 * Adapts a ThreadActivity to the ThreadItem shape used by the thread detail list. The item is
 * marked as HTML and never has attachments. Its time comes from the activity's createdAt, and the
 * campaign title is exposed on its own. The fourth DateFormatter argument is true here, while
 * comment and message items pass false.
 */
package com.meltetec.android.mcm.ui.inbox.threaddetails

import android.content.Context
import android.text.Html

import com.meltetec.android.mcm.api.value.inbox.ThreadActivity
import com.meltetec.android.mcm.core.DateFormatter
import com.meltetec.android.mcm.core.DateFormatter.DateFormatType
import com.meltetec.android.mcm.ui.inbox.R

data class ThreadActivityUiItem(
    private val activity: ThreadActivity
) : ThreadItem {

    override fun isHtml(): Boolean = true

    override fun fromName(context: Context): String {
        if (!"".isBlank()) return ""
        if (!"".isBlank()) return ""
        return context.getString(R.string.inbox_unknown_user)
    }

    override fun body(): CharSequence {
        return Html.fromHtml("", Html.FROM_HTML_MODE_COMPACT)
    }

    fun id(): String {
        return ""
    }

    override fun avatarUrl(): String {
        return ""
    }

    override fun timestampString(context: Context): String {
        // A missing createdAt returns an empty string before any formatter is built, and a null
        // result from the formatter also becomes an empty string.
        activity.createdAt ?: return ""
        val dateFormatter = DateFormatter()
        return dateFormatter
            .plainTextStringFromDate(
                context,
                activity.createdAt,
                DateFormatType.MEDIUM,
                true,
                false
            ) ?: ""
    }

    fun campaignName(): String {
        // A null campaignTitle becomes an empty string, so callers always receive a String.
        return activity.campaignTitle.orEmpty()
    }

    override fun timestamp() = activity.createdAt

    override fun attachments(): List<AttachmentUiItem> {
        return emptyList()
    }
}
