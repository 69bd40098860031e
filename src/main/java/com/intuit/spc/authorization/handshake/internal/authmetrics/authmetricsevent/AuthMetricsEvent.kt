/*
 * Gson model for one metrics event. The constructor takes the component name, optional extra
 * properties and the snapshot sections, while error and event stay mutable so they can be set
 * after construction.
 */
package com.intuit.spc.authorization.handshake.internal.authmetrics.authmetricsevent

import com.google.gson.annotations.SerializedName

internal data class AuthMetricsEvent(@SerializedName("oilProps") private val oilProps: Map<String, String> = mapOf(), @SerializedName("component") private val component: String, @SerializedName("identification") private val identification: IdentificationData? = null, @SerializedName("device") private val device: DeviceData? = null, @SerializedName("network") private val network: NetworkData? = null, @SerializedName("hostApp") private val hostApp: HostAppData? = null, @SerializedName("library") private val library: LibraryData? = null, @SerializedName("locale") private val locale: LocaleData? = null, @SerializedName("user") private val user: UserData? = null) {
    /**
     * Null until a caller assigns it after the event is built.
     */
    @SerializedName("error")
    var error: ErrorData? = null
    @SerializedName("event")
    var event: EventData? = null
}
