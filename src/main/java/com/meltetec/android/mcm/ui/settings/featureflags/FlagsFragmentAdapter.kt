/*
 * A pager adapter that turns each FlagsFragment.FlagScreens entry into a flag-list page and a tab
 * title. Position is mapped to an enum constant through values(), so pages follow declaration
 * order and the count equals the number of constants.
 */
package com.meltetec.android.mcm.ui.settings.featureflags

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.meltetec.android.mcm.flags.FeatureFlag

class FlagsFragmentAdapter(
    private val context: Context,
    fragmentManager: FragmentManager
) : FragmentPagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment {
        // Position 1, for example, picks GLOBAL_FLAGS, whose page lists APP-persisted flags.
        val currentScreen = FlagsFragment.FlagScreens.values()[position]
        return when (currentScreen) {
            FlagsFragment.FlagScreens.ACCOUNT_FLAGS -> {
                // Each page gets the persistence kind to list and its description string, which is
                // resolved through the adapter's context when the page is created.
                FeatureFlagsFragment_Arguments.newInstance(
                    FeatureFlag.Persistence.ACCOUNT,
                    context.getString(currentScreen.descriptionResId)
                )
            }
            FlagsFragment.FlagScreens.GLOBAL_FLAGS -> {
                FeatureFlagsFragment_Arguments.newInstance(
                    FeatureFlag.Persistence.APP,
                    context.getString(currentScreen.descriptionResId)
                )
            }
            FlagsFragment.FlagScreens.RUNTIME_FLAGS -> {
                FeatureFlagsFragment_Arguments.newInstance(
                    FeatureFlag.Persistence.RUNTIME,
                    context.getString(currentScreen.descriptionResId)
                )
            }
        }
    }

    override fun getCount(): Int {
        return FlagsFragment.FlagScreens.values().count()
    }

    /**
     * Titles come from titleResId by the same position lookup, so tab labels line up with the
     * pages getItem builds.
     */
    override fun getPageTitle(position: Int): CharSequence {
        val currentScreen = FlagsFragment.FlagScreens.values()[position]
        return context.getString(currentScreen.titleResId)
    }
}
