/*
 * Holds an import id and whether its upload succeeded.
 */
package com.meltetec.android.mcm.ui.home.contact.fileimport

data class CreateImportUiItem(
    val importId: String,
    val uploadSuccessful: Boolean
)
