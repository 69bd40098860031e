package com.intuit.identity

import com.intuit.identity.appfabric.IntuitIdentityPerformanceInteraction
import com.intuit.identity.telemetry.logging.TaggedIdentityLogger
import com.intuit.spc.authorization.handshake.internal.AuthorizationClientInternal
import java.net.URL
import kotlin.reflect.KProperty
import kotlin.time.Duration
import kotlin.time.Duration.Companion.days
import kotlin.time.DurationUnit
import okhttp3.OkHttpClient

/**
 * Entry point for configuring the Identity SDK.
 */
data class IdentityConfiguration(
    val environment: IdentityEnvironment,
    val appToken: AppToken,
    internal val assetAlias: AssetAlias,
    val assetId: AssetId,
    val termsOfServiceUrl: URL,

    val intuitAppGroup: IntuitAppGroup? = null,
    val scopes: List<String>? = null,

    /**
     * The intended security category representation of the app.
     */
    @Deprecated("This behaviour is driven from server-side. Will be removed in future release.")
    val intendedSecurityCategory: SecurityCategory? = null,

    @Deprecated("Session policies are specific per application. Will be removed in future release.")
    val sessionPolicy: SessionPolicy? = null,

    val windowManagerSecureFlag: Boolean = true,

    /**
     * Dynamic configuration for the Sign-in flow
     */
    val signInConfigurationProvider: (suspend (IdentityEnvironment) -> SignInConfiguration)? = null,

    /**
     * Dynamic configuration for the Sign-up flow
     */
    val signUpConfigurationProvider: (suspend (IdentityEnvironment) -> SignUpConfiguration)? = null,

    /**
     * Toggle appearance and behaviour of Identity flows
     */
    val appearanceConfigurationProvider: ((IdentityEnvironment) -> AppearanceConfiguration)? = null,

    /**
     * Toggle features
     */
    val experimentConfigurationProvider: (suspend (IdentityEnvironment) -> ExperimentConfiguration)? = null,

    /**
     * Configuration for the Authorization portion of the SDK
     */
    val authorizationConfiguration: AuthorizationConfiguration = AuthorizationConfiguration(),

    /**
     * The [OkHttpClient.Builder] to use for all network requests.
     *
     * Use this to customize the behavior of all outgoing requests by intercepting
     * requests using [OkHttpClient.Builder.addInterceptor] or [OkHttpClient.Builder.addNetworkInterceptor]
     */
    val okHttpClientBuilder: OkHttpClient.Builder? = null,

    /**
     * Configuration object to facilitate testing client functionality
     *
     * Use this configuration with caution
     */
    val testingConfiguration: TestingConfiguration = TestingConfiguration(),
) {
    /**
     * HIDDEN removes this property from Kotlin source resolution while keeping it in the compiled
     * class, so existing binaries still link against it.
     */
    @Deprecated(
        message = "The ability to set an IdentityPerformanceInteraction will be removed",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Not a constructor parameter and never reassigned, so this is always null.
     */
    val identityPerformanceInteraction: IntuitIdentityPerformanceInteraction? = null

    /**
     * The customer support url presented to users when needed, such as biometric enrollment
     */
    @Deprecated("No longer used and will be removed in future release.")
    var customerSupportUrl: URL? = null

    /**
     * The app group to be used at runtime.
     * This is either set explicitly or determined from the provided asset alias; otherwise an exception is thrown.
     */
    internal val resolvedIntuitAppGroup = intuitAppGroup
        ?: IntuitAppReference.fromAssetAlias(assetAlias.value)?.intuitAppGroup
        ?: throw IntuitIdentityException(message = "No intuitAppGroup provided and no default intuitAppGroup found for assetAlias: $assetAlias")

    /**
     * Not meant to ever be accessed in a non-testing environment.
     */
    class TestingConfiguration {
        // Declared before every delegated property so it is initialized first. LoggedProperty is
        // an inner class and reads this logger on each write.
        internal val logger =
            TaggedIdentityLogger(tag = "Identity/Public/Test")

        /**
         * Override the default behavior of the SDK with regards to the user Account Review.
         */
        var accountReviewBehavior: AccountReviewBehavior by LoggedProperty(AccountReviewBehavior.Default)

        /**
         * The testing configuration for signing-in to alternate types of accounts
         */
        var alternateSignInFlow: AlternateSignInFlow? by LoggedProperty(null)

        // Null keeps the standard sign-up flow. The enum picks one of the alternate flows.
        var alternateSignUpFlow: AlternateSignUpFlow? by LoggedProperty(null)

        /**
         * Override the default suggestion of biometric login.
         */
        var biometricAuthSuggestionBehavior: BiometricAuthSuggestionBehavior by LoggedProperty(BiometricAuthSuggestionBehavior.Default)

        /**
         * Override whether passkeys are enabled.
         */
        var passkeysEnabled: Passkeys by LoggedProperty(Passkeys.Default)

        /**
         * Determine which API version of the Authentication Service should be used
         */
        var federationServiceAPIVersion: FederationServiceAPIVersion by LoggedProperty(FederationServiceAPIVersion.V1)

        /**
         * Skip the email confirmation bypass during account creation
         */
        var createTestAccounts: Boolean by LoggedProperty(false)

        /**
         * Always display the `MarketingPreferencePage` during the signup flow
         */
        var forceDisplayMarketingPreferenceConsent: Boolean by LoggedProperty(false)

        /**
         * Return a failed  result from `RiskProfiling` to force the failure flow
         */
        var forceRiskProfilingFailure: Boolean by LoggedProperty(false)

        /**
         * Override the remembered device dialog behaviour for `CompanySelection`
         */
        var isEnterpriseDeveloperAccount: Boolean by LoggedProperty(false)

        /**
         * Enable password autofill
         */
        var passwordAutofillEnabled: Boolean by LoggedProperty(false)

        /**
         * If true, the SDK will ignore performing duplicate account checks during signup
         * and instead prompt the user to sign in, regardless of `webSessionAvailable`.
         *
         * If false, the SDK defaults to its intended behavior when `webSessionAvailable`
         * is true.
         */
        var shouldSuggestDuplicateAccountCreation: Boolean by LoggedProperty(false)

        /**
         * Adds a test request header to all web requests.
         */
        var enableIntuitTestRequestHeader: Boolean by LoggedProperty(false)

        /**
         * Simulate error responses that trigger a server-driven remediation via
         * `FIDO-Test-Remediation` header in `credentials/options` responses
         */
        var fidoTestRemediation: FidoTestRemediationType? by LoggedProperty(null)

        /**
         * Override the access token expiration value
         */
        var accessTokenExpirationOverride: Duration? by LoggedProperty(null)

        /**
         * Override the refresh token expiration value
         */
        var refreshTokenExpirationOverride: Duration? by LoggedProperty(null)

        /**
         * Toggle the availability of the partner sign-in experiences during sign in.
         */
        var enableSignInWithCreditKarmaExperiences: Boolean by LoggedProperty(true)

        /**
         * Toggle the availability of the branding consent selection experience during sign in.
         */
        var enableIntuitBrandingConsentForUnconsentedUsers: Boolean by LoggedProperty(false)

        /**
         * Activate the Authentication Service "beta" capability set.
         */
        var useBetaCapabilitySet: Boolean by LoggedProperty(false)

        // internal flags
        internal var alwaysSendClientContext: Boolean by LoggedProperty(false)
        internal var forceFullNameUpdate: Boolean by LoggedProperty(false)
        internal var forcePhoneUpdate: Boolean by LoggedProperty(false)
        internal var forceEmailUpdate: Boolean by LoggedProperty(false)
        internal var displayKeyHashOnFidoError: Boolean by LoggedProperty(false)
        var skipOneIntuitAnimation: Boolean by LoggedProperty(false)
        internal var forceDisplaySecretDebugButton: Boolean by LoggedProperty(false)
        internal var skipSignUpAsyncBackgroundTask: Boolean by LoggedProperty(false)
        internal var skipRecordContactInfo: Boolean by LoggedProperty(false)
        // A -1 default marks the timer as not overridden.
        internal var passwordTimerOverride: Long by LoggedProperty(-1L)
        internal var skipSignIn: Boolean by LoggedProperty(false)
        internal var forceLocalBiometricOnNetworkFailure: Boolean by LoggedProperty(false)
        // Null means no override of the application lock duration.
        internal var defaultApplicationLockDuration: AuthorizationClientInternal.LockDuration? by LoggedProperty(null)
        // Defaults to five days expressed in minutes: 5 × 24 × 60 = 7200.
        internal var biometricRegistrationPromptFrequencyInMinutes: Int by LoggedProperty(5.days.toInt(DurationUnit.MINUTES))

        // account and account session overrides
        internal var shouldFailStepUpUpdateUser: Boolean by LoggedProperty(false)
        internal var shouldFailStepUpCreatePassword: Boolean by LoggedProperty(false)
        internal var shouldFailStepUpPasswordOTP: Boolean by LoggedProperty(false)
        internal var shouldFailPasswordUpdate: Boolean by LoggedProperty(false)
        internal var shouldFailTokenExchangeAfterPasswordUpdate: Boolean by LoggedProperty(false)
        // Null leaves the grace period unchanged. A non-null value replaces it, in milliseconds.
        internal var passwordChallengeGracePeriodMillisOverride : Long? by LoggedProperty(null)
        internal var shouldSignUpAsTestAccount: Boolean by LoggedProperty(false)

        /**
         * When set to true, enables web contents debugging for all SDK-controlled WebViews.
         */
        internal var isWebContentsDebuggingEnabled: Boolean by LoggedProperty(false)

        /**
         * Override the App Links Group the SDK uses to handle deep links.
         * Defaults to the app group's resolved App Links Group when unset.
         */
        internal var appLinksGroup: String? by LoggedProperty(null)

        /**
         * Override the time limit for local biometric usage
         */
        var localBiometricTimeLimit: LocalBiometricTimeLimit by LoggedProperty(LocalBiometricTimeLimit.DEFAULT)

        // Sealed, so a `when` over these cases must handle all three. Adding a case breaks every
        // exhaustive `when`.
        sealed interface AccountReviewBehavior {
            object Default: AccountReviewBehavior
            // With no arguments this requires full name, email and phone updates, but not phone
            // confirmation.
            data class Require(
                val fullNameUpdate: Boolean = true,
                val emailUpdate: Boolean = true,
                val phoneUpdate: Boolean = true,
                val phoneConfirmation: Boolean = false,
            ) : AccountReviewBehavior
            object Suppress: AccountReviewBehavior
        }

        enum class AlternateSignInFlow {
            Classic,
            IntuitWorkforce,
            Web,
        }

        enum class AlternateSignUpFlow {
            Classic,
            MinimalPhone,
            MinimalEmailAndPhone
        }

        // Default keeps the normal biometric suggestion. Suppress hides it, and AlwaysIfEnrolled
        // shows it whenever the user is enrolled.
        enum class BiometricAuthSuggestionBehavior {
            Default,
            Suppress,
            AlwaysIfEnrolled,
        }

        // Default leaves the SDK's own passkey decision in place. Enabled and Disabled force it
        // either way.
        enum class Passkeys {
            Default,
            Enabled,
            Disabled
        }

        enum class FederationServiceAPIVersion {
            V1, V2;

            /**
             * Exhaustive `when` expression, so adding a version fails to compile until it has a
             * metrics string here. The lower-case strings are emitted in place of the constant
             * names.
             */
            internal fun metricsValue() = when (this) { V1 -> "v1"; V2 -> "v2" }
        }

        // `value` is the text used for the `FIDO-Test-Remediation` header and differs from the
        // constant name. Renaming a constant leaves the sent value unchanged, but editing `value`
        // changes what is sent.
        enum class FidoTestRemediationType(val value: String) {
            Captcha("recaptcha"),
            ReReg("digital-identity-has-recent-uaf-credential")
        }

        // DEFAULT keeps the SDK's own limit for local biometric use. NEVER and
        // WITHIN_TWENTY_SECONDS replace it.
        enum class LocalBiometricTimeLimit {
            DEFAULT,
            NEVER,
            WITHIN_TWENTY_SECONDS,
        }

        /**
         * Delegate that holds a testing value and logs every change to it.
         */
        inner class LoggedProperty<T>(var backingField: T) {
            /**
             * Reads are not logged, and neither are the initial values passed to the constructor.
             * Only assignments made after construction produce a log line.
             */
            operator fun getValue(thisRef: Any?, property: KProperty<*>): T { return backingField }

            /**
             * Logs first, then stores the new value. The message uses the value's toString, so
             * data classes and Durations show their contents.
             */
            operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
                logger.d("Setting ${property.name} to $value")
                backingField = value
            }
        }
    }
}
