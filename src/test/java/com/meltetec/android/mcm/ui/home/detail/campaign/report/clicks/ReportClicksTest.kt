/*
 * Builds a fresh session by clearing LoggedInService's static instance before
 * StandInSession.signIn. It then calls ReportClicksApiCall for the sent campaign "Spring
 * newsletter". Both the links the call returns and the total it writes into a LiveData are
 * checked.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.clicks

import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import com.meltetec.android.mcm.LoggedInService
import com.meltetec.android.mcm.MCMApp
import com.meltetec.android.mcm.StandInSession
import com.meltetec.android.mcm.data.ReportClicksApiCall
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The campaign clicks report's links, against the stand-in API. */
@RunWith(RobolectricTestRunner::class)
class ReportClicksTest {

    @Before
    fun signIn() {
        // Set to null first, so signIn's account gets newly built logged-in services.
        LoggedInService::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        StandInSession.signIn()
    }

    @Test
    fun aSentCampaignsClicksAreListedByLink() = runBlocking {
        val webService = ApplicationProvider.getApplicationContext<MCMApp>().loggedInComponent.apiV3KotlinWebService()
        val sent = webService.getOutreaches(0, 20, null, null, null, null, null).outreaches!!.single { it.name() == "Spring newsletter" }
        val total = MutableLiveData<Int>()

        // Asks for up to 10 links from offset 0, in "DESC" order. Besides returning the links, the
        // call writes their total into total.
        val links = ReportClicksApiCall(webService, sent.id(), "DESC").call(0, 10, total)

        assertEquals(1, total.value)
        // single fails unless exactly one link came back; that link was clicked once.
        assertEquals(1, links.single().urlClicked.totalClicks)
    }
}
