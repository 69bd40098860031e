/*
 * Turns sign-in settings screen events into calls on the injected MetricEventBroadcaster. Page
 * views and authenticator registration or deregistration steps go through broadcast with a
 * MetricsEventName, while button presses go through broadcastTap with a fixed string label. Every
 * call carries the shared screen-id attribute, sometimes merged with extra attributes. The class
 * keeps no mutable state, so its methods can be called in any order, and each one makes a single
 * broadcaster call.
 */
package com.intuit.identity.fido.settings

import com.intuit.identity.fido.FidoAuthenticatorType
import com.intuit.identity.telemetry.metrics.MetricEventBroadcaster
import com.intuit.spc.authorization.analytics.MetricsAttributeName
import com.intuit.spc.authorization.analytics.MetricsEventName
import com.intuit.spc.authorization.handshake.internal.AuthorizationClientInternal

/**
 * An implementation of [SignInSettingsMetrics] that broadcasts events using [metricEventBroadcaster].
 */
class BroadcastSignInSettingsMetrics(
    private val metricEventBroadcaster: MetricEventBroadcaster
) : SignInSettingsMetrics {
    /**
     * Built once and shared by all instances; `+` elsewhere returns a new map, so this map is
     * never changed and every event gets the same SCREEN_ID.
     */
    companion object {
        private val commonAttributes = mapOf(MetricsAttributeName.SCREEN_ID to "sign_in_settings")
    }

    /**
     * A screen view is sent as a PAGE_VIEW event, not as a tap.
     */
    override fun viewed() {
        metricEventBroadcaster.broadcast(MetricsEventName.PAGE_VIEW, commonAttributes)
    }

    override fun passkeysClicked() {
        // Tap labels are plain strings that end up in the recorded data, so renaming one changes
        // what is reported for that control.
        metricEventBroadcaster.broadcastTap("passkeys", commonAttributes)
    }

    override fun webAccountManagerClicked() {
        metricEventBroadcaster.broadcastTap("web_account_manager", commonAttributes)
    }

    override fun biometricClicked() {
        metricEventBroadcaster.broadcastTap("biometric", commonAttributes)
    }

    override fun screenLockClicked() {
        metricEventBroadcaster.broadcastTap("screen_lock", commonAttributes)
    }

    override fun screenLockDialogDismissed() {
        metricEventBroadcaster.broadcastTap("screen_lock_dialog_dismissed", commonAttributes)
    }

    override fun screenLockDisable() {
        metricEventBroadcaster.broadcastTap("screen_lock_disable", commonAttributes)
    }

    /**
     * Map `plus` gives a new map in which the right-hand entries win on a duplicate key, so
     * LOCK_DURATION is added without touching commonAttributes.
     */
    override fun lockDurationChanged(lockDuration: AuthorizationClientInternal.LockDuration) {
        metricEventBroadcaster.broadcastTap(
            "lock_duration",
            commonAttributes + mapOf(MetricsAttributeName.LOCK_DURATION to lockDuration.seconds)
        )
    }

    /**
     * The `when` is used as an expression without an `else`, so each FidoAuthenticatorType value
     * must have a branch here before this compiles; each type picks its own INITIATED event.
     */
    override fun registrationInitiated(authenticatorType: FidoAuthenticatorType) {
        metricEventBroadcaster.broadcast(
            when (authenticatorType) {
                FidoAuthenticatorType.BIOMETRIC -> MetricsEventName.BIOMETRIC_REGISTRATION_INITIATED
                FidoAuthenticatorType.SCREEN_LOCK -> MetricsEventName.SCREEN_LOCK_REGISTRATION_INITIATED
                FidoAuthenticatorType.PASSKEY -> MetricsEventName.PASSKEY_REGISTRATION_INITIATED
            },
            commonAttributes
        )
    }

    /**
     * Same type-to-event mapping as registrationInitiated, using the COMPLETED events.
     */
    override fun registrationCompleted(authenticatorType: FidoAuthenticatorType) {
        metricEventBroadcaster.broadcast(
            when (authenticatorType) {
                FidoAuthenticatorType.BIOMETRIC -> MetricsEventName.BIOMETRIC_REGISTRATION_COMPLETED
                FidoAuthenticatorType.SCREEN_LOCK -> MetricsEventName.SCREEN_LOCK_REGISTRATION_COMPLETED
                FidoAuthenticatorType.PASSKEY -> MetricsEventName.PASSKEY_REGISTRATION_COMPLETED
            },
            commonAttributes
        )
    }

    /**
     * Same type-to-event mapping, using the CANCELED events.
     */
    override fun registrationCanceled(authenticatorType: FidoAuthenticatorType) {
        metricEventBroadcaster.broadcast(
            when (authenticatorType) {
                FidoAuthenticatorType.BIOMETRIC -> MetricsEventName.BIOMETRIC_REGISTRATION_CANCELED
                FidoAuthenticatorType.SCREEN_LOCK -> MetricsEventName.SCREEN_LOCK_REGISTRATION_CANCELED
                FidoAuthenticatorType.PASSKEY -> MetricsEventName.PASSKEY_REGISTRATION_CANCELED
            },
            commonAttributes
        )
    }

    /**
     * asMetricAttributes turns the exception into attributes, which are merged after the screen id
     * and win if a key repeats.
     */
    override fun registrationFailed(
        authenticatorType: FidoAuthenticatorType,
        exception: Exception
    ) {
        metricEventBroadcaster.broadcast(
            when (authenticatorType) {
                FidoAuthenticatorType.BIOMETRIC -> MetricsEventName.PASSKEY_REGISTRATION_FAILURE
                FidoAuthenticatorType.SCREEN_LOCK -> MetricsEventName.PASSKEY_REGISTRATION_FAILURE
                FidoAuthenticatorType.PASSKEY -> MetricsEventName.PASSKEY_REGISTRATION_FAILURE
            },
            commonAttributes + MetricEventBroadcaster.asMetricAttributes(exception)
        )
    }

    /**
     * Same exhaustive type-to-event mapping as registration, using the DEREGISTRATION_INITIATED
     * events.
     */
    override fun deregistrationInitiated(authenticatorType: FidoAuthenticatorType) {
        metricEventBroadcaster.broadcast(
            when (authenticatorType) {
                FidoAuthenticatorType.BIOMETRIC -> MetricsEventName.BIOMETRIC_DEREGISTRATION_INITIATED
                FidoAuthenticatorType.SCREEN_LOCK -> MetricsEventName.SCREEN_LOCK_DEREGISTRATION_INITIATED
                FidoAuthenticatorType.PASSKEY -> MetricsEventName.PASSKEY_DEREGISTRATION_INITIATED
            },
            commonAttributes
        )
    }

    override fun deregistrationCompleted(authenticatorType: FidoAuthenticatorType) {
        metricEventBroadcaster.broadcast(
            when (authenticatorType) {
                FidoAuthenticatorType.BIOMETRIC -> MetricsEventName.BIOMETRIC_DEREGISTRATION_COMPLETED
                FidoAuthenticatorType.SCREEN_LOCK -> MetricsEventName.SCREEN_LOCK_DEREGISTRATION_COMPLETED
                FidoAuthenticatorType.PASSKEY -> MetricsEventName.PASSKEY_DEREGISTRATION_COMPLETED
            },
            commonAttributes
        )
    }

    /**
     * Like registrationFailed, the exception's attributes are merged after the screen-id
     * attribute.
     */
    override fun deregistrationFailed(
        authenticatorType: FidoAuthenticatorType,
        exception: Exception
    ) {
        metricEventBroadcaster.broadcast(
            when (authenticatorType) {
                FidoAuthenticatorType.BIOMETRIC -> MetricsEventName.PASSKEY_DEREGISTRATION_FAILURE
                FidoAuthenticatorType.SCREEN_LOCK -> MetricsEventName.PASSKEY_DEREGISTRATION_FAILURE
                FidoAuthenticatorType.PASSKEY -> MetricsEventName.PASSKEY_DEREGISTRATION_FAILURE
            },
            commonAttributes + MetricEventBroadcaster.asMetricAttributes(exception)
        )
    }
}
