/*
 * Writes an OrderListFilterInput as field, match and or pairs, each written as null when absent,
 * inside an object the caller opens; reading throws. The or list nests OrderOrFilterInput objects,
 * which hold OrderAndFilterInput lists, so a filter is written as a tree of these adapters.
 */
package com.intuit.cdp.sms.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.intuit.cdp.sms.type.OrderListFilterInput

public object OrderListFilterInput_InputAdapter : Adapter<OrderListFilterInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderListFilterInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OrderListFilterInput,
  ) {
    writer.name("field")
    OrderListFields_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.field)

    writer.name("match")
    ListFilterOperation_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.match)

    writer.name("or")
    // The wrapper order matters: obj() writes each entry as an object, list() puts them in an
    // array, and nullable() lets the whole array be null. A null entry inside the list has no
    // nullable wrapper.
    OrderOrFilterInput_InputAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.or)
  }
}
