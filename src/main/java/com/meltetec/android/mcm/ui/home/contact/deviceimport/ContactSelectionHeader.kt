/*
 * Header row of the selection list, using view type 0, which the adapter renders as the header.
 */
package com.meltetec.android.mcm.ui.home.contact.deviceimport

class ContactSelectionHeader : ContactSelectionItem(0)
