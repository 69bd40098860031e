/*
 * Lists the members of one audience filtered by status, with path choosing which date filter goes
 * into the request. Arguments are bound before the base onCreate runs, because the base class
 * calls getApiCall there, and getApiCall reads path, audienceId, status and one date argument. The
 * title and the empty message depend on status: "subscribed" gets the subscriber texts, and any
 * other value gets the unsubscriber texts.
 */
package com.meltetec.android.mcm.ui.home.contact.list.configurablelists

import android.os.Bundle
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.Path
import com.meltetec.android.mcm.data.pagedapicalls.ListMembersApiCall
import com.meltetec.android.mcm.pager.ContactUiItem
import com.meltetec.android.mcm.paging.pagedapicalls.PositionalPagedApiCall
import com.meltetec.android.mcm.ui.home.contact.list.ContactSortOption
import com.meltetec.android.mcm.ui.home.detail.contact.R

class MemberDetailFragment : ConfigurableContactListFragment() {
    /**
     * Chooses which one of the three date arguments below is sent; the other two are ignored.
     */
    @Path lateinit var path: String
    @Argument("SinceTimestampOpt") lateinit var sinceTimestampOpt: String
    @Argument lateinit var status: String
    @Argument("SinceLastCampaign") lateinit var sinceLastCampaign: String
    @Argument lateinit var audienceId: String
    @Argument("UnsubscribeSince") lateinit var unsubscribedSince: String

    override val title: String
        get() {
            return when (status) {
                "subscribed" -> getString(R.string.list_subscribers)
                else -> getString(R.string.list_unsubscribers)
            }
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate, which calls getApiCall; reading an unbound lateinit
        // field there would throw UninitializedPropertyAccessException.
        MemberDetailFragment_Arguments.bind(this)
        super.onCreate(savedInstanceState)
    }

    override val emptyMessageSubtitle: Int
        get() {
            return when (status) {
                "subscribed" -> R.string.list_subscribers_empty_state
                else -> R.string.list_unsubscribers_empty_state
            }
        }


    override fun getApiCall(sortOption: ContactSortOption): PositionalPagedApiCall<ContactUiItem, Int> {
        // For example, path "UnsubscribeSince" with NEWEST passes unsubscribedSince plus NEWEST's
        // sortField and sortDirection, while an unmatched path sends no date filter.
        return when (path) {
            "SinceLastCampaign" -> ListMembersApiCall(webservice, audienceId, status,
                    sinceLastCampaign = sinceLastCampaign, sortField = sortOption.sortField,
                    sortDir = sortOption.sortDirection)
            "SinceTimestampOpt" -> ListMembersApiCall(webservice, audienceId, status,
                    sinceTimestampOpt = sinceTimestampOpt, sortField = sortOption.sortField,
                    sortDir = sortOption.sortDirection)
            "UnsubscribeSince" -> ListMembersApiCall(webservice, audienceId, status,
                    unsubscribedSince = unsubscribedSince, sortField = sortOption.sortField,
                    sortDir = sortOption.sortDirection)
            else -> ListMembersApiCall(webservice, audienceId, status,
                    sortField = sortOption.sortField, sortDir = sortOption.sortDirection)
        }
    }

    companion object
}
