/*
 * Sealed base class for the selection list rows; viewType chooses each row's layout in
 * SelectableContactAdapter.
 */
package com.meltetec.android.mcm.ui.home.contact.deviceimport

sealed class ContactSelectionItem(val viewType: Int) {
    companion object
}
