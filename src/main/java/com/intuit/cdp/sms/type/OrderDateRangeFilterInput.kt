package com.intuit.cdp.sms.type

/**
 * Defines fields for the Order date range filter
 */
class OrderDateRangeFilterInput(
  /**
   * OrderDateFields field to filter by
   */
  var field: OrderDateFields? = null,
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
   * Equality compares all three fields by value, so two inputs whose fields are all null count as
   * equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OrderDateRangeFilterInput) return false

    return field == other.field
      && operation == other.operation
      && value == other.value
  }

  override fun hashCode(): Int {
    // A null field, operation or value adds 0 to the hash, so an input with every field null
    // hashes to 0.
    var result = field.hashCode()
    result = 31 * result + operation.hashCode()
    result = 31 * result + value.hashCode()
    return result
  }

  override fun toString(): String = "OrderDateRangeFilterInput(field=$field, operation=$operation, value=$value)"
}
