package com.dorrotro.android.client.appsdk.adaptive.signup;

import com.dorrotro.android.client.appsdk_plus.SessionData;

import java.util.Map;

/**
 * The app's part of a sign-up: creating the account with the app's server.
 */
public interface ISignUpProcessor {
    /**
     * Creates the account the submitted form describes (values keyed by SignUpController.SignUpLabel names) and
     * names the new user in sessionData ("userName"); returns null, or why the server refused it.
     */
    SignUpError processSignUp(Map<String, String> formData, SessionData sessionData);
}
