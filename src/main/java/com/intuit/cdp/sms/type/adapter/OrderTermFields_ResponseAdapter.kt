/*
 * Maps OrderTermFields to and from JSON strings through rawValue and safeValueOf. It is the field
 * adapter of the exists, in, lexical-order and text filter inputs.
 */
package com.intuit.cdp.sms.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.intuit.cdp.sms.type.OrderTermFields

public object OrderTermFields_ResponseAdapter : Adapter<OrderTermFields> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderTermFields {
    // !! rejects a JSON null. The exists, in and text inputs call this adapter without nullable(),
    // so their field can never be written as null.
    val rawValue = reader.nextString()!!
    return OrderTermFields.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OrderTermFields,
  ) {
    writer.value(value.rawValue)
  }
}
