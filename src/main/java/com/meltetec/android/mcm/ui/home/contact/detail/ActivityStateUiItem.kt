package com.meltetec.android.mcm.ui.home.contact.detail

/**
 * The loading, empty or error state shown in place of the contact's activity rows.
 */
data class ActivityStateUiItem(
    val state: ContactDetailListItem.ActivityState
)
