package com.meltetec.android.mcm.ui.home.master.quickactions

import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.navigation.fragment.NavHostFragment
import com.meltetec.android.mcm.CampaignsTab
import com.meltetec.android.mcm.CampaignsTab.waitFor
import com.meltetec.android.mcm.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Each shortcut of the home screen's quick actions sheet opens its screen and closes the sheet. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class QuickActionsPathTest {

    // Compose's frames run on the rule's clock: the home screen's running animations end no idle of the main looper.
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun eachShortcutOpensItsScreen() {
        CampaignsTab.signIn()
        val home = CampaignsTab.home()
        val host = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val nav = host.navController
        val start = waitFor { nav.currentDestination?.id }
        fun sheet() = host.childFragmentManager.fragments.filterIsInstance<QuickActionsBottomSheetFragment>().firstOrNull()
        mapOf(
            R.id.nuniEmailCell to R.id.nuniEmailTemplateFragment,
            R.id.importCell to R.id.contactSelectionMenuFragment,
            R.id.scanCell to R.id.cameraScanningFragment,
            R.id.contentStudioCell to R.id.nativeContentStudioFragment,
            R.id.createAudienceCell to R.id.createListFragment,
        ).forEach { (cell, screen) ->
            home.findViewById<View>(R.id.quickActionsFab).performClick()
            // The contact shortcuts wait for the default audience, which the sheet loads first.
            waitFor { sheet()?.takeIf { it.defaultList != null } }.requireView().findViewById<View>(cell).performClick()

            waitFor { nav.currentDestination?.id?.takeIf { it == screen } }
            waitFor { (sheet() == null).takeIf { it } }
            nav.popBackStack(start, false)
        }
    }
}
