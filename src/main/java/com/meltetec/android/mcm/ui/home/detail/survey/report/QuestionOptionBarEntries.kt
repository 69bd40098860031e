/*
 * Maps a bar's x value to its option label, or to the number as text.
 */
package com.meltetec.android.mcm.ui.home.detail.survey.report

class QuestionOptionBarEntries(val barEntries: List<QuestionOptionBarEntry>?) {
    fun getOptionLabel(forXValue: Float): String {
        return barEntries?.find { it.x == forXValue }?.option?.label ?: forXValue.toString()
    }
}
