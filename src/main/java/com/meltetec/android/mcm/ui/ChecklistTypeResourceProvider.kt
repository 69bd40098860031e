/*
 * Resolves the icon, title string and colour resources for a checklist type once, at construction.
 * Because the constructor is internal, instances come from toResourceProvider. SUCCESS is
 * unsupported: each property calls throwExceptionOnDebug, and if that returns, it uses the
 * fallback resource in the let block.
 */
package com.meltetec.android.mcm.ui

import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.ChecklistType
import com.meltetec.android.mcm.api.value.ChecklistType.DID_YOU_KNOW
import com.meltetec.android.mcm.api.value.ChecklistType.ERROR
import com.meltetec.android.mcm.api.value.ChecklistType.REQUIRED
import com.meltetec.android.mcm.api.value.ChecklistType.SUCCESS
import com.meltetec.android.mcm.api.value.ChecklistType.WARNING
import com.meltetec.android.mcm.util.throwExceptionOnDebug
import com.meltetec.android.uicomponents.R as UiR

/**
 * Keeps the generated copy as internal as the constructor, so copy cannot be used to bypass it
 * from outside the module.
 */
@ConsistentCopyVisibility
data class ChecklistTypeResourceProvider internal constructor(val checklistType: ChecklistType) {
  /**
   * ERROR and REQUIRED share the icon and colour, but titleResId gives them different titles.
   */
  val drawableResId: Int = when (checklistType) {
    ERROR, REQUIRED -> R.drawable.ic_alert_error
    SUCCESS -> throwExceptionOnDebug(Exception("Success checklist type is not supported"))
      .let { R.drawable.ic_alert_error }
    WARNING -> R.drawable.ic_alert_warning
    DID_YOU_KNOW -> UiR.drawable.ic_info
  }
  val titleResId: Int = when (checklistType) {
    ERROR -> R.string.send_checklist_errors
    SUCCESS -> throwExceptionOnDebug(Exception("Success checklist type is not supported"))
      .let { R.string.did_you_know }
    WARNING -> R.string.send_checklist_warnings
    REQUIRED -> R.string.send_checklist_required
    DID_YOU_KNOW -> R.string.did_you_know
  }
  val colorResId: Int = when (checklistType) {
    ERROR, REQUIRED -> UiR.color.error_color
    SUCCESS -> throwExceptionOnDebug(Exception("Success checklist type is not supported"))
      .let { UiR.color.apple }
    WARNING -> UiR.color.warning_color
    DID_YOU_KNOW -> UiR.color.apple
  }
}

fun ChecklistType.toResourceProvider(): ChecklistTypeResourceProvider =
  ChecklistTypeResourceProvider(this)
