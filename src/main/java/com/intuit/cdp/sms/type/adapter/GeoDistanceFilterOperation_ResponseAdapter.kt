/*
 * Converts a GeoDistanceFilterOperation to and from its raw string form in GraphQL JSON.
 */
package com.intuit.cdp.sms.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.intuit.cdp.sms.type.GeoDistanceFilterOperation

public object GeoDistanceFilterOperation_ResponseAdapter : Adapter<GeoDistanceFilterOperation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GeoDistanceFilterOperation {
    // `!!` throws NullPointerException when nextString yields null rather than a string.
    val rawValue = reader.nextString()!!
    return GeoDistanceFilterOperation.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GeoDistanceFilterOperation,
  ) {
    // Writes only the raw string, so reading it back passes that same string to safeValueOf.
    writer.value(value.rawValue)
  }
}
