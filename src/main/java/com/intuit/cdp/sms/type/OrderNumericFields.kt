package com.intuit.cdp.sms.type

import com.apollographql.apollo.api.EnumType

/**
 * Defines fields for the numerical range filter
 */
enum class OrderNumericFields(val rawValue: kotlin.String) {
  /**
   * Exchange rate from order currency to home currency
   */
  HOMEEXCHANGERATE("HOMEEXCHANGERATE"),
  /**
   * Net revenue amount for home currency
   */
  HOMENETREVENUE_VALUE("HOMENETREVENUE_VALUE"),
  /**
   * The monetary amount for the order line item
   */
  LINES_AMOUNT("LINES_AMOUNT"),
  /**
   * The monetary amount for the order line item
   */
  LINES_AMOUNT_VALUE("LINES_AMOUNT_VALUE"),
  SIZE("SIZE"),
  /**
   * Total amount
   */
  TOTALAMOUNT_VALUE("TOTALAMOUNT_VALUE"),
  /**
   * Total discount
   */
  TOTALDISCOUNTS_VALUE("TOTALDISCOUNTS_VALUE"),
  /**
   * Total amount for shipping
   */
  TOTALSHIPPING_VALUE("TOTALSHIPPING_VALUE"),
  /**
   * Total amount for tax
   */
  TOTALTAX_VALUE("TOTALTAX_VALUE"),
  /**
   * Any raw value that matches no entry lands here, so a when over this enum must also handle
   * UNKNOWN__.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Every entry except UNKNOWN__ appears here, in declaration order. LINES_AMOUNT and
     * LINES_AMOUNT_VALUE also exist in OrderTermFields as separate constants.
     */
    val type: EnumType = EnumType(
      "OrderNumericFields",
      listOf("HOMEEXCHANGERATE", "HOMENETREVENUE_VALUE", "LINES_AMOUNT", "LINES_AMOUNT_VALUE", "SIZE",
          "TOTALAMOUNT_VALUE", "TOTALDISCOUNTS_VALUE", "TOTALSHIPPING_VALUE", "TOTALTAX_VALUE")
    )

    /**
     * Safely converts a raw value string into a [OrderNumericFields] value.
     * Returns [UNKNOWN__] if no matching value is found.
     */
    fun safeValueOf(rawValue: kotlin.String): OrderNumericFields =
      entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
