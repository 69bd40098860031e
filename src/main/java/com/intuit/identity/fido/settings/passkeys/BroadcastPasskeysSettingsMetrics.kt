/*
 * Sends telemetry for the passkeys list screen through the injected MetricEventBroadcaster. These
 * methods deal only with passkeys, so each one uses a fixed event name or tap label and takes no
 * authenticator type. Every call carries the shared screen-id attribute, plus the provider names
 * or the exception's attributes where given.
 */
package com.intuit.identity.fido.settings.passkeys

import com.intuit.identity.telemetry.metrics.MetricEventBroadcaster
import com.intuit.spc.authorization.analytics.MetricsAttributeName
import com.intuit.spc.authorization.analytics.MetricsEventName

/**
 * Implements [PasskeysSettingsMetrics] that broadcasts metrics using [metricEventBroadcaster].
 */
class BroadcastPasskeysSettingsMetrics(
    private val metricEventBroadcaster: MetricEventBroadcaster
) : PasskeysSettingsMetrics {
    companion object {
        /**
         * Uses the same screen-id value as BroadcastSignInSettingsMetrics, so passkey events are
         * tagged with that screen.
         */
        private val commonAttributes = mapOf(MetricsAttributeName.SCREEN_ID to "sign_in_settings")
    }

    /**
     * The provider names go into one OBJECT_DETAIL string, in list order with duplicates kept; for
     * example ["a", "b"] becomes "a,b".
     */
    override fun passkeysListLoaded(passkeyProviders: List<String>) {
        metricEventBroadcaster.broadcast(
            MetricsEventName.PASSKEYS_LIST_LOADED,
            commonAttributes + mapOf(MetricsAttributeName.OBJECT_DETAIL to passkeyProviders.joinToString(","))
        )
    }

    override fun addAPasskeyClicked() {
        metricEventBroadcaster.broadcastTap("add_a_passkey", commonAttributes)
    }

    /**
     * The first tap on delete records the provider; passkeyDeleted records the confirmed deletion
     * under a different label.
     */
    override fun deleteClicked(passkeyProvider: String) {
        metricEventBroadcaster.broadcastTap(
            "passkey_delete",
            commonAttributes + mapOf(MetricsAttributeName.PASSKEY_PROVIDER to passkeyProvider)
        )
    }

    override fun deleteDialogDismissed() {
        metricEventBroadcaster.broadcastTap("passkey_delete_dialog_dismissed", commonAttributes)
    }

    /**
     * Sent with the "passkey_confirm_delete" label, so a confirmed deletion is counted apart from
     * the first delete tap.
     */
    override fun passkeyDeleted(passkeyProvider: String) {
        metricEventBroadcaster.broadcastTap(
            "passkey_confirm_delete",
            commonAttributes + mapOf(MetricsAttributeName.PASSKEY_PROVIDER to passkeyProvider)
        )
    }

    override fun registrationInitiated() {
        metricEventBroadcaster.broadcast(MetricsEventName.PASSKEY_REGISTRATION_INITIATED, commonAttributes)
    }

    override fun registrationCompleted() {
        metricEventBroadcaster.broadcast(MetricsEventName.PASSKEY_REGISTRATION_COMPLETED, commonAttributes)
    }

    override fun registrationCanceled() {
        metricEventBroadcaster.broadcast(MetricsEventName.PASSKEY_REGISTRATION_CANCELED, commonAttributes)
    }

    /**
     * The exception is turned into attributes by asMetricAttributes and merged after the screen
     * id.
     */
    override fun registrationFailed(exception: Exception) {
        metricEventBroadcaster.broadcast(
            MetricsEventName.PASSKEY_REGISTRATION_FAILURE,
            commonAttributes + MetricEventBroadcaster.asMetricAttributes(exception)
        )
    }

    override fun deregistrationInitiated() {
        metricEventBroadcaster.broadcast(MetricsEventName.PASSKEY_DEREGISTRATION_INITIATED, commonAttributes)
    }

    override fun deregistrationCompleted() {
        metricEventBroadcaster.broadcast(MetricsEventName.PASSKEY_DEREGISTRATION_COMPLETED, commonAttributes)
    }

    /**
     * Failure attributes are built the same way as in registrationFailed.
     */
    override fun deregistrationFailed(exception: Exception) {
        metricEventBroadcaster.broadcast(
            MetricsEventName.PASSKEY_DEREGISTRATION_FAILURE,
            commonAttributes + MetricEventBroadcaster.asMetricAttributes(exception)
        )
    }
}
