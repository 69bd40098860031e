/*
 * Event section of a metrics event: name, category and screen id are picked from the attribute
 * map, with absent keys leaving them null, and the whole map is kept as custom too.
 */
package com.intuit.spc.authorization.handshake.internal.authmetrics.authmetricsevent

import com.google.gson.annotations.SerializedName
import com.intuit.spc.authorization.analytics.MetricsAttributeName

internal class EventData(eventAttributes: Map<String, String> ) {
    @SerializedName("name")
    private val name: String?
    @SerializedName("category")
    private val category: String?
    @SerializedName("screenId")
    private val screenId: String?
    @SerializedName("custom")
    private val custom: Map<String, String> = eventAttributes

    init {
        name = eventAttributes["name"]
        category = eventAttributes[MetricsAttributeName.EVENT_CATEGORY.value]
        screenId = eventAttributes[MetricsAttributeName.SCREEN_ID.value]
    }
}
