/*
 * Shows the paged contacts of one audience that match a group selection, sorted by a chosen
 * option. Its three arguments are bound before the base fragment's onCreate runs, and getApiCall
 * builds a fresh ContactsByGroupApiCall from them for each sort option.
 */
package com.meltetec.android.mcm.ui.home.contact.list.configurablelists

import android.os.Bundle
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.ParcelableArgument
import com.meltetec.android.mcm.api.value.Match
import com.meltetec.android.mcm.data.pagedapicalls.ContactsByGroupApiCall
import com.meltetec.android.mcm.model.NewGroupSelection
import com.meltetec.android.mcm.pager.ContactUiItem
import com.meltetec.android.mcm.paging.pagedapicalls.PositionalPagedApiCall
import com.meltetec.android.mcm.ui.home.contact.list.ContactSortOption
import com.meltetec.android.mcm.ui.home.detail.contact.R

class ViewSubscribersByGroupFragment : ConfigurableContactListFragment() {

    @Argument
    lateinit var audienceId: String

    @Argument
    @ParcelableArgument
    lateinit var groupSelection: NewGroupSelection

    @Argument
    lateinit var match: Match

    /**
     * Lazy, so getString runs only on first read, which needs the fragment to be attached to a
     * context.
     */
    override val title: String by lazy { getString(R.string.subscribers_title) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Binding first sets audienceId, groupSelection and match before any code in
        // super.onCreate could read them, because reading an unset lateinit field throws
        // UninitializedPropertyAccessException.
        ViewSubscribersByGroupFragment_Arguments.bind(this)
        super.onCreate(savedInstanceState)
    }

    override fun getApiCall(sortOption: ContactSortOption): PositionalPagedApiCall<ContactUiItem, Int> {
        return ContactsByGroupApiCall(webservice, audienceId, groupSelection, match, sortOption.sortField, sortOption.sortDirection)
    }
}
