/*
 * Supplies the ongoing-campaigns pager with one page per CampaignType constant, in declaration
 * order: the page count, each page's fragment and its title all come from the same values() array,
 * so position 0 is the first constant.
 */
package com.meltetec.android.mcm.homepage.ongoingcampaigns

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class OngoingCampaignsFragmentAdapter(val context: Context, fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {

  override fun getItem(position: Int): Fragment {
    // The when has no else branch, so it must cover every constant; adding a CampaignType needs a
    // new branch here.
    return when (OngoingCampaignsFragment.CampaignType.values()[position]) {
      OngoingCampaignsFragment.CampaignType.ACTIVE -> ActiveCampaignsFragment.newInstance()
      OngoingCampaignsFragment.CampaignType.PAUSED -> PausedCampaignsFragment.newInstance()
    }
  }

  override fun getCount(): Int {
    return OngoingCampaignsFragment.CampaignType.values().size
  }

  override fun getPageTitle(position: Int): CharSequence? {
    return context.getString(OngoingCampaignsFragment.CampaignType.values()[position].titleResId)
  }
}
