package com.dorrotro.android.client.appsdk.adaptive;

import com.google.gson.JsonObject;

/**
 * One verification method of an adaptive job, as the adaptive server names it: its type ("FIDO Auth", "OTP",
 * "External Auth", "FIDO OOB Auth"), its name, its state in the job (NEW, PENDING, SUCCEEDED, FAILED), the data
 * exchanged with the server and the error code of a failure.
 */
public class AdaptiveMethod {

    /** Which methods a sign-in tries before asking the server (from the quick-authentication data kept). */
    public enum QuickType {
        QUICK_NONE,
        QUICK_FIDO_ONLY,
        QUICK_EXTERNAL_ONLY,
        QUICK_FIDO_OR_EXTERNAL,
        QUICK_EXTERNAL_AND_FIDO
    }

    public String type;
    public String name;
    public String state = "NEW";
    public JsonObject data;
    public String description;
    public String errorCode;

    public AdaptiveMethod(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public boolean isSameTypeName(AdaptiveMethod other) {
        return other != null && type.equals(other.type) && (name == null ? other.name == null : name.equals(other.name));
    }

    public boolean checkMethodType(String methodType) {
        return type.equals(methodType);
    }

    public void copyFrom(AdaptiveMethod other) {
        type = other.type;
        name = other.name;
        state = other.state;
        data = other.data == null ? null : other.data.deepCopy();
        description = other.description;
        errorCode = other.errorCode;
    }
}
