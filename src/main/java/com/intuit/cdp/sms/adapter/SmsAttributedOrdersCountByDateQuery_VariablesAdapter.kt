/*
 * Writes the three variables of an SmsAttributedOrdersCountByDateQuery into an already opened JSON
 * object, each under its own name, in the order filters, datetime_intervals, group_by_field, using
 * the shared customScalarAdapters.
 */
package com.intuit.cdp.sms.adapter

import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.intuit.cdp.sms.SmsAttributedOrdersCountByDateQuery
import com.intuit.cdp.sms.type.adapter.DateIntervalInput_InputAdapter
import com.intuit.cdp.sms.type.adapter.OrderDateFields_ResponseAdapter
import com.intuit.cdp.sms.type.adapter.OrderOrFilterInput_InputAdapter

public object SmsAttributedOrdersCountByDateQuery_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: SmsAttributedOrdersCountByDateQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("filters")
    // obj().list() wraps the element adapter, so the whole list is written as a JSON array with
    // one object per filter.
    OrderOrFilterInput_InputAdapter.obj().list().toJson(writer,
        customScalarAdapters, `value`.filters)

    writer.name("datetime_intervals")
    DateIntervalInput_InputAdapter.obj().list().toJson(writer,
        customScalarAdapters, `value`.datetime_intervals)

    writer.name("group_by_field")
    // group_by_field is a single OrderDateFields value, so it is written directly with no list or
    // object wrapper.
    OrderDateFields_ResponseAdapter.toJson(writer, customScalarAdapters, `value`.group_by_field)
  }
}
