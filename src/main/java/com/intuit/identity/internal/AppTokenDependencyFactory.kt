/*
 * Builds an IdentityClient that uses the configuration's app token, and pairs it with an
 * AppSessionController. The factory's constructor first creates one AppLifecycleController and
 * then passes it to the session controller. create() hands that same lifecycle controller to the
 * IdentityClient, so both follow one lifecycle source. Each create() call builds a new
 * IdentityClient but reuses the single session controller.
 */
package com.intuit.identity.internal

import android.content.Context
import android.content.SharedPreferences

import com.intuit.AppTokenIdentityDependencies
import com.intuit.identity.AuthorizationClient
import com.intuit.identity.IdentityClient
import com.intuit.identity.IdentityConfiguration
import com.intuit.identity.components.lifecycle.AndroidAppLifecycleController
import com.intuit.identity.components.lifecycle.AppLifecycleController
import com.intuit.identity.internal.session.AppSessionController
import com.intuit.identity.telemetry.data.BuildInfo
import com.intuit.identity.telemetry.data.DeviceIdentifier
import com.intuit.identity.telemetry.data.DeviceInfo
import com.intuit.identity.telemetry.data.UniqueIdentifier
import com.intuit.identity.telemetry.data.UuidFactory

class AppTokenDependencyFactory(
    val context: Context,
    val configuration: IdentityConfiguration,
    val authorizationClient: AuthorizationClient,
    val uniqueIdentifier: UniqueIdentifier,
    val uuidFactory: UuidFactory,
    val buildInfo: BuildInfo,
    val deviceInfo: DeviceInfo,
    val deviceIdentifier: DeviceIdentifier,
    val sharedPreferences: SharedPreferences
) {
    fun createAppLifecycleController(): AppLifecycleController {
        return AndroidAppLifecycleController()
    }

    /**
     * This reads appLifecycleController, so it only works after that property has been set.
     */
    internal fun createAppSessionController(): AppSessionController {
        return AppSessionController(
            appLifecycleController,
            context,
            configuration.sessionPolicy
        )
    }

    /**
     * Nothing is cached here: every call returns a new IdentityClient and wrapper around the
     * shared controllers.
     */
    fun create(): AppTokenDependencies {
        return AppTokenDependencies(
            IdentityClient(
                context = context,
                configuration = configuration,
                identityDependencies = AppTokenIdentityDependencies(configuration.appToken),
                authorizationClient = authorizationClient,
                uniqueIdentifier = uniqueIdentifier,
                uuidFactory = uuidFactory,
                buildInfo = buildInfo,
                deviceInfo = deviceInfo,
                deviceIdentifier = deviceIdentifier,
                appLifecycleController = appLifecycleController,
                sharedPreferences = sharedPreferences
            ),
            appSessionController
        )
    }

    /**
     * Keep this above appSessionController, because properties are set in declaration order and
     * createAppSessionController reads this field.
     */
    val appLifecycleController = createAppLifecycleController()
    internal val appSessionController = createAppSessionController()
}
