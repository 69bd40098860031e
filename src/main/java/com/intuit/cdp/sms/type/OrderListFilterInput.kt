package com.intuit.cdp.sms.type

/**
 * Defines fields for the Order list filter
 */
class OrderListFilterInput(
  /**
   * Field to apply filter on
   */
  var field: OrderListFields? = null,
  /**
   * Match this to apply filter on
   */
  var match: ListFilterOperation? = null,
  var or: List<OrderOrFilterInput>? = null
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OrderListFilterInput) return false

    // or is compared element by element through OrderOrFilterInput.equals, in order. A null or and
    // an empty list are not equal.
    return field == other.field
      && match == other.match
      && or == other.or
  }

  override fun hashCode(): Int {
    var result = field.hashCode()
    result = 31 * result + match.hashCode()
    result = 31 * result + or.hashCode()
    return result
  }

  override fun toString(): String = "OrderListFilterInput(field=$field, match=$match, or=$or)"
}
