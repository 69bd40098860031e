/*
 * Lists the search tabs in pager order, each with its title string.
 */
package com.meltetec.android.mcm.ui.home.master

import androidx.annotation.StringRes
import com.meltetec.android.mcm.R

enum class HomeSearchTab(@StringRes val titleResId: Int) {
    CAMPAIGNS(R.string.campaigns),
    CONTACTS(R.string.contacts)
}
