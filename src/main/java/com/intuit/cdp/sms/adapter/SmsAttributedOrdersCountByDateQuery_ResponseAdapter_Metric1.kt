/*
 * Converts the aggregate-level metric object to and from
 * SmsAttributedOrdersCountByDateQuery.Metric1. It mirrors the Metric adapter but nests Id1 instead
 * of Id. Its single required id is delegated to the Id1 adapter through obj(), which supplies the
 * object boundaries that Id1's methods leave out.
 */
package com.intuit.cdp.sms.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.intuit.cdp.sms.SmsAttributedOrdersCountByDateQuery

object `SmsAttributedOrdersCountByDateQuery_ResponseAdapter$Metric1` : Adapter<SmsAttributedOrdersCountByDateQuery.Metric1> {
  @JvmField
  val RESPONSE_NAMES: List<String> = listOf("id")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SmsAttributedOrdersCountByDateQuery.Metric1 {
    var id: SmsAttributedOrdersCountByDateQuery.Id1? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // For {"id":{"value":7}}, this sets id to an Id1 whose value is 7.0.
        0 -> id = `SmsAttributedOrdersCountByDateQuery_ResponseAdapter$Id1`.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the id is absent, this throws, so Metric1 always receives an Id1.
    if (id == null) missingField(reader, "id")
    return SmsAttributedOrdersCountByDateQuery.Metric1(id)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SmsAttributedOrdersCountByDateQuery.Metric1,
  ) {
    // Writes the field name, then the nested Id1 object inside braces supplied by obj().
    writer.name("id")
    `SmsAttributedOrdersCountByDateQuery_ResponseAdapter$Id1`.obj().toJson(writer, customScalarAdapters, value.id)
  }
}
