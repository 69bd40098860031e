/*
 * Maps OrderNumericFields values to and from JSON strings. OrderRangeFilterInput_InputAdapter uses
 * it, wrapped in nullable(), to write its field.
 */
package com.intuit.cdp.sms.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.intuit.cdp.sms.type.OrderNumericFields

public object OrderNumericFields_ResponseAdapter : Adapter<OrderNumericFields> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderNumericFields {
    // A JSON null fails at !!; otherwise the string is passed to safeValueOf to pick the enum
    // value.
    val rawValue = reader.nextString()!!
    return OrderNumericFields.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OrderNumericFields,
  ) {
    // rawValue is written, so the string is the same one fromJson accepts.
    writer.value(value.rawValue)
  }
}
