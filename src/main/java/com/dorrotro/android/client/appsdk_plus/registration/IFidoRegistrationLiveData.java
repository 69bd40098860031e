package com.dorrotro.android.client.appsdk_plus.registration;

import com.dorrotro.android.client.appsdk.ResultType;

import java.util.List;

/**
 * Where the registration tasks report, from their threads.
 */
public interface IFidoRegistrationLiveData {
    /** The methods this device can register with, or null when they could not be had. */
    void setMethods(List<FidoMethod> fidoMethods, ResultType resultType, String message);

    /** A new registration asks the user for its name, prefilled with the fallback name. */
    void askCredentialName(String credentialId, String fallbackName);

    /** An operation ended; a message is shown, null when there is none. */
    void onOperationCompleted(ResultType resultType, String message);
}
