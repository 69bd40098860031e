/*
 * Shows the members of one audience through ListMembersApiCall, with its own title and empty-state
 * subtitle. audienceId is bound before the base onCreate runs, and getApiCall builds a new call
 * for each sort option.
 */
package com.meltetec.android.mcm.ui.home.contact.list.configurablelists

import android.os.Bundle
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.data.pagedapicalls.ListMembersApiCall
import com.meltetec.android.mcm.pager.ContactUiItem
import com.meltetec.android.mcm.paging.pagedapicalls.PositionalPagedApiCall
import com.meltetec.android.mcm.ui.home.contact.list.ContactSortOption
import com.meltetec.android.mcm.ui.home.detail.contact.R

class VipSubscribersFragment : ConfigurableContactListFragment() {

    @Argument
    lateinit var audienceId: String

    override val title: String by lazy { getString(R.string.vip_subscriber_title) }

    /**
     * This is a string resource id, not text, and it overrides the base fragment's value for the
     * empty list.
     */
    override val emptyMessageSubtitle = R.string.empty_vip_subtitle

    override fun onCreate(savedInstanceState: Bundle?) {
        VipSubscribersFragment_Arguments.bind(this)
        super.onCreate(savedInstanceState)
    }

    override fun getApiCall(sortOption: ContactSortOption): PositionalPagedApiCall<ContactUiItem, Int> {
        // The third and fourth arguments stay null and true for every sort; only sortField and
        // sortDir follow the chosen option.
        return ListMembersApiCall(
                webservice,
                audienceId,
                null,
                true,
                sortField = sortOption.sortField,
                sortDir = sortOption.sortDirection
        )
    }
}
