package com.intuit.cdp.sms.type

/**
 * Defines fields for the Order in filter
 */
class OrderInFilterInput(
  /**
   * OrderTermFields field to match
   */
  val field: OrderTermFields,
  /**
   * List of values to match against
   */
  val `values`: List<String>
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OrderInFilterInput) return false

    // Lists compare element by element in order, so ["a", "b"] and ["b", "a"] are different
    // filters with different hashes.
    return field == other.field
      && values == other.values
  }

  override fun hashCode(): Int {
    var result = field.hashCode()
    result = 31 * result + values.hashCode()
    return result
  }

  override fun toString(): String = "OrderInFilterInput(field=$field, values=$values)"
}
