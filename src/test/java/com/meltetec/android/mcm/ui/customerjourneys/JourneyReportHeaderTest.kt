package com.meltetec.android.mcm.ui.customerjourneys

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.meltetec.android.mcm.api.value.OutreachStatus
import com.meltetec.android.mcm.api.value.customerjourneys.CustomerJourney
import org.joda.time.DateTime
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The report header's subheader: the journey's status picks which of its dates is shown. */
@RunWith(RobolectricTestRunner::class)
class JourneyReportHeaderTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun journey(status: OutreachStatus, firstStartedAt: DateTime?, updatedAt: DateTime?) = CustomerJourney(
        "7", "Welcome", "list1", "Customers", status, false, CustomerJourney.Stats(10, 4, 6),
        firstStartedAt, firstStartedAt, DateTime(2024, 1, 2, 9, 0), updatedAt,
    )

    @Test
    fun subheaderFollowsTheStatusAndNeedsItsDate() {
        val started = DateTime(2024, 3, 5, 9, 0)
        val sending = CJBHeaderUiItem(journey(OutreachStatus.SENDING, started, null), null)
        // Sending shows the first-start date.
        assertTrue(sending.getSubheaderText(context)!!.startsWith(context.getString(R.string.cjb_report_started_date, "")))

        // Paused shows the update date; without one there is no subheader.
        assertNull(CJBHeaderUiItem(journey(OutreachStatus.PAUSED, started, null), null).getSubheaderText(context))
        // A draft shows the created time handed in, not the journey's own dates.
        assertNull(CJBHeaderUiItem(journey(OutreachStatus.DRAFT_AUTORESPONDER, started, started), null).getSubheaderText(context))
        // Other statuses have no subheader.
        assertNull(CJBHeaderUiItem(journey(OutreachStatus.SENT, started, started), null).getSubheaderText(context))
    }
}
