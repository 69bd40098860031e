/*
 * Supplies a SignUpFragment, bound to the given controller, as the sign-up screen.
 */
package com.dorrotro.android.client.appsdk.adaptive.signup;

/** The SDK's own sign-up screen. */
public class DefaultSignUpUIFactory extends SignUpUIFactory {
    @Override
    public BaseSignUpFragment createSignUpFragment(SignUpController controller) {
        return new SignUpFragment(controller);
    }
}
