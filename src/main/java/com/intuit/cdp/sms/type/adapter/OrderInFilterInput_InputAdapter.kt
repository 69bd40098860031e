/*
 * Writes an OrderInFilterInput as two pairs, field then values, into an object the caller opens.
 * fromJson always throws because this is an input type.
 */
package com.intuit.cdp.sms.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.intuit.cdp.sms.type.OrderInFilterInput

public object OrderInFilterInput_InputAdapter : Adapter<OrderInFilterInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderInFilterInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OrderInFilterInput,
  ) {
    writer.name("field")
    // field is required here: it is written through the plain enum adapter with no nullable()
    // wrapper.
    OrderTermFields_ResponseAdapter.toJson(writer, customScalarAdapters, value.field)

    writer.name("values")
    // list() writes a JSON array with each string in order. An empty list gives [], and neither
    // the list nor its items may be null.
    StringAdapter.list().toJson(writer, customScalarAdapters, value.`values`)
  }
}
