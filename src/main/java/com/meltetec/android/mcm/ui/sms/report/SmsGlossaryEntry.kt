/*
 * Pairs a term string resource with its definition resource so that SMS report terms fit the
 * shared GlossaryEntry contract.
 */
package com.meltetec.android.mcm.ui.sms.report

import androidx.annotation.StringRes
import com.meltetec.android.uicomponents.tooltip.GlossaryEntry

data class SmsGlossaryEntry(
  @param:StringRes override val termResId: Int,
  @param:StringRes override val definitionResId: Int,
) : GlossaryEntry
