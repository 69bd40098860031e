/*
 * Handles the broadcast fired when a push notification is tapped. It reads the log option, the
 * forwarding intent and an optional bundle of log arguments that newIntent packed, records the
 * analytics events chosen by the log option, and then starts the forwarding intent in a new task.
 * Injection runs first on every receive. For the resend-non-openers option the home screen is
 * started beneath the forwarding activity, so pressing back from it lands on home rather than
 * leaving the app.
 */
package com.meltetec.android.mcm.fcm.actions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meltetec.android.mcm.BaseAppComponent;
import com.meltetec.android.mcm.MCMApp;
import com.meltetec.android.mcm.log.Analytics;
import com.meltetec.android.mcm.util.StringUtils;

import timber.log.Timber;

/**
 * A tapped notification dispatches an event to analytics and then starts its forwarding intent.
 * The analytics events or args are based on the type of notification, so the intent we pass
 * contains this data as well.
 */
public class NotificationSelectBroadcastReceiver extends BroadcastReceiver {

    /**
     * These extra keys are shared by newIntent and onReceive, so renaming one side alone makes
     * onReceive find nothing and drop the tap.
     */
    public static String EXTRA_FORWARDING_INTENT = "NotificationSelectBroadcastReceiver.Extras" +
            ".ForwardingIntent";
    public static String EXTRA_LOG_OPTION =
            "NotificationSelectBroadcastReceiver.Extras.LogOption";
    public static String EXTRA_LOG_ARGS =
            "NotificationSelectBroadcastReceiver.Extras.LogArgs";

    /**
     * Passed to outreachReportViewed for a field the notification type does not supply, such as
     * the status for per-order taps or the type for campaign-sent taps.
     */
    public static String ANALYTICS_VALUE_UNKNOWN = "";

    /**
     * Bundles the tap target, the analytics choice and its arguments into one explicit broadcast
     * intent. BasePushNotificationAction wraps the result in a broadcast PendingIntent and uses it
     * as the notification's content intent.
     */
    public static Intent newIntent(Context context, Intent forwardingIntent, LogOption logOption, Bundle logArgs) {
        Intent intent = new Intent(context, NotificationSelectBroadcastReceiver.class);
        intent.putExtra(EXTRA_FORWARDING_INTENT, forwardingIntent);
        intent.putExtra(EXTRA_LOG_OPTION, logOption);
        intent.putExtra(EXTRA_LOG_ARGS, logArgs);
        return intent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationBroadcastComponent.Companion.getINITIALIZER().invoke(context)
                .inject(this);

        // The log option travels as a Serializable extra and the forwarding intent as a
        // Parcelable, so each is read back with the matching getter.
        LogOption logOption = (LogOption) intent.getExtras().getSerializable(EXTRA_LOG_OPTION);
        Intent forwardingIntent = intent.getExtras().getParcelable(EXTRA_FORWARDING_INTENT);
        Bundle logArgs = intent.getExtras().getBundle(EXTRA_LOG_ARGS);

        // With no log option there is no event to choose, and with no forwarding intent there is
        // nothing to open, so the tap is logged as an error and dropped.
        if (logOption == null || forwardingIntent == null) {
            Timber.e("logOptions or forwardingIntent null.");
            return;
        }

        // Each case reads only its own keys from logArgs, and emptyStringIfNull turns a missing
        // key into an empty string. Cases such as SUMMARY ignore logArgs entirely. A log option
        // with no case here records nothing, but its forwarding intent still opens.
        switch (logOption) {
            case SUMMARY:
                Analytics.INSTANCE.saleSummaryNotificationClick();
                break;
            case PER_ORDER:
                // Per-order pushes carry no status, so the status field gets
                // ANALYTICS_VALUE_UNKNOWN.
                Analytics.INSTANCE.outreachReportViewed(
                        StringUtils.emptyStringIfNull(logArgs.getString("PER_ORDER_SALE_ARG_ID")),
                        StringUtils.emptyStringIfNull(logArgs.getString("PER_ORDER_SALE_ARG_TYPE")),
                        ANALYTICS_VALUE_UNKNOWN
                );
                Analytics.INSTANCE.perSaleOrderNotificationClick();
                break;
            case ABANDONED_CART:
                Analytics.INSTANCE.abandonedCartNotificationClick();
                break;
            case PRODUCT_RETARGETING:
                Analytics.INSTANCE.productRetargetingNotificationClick();
                break;
            case RESEND_NON_OPENERS:
                Analytics.INSTANCE.resendNonOpenersNotificationClick();
                break;
            case PREVIEW:
                Analytics.INSTANCE.previewFromNotificationClick();
                break;
            case OUTREACH_STATUS_CHANGE:
                String campaignId = StringUtils.emptyStringIfNull(logArgs.getString("OUTREACH_STATUS_CHANGE_ARG_ID"));
                String campaignType = StringUtils.emptyStringIfNull(logArgs.getString("OUTREACH_STATUS_CHANGE_ARG_TYPE"));
                String newStatus = StringUtils.emptyStringIfNull(logArgs.getString("OUTREACH_STATUS_CHANGE_ARG_NEW_STATUS"));

                Analytics.INSTANCE.outreachReportViewed(campaignId, campaignType, newStatus);
                Analytics.INSTANCE.outreachStatusChangeNotificationClick(campaignType, newStatus);
                break;
            case CAMPAIGN_SENT:
                Analytics.INSTANCE.outreachReportViewed(
                        StringUtils.emptyStringIfNull(logArgs.getString("CAMPAIGN_SENT_ARG_ID")),
                        ANALYTICS_VALUE_UNKNOWN,
                        StringUtils.emptyStringIfNull(logArgs.getString("CAMPAIGN_SENT_SALE_ARG_STATUS"))
                );
                Analytics.INSTANCE.campaignSentNotificationClick();
                break;
            case ONE_CLICK_WELCOME:
                Analytics.INSTANCE.oneClickWelcomeNotificationClick();
                break;
            // This option logs only the report-viewed event and has no separate click event.
            case LANDING_PAGE_PERFORMANCE_SINGLE:
                Analytics.INSTANCE.outreachReportViewed(
                        StringUtils.emptyStringIfNull(logArgs.getString("LANDING_PAGE_PERFORMANCE_SINGLE_ACTION_ARG_ID")),
                        StringUtils.emptyStringIfNull(logArgs.getString("LANDING_PAGE_PERFORMANCE_SINGLE_ACTION_ARG_TYPE")),
                        StringUtils.emptyStringIfNull(logArgs.getString("LANDING_PAGE_PERFORMANCE_SINGLE_ACTION_ARG_STATUS"))
                );
                break;
        }

        // Prepare a "Task" or "Stack" for the forwarding activity
        if (logOption == LogOption.RESEND_NON_OPENERS) {
            // Put Home on the back stack beneath the forwarding activity
            context.startActivities(new Intent[]{
                            BaseAppComponent.INITIALIZER.init((MCMApp) context
                                    .getApplicationContext())
                                    .featureNavigator()
                                    .intentForHome(context, false)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                            forwardingIntent
                    }
            );
        } else {
            // A receiver's context is not an Activity, so the forwarding intent needs
            // FLAG_ACTIVITY_NEW_TASK before it can start.
            context.startActivity(forwardingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
