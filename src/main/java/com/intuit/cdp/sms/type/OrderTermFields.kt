package com.intuit.cdp.sms.type

import com.apollographql.apollo.api.EnumType

/**
 * Defines fields for the term-based filters
 */
enum class OrderTermFields(val rawValue: kotlin.String) {
  /**
   * Campaign ID
   */
  ATTRIBUTION_CAMPAIGNID("ATTRIBUTION_CAMPAIGNID"),
  /**
   * Campaign type
   */
  ATTRIBUTION_CAMPAIGNTYPE("ATTRIBUTION_CAMPAIGNTYPE"),
  /**
   * Outreach unique ID
   */
  ATTRIBUTION_OUTREACHUNIQUEID("ATTRIBUTION_OUTREACHUNIQUEID"),
  /**
   * Attribution type
   */
  ATTRIBUTION_TYPE("ATTRIBUTION_TYPE"),
  /**
   * Audience ID
   */
  AUDIENCEID("AUDIENCEID"),
  /**
   * Identifier for the contact
   */
  CONTACTID("CONTACTID"),
  /**
   * Identifier associated with the external order reference
   */
  EXTERNALORDERREFERENCE_ID("EXTERNALORDERREFERENCE_ID"),
  /**
   * Entity ID of the external order reference source
   */
  EXTERNALORDERREFERENCE_SOURCEENTITYID("EXTERNALORDERREFERENCE_SOURCEENTITYID"),
  /**
   * Source System belonging to the external order reference
   */
  EXTERNALORDERREFERENCE_SOURCESYSTEM("EXTERNALORDERREFERENCE_SOURCESYSTEM"),
  /**
   * Source System name belonging to the external order reference
   */
  EXTERNALORDERREFERENCE_SYSTEM("EXTERNALORDERREFERENCE_SYSTEM"),
  /**
   * State of the fulfillment
   */
  FULFILLMENTSTATE("FULFILLMENTSTATE"),
  /**
   * Currency for order net revenue
   */
  HOMENETREVENUE_CURRENCY("HOMENETREVENUE_CURRENCY"),
  /**
   * Order identifier
   */
  ID("ID"),
  /**
   * Whether the entity is deleted or not
   */
  ISDELETED("ISDELETED"),
  /**
   * The monetary amount for the order line item
   */
  LINES_AMOUNT("LINES_AMOUNT"),
  /**
   * The monetary amount for the order line item
   */
  LINES_AMOUNT_VALUE("LINES_AMOUNT_VALUE"),
  /**
   * Product identifier of the line item
   */
  LINES_PRODUCTID("LINES_PRODUCTID"),
  /**
   * Promo code
   */
  PROMOCODES_CODE("PROMOCODES_CODE"),
  /**
   * State of refund
   */
  REFUNDSTATE("REFUNDSTATE"),
  SEGMENTMEMBERSHIPS_SEGMEMTID("SEGMENTMEMBERSHIPS_SEGMEMTID"),
  /**
   * Id of the segment
   */
  SEGMENTMEMBERSHIPS_SEGMENTID("SEGMENTMEMBERSHIPS_SEGMENTID"),
  /**
   * City name
   */
  SHIPPINGADDRESS_CITY("SHIPPINGADDRESS_CITY"),
  /**
   * Country name
   */
  SHIPPINGADDRESS_COUNTRY("SHIPPINGADDRESS_COUNTRY"),
  /**
   * The full free form address of the delivery address
   */
  SHIPPINGADDRESS_FREEFORMADDRESS("SHIPPINGADDRESS_FREEFORMADDRESS"),
  SHIPPINGADDRESS_POSTALCODE("SHIPPINGADDRESS_POSTALCODE"),
  /**
   * State, province or territory
   */
  SHIPPINGADDRESS_STATE("SHIPPINGADDRESS_STATE"),
  SHIPPINGADDRESS_STREETADDRESSLINE1("SHIPPINGADDRESS_STREETADDRESSLINE1"),
  SHIPPINGADDRESS_STREETADDRESSLINE2("SHIPPINGADDRESS_STREETADDRESSLINE2"),
  SHIPPINGADDRESS_STREETADDRESSLINE3("SHIPPINGADDRESS_STREETADDRESSLINE3"),
  /**
   * Currency for order
   */
  TOTALAMOUNT_CURRENCY("TOTALAMOUNT_CURRENCY"),
  /**
   * Currency for order discounts
   */
  TOTALDISCOUNTS_CURRENCY("TOTALDISCOUNTS_CURRENCY"),
  /**
   * Currency for order shipping
   */
  TOTALSHIPPING_CURRENCY("TOTALSHIPPING_CURRENCY"),
  /**
   * Currency belonging to total taxes
   */
  TOTALTAX_CURRENCY("TOTALTAX_CURRENCY"),
  /**
   * Fallback entry for raw values that this enum does not list. It has no string in the type list
   * below.
   */
  UNKNOWN__("UNKNOWN__");

  /**
   * safeValueOf scans entries one by one and needs an exact, case-sensitive match, so "ID" gives
   * ID while "id" gives UNKNOWN__. LINES_AMOUNT and LINES_AMOUNT_VALUE also exist in
   * OrderNumericFields, but each enum searches only its own entries.
   */
  companion object {
    /**
     * This list names every entry except UNKNOWN__, in declaration order, and each raw value
     * equals its constant name. A new entry needs its string added here too, or the enum and this
     * type description stop matching.
     */
    val type: EnumType = EnumType(
      "OrderTermFields",
      listOf("ATTRIBUTION_CAMPAIGNID", "ATTRIBUTION_CAMPAIGNTYPE", "ATTRIBUTION_OUTREACHUNIQUEID",
          "ATTRIBUTION_TYPE", "AUDIENCEID", "CONTACTID", "EXTERNALORDERREFERENCE_ID",
          "EXTERNALORDERREFERENCE_SOURCEENTITYID", "EXTERNALORDERREFERENCE_SOURCESYSTEM",
          "EXTERNALORDERREFERENCE_SYSTEM", "FULFILLMENTSTATE", "HOMENETREVENUE_CURRENCY", "ID", "ISDELETED",
          "LINES_AMOUNT", "LINES_AMOUNT_VALUE", "LINES_PRODUCTID", "PROMOCODES_CODE", "REFUNDSTATE",
          "SEGMENTMEMBERSHIPS_SEGMEMTID", "SEGMENTMEMBERSHIPS_SEGMENTID", "SHIPPINGADDRESS_CITY",
          "SHIPPINGADDRESS_COUNTRY", "SHIPPINGADDRESS_FREEFORMADDRESS", "SHIPPINGADDRESS_POSTALCODE",
          "SHIPPINGADDRESS_STATE", "SHIPPINGADDRESS_STREETADDRESSLINE1", "SHIPPINGADDRESS_STREETADDRESSLINE2",
          "SHIPPINGADDRESS_STREETADDRESSLINE3", "TOTALAMOUNT_CURRENCY", "TOTALDISCOUNTS_CURRENCY",
          "TOTALSHIPPING_CURRENCY", "TOTALTAX_CURRENCY")
    )

    /**
     * Safely converts a raw value string into a [OrderTermFields] value.
     * Returns [UNKNOWN__] if no matching value is found.
     */
    fun safeValueOf(rawValue: kotlin.String): OrderTermFields =
      entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
