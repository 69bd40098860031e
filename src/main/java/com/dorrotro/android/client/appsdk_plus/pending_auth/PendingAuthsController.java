/*
 * Runs the approve, reject and refresh actions for pending authentications and reports their
 * outcomes through an IPendingAuthsLiveData. Approve and reject hand the item's raw data to the
 * OobReceiver singleton. Its completion listener first starts a refresh of the list and then
 * reports the result. All three actions share the config, session and extras given to the
 * constructor.
 */
package com.dorrotro.android.client.appsdk_plus.pending_auth;

import android.app.Activity;
import android.content.Context;

import com.dorrotro.android.client.appsdk.AppSDK2;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk_plus.AppSdkPlusConfig;
import com.dorrotro.android.client.appsdk_plus.SessionData;
import com.dorrotro.android.client.oobsdk.OobReceiver;
import com.dorrotro.android.client.utils.ActivityProxy;

import java.util.HashMap;

public class PendingAuthsController {
    public final AppSdkPlusConfig config;
    public final HashMap extras;
    public final SessionData session;

    public PendingAuthsController(AppSdkPlusConfig config, SessionData session, HashMap<String, String> extras) {
        this.config = config;
        this.session = session;
        // Copies the caller's map, so later changes to it are not seen here; a null map leaves
        // extras empty.
        this.extras = new HashMap();
        if (extras != null) {
            this.extras.putAll(extras);
        }
    }

    public void onApprovePendingAuth(Activity activity, IPendingAuthsLiveData liveData, String rawData) {
        OobReceiver.instance().processMessage(ActivityProxy.createFromActivity(activity), rawData, new OobReceiver.ICompletionListener() {
            @Override
            public void onComplete(ActivityProxy proxy, ResultType result, String message, AppSDK2.Operation operation) {
                onRefresh(activity, liveData);
                // Only SUCCESS is reported without a message; any other result carries the text
                // from ResultType.getMessage for display.
                if (result.equals(ResultType.SUCCESS)) {
                    liveData.onApproveCompleted(result, null);
                } else {
                    liveData.onApproveCompleted(result, result.getMessage(activity.getApplicationContext()));
                }
            }
        }, extras);
    }

    public void onRefresh(Context context, IPendingAuthsLiveData liveData) {
        new RefreshPendingAuthsTask(liveData, config, session, extras).execute(context);
    }

    public void onRejectPendingAuth(Activity activity, IPendingAuthsLiveData liveData, String rawData) {
        // A copy, so the cancel flag never reaches the shared extras used by approve and refresh.
        HashMap rejectExtras = new HashMap(extras);
        rejectExtras.put("cancelPendingAuth", Boolean.TRUE.toString());
        OobReceiver.instance().processMessage(ActivityProxy.createFromActivity(activity), rawData, new OobReceiver.ICompletionListener() {
            @Override
            public void onComplete(ActivityProxy proxy, ResultType result, String message, AppSDK2.Operation operation) {
                onRefresh(activity, liveData);
                // For a reject, CANCELED is the expected result and gets no message.
                if (result.equals(ResultType.CANCELED)) {
                    liveData.onRejectCompleted(result, null);
                } else {
                    liveData.onRejectCompleted(result, result.getMessage(activity.getApplicationContext()));
                }
            }
        }, rejectExtras);
    }
}
