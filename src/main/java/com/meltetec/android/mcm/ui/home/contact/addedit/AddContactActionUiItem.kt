package com.meltetec.android.mcm.ui.home.contact.addedit

/**
 * The id of the contact that an add or an edit saved.
 */
data class AddContactActionUiItem(val id: String)
