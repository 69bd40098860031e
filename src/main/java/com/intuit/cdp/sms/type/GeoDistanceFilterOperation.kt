package com.intuit.cdp.sms.type

import com.apollographql.apollo.api.EnumType

public enum class GeoDistanceFilterOperation(public val rawValue: String) {
  INSIDE("INSIDE"),
  OUTSIDE("OUTSIDE"),
  /**
   * Indicates that an unknown enum variant has been received from the server.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * Lists only the schema values, so UNKNOWN__ is never one of them.
     */
    public val type: EnumType = EnumType(name = "GeoDistanceFilterOperation", values =
        listOf("INSIDE", "OUTSIDE"))

    /**
     * An unmatched string gives UNKNOWN__ instead of throwing.
     */
    public fun safeValueOf(rawValue: String): GeoDistanceFilterOperation = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
