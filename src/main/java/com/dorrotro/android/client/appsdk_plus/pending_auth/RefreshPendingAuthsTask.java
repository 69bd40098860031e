/*
 * Loads the pending authentications in the background and posts them to an IPendingAuthsLiveData.
 * doInBackground uses the first context to build an AppSDKPlus and reports its list as SUCCESS.
 * handleException reports an empty list as FAILURE with the exception's message, so a failure
 * still delivers a list to the observer.
 */
package com.dorrotro.android.client.appsdk_plus.pending_auth;

import android.content.Context;

import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk_plus.AppSDKPlus;
import com.dorrotro.android.client.appsdk_plus.AppSdkPlusConfig;
import com.dorrotro.android.client.appsdk_plus.SessionData;
import com.dorrotro.android.client.utils.BaseTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RefreshPendingAuthsTask extends BaseTask<Context> {
    public final IPendingAuthsLiveData liveData;
    public final AppSdkPlusConfig config;
    public final SessionData session;
    public final HashMap params;

    public RefreshPendingAuthsTask(IPendingAuthsLiveData liveData, AppSdkPlusConfig config, SessionData session, HashMap params) {
        this.liveData = liveData;
        this.config = config;
        this.session = session;
        this.params = params;
    }

    @Override
    public void doInBackground(Context... contexts) {
        // Only the first context is used; PendingAuthsController.onRefresh passes exactly one to
        // execute.
        AppSDKPlus appSDKPlus = new AppSDKPlus(config, contexts[0]);
        List<PendingAuth> pendingAuths = appSDKPlus.getPendingAuths(session, params);
        liveData.setPendingAuths(pendingAuths, ResultType.SUCCESS, null);
    }

    @Override
    public void handleException(RuntimeException e, Context... contexts) {
        liveData.setPendingAuths(new ArrayList<PendingAuth>(), ResultType.FAILURE, e.getMessage());
    }

}
