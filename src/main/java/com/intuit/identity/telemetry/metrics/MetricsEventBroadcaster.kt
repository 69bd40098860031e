/*
 * Builds metric events from caller attributes plus shared state and sends them to up to two sinks:
 * the auth metrics manager, if one is set, and every registered listener. Each broadcastEvent
 * overload ends in the seven-parameter version, which does its work in a coroutine on the main
 * dispatcher, so it runs after the call returns. That coroutine reads identityClient,
 * uniqueIdentifier and the manager when it runs, so they must be set before then for their values
 * to appear. Listeners are added here but never removed.
 */
package com.intuit.identity.telemetry.metrics

import com.intuit.identity.IdentityClient
import com.intuit.identity.IdentityMetricEvent
import com.intuit.identity.MetricEventBroadcasterDelegate
import com.intuit.identity.telemetry.data.UniqueIdentifier
import com.intuit.identity.telemetry.logging.TaggedIdentityLogger
import com.intuit.iip.common.filterNotNull
import com.intuit.iip.common.util.CommonUtil
import com.intuit.iip.common.util.extensions.toLowerCamelCase
import com.intuit.spc.authorization.analytics.MetricsAttributeName
import com.intuit.spc.authorization.handshake.internal.getInternalUserIdPseudonym
import com.intuit.spc.authorization.handshake.internal.authmetrics.AuthMetricsApiManager
import com.intuit.spc.authorization.handshake.internal.flightrecorder.FlightRecorder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object MetricsEventBroadcaster {
    @JvmField
    internal var authMetricsApiManager: AuthMetricsApiManager? = null

    // Stops the timer of the previous manager before replacing it.
    @JvmStatic
    internal fun setAuthMetricsApiManager(_authMetricsApiManager: AuthMetricsApiManager) {
        // The old manager's timer is stopped first, so the replaced instance does not keep its
        // timer running after it is no longer referenced here.
        authMetricsApiManager?.stopTimerTask()
        authMetricsApiManager = _authMetricsApiManager
    }

    var identityClient : IdentityClient? = null

    var uniqueIdentifier: UniqueIdentifier? = null
    internal val logger = TaggedIdentityLogger("Identity/Metrics")

    /**
     * A hash set keeps one entry per listener even if it is added twice, and notification order is
     * not defined.
     */
    private val listeners = hashSetOf<MetricEventBroadcasterDelegate>()

    /**
     * On the main dispatcher, event building, manager inserts, listener callbacks and logging all
     * run on the main thread, one event at a time.
     */
    val coroutineScope = CoroutineScope(Dispatchers.Main)

    @JvmStatic
    internal fun addMetricsEventListener(listener: MetricEventBroadcasterDelegate) {
        listeners.add(listener)
    }

    /**
     * The pseudonymId default is evaluated at call time from whichever manager is set then, unlike
     * the other shared fields, which are read later inside the coroutine.
     */
    @JvmStatic
    fun broadcastEvent(
        eventName: String,
        eventAttributes: Map<MetricsAttributeName, String>,
        offeringId : String?,
        extraData: Map<String, String>?,
        isLoggedToAuthMetricsOnly: Boolean = false,
        pseudonymId: String? = authMetricsApiManager?.authClient?.let { it.getInternalUserIdPseudonym() },
        intuitBaggageEventAttributes: Map<String, String>? = null
    ) {
        coroutineScope.launch {
            val localIvid = uniqueIdentifier?.get()
            // Listener-facing map, keyed by each attribute's value string; entries may be null,
            // such as a null offeringId, and filterNotNull drops them before delivery.
            val baseAttributes = mutableMapOf<String, Any?>().apply {
                put(MetricsAttributeName.IDENTITY_SERVICE_API_VERSION.value, "v2")
                put( MetricsAttributeName.OFFERING_ID.value, offeringId)
                put( MetricsAttributeName.LIBRARY_VERSION.value, "3.2.48")
                localIvid?.let { put(MetricsAttributeName.IVID.value, localIvid) }
                pseudonymId?.let { put(MetricsAttributeName.PSEUDONYM_ID.value, it) }
                identityClient?.getAccessTokenDuration()?.let {
                    put(MetricsAttributeName.ACCESS_TOKEN_DURATION.value, it)
                }
                identityClient?.getRefreshTokenDuration()?.let {
                    put(MetricsAttributeName.REFRESH_TOKEN_DURATION.value, it)
                }
                put(MetricsAttributeName.EVENT_SENDER_PURPOSE.value, "secure_auth_native")
                put(MetricsAttributeName.EVENT_SENDER_NAME.value, "AuthClient")
                put(MetricsAttributeName.EVENT_NAME.value, eventName)
                put(MetricsAttributeName.EVENT_SENDER_ALIAS.value, "secure_auth")
                // The screen id is copied into the sender-path entry and into SCREEN_ID; the
                // path's name is read back with get, so EVENT_SENDER_NAME must be put before this
                // point.
                val screen = eventAttributes[MetricsAttributeName.SCREEN_ID]
                put(
                    MetricsAttributeName.EVENT_SENDER_PATH.value, listOf(
                        mutableMapOf<String, Any?>(
                            "name" to get(MetricsAttributeName.EVENT_SENDER_NAME.value),
                            "version" to "3.2.48"
                        ).apply {
                            if(screen != null) {
                                put("scope_area", screen)
                                put("screen", screen)
                            }

                        }
                    )
                )
                if(screen != null) {
                    put(MetricsAttributeName.SCREEN_ID.value, screen)
                }
            }
            val mutableEventAttributes = eventAttributes.mapKeys { it.key.value }.toMutableMap()
            // Caller attributes, then extraData, overwrite any base key with the same name; for
            // example, an EVENT_NAME entry in eventAttributes replaces the eventName argument.
            baseAttributes.putAll(mutableEventAttributes)
            extraData?.let { baseAttributes.putAll(it) }

            // Adding maps with + builds a new map in which baggage values win on duplicate keys.
            val metricEventAttributes: Map<String, Any?> = if(intuitBaggageEventAttributes != null) {
                (baseAttributes + intuitBaggageEventAttributes)
            } else {
                baseAttributes
            }
            // The flight recorder gets only the raw caller attributes, not the enriched map.
            FlightRecorder.recordMetricMessage(eventName, eventAttributes.toString())

            // The auth metrics map starts only from the caller attributes, with no base
            // attributes; keys become lower camel case, except the testing configuration version
            // key, which keeps its original form.
            val authMetricsEventAttributes: MutableMap<String, String> = eventAttributes.mapKeys {

                if(it.key.value == MetricsAttributeName.IDENTITY_SERVICE_API_TESTING_CONFIGURATION_VERSION.value) {
                    it.key.value
                } else {
                    it.key.value.toLowerCamelCase()
                }
            }.toMutableMap()

            // These are set after the key mapping, so they override any caller entry that maps to
            // the same key.
            authMetricsEventAttributes["name"] = eventName
            authMetricsEventAttributes[MetricsAttributeName.IDENTITY_SERVICE_API_VERSION.value] = "v2"

            val localIvidAttribute: MutableMap<String, String?> = mutableMapOf<String, String?>().apply {
                put(MetricsAttributeName.IVID.value, localIvid)
            }
            // Later operands win, so IVID overrides baggage, and baggage overrides attributes; a
            // null IVID is dropped by filterNotNull.
            val allEvents: Map<String, String> = if(intuitBaggageEventAttributes != null) {
               (authMetricsEventAttributes + intuitBaggageEventAttributes + localIvidAttribute.filterNotNull())
            } else {
                authMetricsEventAttributes + localIvidAttribute.filterNotNull()
            }

            if (authMetricsApiManager != null) {
                authMetricsApiManager?.insert(allEvents)
            }
            // With this flag set, listeners are skipped, but the manager insert and the debug log
            // still happen.
            if (!isLoggedToAuthMetricsOnly) {
                listeners.forEach { it.eventOccurred(IdentityMetricEvent(eventName, metricEventAttributes.filterNotNull(), localIvidAttribute.filterNotNull())) }
            }
            logger.d("Broadcasting metric event: $eventName {\n${attributesToString(metricEventAttributes.filterNotNull())}}")
        }

    }

    /**
     * Sorting by key gives stable output, and continuation lines are indented; a = "x\ny" becomes
     * "\ta = x\n    y\n".
     */
    fun attributesToString(eventAttributes: Map<String, Any>): String {
        val attributesStringBuilder = StringBuilder()
        eventAttributes.entries.sortedBy { it.key }.forEach {
            attributesStringBuilder.append("\t${it.key} = ${it.value.toString().replace("\n", "\n    ")}\n")
        }
        return attributesStringBuilder.toString()
    }

    @JvmStatic
    fun broadcastEvent(
        eventName: String,
        eventAttributes: Map<MetricsAttributeName, String>,
        offeringId : String?,
        isLoggedToAuthMetricsOnly: Boolean = false
    ) {
        // Passes empty extraData and leaves pseudonymId at its default and baggage at null.
        return broadcastEvent(eventName, eventAttributes, offeringId, mapOf(), isLoggedToAuthMetricsOnly)
    }

    @JvmStatic
    fun broadcastEvent(eventName: String, attributeName: MetricsAttributeName, attributeValue: String,  offeringId: String?) {
        // Wraps a single attribute, so the event also goes to listeners.
        broadcastEvent(eventName, mapOf(attributeName to attributeValue), offeringId)
    }

    @JvmStatic
    fun broadcastMetricsFieldEvent(screenId : String, elementId : String?, elementValue : CharSequence?, category: String,
                                   event: String,  offeringId: String?){
        val eventAttribute = mutableMapOf<MetricsAttributeName,String>().apply {
            put(MetricsAttributeName.SCREEN_ID,screenId)
            put(MetricsAttributeName.EVENT_CATEGORY,category)
            // A null or empty element id is left out, and a non-null value goes through
            // CommonUtil's getAnalyticsElementValue before being stored.
            if(!elementId.isNullOrEmpty()) put(MetricsAttributeName.UI_ELEMENT_ID,elementId)
            if(elementValue!= null){
                put(MetricsAttributeName.UI_ELEMENT_VALUE,"${with(CommonUtil) { elementValue.getAnalyticsElementValue() }}")
            }
        }
        broadcastEvent(event, eventAttribute, offeringId)
    }

    @JvmStatic
    fun getErrorDomain(currentPackage: Package?): String {
        // Returns the package name, or NULL_PACKAGE when there is no package.
        return currentPackage?.name ?: "NULL_PACKAGE"
    }
}
