package com.intuit.identity

import com.intuit.spc.authorization.handshake.internal.configuration.ConfigurationUtil

/**
 * Configuration options for signing up a new user.
 *
 * @param supportedCountryCodes list of strings of ISO supported country codes.
 */
public class SignUpConfiguration(
    public val flow: Flow = Flow.MinimalPhone,
    public val displayCountry: Boolean = false,
    public val supportedCountryCodes: List<String> = ConfigurationUtil.defaultSupportedCountryCodes,
    public val allowUnsupportedCountries: Boolean = false,
) {
    /**
     * Not a constructor parameter, so it is true for every instance and callers cannot turn it
     * off.
     */
    public val forcePhoneVerification: Boolean = true

    /**
     * Flow to use for signing up a new user.
     */
    public enum class Flow {
        /**
         * Classic signup flow
         */
        Classic,

        /**
         * Minimal phone signup flow
         */
        MinimalPhone,

        /**
         * Minimal email + phone signup flow
         */
        MinimalEmailAndPhone,
        ;

        /**
         * Classic is the only flow that is not minimal. A new flow must be added here if it is
         * minimal.
         */
        internal val isMinimal: Boolean
            get() = this == MinimalPhone || this == MinimalEmailAndPhone
    }
}
