package com.dorrotro.android.client.appsdk.adaptive;

import android.os.Handler;
import android.os.Looper;

import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk.adaptive.signup.BaseSignUpFragment;
import com.dorrotro.android.client.appsdk.adaptive.signup.SignUpActivity;
import com.dorrotro.android.client.appsdk.adaptive.signup.SignUpController;
import com.dorrotro.android.client.appsdk.adaptive.signup.SignUpUIFactory;
import com.dorrotro.android.client.appsdk.adaptive.suggest.BaseSuggestRegFragment;
import com.dorrotro.android.client.appsdk.adaptive.suggest.SuggestRegUIFactory;
import com.dorrotro.android.client.appsdk.adaptive.suggest.SuggestRegistrationController;
import com.dorrotro.android.client.appsdk_plus.AppSdkPlusConfig;
import com.dorrotro.android.client.appsdk_plus.SessionData;
import com.dorrotro.android.client.utils.ActivityProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * The adaptive operations a screen starts for a caller. Signing up opens the sign-up form (the app's SignUpUIFactory)
 * with the extras' field rules and waits, off the main thread, until its controller ends the sign-up.
 */
public class AdaptiveUI {

    public final AppSdkPlusConfig config;

    public AdaptiveUI(AppSdkPlusConfig config) {
        this.config = config;
    }

    public AdaptiveResult signUp(ActivityProxy activityProxy, HashMap<String, String> extras) {
        SignUpController controller = new SignUpController(config, extras);
        SignUpActivity.PromiseResult result = new SignUpActivity.PromiseResult();
        CountDownLatch settled = new CountDownLatch(1);
        controller.enable().then(o -> { result.adaptiveResult = (AdaptiveResult) o; settled.countDown(); return o; })
                .error(o -> { result.exception = (AppSDKException) o; settled.countDown(); return o; });
        BaseSignUpFragment fragment = SignUpUIFactory.getInstance().createSignUpFragment(controller);
        fragment.showModal(activityProxy);
        try {
            settled.await();
        } catch (InterruptedException e) {
            throw new AppSDKException(ResultType.CANCELED, e);
        }
        new Handler(Looper.getMainLooper()).post(fragment::closeModal);
        if (result.exception != null) throw result.exception;
        return result.adaptiveResult;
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
