/*
 * Ends an authentication once it has succeeded and then ignores any further refresh or error
 * calls. complete settles controller.promise at once in AUTO_CHECK mode. In other modes it first
 * tells the fragment, reports each completed method to OperationResultListener with FIDO protocol
 * details, updates the auth timer and sets the active user. It then passes control to
 * SignInRetryState in SIGN_IN mode, or else resolves the promise with the adaptive job's result.
 */
package com.dorrotro.android.client.appsdk.adaptive.authenticate;

import android.content.Context;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dorrotro.android.client.appsdk.ProtocolType;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveMethod;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveResult;
import com.dorrotro.android.client.appsdk_plus.AppSDKPlus;
import com.dorrotro.android.client.appsdk_plus.IOperationResultListener;
import com.dorrotro.android.client.appsdk_plus.OperationResultListener;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.Promise;

import java.util.List;

public final class RejectedState implements AuthenticationController.IState, AuthenticationController.IFlow {

    public final AuthenticationController controller;

    public RejectedState(AuthenticationController controller) {
        this.controller = controller;
    }

    @Override
    public final AuthenticationController.IFlow refresh(ActivityProxy activity, @Nullable IAuthenticationLiveData baseAdaptiveAuthFragment) {
        // Returns itself, so the state machine stays in this terminal state.
        return this;
    }

    @Nullable
    @Override
    public final AuthenticationController.IState onError(ActivityProxy activity, @Nullable IAuthenticationLiveData baseAdaptiveAuthFragment,
                                   @Nullable List<AdaptiveMethod> failedMethods, @NonNull RuntimeException e) {
        // Errors after completion are swallowed: no listener is notified and the state does not
        // change.
        return this;
    }

    public final AuthenticationController.IFlow complete(ActivityProxy activity, @Nullable IAuthenticationLiveData fragment, @Nullable List<AdaptiveMethod> chosenMethods) {

        // A null promise means the outcome was already settled, so no listener calls or timer
        // updates happen again.
        if (controller.promise == null)
            return this;

        // AUTO_CHECK resolves with the job result and skips the fragment notice, per-method
        // reporting and active-user update.
        if (controller.autoStart == AuthenticationController.AutoStart.AUTO_CHECK) {
            Promise promise = controller.promise;
            controller.promise = null;
            promise.resolve(controller.adaptiveJob.getResult());
            AuthenticationController.Metrics.stopAuthTimer();
            return this;
        }

        if (fragment != null) {
            fragment.onOperationCompleted(ResultType.SUCCESS, null);
        }

        AdaptiveResult result = controller.adaptiveJob.getResult();
        Context appContext = activity.getApplicationContext();

        List<AdaptiveMethod> completedMethods = result.completedMethods;

        // One onComplete callback per completed method; an empty list produces none.
        for (AdaptiveMethod method : completedMethods) {
            IOperationResultListener.OperationData operationData = new IOperationResultListener.OperationData();

            if (method.data != null) {
                operationData.additionalInfo = method.data.getAsJsonObject("additionalInfo");

                if (method.type.equals("FIDO Auth")) {
                    // The "message" field is decoded as URL-safe Base64 and parsed as JSON; its
                    // "protocol" member selects the ProtocolType.
                    String fidoMessage = new String(Base64.decode(method.data.get("message").getAsString(), Base64.URL_SAFE));
                    ProtocolType protocolType = ProtocolType.getByName(
                            new Gson().fromJson(fidoMessage, JsonObject.class).get("protocol").getAsString());

                    // protocolFamily is set only when a ProtocolType was found for that name.
                    if (protocolType != null)
                        operationData.protocolFamily = protocolType.protocolName();

                    // For FIDO2, only the first authenticatorsResult entry is checked; an
                    // attachment of "platform" is recorded, and any other value leaves the field
                    // unset.
                    if (protocolType == ProtocolType.FIDO2 && operationData.additionalInfo != null) {
                        JsonArray authenticatorsDataArray = operationData.additionalInfo.getAsJsonArray("authenticatorsResult");
                        if (authenticatorsDataArray != null && !authenticatorsDataArray.isEmpty()) {
                            JsonElement authAttachment = authenticatorsDataArray.get(0).getAsJsonObject()
                                    .get("authenticatorAttachment");

                            if (authAttachment != null && authAttachment.getAsString().equals("platform")) {
                                operationData.authenticatorAttachment = "platform";
                            }
                        }
                    }
                }
            }

            // quickData and username come from the overall result, so every reported method
            // carries the same values.
            operationData.quickData = result.quickData;

            if (result.profileData != null) {
                operationData.username = result.profileData.get("userName");
            }

            OperationResultListener.getInstance(appContext).onComplete(OperationResultListener.ListenerOperationType.AUTH,
                    operationData, controller.authParams);
        }

        AuthenticationController.Metrics.updateAuthTimer(appContext);

        if (result.profileData != null) {
            AppSDKPlus.setActiveUser(result.profileData.get("userName"));
        }

        // SIGN_IN leaves controller.promise unsettled here and continues in SignInRetryState.
        if (AuthenticationController.AutoStart.SIGN_IN.equals(controller.autoStart)) {
            return new SignInRetryState(controller).refresh(activity, fragment);
        }

        // Taken and cleared before resolving so a repeated complete call returns early at the null
        // check.
        Promise promise = controller.promise;
        controller.promise = null;

        if (promise != null) {
            promise.resolve(controller.adaptiveJob.getResult());
        }

        AuthenticationController.Metrics.stopAuthTimer();
        return this;
    }
}
