/*
 * Serializes an OrderGeoDistanceFilterInput as name/value pairs in a fixed order: coordinate,
 * field, meter, operation. It does not open or close the JSON object itself. Each nullable member
 * is still written, as JSON null when absent, so all four keys always appear. Reading is refused.
 */
package com.intuit.cdp.sms.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.intuit.cdp.sms.type.OrderGeoDistanceFilterInput

public object OrderGeoDistanceFilterInput_InputAdapter : Adapter<OrderGeoDistanceFilterInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderGeoDistanceFilterInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OrderGeoDistanceFilterInput,
  ) {
    writer.name("coordinate")
    // obj() brackets the coordinate's own pairs with begin and end object, and nullable() writes
    // null instead of calling the inner adapter when coordinate is null.
    CoordinateInput_InputAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.coordinate)

    writer.name("field")
    OrderGeoPointFields_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.field)

    writer.name("meter")
    // meter goes through the non-null DoubleAdapter, so it is the one member here that must have a
    // value.
    DoubleAdapter.toJson(writer, customScalarAdapters, value.meter)

    writer.name("operation")
    GeoDistanceFilterOperation_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.operation)
  }
}
