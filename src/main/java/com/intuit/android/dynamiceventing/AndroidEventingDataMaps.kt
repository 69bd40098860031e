package com.intuit.android.dynamiceventing

/**
 * Android Eventing data maps
 *
 */
data class AndroidEventingDataMaps(
    var baseData: Map<String, Any> = mutableMapOf(),
    var eventsData: Map<String, Any> = mutableMapOf(),
    var referencesData: Map<String, Any> = mutableMapOf()
)
