/*
 * Turns a label and definition resource pair into an SmsGlossaryEntry.
 */
@file:JvmName("SmsReportUiItemKt")

package com.meltetec.android.mcm.ui.sms.report

import com.meltetec.android.uicomponents.tooltip.GlossaryEntry

fun Pair<Int, Int>.toGlossaryEntry(): GlossaryEntry {
    return SmsGlossaryEntry(first, second)
}
