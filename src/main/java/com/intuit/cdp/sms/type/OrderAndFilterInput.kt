/*
 * Holds one AND-group of order filters for a GraphQL input: one optional slot per filter kind,
 * plus or for a nested list of OR-filters. Every slot defaults to Optional.Absent, so a caller
 * sets only the filters it needs. equals, hashCode and toString each walk the same eighteen
 * properties in declaration order. A property added here must be added to all three, or equal
 * objects may hash differently.
 */
package com.intuit.cdp.sms.type

import com.apollographql.apollo.api.Optional

/**
 * Each slot is in one of three states: Absent, Present holding null, or Present holding a filter.
 * equals treats these three states as different from each other.
 */
public class OrderAndFilterInput(
  public val contains: Optional<OrderTextFilterInput?> = Optional.Absent,
  public val dateRange: Optional<OrderDateRangeFilterInput?> = Optional.Absent,
  public val endsWith: Optional<OrderTextFilterInput?> = Optional.Absent,
  public val equalsIn: Optional<OrderInFilterInput?> = Optional.Absent,
  public val exact: Optional<OrderTextFilterInput?> = Optional.Absent,
  public val exists: Optional<OrderExistsFilterInput?> = Optional.Absent,
  public val geoDistance: Optional<OrderGeoDistanceFilterInput?> = Optional.Absent,
  public val lexicalOrder: Optional<OrderLexicalOrderFilterInput?> = Optional.Absent,
  public val list: Optional<OrderListFilterInput?> = Optional.Absent,
  public val notContains: Optional<OrderTextFilterInput?> = Optional.Absent,
  public val notEndsWith: Optional<OrderTextFilterInput?> = Optional.Absent,
  public val notExact: Optional<OrderTextFilterInput?> = Optional.Absent,
  public val notExists: Optional<OrderExistsFilterInput?> = Optional.Absent,
  public val notIn: Optional<OrderInFilterInput?> = Optional.Absent,
  public val notStartsWith: Optional<OrderTextFilterInput?> = Optional.Absent,
  or: Optional<List<OrderOrFilterInput>?> = Optional.Absent,
  public val range: Optional<OrderRangeFilterInput?> = Optional.Absent,
  public val startsWith: Optional<OrderTextFilterInput?> = Optional.Absent,
) {
  public val or: Optional<List<OrderOrFilterInput>?>

  /**
   * or comes in as a plain constructor parameter and is stored here, so it ends up as the same
   * public read-only property as the other slots.
   */
  init {
    this.or = or
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Kotlin classes are final by default, so this check admits only OrderAndFilterInput
    // instances.
    if (other !is OrderAndFilterInput) return false

    if (contains != other.contains) return false
    if (dateRange != other.dateRange) return false
    if (endsWith != other.endsWith) return false
    if (equalsIn != other.equalsIn) return false
    if (exact != other.exact) return false
    if (exists != other.exists) return false
    if (geoDistance != other.geoDistance) return false
    if (lexicalOrder != other.lexicalOrder) return false
    if (list != other.list) return false
    if (notContains != other.notContains) return false
    if (notEndsWith != other.notEndsWith) return false
    if (notExact != other.notExact) return false
    if (notExists != other.notExists) return false
    if (notIn != other.notIn) return false
    if (notStartsWith != other.notStartsWith) return false
    if (or != other.or) return false
    if (range != other.range) return false
    if (startsWith != other.startsWith) return false

    return true
  }

  override fun hashCode(): Int {
    // Folds each field's hash as result = 31*result + h, starting from 0, with Int overflow
    // wrapping around. With two fields a and b this gives 31a + b; here contains is weighted by
    // 31^17 and startsWith by 1.
    var __result = 0
    __result = 31 * __result + contains.hashCode()
    __result = 31 * __result + dateRange.hashCode()
    __result = 31 * __result + endsWith.hashCode()
    __result = 31 * __result + equalsIn.hashCode()
    __result = 31 * __result + exact.hashCode()
    __result = 31 * __result + exists.hashCode()
    __result = 31 * __result + geoDistance.hashCode()
    __result = 31 * __result + lexicalOrder.hashCode()
    __result = 31 * __result + list.hashCode()
    __result = 31 * __result + notContains.hashCode()
    __result = 31 * __result + notEndsWith.hashCode()
    __result = 31 * __result + notExact.hashCode()
    __result = 31 * __result + notExists.hashCode()
    __result = 31 * __result + notIn.hashCode()
    __result = 31 * __result + notStartsWith.hashCode()
    __result = 31 * __result + or.hashCode()
    __result = 31 * __result + range.hashCode()
    __result = 31 * __result + startsWith.hashCode()
    return __result
  }

  override fun toString(): String = "OrderAndFilterInput(contains=$contains, dateRange=$dateRange, endsWith=$endsWith, equalsIn=$equalsIn, exact=$exact, exists=$exists, geoDistance=$geoDistance, lexicalOrder=$lexicalOrder, list=$list, notContains=$notContains, notEndsWith=$notEndsWith, notExact=$notExact, notExists=$notExists, notIn=$notIn, notStartsWith=$notStartsWith, or=$or, range=$range, startsWith=$startsWith)"
}
