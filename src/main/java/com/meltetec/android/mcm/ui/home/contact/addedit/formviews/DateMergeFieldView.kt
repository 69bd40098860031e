/*
 * Holds a date merge field value as a Joda DateTime, which is filled from the field's default,
 * shown as text, and edited through a DatePickerDialog. The field's dateFormat option decides both
 * how the default is parsed and how the date is displayed. This view is itself the dialog's
 * OnDateSetListener, so onDateSet stores the picked date and refreshes the text.
 */
package com.meltetec.android.mcm.ui.home.contact.addedit.formviews

import android.app.DatePickerDialog
import android.content.Context
import android.widget.DatePicker
import com.meltetec.android.mcm.api.value.ListMergeFieldsResponse
import com.meltetec.android.mcm.core.DateFormatter
import com.meltetec.android.mcm.ui.home.contact.addedit.formviews.base.PopupMergeFieldView
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormatter
import timber.log.Timber

open class DateMergeFieldView(context: Context) : PopupMergeFieldView(context), DatePickerDialog.OnDateSetListener {
  private val dateFormatter = DateFormatter()
  var dateTime: DateTime? = null
  /**
   * Taken from the merge field options; null picks the year-month-day parser and the LONG display
   * style.
   */
  private var dateFormat: String? = null

  override fun onFieldClicked() {
    datePickerDialog(dateTime).show()
  }

  override fun mergeFieldValue(): String? {
    // Null until a default parses or a date is picked.
    return dateTime?.toString()
  }

  override fun bindMergeFieldDefault(mergeField: ListMergeFieldsResponse.MergeField) {
    dateFormat = mergeField.options()?.dateFormat()

    mergeField.defaultValue()?.let {
      if (it is String && it.isNotEmpty()) {
        // A parse failure is logged and leaves dateTime and the text unchanged.
        try {
          dateTime = DateTime.parse(it, dateTimeFormatter())
          displayDateTime(dateTime)
        } catch (e: Exception) {
          Timber.e(e)
        }
      }
    }
  }

  override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
    // DatePicker months are 0-based and Joda months 1-based, so June arrives as 5 and is stored as
    // 6; the time of day comes from now.
    dateTime = DateTime.now().withDate(year, month + 1, dayOfMonth)
    displayDateTime(dateTime)
  }

  /* utils */
  open fun datePickerDialog(dateTime: DateTime?): DatePickerDialog {
    val dt = dateTime ?: DateTime.now()
    // Converts back to a 0-based month for the picker and opens on today when no date is set.
    return DatePickerDialog(context, this, dt.year, dt.monthOfYear - 1, dt.dayOfMonth)
  }

  protected fun dateTimeFormatter(): DateTimeFormatter {
    // Only the two day-month formats get their own parser; every other value, including DD/MM/YYYY
    // and MM/DD/YYYY, parses as year-month-day.
    return when(dateFormat) {
      "DD/MM" -> dateFormatter.ddmmDateFormatter()
      "MM/DD" -> dateFormatter.mmddDateFormatter()
      else -> dateFormatter.yyyymmddDateFormatter()
    }
  }

  private fun dateFormatType(): DateFormatter.DateFormatType {
    return when(dateFormat) {
      "DD/MM/YYYY" -> DateFormatter.DateFormatType.DD_MM_YYYY
      "MM/DD/YYYY" -> DateFormatter.DateFormatType.MM_DD_YYYY
      "DD/MM" -> DateFormatter.DateFormatType.DD_MM
      "MM/DD" -> DateFormatter.DateFormatType.MM_DD
      else -> DateFormatter.DateFormatType.LONG
    }
  }

  private fun displayDateTime(dateTime: DateTime?) {
    val dt = dateTime ?: return
    val dateText = dateFormatter.plainTextStringFromDate(context, dt, dateFormatType(), false, true)
    editText.setText(dateText)
  }
}
