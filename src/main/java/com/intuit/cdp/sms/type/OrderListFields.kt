package com.intuit.cdp.sms.type

import com.apollographql.apollo.api.EnumType

/**
 * Defines fields for the list filter
 */
enum class OrderListFields(val rawValue: kotlin.String) {
  /**
   * List of segment memberships of order items
   */
  SEGMENTMEMBERSHIPS("SEGMENTMEMBERSHIPS"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * The listed values omit UNKNOWN__. safeValueOf is case-sensitive, so "segmentmemberships"
     * maps to UNKNOWN__ rather than SEGMENTMEMBERSHIPS.
     */
    val type: EnumType = EnumType(
      "OrderListFields", listOf("SEGMENTMEMBERSHIPS")
    )

    /**
     * Safely converts a raw value string into a [OrderListFields] value.
     * Returns [UNKNOWN__] if no matching value is found.
     */
    fun safeValueOf(rawValue: kotlin.String): OrderListFields =
      entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
