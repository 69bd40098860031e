/*
 * Decides whether an AppSDKException comes from a failed external (password) verification by
 * reading the outcome in the error's additional info.
 */
package com.dorrotro.android.client.appsdk.adaptive;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dorrotro.android.client.appsdk.AppSDKException;

/** Tells an external (third-party password) verification's failure from the additional data of an error. */
public final class ExternalAuthHelper {

    public static boolean isExternalAuthFailure(AppSDKException e) {
        JsonObject data = e.getAdditionalData();
        JsonElement info = data == null ? null : data.get(AppSDKException.KEY_ADDITIONAL_ERROR_INFO);
        // Returns true only when the info is a JSON object whose outcome is exactly
        // "ExternalAuthFailed". No data, non-object info or a missing outcome give false.
        return info != null && info.isJsonObject() && info.getAsJsonObject().has("outcome")
                && "ExternalAuthFailed".equals(info.getAsJsonObject().get("outcome").getAsString());
    }

    public static boolean isPasswordBasedExternalAuthFailure(AdaptiveMethod method, AppSDKException e) {
        // A null method, or one of another type, gives false before the exception is read.
        return method != null && "External Auth".equals(method.type) && isExternalAuthFailure(e);
    }
}
