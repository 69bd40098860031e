/*
 * The registration named by the method's handle is deleted on a background task, which hands the
 * activity proxy to the SDK and finishes it afterwards. Success is told only to the
 * OperationResultListener instance and the optional listener, as DELETE_REG. liveData hears only
 * of failures, with the result type's error message.
 */
package com.dorrotro.android.client.appsdk_plus.registration;

import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk_plus.AppSDKPlus;
import com.dorrotro.android.client.appsdk_plus.IOperationResultListener;
import com.dorrotro.android.client.appsdk_plus.OperationResultListener;
import com.dorrotro.android.client.appsdk_plus.SessionData;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.BaseTask;

import java.util.HashMap;

/**
 * Removes the method's registration from the server and its key from this device.
 */
public class DeleteFidoRegistrationTask extends BaseTask<ActivityProxy> {
    public final SessionData sessionData;
    public final AppSDKPlus appSdk;
    public final FidoRegistrationController controller;
    public final IFidoRegistrationLiveData liveData;
    public final FidoMethod method;
    public final HashMap<String, String> params;
    /** Also told of the end, when not null. */
    public final IOperationResultListener listener;

    public DeleteFidoRegistrationTask(SessionData sessionData, AppSDKPlus appSdk, FidoRegistrationController controller,
                                      IFidoRegistrationLiveData liveData, FidoMethod method, HashMap<String, String> params,
                                      IOperationResultListener listener) {
        this.sessionData = sessionData;
        this.appSdk = appSdk;
        this.controller = controller;
        this.liveData = liveData;
        this.method = method;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public void doInBackground(ActivityProxy... proxies) {
        ActivityProxy proxy = proxies[0];
        try {
            // mHandle, the key ID that FidoRefreshRegistrationsTask matched against the server's
            // list, names the registration to remove.
            appSdk.deleteRegistration(proxy, sessionData, method.mHandle, params);
            OperationResultListener.getInstance(appSdk.context).onComplete(OperationResultListener.ListenerOperationType.DELETE_REG, null, params);
            if (listener != null)
                listener.onComplete(OperationResultListener.ListenerOperationType.DELETE_REG, null, params);
        } catch (AppSDKException e) {
            // An SDK error keeps its own result type; handleException turns any other runtime
            // exception into FAILURE.
            fail(e, e.getResultType());
        } finally {
            // Runs on both paths; on success it runs after the listeners have been told.
            proxy.finish();
        }
    }

    @Override
    public void handleException(RuntimeException e, ActivityProxy... proxies) {
        fail(e, ResultType.FAILURE);
    }

    /**
     * liveData is told first, then the global listener, then the optional one.
     */
    private void fail(RuntimeException e, ResultType resultType) {
        liveData.onOperationCompleted(resultType, resultType.getErrorMessage(appSdk.context));
        OperationResultListener.getInstance(appSdk.context).onFailure(OperationResultListener.ListenerOperationType.DELETE_REG, e, params);
        if (listener != null)
            listener.onFailure(OperationResultListener.ListenerOperationType.DELETE_REG, e, params);
    }
}
