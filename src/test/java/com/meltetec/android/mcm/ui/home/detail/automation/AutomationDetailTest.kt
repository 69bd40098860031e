package com.meltetec.android.mcm.ui.home.detail.automation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.meltetec.android.mcm.LoggedInService
import com.meltetec.android.mcm.StandInSession
import com.meltetec.android.mcm.StandInSession.waitFor
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The automation detail screen, against the stand-in API. */
@RunWith(RobolectricTestRunner::class)
class AutomationDetailTest {

    @Before
    fun signIn() {
        LoggedInService::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        StandInSession.signIn()
    }

    @Test
    fun showsTheAutomationWithItsEmails() {
        val fragment = AutomationDetailFragment().apply {
            arguments = Bundle().apply { putString("workflowId", "w" + StandInSession.AUDIENCE_ID.drop(1)) }
        }
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val shown = waitFor { fragment.adapter?.uiItem }

        assertEquals(StandInSession.AUDIENCE_ID, shown.listId())
        assertEquals(2, shown.flowItems().size)
    }
}
