/*
 * A feature-flag settings screen with a toolbar and a tabbed pager that has one tab per
 * FlagScreens entry. onViewCreated sets up the toolbar and then the pager. The pager's
 * FlagsFragmentAdapter builds a page for each screen and supplies the tab titles.
 */
package com.meltetec.android.mcm.ui.settings.featureflags

import android.os.Bundle
import android.view.View

import androidx.annotation.StringRes

import com.meltetec.android.mcm.ui.settings.R
import com.meltetec.android.mcm.ui.settings.databinding.FragmentFlagsBinding
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding

class FlagsFragment : BaseFragment() {
    private val binding by viewBinding(FragmentFlagsBinding::inflate)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ToolbarSetupUtils.setupToolbar(
            this,
            binding.toolbarFF,
            getString(R.string.feature_flags),
            true
        )
        setupPager()
    }

    private fun setupPager() {
        // childFragmentManager ties the pages to this fragment's lifecycle rather than the
        // activity's.
        binding.viewPagerFF.adapter = FlagsFragmentAdapter(requireContext(), childFragmentManager)
        // The tabs are built from the adapter's page count and its getPageTitle values.
        binding.tabLayoutFF.setupWithViewPager(binding.viewPagerFF)
    }

    /**
     * Declaration order sets the tab order, because the adapter indexes values() by pager
     * position.
     */
    enum class FlagScreens(
        @StringRes val titleResId: Int,
        @StringRes val descriptionResId: Int
    ) {
        ACCOUNT_FLAGS(
            titleResId = R.string.account,
            descriptionResId = R.string.account_flag_description
        ),
        GLOBAL_FLAGS(
            titleResId = R.string.global,
            descriptionResId = R.string.global_flag_description
        ),
        RUNTIME_FLAGS(
            titleResId = R.string.runtime,
            descriptionResId = R.string.runtime_flag_description
        ),
    }
}
