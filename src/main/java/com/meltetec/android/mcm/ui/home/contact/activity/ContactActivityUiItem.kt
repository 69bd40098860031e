/*
 * Wraps a list of ContactActivity values as the payload posted by ContactActivityViewModel.
 */
package com.meltetec.android.mcm.ui.home.contact.activity

import com.meltetec.android.mcm.api.value.ContactActivity

data class ContactActivityUiItem(
    val activities: List<ContactActivity>
)
