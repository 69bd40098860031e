/*
 * Callbacks for a column row's header tap and import switch change.
 */
package com.meltetec.android.mcm.ui.home.contact.fileimport

internal interface FileImportColumnListener {

    fun onTitleClicked(column: FileImportColumn, position: Int)

    fun onColumnToggled(column: FileImportColumn, isToggled: Boolean, position: Int)
}
