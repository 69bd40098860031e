/*
 * Maps the root response object, which has one required orders field, to and from
 * SmsAttributedOrdersCountByDateQuery.Data. Reading goes down through Data, Orders and Aggregate,
 * then Bucket with Metric or Metric1, and ends at Id or Id1 holding a double. Each level hands off
 * to the next adapter through obj().
 */
package com.intuit.cdp.sms.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.intuit.cdp.sms.SmsAttributedOrdersCountByDateQuery

object `SmsAttributedOrdersCountByDateQuery_ResponseAdapter$Data` : Adapter<SmsAttributedOrdersCountByDateQuery.Data> {
  @JvmField
  val RESPONSE_NAMES: List<String> = listOf("orders")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SmsAttributedOrdersCountByDateQuery.Data {
    var orders: SmsAttributedOrdersCountByDateQuery.Orders? = null

    // Only index 0 is used; any other selectName result ends the read of this object.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> orders = `SmsAttributedOrdersCountByDateQuery_ResponseAdapter$Orders`.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Throws when orders never appeared, including when the object is empty.
    if (orders == null) missingField(reader, "orders")
    return SmsAttributedOrdersCountByDateQuery.Data(orders)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SmsAttributedOrdersCountByDateQuery.Data,
  ) {
    // No null branch is needed because value.orders is a non-null Orders.
    writer.name("orders")
    `SmsAttributedOrdersCountByDateQuery_ResponseAdapter$Orders`.obj().toJson(writer, customScalarAdapters, value.orders)
  }
}
