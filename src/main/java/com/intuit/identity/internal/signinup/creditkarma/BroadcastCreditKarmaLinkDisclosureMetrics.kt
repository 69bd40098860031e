/*
 * Sends account-link disclosure metric events for a sign-in through an identity provider. Each
 * event name joins the ACCOUNT_LINK_DISCLOSURE value and an action value with a colon. The
 * constructor arguments are turned once into commonAttributes, together with the configured
 * federation API version. Each method merges that map with a few per-action pairs and makes one
 * broadcast call.
 */
package com.intuit.identity.internal.signinup.creditkarma

import com.intuit.identity.IdentityClient
import com.intuit.identity.IdentityConfiguration
import com.intuit.identity.feature.federation.http.IntuitBaggage
import com.intuit.identity.feature.federation.http.RequestFederationAccessTokenResponse
import com.intuit.identity.telemetry.metrics.MetricEventBroadcaster
import com.intuit.spc.authorization.analytics.MetricsAttributeName
import com.intuit.spc.authorization.analytics.MetricsEventName

/**
 * identityClient is read only for the federation service API version.
 */
internal class BroadcastCreditKarmaLinkDisclosureMetrics(
    private val metricsEventBroadcaster: MetricEventBroadcaster,
    identityProvider: String,
    intuitBaggage: IntuitBaggage?,
    intentFeatureName: String,
    nextStepAction: RequestFederationAccessTokenResponse.NextStep.Action,
    initiationContext: String,
    private val accountLinkRequired: Boolean,
    private val identityClient: IdentityClient
) : IdentityLinkDisclosureMetrics {

    private val eventProvider = "IdentityProviderAccountLinkDisclosure"

    private val signInFlow = "signInWithIdentityProvider"

    private val scopeArea = "account_sign_in"

    /**
     * No else branch, so a new NextStep.Action value breaks compilation here until it gets a
     * string.
     */
    private val nextStepActionValue = when (nextStepAction) {
        RequestFederationAccessTokenResponse.NextStep.Action.NONE -> "none"
        RequestFederationAccessTokenResponse.NextStep.Action.STEP_UP -> "step_up"
        RequestFederationAccessTokenResponse.NextStep.Action.SIGN_IN -> "sign_in"
        RequestFederationAccessTokenResponse.NextStep.Action.SIGN_UP ->  "sign_up"
    }

    /**
     * Example: an intentFeatureName of "SignIn" gives "identity_provider|signin".
     */
    private val expType = "identity_provider|${intentFeatureName.lowercase()}"

    /**
     * Reads the live configuration on each access. commonAttributes, however, reads it only during
     * construction, so later configuration changes never reach the events.
     */
    val federationServiceAPIVersion: IdentityConfiguration.TestingConfiguration.FederationServiceAPIVersion
        get() = identityClient.configuration.testingConfiguration.federationServiceAPIVersion

    /**
     * Declared after the fields it reads. Kotlin runs property initializers in order, so moving
     * this above eventProvider, scopeArea or the others would read them before they are set. A
     * null intuitBaggage sends empty strings for both baggage fields.
     */
    private var commonAttributes = mapOf(
        MetricsAttributeName.OBJECT to MetricsEventName.ACCOUNT_LINK_DISCLOSURE.value,
        MetricsAttributeName.IDENTITY_PROVIDER to identityProvider,
        MetricsAttributeName.EVENT_PROVIDER to eventProvider,
        MetricsAttributeName.INTUIT_BAGGAGE_EXTERNAL_SESSION_ID to (intuitBaggage?.externalSessionId ?: ""),
        MetricsAttributeName.INTUIT_BAGGAGE_SECURED_EXTERNAL_USER_ID to (intuitBaggage?.securedExternalUserId ?: ""),
        MetricsAttributeName.INTENT_FEATURE_NAME to intentFeatureName,
        MetricsAttributeName.EXP_TYPE to expType,
        MetricsAttributeName.SCOPE_AREA to scopeArea,
        MetricsAttributeName.SIGN_IN_FLOW to signInFlow,
        MetricsAttributeName.FEDERATION_NEXT_STEP_ACTION to nextStepActionValue,
        MetricsAttributeName.INTUIT_BAGGAGE_INITIATION_CONTEXT to initiationContext,
        MetricsAttributeName.FEDERATION_SERVICE_API_VERSION to federationServiceAPIVersion.metricsValue()
    )

    /**
     * commonAttributes is on the right of the plus, so its values win if a key appears in both
     * maps. accountLinkRequired goes out as "true" or "false", and only here and in
     * continueButton.
     */
    override fun screenLoaded() {
        metricsEventBroadcaster.broadcast(
            "${MetricsEventName.ACCOUNT_LINK_DISCLOSURE.value}:${MetricsEventName.VIEWED.value}",
            mapOf(
                MetricsAttributeName.ACTION to MetricsEventName.VIEWED.value,
                MetricsAttributeName.ACCOUNT_LINK_REQUIRED to accountLinkRequired.toString()
            ) + commonAttributes
        )
    }

    /**
     * Abandon events carry only ACTION on top of the common attributes, with no
     * ACCOUNT_LINK_REQUIRED.
     */
    override fun cancel() {
        metricsEventBroadcaster.broadcast(
            "${MetricsEventName.ACCOUNT_LINK_DISCLOSURE.value}:${MetricsEventName.ABANDONED.value}",
            mapOf(
                MetricsAttributeName.ACTION to MetricsEventName.ABANDONED.value
            ) + commonAttributes
        )
    }

    /**
     * Shares the SELECTED event name with the edit buttons and is told apart by UI detail
     * "continue".
     */
    override fun continueButton() {
        metricsEventBroadcaster.broadcast(
            "${MetricsEventName.ACCOUNT_LINK_DISCLOSURE.value}:${MetricsEventName.SELECTED.value}",
            mapOf(
                MetricsAttributeName.ACTION to MetricsEventName.SELECTED.value,
                MetricsAttributeName.ACCOUNT_LINK_REQUIRED to accountLinkRequired.toString(),
                MetricsAttributeName.UI_OBJECT_DETAIL to "continue"
            ) + commonAttributes
        )
    }

    /**
     * The two edit events share name and UI detail; OBJECT_DETAIL "phone" or "email" is their only
     * difference.
     */
    override fun editPhoneButton() {
        metricsEventBroadcaster.broadcast(
            "${MetricsEventName.ACCOUNT_LINK_DISCLOSURE.value}:${MetricsEventName.SELECTED.value}",
            mapOf(
                MetricsAttributeName.ACTION to MetricsEventName.SELECTED.value,
                MetricsAttributeName.OBJECT_DETAIL to "phone",
                MetricsAttributeName.UI_OBJECT_DETAIL to "edit"
            ) + commonAttributes
        )
    }

    /**
     * Mirror of editPhoneButton with OBJECT_DETAIL "email".
     */
    override fun editEmailButton() {
        metricsEventBroadcaster.broadcast(
            "${MetricsEventName.ACCOUNT_LINK_DISCLOSURE.value}:${MetricsEventName.SELECTED.value}",
            mapOf(
                MetricsAttributeName.ACTION to MetricsEventName.SELECTED.value,
                MetricsAttributeName.OBJECT_DETAIL to "email",
                MetricsAttributeName.UI_OBJECT_DETAIL to "edit"
            ) + commonAttributes
        )
    }
}
