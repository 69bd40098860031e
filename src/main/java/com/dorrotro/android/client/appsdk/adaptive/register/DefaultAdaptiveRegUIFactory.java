/*
 * Supplies an AdaptiveRegisterFragment, bound to the given controller, as the registration screen.
 */
package com.dorrotro.android.client.appsdk.adaptive.register;

/** The SDK's own method registration screen. */
public class DefaultAdaptiveRegUIFactory extends AdaptiveRegUIFactory {
    @Override
    public BaseAdaptiveRegFragment createFragment(RegistrationController controller) {
        return new AdaptiveRegisterFragment(controller);
    }
}
