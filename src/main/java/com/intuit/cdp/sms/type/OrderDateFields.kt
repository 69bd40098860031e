/*
 * Lists the order date fields a query can group by, and each constant carries its GraphQL raw
 * string. type names the schema enum with every value except UNKNOWN__.
 */
package com.intuit.cdp.sms.type

import com.apollographql.apollo.api.EnumType

public enum class OrderDateFields(public val rawValue: String) {
  ATTRIBUTION_CAMPAIGNSENDSTARTEDAT("ATTRIBUTION_CAMPAIGNSENDSTARTEDAT"),
  CANCELEDAT("CANCELEDAT"),
  CANCELLEDAT("CANCELLEDAT"),
  CREATEDAT("CREATEDAT"),
  METADATA_CREATED("METADATA_CREATED"),
  METADATA_UPDATED("METADATA_UPDATED"),
  PROCESSEDAT("PROCESSEDAT"),
  SMSBULK_PUBLISHEDAT("SMSBULK_PUBLISHEDAT"),
  SMSBULK_SENDTIME("SMSBULK_SENDTIME"),
  /**
   * Indicates that an unknown enum variant has been received from the server.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType(name = "OrderDateFields", values =
        listOf("ATTRIBUTION_CAMPAIGNSENDSTARTEDAT", "CANCELEDAT", "CANCELLEDAT", "CREATEDAT",
        "METADATA_CREATED", "METADATA_UPDATED", "PROCESSEDAT", "SMSBULK_PUBLISHEDAT",
        "SMSBULK_SENDTIME"))

    /**
     * Does a case-sensitive linear search over values(). Any unmatched string, such as
     * "createdat", yields UNKNOWN__ rather than throwing as valueOf would.
     */
    public fun safeValueOf(rawValue: String): OrderDateFields = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
