/*
 * Converts one bucket, a string key plus a Metric, to and from
 * SmsAttributedOrdersCountByDateQuery.Bucket. The metric is handled by the Metric adapter through
 * obj(). Like the other adapters here, this one expects the caller to have already entered the
 * object.
 */
package com.intuit.cdp.sms.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.intuit.cdp.sms.SmsAttributedOrdersCountByDateQuery

object `SmsAttributedOrdersCountByDateQuery_ResponseAdapter$Bucket` : Adapter<SmsAttributedOrdersCountByDateQuery.Bucket> {
  @JvmField
  val RESPONSE_NAMES: List<String> = listOf("key", "metric")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SmsAttributedOrdersCountByDateQuery.Bucket {
    var key: String? = null
    var metric: SmsAttributedOrdersCountByDateQuery.Metric? = null

    // For {"key":"k","metric":{"id":{"value":2.0}}}, the loop sets key to "k", then reads metric
    // from the nested object. After that, selectName yields neither 0 nor 1 and the loop breaks.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> metric = `SmsAttributedOrdersCountByDateQuery_ResponseAdapter$Metric`.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If either field is absent, missingField throws, so null never reaches the constructor.
    if (key == null) missingField(reader, "key")
    if (metric == null) missingField(reader, "metric")
    return SmsAttributedOrdersCountByDateQuery.Bucket(key, metric)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SmsAttributedOrdersCountByDateQuery.Bucket,
  ) {
    // The key is written before the metric, matching the order of RESPONSE_NAMES.
    writer.name("key")
    StringAdapter.toJson(writer, customScalarAdapters, value.key)

    writer.name("metric")
    `SmsAttributedOrdersCountByDateQuery_ResponseAdapter$Metric`.obj().toJson(writer, customScalarAdapters, value.metric)
  }
}
