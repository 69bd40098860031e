/*
 * Has the same shape as the Id adapter but is bound to SmsAttributedOrdersCountByDateQuery.Id1.
 * Id1 sits under the aggregate-level Metric1, not under a bucket. Its single value field is read
 * and written as a Double.
 */
package com.intuit.cdp.sms.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.intuit.cdp.sms.SmsAttributedOrdersCountByDateQuery

object `SmsAttributedOrdersCountByDateQuery_ResponseAdapter$Id1` : Adapter<SmsAttributedOrdersCountByDateQuery.Id1> {
  @JvmField
  val RESPONSE_NAMES: List<String> = listOf("value")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SmsAttributedOrdersCountByDateQuery.Id1 {
    var value: Double? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // For {"value":12}, DoubleAdapter yields 12.0. A repeated value key keeps the last one
        // read.
        0 -> value = DoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the value is absent, this throws, so Id1 is never built without a number.
    if (value == null) missingField(reader, "value")
    return SmsAttributedOrdersCountByDateQuery.Id1(value)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SmsAttributedOrdersCountByDateQuery.Id1,
  ) {
    // Writes only the field, with no braces; the Metric1 adapter's obj() wrapper supplies them.
    writer.name("value")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.value)
  }
}
