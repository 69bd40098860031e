package com.dorrotro.android.client.appsdk.adaptive.signup;

import java.util.Map;

public interface ISignUpLiveData {
    /**
     * Error and details are both null on a plain refresh.
     */
    void getSignUpData(Map<String, String> mandatoryComps, SignUpError error, String details);

    /** Asks the user to confirm setting up the method. */
    void confirmMethod(SignUpMethod method);
}
