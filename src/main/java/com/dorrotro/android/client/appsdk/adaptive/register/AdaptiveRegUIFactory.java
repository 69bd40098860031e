package com.dorrotro.android.client.appsdk.adaptive.register;

public abstract class AdaptiveRegUIFactory {

    /**
     * Init and return singleton instance of Class. Default implementation
     * will be initiated if there is no instance. In order to override 
     * the default implementation use
     * {@link #setInstance(AdaptiveRegUIFactory)} method.
     *
     * @return Instance of the Factory
     */
    public static synchronized AdaptiveRegUIFactory getInstance() {
        if (instance == null) {
            setInstance(new DefaultAdaptiveRegUIFactory());
        }
        return instance;
    }

    /**
     * Method can be used for set singleton instance of the Factory.
     *
     * @param factory factory
     */
    public static void setInstance(AdaptiveRegUIFactory factory) {
        // Passing null makes the next getInstance() create the default again.
        instance = factory;
    }

    public abstract BaseAdaptiveRegFragment createFragment(RegistrationController controller);

    public static AdaptiveRegUIFactory instance = null;

}
