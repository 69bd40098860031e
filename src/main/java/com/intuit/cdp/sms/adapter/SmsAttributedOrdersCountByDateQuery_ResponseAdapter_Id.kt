/*
 * Reads and writes an Id object whose only field is a numeric value. It is used under Metric
 * inside each bucket. The value goes through DoubleAdapter, so a JSON number becomes a Double.
 */
package com.intuit.cdp.sms.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.intuit.cdp.sms.SmsAttributedOrdersCountByDateQuery

object `SmsAttributedOrdersCountByDateQuery_ResponseAdapter$Id` : Adapter<SmsAttributedOrdersCountByDateQuery.Id> {
  @JvmField
  val RESPONSE_NAMES: List<String> = listOf("value")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SmsAttributedOrdersCountByDateQuery.Id {
    var value: Double? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // For {"value":5}, DoubleAdapter yields 5.0.
        0 -> value = DoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the value is absent, this throws instead of building an Id with a default.
    if (value == null) missingField(reader, "value")
    return SmsAttributedOrdersCountByDateQuery.Id(value)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SmsAttributedOrdersCountByDateQuery.Id,
  ) {
    // The field name is emitted first, and DoubleAdapter then writes the number as its value.
    writer.name("value")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.value)
  }
}
