/*
 * Converts the public sign-up configuration into the internal one used by the sign-up flow,
 * copying the country codes, the flow type and the phone verification flag.
 */
package com.intuit.identity.internal.signinup

import com.intuit.identity.IdentityConfiguration
import com.intuit.identity.SignUpConfiguration
import com.intuit.identity.internal.signinup.signup.SignUpConfigurationInternal

object SignInUpUtil {
    /**
     * Copy over a [SignUpConfiguration] to a [SignUpConfigurationInternal]
     * An alternate sign up flow from the testing configuration takes precedence over the configured flow.
     */
    internal fun signUpConfigToV1SignUpConfiguration(signUpConfig: SignUpConfiguration, testingConfiguration: IdentityConfiguration.TestingConfiguration): SignUpConfigurationInternal {
        val signUpConfigurationInternal = SignUpConfigurationInternal()

        // Country codes are copied only when countries are shown and at least one is listed;
        // otherwise the internal default is kept. The list is copied, so later changes to the
        // source do not reach it.
        if (signUpConfig.displayCountry && signUpConfig.supportedCountryCodes.isNotEmpty()) {
            signUpConfigurationInternal.countryCodes = ArrayList(
                signUpConfig.supportedCountryCodes
            )
        }

        // A non-null alternate flow from the testing configuration wins; for example, Classic
        // configured with testing MinimalPhone gives MINIMAL_PHONE.
        signUpConfigurationInternal.signUpFlowType = when (testingConfiguration.alternateSignUpFlow) {
            IdentityConfiguration.TestingConfiguration.AlternateSignUpFlow.Classic -> SignUpConfigurationInternal.SignUpFlowType.NORMAL
            IdentityConfiguration.TestingConfiguration.AlternateSignUpFlow.MinimalPhone -> SignUpConfigurationInternal.SignUpFlowType.MINIMAL_PHONE
            IdentityConfiguration.TestingConfiguration.AlternateSignUpFlow.MinimalEmailAndPhone -> SignUpConfigurationInternal.SignUpFlowType.MINIMAL_EMAIL_AND_PHONE
            // With no testing override, the configured flow maps one to one onto the internal
            // type.
            null -> {
                when (signUpConfig.flow) {
                    SignUpConfiguration.Flow.Classic -> SignUpConfigurationInternal.SignUpFlowType.NORMAL
                    SignUpConfiguration.Flow.MinimalPhone -> SignUpConfigurationInternal.SignUpFlowType.MINIMAL_PHONE
                    SignUpConfiguration.Flow.MinimalEmailAndPhone -> SignUpConfigurationInternal.SignUpFlowType.MINIMAL_EMAIL_AND_PHONE
                }
            }
        }

        signUpConfigurationInternal.forcePhoneVerification = signUpConfig.forcePhoneVerification

        return signUpConfigurationInternal
    }
}
