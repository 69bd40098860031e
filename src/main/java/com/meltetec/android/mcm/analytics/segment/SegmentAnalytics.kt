/*
 * Wraps an optional Segment Analytics client so that app events carry user and consent context.
 * initialize builds the client from a write key, can redirect uploads to a custom host, and stores
 * the wrapper in the shared instance. The init block then registers an enrichment plugin. The
 * setters and clearUserProps change fields that track and the plugin read for each event, so user
 * and consent state must be set before an event is sent for it to be included. The identify and
 * screen methods send nothing.
 */
package com.meltetec.android.mcm.analytics.segment

import android.content.Context
import android.content.pm.ApplicationInfo
import com.segment.analytics.kotlin.android.Analytics
import com.segment.analytics.kotlin.core.Analytics
import com.segment.analytics.kotlin.core.BaseEvent
import com.segment.analytics.kotlin.core.RequestFactory
import com.segment.analytics.kotlin.core.emptyJsonObject
import com.segment.analytics.kotlin.core.platform.Plugin
import com.segment.analytics.kotlin.core.utilities.putInContext
import java.net.HttpURLConnection
import java.util.UUID
import kotlinx.serialization.json.JsonObject

/**
 * analytics may be null; then track, reset and plugin registration do nothing.
 */
class SegmentAnalytics private constructor(private var analytics: Analytics?) {

    private var userId: Long? = null
    private var loginId: Long? = null
    private var isUserConsenting: Boolean = false
    private var isUserInternal: Boolean = false
    /**
     * Generated once per wrapper and sent as _mc_anon_id on every event; neither reset nor
     * clearUserProps regenerates it.
     */
    private var sessionId = UUID.randomUUID().toString()

    fun setUserProps(userId: Long, loginId: Long) {
        this.userId = userId
        this.loginId = loginId
    }

    fun setUserInternal(isInternal: Boolean) {
        this.isUserInternal = isInternal
    }

    fun clearUserProps() {
        this.userId = null
        this.loginId = null
        this.isUserInternal = false
        this.isUserConsenting = false
    }

    fun onConsentChanged(consentGranted: Boolean) {
        this.isUserConsenting = consentGranted
    }

    fun track(name: String, properties: Map<String, Any?>) {
        // toMutableMap copies the map, so the caller's properties are never modified.
        val modifiedProperties = properties.toMutableMap().apply {
            // Mark the event when the user isn't consenting or has no user id
            if (!isUserConsenting || userId == null) {
                put("user_id_required", false)
            }
        }

        analytics?.track(name, modifiedProperties)
    }

    fun identify(traits: JsonObject) {
        // No-op
    }

    fun identify(userId: String, traits: JsonObject = emptyJsonObject) {
        // No-op
    }

    fun reset() {
        clearUserProps()
        analytics?.reset()
    }

    fun screen(title: String, properties: JsonObject = emptyJsonObject, category: String = "") {
        // No-op
    }

    private val userPlugin = object : Plugin {
        override lateinit var analytics: Analytics
        override val type: Plugin.Type = Plugin.Type.Enrichment

        override fun execute(event: BaseEvent): BaseEvent? {
            // Include current consent status
            event.putInContext("mc_mobile_consent", isUserConsenting)
            event.putInContext("_mc_anon_id", sessionId)
            // Without consent an event carries only the consent flag and session id; login id,
            // user id and the internal flag are added only when consenting.
            if (isUserConsenting) {
                event.putInContext("login_id", loginId)
                event.putInContext("user_id", userId)
                event.putInContext("internal_mc_user", isUserInternal)
            }

            return event
        }
    }

    // region Companion

    companion object {
        var instance: SegmentAnalytics? = null
            private set

        fun initialize(applicationContext: Context, writeKey: String, apiHostUrl: String?): SegmentAnalytics {
            // FLAG_DEBUGGABLE is set on debuggable builds, so SDK debug logging follows the build
            // type.
            val isDebug = 0 != (applicationContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE)
            Analytics.debugLogsEnabled = isDebug

            val analytics = Analytics(writeKey, applicationContext.applicationContext) {
                collectDeviceId = true
                trackApplicationLifecycleEvents = false
                trackDeepLinks = false
                useLifecycleObserver = false

                // With a non-blank host, every upload ignores the SDK's apiHost and uses
                // apiHostUrl; null or blank keeps the default host.
                if (!apiHostUrl.isNullOrBlank()) {
                    requestFactory = object : RequestFactory() {
                        override fun upload(apiHost: String): HttpURLConnection {
                            return super.upload(apiHostUrl)
                        }
                    }
                }
            }

            val instance = SegmentAnalytics(analytics)
            // Each call replaces the shared instance; earlier wrappers stay active but are no
            // longer reachable through it.
            this.instance = instance

            return instance
        }
    }

    /**
     * Kotlin runs initializers in source order, so this block must stay below userPlugin; placed
     * above, it would add the plugin before it is assigned.
     */
    init {
        analytics?.add(userPlugin)
    }
    // endregion

}
