/*
 * Builds a GraphQL query that sums home net revenue and counts order ids, grouped first by
 * currency and then by date interval, and maps the response into nested data classes. The
 * constructor's three properties are the query variables: serializeVariables writes them out, and
 * adapter() reads the JSON reply into Data. Outer Bucket objects hold one currency each, and each
 * one contains Bucket1 objects for its date ranges. The two levels use parallel but separate
 * types, so a change to the query's selection must be made in both.
 */
package com.intuit.cdp.sms

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.intuit.cdp.sms.adapter.SmsAttributedRevenueSumByDateQuery_ResponseAdapter
import com.intuit.cdp.sms.adapter.SmsAttributedRevenueSumByDateQuery_VariablesAdapter
import com.intuit.cdp.sms.type.DateIntervalInput
import com.intuit.cdp.sms.type.OrderDateFields
import com.intuit.cdp.sms.type.OrderOrFilterInput

/**
 * SMS Attributed Revenue By Date query
 * Returns data aggregated by currency, then by date interval
 */
data class SmsAttributedRevenueSumByDateQuery(
    val filters: List<OrderOrFilterInput>,
    val datetime_intervals: List<DateIntervalInput>,
    val group_by_field: OrderDateFields
) : Query<SmsAttributedRevenueSumByDateQuery.Data> {
    override fun id(): String {
        return "8ad4a5019795a5b9deb27b96957c5590cc75c205b3882c3157010922abb80daa"
    }
    override fun document(): String {
        return OPERATION_DOCUMENT
    }
    override fun name(): String {
        return "smsAttributedRevenueSumByDate"
    }
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        // Variable writing is delegated to the generated adapter, which fills $filters,
        // $datetime_intervals and $group_by_field from this instance.
        SmsAttributedRevenueSumByDateQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
    }
    override fun adapter(): Adapter<Data> {
        // obj() wraps the response adapter so Data is read from a JSON object.
        return SmsAttributedRevenueSumByDateQuery_ResponseAdapter.Data.obj()
    }

    /**
     * The root is the "data" field of the Query type.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()
    data class Data(
        val orders: Orders
    ) : Query.Data
    data class Orders(
        val aggregate: Aggregate
    )
    data class Aggregate(
        val buckets: List<Bucket>
    )
    /**
     * One per currency: currency holds the aliased bucket key, and buckets holds that currency's
     * date-range sub-buckets.
     */
    data class Bucket(
        val currency: String,
        val metric: Metric,
        val buckets: List<Bucket1>
    )
    data class Metric(
        val id: Id,
        val homeNetRevenue: HomeNetRevenue
    )
    /**
     * count is typed Double, not an integer.
     */
    data class Id(
        val count: Double
    )
    data class HomeNetRevenue(
        val value: Value
    )
    /**
     * value holds the sum aggregate, aliased to value in the document.
     */
    data class Value(
        val value: Double
    )
    /**
     * One date-range bucket within a currency: key identifies the interval.
     */
    data class Bucket1(
        val key: String,
        val metric: Metric1
    )
    data class Metric1(
        val id: Id1,
        val homeNetRevenue: HomeNetRevenue1
    )
    data class Id1(
        val count: Double
    )
    data class HomeNetRevenue1(
        val value: Value1
    )
    data class Value1(
        val value: Double
    )
    override fun toString(): String {
        /**
         * Lists only the three variables.
         */
        return "SmsAttributedRevenueSumByDateQuery(filters=" + filters + ", datetime_intervals=" + datetime_intervals + ", group_by_field=" + group_by_field + ")"
    }
    companion object {
        /**
         * Each "\$" keeps Kotlin from interpolating, so the variable markers reach the server as
         * written.
         */
        val OPERATION_DOCUMENT: String
            get() = "query smsAttributedRevenueSumByDate(\$filters: [OrderOrFilterInput!]!, \$datetime_intervals: [DateIntervalInput!]!, \$group_by_field: OrderDateFields!) { orders { aggregate(or: \$filters, buckets: { groupBy: { terms: { field: HOMENETREVENUE_CURRENCY }  }  buckets: { groupBy: { dateRange: { field: \$group_by_field intervals: \$datetime_intervals }  }  }  } ) { buckets { currency: key metric { id { count } homeNetRevenue { value { value: sum } } } buckets { key metric { id { count } homeNetRevenue { value { value: sum } } } } } } } }"
    }
}
