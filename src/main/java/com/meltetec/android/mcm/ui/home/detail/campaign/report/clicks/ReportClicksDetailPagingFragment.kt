/*
 * Shows a paged list of clicked links for one campaign, with a sort selector above it. onCreate
 * binds the arguments, injects dependencies and restores state, then builds the adapter, a
 * UrlClickApiCall for the current sort and the PositionalPagingDelegate that joins them.
 * onViewCreated attaches that delegate to the recycler layout. It then wires three streams: sort
 * changes swap in a new API call, item taps go through onItemClickPublisher to the navigator, and
 * paging state toggles the sort and shadow views. The sortOption field is read both when the first
 * call is built and in the sort handler, so it always holds the order last requested.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.clicks

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.evernote.android.state.StateSaver
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.core.Irrelevant
import com.meltetec.android.mcm.data.pagedapicalls.UrlClickApiCall
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.pager.UrlClickedUiItem
import com.meltetec.android.mcm.paging.PagingState
import com.meltetec.android.mcm.paging.PositionalPagingDelegate
import com.meltetec.android.mcm.paging.pagedapicalls.PositionalPagedApiCall
import com.meltetec.android.mcm.ui.home.detail.campaign.databinding.FragmentReportClicksDetailPagingBinding
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.viewBinding
import javax.inject.Inject
import rx.subjects.PublishSubject

class ReportClicksDetailPagingFragment : BaseFragment() {

    @Inject lateinit var webservice: ApiV3KotlinWebService
    @Inject lateinit var featureNavigator: FeatureNavigator
    @Inject lateinit var flagManager: FlagManager

    /**
     * Filled by ReportClicksDetailPagingFragment_Arguments.bind in onCreate; reading it earlier
     * throws because it is lateinit.
     */
    @Argument lateinit var campaignId: String
    /**
     * Starts as the argument value and is overwritten by each sort selection.
     */
    @Argument lateinit var sortOption: ClickSortOption

    private lateinit var reportDetailClicksAdapter: ReportDetailClicksAdapter
    private lateinit var reportClicksApiCall: PositionalPagedApiCall<UrlClickedUiItem, Any>
    private lateinit var pagingDelegate: PositionalPagingDelegate<UrlClickedUiItem, Any>
    /**
     * Created once per fragment instance, so it outlives any single view; the adapter pushes
     * tapped rows into it, and each view subscribes again in onViewCreated.
     */
    private val onItemClickPublisher = PublishSubject.create<UrlClickedUiItem>()
    private val binding by viewBinding(FragmentReportClicksDetailPagingBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the API call below reads campaignId and sortOption.
        ReportClicksDetailPagingFragment_Arguments.bind(this)

        ClicksComponent.INITIALIZER.invoke(this).inject(this)
        // Runs before the adapter and API call are built, so any restored fields are in place when
        // they are read.
        StateSaver.restoreInstanceState(this, savedInstanceState)

        reportDetailClicksAdapter = ReportDetailClicksAdapter(onItemClickPublisher)
        reportClicksApiCall = UrlClickApiCall(
            webService = webservice,
            campaignId = campaignId,
            sortField = sortOption.sortField,
            sortDirection = sortOption.sortDirection
        )
        // Built in onCreate because onViewCreated attaches it to the view, and every later view
        // reuses the same delegate.
        pagingDelegate = PositionalPagingDelegate(
            fragment = this,
            pagedListAdapter = reportDetailClicksAdapter,
            pagedApiCall = reportClicksApiCall
        )
    }

    private fun handleSortSelections() {
        // The full list of enum constants, in declaration order, is offered as the choices.
        val options = mutableListOf<ClickSortOption>()
        options.addAll(ClickSortOption.values())

        binding.sortViewRCDP.setSelections(
            currentSelection = sortOption,
            selections = options
        )

        // Each selection keeps the same campaign and hands the delegate a fresh API call with the
        // new field and direction. The cast assumes the selector only emits values from the list
        // passed above.
        binding.sortViewRCDP.onSelectionChanged()
            .compose(bindToOldLifecycle())
            .subscribe {
                // Storing it means a recreated view shows this option as the current selection.
                sortOption = it as ClickSortOption
                pagingDelegate.switchApiCall(
                    UrlClickApiCall(
                        webservice,
                        campaignId,
                        sortOption.sortField,
                        sortOption.sortDirection
                    )
                )
            }
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.pagingRecyclerLayoutRCDP.addDividerDecoration()
        // Attached before the paging-state subscription below, which reads from the same delegate.
        pagingDelegate.attach(binding.pagingRecyclerLayoutRCDP)

        handleSortSelections()

        // The subscription ends when the view is destroyed, so taps are never routed to a dead
        // view. requireParentFragment throws if this fragment is not nested in another.
        onItemClickPublisher.compose(bindUntilDestroyView()).subscribe {
            featureNavigator.goToClickMembers(
                fromFragment = requireParentFragment(),
                url = it.url(),
                uniqueClicks = it.uniqueClicks(),
                campaignId = campaignId,
                linkId = it.id()
            )
        }

        // The sort and shadow views are hidden on EMPTY and ERROR and shown only on SUCCESS, so
        // sorting is offered only once a list has loaded.
        pagingDelegate.pagingState().compose(bindUntilDestroyView2()).subscribe { pagingState ->
            when (pagingState) {
                PagingState.EMPTY -> {
                    binding.sortViewRCDP.isVisible = false
                    binding.shadowViewRCDP.isVisible = false
                }
                PagingState.ERROR -> {
                    binding.sortViewRCDP.isVisible = false
                    binding.shadowViewRCDP.isVisible = false
                }
                PagingState.SUCCESS -> {
                    binding.sortViewRCDP.isVisible = true
                    binding.shadowViewRCDP.isVisible = true
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes this fragment's saved state after the superclass has filled the bundle, pairing
        // with the restore in onCreate.
        StateSaver.saveInstanceState(this, outState)
    }
}
