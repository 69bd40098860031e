/*
 * Converts the orders object, which has one required aggregate field, to and from
 * SmsAttributedOrdersCountByDateQuery.Orders. Data reaches this adapter through obj(), and this
 * adapter in turn hands the aggregate to the Aggregate adapter through obj(). Each adapter
 * therefore reads and writes only the fields, while the wrapper handles the braces.
 */
package com.intuit.cdp.sms.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.intuit.cdp.sms.SmsAttributedOrdersCountByDateQuery

object `SmsAttributedOrdersCountByDateQuery_ResponseAdapter$Orders` : Adapter<SmsAttributedOrdersCountByDateQuery.Orders> {
  @JvmField
  val RESPONSE_NAMES: List<String> = listOf("aggregate")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SmsAttributedOrdersCountByDateQuery.Orders {
    var aggregate: SmsAttributedOrdersCountByDateQuery.Aggregate? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A repeated aggregate key replaces the earlier parsed value.
        0 -> aggregate = `SmsAttributedOrdersCountByDateQuery_ResponseAdapter$Aggregate`.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Throws when aggregate is missing, for example on an empty orders object.
    if (aggregate == null) missingField(reader, "aggregate")
    return SmsAttributedOrdersCountByDateQuery.Orders(aggregate)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SmsAttributedOrdersCountByDateQuery.Orders,
  ) {
    // The aggregate is always written because the Orders type holds it as non-null.
    writer.name("aggregate")
    `SmsAttributedOrdersCountByDateQuery_ResponseAdapter$Aggregate`.obj().toJson(writer, customScalarAdapters, value.aggregate)
  }
}
