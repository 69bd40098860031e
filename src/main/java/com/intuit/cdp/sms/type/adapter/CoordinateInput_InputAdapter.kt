/*
 * Writes a CoordinateInput into a GraphQL request's JSON as a lat and a lon number, and cannot
 * read one back.
 */
package com.intuit.cdp.sms.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.intuit.cdp.sms.type.CoordinateInput

public object CoordinateInput_InputAdapter : Adapter<CoordinateInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CoordinateInput {
    // Always throws, because an input type only travels from client to server and no response
    // holds one.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CoordinateInput,
  ) {
    // lat is written before lon, and each is a Double.
    writer.name("lat")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.lat)

    writer.name("lon")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.lon)
  }
}
