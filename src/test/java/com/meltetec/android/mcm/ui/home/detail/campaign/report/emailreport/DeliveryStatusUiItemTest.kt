/*
 * Builds DeliveryStatusUiItem from a DeliveryStatus and a count of recipients, and checks the
 * percent, total and status it derives from them.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.emailreport

import com.meltetec.android.mcm.api.value.reports.DeliveryStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The delivery section of the email report: progress, totals and a status the server left out. */
@RunWith(RobolectricTestRunner::class)
class DeliveryStatusUiItemTest {

    @Test
    fun progressTruncatesAndCountsCanceledEmailsInTheTotal() {
        val item = DeliveryStatusUiItem(
            DeliveryStatus(enabled = true, canCancel = true, status = DeliveryStatus.Status.DELIVERING, emailsSent = 2, emailsCanceled = 1),
            3
        )

        // 2 sent of 3 is 66.67 percent, truncated to 66. The total adds the 1 canceled email to
        // the 3, giving 4.
        assertEquals(66, item.deliveryPercent)
        assertEquals(4, item.totalRecipients)
        assertEquals("2", item.emailsSentActual)
        assertEquals(DeliveryStatus.Status.DELIVERING, item.status)
    }

    @Test
    fun aMissingStatusReadsAsUnknown() {
        val item = DeliveryStatusUiItem(
            DeliveryStatus(enabled = true, canCancel = false, status = null, emailsSent = 0, emailsCanceled = 0),
            10
        )

        // A null status from the server maps to UNKNOWN.
        assertEquals(DeliveryStatus.Status.UNKNOWN, item.status)
        // 0 sent of 10 gives 0 percent.
        assertEquals(0, item.deliveryPercent)
    }
}
