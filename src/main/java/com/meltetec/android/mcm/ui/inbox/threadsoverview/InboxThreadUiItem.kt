/*
 * Wraps an inbox thread with a selection flag and derives the row's text and text styles from it.
 * A thread counts as unread only when its status is NEW, and that flag switches each style getter
 * between two variants. The name, subject, timestamp and preview each fall back through
 * alternatives, ending in a placeholder string or an empty one. The metadata method joins the
 * medium, the source type and, optionally, the status into one formatted label.
 */
package com.meltetec.android.mcm.ui.inbox.threadsoverview

import android.content.Context
import androidx.annotation.StyleRes
import com.meltetec.android.mcm.api.value.inbox.ThreadMedium
import com.meltetec.android.mcm.api.value.inbox.InboxThread
import com.meltetec.android.mcm.api.value.inbox.ThreadSourceType
import com.meltetec.android.mcm.api.value.inbox.ThreadStatus
import com.meltetec.android.mcm.core.DateFormatter
import com.meltetec.android.mcm.ui.inbox.R
import com.meltetec.android.uicomponents.R.style

data class InboxThreadUiItem(
  val thread: InboxThread,
  var isSelected: Boolean = false,
) {
  val isUnread: Boolean
    get() = thread.status == ThreadStatus.NEW

  val isSurveyResponse: Boolean
    get() = thread.source?.sourceType == ThreadSourceType.SURVEY

  fun avatarUrl(): String? = thread.contact?.avatarUrl

  @StyleRes
  fun getTimestampStyle(): Int {
    return if (isUnread) {
      style.Legal1_Action
    } else {
      style.Legal2_Primary
    }
  }

  @StyleRes
  fun getNameStyle(): Int {
    return if (isUnread) {
      style.Subheading_Primary
    } else {
      style.Body_Primary
    }
  }

  @StyleRes
  fun getSubjectStyle(): Int {
    return if (isUnread) {
      style.Caption1_Primary
    } else {
      style.Caption2_Primary
    }
  }

  @StyleRes
  fun getMessagePreviewStyle(): Int {
    return if (isUnread) {
      style.Caption1_Secondary
    } else {
      style.Caption2_Secondary
    }
  }

  fun contact() = thread.contact

  /**
   * Fallback order: a non-blank full name, then the formatted phone number for SMS threads with a
   * non-blank smsPhone, then a non-blank email, then the unknown-contact string. An SMS thread
   * whose contact has neither a name nor an smsPhone falls through to the email check.
   */
  fun name(context: Context): String {
    return when {
      !contact()?.fullName.isNullOrBlank() -> contact()?.fullName!!
      thread.medium == ThreadMedium.SMS && !contact()?.smsPhone.isNullOrBlank() -> {
        contact()?.formattedPhoneNumber.toString()
      }
      !contact()?.email.isNullOrBlank() -> contact()?.email!!
      else -> context.getString(R.string.inbox_unknown_contact)
    }
  }

  fun subject(context: Context): String {
    return if (!thread.subject.isNullOrBlank()) {
      thread.subject!!
    } else {
      context.getString(R.string.inbox_no_subject)
    }
  }

  /**
   * Prefers the latest message's send time over the thread's creation time, and returns an empty
   * string when neither is set.
   */
  fun timestamp(context: Context): String {
    val timeStamp = when {
      thread.latestMessage?.sentAt != null -> thread.latestMessage?.sentAt
      thread.createdAt != null -> thread.createdAt
      else -> null
    }

    return timeStamp?.let {
      DateFormatter().plainTextStringFromDate(
        context,
        it,
        DateFormatter.DateFormatType.MEDIUM,
        true,
        false,
      )
    }.orEmpty()
  }

  /**
   * The source description is used only for survey responses, and only when the latest message has
   * no non-blank snippet.
   */
  fun messagePreview(context: Context): String {
    return when {
      !thread.latestMessage?.messageSnippet.isNullOrBlank() ->
        thread.latestMessage?.messageSnippet!!
      isSurveyResponse && !thread.source?.description.isNullOrBlank() ->
        thread.source?.description!!
      else -> context.getString(R.string.inbox_no_message_preview)
    }
  }

  fun threadMedium(context: Context): String {
    return when (thread.medium) {
      ThreadMedium.SMS -> context.resources.getString(R.string.thread_medium_sms)
      ThreadMedium.EMAIL -> context.resources.getString(R.string.thread_medium_email)
      else -> context.resources.getString(R.string.thread_medium_unknown_type)
    }
  }

  /**
   * Returns the source type's toString, not a localised resource string, or null when there is no
   * source or no type.
   */
  fun threadSource(): String? {
    return thread.source?.sourceType?.toString()
  }

  fun threadStatus(context: Context): String {
    val statusRes = when (thread.status) {
      ThreadStatus.NEW -> R.string.inbox_status_new
      ThreadStatus.ONGOING -> R.string.inbox_status_ongoing
      ThreadStatus.TRASH -> R.string.inbox_status_trash
      ThreadStatus.COMPLETE -> R.string.inbox_status_completed
      else -> R.string.inbox_status_ongoing
    }
    return context.getString(statusRes)
  }

  /**
   * Collects one to three labels: the medium is always added, while the source and the status are
   * optional. For example, with a source present and showStatus false, the two-label format gets
   * the medium and the source, in that order.
   */
  fun metadata(context: Context, showStatus: Boolean): String {
    val strings = arrayListOf<String>()
    strings.add(threadMedium(context))

    threadSource()?.let {
      strings.add(it)
    }

    if (showStatus) {
      strings.add(threadStatus(context))
    }

    return when (strings.size) {
      1 -> context.getString(R.string.inbox_thread_metadata_one_label, strings[0])
      2 -> context.getString(R.string.inbox_thread_metadata_two_labels, strings[0], strings[1])
      3 -> context.getString(
        R.string.inbox_thread_metadata_three_labels,
        strings[0],
        strings[1],
        strings[2],
      )
      else -> ""
    }
  }
}
