/*
 * Declares an empty sealed base type for the contact-selection UI state.
 */
package com.meltetec.android.mcm.ui.home.contact.deviceimport

sealed class ContactImportSelectionUIState {
}
