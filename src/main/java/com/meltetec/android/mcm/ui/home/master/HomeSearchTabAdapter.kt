/*
 * Supplies the search pager with one fragment per HomeSearchTab entry, in enum order, all built
 * for the single query fixed at construction. The campaigns tab is a generic PagerFragment set up
 * to page the campaign search endpoint with that query. The contacts tab comes from the navigator,
 * in a variant chosen by the home section where the search started. clear removes both registered
 * tab fragments so that a new adapter can take over.
 */
package com.meltetec.android.mcm.ui.home.master

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.SearchCampaignsResponse
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.pager.CampaignSearchViewHolder
import com.meltetec.android.mcm.pager.MCUiItemAdapters
import com.meltetec.android.mcm.pager.external.PagerSettings
import com.meltetec.android.mcm.pager.internal.PagerFragment
import com.meltetec.android.mcm.ui.FragmentAccessViewPagerAdapter
import com.meltetec.android.mcm.util.throwExceptionOnDebug

class HomeSearchTabAdapter(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    val query: String,
    private val featureNavigator: FeatureNavigator,
    private val tabName: HomeSection,
) : FragmentAccessViewPagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment {
        // Position maps straight onto enum order, so position 0 is CAMPAIGNS and position 1 is
        // CONTACTS, and getCount keeps positions in that range.
        val tab = HomeSearchTab.values()[position]
        return when(tab) {
            HomeSearchTab.CONTACTS -> createSubscribersPager(query, tabName)
            HomeSearchTab.CAMPAIGNS -> createCampaignsPager(context, query)
        }
    }

    override fun getCount(): Int {
        return HomeSearchTab.values().size
    }

    override fun getPageTitle(position: Int): CharSequence {
        val tab = HomeSearchTab.values()[position]
        return context.getString(tab.titleResId)
    }

    fun clear() {
        // Both tab fragments must already be registered or the !! throws; commitNow removes them
        // synchronously, before the caller installs a new adapter.
        fragmentManager.beginTransaction()
            .remove(getRegisteredFragment(HomeSearchTab.CAMPAIGNS.ordinal)!!)
            .remove(getRegisteredFragment(HomeSearchTab.CONTACTS.ordinal)!!)
            .commitNow()
    }

    fun createCampaignsPager(context: Context, query: String): PagerFragment {
        // Pages the response's results array with the query sent as a parameter, and shows the
        // empty illustration and subtitle when nothing matches.
        return PagerFragment.newInstance(
            PagerSettings.builder().endpoint("3.0/search-campaigns")
                .pagedFieldName("results")
                .responseType(SearchCampaignsResponse.Result::class.java)
                .uiItemAdapter { MCUiItemAdapters.adaptForCampaignSearch(it) }
                .addQueryParam("query", query)
                .layoutType(PagerSettings.LayoutType.LINEAR)
                .vhFactory { inflater, parent, viewType ->
                    CampaignSearchViewHolder.create(inflater, parent, viewType)
                }
                .itemEventTarget(2)
                .emptyDrawable(R.drawable.illo_empty_state_general)
                .emptySubtitle(context.getString(R.string.search_results_campaign_error_subtitle))
                .build(),
        )
    }

    fun createSubscribersPager(query: String, tabName: HomeSection): Fragment = when (tabName) {
        HomeSection.HOMEPAGE -> featureNavigator.newInstanceSubscriberSearchFragmentFromHome(query)
        HomeSection.AUDIENCE -> featureNavigator.newInstanceSubscriberSearchFragmentFromAudienceOverview(query)
        HomeSection.CAMPAIGNS -> featureNavigator.newInstanceSubscriberSearchFragmentFromCampaignsOverview(query)
        HomeSection.ANALYTICS -> featureNavigator.newInstanceSubscriberSearchFragmentFromReportsOverview(query)
        else -> {
            throwExceptionOnDebug(Exception("Unexpected home tab"))
            featureNavigator.newInstanceSubscriberSearchFragmentFromHome(query)
        }
    }
}
