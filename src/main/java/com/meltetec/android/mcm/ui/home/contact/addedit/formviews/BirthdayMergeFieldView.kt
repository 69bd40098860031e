/*
 * Birthday variant of the date field. Its value is the date printed by dateTimeFormatter, or null
 * if unset. Its picker starts at the bound date or today.
 */
package com.meltetec.android.mcm.ui.home.contact.addedit.formviews

import android.app.DatePickerDialog
import android.content.Context
import org.joda.time.DateTime

class BirthdayMergeFieldView(context: Context) : DateMergeFieldView(context) {

    override fun mergeFieldValue() = dateTime?.let { dateTimeFormatter().print(it) }

    override fun datePickerDialog(dateTime: DateTime?): DatePickerDialog {
        val dt = dateTime ?: DateTime.now()
        return DatePickerDialog(context, this,
                dt.year, dt.monthOfYear - 1, dt.dayOfMonth).apply {
            datePicker.maxDate = System.currentTimeMillis()-1000
        }
    }
}
