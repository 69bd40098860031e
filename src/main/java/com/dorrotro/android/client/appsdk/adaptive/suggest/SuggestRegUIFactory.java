/*
 * Holds the process-wide factory for the suggestion fragment. getInstance installs
 * DefaultSuggestRegUIFactory on first use if none was set, and setInstance lets an app substitute
 * its own factory.
 */
package com.dorrotro.android.client.appsdk.adaptive.suggest;

public abstract class SuggestRegUIFactory {
    public static SuggestRegUIFactory instance;

    public static synchronized SuggestRegUIFactory getInstance() {
        if (instance == null)
            setInstance(new DefaultSuggestRegUIFactory());
        return instance;
    }

    public static void setInstance(SuggestRegUIFactory val) {
        instance = val;
    }

    public abstract BaseSuggestRegFragment createFragment(SuggestRegistrationController controller);
}
