package com.meltetec.android.mcm.log

import android.content.Context
import com.intuit.android.dynamiceventing.DynamicEventing
import com.meltetec.android.mcm.analytics.segment.SegmentAnalytics
import javax.inject.Inject
import timber.log.Timber

/**
 * Passes ECS events forward to Segment, adding the default ECS values.
 */
class McmEcsEventing @Inject constructor(
    private val segmentAnalytics: SegmentAnalytics?,
) : DynamicEventing {

    override fun eventHandler(
        context: Context,
        map: MutableMap<String, String>,
        from: String?,
        to: String?
    ) {
        // Defaults are on the right, so they override incoming keys with the same name, e.g. an
        // incoming "scope" of "x" is sent as "mc".
        val eventData = map.plus(
            DEFAULT_ECS_VALUES
        ).toMutableMap()

        // Segment gets its own copy of the merged event data.
        segmentAnalytics?.track(
            name = nameEcsEvent(eventData),
            properties = eventData
        )
    }

    override fun errorHandler(
        eventName: String,
        message: String?,
        map: Map<String, String>
    ) {
        Timber.w("Potential Error in ECS event: $eventName, message: $message, data:$map")
    }

    override fun isParserCreated(key: String, isCreated: Boolean) {
        if(isCreated) {
            Timber.i("Parser created for key: $key")
        }else{
            Timber.w("Parser failed to create for key: $key")
        }
    }

    fun nameEcsEvent(data: Map<String, String>): String {
        // A missing key is rendered as "null", e.g. data with only "action" = "open" is named
        // "null:open".
        return "${data["object"]}:${data["action"]}"
    }

    companion object {
        /**
         * Values added to every ECS event before it is sent to Segment.
         */
        val DEFAULT_ECS_VALUES = mapOf(
            "initiative_name" to "mobile_marketing",
            "org" to "sbseg",
            "purpose" to "prod",
            "scope" to "mc"
        )
    }
}
