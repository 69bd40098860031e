/*
 * Converts OrderGeoPointFields values to and from their raw JSON strings. fromJson reads a string
 * and maps it with safeValueOf, and toJson writes rawValue, so a value is written as the same
 * string it is read from.
 */
package com.intuit.cdp.sms.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.intuit.cdp.sms.type.OrderGeoPointFields

public object OrderGeoPointFields_ResponseAdapter : Adapter<OrderGeoPointFields> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderGeoPointFields {
    // A JSON null throws here through !!, since the string is not read as nullable.
    val rawValue = reader.nextString()!!
    return OrderGeoPointFields.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OrderGeoPointFields,
  ) {
    writer.value(value.rawValue)
  }
}
