/*
 * Supplies the factory that builds the sign-up fragment for a controller. getInstance lazily
 * installs DefaultSignUpUIFactory using double-checked locking on the volatile field, unless
 * setInstance has already supplied another factory.
 */
package com.dorrotro.android.client.appsdk.adaptive.signup;

public abstract class SignUpUIFactory {
    public static volatile SignUpUIFactory instance;

    public abstract BaseSignUpFragment createSignUpFragment(SignUpController controller);

    public static SignUpUIFactory getInstance() {
        if (instance == null) {
            synchronized (SignUpUIFactory.class) {
                if (instance == null) {
                    SignUpUIFactory.setInstance(new DefaultSignUpUIFactory());
                }
            }
        }
        return instance;
    }

    public static void setInstance(SignUpUIFactory instance) {
        SignUpUIFactory.instance = instance;
    }
}
