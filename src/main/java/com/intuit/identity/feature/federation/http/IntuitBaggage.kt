package com.intuit.identity.feature.federation.http

import com.intuit.identity.IdentityProvider
import com.intuit.identity.InitiationContext
import com.intuit.identity.util.AndroidBase64Coder
import com.intuit.spc.authorization.handshake.internal.http.requests.SessionState
import org.json.JSONObject

/**
 * Builds baggage whose only key is the initiation context, holding the raw string, sent as Base64
 * of the JSON object.
 */
internal fun createIntuitInitiationContextBaggage(input: String): IntuitBaggage {
    val baggageValues = mapOf(
        IntuitBaggage.IntuitBaggageAttribute.InitiationContext.value to input)

    AndroidBase64Coder.encode(JSONObject(baggageValues).toString())
    val headerValue =
        AndroidBase64Coder.encode(JSONObject(baggageValues).toString())

    return IntuitBaggage(headerValue)
}

internal fun createIntuitInitiationContextBaggage(initiationContext: InitiationContext): IntuitBaggage {
    val baggageValues = mutableMapOf(
        IntuitBaggage.IntuitBaggageAttribute.InitiationContext.value to initiationContext.value)

    // Only a User context adds the intent feature name, and only when its text is non-null.
    when (initiationContext) {
        is InitiationContext.App -> {}
        is InitiationContext.User -> initiationContext.intentFeatureName?.text?.also {
            baggageValues[IntuitBaggage.IntuitBaggageAttribute.IntentFeatureName.value] = it
        }
    }

    val values = baggageValues.toMap()
    AndroidBase64Coder.encode(JSONObject(values).toString())
    val headerValue =
        AndroidBase64Coder.encode(JSONObject(values).toString())

    return IntuitBaggage(headerValue)
}

internal fun createIntuitAppInitiatedBaggage(input: String): IntuitBaggage {
    val baggageValues = mapOf(
        IntuitBaggage.IntuitBaggageAttribute.AppInitiated.value to input)
    val headerValue =
        AndroidBase64Coder.encode(JSONObject(baggageValues).toString())

    return IntuitBaggage(headerValue)
}

internal fun createScopeAreaBaggage(scopeArea: String): IntuitBaggage {
    val baggageValues = mapOf(
        IntuitBaggage.IntuitBaggageAttribute.ScopeArea.value to scopeArea)
    val headerValue =
        AndroidBase64Coder.encode(JSONObject(baggageValues).toString())

    return IntuitBaggage(headerValue)
}

internal fun createIntuitCompositeBaggage(vararg intuitBaggages: IntuitBaggage): IntuitBaggage {
    val baggageValues = mutableMapOf<String, Any?>()
    // Later baggages win on duplicate keys, because putAll replaces existing entries.
    intuitBaggages.forEach { baggageValues.putAll(it.values) }

    val headerValue =
        AndroidBase64Coder.encode(JSONObject(baggageValues).toString())

    return IntuitBaggage(headerValue)
}

/**
 * Returns null only for the App context when the provider or its name is null. Any other context
 * gets the plain initiation-context baggage.
 */
internal fun createIntuitInitiationContextBaggage(
    identityProvider: IdentityProvider?,
    initiationContext: InitiationContext
): IntuitBaggage? {
    val baggage = createIntuitInitiationContextBaggage(initiationContext.value)

    // For App, the baggage is merged with an app-initiated entry that carries the provider name.
    if (initiationContext == InitiationContext.App) {
        val client = identityProvider?.name
        val appInitiatedPair =
            if (client != null) {
                createIntuitAppInitiatedBaggage(client)
            } else {
                null
            }

        if (appInitiatedPair != null) {
            return createIntuitCompositeBaggage(
                baggage, appInitiatedPair)
        }
    } else {
        return baggage
    }

    return null
}

/**
 * Normal maps to a default User context and NonUserInteractive maps to App. The when covers every
 * session state.
 */
internal fun createIntuitInitiationContextBaggage(sessionState: SessionState): IntuitBaggage {
    return when (sessionState) {
        SessionState.Normal -> createIntuitInitiationContextBaggage(InitiationContext.User())
        SessionState.NonUserInteractive -> createIntuitInitiationContextBaggage(
            InitiationContext.App)
    }
}
