/*
 * Maps OrderListFields to and from its raw JSON string. fromJson hands the read string to
 * safeValueOf and toJson writes rawValue back, so both directions use the same text.
 */
package com.intuit.cdp.sms.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.intuit.cdp.sms.type.OrderListFields

public object OrderListFields_ResponseAdapter : Adapter<OrderListFields> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderListFields {
    // !! turns a JSON null into an exception. Callers that allow null wrap this adapter with
    // nullable(), as OrderListFilterInput_InputAdapter does.
    val rawValue = reader.nextString()!!
    return OrderListFields.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OrderListFields,
  ) {
    writer.value(value.rawValue)
  }
}
