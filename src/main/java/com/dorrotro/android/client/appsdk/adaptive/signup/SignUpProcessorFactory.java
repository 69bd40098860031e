/*
 * Holds a process-wide factory that builds sign-up processors from submitted form values;
 * getInstance returns whatever was assigned to the public instance field and never creates one
 * itself.
 */
package com.dorrotro.android.client.appsdk.adaptive.signup;

import java.util.HashMap;

public abstract class SignUpProcessorFactory {

    public static SignUpProcessorFactory instance = null;

    public abstract ISignUpProcessor createSignUpProcessor(HashMap<String, String> formValues);

    static public SignUpProcessorFactory getInstance() {
        SignUpProcessorFactory current = instance;
        if (current == null) {
            synchronized (SignUpProcessorFactory.class) {
                return instance;
            }
        }
        return current;
    }
}
