package com.intuit.identity

import android.content.Context
import android.content.SharedPreferences
import android.os.Build

import com.intuit.IdentityDependencies
import com.intuit.identity.internal.IdentityLibrary
import com.intuit.identity.feature.federation.http.IdentityProviderAuthenticationSession
import com.intuit.authz.AuthZController
import com.intuit.authz.http.AuthZService
import com.intuit.identity.appfabric.IntuitIdentityPerformanceInteraction
import com.intuit.identity.auth.AuthenticationController
import com.intuit.identity.components.lifecycle.AppLifecycleController
import com.intuit.identity.config.ConfigurationController
import com.intuit.identity.config.PasskeysConfiguration
import com.intuit.identity.error.ErrorHandler
import com.intuit.identity.error.IdentityErrorHandler
import com.intuit.identity.feature.contactinfostatus.ContactInfoStatusFeature
import com.intuit.identity.feature.credential.CredentialFeature
import com.intuit.identity.feature.factors.FactorsFeature
import com.intuit.identity.feature.federation.FederationFeature
import com.intuit.identity.feature.federation.http.IntuitBaggage
import com.intuit.identity.feature.fido.FidoFeature
import com.intuit.identity.feature.hydration.HydrationFeature
import com.intuit.identity.feature.idproofing.http.okhttp.OkHttpIDProofingService
import com.intuit.identity.feature.profile.ProfileFeature
import com.intuit.identity.feature.profilevalidation.ProfileValidationFeature
import com.intuit.identity.feature.signup.SignUpFeature
import com.intuit.identity.feature.sio.SIOFeature
import com.intuit.identity.feature.sio.exception.AccessDeniedException
import com.intuit.identity.feature.sio.exception.DigitalIdentityLockedException
import com.intuit.identity.feature.sio.http.AuthResult
import com.intuit.identity.feature.sio.http.graphql.models.SignInWithAccessTokenRequest
import com.intuit.identity.feature.sio.http.graphql.models.SignInWithAccessTokenRequest.SignInWithAccessTokenInput
import com.intuit.identity.feature.sio.http.graphql.models.SignInWithAccessTokenRequest.SignInWithAccessTokenResult.SignInWithAccessTokenAccessDenied
import com.intuit.identity.feature.sio.http.graphql.models.SignInWithAccessTokenRequest.SignInWithAccessTokenResult.SignInWithAccessTokenNothingElseRequired
import com.intuit.identity.feature.sio.http.graphql.models.SignInWithAccessTokenRequest.SignInWithAccessTokenResult.SignInWithAccessTokenSomethingElseRequired
import com.intuit.identity.feature.sio.http.graphql.models.SignInWithAccessTokenRequest.SignInWithAccessTokenResult.SignInWithAccessTokenUnauthorizedAccountAccess
import com.intuit.identity.feature.sio.http.graphql.models.SignInWithDigitalIdentityRequest.SignInWithDigitalIdentityInput
import com.intuit.identity.feature.sio.http.graphql.models.SignInWithDigitalIdentityRequest.SignInWithDigitalIdentityResult.SignInWithDigitalIdentityAccessDenied
import com.intuit.identity.feature.sio.http.graphql.models.SignInWithDigitalIdentityRequest.SignInWithDigitalIdentityResult.SignInWithDigitalIdentityDigitalIdentityLocked
import com.intuit.identity.feature.sio.http.graphql.models.SignInWithDigitalIdentityRequest.SignInWithDigitalIdentityResult.SignInWithDigitalIdentityExpiredOption
import com.intuit.identity.feature.sio.http.graphql.models.SignInWithDigitalIdentityRequest.SignInWithDigitalIdentityResult.SignInWithDigitalIdentityNothingElseRequired
import com.intuit.identity.feature.sio.http.graphql.models.SignInWithDigitalIdentityRequest.SignInWithDigitalIdentityResult.SignInWithDigitalIdentitySomethingElseRequired
import com.intuit.identity.feature.sio.http.graphql.models.SignInWithIdentifiersRequest.SignInWithIdentifiersInput
import com.intuit.identity.feature.sio.http.graphql.models.SignInWithPasswordRequest.SignInWithPasswordInput
import com.intuit.identity.feature.sio.http.graphql.models.SignInWithTimeBasedOneTimePasswordRequest.SignInWithTimeBasedOneTimePasswordInput
import com.intuit.identity.feature.sio.http.graphql.models.SignInWithTimeBasedOneTimePasswordRequest.SignInWithTimeBasedOneTimePasswordResult.SignInIncorrectTimeBasedOneTimePassword
import com.intuit.identity.feature.sio.http.graphql.models.SignInWithTimeBasedOneTimePasswordRequest.SignInWithTimeBasedOneTimePasswordResult.SignInWithTimeBasedOneTimePasswordAccessDenied
import com.intuit.identity.feature.sio.http.graphql.models.SignInWithTimeBasedOneTimePasswordRequest.SignInWithTimeBasedOneTimePasswordResult.SignInWithTimeBasedOneTimePasswordDigitalIdentityLocked
import com.intuit.identity.feature.sio.http.graphql.models.SignInWithTimeBasedOneTimePasswordRequest.SignInWithTimeBasedOneTimePasswordResult.SignInWithTimeBasedOneTimePasswordExpiredOption
import com.intuit.identity.feature.sio.http.graphql.models.SignInWithTimeBasedOneTimePasswordRequest.SignInWithTimeBasedOneTimePasswordResult.SignInWithTimeBasedOneTimePasswordNothingElseRequired
import com.intuit.identity.feature.sio.http.graphql.models.SignInWithTimeBasedOneTimePasswordRequest.SignInWithTimeBasedOneTimePasswordResult.SignInWithTimeBasedOneTimePasswordSomethingElseRequired
import com.intuit.identity.feature.sio.http.graphql.models.SignInWithTimeBasedOneTimePasswordRequest.SignInWithTimeBasedOneTimePasswordResult.SignInWithTimeBasedOneTimePasswordUnauthorizedAccountAccess
import com.intuit.identity.feature.sio.http.graphql.models.SignInWithVerifierTokenRequest
import com.intuit.identity.feature.sio.http.graphql.models.SignInWithVerifierTokenRequest.SignInWithVerifierTokenInput
import com.intuit.identity.feature.sio.http.graphql.models.common.IdentityProviderOptions
import com.intuit.identity.feature.sio.http.graphql.models.common.Intent
import com.intuit.identity.feature.sio.http.graphql.models.common.PrincipalAccountInput
import com.intuit.identity.feature.sio.http.graphql.models.common.SignInFederationNextStepOption
import com.intuit.identity.feature.sio.http.graphql.models.common.mapSignInOptionsToChallengeOptions
import com.intuit.identity.feature.sio.http.graphql.models.common.SignInResponseType
import com.intuit.identity.feature.stepup.http.AuthenticationSessionService
import com.intuit.identity.http.HttpServices
import com.intuit.identity.http.IdentityHttpServices
import com.intuit.identity.http.IdentityNetworkClient
import com.intuit.identity.http.interceptors.captcha.CaptchaProvider
import com.intuit.identity.http.interceptors.captcha.IntuitCaptchaProvider
import com.intuit.identity.http.remediation.SecurityCategoryGreenRemediationHandler
import com.intuit.identity.http.remediation.SecurityCategoryOrangeRemediationHandler
import com.intuit.identity.http.remediation.handlers.CollectConfirmEmailRemediationHandler
import com.intuit.identity.http.remediation.handlers.CollectConfirmPhoneRemediationHandler
import com.intuit.identity.http.remediation.handlers.CollectEmailRemediationHandler
import com.intuit.identity.http.remediation.handlers.CollectPasswordRemediationHandler
import com.intuit.identity.http.remediation.handlers.CollectPhoneRemediationHandler
import com.intuit.identity.http.remediation.handlers.ReCaptchaRemediationHandler
import com.intuit.identity.http.remediation.handlers.RecentUafCredentialRemediationHandler
import com.intuit.identity.http.remediation.handlers.SessionHasRecentAuthRemediationHandler
import com.intuit.identity.internal.signinup.signin.model.AuthenticationResult
import com.intuit.identity.oauth.OAuthClient
import com.intuit.identity.platform.AndroidNetworkState
import com.intuit.identity.telemetry.data.BuildInfo
import com.intuit.identity.telemetry.data.DeviceIdentifier
import com.intuit.identity.telemetry.data.DeviceInfo
import com.intuit.identity.telemetry.data.UniqueIdentifier
import com.intuit.identity.telemetry.data.UuidFactory
import com.intuit.identity.telemetry.logging.TaggedIdentityLogger
import com.intuit.identity.telemetry.metrics.MetricEventBroadcaster
import com.intuit.identity.telemetry.metrics.MetricsEventBroadcaster
import com.intuit.identity.telemetry.performance.Stopwatch
import com.intuit.identity.util.GooglePlayServicesUtil
import com.intuit.identity.util.cookie.AndroidCookieManager
import com.intuit.networking.remediation.RemediationController
import com.intuit.networking.remediation.RemediationHandler
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.analytics.MetricsAttributeName
import com.intuit.spc.authorization.analytics.MetricsEventName
import com.intuit.spc.authorization.handshake.internal.AuthorizationClientInternal
import com.intuit.spc.authorization.handshake.internal.configuration.ConfigurationUtil
import com.intuit.spc.authorization.handshake.internal.http.RiskProfiler
import com.intuit.spc.authorization.handshake.internal.http.RiskProfilerCallingContext
import com.intuit.spc.authorization.handshake.internal.http.data.UserIdentifierInfo
import com.intuit.spc.authorization.handshake.internal.http.data.ius.Policy
import com.intuit.spc.authorization.handshake.internal.http.requests.saveUserInfo
import com.intuit.spc.authorization.handshake.internal.http.requests.storeAccessAndRefreshTokens
import com.intuit.spc.authorization.handshake.internal.http.requests.SessionState
import com.intuit.spc.authorization.handshake.internal.http.services.AuthorizationService
import com.intuit.spc.authorization.handshake.internal.security.SecureData
import com.intuit.spc.authorization.handshake.internal.security.saveRealmIds
import com.intuit.spc.authorization.ui.challenge.onetimepassword.verifier.VerifyOneTimePasswordResult

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Top level class to interact with the identity SDK.
 *
 * @property context An android context
 * @property configuration Configuration object that describes the information about the calling client
 */
class IdentityClient(
    /** @exclude */
    internal val context: Context,
    /** @exclude */
    val configuration: IdentityConfiguration,
    /** @exclude */
    internal val identityDependencies: IdentityDependencies,
    /** @exclude */
    internal val authorizationClient: AuthorizationClient,
    /** @exclude */
    internal val uniqueIdentifier: UniqueIdentifier,
    /** @exclude */
    private val uuidFactory: UuidFactory,
    /** @exclude */
    private val buildInfo: BuildInfo,
    /** @exclude */
    private val deviceInfo: DeviceInfo,
    /** @exclude */
    internal val deviceIdentifier: DeviceIdentifier,
    /** @exclude */
    internal val appLifecycleController: AppLifecycleController,
    /** @exclude */
    private val sharedPreferences: SharedPreferences
) {

    /**
     * Seeded from the authorization client's state as it stands at construction. init passes this
     * same object to setAuthorizationStateFlow, after which the authorization client can publish
     * changes that currentUser picks up through its combine.
     */
    private val _authorizationStateFlow: MutableStateFlow<IdentityAuthorizationState> = MutableStateFlow(
        authorizationClient.authorizationState.toIdentityAuthorizationState()
    )

    /**
     * Read at call time by continueAuthenticationWithPassword, evaluateAuth, the time-based
     * one-time password and digital identity sign-ins, the identifier startAuthentication and
     * signInWithVerifierToken. The password startAuthentication does not send it, and
     * signInWithAccessToken uses its own parameter of the same name, which shadows this field.
     */
    internal var intuitBaggage: IntuitBaggage? = null

    /**
     * Only evaluateAuth reads this field, and it sends an empty string when the field is null.
     * signInWithVerifierToken takes a parameter with the same name that shadows it.
     */
    internal var verifierToken: String? = null

    /**
     * Built on first read. init reaches it indirectly, because the ReCaptcha handler in
     * remediationController needs it and identityNetworkClient needs remediationController.
     */
    val captchaProvider: CaptchaProvider by lazy {
        // On an authorization client that is not an AuthorizationClientInternal, this cast throws
        // ClassCastException. Because init forces this lazy, the exception would surface from the
        // IdentityClient constructor.
        val authorizationClientInternal = authorizationClient as AuthorizationClientInternal
        // secureWindow is a lambda, so the provider asks the authorization client for the window's
        // secure flag each time it runs it, instead of using one value read here.
        IntuitCaptchaProvider(authorizationClientInternal, context, configuration.appToken.value, configuration.assetAlias.value, authorizationClient.configurationUtilInternal.signInCaptchaUrl, authorizationClient.configurationUtilInternal.redirectUrl, secureWindow = { authorizationClient.isWindowManagerFlagSecure() })
    }

    /**
     * Gets the same remediation controller as the network client, so authorization calls and
     * GraphQL calls are remediated by one handler list.
     */
    internal val authZController: AuthZController by lazy {
        AuthZController(this, remediationController)
    }

    /**
     * Receives this client whole, so it can reach any of the lazily built features when it runs.
     */
    internal val authenticationController: AuthenticationController by lazy {
        AuthenticationController(this)
    }

    /**
     * Each handler is built when the controller is first read, and the list is passed in the order
     * written. Most handlers take this client itself, so when one runs it can reach features and
     * stores that were not yet built when the list was made.
     */
    internal val remediationController: RemediationController by lazy {
        RemediationController(
            identityEnvironment = configuration.environment,
            handlers = listOf<RemediationHandler>(
                ReCaptchaRemediationHandler(captchaProvider),
                CollectEmailRemediationHandler(this),
                CollectPhoneRemediationHandler(this),
                CollectPasswordRemediationHandler(this),
                CollectConfirmEmailRemediationHandler(this),
                CollectConfirmPhoneRemediationHandler(this),
                RecentUafCredentialRemediationHandler(this),
                SecurityCategoryGreenRemediationHandler(this),
                SecurityCategoryOrangeRemediationHandler(this),
                RecentUafCredentialRemediationHandler(this),
                SessionHasRecentAuthRemediationHandler(this)
            )
        )
    }

    /**
     * The arguments are evaluated when this lazy runs, so riskProfiler, remediationController,
     * clientCredentialsProvider and errorHandler are each read once here. errorHandler yields a
     * new instance on every read, and the network client keeps the one it got at this point.
     */
    val identityNetworkClient: IdentityNetworkClient by lazy {
        IdentityNetworkClient(
            configuration.assetAlias,
            configuration.resolvedIntuitAppGroup,
            uniqueIdentifier,
            uuidFactory,
            buildInfo,
            deviceInfo,
            deviceIdentifier,
            riskProfiler,
            authorizationClient.authProvider,
            remediationController,
            configuration.testingConfiguration,
            clientCredentialsProvider,
            errorHandler,
            this
        )
    }

    /**
     * All features below take their service objects from this single instance, so they share one
     * network client and one error handler. init reads remoteConfigService from it, so it is built
     * during construction rather than on a later first read.
     */
    val httpServices: HttpServices by lazy {
        IdentityHttpServices(
            context,
            identityNetworkClient,
            authorizationClient.configurationUtilInternal,
            configuration.testingConfiguration,
            authorizationClient.httpClientInternal,
            authorizationClient.baseOkHttpClient,
            errorHandler
        )
    }

    private val authenticationSessionService: AuthenticationSessionService by lazy {
        AuthenticationSessionService(httpServices.profileService)
    }

    internal val metricEventBroadcaster: MetricEventBroadcaster = MetricEventBroadcaster(configuration.assetAlias)

    /**
     * Uses the risk profiler straight from the authorization client and a fresh
     * MetricEventBroadcaster for the same asset alias. identityPerformanceInteraction is read once
     * here, and its getter returns null.
     */
    internal val hydrationFeature: HydrationFeature by lazy {
        HydrationFeature(
            httpServices.graphQLService,
            uniqueIdentifier,
            configuration.assetAlias,
            Stopwatch(appLifecycleController),
            MetricEventBroadcaster(configuration.assetAlias),
            AndroidNetworkState(context),
            authorizationClient.riskProfiler,
            cookieManager = AndroidCookieManager(),
            identityPerformanceInteraction = identityPerformanceInteraction
        )
    }

    /**
     * Wraps the authZService that httpServices exposes; reading this builds httpServices if it
     * does not exist yet.
     */
    internal val authZService: AuthZService by lazy {
        AuthZService(
            httpService = httpServices.authZService
        )
    }

    /**
     * Every sign-in call in this class goes through this feature. The client id is read from
     * secure data once, when this lazy runs.
     */
    internal val sioFeature: SIOFeature by lazy {
        SIOFeature(
            httpServices.sioGraphQLService,
            authorizationClient.secureDataInternal.clientId,
            this
        )
    }

    /**
     * Reading this also builds credentialFeature and profileFeature, because their values are
     * passed in, so sign-up shares those instances with the rest of the client.
     */
    internal val signUpFeature: SignUpFeature by lazy {
        SignUpFeature(
            httpServices.signUpService,
            credentialFeature,
            profileFeature,
            httpServices.legacyHttpClient,
            this
        )
    }

    internal val credentialFeature: CredentialFeature by lazy {
        CredentialFeature(
            httpServices.credentialGraphQLService,
            this
        )
    }

    internal val profileValidationFeature: ProfileValidationFeature by lazy {
        ProfileValidationFeature(httpServices.profileValidationService)
    }

    internal val profileFeature: ProfileFeature by lazy {
        ProfileFeature(httpServices.profileService)
    }

    internal val fidoFeature: FidoFeature by lazy {
        FidoFeature(httpServices.fidoService)
    }

    internal val factorsFeature: FactorsFeature by lazy {
        FactorsFeature(httpServices.factorsService)
    }

    internal val contactInfoStatusFeature: ContactInfoStatusFeature by lazy {
        ContactInfoStatusFeature(httpServices.contactInfoStatusService)
    }

    internal val idProofingService: OkHttpIDProofingService by lazy {
        OkHttpIDProofingService(httpServices.idProofingService)
    }

    /**
     * Gets the authorization client's OAuth client, read once when this lazy runs, and this client
     * itself.
     */
    internal val federationFeature: FederationFeature by lazy {
        FederationFeature(
            httpServices.federationService,
            authorizationClient.oAuthClient,
            this
        )
    }

    /**
     * Holds the flow that authorizationClient.internalIdentityEvents returns during construction.
     * The coroutine started in init collects from this reference for the client's lifetime.
     */
    internal val internalEvents: MutableSharedFlow<InternalEvent> = authorizationClient.internalIdentityEvents

    /**
     * Kept mutable and internal so code in the module can emit into it; identityEvents below
     * exposes it read-only.
     */
    internal val _identityEvents: MutableSharedFlow<Any> = MutableSharedFlow()

    /**
     * asSharedFlow gives a read-only view of the same flow, so collectors see exactly what is
     * emitted into _identityEvents but cannot emit themselves.
     */
    val identityEvents: SharedFlow<Any> = _identityEvents.asSharedFlow()

    /** @exclude */
    companion object {
        // Static and shared by all clients. Every IdentityClient assigns it in init, so with
        // several clients it holds the token of the most recently constructed one.
        internal lateinit var appToken: AppToken

        // Throws IntuitIdentityException until some client's init has assigned appToken. After
        // that it returns whichever token was assigned last.
        fun getAppToken(): AppToken {
            // The isInitialized check is needed because reading an unassigned lateinit property
            // would throw UninitializedPropertyAccessException rather than the SDK's own
            // exception.
            if (!::appToken.isInitialized) {
                throw IntuitIdentityException(
                    message = "startAppSession() not called yet"
                )
            }
            return appToken
        }
    }

    /**
     * Initialized eagerly in declaration order, which runs it before the init block below. init
     * builds identityNetworkClient through httpServices, and that constructor call reads this
     * property. Moving this declaration below init would therefore pass a not-yet-assigned value,
     * which is null at that point.
     */
    val clientCredentialsProvider: ClientCredentialsProvider = IdentityClientCredentialsProvider(authorizationClient.oAuthClient, configuration.okHttpClientBuilder)

    /**
     * Runs after every property initializer declared above it. The lazy properties stay unbuilt
     * unless something in this block reads them.
     */
    init {
        // Assigned before the INITIALIZE_IDENTITY_CLIENT broadcast at the end of this block, which
        // goes through the same static MetricsEventBroadcaster.
        MetricsEventBroadcaster.identityClient = this
        // From here on, getAppToken returns this client's token.
        appToken = configuration.appToken

        // Gives the authorization client a back-reference. From this line the two objects refer to
        // each other, and the authorization client can reach this client before the rest of init
        // has run.
        authorizationClient.identityClient = this
        authorizationClient.setAuthorizationStateFlow(_authorizationStateFlow)

        // Subscribe to internal events
        CoroutineScope(Dispatchers.Main).launch {
            // This collector runs for the client's lifetime, because nothing here cancels the
            // scope. IdentityEventCollector turns the internal events into IdentityEvents;
            // _identityEvents has no replay and no buffer, so an event arriving while nobody
            // collects identityEvents is dropped. When there are subscribers, emit suspends this
            // loop until each of them has taken the event.
            internalEvents.collect(IdentityEventCollector(this@IdentityClient))
        }

        // Reading httpServices here runs the lazy chain httpServices, identityNetworkClient,
        // remediationController and captchaProvider. A failure in any of those constructors,
        // including the cast in captchaProvider, is therefore thrown from this constructor.
        ConfigurationController.setRemoteConfigService(httpServices.remoteConfigService)
        // Reports whatever configuration ConfigurationController holds at construction.
        // updateConfigurationIfNeeded sends a separate UPDATE_REMOTE_CONFIGURATION event after it
        // retrieves configuration.
        MetricsEventBroadcaster.broadcastEvent(
            MetricsEventName.INITIALIZE_IDENTITY_CLIENT.value,
            mapOf<MetricsAttributeName, String>(
                MetricsAttributeName.REMOTE_CONFIGURATION_FILE_VERSION to ConfigurationController.config.remoteConfigurationFileVersion.toString(),
                MetricsAttributeName.TARGETED_REMOTE_CONFIGURATION_FILE to ConfigurationController.targetedRemoteConfigurationFile,
                MetricsAttributeName.IDENTITY_SERVICE_API_TESTING_CONFIGURATION_VERSION to "v2"
            ),
            configuration.assetAlias.value,
            null
        )
    }

    /**
     * This getter and the three below it forward to the authorization client on every read and
     * keep no copy, so they always return its current objects.
     */
    internal val riskProfiler: RiskProfiler
        get() {
            return authorizationClient.riskProfiler
        }

    internal val secureData: SecureData
        get() {
            return authorizationClient.secureDataInternal
        }

    internal val configurationUtil: ConfigurationUtil
        get() {
            return authorizationClient.configurationUtilInternal
        }

    internal val oAuthClient: OAuthClient
        get() {
            return authorizationClient.oAuthClient
        }

    /**
     * Builds a new IdentityErrorHandler on each read. identityNetworkClient and httpServices each
     * hold the instance they got when they were built.
     */
    val errorHandler: ErrorHandler
        get() {
            return IdentityErrorHandler(context)
        }

    internal val identityPerformanceInteraction: IntuitIdentityPerformanceInteraction?
        get() {
            return null
        }

    /** @exclude */
    internal val clientCapabilitySet: String
        get() {
            // Reads passkeySupport in full, so each read of clientCapabilitySet reruns every
            // passkey check. That includes the Play Services version lookup and, under the
            // suggestion rollout, the rollout decision.
            val passkeySupport = passkeySupport.authEnabled
            val signInWithCreditKarma = configuration.testingConfiguration.enableSignInWithCreditKarmaExperiences

            // Beta overrides everything; otherwise the passkey auth flag and the second testing
            // flag pick one of four sets. For example, passkey auth on with the second flag off
            // gives "v5", both off gives "v4", and both on gives "v9".
            return if (configuration.testingConfiguration.useBetaCapabilitySet) {
                "beta"
            } else if (passkeySupport && signInWithCreditKarma) {
                "v9"
            } else if (passkeySupport && !signInWithCreditKarma) {
                "v5"
            } else if (!passkeySupport && signInWithCreditKarma) {
                "v8"
            } else {
                "v4"
            }
        }

    /** @exclude */
    fun isDeviceProblematicForPasskeys(): Boolean {
        // A match needs exact equality with a list entry after lowercasing. "Motorola" matches,
        // while a longer name such as "motorola mobility" does not.
        val problematicDevices = listOf("motorola", "wingtech")

        return problematicDevices.contains(deviceInfo.manufacturerName.lowercase())
    }

    /**
     * Built once, on first read, from the shared preferences this client was given. The rollout
     * case of passkeySupport consults it on every read.
     */
    internal val passkeysRollout: PasskeysRollout by lazy {
        PasskeysRollout(sharedPreferences)
    }

    /** @exclude */
    internal val passkeySupport: PasskeySupport
        get() {
            // Read once, so every check below uses the same snapshot of the remote passkeys
            // configuration.
            val passkeysConfiguration = ConfigurationController.config.passkeys

            // Checks run in this order, and the first one that fails returns all-false support. A
            // testing Disabled setting therefore wins even over the testing Enabled override
            // further down.
            if (configuration.testingConfiguration.passkeysEnabled == IdentityConfiguration.TestingConfiguration.Passkeys.Disabled) {
                Logger.logDebug("Disabled passkeys because testing configuration is set to disabled.")
                return disabledPasskeySupport
            }

            // Android versions below P (API level 28) never get passkeys, whatever the testing or
            // remote settings say.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                Logger.logDebug("Disabled passkeys because Android version is ${Build.VERSION.SDK_INT}, which is less than ${Build.VERSION_CODES.P}.")
                return disabledPasskeySupport
            }

            // A null version is treated as 0, so it always falls below the threshold and disables
            // passkeys.
            val googlePlayServicesVersion = GooglePlayServicesUtil.getGooglePlayServicesVersion(context) ?: 0L
            if (googlePlayServicesVersion < 225014044) {
                Logger.logDebug("Disabled passkeys because Google Play Services version is ${googlePlayServicesVersion}, which is less than ${225014044}.")
                return disabledPasskeySupport
            }

            // Only applies when the remote configuration sets disableForProblematicDevices;
            // otherwise a listed manufacturer keeps passkeys.
            if (passkeysConfiguration.disableForProblematicDevices && isDeviceProblematicForPasskeys()) {
                Logger.logDebug("Disabled passkeys because the device is problematic. Manufacturer = \"${deviceInfo.manufacturerName}\".")
                return disabledPasskeySupport
            }

            // True only when the stored flag is exactly false. A null or true stored flag makes
            // this false, which switches off every registration flag below, while authEnabled is
            // still decided separately.
            val isUsernameAutogenerated = secureData.isUsernameAutogenerated == false

            // The testing Enabled setting skips the remote capability. Auth is on, and every
            // registration flag follows the username check alone, ignoring the remote
            // allowRegistrationAfterSignUp and allowAutomaticBiometricRegistration values.
            if (configuration.testingConfiguration.passkeysEnabled == IdentityConfiguration.TestingConfiguration.Passkeys.Enabled) {
                return PasskeySupport(
                    authEnabled = true,
                    registrationEnabled = isUsernameAutogenerated,
                    registrationSuggestionEnabled = isUsernameAutogenerated,
                    allowRegistrationAfterSignUp = isUsernameAutogenerated,
                    allowAutomaticBiometricRegistration = isUsernameAutogenerated
                )
            }

            val logger = TaggedIdentityLogger(tag = "Identity/Passkeys/Rollout")
            logger.d("passkeysCapability = ${passkeysConfiguration.capability}")
            // Used as an expression with no else, so Kotlin requires every Capability value to be
            // handled here. Adding a new value fails compilation until a branch for it is added.
            return when (passkeysConfiguration.capability) {
                PasskeysConfiguration.Capability.Disabled -> {
                    PasskeySupport(
                        authEnabled = false,
                        registrationEnabled = false,
                        registrationSuggestionEnabled = false,
                        allowRegistrationAfterSignUp = false,
                        allowAutomaticBiometricRegistration = false
                    )
                }
                // Passkey sign-in only; registration stays off even when the username check
                // passes.
                PasskeysConfiguration.Capability.AuthOnly -> {
                    PasskeySupport(
                        authEnabled = true,
                        registrationEnabled = false,
                        registrationSuggestionEnabled = false,
                        allowRegistrationAfterSignUp = false,
                        allowAutomaticBiometricRegistration = false
                    )
                }
                // Registration and the suggestion follow the username check. The post-sign-up and
                // automatic biometric flags also need the matching remote setting; for example,
                // with the check true and allowRegistrationAfterSignUp false, that flag is false.
                PasskeysConfiguration.Capability.AuthAndReg -> {
                    PasskeySupport(
                        authEnabled = true,
                        registrationEnabled = isUsernameAutogenerated,
                        registrationSuggestionEnabled = isUsernameAutogenerated,
                        allowRegistrationAfterSignUp = isUsernameAutogenerated && passkeysConfiguration.allowRegistrationAfterSignUp,
                        allowAutomaticBiometricRegistration = isUsernameAutogenerated && passkeysConfiguration.allowAutomaticBiometricRegistration
                    )
                }
                PasskeysConfiguration.Capability.AuthAndRegSuggestionRollout -> {
                    // Asked on every read of passkeySupport, with the configured percentage. Only
                    // the suggestion flag depends on the answer, so a device outside the group can
                    // still register when the username check passes, but its
                    // registrationSuggestionEnabled is false.
                    val suggestionEnabled = passkeysRollout.canSuggestRegistration(passkeysConfiguration.percentageInSuggestRegGroup)

                    PasskeySupport(
                        authEnabled = true,
                        registrationEnabled = isUsernameAutogenerated,
                        registrationSuggestionEnabled = isUsernameAutogenerated && suggestionEnabled,
                        allowRegistrationAfterSignUp = isUsernameAutogenerated && passkeysConfiguration.allowRegistrationAfterSignUp,
                        allowAutomaticBiometricRegistration = isUsernameAutogenerated && passkeysConfiguration.allowAutomaticBiometricRegistration
                    )
                }
            }
        }

    /** @exclude */
    val disabledPasskeySupport: PasskeySupport
        get() {
            // Built fresh on each read with all five flags false; every early return in
            // passkeySupport uses it.
            return PasskeySupport(
                authEnabled = false,
                registrationEnabled = false,
                registrationSuggestionEnabled = false,
                allowRegistrationAfterSignUp = false,
                allowAutomaticBiometricRegistration = false
            )
        }

    /** @exclude */
    internal val principalAccounts: List<PrincipalAccountInput>?
        get() {
            // Built anew on each read, so it reflects the realm ids in secure data at the moment a
            // sign-in input is assembled.
            val principalAccounts = mutableListOf<PrincipalAccountInput>()

            // The realm id goes first, as an ordinary account; null or blank values are skipped.
            authorizationClient.secureDataInternal.realmId?.takeIf { it.isNotBlank() }?.let {
                principalAccounts.add(PrincipalAccountInput(it, trustedImpersonator = false))
            }

            // The user-context realm id is added second, with trustedImpersonator true. For
            // example, realmId "r1" with a blank user-context id gives one entry for "r1", and
            // both blank give null.
            authorizationClient.secureDataInternal.userContextRealmId?.takeIf { it.isNotBlank() }?.let {
                principalAccounts.add(PrincipalAccountInput(it, trustedImpersonator = true))
            }

            // An empty list becomes null, so sign-in inputs carry null rather than an empty list
            // when neither id is set.
            return if (principalAccounts.isEmpty()) null else principalAccounts
        }

    /**
     * A [Flow] of [IdentityUser] objects that reflect the current identity
     * client's view of the logged-in user. Always receives the current or latest
     * user.
     */
    val currentUser: Flow<IdentityUser?>
        get() = authorizationClient.secureDataInternal.flow
            .combine(_authorizationStateFlow) { data, authorizationState ->
                UserChangeKey(data.userIdPseudonym.orEmpty(), data.username.orEmpty(), authorizationState)
            }
            .distinctUntilChanged()
            .map { userChangeKey ->
                IdentityUser(
                    userChangeKey.userIdPseudonym, userChangeKey.username, identityDependencies, hydrationFeature,
                    userChangeKey.authorizationState, configuration.okHttpClientBuilder
                )
            }

    /**
     * Suspends the caller until receiving the value of the current user,
     * without subscribing to further changes.
     */
    suspend fun getCurrentUser(): IdentityUser? = currentUser.firstOrNull()

    /** @exclude */
    data class UserChangeKey(val userIdPseudonym: String, val username: String, val authorizationState: IdentityAuthorizationState)

    /**
     * Starts a password sign-in. It wraps the arguments, the configured intent, tenants, profiling
     * session, capability set, client secret and device id into one input, and returns the SIO
     * feature's result unchanged. Unlike the other SIO calls here, it sends no intuitBaggage.
     */
    internal suspend fun startAuthentication(
        username: String?,
        password: String?,
        optionId: String? = null
    ): AuthenticationResult {
        // A null password is sent as an empty string, and null configured scopes as an empty list.
        // tenantIds use the sign-in tenants of the app reference for the asset alias, or the
        // single IntuitCustomer namespace when no reference or tenant list is found.
        val response = sioFeature.startAuthentication(
            input = SignInWithPasswordInput(
                username = username,
                password = password.orEmpty(),
                optionId = optionId,
                intent = Intent(
                    appGroup = configuration.resolvedIntuitAppGroup.text,
                    assetAlias = configuration.assetAlias.value,
                    securityCategory = configuration.intendedSecurityCategory?.text ?: SecurityCategory.Orange.text,
                    scopes = configuration.scopes ?: listOf(),
                    redirectUri = configurationUtil.redirectUrl,
                    principalAccounts = principalAccounts
                ),
                tenantIds = (IntuitAppReference.fromAssetAlias(configuration.assetAlias.value)?.identityTenantsSignIn?.map { it.namespaceId } ?: listOf(IdentityTenant.IntuitCustomer.namespaceId)),
                profilingId = riskProfiler.getCachedOrDoProfile(RiskProfilerCallingContext.SIO_PASSWORD).sessionId,
                clientCapabilitySet = clientCapabilitySet,
                clientSecret = oAuthClient.getClientIdAndSecret().clientSecret,
                deviceId = deviceIdentifier.get()
            )
        )

        return response
    }

    /**
     * Builds the same password input as startAuthentication but calls the continuation endpoint,
     * forwarding useClientCredentials and the current intuitBaggage field.
     */
    internal suspend fun continueAuthenticationWithPassword(
        password: String?,
        username: String? = null,
        optionId: String?,
        useClientCredentials: Boolean
    ): AuthResult {
        return sioFeature.continueAuthenticationWithPassword(
            input = SignInWithPasswordInput(
                username = username,
                password = password.orEmpty(),
                optionId = optionId,
                intent = Intent(
                    appGroup = configuration.resolvedIntuitAppGroup.text,
                    assetAlias = configuration.assetAlias.value,
                    securityCategory = configuration.intendedSecurityCategory?.text ?: SecurityCategory.Orange.text,
                    scopes = configuration.scopes ?: listOf(),
                    redirectUri = configurationUtil.redirectUrl,
                    principalAccounts = principalAccounts
                ),
                tenantIds = (IntuitAppReference.fromAssetAlias(configuration.assetAlias.value)?.identityTenantsSignIn?.map { it.namespaceId } ?: listOf(IdentityTenant.IntuitCustomer.namespaceId)),
                profilingId = riskProfiler.getCachedOrDoProfile(RiskProfilerCallingContext.SIO_PASSWORD).sessionId,
                clientCapabilitySet = clientCapabilitySet,
                clientSecret = oAuthClient.getClientIdAndSecret().clientSecret,
                deviceId = deviceIdentifier.get()
            ),
            useClientCredentials = useClientCredentials,
            intuitBaggage
        )
    }

    /**
     * Evaluates a sign-in from the stored verifierToken field rather than from a parameter, so the
     * field must be set beforehand or an empty string is sent. The caller's target AAL, policies,
     * restricted-mode flag and access token are passed through together with the redirect URL and
     * baggage, and scopes are sent as configured, including null.
     */
    internal suspend fun evaluateAuth(
        useClientCredentials: Boolean,
        targetAal: Int?,
        policies: List<Policy>?,
        forceRestrictedModeWhenChallengePresent: Boolean,
        accessToken: String?
    ): AuthResult =
        sioFeature.evaluateAuth(
            SignInWithVerifierTokenInput(
                verifierToken = verifierToken ?: "",
                tenantIds = (IntuitAppReference.fromAssetAlias(configuration.assetAlias.value)?.identityTenantsSignIn?.map { it.namespaceId } ?: listOf(IdentityTenant.IntuitCustomer.namespaceId)),
                intent = Intent(
                    appGroup = configuration.resolvedIntuitAppGroup.text,
                    assetAlias = configuration.assetAlias.value,
                    securityCategory = configuration.intendedSecurityCategory?.text ?: SecurityCategory.Orange.text,
                    scopes = configuration.scopes,
                    redirectUri = configurationUtil.redirectUrl,
                    principalAccounts = principalAccounts
                ),
                profilingId = riskProfiler.getCachedOrDoProfile(RiskProfilerCallingContext.SIO_VERIFIER_TOKEN).sessionId,
                clientCapabilitySet = clientCapabilitySet,
                clientSecret = oAuthClient.getClientIdAndSecret().clientSecret,
                deviceId = deviceIdentifier.get()
            ),
            useClientCredentials, targetAal, policies, configurationUtil.redirectUrl, forceRestrictedModeWhenChallengePresent, accessToken, intuitBaggage
        )

    /** @exclude */
    @Throws(IntuitIdentityException::class)
    internal suspend fun signInWithTimeBasedOneTimePassword(timeBasedOneTimePassword: String?, optionId: String?, useClientCredentials: Boolean): VerifyOneTimePasswordResult {
        // Sends the code with a single-tenant list built from identityTenant, unlike the sign-in
        // tenant lists used elsewhere. A null code becomes an empty string.
        val response = sioFeature.signInWithTimeBasedOneTimePassword(
            input = SignInWithTimeBasedOneTimePasswordInput(
                timeBasedOneTimePassword = timeBasedOneTimePassword.orEmpty(),
                optionId = optionId,
                intent = Intent(
                    appGroup = configuration.resolvedIntuitAppGroup.text,
                    assetAlias = configuration.assetAlias.value,
                    securityCategory = configuration.intendedSecurityCategory?.text ?: SecurityCategory.Orange.text,
                    scopes = configuration.scopes,
                    redirectUri = configurationUtil.redirectUrl,
                    principalAccounts = principalAccounts
                ),
                tenantIds = listOf(IntuitAppReference.fromAssetAlias(configuration.assetAlias.value)?.identityTenant?.namespaceId ?: IdentityTenant.IntuitCustomer.namespaceId),
                profilingId = riskProfiler.getCachedOrDoProfile(RiskProfilerCallingContext.SIO_TIME_BASED_ONE_TIME_PASSWORD).sessionId,
                clientCapabilitySet = clientCapabilitySet,
                clientSecret = oAuthClient.getClientIdAndSecret().clientSecret,
                deviceId = deviceIdentifier.get()
            ),
            useClientCredentials = useClientCredentials,
            intuitBaggage
        )
        // Every outcome either returns or throws. The two session-bearing outcomes write state
        // before returning, and the unauthorized case clears realm data before throwing.
        when (response) {
            is SignInWithTimeBasedOneTimePasswordSomethingElseRequired -> {
                // A further step is needed, so the tokens are stored as restricted. tokenType is
                // fixed to bearer, expiry seconds are widened to Long, and the refresh values are
                // null when the session has no refresh token.
                authorizationClient.httpClientInternal.authProvider.storeAccessAndRefreshTokens(
                    accessAndRefreshTokenResponse = AuthorizationService.AccessAndRefreshTokenResponse(
                        accessToken = response.oauth2Session.accessToken.token,
                        tokenType = "bearer",
                        expiresIn = response.oauth2Session.accessToken.expiresInSeconds.toLong(),
                        refreshToken = response.oauth2Session.refreshToken?.token,
                        refreshTokenExpiresIn = response.oauth2Session.refreshToken?.expiresInSeconds?.toLong(),
                        null,
                        null
                    ),
                    isAccessTokenRestricted = true
                )
                // Realm ids from the session are saved under the asset alias even on this
                // intermediate outcome.
                authorizationClient.secureDataInternal.saveRealmIds(
                    response.oauth2Session.principalAccounts,
                    configuration.assetAlias.value
                )
                // Returns the mapped challenge options together with the session's username.
                return VerifyOneTimePasswordResult.RequiresEvaluation(
                    mapSignInOptionsToChallengeOptions(response.options, response.automaticOptionSelection),
                    response.oauth2Session.digitalIdentity.username
                )
            }
            is SignInIncorrectTimeBasedOneTimePassword -> {
                // A wrong code becomes a plain IntuitIdentityException carrying the localized
                // failure message; nothing is stored.
                throw IntuitIdentityException(message = context.getString(R.string.intuit_identity_mfa_confirmation_code_entry_failure_dialog_message_text))
            }
            is SignInWithTimeBasedOneTimePasswordAccessDenied -> throw if (response.errorCode == SignInResponseType.ACCESS_DENIED_MAX_LIMIT_EXCEEDED) {
                // Only the max-limit error code gets the localized attempts-exceeded message. Any
                // other denial becomes an AccessDeniedException built with the response code.
                IntuitIdentityException(message = context.getString(R.string.intuit_identity_mfa_sms_oow_request_max_attempts_exceeded))
            } else {
                AccessDeniedException(
                    context = context,
                    code = response.code
                )
            }
            is SignInWithTimeBasedOneTimePasswordNothingElseRequired -> {
                val authResponse = AuthorizationService.AccessAndRefreshTokenResponse(
                    accessToken = response.oauth2Session.accessToken.token,
                    tokenType = "bearer",
                    expiresIn = response.oauth2Session.accessToken.expiresInSeconds.toLong(),
                    refreshToken = response.oauth2Session.refreshToken?.token,
                    refreshTokenExpiresIn = response.oauth2Session.refreshToken?.expiresInSeconds?.toLong(),
                    null,
                    null
                )
                authorizationClient.httpClientInternal.saveUserInfo(
                    authorizationClient,
                    response.oauth2Session.digitalIdentity.username,
                    response.oauth2Session.digitalIdentity.pseudonymId,
                    authResponse
                )
                authorizationClient.httpClientInternal.authProvider.storeUsernameAutogenerated(
                    isUsernameAutogenerated = response.oauth2Session.digitalIdentity.usernameMachineGenerated
                )
                authorizationClient.secureDataInternal.saveRealmIds(
                    response.oauth2Session.principalAccounts,
                    configuration.assetAlias.value
                )
                return VerifyOneTimePasswordResult.Passed()
            }
            is SignInWithTimeBasedOneTimePasswordDigitalIdentityLocked -> {
                // The exception carries lockedUntil from the response.
                throw DigitalIdentityLockedException(
                    lockedUntil = response.lockedUntil,
                    context = context
                )
            }
            is SignInWithTimeBasedOneTimePasswordExpiredOption -> {
                // An expired option is reported with the generic authentication-failed message.
                throw IntuitIdentityException(message = context.getString(R.string.intuit_identity_authentication_failed))
            }
            is SignInWithTimeBasedOneTimePasswordUnauthorizedAccountAccess -> {
                // Realm data is deleted before the exception is thrown, so the clearing happens
                // even though the caller only sees the failure.
                authorizationClient.httpClientInternal.authProvider.deleteRealmData()
                throw IntuitIdentityException(message = context.getString(R.string.intuit_identity_unauthorized_account_access))
            }
        }
    }

    /**
     * Starts an identifier-based sign-in with any of phone, email or username, and sends no client
     * secret in the input. skipRemediations, false by default, goes to the SIO feature together
     * with the AAL, policies, restricted-mode flag, access token and current baggage.
     */
    @Throws(IntuitIdentityGraphQLException::class, AccessDeniedException::class)
    internal suspend fun startAuthentication(phoneNumber: String?, email: String?, username: String?, targetAal: Int?, policies: List<Policy>?, forceRestrictedModeWhenChallengePresent: Boolean, accessToken: String?, skipRemediations: Boolean = false): AuthResult {
        // Tenant ids fall back to the single IntuitCustomer namespace when the asset alias has no
        // app reference or sign-in tenants. The profiling session is taken for the SIO_IDENTIFIERS
        // context.
        val response = sioFeature.startAuthentication(
            input = SignInWithIdentifiersInput(
                username = username,
                email = email,
                phone = phoneNumber,
                tenantIds = IntuitAppReference.fromAssetAlias(configuration.assetAlias.value)?.identityTenantsSignIn?.map { tenant -> tenant.namespaceId }
                    ?: listOf(IdentityTenant.IntuitCustomer.namespaceId),
                deviceId = deviceIdentifier.get(),
                profilingId = riskProfiler.getCachedOrDoProfile(RiskProfilerCallingContext.SIO_IDENTIFIERS).sessionId,
                intent = Intent(
                    appGroup = configuration.resolvedIntuitAppGroup.text,
                    assetAlias = configuration.assetAlias.value,
                    securityCategory = configuration.intendedSecurityCategory?.text ?: SecurityCategory.Orange.text,
                    scopes = configuration.scopes,
                    redirectUri = configurationUtil.redirectUrl,
                    principalAccounts = principalAccounts
                ),
                clientCapabilitySet = clientCapabilitySet
            ),
            targetAal = targetAal,
            policies = policies,
            redirectUrl = configurationUtil.redirectUrl,
            forceRestrictedModeWhenChallengePresent = forceRestrictedModeWhenChallengePresent,
            accessToken = accessToken,
            intuitBaggage,
            skipRemediations
        )

        return response
    }

    /** @exclude */
    internal suspend fun signInWithDigitalIdentity(legacyAuthId: String?, optionId: String?): AuthResult {
        // Scopes here come from the authorization client rather than from the configuration,
        // unlike the other inputs. A null legacyAuthId is sent as an empty string.
        val response = sioFeature.signInWithDigitalIdentity(
            input = SignInWithDigitalIdentityInput(
                legacyAuthId = legacyAuthId.orEmpty(),
                optionId = optionId,
                intent = Intent(
                    appGroup = configuration.resolvedIntuitAppGroup.text,
                    assetAlias = configuration.assetAlias.value,
                    scopes = authorizationClient.scopes,
                    redirectUri = configurationUtil.redirectUrl,
                    principalAccounts = principalAccounts,
                    securityCategory = configuration.intendedSecurityCategory?.text ?: SecurityCategory.Orange.text,
                ),
                profilingId = riskProfiler.getCachedOrDoProfile(RiskProfilerCallingContext.SIO_DIGITAL_IDENTITY).sessionId,
                deviceId = deviceIdentifier.get(),
                clientSecret = oAuthClient.getClientIdAndSecret().clientSecret,
                clientCapabilitySet = clientCapabilitySet
            ),
            intuitBaggage
        )
        // Used as an expression: the two session outcomes map to Passed or ChallengeRequired, and
        // the other three throw.
        return when (response) {
            is SignInWithDigitalIdentityNothingElseRequired -> {
                val authResponse = AuthorizationService.AccessAndRefreshTokenResponse(
                    accessToken = response.oauth2Session.accessToken.token,
                    tokenType = "bearer",
                    expiresIn = response.oauth2Session.accessToken.expiresInSeconds.toLong(),
                    refreshToken = response.oauth2Session.refreshToken?.token,
                    refreshTokenExpiresIn = response.oauth2Session.refreshToken?.expiresInSeconds?.toLong(),
                    null,
                    null
                )
                authorizationClient.httpClientInternal.saveUserInfo(
                    authorizationClient,
                    response.oauth2Session.digitalIdentity.username,
                    response.oauth2Session.digitalIdentity.pseudonymId,
                    authResponse
                )
                authorizationClient.httpClientInternal.authProvider.storeUsernameAutogenerated(
                    isUsernameAutogenerated = response.oauth2Session.digitalIdentity.usernameMachineGenerated
                )
                authorizationClient.secureDataInternal.saveRealmIds(response.oauth2Session.principalAccounts, configuration.assetAlias.value)
                AuthResult.Passed(
                    UserIdentifierInfo(
                        username = response.oauth2Session.digitalIdentity.username,
                        userIdPseudonym = response.oauth2Session.digitalIdentity.pseudonymId,
                        isUsernameAutogenerated = response.oauth2Session.digitalIdentity.usernameMachineGenerated
                    )
                )
            }
            is SignInWithDigitalIdentitySomethingElseRequired -> {
                // A challenge remains, so the session goes through
                // storeAccessAndRefreshTokensInternal with isSignInUpFlow true. Realm ids are
                // saved before the challenge options are returned.
                authorizationClient.storeAccessAndRefreshTokensInternal(response.oauth2Session, isSignInUpFlow = true)
                authorizationClient.secureDataInternal.saveRealmIds(response.oauth2Session.principalAccounts, configuration.assetAlias.value)
                AuthResult.ChallengeRequired(mapSignInOptionsToChallengeOptions(response.options, response.automaticOptionSelection), UserIdentifierInfo(
                    response.oauth2Session.digitalIdentity.username,
                    response.oauth2Session.digitalIdentity.pseudonymId,
                    response.oauth2Session.digitalIdentity.usernameMachineGenerated
                ))
            }
            is SignInWithDigitalIdentityAccessDenied -> throw AccessDeniedException(context, response.code)
            is SignInWithDigitalIdentityDigitalIdentityLocked -> throw DigitalIdentityLockedException(response.lockedUntil, context)
            is SignInWithDigitalIdentityExpiredOption -> throw IntuitIdentityException(message = context.getString(R.string.intuit_identity_authentication_failed))
        }
    }

    /**
     * Returns the SIO feature's raw result instead of mapping it to AuthResult. The verifierToken
     * parameter shadows the field of the same name; null becomes an empty string, and
     * useClientCredentials defaults to true.
     */
    internal suspend fun signInWithVerifierToken(verifierToken: String?, useClientCredentials: Boolean = true): SignInWithVerifierTokenRequest.SignInWithVerifierTokenResult = sioFeature.signInWithVerifierToken(
        input = SignInWithVerifierTokenInput(
            verifierToken = verifierToken.orEmpty(),
            tenantIds = IntuitAppReference.fromAssetAlias(configuration.assetAlias.value)?.identityTenantsSignIn?.map { tenant -> tenant.namespaceId }
                ?: listOf(IdentityTenant.IntuitCustomer.namespaceId),
            intent = Intent(
                appGroup = configuration.resolvedIntuitAppGroup.text,
                assetAlias = configuration.assetAlias.value,
                securityCategory = configuration.intendedSecurityCategory?.text ?: SecurityCategory.Orange.text,
                scopes = configuration.scopes,
                redirectUri = configurationUtil.redirectUrl,
                principalAccounts = principalAccounts
            ),
            profilingId = riskProfiler.getCachedOrDoProfile(RiskProfilerCallingContext.SIO_VERIFIER_TOKEN).sessionId,
            clientCapabilitySet = clientCapabilitySet,
            clientSecret = oAuthClient.getClientIdAndSecret().clientSecret,
            deviceId = deviceIdentifier.get()
        ),
        useClientCredentials = useClientCredentials,
        intuitBaggage
    )

    /** @exclude */
    internal fun createIdentityProviderOptions(signInFederationNextStepOption: List<IdentityProviderOptions>?): List<IdentityProviderOption> {
        // Maps the three known federation next-step types and drops any other value, keeping input
        // order and duplicates. A null list yields an empty list; for example, [VerifyPossession,
        // unknown, VerifyKnowledge] gives [VerifyPossession, VerifyKnowledge].
        val identityProviderOptions = ArrayList<IdentityProviderOption>()
        signInFederationNextStepOption?.forEach { option ->
            when (option.identityProviderOptionType) {
                SignInFederationNextStepOption.CollectPossession -> identityProviderOptions.add(IdentityProviderOption.CollectPossession)
                SignInFederationNextStepOption.VerifyKnowledge -> identityProviderOptions.add(IdentityProviderOption.VerifyKnowledge)
                SignInFederationNextStepOption.VerifyPossession -> identityProviderOptions.add(IdentityProviderOption.VerifyPossession)
                else -> {}
            }
        }
        return identityProviderOptions
    }

    /**
     * The intuitBaggage parameter shadows the field and defaults to null, so baggage is sent only
     * when the caller passes it. A null securityCategory falls back to Orange and a null
     * sessionState to Normal. federationResult, when given, is wrapped in a FederationResult.
     */
    internal suspend fun signInWithAccessToken(
        intuitBaggage: IntuitBaggage? = null,
        federationResult: String? = null,
        securityCategory: SecurityCategory? = configuration.intendedSecurityCategory,
        sessionState: SessionState? = SessionState.Normal
    ): AuthResult {
        val response = sioFeature.signInWithAccessToken(
            input = SignInWithAccessTokenInput(
                intent = Intent(
                    appGroup = configuration.resolvedIntuitAppGroup.text,
                    assetAlias = configuration.assetAlias.value,
                    securityCategory = securityCategory?.text ?: SecurityCategory.Orange.text,
                    scopes = configuration.scopes,
                    redirectUri = configurationUtil.redirectUrl,
                    principalAccounts = principalAccounts
                ),
                profilingId = riskProfiler.getCachedOrDoProfile(RiskProfilerCallingContext.SIO_ACCESS_TOKEN).sessionId,
                clientCapabilitySet = clientCapabilitySet,
                clientSecret = oAuthClient.getClientIdAndSecret().clientSecret,
                deviceId = deviceIdentifier.get(),
                federationResult = federationResult?.let { SignInWithAccessTokenRequest.FederationResult(it) }
            ),
            intuitBaggage = intuitBaggage
        )
        // Every branch returns or throws. Unlike the other sign-ins, both session outcomes here
        // allow the session itself to be absent.
        when (response) {
            is SignInWithAccessTokenNothingElseRequired -> {
                // When the session is absent nothing is stored, yet Passed is still returned, with
                // a null username, pseudonym and flag.
                response.oauth2Session?.let { session ->
                    authorizationClient.httpClientInternal.saveUserInfo(
                        authorizationClient,
                        session.digitalIdentity.username,
                        session.digitalIdentity.pseudonymId,
                        session,
                        sessionState ?: SessionState.Normal
                    )
                    authorizationClient.httpClientInternal.authProvider.storeUsernameAutogenerated(
                        isUsernameAutogenerated = session.digitalIdentity.usernameMachineGenerated
                    )
                    authorizationClient.secureDataInternal.saveRealmIds(session.principalAccounts, configuration.assetAlias.value)
                }
                return AuthResult.Passed(
                    UserIdentifierInfo(
                        response.oauth2Session?.digitalIdentity?.username,
                        response.oauth2Session?.digitalIdentity?.pseudonymId,
                        response.oauth2Session?.digitalIdentity?.usernameMachineGenerated
                    )
                )
            }
            is SignInWithAccessTokenSomethingElseRequired -> {
                // The intermediate session is optional. Realm ids are saved from it first and its
                // tokens are then stored as restricted; with no session, neither step happens.
                var accessResponse: AuthorizationService.AccessAndRefreshTokenResponse? = null

                response.intermediateOAuth2Session?.let {
                    authorizationClient.secureDataInternal.saveRealmIds(it.principalAccounts, configuration.assetAlias.value)
                    accessResponse = AuthorizationService.AccessAndRefreshTokenResponse(
                        accessToken = it.accessToken.token,
                        tokenType = "bearer",
                        expiresIn = it.accessToken.expiresInSeconds.toLong(),
                        refreshToken = it.refreshToken?.token,
                        refreshTokenExpiresIn = it.refreshToken?.expiresInSeconds?.toLong(),
                        null,
                        null
                    )
                }
                accessResponse?.let { authorizationClient.httpClientInternal.authProvider.storeAccessAndRefreshTokens(accessAndRefreshTokenResponse = it, isAccessTokenRestricted = true) }
                // federationNextStep from the response is passed through alongside the mapped
                // options and the possibly null identifiers.
                return AuthResult.ChallengeRequired(
                    mapSignInOptionsToChallengeOptions(response.options, response.automaticOptionSelection),
                    UserIdentifierInfo(
                        response.intermediateOAuth2Session?.digitalIdentity?.username,
                        response.intermediateOAuth2Session?.digitalIdentity?.pseudonymId,
                        response.intermediateOAuth2Session?.digitalIdentity?.usernameMachineGenerated
                    ),
                    federationNextStep = response.federationNextStep
                )
            }
            is SignInWithAccessTokenAccessDenied -> throw AccessDeniedException(context, response.code)
            is SignInWithAccessTokenUnauthorizedAccountAccess -> {
                // As in the one-time password path, realm data is deleted before the exception is
                // thrown.
                authorizationClient.httpClientInternal.authProvider.deleteRealmData()
                throw IntuitIdentityException(message = context.getString(R.string.intuit_identity_unauthorized_account_access))
            }
        }
    }

    /**
     * Retrieves configuration first, so the passkey flag reported below reflects the newly
     * retrieved remote settings.
     */
    internal suspend fun updateConfigurationIfNeeded() {
        ConfigurationController.retrieveConfiguration()
        // Reading into a local evaluates the whole passkeySupport getter once for this event.
        val passkeySupport = passkeySupport
        MetricsEventBroadcaster.broadcastEvent(
            MetricsEventName.UPDATE_REMOTE_CONFIGURATION.value,
            mapOf<MetricsAttributeName, String>(
                MetricsAttributeName.REMOTE_CONFIGURATION_FILE_VERSION to ConfigurationController.config.remoteConfigurationFileVersion.toString(),
                MetricsAttributeName.IDENTITY_SERVICE_API_TESTING_CONFIGURATION_VERSION to "v2",
                MetricsAttributeName.PASSKEY_ENROLLMENT_ALLOWED to passkeySupport.registrationSuggestionEnabled.toString()
            ),
            configuration.assetAlias.value
        )
    }

    /**
     * Logs the request and returns the partner sign-in URL that the authorization client builds
     * for the provider's partnerId.
     */
    @Throws(IntuitIdentityException::class)
    suspend fun createWebSignInRequest(
        identityProvider: IdentityProvider,
        allowSignUp: Boolean = true,
        extraParameters: Map<String, String> = emptyMap()
    ): WebSignInRequest {
        Logger.getInstance().logMethod("identityProvider", identityProvider, "allowSignUp", allowSignUp, "extraParameters", extraParameters)
        return authorizationClient.retrievePartnerSignInUrl(identityProvider.partnerId, allowSignUp, extraParameters)
    }

    @Throws(IntuitIdentityException::class)
    suspend fun signInWithWebResponse(
        url: String,
        identityProvider: IdentityProvider? = null,
        initiationContext: InitiationContext = InitiationContext.User()
    ) {
        // Only the URL is logged; the provider and the initiation context are passed on without
        // being logged.
        Logger.getInstance().logMethod("url", url)
        authorizationClient.signInWithPartnerSignInResponseUrl(url, identityProvider, initiationContext)
    }

    /**
     * Delegates to the authorization client and returns its map unchanged.
     */
    @Throws(IntuitIdentityException::class)
    suspend fun performRiskProfiling(): Map<String, String> {
        return authorizationClient.performRiskProfiling()
    }

    /** Returns the lifetime of the stored access token in seconds, or null if its dates are unknown. */
    internal suspend fun getAccessTokenDuration(): Long? {
        // Both dates are read in one secure-data transaction, so the pair comes from the same
        // stored state.
        val (issuedAt, expiresAt) = secureData.transactionAsync { accessTokenValidStartDateTime to accessTokenValidEndDateTime }.await()
        if (issuedAt != null && expiresAt != null) {
            // Milliseconds are converted to seconds with truncation: issued at 10:00:00.000 and
            // expiring at 11:00:00.999 gives 3,600,999 ms, which becomes 3600 seconds. An expiry
            // earlier than the issue time gives a negative result.
            return TimeUnit.SECONDS.convert(expiresAt.time - issuedAt.time, TimeUnit.MILLISECONDS)
        }
        return null
    }

    /** Returns the lifetime of the stored refresh token in seconds, or null if its dates are unknown. */
    internal suspend fun getRefreshTokenDuration(): Long? {
        // Same calculation as getAccessTokenDuration, applied to the refresh token's stored dates.
        val (issuedAt, expiresAt) = secureData.transactionAsync { refreshTokenValidStartDateTime to refreshTokenValidEndDateTime }.await()
        if (issuedAt != null && expiresAt != null) {
            return TimeUnit.SECONDS.convert(expiresAt.time - issuedAt.time, TimeUnit.MILLISECONDS)
        }
        return null
    }
}

@Throws(IllegalStateException::class)
public fun IdentityClient(configuration: IdentityConfiguration): IdentityClient {
    return IdentityLibrary.createIdentityClient(configuration)
}

@Throws(IllegalStateException::class)
public fun getIdentityClient(appToken: AppToken): IdentityClient {
    return IdentityLibrary.getAppTokenDependencies(appToken).identityClient
}

/** The identity client created for this app token. */
internal val AppToken.identityClient: IdentityClient
    /**
     * On the JVM, the default getter for this extension property would be
     * getIdentityClient(AppToken), the same signature as the function above, so JvmName renames it
     * to avoid the clash.
     */
    @JvmName("identityClientOf") get() = getIdentityClient(this)

/**
 * Stores the tokens of an identity-provider session. Restricted tokens are stored without user
 * info and without refreshing the authorization state. Unrestricted ones are saved with user info
 * when a username is present, and the state flow is updated either way.
 */
internal fun IdentityClient.handleAuthenticationTokenSession(
    isAccessTokenRestricted: Boolean,
    authenticationSession: IdentityProviderAuthenticationSession,
    initiationContext: InitiationContext
) {
    // A session without a token response changes nothing.
    authenticationSession.tokenResponse?.let { tokenResponse ->
        if (isAccessTokenRestricted) {
            authorizationClient.httpClientInternal.storeAccessAndRefreshTokens(
                tokenResponse
            )
        } else {
            // OIDC - Response may not have username
            authenticationSession.username?.let {
                // The session state records how sign-in started: a User initiation context gives
                // Normal, and any other gives NonUserInteractive.
                authorizationClient.httpClientInternal.saveUserInfo(
                    authorizationClient,
                    it,
                    authenticationSession.userIdPseudonym,
                    tokenResponse,
                    when (initiationContext) {
                        is InitiationContext.User -> {
                            SessionState.Normal
                        }
                        else -> {
                            SessionState.NonUserInteractive
                        }
                    }
                )
            }

            // Evaluate our update to ensure we have the latest state here
            authorizationClient.updateAuthorizationStateFlow()
        }
    }
}
