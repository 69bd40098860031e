/*
 * Writes a DateIntervalInput into request JSON as the strings from and to, and refuses to read
 * one.
 */
package com.intuit.cdp.sms.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.intuit.cdp.sms.type.DateIntervalInput

public object DateIntervalInput_InputAdapter : Adapter<DateIntervalInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DateIntervalInput {
    // Reading throws IllegalStateException, since this adapter serves only the request side.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DateIntervalInput,
  ) {
    writer.name("from")
    // The strings are written as given, with no check of their format or that from comes before
    // to.
    StringAdapter.toJson(writer, customScalarAdapters, value.from)

    writer.name("to")
    StringAdapter.toJson(writer, customScalarAdapters, value.to)
  }
}
