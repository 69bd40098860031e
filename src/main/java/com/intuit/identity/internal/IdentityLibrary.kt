/*
 * Holds process-wide state for the identity library and hands out one dependency set per app
 * token. initialize runs once: it stores the application context, metrics delegate and
 * risk-location flag, starts the flight recorder and sets up logging. The lazily built
 * preferences, identifiers and build info all read that context, so nothing may touch them before
 * initialize. createIdentityClient requires initialize to have run; it builds or accepts an
 * AuthorizationClient, applies the configuration to it, and stores the resulting dependencies
 * under the app token. getAppTokenDependencies later reads them back.
 */
package com.intuit.identity.internal

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import androidx.annotation.VisibleForTesting

import com.intuit.identity.AppToken
import com.intuit.identity.AuthorizationClient
import com.intuit.identity.IdentityClient
import com.intuit.identity.IdentityConfiguration
import com.intuit.identity.IdentityLogLevel
import com.intuit.identity.IdentityLogListener
import com.intuit.identity.IdentityTenant
import com.intuit.identity.IntuitAppReference
import com.intuit.identity.Logger
import com.intuit.identity.MetricEventBroadcasterDelegate
import com.intuit.identity.toInternalLogLevel
import com.intuit.identity.config.ConfigurationController
import com.intuit.identity.telemetry.data.AndroidBuildInfo
import com.intuit.identity.telemetry.data.AndroidDeviceIdentifier
import com.intuit.identity.telemetry.data.AndroidDeviceInfo
import com.intuit.identity.telemetry.data.AppSetIdUniqueIdentifier
import com.intuit.identity.telemetry.data.BuildInfo
import com.intuit.identity.telemetry.data.DeviceIdentifier
import com.intuit.identity.telemetry.data.JvmUuidFactory
import com.intuit.identity.telemetry.data.UniqueIdentifier
import com.intuit.identity.telemetry.data.UuidFactory
import com.intuit.identity.telemetry.logging.TaggedIdentityLogger
import com.intuit.identity.telemetry.metrics.MetricsEventBroadcaster
import com.intuit.spc.authorization.ActivityTrackerHack
import com.intuit.spc.authorization.handshake.internal.authmetrics.AuthMetricsApiManager
import com.intuit.spc.authorization.handshake.internal.flightrecorder.FlightRecorder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch

internal object IdentityLibrary {
    /**
     * Reading this before initialize assigns it throws UninitializedPropertyAccessException, and
     * every lazy property below reads it on first access.
     */
    lateinit var applicationContext: Context

    /**
     * Opened once, on first access, in private mode; the same instance is handed to the device
     * identifier and the dependency factory.
     */
    val sharedPreferences: SharedPreferences by lazy {
        applicationContext.getSharedPreferences(
            "AUTH_CLIENT_PREFERENCES",
            Context.MODE_PRIVATE
        )
    }

    val uniqueIdentifier: UniqueIdentifier by lazy {
        AppSetIdUniqueIdentifier(applicationContext)
    }

    /**
     * The lazy block reads uuidFactory, which is declared further down; this works only because
     * the block runs on first access, after the object has finished initializing.
     */
    val deviceIdentifier: DeviceIdentifier by lazy {
        AndroidDeviceIdentifier(
            applicationContext,
            uuidFactory,
            "deviceIdentifier",
            sharedPreferences
        )
    }

    val buildInfo: BuildInfo by lazy {
        AndroidBuildInfo(
            applicationContext,
            "com.intuit.spc.authorization",
            "3.2.48",
            false
        )
    }

    /**
     * Keyed by app token, so a second createIdentityClient call with the same token replaces the
     * earlier entry.
     */
    private val appTokenDependencies = mutableMapOf<AppToken, AppTokenDependencies>()
    private val uuidFactory: UuidFactory = JvmUuidFactory

    /**
     * Set to true only as the last step of initialize, so if an earlier step throws, the flag
     * stays false and initialize can run again.
     */
    internal var isInitialized = false
    internal var enableRiskLocationCollection = true
    internal var metricEventBroadcasterDelegate: MetricEventBroadcasterDelegate? = null

    @Suppress("UnsafeCallOnNullableType")
    @OptIn(ExperimentalUnsignedTypes::class)
    fun initialize(
        context: Context,
        metricEventBroadcasterDelegate: MetricEventBroadcasterDelegate,
        enableRiskLocationCollection: Boolean,
        logLevel: IdentityLogLevel,
        logListener: IdentityLogListener?,
    ) {
        // A second call throws IllegalStateException before any state is changed.
        check(!isInitialized) { "initializeIntuitIdentity() must only be called once!" }

        // The application context is stored instead of the caller's context, so the singleton does
        // not keep an Activity alive.
        val applicationContext = context.applicationContext
        IdentityLibrary.applicationContext = applicationContext
        IdentityLibrary.metricEventBroadcasterDelegate = metricEventBroadcasterDelegate
        // This first read builds uniqueIdentifier lazily, which needs the applicationContext
        // assigned two lines above.
        MetricsEventBroadcaster.uniqueIdentifier = uniqueIdentifier
        MetricsEventBroadcaster.addMetricsEventListener(metricEventBroadcasterDelegate)
        IdentityLibrary.enableRiskLocationCollection = enableRiskLocationCollection
        FlightRecorder.init(applicationContext)
        (applicationContext as? Application)?.registerActivityLifecycleCallbacks(activityTrackerHack)

        // Logging is configured before the flag flips, so a failure here leaves the library
        // uninitialized.
        configureIdentityClientLogging(logLevel, logListener)

        isInitialized = true
    }

    fun configureIdentityClientLogging(
        logLevel: IdentityLogLevel,
        logListener: IdentityLogListener?
    ) {
        // Logging is always switched on here; how much is emitted depends only on the mapped
        // level.
        Logger.getInstance().isLoggingEnabled = true
        Logger.getInstance().logLevel = logLevel.toInternalLogLevel()
        Logger.getInstance().listener = object : Logger.Listener {
            // Messages are not forwarded to logListener.
            override fun log(logLevel: Logger.LogLevel?, message: String?, error: Throwable?) {
            }
        }

        val logger = TaggedIdentityLogger("Identity")

        // The warning is emitted only when the chosen level lets Sensitive messages through, and
        // again on every later call to this method.
        if (logger.isLoggable(IdentityLogLevel.Sensitive)) {
            logger.w("!! Logging SENSITIVE data. Remember to turn it off for production builds !!")
        }
    }

    /**
     * This tracker receives activity lifecycle callbacks only when initialize was given a context
     * whose application context is an Application.
     */
    @JvmStatic
    val activityTrackerHack = ActivityTrackerHack()

    @Suppress("LongMethod")
    @OptIn(ExperimentalCoroutinesApi::class, DelicateCoroutinesApi::class)
    fun createIdentityClient(
        configuration: IdentityConfiguration,
        @VisibleForTesting authorizationClient: AuthorizationClient? = null
    ): IdentityClient {
        // Throws IllegalStateException when initialize has not completed.
        check(isInitialized) {
            "Must call initializeIntuitIdentity() before creating an IdentityClient instance"
        }
        ConfigurationController.initialize(
            applicationContext,
            buildInfo,
            configuration.assetAlias,
            configuration.environment
        )

        // An injected client is used as is, but it still gets all the configuration applied below.
        val newAuthorizationClient: AuthorizationClient = authorizationClient ?: AuthorizationClient(
            androidContext = applicationContext,
            envType = configuration.environment,
            appToken = configuration.appToken.value,
            authorizedIdentitySlot = 0,
            offeringId = configuration.assetAlias.value,
            assetId = configuration.assetId.value,
            intuitAppGroup = configuration.resolvedIntuitAppGroup,
            testingConfiguration = configuration.testingConfiguration,
            deviceIdentifier = deviceIdentifier,
            uniqueIdentifier = uniqueIdentifier,
            buildInfo = buildInfo,
            identityConfiguration = configuration,
            enableRiskLocationCollection = enableRiskLocationCollection,
        )

        // The new client's auth metrics go to the remote logging service; the last client's manager stops.
        MetricsEventBroadcaster.setAuthMetricsApiManager(AuthMetricsApiManager(newAuthorizationClient, uniqueIdentifier))

        with(newAuthorizationClient) {
            setWindowManagerFlagSecure(configuration.windowManagerSecureFlag)
            termsOfServiceUrl = configuration.termsOfServiceUrl.toString()
            targetAAL = configuration.intendedSecurityCategory?.targetAal
            sessionPolicy = configuration.sessionPolicy
            // For example, when the asset alias matches no known app reference, or that reference
            // has no tenant, the IntuitCustomer namespace is used.
            namespaceId = IntuitAppReference.fromAssetAlias(configuration.assetAlias.value)?.identityTenant?.namespaceId
                ?: IdentityTenant.IntuitCustomer.namespaceId
            appearanceConfiguration = configuration.appearanceConfigurationProvider?.invoke(
                configuration.environment
            )
            // The experiment configuration is resolved on Dispatchers.IO, off the calling thread.
            CoroutineScope(Dispatchers.IO).launch {
                // The coroutine is not awaited, so the client is returned before this value is
                // set. Code that reads experimentConfiguration right away can still see the
                // earlier value.
                val experimentConfiguration = configuration
                    .experimentConfigurationProvider
                    ?.invoke(configuration.environment)

                this@with.experimentConfiguration = experimentConfiguration
            }
        }


        // Each call builds a fresh dependency set around the new client, sharing the singleton
        // identifiers, preferences and build info.
        val appTokenDependencies = AppTokenDependencyFactory(
            context = applicationContext,
            configuration = configuration,
            authorizationClient = newAuthorizationClient,
            uniqueIdentifier = uniqueIdentifier,
            uuidFactory = uuidFactory,
            buildInfo = buildInfo,
            deviceInfo = AndroidDeviceInfo,
            deviceIdentifier = deviceIdentifier,
            sharedPreferences = sharedPreferences
        ).create()

        // This is registered only after creation succeeds, so a failure during create leaves the
        // map unchanged.
        this.appTokenDependencies[configuration.appToken] = appTokenDependencies

        return appTokenDependencies.identityClient
    }

    /**
     * Throws IllegalStateException naming the token when no createIdentityClient call has
     * registered it.
     */
    fun getAppTokenDependencies(appToken: AppToken): AppTokenDependencies {
        return checkNotNull(
            appTokenDependencies[appToken]
        ) {
            "No dependencies with appToken '$appToken'"
        }
    }
}
