/*
 * Maps OrderDateFields to its raw string in JSON and back; OrderDateRangeFilterInput's adapter
 * uses it for its field entry.
 */
package com.intuit.cdp.sms.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.intuit.cdp.sms.type.OrderDateFields

public object OrderDateFields_ResponseAdapter : Adapter<OrderDateFields> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderDateFields {
    val rawValue = reader.nextString()!!
    return OrderDateFields.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OrderDateFields,
  ) {
    // Only the value is written, with no object or name, so the caller writes the field name
    // first.
    writer.value(value.rawValue)
  }
}
