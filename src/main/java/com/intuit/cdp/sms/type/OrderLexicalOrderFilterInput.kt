package com.intuit.cdp.sms.type

/**
 * Defines fields for the Order lexicalorder filter
 */
class OrderLexicalOrderFilterInput(
  /**
   * OrderTermFields field to filter by
   */
  var field: OrderTermFields? = null,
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
   * All three fields take part in equality, so inputs built with the same field, operation and
   * value are equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OrderLexicalOrderFilterInput) return false

    return field == other.field
      && operation == other.operation
      && value == other.value
  }

  override fun hashCode(): Int {
    // Each null property adds 0 here, so an input with every field null hashes to 0.
    var result = field.hashCode()
    result = 31 * result + operation.hashCode()
    result = 31 * result + value.hashCode()
    return result
  }

  override fun toString(): String =
    "OrderLexicalOrderFilterInput(field=$field, operation=$operation, value=$value)"
}
