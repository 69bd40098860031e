/*
 * Reads and writes RangeFilterOperation as its raw JSON string. The range and lexical-order filter
 * inputs use it through nullable() for their operation pair.
 */
package com.intuit.cdp.sms.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.intuit.cdp.sms.type.RangeFilterOperation

public object RangeFilterOperation_ResponseAdapter : Adapter<RangeFilterOperation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RangeFilterOperation {
    // !! fails on a JSON null, which is why those callers wrap this adapter with nullable() for an
    // absent operation.
    val rawValue = reader.nextString()!!
    return RangeFilterOperation.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RangeFilterOperation,
  ) {
    writer.value(value.rawValue)
  }
}
