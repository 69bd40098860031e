/*
 * Defines an Apollo GraphQL query with no variables that asks whether CDP is enabled and yields
 * the answer as Data.isCDPEnabled. Apollo takes the operation text, name and id from these
 * methods. It then uses adapter() to turn the JSON under the root data field into Data.
 */
package com.intuit.cdp.sms

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.intuit.cdp.sms.adapter.AnalyticsCDPEnabledQuery_ResponseAdapter

class AnalyticsCDPEnabledQuery : Query<AnalyticsCDPEnabledQuery.Data> {
  override fun id(): String {
    return "bec4d57b520bb6649731ffa2f9e62e43a45eec4a6b02d93aba8f3e4badf1ee8d"
  }

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "AnalyticsCDPEnabled"

  /**
   * Left empty because the operation declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
  }

  override fun adapter(): Adapter<Data> = AnalyticsCDPEnabledQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  /**
   * Instances carry no state, so any two of this class compare equal and share one hash code.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  /**
   * Fetches the analytic CDP Enabled
   */
  data class Data(
    val isCDPEnabled: Boolean
  ) : Query.Data

  companion object {
    val OPERATION_DOCUMENT: String
      get() = "query AnalyticsCDPEnabled { isCDPEnabled }"
  }
}
