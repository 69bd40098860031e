/*
 * One registration runs on a background task. The key IDs in this device's AuthenticatorDatabase
 * are noted before register is called and compared after it, so only the keys the call added are
 * offered for naming through liveData. Success and failure are told first to the
 * OperationResultListener instance and then to the optional listener, both as REG; failures also
 * reach liveData with an error message. The activity proxy passed to execute is finished whether
 * the registration succeeds or fails.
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
import com.dorrotro.android.uaf.asmcore.AuthenticatorDatabase;
import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Registers this device with the server through the method's authenticator (any the server
 * accepts, without a method), then asks the user to name the new registration.
 */
public class AddFidoRegistrationTask extends BaseTask<ActivityProxy> {
    public final SessionData sessionData;
    public final AppSDKPlus appSdk;
    public final FidoRegistrationController controller;
    public final IFidoRegistrationLiveData liveData;
    public final FidoMethod method;
    /**
     * The caller's extras: copied before use, and passed as they are to the listeners.
     */
    public final HashMap<String, String> params;
    /** Also told of the end, when not null. */
    public final IOperationResultListener listener;

    public AddFidoRegistrationTask(SessionData sessionData, AppSDKPlus appSdk, FidoRegistrationController controller,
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
        // A copy, so that the added aaid reaches register without altering params.
        HashMap<String, String> extras = new HashMap<>();
        if (params != null)
            extras.putAll(params);
        if (method != null)
            extras.put("aaid", method.mAaid);
        try {
            AuthenticatorDatabase database = new AuthenticatorDatabase(appSdk.context);
            // Noted before register, so the difference afterwards is the keys added during the
            // call. For example, {k1} before and {k1, k2} after asks for a name for k2 alone.
            HashSet<String> before = keyIDs(database);
            appSdk.register(proxy, sessionData, extras);
            for (String keyID : keyIDs(database)) {
                // A name is asked for every new key, even when there are several. With no new key
                // nothing is asked, yet success is still reported.
                if (!before.contains(keyID))
                    liveData.askCredentialName(keyID, method != null ? method.mTitle : "Authenticator");
            }
            OperationResultListener.getInstance(appSdk.context).onComplete(OperationResultListener.ListenerOperationType.REG, null, params);
            if (listener != null)
                listener.onComplete(OperationResultListener.ListenerOperationType.REG, null, params);
        } catch (AppSDKException e) {
            // The SDK's own result type picks the message; handleException below maps runtime
            // exceptions to FAILURE.
            fail(e, e.getResultType());
        } finally {
            // Finishes the proxy whether the registration succeeded or failed.
            proxy.finish();
        }
    }

    @Override
    public void handleException(RuntimeException e, ActivityProxy... proxies) {
        fail(e, ResultType.FAILURE);
    }

    /**
     * Reports in a fixed order: liveData's message first, then the global listener, then the
     * optional one, each with the same exception.
     */
    private void fail(RuntimeException e, ResultType resultType) {
        liveData.onOperationCompleted(resultType, resultType.getErrorMessage(appSdk.context));
        OperationResultListener.getInstance(appSdk.context).onFailure(OperationResultListener.ListenerOperationType.REG, e, params);
        if (listener != null)
            listener.onFailure(OperationResultListener.ListenerOperationType.REG, e, params);
    }

    /**
     * Collects the KEY_ID of each stored registration into a set, so a duplicate ID counts once
     * and the lookups in the comparison are by hash.
     */
    private static HashSet<String> keyIDs(AuthenticatorDatabase database) {
        HashSet<String> keyIDs = new HashSet<>();
        for (JsonElement key : database.getRegistrations())
            keyIDs.add(key.getAsJsonObject().get(AuthenticatorDatabase.KEY_ID).getAsString());
        return keyIDs;
    }
}
