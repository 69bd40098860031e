package com.intuit.spc.authorization.handshake.internal

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Base64
import com.intuit.identity.AppToken
import com.intuit.identity.AppearanceConfiguration
import com.intuit.identity.ExperimentConfiguration
import com.intuit.identity.IdentityClient
import com.intuit.identity.InternalEvent
import com.intuit.identity.SessionPolicy
import com.intuit.identity.oauth.ClientContext
import com.intuit.identity.oauth.OAuthClient
import com.intuit.identity.oauth.http.legacy.LegacyOAuthService
import com.intuit.identity.oauth.storage.securedata.SecureDataOAuthStorage
import com.intuit.spc.authorization.handshake.internal.http.AuthProvider
import com.intuit.spc.authorization.handshake.internal.http.CaptchaProvider
import com.intuit.spc.authorization.handshake.internal.http.HttpClient
import com.intuit.spc.authorization.handshake.internal.http.RiskProfiler
import com.intuit.spc.authorization.handshake.internal.http.requests.activateClient
import com.intuit.spc.authorization.handshake.internal.http.services.AuthorizationService
import java.util.UUID
import kotlinx.coroutines.flow.MutableSharedFlow
import okhttp3.OkHttpClient
import com.intuit.identity.AuthorizationState
import com.intuit.identity.IdentityAuthorizationState
import com.intuit.identity.IdentityConfiguration
import com.intuit.identity.IdentityEnvironment
import com.intuit.identity.IntuitAppGroup
import com.intuit.identity.InternalSignOutReason
import com.intuit.identity.Logger
import com.intuit.identity.feature.sio.http.graphql.models.common.SignInOAuth2Session
import com.intuit.identity.listeners.SignOutCompletionHandler
import com.intuit.identity.toIdentityAuthorizationState
import com.intuit.spc.authorization.handshake.internal.configuration.ConfigurationUtil
import com.intuit.spc.authorization.handshake.internal.security.SecureData
import com.intuit.spc.authorization.handshake.internal.security.SecureDataTransaction
import com.intuit.identity.telemetry.data.BuildInfo
import com.intuit.identity.telemetry.data.DeviceIdentifier
import com.intuit.identity.telemetry.data.UniqueIdentifier
import java.security.MessageDigest
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

// The sign-in client with its HTTP side (legacy HTTP client, OAuth client, risk profiler, auth provider,
// internal events). It replaces the older ../AuthorizationClientInternal.kt, which build-excludes.txt lists.
/**
 * The state behind AuthorizationClient: what the app gave it at creation, and the values that
 * the public class reads and writes through its underscore-prefixed fields.
 */
abstract class AuthorizationClientInternal(
    androidContext: Context,
    val envType: IdentityEnvironment,
    val appToken: String,
    offeringId: String?,
    val assetId: String?,
    val authorizedIdentitySlot: Int,
    val intuitAppGroup: IntuitAppGroup?,
    val testingConfiguration: IdentityConfiguration.TestingConfiguration,
    val deviceIdentifier: DeviceIdentifier,
    val uniqueIdentifier: UniqueIdentifier,
    val buildInfo: BuildInfo,
    val identityConfiguration: IdentityConfiguration,
    authorizationStateFlow: MutableStateFlow<IdentityAuthorizationState>?,
    val enableRiskLocationCollection: Boolean
) {
    /** The application context: the client outlives any activity that creates it. */
    internal val contextInternal: Context = androidContext.applicationContext ?: androidContext

    internal var _offeringId: String? = offeringId

    internal var _namespaceId: String? = null

    internal var _targetAAL: Int? = null

    internal var _authorizationStateFlow: MutableStateFlow<IdentityAuthorizationState>? = authorizationStateFlow

    internal var _accountManagerExtraParameters: Map<String, String>? = null

    /** The secure data store: tokens, the signed-in user, and the app lock settings. */
    internal val secureDataInternal: SecureData by lazy {
        SecureData(
            contextInternal,
            DataProtection(
                AndroidKeyStoreProvider(contextInternal),
                AndroidDeviceIdProvider(contextInternal),
                DataStoreProblemReporter(contextInternal, envType)
            )
        )
    }

    /** The endpoints and URLs of this client's environment and asset. */
    internal val configurationUtilInternal: ConfigurationUtil by lazy {
        ConfigurationUtil(
            contextInternal,
            envType,
            identityConfiguration.assetAlias,
            assetId,
            intuitAppGroup,
            deviceIdentifier,
            buildInfo,
            identityConfiguration.customerSupportUrl
        )
    }

    /** Serializes authorization checks, so concurrent callers refresh a token once. */
    internal val authMutex = Mutex()

    internal val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The scopes the app asks for. */
    internal val scopes: List<String>
        get() = identityConfiguration.scopes.orEmpty()

    /** Stores the tokens of a new OAuth2 session; [isSignInUpFlow] also records the sign-in time. */
    internal fun storeAccessAndRefreshTokensInternal(oauth2Session: SignInOAuth2Session, isSignInUpFlow: Boolean) {
        val now = Date()
        secureDataInternal.transactionBlocking {
            accessToken = oauth2Session.accessToken.token
            accessTokenValidStartDateTime = now
            accessTokenValidEndDateTime = Date(now.time + oauth2Session.accessToken.expiresInSeconds * 1000L)
            isAccessTokenRestricted = false
            oauth2Session.refreshToken?.let {
                refreshToken = it.token
                refreshTokenValidStartDateTime = now
                refreshTokenValidEndDateTime = Date(now.time + it.expiresInSeconds * 1000L)
            }
            if (isSignInUpFlow) {
                lastSignInDateTime = now
                signInDateTimeList = signInDateTimeList + now
            }
        }
        updateAuthorizationStateFlow()
    }

    /** The state as the token and lock data stand now. */
    internal val internalAuthorizationState: InternalAuthorizationState
        get() = secureDataInternal.transactionBlocking {
            val now = Date()
            when {
                refreshToken.isNullOrEmpty() || refreshTokenValidEndDateTime?.after(now) == false ->
                    InternalAuthorizationState.SIGNED_OUT
                isApplicationLocked(now) -> InternalAuthorizationState.APPLICATION_LOCKED
                accessToken.isNullOrEmpty() || accessTokenValidEndDateTime?.after(now) != true ->
                    InternalAuthorizationState.REFRESH_ACCESS_TOKEN_REQUIRED
                else -> InternalAuthorizationState.SIGNED_IN
            }
        }

    /** Locked when an app lock is on and the app was locked, or stayed in the background longer than the lock duration. */
    private fun SecureDataTransaction.isApplicationLocked(now: Date): Boolean {
        if (!isFidoBiometricEnabled && !isFidoScreenLockEnabled && !isFidoPasskeyAuthEnabled) return false
        if (fidoLockedDateTime != null) return true
        val backgrounded = sessionBackgroundedDateTime ?: return false
        val lockSeconds = (fidoLockDurationSeconds?.let { LockDuration.valueOf(it) } ?: defaultLockDuration).seconds
        return now.time - backgrounded.time >= lockSeconds * 1000L
    }

    private val defaultLockDuration: LockDuration
        get() = testingConfiguration.defaultApplicationLockDuration
            ?: configurationUtilInternal.getDefaultApplicationLockDuration(_offeringId.orEmpty())

    internal val authorizationStateInternal: AuthorizationState
        get() = when (internalAuthorizationState) {
            InternalAuthorizationState.SIGNED_OUT -> AuthorizationState.SIGNED_OUT
            InternalAuthorizationState.APPLICATION_LOCKED -> AuthorizationState.APPLICATION_LOCKED
            InternalAuthorizationState.SIGNED_IN,
            InternalAuthorizationState.REFRESH_ACCESS_TOKEN_REQUIRED -> AuthorizationState.SIGNED_IN
        }

    /** Publishes the current state to the app's authorization state flow. */
    internal fun updateAuthorizationStateFlow() {
        _authorizationStateFlow?.value = authorizationStateInternal.toIdentityAuthorizationState()
    }

    internal val isBiometricLockingEnabledInternal: Boolean
        get() = secureDataInternal.isFidoBiometricEnabled

    internal val isScreenLockingEnabledInternal: Boolean
        get() = secureDataInternal.isFidoScreenLockEnabled

    internal val isPasskeyLockingEnabledInternal: Boolean
        get() = secureDataInternal.isFidoPasskeyAuthEnabled

    /** The app lock duration the user chose, else the default one. */
    internal var lockDurationInternal: LockDuration
        get() = secureDataInternal.fidoLockDurationSeconds?.let { LockDuration.valueOf(it) } ?: defaultLockDuration
        set(value) {
            secureDataInternal.transactionBlocking { fidoLockDurationSeconds = value.seconds }
        }

    internal val maxLockDurationMinutesInternal: Int = LockDuration.INFREQUENTLY.seconds / 60

    /** Ends an app lock: the session counts as in the foreground again. */
    internal fun unlockApplicationInternal() {
        secureDataInternal.transactionBlocking {
            fidoLockedDateTime = null
            sessionBackgroundedDateTime = null
        }
        updateAuthorizationStateFlow()
    }

    internal val lastSignInDateTimeInternal: Date?
        get() = secureDataInternal.lastSignInDateTime

    /** No client id stored yet: the client has to be activated before it can sign in. */
    internal val isActivationRequiredInternal: Boolean
        get() = secureDataInternal.clientId.isNullOrEmpty() || secureDataInternal.clientSecret.isNullOrEmpty()

    internal val isProxyActivationRequiredInternal: Boolean
        get() = secureDataInternal.proxyClientId.isNullOrEmpty() || secureDataInternal.proxyClientSecret.isNullOrEmpty()

    /** Signs out on this device: drops the tokens, session and realm of the user, keeps the client's activation. */
    internal fun _signOutInternal(reason: InternalSignOutReason) {
        Logger.getInstance().logInfo("signOut: $reason")
        secureDataInternal.transactionBlocking {
            accessToken = null
            accessTokenValidStartDateTime = null
            accessTokenValidEndDateTime = null
            isAccessTokenRestricted = false
            refreshToken = null
            refreshTokenValidStartDateTime = null
            refreshTokenValidEndDateTime = null
            authContextId = null
            sessionId = null
            sessionIdSavedDateTime = null
            sessionBackgroundedDateTime = null
            fidoLockedDateTime = null
            realmId = null
            userContextRealmId = null
        }
        updateAuthorizationStateFlow()
    }

    internal fun _signOutAsyncInternal(reason: InternalSignOutReason, completionHandler: SignOutCompletionHandler?) {
        coroutineScope.launch {
            val error = try {
                _signOutInternal(reason)
                null
            } catch (e: Exception) {
                Logger.getInstance().log(e)
                e
            }
            completionHandler?.onSignOutCompleted(error)
        }
    }

    /**
     * The SMS retriever hash of this app as signed (package name and signing certificate,
     * SHA-256, base64, first 11 characters); null when the app has no signature.
     */
    internal fun getSmsAppHashPreProd(): String? {
        return try {
            val packageName = contextInternal.packageName
            @Suppress("DEPRECATION")
            val signatures = if (Build.VERSION.SDK_INT >= 28) {
                contextInternal.packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                    .signingInfo?.apkContentsSigners
            } else {
                contextInternal.packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
            }
            val signature = signatures?.firstOrNull() ?: return null
            val digest = MessageDigest.getInstance("SHA-256")
            digest.update("$packageName ${signature.toCharsString()}".toByteArray(Charsets.UTF_8))
            Base64.encodeToString(digest.digest().copyOfRange(0, 9), Base64.NO_PADDING or Base64.NO_WRAP).take(11)
        } catch (e: Exception) {
            Logger.getInstance().log(e)
            null
        }
    }

    // HTTP side: the identity client that owns this client, its internal events, the legacy HTTP
    // client with its auth provider and risk profiler, and the OAuth client on it.
    internal var identityClient: IdentityClient? = null

    internal val internalIdentityEvents: MutableSharedFlow<InternalEvent> = MutableSharedFlow(extraBufferCapacity = 64)

    internal val baseOkHttpClient: OkHttpClient by lazy { identityConfiguration.okHttpClientBuilder?.build() ?: OkHttpClient() }

    internal val riskProfiler: RiskProfiler by lazy {
        TrustDefenderRiskProfiler(
            adapterId = appToken,
            threatMetrixOrganizationId = appToken,
            context = contextInternal,
            offeringId = _offeringId.orEmpty(),
            cacheProvider = object : RiskProfiler.CacheProvider {
                override var sessionId: String?
                    get() = secureDataInternal.sessionId
                    set(value) { secureDataInternal.transactionBlocking { sessionId = value } }
                override var sessionIdSavedDateTime: Date?
                    get() = secureDataInternal.sessionIdSavedDateTime
                    set(value) { secureDataInternal.transactionBlocking { sessionIdSavedDateTime = value } }
            },
            enableRiskLocationCollection = enableRiskLocationCollection,
            onFailure = { Logger.getInstance().logError("Risk profiling failed: $it") },
            onTimedMeasurement = { _, _ -> }
        )
    }

    internal suspend fun performRiskProfiling(): Map<String, String> = riskProfiler.profileForHttpHeaders(null)

    /** The stored client, proxy and user tokens, as the legacy HTTP client's calls use them. */
    internal val authProvider: AuthProvider = object : AuthProvider {
        private var currentFlowId: String = UUID.randomUUID().toString()
        override val identityEnvironment: IdentityEnvironment get() = envType
        override val clientId: String? get() = secureDataInternal.clientId
        override val clientSecret: String? get() = secureDataInternal.clientSecret
        override val proxyClientId: String? get() = secureDataInternal.proxyClientId
        override val proxyClientSecret: String? get() = secureDataInternal.proxyClientSecret
        override fun saveClientIdAndSecret(newClientId: String?, newClientSecret: String?) =
            secureDataInternal.transactionBlocking { clientId = newClientId; clientSecret = newClientSecret }
        override fun saveProxyClientIdAndSecret(newClientId: String?, newClientSecret: String?) =
            secureDataInternal.transactionBlocking { proxyClientId = newClientId; proxyClientSecret = newClientSecret }
        override fun generateFlowIdentifier() { currentFlowId = UUID.randomUUID().toString() }
        override fun generateFlowIdentifierIfRequired() = Unit
        override val appToken: String get() = this@AuthorizationClientInternal.appToken
        override fun checkAuthorization(): String? = secureDataInternal.accessToken
            ?.takeIf { internalAuthorizationState == InternalAuthorizationState.SIGNED_IN }
        override val proxyAccessToken: String? get() = secureDataInternal.proxyAccessToken
        override fun hasValidProxyAccessToken(): Boolean = secureDataInternal.transactionBlocking {
            !proxyAccessToken.isNullOrEmpty() && proxyAccessTokenValidEndDateTime?.after(Date()) == true
        }
        override fun storeAccessAndRefreshTokens(
            accessAndRefreshTokenResponse: AuthorizationService.AccessAndRefreshTokenResponse,
            isAccessTokenRestricted: Boolean
        ) {
            val now = Date()
            secureDataInternal.transactionBlocking {
                accessToken = accessAndRefreshTokenResponse.accessToken
                accessTokenValidStartDateTime = now
                accessTokenValidEndDateTime = Date(now.time + accessAndRefreshTokenResponse.expiresIn * 1000L)
                this.isAccessTokenRestricted = isAccessTokenRestricted
                accessAndRefreshTokenResponse.refreshToken?.let {
                    refreshToken = it
                    refreshTokenValidStartDateTime = now
                    refreshTokenValidEndDateTime = accessAndRefreshTokenResponse.refreshTokenExpiresIn
                        ?.let { seconds -> Date(now.time + seconds * 1000L) }
                }
            }
            updateAuthorizationStateFlow()
        }
        override fun storeProxyAccessToken(accessTokenResponse: AuthorizationService.AccessTokenResponse) {
            val now = Date()
            secureDataInternal.transactionBlocking {
                proxyAccessToken = accessTokenResponse.accessToken
                proxyAccessTokenValidStartDateTime = now
                proxyAccessTokenValidEndDateTime = accessTokenResponse.expiresIn?.let { Date(now.time + it * 1000L) }
            }
        }
        override fun storeUsernameAutogenerated(isUsernameAutogenerated: Boolean?) =
            secureDataInternal.transactionBlocking { this.isUsernameAutogenerated = isUsernameAutogenerated }
        override fun deleteAllData() {
            secureDataInternal.transactionBlocking { clientId = null; clientSecret = null; proxyClientId = null; proxyClientSecret = null }
            deleteTokenData()
        }
        override fun deleteTokenData() = _signOutInternal(InternalSignOutReason.LibraryInitiated("The server revoked the tokens"))
        override fun deleteRealmData() = secureDataInternal.transactionBlocking { realmId = null; userContextRealmId = null }
        override val flowId: String get() = currentFlowId
        override val isActivationRequired: Boolean get() = isActivationRequiredInternal
        override val isProxyActivationRequired: Boolean get() = isProxyActivationRequiredInternal
        override val offeringId: String get() = _offeringId.orEmpty()
        override val refreshToken: String? get() = secureDataInternal.refreshToken
    }

    internal val httpClientInternal: HttpClient by lazy {
        with(configurationUtilInternal) {
            HttpClient(
                contextInternal, authorizationServerBaseUrl, remoteLoggingServerBaseUrl, factorsServerBaseUrl,
                federationServerBaseUrl, credentialsServerBaseUrl, consentServerBaseUrl, authProvider, riskProfiler,
                // The identity client's captcha provider, looked up when a call needs it.
                object : CaptchaProvider {
                    override val captchaTokenHeaderName: String
                        get() = checkNotNull(identityClient).captchaProvider.captchaTokenHeaderName
                },
                uniqueIdentifier, _offeringId.orEmpty(), testingConfiguration, intuitAppGroup, baseOkHttpClient
            )
        }
    }

    /** Sends this device's client context again by activating the client anew. */
    internal suspend fun updateClientContext() = httpClientInternal.activateClient()

    /** The headers that let a web request act as the signed-in user. */
    internal val webRequestAuthorizationHeadersInternal: Map<String, String>
        get() = secureDataInternal.accessToken?.let { mapOf("Authorization" to "Bearer $it") } ?: emptyMap()

    internal val oAuthClient: OAuthClient by lazy {
        OAuthClient(
            LegacyOAuthService(httpClientInternal.authorizationService),
            SecureDataOAuthStorage(secureDataInternal),
            object : ClientContext { override val value: String = HttpClient.deviceInfoHeaderValue },
            AppToken(appToken)
        )
    }

    /** Extra values the app adds to each metrics event of the sign-in screens. */
    internal var extraData: Map<String, Any>? = null

    // Set by IdentityLibrary from the app's configuration when the client is created.
    internal var termsOfServiceUrl: String? = null
    internal var sessionPolicy: SessionPolicy? = null
    internal var appearanceConfiguration: AppearanceConfiguration? = null
    internal var experimentConfiguration: ExperimentConfiguration? = null

    /**
     * How long the app may stay in the background before the user has to unlock it again. The
     * chosen duration is stored as its seconds; valueOf(seconds) reads it back.
     */
    enum class LockDuration(val seconds: Int) {
        IMMEDIATE(0),
        TWO_MINUTES(2 * 60),
        FIFTEEN_MINUTES(15 * 60),
        ONE_HOUR(60 * 60),
        ONE_WEEK(7 * 24 * 60 * 60),
        INFREQUENTLY(30 * 24 * 60 * 60);

        companion object {
            /** The duration stored as [seconds], or null for a value that names none. */
            fun valueOf(seconds: Int): LockDuration? = entries.firstOrNull { it.seconds == seconds }
        }
    }
}

/** The state of the stored tokens and the app lock. */
enum class InternalAuthorizationState {
    SIGNED_OUT,
    SIGNED_IN,
    REFRESH_ACCESS_TOKEN_REQUIRED,
    APPLICATION_LOCKED,
}
