package com.meltetec.android.mcm.ui.contentstudio

import android.view.View
import androidx.fragment.app.Fragment
import com.meltetec.android.mcm.CampaignsTab
import com.meltetec.android.mcm.CampaignsTab.current
import com.meltetec.android.mcm.CampaignsTab.waitFor
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.shell.NavigationActivity
import com.meltetec.android.mcm.ui.home.master.quickactions.QuickActionsBottomSheetFragment
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Content studio (the account's file manager), opened from the home screen's quick actions. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ContentStudioScreensTest {

    @Before
    fun signIn() = CampaignsTab.signIn()

    private fun home() = CampaignsTab.home()

    /** A tap on the first file of content studio's grid. */
    private fun tapFile(studio: Fragment) = waitFor { studio.requireView().findViewById<View>(R.id.container_CSF) }.performClick()

    private val NavigationActivity.navHost get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager

    @Test
    fun quickActionsOpenContentStudioWhoseFileShowsItsDetail() {
        val home = home()
        home.findViewById<View>(R.id.quickActionsFab).performClick()
        waitFor { home.navHost.fragments.filterIsInstance<QuickActionsBottomSheetFragment>().firstOrNull() }
            .requireView().findViewById<View>(R.id.contentStudioCell).performClick()
        val studio = waitFor { home.current() as? NativeContentStudioFragment }

        tapFile(studio)
        waitFor { home.current() as? ContentStudioFileFragment }
    }
}
