/*
 * Holds an optional list of OrderAndFilterInput values, and bases equality, hashing and text form
 * only on that Optional.
 */
package com.intuit.cdp.sms.type

import com.apollographql.apollo.api.Optional

/**
 * Defaults to Optional.Absent, which differs from passing a present null list.
 */
class OrderOrFilterInput(
  val and: Optional<List<OrderAndFilterInput>?> = Optional.Absent
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OrderOrFilterInput) return false

    return and == other.and
  }

  override fun hashCode(): Int {
    var result = and.hashCode()
    return result
  }

  override fun toString(): String = "OrderOrFilterInput(and=$and)"
}
