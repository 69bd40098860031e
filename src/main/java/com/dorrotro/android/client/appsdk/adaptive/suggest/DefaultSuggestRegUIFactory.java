/*
 * Supplies a SuggestRegFragment, bound to the given controller, as the suggested registration
 * screen.
 */
package com.dorrotro.android.client.appsdk.adaptive.suggest;

/** The SDK's own suggested registration screen. */
public class DefaultSuggestRegUIFactory extends SuggestRegUIFactory {
    @Override
    public BaseSuggestRegFragment createFragment(SuggestRegistrationController controller) {
        return new SuggestRegFragment(controller);
    }
}
