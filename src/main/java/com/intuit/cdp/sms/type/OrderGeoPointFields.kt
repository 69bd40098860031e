package com.intuit.cdp.sms.type

import com.apollographql.apollo.api.EnumType

/**
 * Defines fields for the geopoint filter
 */
enum class OrderGeoPointFields(val rawValue: kotlin.String) {
  PLACEHOLDER("PLACEHOLDER"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * PLACEHOLDER is the only listed value. UNKNOWN__ stays out of this list, and safeValueOf
     * returns it for any unmatched string.
     */
    val type: EnumType = EnumType(
      "OrderGeoPointFields", listOf("PLACEHOLDER")
    )

    /**
     * Safely converts a raw value string into a [OrderGeoPointFields] value.
     * Returns [UNKNOWN__] if no matching value is found.
     */
    fun safeValueOf(rawValue: kotlin.String): OrderGeoPointFields =
      entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
