package com.intuit.cdp.sms.type

/**
 * Defines the input object to search documents near a geo point
 */
class OrderGeoDistanceFilterInput(
  /**
   * Coordinate for finding nearby search items
   */
  var coordinate: CoordinateInput? = null,
  /**
   * Field to apply filter on
   */
  var field: OrderGeoPointFields? = null,
  /**
   * Meters away from given coordinate to search
   */
  var meter: Double = 0.0,
  /**
   * Operation to perform on the field
   */
  var operation: GeoDistanceFilterOperation? = null
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OrderGeoDistanceFilterInput) return false

    // meter uses compareTo rather than ==, so NaN equals NaN and 0.0 differs from -0.0, matching
    // Double.hashCode below.
    return coordinate == other.coordinate
      && field == other.field
      && meter.compareTo(other.meter) == 0
      && operation == other.operation
  }

  override fun hashCode(): Int {
    // A null coordinate, field or operation each adds 0 to the hash.
    var result = coordinate.hashCode()
    result = 31 * result + field.hashCode()
    result = 31 * result + meter.hashCode()
    result = 31 * result + operation.hashCode()
    return result
  }

  override fun toString(): String =
    "OrderGeoDistanceFilterInput(coordinate=$coordinate, field=$field, meter=$meter, operation=$operation)"
}
