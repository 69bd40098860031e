/*
 * Reports analytics events for the screen that suggests adding a passkey, with one method for each
 * user action or registration outcome. Every event carries the shared screen id attribute. Button
 * taps go through broadcastTap with a fixed element id. Other events go through broadcast with an
 * event name plus any extra attributes.
 */
package com.intuit.identity.fido.suggest.passkey

import com.intuit.identity.telemetry.metrics.MetricEventBroadcaster
import com.intuit.spc.authorization.analytics.MetricsAttributeName
import com.intuit.spc.authorization.analytics.MetricsEventName

class BroadcastSuggestPasskeyRegistrationMetrics(
    private val metricEventBroadcaster: MetricEventBroadcaster
): SuggestFidoRegistrationMetrics {

    override fun viewed() = metricEventBroadcaster.broadcast(
        MetricsEventName.PAGE_VIEW,
        commonAttributes
    )

    override fun addAPasskeyClicked() = metricEventBroadcaster.broadcastTap(
        targetElementId = "add_a_passkey",
        attributes = commonAttributes
    )

    override fun skipClicked() = metricEventBroadcaster.broadcastTap(
        targetElementId = "skip",
        attributes = commonAttributes
    )

    override fun whyInfoClicked() = metricEventBroadcaster.broadcastTap(
        targetElementId = "why_should_i_add_a_passkey",
        attributes = commonAttributes
    )

    override fun whereInfoClicked() = metricEventBroadcaster.broadcastTap(
        targetElementId = "where_are_passkeys_saved",
        attributes = commonAttributes
    )

    /**
     * OBJECT_DETAIL is "auto" when isAutoTriggered is true and "manual" otherwise.
     */
    override fun registrationInitiated(isAutoTriggered: Boolean) = metricEventBroadcaster.broadcast(
        MetricsEventName.PASSKEY_REGISTRATION_INITIATED,
        commonAttributes + mapOf(
            MetricsAttributeName.OBJECT_DETAIL to if (isAutoTriggered) "auto" else "manual"
        )
    )

    /**
     * The Boolean is passed as it is, not turned into a string like the other attribute values.
     */
    override fun registrationCompleted(alreadyHasPasskeyOnPlatform: Boolean) = metricEventBroadcaster.broadcast(
        MetricsEventName.PASSKEY_REGISTRATION_COMPLETED,
        commonAttributes + mapOf(
            MetricsAttributeName.ALREADY_HAS_PASSKEY_ON_PLATFORM to alreadyHasPasskeyOnPlatform
        )
    )

    override fun registrationCanceled() = metricEventBroadcaster.broadcast(
        MetricsEventName.PASSKEY_REGISTRATION_CANCELED,
        commonAttributes
    )

    /**
     * With map plus, entries from the exception's attributes replace any entry in commonAttributes
     * that has the same key, SCREEN_ID included.
     */
    override fun registrationFailed(exception: Exception) = metricEventBroadcaster.broadcast(
        MetricsEventName.PASSKEY_REGISTRATION_FAILURE,
        commonAttributes + MetricEventBroadcaster.asMetricAttributes(exception)
    )

    companion object {
        // Held in the companion, so one map is shared by every instance and every event. Each call
        // builds a new map with plus rather than changing this one.
        val commonAttributes: Map<MetricsAttributeName, String> = mapOf(
            MetricsAttributeName.SCREEN_ID to "passkey_suggest_registration"
        )
    }
}
