package com.intuit.spc.authorization.analytics

import com.intuit.identity.telemetry.metrics.MetricsEventBroadcaster
import com.intuit.iip.common.ErrorUtil
import com.intuit.spc.authorization.handshake.internal.exception.NetworkCommunicationException

/**
 * [MetricsContext] is a wrapper for [MetricsEventBroadcaster] that simplifies posting events related
 * to broadcastEvents or posting standardized events.
 */
class MetricsContext(
        val screenId: String,
        private val offeringId: String?,
        private val screenAttributes: Map<MetricsAttributeName, String> = emptyMap(),
        private val isLoggedToAuthMetricsOnly: Boolean = false
) {

    /**
     * Broadcasts a standardized page view event when a screen is loaded.
     *
     * @param attributes any additional event-specific attributes.
     * @param extraData additional data passed along with the event.
     */
    fun broadcastScreenLoaded(
            attributes: Map<MetricsAttributeName, String> = emptyMap(),
            extraData: Map<String, String> = emptyMap()
    ) {
        // Only this helper forwards extraData; the other standardized helpers send none.
        broadcastEvent(
                name = MetricsEventName.PAGE_VIEW,
                category = "page",
                attributes = attributes,
                extraData = extraData
        )
    }

    /**
     * Broadcasts a standardized `click` event when a view is tapped.
     *
     * @param uiElementId the UI element identifier. This indicates the actual focused view. If this is `null`,
     * the field is omitted from the final attribute
     * @param attributes any additional event-specific attributes.
     */
    fun broadcastTap(uiElementId: String?, attributes: Map<MetricsAttributeName, String> = emptyMap()) {
        // A null uiElementId is dropped, so a UI_ELEMENT_ID already in attributes is kept; a
        // non-null one replaces it.
        broadcastEvent(
                name = MetricsEventName.CLICK,
                category = "dom",
                attributes = attributes + mapNotNullOf(MetricsAttributeName.UI_ELEMENT_ID to uiElementId)
        )
    }

    /**
     * Broadcasts a standardized `focus_out` event when a field is focused out.
     *
     * @param fieldElementId the field identifier.
     * @param isFieldNotEmpty a flag indicating whether or not the field has text.
     * @param wasAutoFilled a flag indicating whether or not the field was auto-filled during this session.
     * @param attributes any additional event-specific attributes.
     */
    fun broadcastFieldFocusOut(
            fieldElementId: String,
            isFieldNotEmpty: Boolean,
            wasAutoFilled: Boolean,
            attributes: Map<MetricsAttributeName, String> = emptyMap()
    ) {
        // These three keys come after attributes, so they replace any caller values for the same
        // keys. UI_ELEMENT_VALUE carries only "true" or "false", never the field text.
        broadcastEvent(
                name = MetricsEventName.FOCUS_OUT,
                category = "dom",
                attributes = attributes + mapOf(
                        MetricsAttributeName.UI_ELEMENT_ID to fieldElementId,
                        MetricsAttributeName.UI_ELEMENT_VALUE to isFieldNotEmpty.toString(),
                        MetricsAttributeName.AUTO_FILLED to wasAutoFilled.toString()
                )
        )
    }

    /**
     * Broadcasts an standardized event related to an API resource interaction.
     *
     * @param eventName a [MetricsEventName] value describing the event.
     * @param attributes any additional event-specific attributes.
     */
    fun broadcastApiEvent(
            eventName: MetricsEventName,
            attributes: Map<MetricsAttributeName, String> = emptyMap()
    ) {
        broadcastEvent(
                name = eventName,
                category = "api",
                attributes = attributes
        )
    }

    /**
     * Broadcasts an standardized event related to the application's lifecycle.
     *
     * @param eventName a [MetricsEventName] value describing the event.
     * @param attributes any additional event-specific attributes.
     */
    fun broadcastAppSessionEvent(
            eventName: MetricsEventName,
            attributes: Map<MetricsAttributeName, String> = emptyMap()
    ) {
        broadcastEvent(
                name = eventName,
                category = "appSession",
                attributes = attributes
        )
    }

    /**
     * Broadcasts a standardized error event related to the Auth SDK.
     *
     * @param eventName a [MetricsEventName] value describing the event.
     * @param errorDomain the error domain, if any.
     * @param throwable Throwable to be logged. Error code is optional through the status code
     * from [NetworkCommunicationException].
     * @param attributes any additional event-specific attributes.
     */
    fun broadcastError(
            eventName: MetricsEventName,
            errorDomain: String?,
            throwable: Throwable,
            attributes: Map<MetricsAttributeName, String> = emptyMap()
    ) {
        // Only a NetworkCommunicationException yields an error code; any other throwable gives
        // null, so ERROR_CODE is left out.
        val errorCode = (throwable as? NetworkCommunicationException)
                ?.httpStatusCode
                ?.toString()
        // The message may be null, in which case ERROR_DESCRIPTION is left out.
        val errorDescription = throwable.message

        // File and line are taken here, at this caller's depth, and passed in attributes so the
        // overload below finds ERROR_FILE and does not capture its own. They come after
        // attributes, so they replace any caller-supplied file or line.
        broadcastError(
                eventName,
                errorDomain,
                errorCode,
                errorDescription,
                attributes + mapOf(
                        MetricsAttributeName.ERROR_FILE to ErrorUtil.getFileName(2),
                        MetricsAttributeName.ERROR_LINE to ErrorUtil.getLineNumber(2)
                )
        )
    }

    /**
     * Broadcasts a standardized error event related to the Auth SDK.
     *
     * @param eventName a [MetricsEventName] value describing the event.
     * @param errorDomain Optional
     * @param errorCode Optional
     * @param errorDescription Optional
     * @param attributes any additional event-specific attributes.
     */
    fun broadcastError(
            eventName: MetricsEventName,
            errorDomain: String?,
            errorCode: String?,
            errorDescription: String?,
            attributes: Map<MetricsAttributeName, String> = emptyMap()
    ) {
        // Only ERROR_FILE is checked. If a caller passes ERROR_LINE without ERROR_FILE, the line
        // captured below replaces it.
        val fileInformationAttributes = if (attributes.containsKey(MetricsAttributeName.ERROR_FILE)) {
            emptyMap()
        } else {
            mapOf(
                    MetricsAttributeName.ERROR_FILE to ErrorUtil.getFileName(2),
                    MetricsAttributeName.ERROR_LINE to ErrorUtil.getLineNumber(2)
            )
        }

        // Merge order sets precedence: caller attributes, then the non-null error fields, then
        // file information. A later map wins on a shared key.
        broadcastEvent(
                name = eventName,
                category = "error",
                attributes = attributes + mapNotNullOf(
                        MetricsAttributeName.ERROR_DOMAIN to errorDomain,
                        MetricsAttributeName.ERROR_CODE to errorCode,
                        MetricsAttributeName.ERROR_DESCRIPTION to errorDescription
                ) + fileInformationAttributes
        )
    }

    /**
     * Broadcasts an event from the current [MetricsContext].
     *
     * @param name A [MetricsEventName] representing the event name.
     * @param category An `event_category` to provide additional context to the event.
     * @param attributes (Optional) A set of string keys and values that represent event-specific
     * fields.
     * @param extraData (Optional) additional data passed along with the event.
     */
    fun broadcastEvent(
            name: MetricsEventName,
            category: String,
            attributes: Map<MetricsAttributeName, String> = emptyMap(),
            extraData: Map<String, String> = emptyMap()
    ) {
        // Later maps win on key collisions, so screenAttributes override per-event attributes.
        // EVENT_CATEGORY and SCREEN_ID always come from this context and the call, whatever either
        // map holds.
        MetricsEventBroadcaster.broadcastEvent(
                name.value,
                attributes + screenAttributes + mapOf(
                        MetricsAttributeName.EVENT_CATEGORY to category,
                        MetricsAttributeName.SCREEN_ID to screenId
                ),
                offeringId,
                extraData,
                isLoggedToAuthMetricsOnly
        )
    }

    /**
     * Builds a map from the given pairs, skipping those whose value is `null`.
     */
    fun <K, V> mapNotNullOf(vararg pairs: Pair<K, V?>): Map<K, V> {
        // LinkedHashMap keeps argument order. For a repeated key, the last non-null value wins.
        val map = LinkedHashMap<K, V>()
        for ((key, value) in pairs) {
            // Only null values are skipped; empty strings are kept.
            if (value != null) {
                map[key] = value
            }
        }
        return map
    }
}
