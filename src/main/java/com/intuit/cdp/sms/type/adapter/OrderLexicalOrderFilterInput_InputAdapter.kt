/*
 * Serializes an OrderLexicalOrderFilterInput as field, operation and value pairs. All three are
 * nullable and written as JSON null when missing, so the three keys are always present. The caller
 * begins and ends the enclosing object, and decoding is refused.
 */
package com.intuit.cdp.sms.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.intuit.cdp.sms.type.OrderLexicalOrderFilterInput

public object OrderLexicalOrderFilterInput_InputAdapter : Adapter<OrderLexicalOrderFilterInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderLexicalOrderFilterInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OrderLexicalOrderFilterInput,
  ) {
    writer.name("field")
    OrderTermFields_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.field)

    writer.name("operation")
    // The operation uses RangeFilterOperation, the same enum OrderRangeFilterInput uses, and its
    // raw string is written as is.
    RangeFilterOperation_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.operation)

    writer.name("value")
    // value is a string even for ordering comparisons; NullableStringAdapter writes null for a
    // null value.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.`value`)
  }
}
