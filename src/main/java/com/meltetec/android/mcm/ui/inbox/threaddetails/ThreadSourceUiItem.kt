/*
 * Wraps a thread source and an optional creation time to supply the details screen's display
 * values. The label and icon are chosen by source type, with survey sources getting their own
 * label and icon, while every other type gets an empty label and the email icon.
 */
package com.meltetec.android.mcm.ui.inbox.threaddetails

import android.content.Context
import androidx.annotation.DrawableRes
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.inbox.InboxThread
import com.meltetec.android.mcm.api.value.inbox.ThreadSourceType
import com.meltetec.android.mcm.core.DateFormatter
import com.meltetec.android.mcm.ui.inbox.R.string
import org.joda.time.DateTime

data class ThreadSourceUiItem(
  val source: InboxThread.ThreadSource,
  val createdAt: DateTime?,
) {
  fun name() = source.name
  fun text() = source.text

  fun label(context: Context): String {
    return when (source.sourceType) {
      ThreadSourceType.SURVEY -> context.getString(string.inbox_survey_response)
      else -> ""
    }
  }

  /**
   * Returns an empty string when createdAt is missing, and also when the formatter yields null, so
   * callers always get a non-null value.
   */
  fun timestamp(context: Context): String {
    return if (createdAt != null) {
      DateFormatter().plainTextStringFromDate(
        context,
        createdAt,
        DateFormatter.DateFormatType.MEDIUM,
        true,
        false,
      ).orEmpty()
    } else {
      ""
    }
  }

  @DrawableRes
  fun iconDrawable(): Int {
    return when (source.sourceType) {
      ThreadSourceType.SURVEY -> R.drawable.ic_survey
      else -> R.drawable.ic_email
    }
  }
}
