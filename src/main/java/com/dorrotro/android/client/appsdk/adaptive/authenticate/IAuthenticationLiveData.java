/*
 * Called by the sign-in states to push what the screen should show. For example,
 * StateMethodSelection passes the sequences with the operation type and a result type.
 */
package com.dorrotro.android.client.appsdk.adaptive.authenticate;

import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveMethod;
import com.dorrotro.android.client.appsdk.adaptive.MethodUIFactory;

import java.util.HashMap;
import java.util.List;

/** What the adaptive sign-in's states show: the user-name page, the method sequences to choose from, results. */
public interface IAuthenticationLiveData {
    void setMethods(List<List<AdaptiveMethod>> methodsList, MethodUIFactory.Operation opType, ResultType resultType, String errorMessage);

    void showSignInPage(HashMap<String, String> displayParams);

    void showSignUpOption(HashMap<String, String> displayParams);

    void onOperationCompleted(ResultType resultType, String message);

    void showOobMethod(List<AdaptiveMethod> sequence);

    void showPasskeyMethod(List<AdaptiveMethod> sequence);

    /**
     * The empty default lets implementations ignore the passkey check.
     */
    default void onPasskeyCheckResult(boolean passkeyRequired) {
    }
}
