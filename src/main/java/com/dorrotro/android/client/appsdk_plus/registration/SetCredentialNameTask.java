/*
 * Renames one registration in the background by sending AppSDKPlus.updateRegistration a RegData
 * that carries only authenticatorName, then reports the outcome to the view model. An
 * AppSDKException reports its own result type and localized message, and it also notifies
 * OperationResultListener of a RENAME_REG failure with a generic FAILURE exception.
 * handleException reports a runtime exception with the default error text and the same failure
 * notice.
 */
package com.dorrotro.android.client.appsdk_plus.registration;

import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk_plus.AppSDKPlus;
import com.dorrotro.android.client.appsdk_plus.OperationResultListener;
import com.dorrotro.android.client.appsdk_plus.R;
import com.dorrotro.android.client.appsdk_plus.RegData;
import com.dorrotro.android.client.appsdk_plus.SessionData;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.BaseTask;
import com.dorrotro.android.client.utils.UIConfigTags;
import com.dorrotro.android.client.utils.UiConfig;

import java.util.HashMap;

public class SetCredentialNameTask extends BaseTask<ActivityProxy> {
    public final SessionData sessionData;
    public final HashMap<String, String> params;
    public final String regId;
    public final String name;
    public final IFidoRegistrationLiveData liveData;
    public final AppSDKPlus appSdk;

    public SetCredentialNameTask(AppSDKPlus appSdk, SessionData sessionData, HashMap<String, String> params, String regId, String name, IFidoRegistrationLiveData liveData) {
        this.appSdk = appSdk;
        this.sessionData = sessionData;
        this.params = params;
        this.regId = regId;
        this.name = name;
        this.liveData = liveData;
    }

    @Override
    public void doInBackground(ActivityProxy... activities) {
        // Only the first proxy is used, so execute must be given at least one.
        ActivityProxy activity = activities[0];
        try {
            RegData regData = new RegData();
            regData.authenticatorName = name;

            appSdk.updateRegistration(activity, sessionData, regId, regData, params);
            // Success carries no message, so the fragment shows no toast and does not refresh for
            // it.
            liveData.onOperationCompleted(ResultType.SUCCESS, null);
        } catch (AppSDKException ex) {
            liveData.onOperationCompleted(ex.getResultType(), ex.getResultType().getErrorMessage(activity.getApplicationContext()));
            OperationResultListener.getInstance(activity.getApplicationContext()).onFailure(OperationResultListener.ListenerOperationType.RENAME_REG, new AppSDKException(ResultType.FAILURE), params);
        } finally {
            // Finishes the proxy both after success and after an AppSDKException.
            activity.finish();
        }
    }

    @Override
    public void handleException(RuntimeException e, ActivityProxy... activities) {
        ActivityProxy activity = activities[0];
        liveData.onOperationCompleted(ResultType.FAILURE, UiConfig.getText(activity.getApplicationContext(), UIConfigTags.GLOBAL_LEVEL,
                "error_default", R.string.nnl_result_default));
        OperationResultListener.getInstance(activity.getApplicationContext()).onFailure(OperationResultListener.ListenerOperationType.RENAME_REG, new AppSDKException(ResultType.FAILURE), params);
    }
}
