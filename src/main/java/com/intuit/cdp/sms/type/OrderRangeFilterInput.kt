package com.intuit.cdp.sms.type

/**
 * Defines fields for the Order range filter
 */
class OrderRangeFilterInput(
  /**
   * OrderNumericFields field to filter by
   */
  var field: OrderNumericFields? = null,
  /**
   * RangeFilterOperation to apply
   */
  var operation: RangeFilterOperation? = null,
  /**
   * Value to compare against
   */
  var value: String? = null
) {
  /**
   * Equality is by value over field, operation and value, so two inputs with all fields null are
   * equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OrderRangeFilterInput) return false

    return field == other.field
      && operation == other.operation
      && value == other.value
  }

  override fun hashCode(): Int {
    // A null field, operation or value adds 0, so an input with every field null hashes to 0.
    var result = field.hashCode()
    result = 31 * result + operation.hashCode()
    result = 31 * result + value.hashCode()
    return result
  }

  override fun toString(): String = "OrderRangeFilterInput(field=$field, operation=$operation, value=$value)"
}
