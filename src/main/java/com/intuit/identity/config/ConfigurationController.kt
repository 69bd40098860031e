package com.intuit.identity.config

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.intuit.identity.AssetAlias
import com.intuit.identity.IdentityEnvironment
import com.intuit.identity.config.http.RemoteConfigChanged
import com.intuit.identity.config.http.RemoteConfigService
import com.intuit.identity.config.http.RemoteConfigUnchanged
import com.intuit.identity.telemetry.data.AndroidDeviceIdentifier.Companion.toSha256Hash
import com.intuit.identity.telemetry.data.BuildInfo
import com.intuit.identity.telemetry.logging.TaggedIdentityLogger
import kotlinx.serialization.json.Json

/**
 * The library's configuration: built-in defaults until the remote configuration file for the
 * environment has been fetched. The fetched file's overrides that match this device, app and
 * library are applied over its base config, and the result replaces [config].
 */
internal object ConfigurationController {

    private val logger = TaggedIdentityLogger("Identity/Config")

    private val json = Json { ignoreUnknownKeys = true }

    /** What holds until a remote configuration has been read: nothing sent, nothing offered, auth metrics kept. */
    val defaultConfig = ResolvedAuthClientConfiguration(
        remoteConfigurationFileVersion = 0,
        minimumRequiredLibraryVersion = "0",
        authMetrics = AuthMetricsConfiguration(
            maxStoredByteCount = 100_000,
            maxByteCountPerSend = 20_000,
            sendWhenStorageExceedsPercentage = 1f,
            sendingEnabled = false
        ),
        fido = FidoConfiguration(nnlSignatureFallbackEnabled = false),
        privacyStatementAnnouncement = PrivacyStatementAnnouncementConfiguration(),
        quickbase = QuickbaseConfiguration(),
        passkeys = PasskeysConfiguration(
            capability = PasskeysConfiguration.Capability.Disabled,
            percentageInSuggestRegGroup = 0f,
            allowRegistrationAfterSignUp = false,
            allowAutomaticBiometricRegistration = false,
            disableForProblematicDevices = true
        )
    )

    @Volatile
    var config: ResolvedAuthClientConfiguration = defaultConfig
        private set

    /** The configuration file read for the environment given to [initialize]. */
    var targetedRemoteConfigurationFile: String = fileName(IdentityEnvironment.Production)
        private set

    private var remoteConfigService: RemoteConfigService? = null

    private var overrideResolver: OverrideResolver? = null

    private var eTag: String? = null

    /** Whether [initialize] has run: until then no report that the configuration gates is sent. */
    val isConfigInitialized: Boolean
        get() = overrideResolver != null

    @SuppressLint("HardwareIds")
    fun initialize(context: Context, buildInfo: BuildInfo, assetAlias: AssetAlias, environment: IdentityEnvironment) {
        targetedRemoteConfigurationFile = fileName(environment)
        val deviceId = try {
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).toSha256Hash()
        } catch (e: Exception) {
            ""
        }
        overrideResolver = OverrideResolver(
            deviceId = deviceId,
            packageName = buildInfo.appPackageName,
            assetAlias = assetAlias.value,
            appVersion = buildInfo.appVersionName,
            identityLibraryVersion = buildInfo.libraryVersionName,
            logger = logger
        )
    }

    fun setRemoteConfigService(remoteConfigService: RemoteConfigService) {
        this.remoteConfigService = remoteConfigService
    }

    /**
     * Fetches the configuration file (sending the ETag of the one held) and applies it. A failed
     * fetch or a file that does not decode leaves the configuration held as it is.
     */
    suspend fun retrieveConfiguration() {
        val service = remoteConfigService ?: return
        try {
            when (val state = service.retrieveConfig(targetedRemoteConfigurationFile, eTag)) {
                is RemoteConfigUnchanged -> Unit
                is RemoteConfigChanged -> {
                    val resolver = overrideResolver
                    val merged = resolver?.applyOverrides(state.identityConfig.config, state.identityConfig.overrides)
                        ?: state.identityConfig.config
                    config = json.decodeFromJsonElement(ResolvedAuthClientConfiguration.serializer(), merged)
                    eTag = state.eTag
                }
            }
        } catch (e: Exception) {
            logger.e("Remote configuration not applied", e)
        }
    }

    private fun fileName(environment: IdentityEnvironment) =
        "android-${environment.name.lowercase()}.json"
}
