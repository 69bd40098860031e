/*
 * Shows a campaign's delivery state as a status line, a notification line and a progress view, all
 * inflated from one layout into this LinearLayout. Each bind method first stores the percent
 * string and recipient counts in public fields, then passes the numeric percent to the progress
 * view. It then calls updateStatus, which picks the texts for the status and formats them from
 * those stored fields. The stored values must therefore be set before updateStatus runs. The
 * deprecated bind converts an OldDeliveryStatus.Status to the newer enum and then takes the same
 * path as the other bind.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.delivery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.api.value.OldDeliveryStatus;
import com.meltetec.android.mcm.api.value.reports.DeliveryStatus;

/**
 * The DeliveryProgressLayout is a convenience wrapper for binding the status, notification
 * and delivery progress views together.
 */
public class DeliveryProgressLayout extends LinearLayout {

    /**
     * Child views found once in the constructor; they stay null only if the inflated layout lacks
     * these ids.
     */
    public TextView statusView;
    public TextView notificationView;
    public DeliveryProgressView deliveryProgressView;

    // Hold the delivery percent and recipients information passed into the status.
    public String deliveryPercentString;
    /**
     * Raw strings kept so updateStatus can format them later; they hold whatever the last bind
     * passed in.
     */
    public String recipientsDeliveredTo;
    public String recipientsTotal;

    /**
     * Passes null attributes, so only the layout's own XML attributes apply.
     */
    public DeliveryProgressLayout(Context context) { this(context, null); }

    public DeliveryProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this view (third argument true) makes the inflated views its children,
        // which the findViewById calls below depend on.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_delivery_progress, this, true);
        deliveryProgressView = findViewById(R.id.layout_delivery_progress_deliveryprogressview);
        statusView = findViewById(R.id.layout_delivery_progress_status_textview);
        notificationView = findViewById(R.id.layout_delivery_progress_notification_textview);
    }

    // bind an old-style status to the layout
    @Deprecated
    public void bind(int deliveryPercent, String deliveryPercentString,
                     String recipientsDeliveredTo, String recipientsTotal,
                     OldDeliveryStatus.Status status) {
        this.deliveryPercentString = deliveryPercentString;
        // The progress view turns the percent into an arc sweep of 360 * percent / 100 degrees;
        // for example, 25 gives 90.
        deliveryProgressView.updatePercent(deliveryPercent);
        this.recipientsDeliveredTo = recipientsDeliveredTo;
        this.recipientsTotal = recipientsTotal;

        // convert to new status and update accordingly
        updateStatus(OldDeliveryStatus.toNewDeliveryStatus(status));
    }

    // bind a status to the layout
    public void bind(int deliveryPercent, String deliveryPercentString,
                     String recipientsDeliveredTo, String recipientsTotal,
                     DeliveryStatus.Status status) {
        this.deliveryPercentString = deliveryPercentString;
        deliveryProgressView.updatePercent(deliveryPercent);
        this.recipientsDeliveredTo = recipientsDeliveredTo;
        this.recipientsTotal = recipientsTotal;
        // Runs after the fields above are set, because the notification texts are formatted from
        // them.
        updateStatus(status);
    }

    public final void updateStatus(DeliveryStatus.Status status) {
        // set the animation state based on the status
        deliveryProgressView.updateState(status);
        String notification;
        switch(status) {
            case DELIVERING: {
                // update status & notification with the bound information
                statusView.setText(R.string.campaign_is_delivering);
                // Inserts the stored percent string into the completion message.
                notification = String.format(getResources().getString(R.string.completion_percentage_notification), deliveryPercentString);
                notificationView.setText(notification);
                break;
            }
            case DELIVERED:
                // update status & notification with the bound information
                statusView.setText(R.string.campaign_delivered);
                // Formats the delivered and total recipient counts, in that order, into the
                // recipients message.
                notification = String.format(getResources().getString(R.string.recipients_notification), recipientsDeliveredTo, recipientsTotal);
                notificationView.setText(notification);
                break;
            // Canceling and canceled share one branch: both show the cancelled title with the same
            // recipient counts as a finished delivery.
            case CANCELING:
            case CANCELED: {
                statusView.setText(R.string.delivery_cancelled);
                notification = String.format(getResources().getString(R.string.recipients_notification), recipientsDeliveredTo, recipientsTotal);
                notificationView.setText(notification);
                // Any status outside these four cases leaves both texts as they were.
                break;
            }
        }
    }
}
