/*
 * Gson adapter for Joda LocalDate that writes and reads plain year-month-day text with no time
 * part.
 */
package com.meltetec.android.mcm

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import org.joda.time.LocalDate
import org.joda.time.format.ISODateTimeFormat

class LocalDateConverter : JsonSerializer<LocalDate>, JsonDeserializer<LocalDate> {
  override fun serialize(
    source: LocalDate?,
    typeOfSource: Type?,
    context: JsonSerializationContext?
  ): JsonElement? {
    if (source == null) return null
    // Only the year, month and day fields are printed.
    return JsonPrimitive(source.toString(ISODateTimeFormat.date().withZoneUTC()))
  }

  @Throws(JsonParseException::class)
  override fun deserialize(
    json: JsonElement?,
    type: Type?,
    context: JsonDeserializationContext?
  ): LocalDate? {
    // Missing values, JSON null and empty strings map to null rather than raising a parse error.
    if (json == null || json.isJsonNull || json.asString.isNullOrEmpty()) return null
    // LocalDate.parse reads ISO date text, and anything unparsable throws.
    return LocalDate.parse(json.asString)
  }
}
