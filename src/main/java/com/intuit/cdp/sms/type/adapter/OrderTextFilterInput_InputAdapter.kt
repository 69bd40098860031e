/*
 * Writes an OrderTextFilterInput as an optional caseSensitive pair, followed by the required field
 * and text pairs. The caller opens the object, and decoding throws.
 */
package com.intuit.cdp.sms.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.intuit.cdp.sms.type.OrderTextFilterInput

public object OrderTextFilterInput_InputAdapter : Adapter<OrderTextFilterInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderTextFilterInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OrderTextFilterInput,
  ) {
    // When caseSensitive is Optional.Absent the key is left out entirely; Present(null) writes
    // null and Present(true) writes true.
    if (value.caseSensitive is Optional.Present) {
      writer.name("caseSensitive")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.caseSensitive)
    }

    writer.name("field")
    OrderTermFields_ResponseAdapter.toJson(writer, customScalarAdapters, value.field)

    writer.name("text")
    // text is required: StringAdapter has no null handling, and an empty string is sent as "".
    StringAdapter.toJson(writer, customScalarAdapters, value.text)
  }
}
