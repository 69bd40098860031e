package com.intuit.cdp.sms.type

/**
 * One date range of a dateRange grouping: from and to are ISO-8601 timestamps.
 */
public data class DateIntervalInput(
  public val from: String,
  public val to: String,
)
