package com.intuit.spc.authorization.analytics

import com.intuit.identity.IdentityConfiguration
import com.intuit.identity.IdentityProviderOption
import com.intuit.identity.OptionRoute
import com.intuit.identity.feature.federation.http.IntuitBaggage
import com.intuit.identity.feature.federation.http.RequestFederationAccessTokenResponse
import com.intuit.identity.telemetry.metrics.MetricsEventBroadcaster
import com.intuit.iip.common.util.TimedMeasurement
import com.intuit.spc.authorization.handshake.internal.exception.NetworkCommunicationException

/**
 * Holds no state; every input arrives through the parameters of each call.
 */
object MetricsIdentityProvider {

    /**
     * Broadcasts an event named "{object}:{action}" from [objectEventName] and [actionEventName], adding
     * the identity provider, object, action and object detail attributes along with any other supplied values.
     *
     * @param objectEventName - An [MetricsEventName] representing a value for `object` attribute.
     * @param actionEventName - An [MetricsEventName] representing a value for `action` attribute.
     * @param identityProvider - The name of the identity provider.
     * @param eventAttributes - Optional: additional event attributes.
     * @param extraData - Optional: additional data to be logged with the event.
     * @param offeringId - The offering ID.
     * @param intuitBaggage - The [IntuitBaggage]
     * @param timedMeasurement - A [TimedMeasurement] instance that, if supplied, will include metrics on the
     * duration of time for the event described in the execution block. By default is `null`.
     * @param isLoggedToAuthMetricsOnly By default is `false`.
     * @param linkDisclosureBehavior - Log link disclosure behavior
     * @param objectDetail - Defaults to "sign_in_with_identity_provider".
     * @param throwable - A [Throwable]. It is used for logging error information.
     * @param eventProvider - The event provider.
     * @param expType - Default: null. The experiment type.
     * @param abandonedDescription - Default: `null` The description of why the user bailed from the experiment.
     */
    @JvmStatic
    fun broadcastEvent(
        objectEventName: MetricsEventName,
        actionEventName: MetricsEventName,
        identityProvider: String,
        eventAttributes: Map<MetricsAttributeName, String> = emptyMap(),
        extraData: Map<String, String> = emptyMap(),
        offeringId: String?,
        intuitBaggage: IntuitBaggage? = null,
        timedMeasurement: TimedMeasurement? = null,
        isLoggedToAuthMetricsOnly: Boolean = false,
        linkDisclosureBehavior: String? = null,
        optionRoute: OptionRoute? = null,
        options: List<IdentityProviderOption>? = null,
        intuitFeatureName: String? = null,
        signInFlow: String? = null,
        uiObjectDetail: String? = null,
        screenId: MetricsScreenId? = null,
        objectDetail: String = IdentityProviderMetricsValue.SignInWithIdentityProvider.value,
        throwable: Throwable? = null,
        eventProvider: String? = null,
        expType: String? = null,
        abandonedDescription: String? = null,
        accountLinkRequired: Boolean? = null,
        federationNextStepAction: RequestFederationAccessTokenResponse.NextStep.Action? = null,
        scopeArea: String? = null,
        federationServiceAPIVersion: IdentityConfiguration.TestingConfiguration.FederationServiceAPIVersion? = null,
        isFederationEmailPrefillAvailable: Boolean? = null,
        isFederationPhoneNumberPrefillAvailable:Boolean? = null
    ) {
        // Broadcasting stops the measurement as a side effect. Callers should not expect it to
        // keep running after this call.
        val timingMetrics =
            if (timedMeasurement != null) {
                val elapsedTime = timedMeasurement.stop()
                val didGoToBackgroundDuringExecution = timedMeasurement.didEnterBackgroundWhileExecuting()
                mapOf(
                    MetricsAttributeName.TIME_MEASUREMENT to elapsedTime.toString(),
                    MetricsAttributeName.APP_WAS_BACKGROUNDED to didGoToBackgroundDuringExecution.toString()
                )
            } else {
                emptyMap()
            }

        // Only these four actions are reported. Any other action, or a null one, leaves
        // FEDERATION_NEXT_STEP_ACTION out of the event.
        val federationServiceNextStepAction = federationNextStepAction?.let {
            when (it) {
                RequestFederationAccessTokenResponse.NextStep.Action.NONE -> "none"
                RequestFederationAccessTokenResponse.NextStep.Action.STEP_UP -> "step_up"
                RequestFederationAccessTokenResponse.NextStep.Action.SIGN_IN -> "sign_in"
                RequestFederationAccessTokenResponse.NextStep.Action.SIGN_UP -> "sign_up"
                else -> null
            }
        }
        // eventAttributes come first, so any named parameter that is non-null replaces the same
        // key in eventAttributes, and timing metrics replace both. IDENTITY_PROVIDER,
        // OBJECT_DETAIL, OBJECT and ACTION are never null, so they are always sent. Options are
        // sent as the list's toString text.
        MetricsEventBroadcaster.broadcastEvent(
            getEventName(objectEventName, actionEventName),
            eventAttributes + mapNotNullOf(
                MetricsAttributeName.IDENTITY_PROVIDER to identityProvider,
                MetricsAttributeName.EVENT_PROVIDER to eventProvider,
                MetricsAttributeName.EXP_TYPE to expType,
                MetricsAttributeName.OBJECT_DETAIL to objectDetail,
                MetricsAttributeName.LINK_DISCLOSURE_BEHAVIOR to linkDisclosureBehavior,
                MetricsAttributeName.OPTION_ROUTE to optionRoute?.name,
                MetricsAttributeName.IDENTITY_PROVIDER_OPTIONS to options?.toString(),
                MetricsAttributeName.INTENT_FEATURE_NAME to intuitFeatureName,
                MetricsAttributeName.SIGN_IN_FLOW to signInFlow,
                MetricsAttributeName.UI_OBJECT_DETAIL to uiObjectDetail,
                MetricsAttributeName.SCREEN_ID to screenId?.value,
                MetricsAttributeName.ERROR_CODE to (throwable as? NetworkCommunicationException)?.httpStatusCode?.toString(),
                MetricsAttributeName.ERROR_DESCRIPTION to throwable?.message,
                MetricsAttributeName.ABANDONED_DESCRIPTION to abandonedDescription,
                MetricsAttributeName.OBJECT to objectEventName.value,
                MetricsAttributeName.ACTION to actionEventName.value,
                MetricsAttributeName.ACCOUNT_LINK_REQUIRED to accountLinkRequired?.toString(),
                MetricsAttributeName.FEDERATION_NEXT_STEP_ACTION to federationServiceNextStepAction,
                MetricsAttributeName.SCOPE_AREA to scopeArea,
                MetricsAttributeName.FEDERATION_SERVICE_API_VERSION to federationServiceAPIVersion?.metricsValue(),
                MetricsAttributeName.IS_FEDERATION_EMAIL_PREFILL_AVAILABLE to isFederationEmailPrefillAvailable?.toString(),
                MetricsAttributeName.IS_FEDERATION_PHONE_NUMBER_PREFILL_AVAILABLE to isFederationPhoneNumberPrefillAvailable?.toString()
            ) + timingMetrics,
            offeringId,
            extraData,
            isLoggedToAuthMetricsOnly,
            intuitBaggageEventAttributes = intuitBaggage?.intuitBaggageMetrics
        )
    }

    /**
     * Returns a value of {object}:{action} based on [objectEventName] and [actionEventName] respectively.
     */
    fun getEventName(
        objectEventName: MetricsEventName,
        actionEventName: MetricsEventName,
    ): String {
        // For example, object value "sign_in" and action value "success" give "sign_in:success".
        return "${objectEventName.value}:${actionEventName.value}"
    }

    /**
     * Builds a map from the given pairs, skipping those whose value is `null`.
     */
    fun <K, V> mapNotNullOf(vararg pairs: Pair<K, V?>): Map<K, V> {
        // Same behavior as MetricsContext.mapNotNullOf: argument order is kept, null values are
        // skipped and a repeated key keeps its last value.
        val map = LinkedHashMap<K, V>()
        for ((key, value) in pairs) {
            if (value != null) {
                map[key] = value
            }
        }
        return map
    }

    /**
     * Supplies the default objectDetail for broadcastEvent.
     */
    enum class IdentityProviderMetricsValue(val value: String) {
        SignInWithIdentityProvider("sign_in_with_identity_provider")
    }
}
