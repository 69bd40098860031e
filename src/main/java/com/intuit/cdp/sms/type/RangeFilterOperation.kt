/*
 * Enumerates the four comparison operators of a range filter, each carrying its wire string, plus
 * a fallback for strings this client does not know.
 */
package com.intuit.cdp.sms.type

import com.apollographql.apollo.api.EnumType

enum class RangeFilterOperation(
  val rawValue: String
) {
  GREATER_THAN("GREATER_THAN"),

  GREATER_THAN_OR_EQUAL("GREATER_THAN_OR_EQUAL"),

  LESS_THAN("LESS_THAN"),

  LESS_THAN_OR_EQUAL("LESS_THAN_OR_EQUAL"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      "RangeFilterOperation", listOf(
        "GREATER_THAN",
        "GREATER_THAN_OR_EQUAL",
        "LESS_THAN",
        "LESS_THAN_OR_EQUAL"
      )
    )

    /**
     * Exact, case-sensitive match on rawValue, so "less_than" or any value not listed here yields
     * UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): RangeFilterOperation = entries.find {
        it.rawValue == rawValue } ?: UNKNOWN__
  }
}
