package com.dorrotro.android.client.appsdk.adaptive;

import com.dorrotro.android.client.appsdk.adaptive.suggest.BaseSuggestRegFragment;
import com.dorrotro.android.client.appsdk.adaptive.suggest.SuggestRegUIFactory;
import com.dorrotro.android.client.appsdk.adaptive.suggest.SuggestRegistrationController;
import com.dorrotro.android.client.appsdk_plus.AppSdkPlusConfig;
import com.dorrotro.android.client.appsdk_plus.SessionData;
import com.dorrotro.android.client.utils.ActivityProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The adaptive operations a screen starts for a caller. Signing up makes the new user (the extras' "userName")
 * known to the adaptive server by registering a first method for it, a one-time code to an address the user gives.
 */
public class AdaptiveUI {

    public final AppSdkPlusConfig config;

    public AdaptiveUI(AppSdkPlusConfig config) {
        this.config = config;
    }

    public AdaptiveResult signUp(ActivityProxy activityProxy, HashMap<String, String> extras) {
        SessionData sessionData = new SessionData();
        if (extras != null && extras.get("userName") != null) sessionData.put("userName", extras.get("userName"));
        AdaptiveJob job = new AdaptiveCore(activityProxy.getApplicationContext(), config).startRegister(sessionData);
        List<AdaptiveMethod> methods = new ArrayList<>();
        methods.add(new AdaptiveMethod("OTP", null));
        return job.processMethod(activityProxy, methods, extras);
    }

    /** Registers the user's mobile device for out-of-band sign-in: its QR code is shown for the device to scan. */
    public AdaptiveResult registerQr(SessionData sessionData, ActivityProxy activityProxy, HashMap<String, String> extras) {
        List<AdaptiveMethod> methods = new ArrayList<>();
        methods.add(new AdaptiveMethod("FIDO OOB Auth", null));
        return new AdaptiveCore(activityProxy.getApplicationContext(), config).startRegister(sessionData)
                .processMethod(activityProxy, methods, extras);
    }

    /** The suggested registration screen for the user, from the app's factory. */
    public BaseSuggestRegFragment getSuggestRegFragment(SessionData sessionData, HashMap<String, String> extras, boolean autoStart) {
        return SuggestRegUIFactory.getInstance()
                .createFragment(new SuggestRegistrationController(sessionData, config, extras))
                .setAutoStartRegistration(autoStart);
    }
}
