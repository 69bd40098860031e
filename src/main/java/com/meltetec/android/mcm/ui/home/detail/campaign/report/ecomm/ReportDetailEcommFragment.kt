/*
 * Shows a campaign's e-commerce report: header values come from fragment arguments, and the order
 * and product lists are shown in a tabbed pager. onCreate binds the arguments, injects, attaches
 * the view model and asks it for an initial load. The view model then pushes resources through the
 * ResourceView this fragment supplies, which sends progress to the swipe-refresh spinner and sends
 * data or errors to the pager adapter. Pull-to-refresh reloads through loadData. The order of
 * steps in onCreate matters, because each step uses what the one before it set up.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.ecomm

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.google.android.material.tabs.TabLayout
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.mvvm.ResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.ui.home.detail.campaign.databinding.FragmentReportDetailEcommBinding
import com.meltetec.android.mcm.ui.home.detail.campaign.report.ecomm.pager.ReportDetailEcommViewPagerAdapter
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import javax.inject.Inject

class ReportDetailEcommFragment: BaseFragment() {

    @Inject
    lateinit var reportDetailEcommViewModel: ReportDetailEcommViewModel

    @Argument lateinit var campaignId: String
    @Argument lateinit var campaignTitle: String
    @Argument lateinit var revenue: String
    @Argument lateinit var orders: String
    @Argument lateinit var outreachType: String
    @Argument lateinit var outreachStatus: String

    private val binding: FragmentReportDetailEcommBinding by viewBinding(FragmentReportDetailEcommBinding::inflate)
    private var adapter: ReportDetailEcommViewPagerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run first: the lateinit argument fields throw if read before binding, and
        // initialLoad below reads campaignId.
        ReportDetailEcommFragment_Arguments.bind(this)
        ReportDetailEcommComponent.INITIALIZER(this).inject(this)
        // Later calls use the instance the factory returns, not the one Dagger injected; attaching
        // is what links its live data to this fragment.
        reportDetailEcommViewModel = ViewModelFactory.createAndAttachToFragment(this, reportDetailEcommViewModel)
        // The view model decides whether this actually fetches, so calling it on every onCreate
        // does not force a reload.
        reportDetailEcommViewModel.initialLoad(campaignId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = binding.toolbarRDE
        ToolbarSetupUtils.setupToolbar(this, toolbar, getString(R.string.report_detail_ecomm_title), true)
        binding.run {
            titleViewRDE.text = campaignTitle
            revenueViewRDE.setDetailText(revenue)
            ordersViewRDE.setDetailText(orders)

            tabLayoutRDE.setupWithViewPager(ecommPagerRDE)
            // Keeps up to two pages on each side of the current one alive, so switching tabs does
            // not rebuild them.
            ecommPagerRDE.offscreenPageLimit = 2
            // Kept in a field so the ResourceView callbacks can push data or errors into the
            // pager; it only exists once the view has been created.
            adapter = ReportDetailEcommViewPagerAdapter(context, childFragmentManager)
            ecommPagerRDE.adapter = adapter
            swipeRefreshRDE.setOnRefreshListener {
                // A manual refresh skips the first-load check and always refetches for the same
                // campaign.
                reportDetailEcommViewModel.loadData(campaignId)
            }
        }
        // Logs which report graph the user opened: position 0 is orders and position 1 is
        // products. Other positions log nothing, and reselecting the current tab logs nothing
        // either.
        binding.tabLayoutRDE.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.position) {
                    0 -> Analytics.outreachReportEngaged(campaignId, outreachType, outreachStatus, BaseGeneratedAnalytics.ReportEngagement.GRAPH_ORDERS, BaseGeneratedAnalytics.OptionalBoolean.NOT_APPLICABLE)
                    1 -> Analytics.outreachReportEngaged(campaignId, outreachType, outreachStatus, BaseGeneratedAnalytics.ReportEngagement.GRAPH_PRODUCTS, BaseGeneratedAnalytics.OptionalBoolean.NOT_APPLICABLE)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
        })

        Toast.makeText(context, outreachType, Toast.LENGTH_LONG).show()
    }

    /**
     * Gives the view model's live data a callback view that forwards each resource state to this
     * fragment's private handlers.
     */
    fun reportDetailEcommResourceView() = object: ResourceView<ReportDetailEcommUiItem> {
        override fun showProgress(progress: Boolean) {
            this@ReportDetailEcommFragment.showProgressState(progress)
        }

        override fun showData(data: ReportDetailEcommUiItem) {
            this@ReportDetailEcommFragment.setData(data)
        }

        override fun showError(data: ReportDetailEcommUiItem?, e: Throwable) {
            this@ReportDetailEcommFragment.showErrorState(R.string.report_detail_ecomm_error)
        }

        override fun hideError() {}
    }

    /**
     * The error goes only to the pager adapter; the message id passed in is not shown here.
     */
    private fun showErrorState(errorMessageResId: Int) {
        adapter?.setError()
    }

    private fun setData(detailUiItem: ReportDetailEcommUiItem) {
        // The adapter takes products first and orders second, which is the reverse of the field
        // order in the UI item's constructor.
        adapter!!.setData(detailUiItem.productList(), detailUiItem.orderList())
    }

    /**
     * The refresh spinner serves as the progress indicator for both the first load and
     * pull-to-refresh.
     */
    private fun showProgressState(progressState: Boolean) {
        binding.swipeRefreshRDE.isRefreshing = progressState
    }

    fun getLiveData(): ResourceLiveData<ReportDetailEcommUiItem> {
        return reportDetailEcommViewModel.getReportDetailEcommUiItemData()
    }
}
