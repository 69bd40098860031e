package com.intuit.cdp.sms.type

/**
 * A geo point: latitude and longitude in degrees.
 */
public data class CoordinateInput(
  public val lat: Double,
  public val lon: Double,
)
