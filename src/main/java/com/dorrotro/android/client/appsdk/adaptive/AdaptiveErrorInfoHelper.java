/*
 * Turns an adaptive job's status into the SDK's result type, or into an exception tagged with the
 * adaptive engine subsystem. It can also record, in an exception's additional data, which method
 * failed.
 */
package com.dorrotro.android.client.appsdk.adaptive;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ResultType;

/** Maps the adaptive server's statuses to the SDK's results and errors. */
public final class AdaptiveErrorInfoHelper {

    public static ResultType adaptiveStatus2ResultType(AdaptiveStatus status) {
        switch (status) {
            // INCOMPLETE counts as success because the job has not failed; it only needs more
            // methods verified.
            case SUCCESS:
            case INCOMPLETE:
                return ResultType.SUCCESS;
            case ACCESS_DENIED:
                return ResultType.AUTHENTICATOR_ACCESS_DENIED;
            case EXPIRED:
                return ResultType.USER_NOT_RESPONSIVE;
            case NOT_FOUND:
                return ResultType.SERVER_USER_NOT_FOUND;
            case CONNECTION_ERROR:
                return ResultType.CONNECTION_ERROR;
            // FAILED and any other status not listed here map to FAILURE.
            default:
                return ResultType.FAILURE;
        }
    }

    public static AppSDKException getAppSDKException(AdaptiveStatus status, Context context) {
        ResultType resultType = adaptiveStatus2ResultType(status);
        // The message is the result type's own text, localized through the context.
        return new AppSDKException(resultType, resultType.getMessage(context)).setSubSystem(AppSDKException.SubSystem.ADAPTIVE_ENGINE);
    }

    /** Names the method that failed in the error's additional data. */
    public static void setAdaptiveMethod(AppSDKException e, AdaptiveMethod method) {
        // Existing additional data is reused, so other keys already in the exception are kept; an
        // object is created only when there is none.
        JsonObject data = e.getAdditionalData() == null ? new JsonObject() : e.getAdditionalData();
        // JsonObject.add replaces any method recorded earlier under the same key.
        data.add(AppSDKException.KEY_ADAPTIVE_METHOD, new Gson().toJsonTree(method));
        e.setAdditionalData(data);
    }
}
