/*
 * Serializes an OrderRangeFilterInput as field, operation and value pairs in that order, inside an
 * object the caller opens; reading is refused. Every member is nullable and written as JSON null
 * when missing.
 */
package com.intuit.cdp.sms.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.intuit.cdp.sms.type.OrderRangeFilterInput

public object OrderRangeFilterInput_InputAdapter : Adapter<OrderRangeFilterInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderRangeFilterInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OrderRangeFilterInput,
  ) {
    writer.name("field")
    // field uses OrderNumericFields, while the lexical filter uses OrderTermFields with the same
    // operation enum.
    OrderNumericFields_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.field)

    writer.name("operation")
    RangeFilterOperation_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.operation)

    writer.name("value")
    // The bound is a string, not a number, so a bound of 100 is sent as "100".
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.`value`)
  }
}
