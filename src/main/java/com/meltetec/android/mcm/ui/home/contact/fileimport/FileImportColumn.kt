/*
 * Pairs one import column's sample rows with its optionally matched field.
 */
package com.meltetec.android.mcm.ui.home.contact.fileimport

data class FileImportColumn(
  var matchedFieldId: String?,
  var matchedFieldTitle: String?,
  val sampleRows: List<String>
) {
  /**
   * Only a non-empty matched field id counts.
   */
  fun isEnabledForImport() = !matchedFieldId.isNullOrEmpty()
}
