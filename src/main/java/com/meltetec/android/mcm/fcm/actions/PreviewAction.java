/*
 * Turns a campaign preview push into a notification that opens the payload's URL in a web view
 * fragment. It falls back to string resources when the payload lacks a title or a message. The
 * notification carries the PREVIEW log option, so a tap passes through
 * NotificationSelectBroadcastReceiver before the web view opens.
 */
package com.meltetec.android.mcm.fcm.actions;

import android.content.Context;
import android.content.Intent;

import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.ui.SingleFragmentActivity;
import com.meltetec.android.mcm.ui.webview.WebViewFragment;
import com.meltetec.android.mcm.ui.webview.WebViewFragment_Arguments;

import java.util.Map;

public class PreviewAction extends BasePushNotificationAction implements PushNotificationAction {

    @Override
    public void action(Map<String, String> payload, Context context) {
        String title;
        if (payload.get("title") != null) {
            title = payload.get("title");
        } else {
            title = context.getString(R.string.push_notification_preview_compaign_title);
        }

        String message;
        if (payload.get("default_message") != null) {
            message = payload.get("default_message");
        } else {
            message = context.getString(R.string.push_notification_preview_compaign_message);
        }

        // The chosen title also titles the web view. The url is passed as it comes, so a payload
        // without a url hands null to the fragment arguments.
        Intent intent = SingleFragmentActivity.createIntentForTargetFragment(
                context,
                WebViewFragment.class,
                WebViewFragment_Arguments.argsPreviewCampaign(
                        payload.get("url"),
                        title,
                        R.drawable.close)
        );

        sendNotification(title,
                message,
                context,
                intent,
                LogOption.PREVIEW,
                NotificationUtils.Channel.CAMPAIGN_PREVIEW);

    }

    /**
     * Switches the payload key that isCurrentAccount and intendedAccount match against; action
     * itself calls neither of them.
     */
    @Override
    public String uniqueIdKey() {
        return "user_id";
    }

}
