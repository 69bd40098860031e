package com.dorrotro.android.client.appsdk.adaptive;

import android.content.Context;

import com.dorrotro.android.client.appsdk_plus.SessionData;
import com.dorrotro.android.client.utils.ActivityProxy;

import java.util.HashMap;

/**
 * Makes the device's part of each method type: FIDO ("FIDO Auth", through AppSDK2), one-time codes ("OTP", with
 * the SDK's dialogs) and the user's mobile device ("FIDO OOB Auth", a QR code it scans). A caller that brings other methods (its own password screen for "External Auth", which takes
 * an ExternalAuthMethodUI with its live data) sets its own factory.
 */
public class MethodUIFactory {

    /** What a method list is shown for: an authentication, a transaction's confirmation or a registration. */
    public enum Operation {
        Auth,
        Trans,
        Reg
    }

    private static MethodUIFactory instance;

    public static synchronized MethodUIFactory getInstance() {
        if (instance == null) instance = new MethodUIFactory();
        return instance;
    }

    public static synchronized void setInstance(MethodUIFactory factory) {
        instance = factory;
    }

    public boolean isSupported(String type) {
        return FidoAuthMethodUI.FIDO_METHOD_TYPE.equals(type) || "OTP".equals(type) || OobMethodUI.OOB_METHOD_TYPE.equals(type);
    }

    public String getInstructions(String type, Context context) {
        return "OTP".equals(type) ? context.getString(R.string.nnl_appsdk_adaptive_account_description) : type;
    }

    /** The method's UI, or null for a type this factory does not support. */
    public IMethodUI createMethodUI(ActivityProxy activityProxy, String type, HashMap<String, String> params, SessionData sessionData) {
        HashMap<String, String> extras = params == null ? new HashMap<>() : params;
        if (FidoAuthMethodUI.FIDO_METHOD_TYPE.equals(type)) return new FidoAuthMethodUI(sessionData, activityProxy, extras);
        if ("OTP".equals(type)) return new OtpMethodUI(activityProxy, sessionData);
        if (OobMethodUI.OOB_METHOD_TYPE.equals(type)) return new OobMethodUI(activityProxy, sessionData);
        return null;
    }
}
