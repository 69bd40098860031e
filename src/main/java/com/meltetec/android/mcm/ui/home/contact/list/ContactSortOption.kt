/*
 * Defines the two sort orders for the contact list. Each option carries its label resource and the
 * sort field and direction sent with the member query. Both options sort on the same field and
 * differ only in direction.
 */
package com.meltetec.android.mcm.ui.home.contact.list

import com.meltetec.android.mcm.ui.home.detail.contact.R
import com.meltetec.android.uicomponents.resourceproviders.PrimaryTextResourceProvider

enum class ContactSortOption(private val primaryTextResId: Int, val sortField : String, val sortDirection : String) : PrimaryTextResourceProvider {
    OLDEST(R.string.oldest_sort_option, "timestamp_opt", "ASC"), 
    NEWEST(R.string.newest_sort_option, "timestamp_opt", "DESC");

    override fun primaryTextResId(): Int {
        return primaryTextResId
    }

}
