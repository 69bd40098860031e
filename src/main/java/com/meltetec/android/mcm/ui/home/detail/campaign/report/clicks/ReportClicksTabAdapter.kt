/*
 * Builds one page fragment per ReportClicksTab for a campaign, using enum order as page order.
 * Only the visible page is resumed.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.clicks

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class ReportClicksTabAdapter(
    private val context: Context,
    fragmentManager: FragmentManager,
    private val campaignId: String
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Position 0 yields a TOTAL page sorted by most total clicks, and 1 yields a UNIQUE page
     * sorted by most unique clicks.
     */
    override fun getItem(position: Int): Fragment {
        val tab = ReportClicksTab.values()[position]
        return ReportClicksDetailPagingFragment_Arguments.newInstance(campaignId, tab.sortOption)
    }

    /**
     * Matching the enum size keeps every position the pager asks for a valid index.
     */
    override fun getCount(): Int = ReportClicksTab.values().size

    override fun getPageTitle(position: Int): CharSequence {
        val tab = ReportClicksTab.values()[position]
        return context.getString(tab.titleResId)
    }
}
