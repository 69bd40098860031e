/*
 * Hosts the ongoing campaigns screen. It sets up the toolbar with the ongoing title and a tabbed
 * pager whose pages come from OngoingCampaignsFragmentAdapter. CampaignType pairs each tab kind
 * with its title string.
 */
package com.meltetec.android.mcm.homepage.ongoingcampaigns

import android.os.Bundle
import android.view.View
import com.meltetec.android.mcm.homepage.R
import com.meltetec.android.mcm.homepage.databinding.FragmentOngoingCampaignsBinding
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding

/**
 * Houses the paused and active campaign fragments
 */
class OngoingCampaignsFragment : BaseFragment() {

  enum class CampaignType(val titleResId: Int) {
    ACTIVE(R.string.active),
    PAUSED(R.string.paused),
  }

  val binding: FragmentOngoingCampaignsBinding by viewBinding(FragmentOngoingCampaignsBinding::inflate)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    ToolbarSetupUtils.setupToolbar(this, binding.toolbar, getString(R.string.ongoing), true)

    setupPager()
  }

  fun setupPager() {
    with (binding) {
      // childFragmentManager makes the pages children of this fragment, which is what lets a page
      // such as ActiveCampaignsFragment find a parent fragment.
      viewPager.adapter =
          OngoingCampaignsFragmentAdapter(
              context = requireContext(),
              fragmentManager = childFragmentManager
          )
      // The tab labels are taken from the pager adapter's page titles, so the adapter must be set
      // before this call.
      tabLayout.setupWithViewPager(viewPager)
    }
  }
}
