/*
 * Serializes an OrderAndFilterInput for a GraphQL request and refuses to read one back. toJson
 * checks each of its eighteen optional fields in alphabetical key order. An Absent field writes
 * nothing, while a Present field writes its key and then its value through a nested input adapter,
 * so a Present null becomes an explicit JSON null. toJson writes only the name/value pairs; the
 * enclosing braces come from whatever wraps this adapter, such as obj().
 */
package com.intuit.cdp.sms.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.intuit.cdp.sms.type.OrderAndFilterInput

object OrderAndFilterInput_InputAdapter : Adapter<OrderAndFilterInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OrderAndFilterInput {
    // Input objects only go from client to server, so any attempt to parse one from a response
    // fails here instead of returning a partial object.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OrderAndFilterInput
  ) {
    // Absent means leave the key out entirely; checking first keeps an unset filter from being
    // sent as an explicit null, which would be a different request.
    if (value.contains is Optional.Present) {
      writer.name("contains")
      // The chain is applied outermost first: present() unwraps Optional.Present, nullable()
      // writes null for a null payload, and obj() writes the nested OrderTextFilterInput as an
      // object. Example: contains = Present(null) writes "contains": null.
      OrderTextFilterInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.contains)
    }
    if (value.dateRange is Optional.Present) {
      writer.name("dateRange")
      OrderDateRangeFilterInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.dateRange)
    }
    if (value.endsWith is Optional.Present) {
      writer.name("endsWith")
      OrderTextFilterInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.endsWith)
    }
    if (value.equalsIn is Optional.Present) {
      writer.name("equalsIn")
      OrderInFilterInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.equalsIn)
    }
    if (value.exact is Optional.Present) {
      writer.name("exact")
      OrderTextFilterInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.exact)
    }
    if (value.exists is Optional.Present) {
      writer.name("exists")
      OrderExistsFilterInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.exists)
    }
    if (value.geoDistance is Optional.Present) {
      writer.name("geoDistance")
      OrderGeoDistanceFilterInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.geoDistance)
    }
    if (value.lexicalOrder is Optional.Present) {
      writer.name("lexicalOrder")
      OrderLexicalOrderFilterInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.lexicalOrder)
    }
    if (value.list is Optional.Present) {
      writer.name("list")
      OrderListFilterInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.list)
    }
    // The not* keys reuse the same adapters as their positive forms; only the key name differs.
    if (value.notContains is Optional.Present) {
      writer.name("notContains")
      OrderTextFilterInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.notContains)
    }
    if (value.notEndsWith is Optional.Present) {
      writer.name("notEndsWith")
      OrderTextFilterInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.notEndsWith)
    }
    if (value.notExact is Optional.Present) {
      writer.name("notExact")
      OrderTextFilterInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.notExact)
    }
    if (value.notExists is Optional.Present) {
      writer.name("notExists")
      OrderExistsFilterInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.notExists)
    }
    if (value.notIn is Optional.Present) {
      writer.name("notIn")
      OrderInFilterInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.notIn)
    }
    if (value.notStartsWith is Optional.Present) {
      writer.name("notStartsWith")
      OrderTextFilterInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.notStartsWith)
    }
    if (value.or is Optional.Present) {
      writer.name("or")
      // or is the only field with list() in its chain, so its value is written as a JSON array of
      // OrderOrFilterInput objects; a Present empty list writes [].
      OrderOrFilterInput_InputAdapter.obj().list().nullable().present().toJson(writer, customScalarAdapters, value.or)
    }
    if (value.range is Optional.Present) {
      writer.name("range")
      OrderRangeFilterInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.range)
    }
    if (value.startsWith is Optional.Present) {
      writer.name("startsWith")
      OrderTextFilterInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.startsWith)
    }
  }
}
