package com.intuit.cdp.sms.type

import com.apollographql.apollo.api.EnumType

public enum class ListFilterOperation(public val rawValue: String) {
  ALL("ALL"),
  ONE("ONE"),
  /**
   * Indicates that an unknown enum variant has been received from the server.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * Lists only the schema values, not UNKNOWN__.
     */
    public val type: EnumType = EnumType(name = "ListFilterOperation", values =
        listOf("ALL", "ONE"))

    /**
     * A case-sensitive match, so "all" gives UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): ListFilterOperation = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
