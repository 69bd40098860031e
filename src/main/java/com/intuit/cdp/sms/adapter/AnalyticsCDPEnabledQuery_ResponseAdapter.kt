/*
 * Converts a query's JSON response into AnalyticsCDPEnabledQuery.Data and back, reading and
 * writing its one boolean field, isCDPEnabled, through BooleanAdapter.
 */
package com.intuit.cdp.sms.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.intuit.cdp.sms.AnalyticsCDPEnabledQuery

object AnalyticsCDPEnabledQuery_ResponseAdapter {

  // Responses Adapter: Data
  object Data : Adapter<AnalyticsCDPEnabledQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("isCDPEnabled")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): AnalyticsCDPEnabledQuery.Data {
      
      var isCDPEnabled: Boolean? = null

      while (true) {
        // selectName gives 0 only when the next name is isCDPEnabled; any other result ends the
        // loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> isCDPEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
        
      }
      return AnalyticsCDPEnabledQuery.Data(
        isCDPEnabled = isCDPEnabled ?: missingField(reader, "isCDPEnabled")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AnalyticsCDPEnabledQuery.Data
    ) {
      // The name must be written before its value, and this method writes no object start or end
      // itself.
      writer.name("isCDPEnabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isCDPEnabled)
    }
  }
}
