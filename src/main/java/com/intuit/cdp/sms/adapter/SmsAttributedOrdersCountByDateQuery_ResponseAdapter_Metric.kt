/*
 * Converts a bucket's metric object, which holds one required id, to and from
 * SmsAttributedOrdersCountByDateQuery.Metric. The id is handled by the Id adapter wrapped in
 * obj(). The wrapper opens and closes the nested object around that adapter's field-only reads and
 * writes.
 */
package com.intuit.cdp.sms.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.intuit.cdp.sms.SmsAttributedOrdersCountByDateQuery

object `SmsAttributedOrdersCountByDateQuery_ResponseAdapter$Metric` : Adapter<SmsAttributedOrdersCountByDateQuery.Metric> {
  @JvmField
  val RESPONSE_NAMES: List<String> = listOf("id")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SmsAttributedOrdersCountByDateQuery.Metric {
    var id: SmsAttributedOrdersCountByDateQuery.Id? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = `SmsAttributedOrdersCountByDateQuery_ResponseAdapter$Id`.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the id is absent, missingField throws before construction.
    if (id == null) missingField(reader, "id")
    return SmsAttributedOrdersCountByDateQuery.Metric(id)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SmsAttributedOrdersCountByDateQuery.Metric,
  ) {
    // Calling Id's toJson directly, without obj(), would write the value field with no enclosing
    // braces.
    writer.name("id")
    `SmsAttributedOrdersCountByDateQuery_ResponseAdapter$Id`.obj().toJson(writer, customScalarAdapters, value.id)
  }
}
