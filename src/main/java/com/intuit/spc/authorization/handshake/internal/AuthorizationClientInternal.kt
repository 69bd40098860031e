package com.intuit.spc.authorization.handshake.internal

import android.content.Context
import com.intuit.identity.IdentityAuthorizationState
import com.intuit.identity.IdentityConfiguration
import com.intuit.identity.IdentityEnvironment
import com.intuit.identity.IntuitAppGroup
import com.intuit.identity.telemetry.data.BuildInfo
import com.intuit.identity.telemetry.data.DeviceIdentifier
import com.intuit.identity.telemetry.data.UniqueIdentifier
import kotlinx.coroutines.flow.MutableStateFlow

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
