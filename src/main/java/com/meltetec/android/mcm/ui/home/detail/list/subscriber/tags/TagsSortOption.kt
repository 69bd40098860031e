/*
 * Lists the tag-list sort choices, each pairing a title with a field name and direction sent as
 * sort parameters.
 */
package com.meltetec.android.mcm.ui.home.detail.list.subscriber.tags

import androidx.annotation.StringRes
import com.meltetec.android.mcm.R
import com.meltetec.android.uicomponents.resourceproviders.PrimaryTextResourceProvider

enum class TagsSortOption(
    @StringRes val primaryTextResId: Int,
    val sortFieldParam: String,
    val sortDirectionParam: String
) : PrimaryTextResourceProvider {
    /**
     * Newest additions first.
     */
    RECENT(
        R.string.sort_title_recent,
        sortFieldParam = "date_added",
        sortDirectionParam = "DESC"
    ),
    /**
     * Sorted by name, A to Z.
     */
    ALPHABETICAL(
        R.string.sort_title_alphabetical,
        sortFieldParam = "name",
        sortDirectionParam = "ASC"
    );

    /**
     * Exposes the title to components that accept a PrimaryTextResourceProvider.
     */
    override fun primaryTextResId(): Int = primaryTextResId
}
