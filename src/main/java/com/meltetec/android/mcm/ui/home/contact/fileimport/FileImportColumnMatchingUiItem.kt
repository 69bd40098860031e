/*
 * Groups audience fields, file columns and row count for column matching.
 */
package com.meltetec.android.mcm.ui.home.contact.fileimport

data class FileImportColumnMatchingUiItem(
    val audienceFields: List<SelectableAudienceField>,
    val fileColumns: List<FileImportColumn>,
    val estimatedRowCount: Int
) {

    /**
     * This is strictly above 500, so exactly 500 is not an estimate.
     */
    fun shouldConsiderRowCountAnEstimate(): Boolean = estimatedRowCount > 500
}
