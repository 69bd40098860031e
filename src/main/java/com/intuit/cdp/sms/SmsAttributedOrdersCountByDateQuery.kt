/*
 * Defines an Apollo GraphQL query that counts orders matching the given filters, split into
 * buckets by the date field group_by_field over the given date intervals. The variables adapter
 * writes the three constructor values as the operation's variables. The response adapter parses
 * the JSON into Data, whose nested classes mirror the selection: a list of per-bucket counts plus
 * one overall count.
 */
package com.intuit.cdp.sms

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.intuit.cdp.sms.adapter.`SmsAttributedOrdersCountByDateQuery_ResponseAdapter$Data`
import com.intuit.cdp.sms.adapter.SmsAttributedOrdersCountByDateQuery_VariablesAdapter
import com.intuit.cdp.sms.type.DateIntervalInput
import com.intuit.cdp.sms.type.OrderDateFields
import com.intuit.cdp.sms.type.OrderOrFilterInput
import java.io.IOException

/**
 * The count of sms attributed orders grouped by date
 */
data class SmsAttributedOrdersCountByDateQuery(
  val filters: List<OrderOrFilterInput>,
  val datetime_intervals: List<DateIntervalInput>,
  val group_by_field: OrderDateFields
) : Query<SmsAttributedOrdersCountByDateQuery.Data> {
  override fun id(): String {
    return "1868aa826520b748dfc15fd0e73a3aad69df32850ebec7cfa8737d33723c5f6e"
  }

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "smsAttributedOrdersCountByDate"

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    // Hands this query to the variables adapter so that its three constructor values become the
    // JSON variables. Because this is a data class, two queries with the same three values are
    // also equal.
    SmsAttributedOrdersCountByDateQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = `SmsAttributedOrdersCountByDateQuery_ResponseAdapter$Data`.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  /**
   * The count of sms attributed orders grouped by date
   */
  data class Data(
    val orders: Orders
  ) : Query.Data

  data class Orders(
    val aggregate: Aggregate
  )

  data class Aggregate(
    val buckets: List<Bucket>,
    val metric: Metric1
  )

  /**
   * One entry per date bucket: key is the label the server returns for the bucket, and
   * metric.id.value is that bucket's order count.
   */
  data class Bucket(
    val key: String,
    val metric: Metric
  )

  data class Metric(
    val id: Id
  )

  data class Id(
    val `value`: Double
  )

  /**
   * Has the same shape as Metric and Id but is a separate type because it sits at another place in
   * the selection. It holds the count for the whole aggregate rather than for one bucket.
   */
  data class Metric1(
    val id: Id1
  )

  data class Id1(
    val `value`: Double
  )

  companion object {
    /**
     * ${'$'} yields a literal dollar sign for the GraphQL variable names. The alias value: count
     * makes each count arrive in the value field of Id and Id1.
     */
    val OPERATION_DOCUMENT: String
      get() = "query smsAttributedOrdersCountByDate(${'$'}filters: [OrderOrFilterInput!]!, ${'$'}datetime_intervals: [DateIntervalInput!]!, ${'$'}group_by_field: OrderDateFields!) { orders { aggregate(or: ${'$'}filters, buckets: { groupBy: { dateRange: { field: ${'$'}group_by_field intervals: ${'$'}datetime_intervals }  }  } ) { buckets { key metric { id { value: count } } } metric { id { value: count } } } } }"
  }
}
