/*
 * Hosts a search screen where a search view collects a query, and submitting a non-empty one
 * builds a two-tab pager of campaign and contact results. The query survives recreation through
 * StateSaver. The adapter field lives only as long as the fragment instance, which lets
 * onViewCreated reattach earlier results to a new view. Pager clicks arrive through
 * itemClickedSubject and can open a campaign's detail. Closing search before any results exist
 * leaves the screen, and a back press closes an open search that sits over existing results.
 */
package com.meltetec.android.mcm.ui.home.master

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.api.value.SearchCampaignsResponse
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.pager.PagerItemClickedTarget
import com.meltetec.android.mcm.pager.external.PagerItem
import com.meltetec.android.mcm.ui.home.databinding.FragmentHomeSearchBinding
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.DeferredRequest
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.R as UiComponentsR
import com.meltetec.android.uicomponents.utils.ViewUtils
import br.com.mauker.materialsearchview.MaterialSearchView
import javax.inject.Inject
import rx.subjects.PublishSubject

class HomeSearchFragment : BaseFragment(), PagerItemClickedTarget {

    /**
     * Pager pages push clicked items here, and onCreate routes them to onPagerItemClicked until
     * the fragment is destroyed.
     */
    val itemClickedSubject: PublishSubject<PagerItem> = PublishSubject.create()

    @Inject lateinit var currentAccount: MCMAccount
    @Inject lateinit var featureNavigator: FeatureNavigator
    @Inject lateinit var flagManager: FlagManager

    val binding by viewBinding(FragmentHomeSearchBinding::inflate)
    /**
     * Last submitted query, saved and restored by the StateSaver class; a non-empty value after
     * recreation rebuilds the results pager.
     */
    @State var query: String? = null
    /**
     * Stays null until the first submitted query, and the search view listener uses that to decide
     * whether closing search leaves the screen.
     */
    var viewPagerAdapter: HomeSearchTabAdapter? = null

    val queryTextListener = object : MaterialSearchView.OnQueryTextListener {
        override fun onQueryTextChange(newText: String): Boolean {
            return false
        }

        override fun onQueryTextSubmit(query: String): Boolean {
            // Empty submissions are ignored, so search stays open and no pager is built.
            if (!TextUtils.isEmpty(query)) {
                // Detaching the listener first keeps closeSearch from reaching onSearchViewClosed,
                // which would leave the screen while no adapter exists yet.
                binding.searchView.setSearchViewListener(null)
                binding.searchView.closeSearch()

                // The previous query's tab fragments are removed before the new adapter is set, so
                // the new pager builds fresh pages.
                viewPagerAdapter?.clear()
                setAdapter(query)
            }

            return false
        }
    }

    // only ever triggered when closing search view without a valid query
    val searchViewListener = object : MaterialSearchView.SearchViewListener {
        override fun onSearchViewOpened() {

        }

        // With no results yet, closing search leaves the screen; with results, the listener
        // detaches so later closes just reveal the results.
        override fun onSearchViewClosed() {
            if (viewPagerAdapter == null) {
                activity!!.onBackPressed()
            } else {
                binding.searchView.setSearchViewListener(null)
            }
        }
    }

    override fun pagerItemClickedSubject(): PublishSubject<PagerItem> {
        return itemClickedSubject
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection comes before the click subscription because the click handler uses the
        // injected account and navigator.
        SearchComponent.INITIALIZER.init(context).inject(this)
        StateSaver.restoreInstanceState(this, savedInstanceState)

        itemClickedSubject.compose(bindUntilDestroy<PagerItem>())
            .subscribe { pagerItem -> onPagerItemClicked(pagerItem) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ToolbarSetupUtils.setupToolbar(this, binding.toolbar, getString(R.string.search), true)
        setHasOptionsMenu(true)

        context?.let {
            binding.searchView.setSearchBarColor(ContextCompat.getColor(it, UiComponentsR.color.primary_color))
        }
        binding.searchView.setVoiceIcon(0) // hide the microphone
        binding.searchView.setOnQueryTextListener(queryTextListener)
        binding.searchView.setSearchViewListener(searchViewListener)
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        // A saved state restores from query, a retained adapter is reattached for a recreated
        // view, and otherwise search opens immediately.
        when {
            savedInstanceState != null -> {
                if (query.isNullOrEmpty()) {
                    setInitialSearchListener()
                } else {
                    setAdapter(query!!)
                }
            }
            // Reached when the fragment instance outlived its view, so viewPagerAdapter still
            // holds the earlier results and query.
            viewPagerAdapter?.query != null -> {
                query = viewPagerAdapter?.query
                binding.viewPager.adapter = viewPagerAdapter
                binding.toolbar.title = getString(R.string.search_results_title, query)
            }
            else -> {
                setInitialSearchListener()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        StateSaver.saveInstanceState(this, outState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.search_item) {
            binding.searchView.openSearch()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Consumes back only to close an open search over existing results; otherwise returns false so
     * the caller handles it.
     */
    override fun onBackPressed(): Boolean {
        if (viewPagerAdapter != null && binding.searchView.isOpen) {
            binding.searchView.closeSearch()
            return true
        }

        return false
    }

    /**
     * Results go only to the contacts tab fragment, found by its enum ordinal; nothing happens
     * without an adapter or that fragment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        viewPagerAdapter?.getRegisteredFragment(HomeSearchTab.CONTACTS.ordinal)
            ?.onActivityResult(requestCode, resultCode, data)
    }

    fun setInitialSearchListener() {
        // Opening and showing the keyboard are deferred through DeferredRequest on the search
        // view.
        DeferredRequest.defer(binding.searchView) {
            binding.searchView.openSearch()
            ViewUtils.showKeyboard(binding.searchView, true)
        }
    }

    fun setAdapter(newQuery: String) {
        this.query = newQuery
        // Needs a "source" HomeSection argument; requireArguments throws when arguments are
        // absent, and the cast fails for any other value.
        val tab: HomeSection = requireArguments().getSerializable("source") as HomeSection
        viewPagerAdapter =
            HomeSearchTabAdapter(requireContext(), childFragmentManager, newQuery, featureNavigator, tab)
        binding.viewPager.adapter = viewPagerAdapter
        binding.toolbar.title = getString(R.string.search_results_title, newQuery)
    }

    fun onPagerItemClicked(pagerItem: PagerItem) {
        // Only campaign search results react: detail opens if the role can view campaigns and the
        // campaign allows it, and otherwise the user gets a toast.
        if (pagerItem is SearchCampaignsResponse.Result) {
            if (currentAccount.role().canViewCampaigns()) {
                val campaign = pagerItem.campaign()
                if (campaign.canViewOutreach()) {
                    featureNavigator.goToCampaignOrAutomationDetail(this, campaign)
                }
            } else {
                Toast.makeText(context, R.string.lack_campaign_permissions, Toast.LENGTH_SHORT).show()
            }
        }
    }

    companion object
}
