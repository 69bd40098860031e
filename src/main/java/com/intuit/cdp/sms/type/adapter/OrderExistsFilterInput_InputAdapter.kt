/*
 * Writes an OrderExistsFilterInput as a JSON object holding only its field, which
 * OrderTermFields_ResponseAdapter writes as the enum's raw string. Reading one back from JSON is
 * refused.
 */
package com.intuit.cdp.sms.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.intuit.cdp.sms.type.OrderExistsFilterInput

public object OrderExistsFilterInput_InputAdapter : Adapter<OrderExistsFilterInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderExistsFilterInput {
    // An input type is never parsed from a response, so reaching this means the adapter was used
    // on the reading side.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OrderExistsFilterInput,
  ) {
    // The enclosing JSON object is not opened here, so the caller must begin and end it around
    // this call.
    writer.name("field")
    OrderTermFields_ResponseAdapter.toJson(writer, customScalarAdapters, value.field)
  }
}
