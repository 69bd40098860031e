/*
 * Each screen action runs in a background BaseTask started by run, and its result is posted to the
 * view model's live data from that task's thread. Listing posts a ManageRegResultParam to
 * fidoMethodsLiveData. Rename, remove and remove-all go through operate, which posts an
 * OperationResult with its message, tells the OperationResultListener instance, and finishes the
 * activity proxy. setApplicationContext must run first, because every task uses appSdk;
 * sessionData and params go unchanged to each SDK call.
 */
package com.dorrotro.android.client.appsdk_plus.management;

import android.app.Activity;
import android.content.Context;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk_plus.AppSDKPlus;
import com.dorrotro.android.client.appsdk_plus.AppSdkPlusConfig;
import com.dorrotro.android.client.appsdk_plus.OperationResult;
import com.dorrotro.android.client.appsdk_plus.OperationResultListener;
import com.dorrotro.android.client.appsdk_plus.OperationResultListener.ListenerOperationType;
import com.dorrotro.android.client.appsdk_plus.RegData;
import com.dorrotro.android.client.appsdk_plus.SessionData;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.BaseTask;
import com.dorrotro.android.client.utils.Logger;
import com.google.gson.JsonElement;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Runs the registrations screen's operations on the registration server, each on a background
 * task: list, rename, remove one and remove all. A finished operation is told to the operation
 * listeners; the screen then refreshes its list through onOpCompleted.
 */
public class ManageRegistrationController {
    private static final String TAG = "ManageRegistrationController";

    public final AppSdkPlusConfig config;
    public final SessionData sessionData;
    public final HashMap<String, String> params;
    /**
     * Null until setApplicationContext runs; each call there replaces it with a new instance.
     */
    public AppSDKPlus appSdk;

    public ManageRegistrationController(SessionData sessionData, AppSdkPlusConfig config, HashMap<String, String> params) {
        this.sessionData = sessionData;
        this.config = config;
        this.params = params;
    }

    /** Call before any operation: the SDK runs on the application context. */
    public ManageRegistrationController setApplicationContext(Context context) {
        appSdk = new AppSDKPlus(config, context.getApplicationContext());
        return this;
    }

    public void onRefresh(ManageRegistrationViewModel model) {
        run(() -> {
            try {
                // The Gson result is turned into an org.json JSONArray by parsing its text again;
                // text that isn't a JSON array raises JSONException.
                model.getFidoMethodsLiveData().postValue(new ManageRegistrationViewModel.ManageRegResultParam(
                        new JSONArray(appSdk.getRegistrations(sessionData, params).toString()), ResultType.SUCCESS));
            } catch (AppSDKException | JSONException e) {
                Logger.e(TAG, "Failed to list the registrations", e);
                // On failure the screen still gets a list, empty, with the SDK error's result
                // type, or INVALID_SERVER_RESPONSE when only the parsing failed.
                model.getFidoMethodsLiveData().postValue(new ManageRegistrationViewModel.ManageRegResultParam(new JSONArray(),
                        e instanceof AppSDKException ? ((AppSDKException) e).getResultType() : ResultType.INVALID_SERVER_RESPONSE));
            }
        });
    }

    public void onRename(Activity activity, JSONObject registration, RegData regData, ManageRegistrationViewModel model) {
        // Made on the calling thread; operate finishes it once the task ends.
        ActivityProxy proxy = ActivityProxy.createFromActivity(activity);
        operate(proxy, ListenerOperationType.RENAME_REG, model.getRenameResult(),
                () -> appSdk.updateRegistration(proxy, sessionData, registration.optString("handle"), regData, params));
    }

    public void onRemove(Activity activity, JSONObject registration, ManageRegistrationViewModel model) {
        ActivityProxy proxy = ActivityProxy.createFromActivity(activity);
        operate(proxy, ListenerOperationType.DELETE_REG, model.getRemoveResult(),
                () -> appSdk.deleteRegistration(proxy, sessionData, registration.optString("handle"), params));
    }

    /** Removes each of the user's registrations that the server lists. */
    public void onRemoveAll(Activity activity, ManageRegistrationViewModel model) {
        ActivityProxy proxy = ActivityProxy.createFromActivity(activity);
        operate(proxy, ListenerOperationType.DELETE_REG, model.getRemoveResult(), () -> {
            // The list is fetched inside the task and each handle is deleted in the order listed.
            // The first AppSDKException stops the loop, leaving the rest in place. The batch
            // reports one DELETE_REG result, and an empty list reports success with nothing
            // deleted.
            for (JsonElement registration : appSdk.getRegistrations(sessionData, params))
                appSdk.deleteRegistration(proxy, sessionData, registration.getAsJsonObject().get("handle").getAsString(), params);
        });
    }

    /** A registration added, removed or renamed: the list is fetched again. */
    public void onOpCompleted(ManageRegistrationViewModel model, OperationResult result) {
        // Only a succeeded REG, DELETE_REG or RENAME_REG reloads the list; failures and other
        // types leave it as it is.
        if (result.isSucceeded && (result.type == ListenerOperationType.REG || result.type == ListenerOperationType.DELETE_REG
                || result.type == ListenerOperationType.RENAME_REG)) {
            onRefresh(model);
        }
    }

    /** Runs the operation, posts its result (with the error's message on failure) and tells the listeners. */
    private void operate(ActivityProxy proxy, ListenerOperationType type, MutableLiveData<Pair<OperationResult, String>> result, Runnable operation) {
        // Read on the calling thread, before the task starts and before the task finishes the
        // proxy.
        Context context = proxy.getApplicationContext();
        run(() -> {
            try {
                operation.run();
                // Success carries a null message; the live data is posted before the listeners are
                // told.
                result.postValue(new Pair<>(new OperationResult(type, true), null));
                OperationResultListener.getInstance(context).onComplete(type, null, params);
            } catch (AppSDKException e) {
                Logger.e(TAG, "Operation " + type + " failed", e);
                // The failed result carries the result type's text for this context. Only
                // AppSDKException is caught here; any other runtime exception skips both the post
                // and the listener calls.
                result.postValue(new Pair<>(new OperationResult(type, false), e.getResultType().getMessage(context)));
                OperationResultListener.getInstance(context).onFailure(type, e, params);
            } finally {
                // Runs on both paths, so the proxy is finished whether the operation succeeded or
                // not.
                proxy.finish();
            }
        });
    }

    /**
     * Each call starts a new BaseTask with no arguments; its handleException only logs.
     */
    private static void run(Runnable work) {
        new BaseTask<Void>() {
            @Override
            public void doInBackground(Void... voids) {
                work.run();
            }

            @Override
            public void handleException(RuntimeException exception, Void... voids) {
                Logger.e(TAG, "Task failed", exception);
            }
        }.execute();
    }
}
