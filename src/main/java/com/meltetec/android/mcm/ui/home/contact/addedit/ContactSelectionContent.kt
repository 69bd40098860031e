/*
 * Lists the four rows of the add-contact menu, each pairing an icon, a title string and a
 * description string; the menu fragment builds one cell per entry in declaration order.
 */
package com.meltetec.android.mcm.ui.home.contact.addedit

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.ui.home.detail.contact.R.string

/**
 * The description is not always shown as is: for FILE_IMPORT the fragment can swap in another
 * string when a feature flag is on.
 */
enum class ContactSelectionContent(
        @DrawableRes val drawableResId: Int,
        @StringRes val titleResId: Int,
        @StringRes val descriptionResId: Int) {

    IMPORT_FROM_DEVICE(R.drawable.ic_address_book, string.contact_import_from_device_menu_selection, string.contact_import_menu_description),
    SCAN_IMAGE(R.drawable.ic_scan, string.contact_scan_menu_selection, string.contact_scan_menu_description),
    ADD_MANUALLY(R.drawable.ic_add_contact, string.contact_manual_add_menu_selection, string.contact_manual_add_menu_description),
    FILE_IMPORT(R.drawable.ic_upload_file, string.contact_file_import_cell_title, string.contact_file_import_cell_description);
}
