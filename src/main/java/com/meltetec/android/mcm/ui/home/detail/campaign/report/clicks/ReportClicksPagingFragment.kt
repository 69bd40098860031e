/*
 * Shows a toolbar titled with the click-details string and a tab strip above a view pager, with
 * one page of click data for a single campaign per tab. The campaignId argument is a lateinit
 * field. It is filled in onCreate, before onViewCreated passes it to the pager adapter. Reading it
 * before that bind would throw.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.clicks

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.ui.home.detail.campaign.R
import com.meltetec.android.mcm.ui.home.detail.campaign.databinding.FragmentReportClicksPagingBinding
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding

@Deprecated("No longer used.")
class ReportClicksPagingFragment : BaseFragment() {
    @Argument
    lateinit var campaignId: String

    val binding by viewBinding(FragmentReportClicksPagingBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, which reads campaignId to build the adapter.
        ReportClicksPagingFragment_Arguments.bind(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar: Toolbar = binding.toolbarRCP
        ToolbarSetupUtils.setupToolbar(
            this,
            toolbar,
            getString(R.string.click_details),
            true
        )

        // Links tabs to pager first; the tab layout then takes its titles from the adapter's
        // getPageTitle once the adapter is set below.
        binding.tabLayoutRCP.setupWithViewPager(binding.viewPagerRCP)
        binding.viewPagerRCP.adapter =
            ReportClicksTabAdapter(requireContext(), childFragmentManager, campaignId)
    }
}
