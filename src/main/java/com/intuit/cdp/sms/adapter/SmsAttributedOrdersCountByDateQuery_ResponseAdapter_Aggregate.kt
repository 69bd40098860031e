/*
 * Converts the aggregate object to and from SmsAttributedOrdersCountByDateQuery.Aggregate. The
 * object holds a list of buckets and one top-level metric, and both are required. Both methods
 * work only on the inside of an object, so the caller must open and close it. The obj() wrappers
 * do this for the nested Bucket and Metric1 adapters, and Orders does it for this adapter.
 */
package com.intuit.cdp.sms.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.intuit.cdp.sms.SmsAttributedOrdersCountByDateQuery

object `SmsAttributedOrdersCountByDateQuery_ResponseAdapter$Aggregate` : Adapter<SmsAttributedOrdersCountByDateQuery.Aggregate> {
  @JvmField
  val RESPONSE_NAMES: List<String> = listOf("buckets", "metric")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SmsAttributedOrdersCountByDateQuery.Aggregate {
    var buckets: List<SmsAttributedOrdersCountByDateQuery.Bucket>? = null
    var metric: SmsAttributedOrdersCountByDateQuery.Metric1? = null

    while (true) {
      // Any result other than 0 or 1 ends the loop. If a key appears twice, the later value
      // replaces the earlier one.
      when (reader.selectName(RESPONSE_NAMES)) {
        // list() reads a JSON array and applies the obj()-wrapped Bucket adapter to each element.
        0 -> buckets = `SmsAttributedOrdersCountByDateQuery_ResponseAdapter$Bucket`.obj().list().fromJson(reader, customScalarAdapters)
        1 -> metric = `SmsAttributedOrdersCountByDateQuery_ResponseAdapter$Metric1`.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // missingField throws instead of returning, so both values are non-null below. An empty bucket
    // array still counts as present.
    if (buckets == null) missingField(reader, "buckets")
    if (metric == null) missingField(reader, "metric")
    return SmsAttributedOrdersCountByDateQuery.Aggregate(buckets, metric)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SmsAttributedOrdersCountByDateQuery.Aggregate,
  ) {
    // Fields are written as buckets then metric, with no enclosing braces.
    writer.name("buckets")
    `SmsAttributedOrdersCountByDateQuery_ResponseAdapter$Bucket`.obj().list().toJson(writer, customScalarAdapters, value.buckets)

    writer.name("metric")
    `SmsAttributedOrdersCountByDateQuery_ResponseAdapter$Metric1`.obj().toJson(writer, customScalarAdapters, value.metric)
  }
}
