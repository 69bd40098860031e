/*
 * Runs the FIDO step of an adaptive operation by passing server messages to AppSDK2 and sending
 * its answer back as the method's data. getInitData accepts only a PENDING first method and copies
 * it into the requested method. getUpdateData then processes each PENDING message, while SUCCEEDED
 * and other states map straight to operation states. Once finish is called, the finished flag
 * makes both getters return OP_CANCEL, and finish itself passes any last server message to
 * AppSDK2. Errors from AppSDK2 are tied to the method through AdaptiveErrorInfoHelper before being
 * rethrown.
 */
package com.dorrotro.android.client.appsdk.adaptive;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dorrotro.android.client.appsdk.AppSDK2;
import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ProtocolType;
import com.dorrotro.android.client.appsdk_plus.AppSDKPlus;
import com.dorrotro.android.client.appsdk_plus.SessionData;
import com.dorrotro.android.client.utils.ActivityProxy;

import java.util.HashMap;
import java.util.List;

public class FidoAuthMethodUI implements IMethodUI {
    public static final String FIDO_METHOD_TYPE = "FIDO Auth";
    public static final String FIDO_DATA_MESSAGE_KEY = "message";
    public static final String FIDO_DATA_PROTOCOL_KEY = "protocol";

    public final ActivityProxy activityProxy;
    public final SessionData sessionData;
    /**
     * Only finish sets this; once it is true, getInitData and getUpdateData return OP_CANCEL.
     */
    public boolean finished = false;
    public final HashMap extras; //passing extras flags to AppSDK2

    public FidoAuthMethodUI(@NonNull SessionData sessionData, @NonNull ActivityProxy activityProxy, @NonNull HashMap inExtras) {
        this.activityProxy = activityProxy;
        this.extras = inExtras;
        this.sessionData = sessionData;
    }

    public static String getFidoMessage(@Nullable AdaptiveMethod method) {
        if (method == null || method.data == null) {
            return null;
        }

        // Goes through Gson's tree conversion instead of reading method.data directly; a missing
        // message key yields null.
        JsonObject resultData = new Gson().toJsonTree(method.data).getAsJsonObject();

        if (resultData != null && resultData.has(FIDO_DATA_MESSAGE_KEY)) {
            return resultData.get(FIDO_DATA_MESSAGE_KEY).getAsString();
        }

        return null;
    }

    @Override
    public void finish(AdaptiveMethod method) {
        finished = true;

        if (method != null && method.data != null) {
            // pass the final server message to AppSDK
            JsonObject resultData = method.data;
            // Unlike getFidoMessage, this reads the message key directly, so data passed to finish
            // must contain it.
            String message = resultData.get(FIDO_DATA_MESSAGE_KEY).getAsString();

            // Uses the same settings as getUpdateData: policy check off, remote off, plus any
            // flags from extras.
            AppSDK2.RPData rpData = new AppSDK2.RPData()
                    .setCallerActivityProxy(activityProxy)
                    .setCheckPolicy(false)
                    .setRemote(false);

            AppSDKPlus.initRpDataWithExtras(rpData, extras);

            AppSDK2 appSDK = new AppSDK2(activityProxy.getApplicationContext(), ProtocolType.BOTH);

            // The response is not used; finish only lets AppSDK2 handle the closing message.
            appSDK.process(rpData, message);
        }
    }

    @Override
    public OperationState getInitData(List<AdaptiveMethod> methods, AdaptiveMethod requestedMethod, OperationType inType) {
        AdaptiveMethod method = methods.get(0);

        // A finished instance or a non-PENDING first method cancels; otherwise requestedMethod
        // takes over the method's contents for the update step.
        if (!finished && method.state.equals("PENDING")) {
            requestedMethod.copyFrom(method);

            return OperationState.OP_UPDATE;
        }

        return OperationState.OP_CANCEL;
    }

    @Override
    public SessionData getSessionData() {
        return sessionData;
    }

    @Override
    public OperationState getUpdateData(AdaptiveMethod method) {
        if (finished) {
            return OperationState.OP_CANCEL;
        }

        switch (method.state) {
            case "PENDING":
                // May be null when the method has no data or no message key; it is passed on as it
                // is.
                String message = getFidoMessage(method);

                try {
                    AppSDK2.RPData rpData = new AppSDK2.RPData()
                            .setCallerActivityProxy(activityProxy)
                            .setCheckPolicy(false)
                            .setRemote(false);

                    AppSDKPlus.initRpDataWithExtras(rpData, extras);

                    AppSDK2.ResponseData res = new AppSDK2(activityProxy.getApplicationContext(), ProtocolType.BOTH).process(rpData, message);

                    // CANCELED cancels the operation. SUCCESS replaces method.data with
                    // {"message": res.message} and returns OP_UPDATE. Any other status becomes an
                    // AppSDKException carrying the response's additional data and subsystem.
                    switch (res.status) {
                        case CANCELED:
                            return OperationState.OP_CANCEL;
                        case SUCCESS:
                            JsonObject resObject = new JsonObject();

                            resObject.addProperty(FIDO_DATA_MESSAGE_KEY, res.message);
                            method.data = resObject;
                            break;
                        default:
                            throw new AppSDKException(res.status).setAdditionalData(res.additionalData).setSubSystem(res.subSystem);
                    }
                } catch (AppSDKException e) {
                    // Catches both the exception thrown above and any thrown by process, and
                    // attaches the method to it through the helper before rethrowing.
                    AdaptiveErrorInfoHelper.setAdaptiveMethod(e, method);

                    throw e;
                }

                return OperationState.OP_UPDATE;

            case "SUCCEEDED":
                return OperationState.OP_SUCCESS;

            default:
                // Any state other than PENDING or SUCCEEDED restarts with OP_INIT.
                return OperationState.OP_INIT;
        }
    }
}
