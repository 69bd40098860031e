/*
 * Reads and writes a ListFilterOperation as the bare string of its rawValue.
 */
package com.intuit.cdp.sms.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.intuit.cdp.sms.type.ListFilterOperation

public object ListFilterOperation_ResponseAdapter : Adapter<ListFilterOperation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListFilterOperation {
    // A null from nextString fails at `!!`; any string is passed on, and what it maps to is left
    // to safeValueOf.
    val rawValue = reader.nextString()!!
    return ListFilterOperation.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ListFilterOperation,
  ) {
    writer.value(value.rawValue)
  }
}
