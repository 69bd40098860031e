/*
 * Builds and reads the intuit_baggage header, a Base64-encoded JSON object of context values. Each
 * factory below puts one or two attribute keys into a map, serializes it with JSONObject, encodes
 * it and wraps the string in IntuitBaggage. createIntuitCompositeBaggage merges several baggages
 * by reading their decoded values. IntuitBaggage keeps only the encoded string and decodes it
 * lazily into values, from which single attributes and metrics keys are read.
 */
package com.intuit.identity.feature.federation.http

import android.os.Parcel
import android.os.Parcelable
import com.intuit.identity.IdentityProvider
import com.intuit.identity.InitiationContext
import com.intuit.identity.util.AndroidBase64Coder
import com.intuit.spc.authorization.analytics.MetricsAttributeName
import com.intuit.spc.authorization.handshake.internal.http.requests.SessionState
import org.json.JSONObject

/**
 * The intuit_baggage header: Base64 of a JSON object of context values that travels with identity
 * requests and comes back on federation responses.
 */
class IntuitBaggage(private val headerValue: String) : Parcelable {

    /**
     * Wire keys of the JSON object; lookups and factories use value, never the enum name.
     */
    enum class IntuitBaggageAttribute(val value: String) {
        InitiationContext("initiation_context"),
        IntentFeatureName("intent_feature_name"),
        AppInitiated("app_initiated"),
        ScopeArea("scope_area"),
        SecuredExternalUserId("secured_external_user_id"),
        ExternalSessionId("external_session_id")
    }

    /** The decoded pairs of the header. */
    internal val values: Map<String, Any?> by lazy {
        val json = JSONObject(AndroidBase64Coder.decode(headerValue))
        json.keys().asSequence().associateWith { json.opt(it) }
    }

    /**
     * Any JSON value is turned to text with toString, so a number or boolean comes back in string
     * form; a missing key gives null.
     */
    fun getValue(attribute: IntuitBaggageAttribute): String? = values[attribute.value]?.toString()

    val securedExternalUserId: String?
        get() = getValue(IntuitBaggageAttribute.SecuredExternalUserId)

    val externalSessionId: String?
        get() = getValue(IntuitBaggageAttribute.ExternalSessionId)

    /** Each pair as a metrics attribute, e.g. initiation_context as intuit_baggage_initiation_context. */
    val intuitBaggageMetrics: Map<String, String>
        get() = values.entries.associate { MetricsAttributeName.INTUIT_BAGGAGE.getKey(it.key) to it.value.toString() }

    /**
     * Returns the string given to the constructor unchanged, without re-encoding values.
     */
    fun toHeader(): String = headerValue

    /**
     * Only the encoded header is stored; values is decoded again after createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(headerValue)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<IntuitBaggage> {
        /**
         * A null string in the parcel throws here through the non-null assertion.
         */
        override fun createFromParcel(parcel: Parcel) = IntuitBaggage(parcel.readString()!!)

        override fun newArray(size: Int): Array<IntuitBaggage?> = arrayOfNulls(size)
    }
}

internal fun createIntuitInitiationContextBaggage(input: String): IntuitBaggage {
    val baggageValues = mapOf(
        IntuitBaggage.IntuitBaggageAttribute.InitiationContext.value to input)

    AndroidBase64Coder.encode(JSONObject(baggageValues).toString())
    val headerValue =
        AndroidBase64Coder.encode(JSONObject(baggageValues).toString())

    return IntuitBaggage(headerValue)
}

/**
 * The intent feature name is added only for a User context whose intentFeatureName text is
 * non-null; App contexts get the initiation context key alone.
 */
internal fun createIntuitInitiationContextBaggage(initiationContext: InitiationContext): IntuitBaggage {
    val baggageValues = mutableMapOf(
        IntuitBaggage.IntuitBaggageAttribute.InitiationContext.value to initiationContext.value)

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

/**
 * Keys are copied in argument order, so a key present in several inputs keeps the last value; e.g.
 * scope_area a then scope_area b gives b.
 */
internal fun createIntuitCompositeBaggage(vararg intuitBaggages: IntuitBaggage): IntuitBaggage {
    val baggageValues = mutableMapOf<String, Any?>()
    intuitBaggages.forEach { baggageValues.putAll(it.values) }

    val headerValue =
        AndroidBase64Coder.encode(JSONObject(baggageValues).toString())

    return IntuitBaggage(headerValue)
}

/**
 * A User context gets baggage holding only initiation_context, built from its value string, so no
 * intent feature name is added. For App it adds app_initiated set to the provider's name, e.g. a
 * provider named x gives both keys; with no provider or a null name it returns null.
 */
internal fun createIntuitInitiationContextBaggage(
    identityProvider: IdentityProvider?,
    initiationContext: InitiationContext
): IntuitBaggage? {
    val baggage = createIntuitInitiationContextBaggage(initiationContext.value)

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
 * Normal maps to a new User context and NonUserInteractive to App, both through the
 * InitiationContext overload, so app_initiated is never set here.
 */
internal fun createIntuitInitiationContextBaggage(sessionState: SessionState): IntuitBaggage {
    return when (sessionState) {
        SessionState.Normal -> createIntuitInitiationContextBaggage(InitiationContext.User())
        SessionState.NonUserInteractive -> createIntuitInitiationContextBaggage(
            InitiationContext.App)
    }
}
