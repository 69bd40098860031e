/*
 * Writes an OrderOrFilterInput, whose one written member is the optional and list of
 * OrderAndFilterInput objects. Reading throws.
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
import com.intuit.cdp.sms.type.OrderOrFilterInput

public object OrderOrFilterInput_InputAdapter : Adapter<OrderOrFilterInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderOrFilterInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OrderOrFilterInput,
  ) {
    // Optional.Absent writes nothing, not even the key, while Present(null) writes "and": null.
    // This lets a caller leave the member unset, which is distinct from clearing it.
    if (value.and is Optional.Present) {
      writer.name("and")
      // present() unwraps the Optional before the list adapters run. With and absent, no pair is
      // written at all, so the caller's object ends up empty.
      OrderAndFilterInput_InputAdapter.obj().list().nullable().present().toJson(writer, customScalarAdapters, value.and)
    }
  }
}
