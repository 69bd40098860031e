/*
 * Turns UI requests into background tasks that register, deregister, rename or refresh FIDO
 * credentials, and each task reports to an IFidoRegistrationLiveData. Every Activity overload
 * wraps the activity in an ActivityProxy and delegates to the proxy overload. Each task gets the
 * current sessionData and appSdk when it is built, so setApplicationContext must run first.
 * Session updates published through OperationResultListener replace sessionData for tasks built
 * later, through the inner listener.
 */
package com.dorrotro.android.client.appsdk_plus.registration;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.dorrotro.android.client.appsdk_plus.AppSDKPlus;
import com.dorrotro.android.client.appsdk_plus.AppSdkPlusConfig;
import com.dorrotro.android.client.appsdk_plus.IOperationResultListener;
import com.dorrotro.android.client.appsdk_plus.OperationResult;
import com.dorrotro.android.client.appsdk_plus.OperationResultListener;
import com.dorrotro.android.client.appsdk_plus.SessionData;
import com.dorrotro.android.client.utils.ActivityProxy;

import java.util.HashMap;

public class FidoRegistrationController {
    /**
     * Null until setApplicationContext runs; tasks built before then receive null.
     */
    public AppSDKPlus appSdk;
    public final AppSdkPlusConfig config;
    public SessionData sessionData;
    /**
     * Passed to the register, deregister and refresh tasks; the rename task is given null instead.
     */
    public final HashMap<String, String> params;

    /**
     * @param sessionData {@link SessionData} object of the current session.
     * @param config      {@link AppSdkPlusConfig} data object containing the application configuration
     * @param params      optional parameters.
     */
    public FidoRegistrationController(SessionData sessionData, AppSdkPlusConfig config, HashMap<String, String> params) {
        this.sessionData = sessionData;
        this.config = config;
        this.params = params;
        // Each controller registers its own listener here, which keeps sessionData current for the
        // tasks it builds later.
        OperationResultListener.addInstance(new SessionDataListener());
    }

    /**
     * @param context - Context object from activity or application context.
     * @return this
     */
    public FidoRegistrationController setApplicationContext(Context context) {
        // Built from the application context rather than the passed context; the controller is
        // returned so calls can be chained.
        appSdk = new AppSDKPlus(this.config, context.getApplicationContext());
        return this;
    }

    /**
     * Replaces the {@link SessionData} used by subsequent operations.
     */
    public void setSessionData(SessionData sessionData) {
        this.sessionData = sessionData;
    }

    public void onRegister(Activity activity, IFidoRegistrationLiveData liveModel, FidoMethod methodData) {
        onRegister(ActivityProxy.createFromActivity(activity), liveModel, methodData);
    }

    public void onRegister(ActivityProxy activityProxy, IFidoRegistrationLiveData liveModel, FidoMethod methodData) {
        // A null methodData is passed on unchanged; the fragment's generic register button relies
        // on this.
        new AddFidoRegistrationTask(sessionData, appSdk, this, liveModel, methodData, params, null).execute(activityProxy);
    }

    public void onDeregister(Activity activity, IFidoRegistrationLiveData model, FidoMethod method) {
        onDeregister(ActivityProxy.createFromActivity(activity), model, method);
    }

    public void onDeregister(ActivityProxy activity, IFidoRegistrationLiveData model,
                                FidoMethod method) {
        new DeleteFidoRegistrationTask(sessionData, appSdk, this, model, method,
                params, null).execute(activity);
    }

    public void setCredentialName(Activity activity, IFidoRegistrationLiveData liveModel, String credentialId, String credentialName) {
        setCredentialName(ActivityProxy.createFromActivity(activity), liveModel, credentialId, credentialName);
    }

    public void setCredentialName(ActivityProxy activity, IFidoRegistrationLiveData liveModel, String credentialId, String credentialName) {
        new SetCredentialNameTask(appSdk, sessionData, null, credentialId, credentialName,
                liveModel).execute(activity);
    }

    public void onRefresh(Activity activity, IFidoRegistrationLiveData liveData) {
        onRefresh(ActivityProxy.createFromActivity(activity), liveData);
    }

    public void onRefresh(ActivityProxy activityProxy, IFidoRegistrationLiveData liveData) {
        new FidoRefreshRegistrationsTask(sessionData, appSdk, liveData, params).execute(activityProxy);
    }

    public void onOpCompleted(Activity context, IFidoRegistrationLiveData mModel, OperationResult result) {
        // Only a successful REG or DELETE_REG leads to a refresh. The proxy overload repeats the
        // same check, so both entry points filter alike.
        if (result.isSucceeded
                && (result.type == OperationResultListener.ListenerOperationType.DELETE_REG
                || result.type == OperationResultListener.ListenerOperationType.REG)) {
            onOpCompleted(ActivityProxy.createFromActivity(context), mModel, result);
        }
    }

    public void onOpCompleted(ActivityProxy activityProxy, IFidoRegistrationLiveData mModel, OperationResult result) {
        if (result.isSucceeded
                && (result.type == OperationResultListener.ListenerOperationType.DELETE_REG
                || result.type == OperationResultListener.ListenerOperationType.REG)) {
            onRefresh(activityProxy, mModel);
        }
    }

    /**
     * Acts only on session updates; completion and failure callbacks are ignored.
     */
    public class SessionDataListener implements IOperationResultListener {
        @Override
        public void onComplete(OperationResultListener.ListenerOperationType type,
                               @Nullable OperationData operationData, HashMap<String, String> params) {
        }

        @Override
        public void onSessionDataUpdated(SessionData sessionData) {
            // Calls the outer controller's setter, so tasks built afterwards use the new session
            // while tasks already built keep the one they were given.
            setSessionData(sessionData);
        }

        @Override
        public void onFailure(OperationResultListener.ListenerOperationType type, RuntimeException error, HashMap<String, String> params) {

        }
    }

}
