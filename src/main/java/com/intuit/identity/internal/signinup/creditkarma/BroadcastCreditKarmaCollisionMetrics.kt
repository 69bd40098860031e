/*
 * Turns actions and SSO outcomes on a Credit Karma identity-provider screen into metric events,
 * sent through the injected MetricEventBroadcaster. The CollisionFlow chosen at construction fixes
 * the screen id, object and object-detail values. The initiating context fixes scope_area. So
 * every attribute map from one instance starts with the same five identifying pairs: screen, scope
 * area, object, object detail and identity provider. Each method builds a new map and makes one
 * broadcast call. All fields are read-only, so the methods can be called in any order and any
 * number of times.
 */
package com.intuit.identity.internal.signinup.creditkarma

import com.intuit.identity.internal.signinup.creditkarma.CreditKarmaCollisionFragment.InitiatingMetricsContext
import com.intuit.identity.telemetry.metrics.MetricEventBroadcaster
import com.intuit.spc.authorization.analytics.MetricsAttributeName
import com.intuit.spc.authorization.analytics.MetricsEventName

/**
 * The flow and the initiating context are fixed for the instance's lifetime, so events for a
 * different flow need a new instance.
 */
internal class BroadcastCreditKarmaCollisionMetrics(private val metricsEventBroadcaster: MetricEventBroadcaster, private val collisionFlow: CollisionFlow, initiatingMetricsContext: InitiatingMetricsContext) :
    IdentityProviderCollisionMetrics {

    /**
     * Each flow supplies three attribute values used in every event. For example,
     * SsoWithBrandingConsent yields screen "sso", object "oii_sso_challenge" and object_detail
     * "intuit_branding_consent".
     */
    internal enum class CollisionFlow(val objectAttribute: String, val objectDetailAttribute: String, val screen: String) {
        /**
         * Uses one string for screen, object and object detail alike.
         */
        BrandingConsent(
            objectAttribute = "oii_intuit_branding_consent_challenge",
            objectDetailAttribute = "oii_intuit_branding_consent_challenge",
            screen = "oii_intuit_branding_consent_challenge",
        ),
        SsoWithBrandingConsent(
            objectAttribute = "oii_sso_challenge",
            objectDetailAttribute = "intuit_branding_consent",
            screen = "sso",
        ),
        /**
         * Differs from SsoWithBrandingConsent only in object_detail, so that attribute is the only
         * one that tells the two SSO flows apart.
         */
        SsoWithoutBrandingConsent(
            objectAttribute = "oii_sso_challenge",
            objectDetailAttribute = "sso",
            screen = "sso",
        ),
    }

    /**
     * Metrics scope_area value for the flow that opened the collision screen.
     */
    private val scopeArea = when (initiatingMetricsContext) {
        // The when has no else branch, so any new InitiatingMetricsContext value stops compilation
        // here until it is mapped.
        InitiatingMetricsContext.SignUp -> "account_creation"
        InitiatingMetricsContext.SignIn -> "account_sign_in"
    }

    /**
     * Sent as IDENTITY_PROVIDER on every event from this class.
     */
    private val identityProvider: String = "credit_karma"

    /**
     * The only event with category "page" and an EVENT_NAME pair; every other method reports
     * category "dom".
     */
    override fun screenLoaded() {
        val metricsContext = mapOf(
            MetricsAttributeName.SCREEN_ID to collisionFlow.screen,
            MetricsAttributeName.EVENT_CATEGORY to "page",
            MetricsAttributeName.SCOPE_AREA to scopeArea,
            MetricsAttributeName.EVENT_NAME to "viewed",
            MetricsAttributeName.OBJECT to collisionFlow.objectAttribute,
            MetricsAttributeName.IDENTITY_PROVIDER to identityProvider,
            MetricsAttributeName.OBJECT_DETAIL to collisionFlow.objectDetailAttribute,
        )

        metricsEventBroadcaster.broadcast(MetricsEventName.PAGE_VIEW, metricsContext)
    }

    /**
     * Reported as a click on a button with detail "system_back", sharing the CLICK event name with
     * the other button methods.
     */
    override fun cancel() {
        val metricsContext = mapOf(
            MetricsAttributeName.SCREEN_ID to collisionFlow.screen,
            MetricsAttributeName.EVENT_CATEGORY to "dom",
            MetricsAttributeName.SCOPE_AREA to scopeArea,
            MetricsAttributeName.OBJECT to collisionFlow.objectAttribute,
            MetricsAttributeName.OBJECT_DETAIL to collisionFlow.objectDetailAttribute,
            MetricsAttributeName.UI_OBJECT_DETAIL to "system_back",
            MetricsAttributeName.UI_OBJECT to "button",
            MetricsAttributeName.UI_ACTION to "clicked",
            MetricsAttributeName.ACTION to "selected",
            MetricsAttributeName.IDENTITY_PROVIDER to identityProvider,
        )

        metricsEventBroadcaster.broadcast(MetricsEventName.CLICK, metricsContext)
    }

    /**
     * The flag only picks the UI detail: true gives "use_a_different_phone_number", false gives
     * "use_a_different_email".
     */
    override fun useDifferentIdentifier(isPhone: Boolean) {
        val metricsContext = mapOf(
            MetricsAttributeName.SCREEN_ID to collisionFlow.screen,
            MetricsAttributeName.EVENT_CATEGORY to "dom",
            MetricsAttributeName.SCOPE_AREA to scopeArea,
            MetricsAttributeName.OBJECT to collisionFlow.objectAttribute,
            MetricsAttributeName.OBJECT_DETAIL to collisionFlow.objectDetailAttribute,
            MetricsAttributeName.UI_OBJECT_DETAIL to if (isPhone) "use_a_different_phone_number" else "use_a_different_email",
            MetricsAttributeName.UI_OBJECT to "button",
            MetricsAttributeName.UI_ACTION to "clicked",
            MetricsAttributeName.ACTION to "selected",
            MetricsAttributeName.IDENTITY_PROVIDER to identityProvider,
        )

        metricsEventBroadcaster.broadcast(MetricsEventName.CLICK, metricsContext)
    }

    /**
     * Same shape as cancel, with UI detail "continue".
     */
    override fun continueButton() {
        val metricsContext = mapOf(
            MetricsAttributeName.SCREEN_ID to collisionFlow.screen,
            MetricsAttributeName.EVENT_CATEGORY to "dom",
            MetricsAttributeName.SCOPE_AREA to scopeArea,
            MetricsAttributeName.OBJECT to collisionFlow.objectAttribute,
            MetricsAttributeName.OBJECT_DETAIL to collisionFlow.objectDetailAttribute,
            MetricsAttributeName.UI_OBJECT_DETAIL to "continue",
            MetricsAttributeName.UI_OBJECT to "button",
            MetricsAttributeName.UI_ACTION to "clicked",
            MetricsAttributeName.ACTION to "selected",
            MetricsAttributeName.IDENTITY_PROVIDER to identityProvider,
        )

        metricsEventBroadcaster.broadcast(MetricsEventName.CLICK, metricsContext)
    }

    /**
     * The SSO lifecycle events use literal "oii_sso:" event names instead of MetricsEventName
     * constants. They carry ACTION but no UI_* attributes.
     */
    override fun ssoAttempt() {
        val metricsContext = mapOf(
            MetricsAttributeName.SCREEN_ID to collisionFlow.screen,
            MetricsAttributeName.EVENT_CATEGORY to "dom",
            MetricsAttributeName.SCOPE_AREA to scopeArea,
            MetricsAttributeName.OBJECT to collisionFlow.objectAttribute,
            MetricsAttributeName.OBJECT_DETAIL to collisionFlow.objectDetailAttribute,
            MetricsAttributeName.ACTION to "attempted",
            MetricsAttributeName.IDENTITY_PROVIDER to identityProvider,
        )

        metricsEventBroadcaster.broadcast("oii_sso:attempted", metricsContext)
    }

    /**
     * Pairs with ssoAttempt; only ACTION and the event name change.
     */
    override fun ssoSucceeded() {
        val metricsContext = mapOf(
            MetricsAttributeName.SCREEN_ID to collisionFlow.screen,
            MetricsAttributeName.EVENT_CATEGORY to "dom",
            MetricsAttributeName.SCOPE_AREA to scopeArea,
            MetricsAttributeName.OBJECT to collisionFlow.objectAttribute,
            MetricsAttributeName.OBJECT_DETAIL to collisionFlow.objectDetailAttribute,
            MetricsAttributeName.ACTION to "succeeded",
            MetricsAttributeName.IDENTITY_PROVIDER to identityProvider,
        )

        metricsEventBroadcaster.broadcast("oii_sso:succeeded", metricsContext)
    }

    /**
     * The exception's attributes are added with map plus, so any key they share with the left-hand
     * map replaces that value in the broadcast.
     */
    override fun ssoError(e: Exception) {
        val metricsContext = mapOf(
            MetricsAttributeName.SCREEN_ID to collisionFlow.screen,
            MetricsAttributeName.EVENT_CATEGORY to "dom",
            MetricsAttributeName.SCOPE_AREA to scopeArea,
            MetricsAttributeName.OBJECT to collisionFlow.objectAttribute,
            MetricsAttributeName.OBJECT_DETAIL to collisionFlow.objectDetailAttribute,
            MetricsAttributeName.ACTION to "failed",
            MetricsAttributeName.IDENTITY_PROVIDER to identityProvider,
        ) + MetricEventBroadcaster.asMetricAttributes(e)

        metricsEventBroadcaster.broadcast("oii_sso:failed", metricsContext)
    }

    /**
     * A CLICK event like continueButton, with UI detail "continue_without_identity_provider".
     */
    override fun continueWithoutIdentityProvider() {
        val metricsContext = mapOf(
            MetricsAttributeName.SCREEN_ID to collisionFlow.screen,
            MetricsAttributeName.EVENT_CATEGORY to "dom",
            MetricsAttributeName.SCOPE_AREA to scopeArea,
            MetricsAttributeName.OBJECT to collisionFlow.objectAttribute,
            MetricsAttributeName.OBJECT_DETAIL to collisionFlow.objectDetailAttribute,
            MetricsAttributeName.UI_OBJECT_DETAIL to "continue_without_identity_provider",
            MetricsAttributeName.UI_OBJECT to "button",
            MetricsAttributeName.UI_ACTION to "clicked",
            MetricsAttributeName.ACTION to "selected",
            MetricsAttributeName.IDENTITY_PROVIDER to identityProvider,
        )

        metricsEventBroadcaster.broadcast(MetricsEventName.CLICK, metricsContext)
    }

    /**
     * Not an override, so callers need the concrete type to reach it. It shares ACTION "succeeded"
     * with ssoSucceeded but is told apart by its own event name.
     */
    fun brandingSucceeded() {
        val metricsContext = mapOf(
            MetricsAttributeName.SCREEN_ID to collisionFlow.screen,
            MetricsAttributeName.EVENT_CATEGORY to "dom",
            MetricsAttributeName.SCOPE_AREA to scopeArea,
            MetricsAttributeName.OBJECT to collisionFlow.objectAttribute,
            MetricsAttributeName.OBJECT_DETAIL to collisionFlow.objectDetailAttribute,
            MetricsAttributeName.ACTION to "succeeded",
            MetricsAttributeName.IDENTITY_PROVIDER to identityProvider,
        )

        metricsEventBroadcaster.broadcast("branding_consent_challenge:succeeded", metricsContext)
    }
}
