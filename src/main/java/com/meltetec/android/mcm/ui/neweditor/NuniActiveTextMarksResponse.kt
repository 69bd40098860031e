package com.meltetec.android.mcm.ui.neweditor

/**
 * The bridge's didUpdateActiveTextMarks message: the type, state and marks of the text at the
 * cursor, read by Gson.
 */
data class NuniActiveTextMarksResponse(
  var value: Value
)
