/*
 * Sends metric events for an asset alias. broadcastTap adds click-specific entries, the enum
 * overload passes the event name's value, and the string overload drops null attributes,
 * stringifies the rest and hands them to MetricsEventBroadcaster with the alias value. The
 * companion turns a throwable's root cause into error attributes, using mapNotNullOf to omit
 * absent fields.
 */
package com.intuit.identity.telemetry.metrics

import com.intuit.identity.AssetAlias
import com.intuit.identity.fido.FidoResultException
import com.intuit.iip.common.filterNotNull
import com.intuit.spc.authorization.analytics.MetricsAttributeName
import com.intuit.spc.authorization.analytics.MetricsEventName
import com.intuit.spc.authorization.handshake.internal.exception.NetworkCommunicationException

class MetricEventBroadcaster(
    val assetAlias: AssetAlias,
    val metricsEventBroadcaster: MetricsEventBroadcaster = MetricsEventBroadcaster,
) {

    /**
     * The fixed entries come last in the plus, so they replace any EVENT_CATEGORY or UI_ELEMENT_ID
     * the caller passed.
     */
    fun broadcastTap(targetElementId: String, attributes: Map<MetricsAttributeName, Any?>) {
        broadcast(
            MetricsEventName.CLICK,
            attributes + mapOf(
                MetricsAttributeName.EVENT_CATEGORY to "dom",
                MetricsAttributeName.UI_ELEMENT_ID to targetElementId,
            ),
        )
    }

    fun broadcast(eventName: MetricsEventName, attributes: Map<MetricsAttributeName, Any?>) {
        broadcast(eventName.value, attributes)
    }

    fun broadcast(eventName: String, attributes: Map<MetricsAttributeName, Any?>) {
        MetricsEventBroadcaster.broadcastEvent(
            eventName,
            attributes.filterNotNull().mapValues { (_, value) -> value.toString() },
            assetAlias.value,
        )
    }

    companion object {
        /**
         * Converts a [Throwable] instance to attributes to be attached to a metric event for traceability.
         */
        fun Throwable.asMetricAttributes(): Map<MetricsAttributeName, Any> {
            // Walk down to the root cause
            var t = this
            // The loop stops at the innermost throwable, whose cause is null; the ?: break covers
            // a cause that reads null on the second read.
            while (t.cause != null) t = t.cause ?: break

            // File and line come only from the root cause's first stack frame; the status code and
            // result type appear only when the root is one of those exception types.
            return mapNotNullOf(
                MetricsAttributeName.ERROR_DESCRIPTION to t.message,
                MetricsAttributeName.ERROR_FILE to t.stackTrace[0].fileName,
                MetricsAttributeName.ERROR_LINE to t.stackTrace[0].lineNumber,
                MetricsAttributeName.HTTP_STATUS_CODE to (t as? NetworkCommunicationException)?.httpStatusCode,
                MetricsAttributeName.FIDO_RESULT_TYPE to (t as? FidoResultException)?.resultType?.name,
            )
        }

        /** The same attributes, for callers that hand the throwable in. */
        @JvmName("asMetricAttributesOf")
        fun asMetricAttributes(throwable: Throwable): Map<MetricsAttributeName, Any> = throwable.asMetricAttributes()

        /**
         * Builds a map from the given pairs, skipping pairs whose value is null.
         */
        internal fun <K, V> mapNotNullOf(vararg pairs: Pair<K, V?>): Map<K, V> {
            // LinkedHashMap keeps the pairs' order; a repeated key keeps its first position but
            // takes the later non-null value.
            val map = LinkedHashMap<K, V>()
            for ((key, value) in pairs) {
                if (value != null) {
                    map[key] = value
                }
            }
            return map
        }
    }
}
