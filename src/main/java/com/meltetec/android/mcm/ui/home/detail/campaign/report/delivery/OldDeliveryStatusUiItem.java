package com.meltetec.android.mcm.ui.home.detail.campaign.report.delivery;

import com.meltetec.android.mcm.api.value.OldDeliveryStatus;
import com.meltetec.android.mcm.core.NumberFormatter;

import java.util.Locale;

/**
 * Provides properties and formatting for displaying information and status about the current
 * delivery of a campaign.
 */
@Deprecated
public class OldDeliveryStatusUiItem {

    public NumberFormatter numberFormatter;

    public OldDeliveryStatus deliveryStatus;
    public int emailsSentExpected;

    public OldDeliveryStatusUiItem(OldDeliveryStatus deliveryStatus, int emailsSentExpected) {
        // The default locale is captured once, at construction.
        this.numberFormatter = new NumberFormatter(Locale.getDefault());
        this.deliveryStatus = deliveryStatus;
        this.emailsSentExpected = emailsSentExpected;
    }

    // Return the total number of emails expected to be sent for this campaign.
    public String emailsSentExpected() {
        // Cancelled emails are added back. For example, 900 plus 100 cancelled returns "1000".
        return String.valueOf(emailsSentExpected + deliveryStatus.emailsCanceled());
    }

    // Return the total number of emails that have been sent for this campaign.
    public String emailsSentActual() {
        return String.valueOf(deliveryStatus.emailsSent());
    }

    // Return an int representing the percent completed for delivering this campaign.
    public int deliveryPercent() {
        // Casting to double avoids integer division, and the result is truncated. 450 of 900 gives
        // 50, and 899 of 900 gives 99. The divisor is the field, without the cancelled count that
        // emailsSentExpected() adds.
        double range = (double) deliveryStatus.emailsSent() / (double) emailsSentExpected;
        return (int) (range * 100);
    }

    // Return a formatted percent string for delivering this campaign.
    public String deliveryPercentString() {
        return numberFormatter.percent(deliveryPercent(), true, 2);
    }

    // Return the current status of the campaign.
    public OldDeliveryStatus.Status deliveryStatus() {
        return deliveryStatus.status();
    }
}
