/*
 * Checks that a regular report whose audience is gone still loads. A RegularReportDetailViewModel
 * is built over a signed-in StandInSession's two web services, asked for the report, and polled
 * until loading ends.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.regular

import com.meltetec.android.mcm.CampaignsTab
import com.meltetec.android.mcm.LoggedInService
import com.meltetec.android.mcm.StandInSession
import com.meltetec.android.mcm.core.DateFormatter
import com.meltetec.android.mcm.core.NumberFormatter
import com.meltetec.android.mcm.core.NumberTruncationFormatter
import java.util.Locale
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RegularReportDetailViewModelTest {

    @Test
    fun aReportWhoseAudienceWasDeletedLoadsWithoutIt() {
        // The private static instance of LoggedInService is set to null by reflection, so the
        // sign-in below builds a fresh session.
        LoggedInService::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val services = StandInSession.signIn()
        val viewModel = RegularReportDetailViewModel(
            RegularReportDetailRepository(services.apiV3WebService(), services.apiV3KotlinWebService()),
            DateFormatter(), NumberFormatter(Locale.US), NumberTruncationFormatter(Locale.US), null)
        viewModel.fetchReportDetail(CampaignsTab.outreach("Spring newsletter").id(), "deleted-audience")
        // waitFor keeps polling while the block gives null, and takeIf turns progress states into
        // null, so only a finished result ends the wait.
        val loaded = StandInSession.waitFor { viewModel.reportDetailData.value?.takeIf { !it.progress() } }
        assertTrue("${loaded.error()}", loaded.isSuccess)
        assertFalse(loaded.data().listAvailable())
    }
}
