/*
 * Turns a report's delivery status into display values: the recipient total, the sent count, the
 * delivery percentage as a number and as formatted text, the status and the cancel flag. Each
 * value is computed once, at construction, from the two constructor inputs.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.emailreport

import com.meltetec.android.mcm.api.value.reports.DeliveryStatus
import com.meltetec.android.mcm.core.NumberFormatter
import java.util.Locale

class DeliveryStatusUiItem(
    val deliveryStatus: DeliveryStatus,
    private val totalExpectedEmailsSent: Int
) {
    private val numberFormatter = NumberFormatter(Locale.getDefault())

    /**
     * Canceled emails are added to the expected sends so that all recipients are counted.
     */
    val totalRecipients: Int = deliveryStatus.emailsCanceled + totalExpectedEmailsSent
    val emailsSentActual: String = deliveryStatus.emailsSent.toString()
    /**
     * The result is truncated toward zero. For example, 45 sent of 60 expected gives 75, and 2 of
     * 3 gives 66.
     */
    val deliveryPercent: Int =
        (deliveryStatus.emailsSent.toDouble() / totalExpectedEmailsSent * 100).toInt()
    val deliveryPercentString: String =
        numberFormatter.percent(deliveryPercent.toDouble(), true, 2)

    val status: DeliveryStatus.Status = deliveryStatus.status ?: DeliveryStatus.Status.UNKNOWN
    val canCancel: Boolean = deliveryStatus.canCancel

    /**
     * Only the constructor inputs are compared, because every other field is derived from them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeliveryStatusUiItem) return false
        if (deliveryStatus != other.deliveryStatus) return false
        if (totalExpectedEmailsSent != other.totalExpectedEmailsSent) return false
        return true
    }

    override fun hashCode(): Int {
        var result = deliveryStatus.hashCode()
        result = 31 * result + totalExpectedEmailsSent.hashCode()
        return result
    }

    override fun toString(): String {
        return "DeliveryStatusUiItem(deliveryStatus=$deliveryStatus, totalExpectedEmailsSent=$totalExpectedEmailsSent)"
    }
}
