package com.intuit.cdp.sms.type

/**
 * Defines fields for the Order exists filter
 */
class OrderExistsFilterInput(
  /**
   * OrderTermFields field to check
   */
  val field: OrderTermFields
) {
  /**
   * Two inputs are equal exactly when they name the same field, which can never be null here.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OrderExistsFilterInput) return false

    return field == other.field
  }

  override fun hashCode(): Int {
    var result = field.hashCode()
    return result
  }

  override fun toString(): String = "OrderExistsFilterInput(field=$field)"
}
