/*
 * Drives an app sign-up. It validates the submitted form against the field rules in the params,
 * has ISignUpProcessor create the account, then registers a first authentication method for the
 * new user and settles a Promise with the outcome. The UI gets the promise from enable and talks
 * back through ISignUpLiveData. Work after form submission and confirmation is queued on one
 * EventQueue, whose handler cancels on a RuntimeException. A passkey is offered first, and a
 * declined or failed passkey falls back to one-time codes sent to the form's e-mail address.
 */
package com.dorrotro.android.client.appsdk.adaptive.signup;

import android.app.Activity;

import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveCore;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveJob;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveMethod;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveResult;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveStatus;
import com.dorrotro.android.client.appsdk_plus.AppSDKPlus;
import com.dorrotro.android.client.appsdk_plus.AppSdkPlusConfig;
import com.dorrotro.android.client.appsdk_plus.AuthenticationData;
import com.dorrotro.android.client.appsdk_plus.SessionData;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.EventQueue;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.Promise;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignUpController {
    /**
     * A copy of the caller's params. Its field-rule keys decide the form's labels, and it is sent
     * back to the UI as the mandatory components.
     */
    public final HashMap signUpParams;
    /**
     * Non-null from construction, so even the first enable logs a replacement; it becomes null
     * once settled or cancelled.
     */
    public Promise promise = new Promise();
    public final AppSdkPlusConfig config;
    /**
     * Set by the proxy overload of onSignUpFormSubmitted before processing is queued, and read by
     * processSignUp and the e-mail step.
     */
    public Map formData;
    public final EventQueue eventQueue = new EventQueue();
    public final ISignUpProcessor signUpProcessor;
    /** The new user, as the sign-up processor names it. */
    public final SessionData sessionData = new SessionData();

    public SignUpController(AppSdkPlusConfig config, HashMap<String, String> params) {
        this.signUpParams = new HashMap(params);
        this.config = config;
        // The processor gets its own copy of the params, so changes to that map do not reach
        // signUpParams.
        signUpProcessor = SignUpProcessorFactory.getInstance().createSignUpProcessor(new HashMap(signUpParams));
        // applyFieldRules writes flags on enum constants, which are shared by every controller in
        // the process. It clears them first, so a key that is absent leaves its label disabled.
        applyFieldRules();
    }

    /**
     * Replaces any pending promise without settling it, so a caller holding the old one is never
     * notified.
     */
    public Promise enable() {
        if (promise != null) {
            Logger.i("SignUpController", "Previous promise will be replaced");
        }
        promise = new Promise();
        return promise;
    }

    /**
     * The field is cleared before rejecting, so a second cancel, or a later resolve, does nothing.
     */
    public void onCancel() {
        Promise p = promise;
        promise = null;
        if (p != null)
            p.reject(new AppSDKException(ResultType.CANCELED));
    }

    /**
     * Returns the form to the UI with the field rules and the error to show.
     */
    public void onError(ISignUpLiveData liveData, SignUpError error, String details) {
        liveData.getSignUpData(signUpParams, error, details);
    }

    /**
     * Asks the UI to show the form with no error.
     */
    public void onRefresh(ISignUpLiveData liveData) {
        liveData.getSignUpData(signUpParams, null, null);
    }

    public void onConfirmationResponse(Activity activity, ISignUpLiveData liveData, SignUpMethod signUpMethod,
                                       Boolean response) {
        onConfirmationResponse(
            ActivityProxy.createFromActivity(activity),liveData, signUpMethod, response);
    }

    
    /**
     * Checks each enabled label in enum order and reports only the first failure. An empty
     * required field gives its requiredError, and a filled phone or e-mail that fails its pattern
     * gives its invalidError. formData is expected to hold a non-null value for every enabled
     * label's name. The proxy overload skips these checks.
     */
    public void onSignUpFormSubmitted(Activity activity, ISignUpLiveData liveData, Map<String, String> formData) {
        for (SignUpLabel s : SignUpLabel.values()) {
            if (s.isEnable()) {
                if (s.isRequired()) {
                    if (formData.get(s.name()).isEmpty()) {
                        onError(liveData, s.requiredError, null);
                        return;
                     }
                }
                if (!formData.get(s.name()).isEmpty()) {
                    Boolean valid = true;
                    String field = formData.get(s.name());
                    switch (s) {
                        case PHONE_NUMBER:
                            // A plus sign followed by 6 to 14 digits: "+4915112345" passes, while
                            // "+12345" (five digits) and "0151234567" (no plus) fail.
                            if (!field.matches("^\\+[0-9]{6,14}$")) valid = false;
                            break;
                        case EMAIL_ADDRESS:
                            if (!field.matches("^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")) valid = false;
                            break;
                    // USER_NAME and FULL_NAME have no format check, so their invalidError is never
                    // used here.
                    default:
                    }
                    if (!valid) {
                        onError(liveData, s.invalidError, null);
                        return;
                    }
                }
            }
        }
        onSignUpFormSubmitted(ActivityProxy.createFromActivity(activity), liveData, formData);
    }

    public void onSignUpFormSubmitted(ActivityProxy activityProxy, ISignUpLiveData liveData, Map<String, String> formData) {
        this.formData = formData;
        eventQueue.triggerEvent(activityProxy, () -> processSignUp(activityProxy, liveData),
                new SignUpController.ExceptionHandler());
    }

    /**
     * The processor names the new user in sessionData. A refusal returns the form with its error;
     * otherwise the UI is asked to confirm a passkey.
     */
    public final void processSignUp(ActivityProxy activityProxy, ISignUpLiveData liveData) {
        SignUpError error = signUpProcessor.processSignUp(formData, sessionData);
        if (error != null) {
            onError(liveData, error, null);
            return;
        }
        proceedWithMethod(activityProxy, liveData, SignUpMethod.PASSKEY);
    }

    public void onConfirmationResponse(ActivityProxy activityProxy, ISignUpLiveData liveData, SignUpMethod signUpMethod,
                                       Boolean response) {
        // A RuntimeException during confirmation handling cancels the sign-up through
        // ExceptionHandler.
        eventQueue.triggerEvent(activityProxy, () ->
            handleConfirmation(response, signUpMethod, activityProxy, liveData),
            new SignUpController.ExceptionHandler());
    }

    /**
     * A yes for PASSKEY or SECURITY_KEY registers through AppSDKPlus and, if that succeeds,
     * resolves the promise with the new user's profile. Each break confirmation (a no, a
     * registration error, or an unhandled method) leaves the block for the code below it.
     */
    public final void handleConfirmation(Boolean response, SignUpMethod signUpMethod, ActivityProxy activityProxy, ISignUpLiveData liveData) {
        confirmation: {
            if (response) {
                AuthenticationData registered;
                try {
                    switch (signUpMethod) {
                        case PASSKEY:
                        case SECURITY_KEY:
                            // Both methods use the same registration call with no extra
                            // parameters.
                            registered = new AppSDKPlus(config, activityProxy.getApplicationContext()).register(activityProxy, sessionData, null);
                            break;
                        case PHOTO_ID:
                            showAuthPrompt(activityProxy, "Photo ID", "Using Photo ID", null);
                            break confirmation;
                        default:
                            break confirmation;
                    }
                } catch (AppSDKException ase) {
                    Logger.e("SignUpController", "Registration failed", ase);
                    break confirmation;
                }
                // Registered: the sign-up ends with the new user's profile; a failed registration falls back to codes.
                AdaptiveResult result = new AdaptiveResult();
                result.status = AdaptiveStatus.SUCCESS;
                result.profileData = registered.profileData;
                Promise p = promise;
                promise = null;
                if (p != null)
                    p.resolve(result);
                return;
            }
        }
        if (signUpMethod == SignUpMethod.PHOTO_ID) {
            throw null;
        }
        // Falls back to e-mail codes, which runs the OTP prompt for the form's address.
        proceedWithMethod(activityProxy, liveData, SignUpMethod.E_MAIL);
    }

    /**
     * E_MAIL registers the form's address for one-time codes; the other methods are first confirmed by the user.
     */
    public final void proceedWithMethod(ActivityProxy activityProxy, ISignUpLiveData liveData, SignUpMethod methodType) {
        if (methodType == SignUpMethod.E_MAIL) {
            // verificationText is the form's e-mail value, or null if the form had none.
            showAuthPrompt(activityProxy, "OTP", (String) formData.get(SignUpLabel.EMAIL_ADDRESS.name()), liveData);
        } else {
            liveData.confirmMethod(methodType);
        }
    }

    /**
     * Registers the method of type sequenceId (named verificationText) for the new user through its UI; the
     * job's result resolves the promise.
     */
    public final void showAuthPrompt(ActivityProxy activityProxy , String sequenceId, String verificationText, ISignUpLiveData liveData) {
        // A new AdaptiveCore is made on each call, and the registration job is bound to the new
        // user's sessionData.
        AdaptiveJob job = new AdaptiveCore(activityProxy.getApplicationContext(), config).startRegister(sessionData);
        List<AdaptiveMethod> methods = new ArrayList<>();
        methods.add(new AdaptiveMethod(sequenceId, verificationText));
        // processMethod runs before the promise is taken, and the promise is resolved with
        // whatever result the job holds.
        job.processMethod(activityProxy, methods, signUpParams);
        Promise p = promise;
        promise = null;
        if (p != null)
            p.resolve(job.getResult());
    }

    /**
     * Values are compared ignoring case. Only "required" or "optional" enables a label, so
     * "Optional" enables a field without requiring it, and any other value leaves the label
     * disabled. A value that is not a String throws ClassCastException.
     */
    public final void applyFieldRules() {
        for (SignUpLabel s : SignUpLabel.values()) {
            // Reset first. For example, {"fullName":"Required","emailAddress":"OPTIONAL"} leaves
            // FULL_NAME required, EMAIL_ADDRESS enabled but optional, and USER_NAME and
            // PHONE_NUMBER disabled.
            s.enabled = false;
            s.required = false;
        }
        if (signUpParams.containsKey("fullName")) {
            String attr = (String) signUpParams.get("fullName");
            if (attr.equalsIgnoreCase("required") ||
                attr.equalsIgnoreCase("optional")) {
                SignUpLabel.FULL_NAME.enabled = true;
                SignUpLabel.FULL_NAME.required = attr.equalsIgnoreCase("required");
            }
        }
        if (signUpParams.containsKey("userName")) {
            String attr = (String) signUpParams.get("userName");
            if (attr.equalsIgnoreCase("required") ||
                attr.equalsIgnoreCase("optional")) {
                SignUpLabel.USER_NAME.enabled = true;
                SignUpLabel.USER_NAME.required = attr.equalsIgnoreCase("required");
            }
        }
        if (signUpParams.containsKey("emailAddress")) {
            String attr = (String) signUpParams.get("emailAddress");
            if (attr.equalsIgnoreCase("required") ||
                attr.equalsIgnoreCase("optional")) {
                SignUpLabel.EMAIL_ADDRESS.enabled = true;
                SignUpLabel.EMAIL_ADDRESS.required = attr.equalsIgnoreCase("required");
            }
        }
        if (signUpParams.containsKey("phoneNumber")) {
            String attr = (String) signUpParams.get("phoneNumber");
            if (attr.equalsIgnoreCase("required") ||
                attr.equalsIgnoreCase("optional")) {
                SignUpLabel.PHONE_NUMBER.enabled = true;
                SignUpLabel.PHONE_NUMBER.required = attr.equalsIgnoreCase("required");
            }
        }
    }

    /**
     * Each label is a form field: name() is its key in formData, and it carries the errors for a
     * missing value and for an invalid one. enabled and required are set only by applyFieldRules.
     */
    public enum SignUpLabel {
        FULL_NAME(SignUpError.FULL_NAME_REQUIRED, null),
        USER_NAME(SignUpError.USER_NAME_REQUIRED, SignUpError.INVALID_USERNAME),
        EMAIL_ADDRESS(SignUpError.EMAIL_ADDRESS_REQUIRED, SignUpError.INVALID_EMAIL_ADDRESS),
        PHONE_NUMBER(SignUpError.PHONE_NUMBER_REQUIRED, SignUpError.INVALID_PHONE_NUMBER);

        private boolean enabled = false;
        private boolean required = false;
        final SignUpError requiredError;
        final SignUpError invalidError;

        SignUpLabel(SignUpError requiredError, SignUpError invalidError) {
            this.requiredError = requiredError;
            this.invalidError = invalidError;
        }

        public boolean isEnable() {
            return enabled;
        }
        public boolean isRequired() {
            return required;
        }

    }
    /**
     * Any RuntimeException from queued sign-up work rejects the pending promise as CANCELED.
     */
    public class ExceptionHandler implements EventQueue.ExceptionHandler {
        @Override
        public void handleException(RuntimeException re) {
            onCancel();
        }
    }
}
