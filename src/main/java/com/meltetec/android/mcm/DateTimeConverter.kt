/*
 * Gson adapter for Joda DateTime that writes ISO-8601 text and reads it back, treating absent or
 * empty values as null.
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
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

class DateTimeConverter : JsonSerializer<DateTime>, JsonDeserializer<DateTime> {
  override fun serialize(
    source: DateTime?,
    typeOfSource: Type?,
    context: JsonSerializationContext?
  ): JsonElement? {
    if (source == null) return null
    // Printed in UTC with milliseconds and the offset shown as Z, whatever zone the value itself
    // carries.
    return JsonPrimitive(ISODateTimeFormat.dateTime().withZoneUTC().print(source))
  }

  @Throws(JsonParseException::class)
  override fun deserialize(
    json: JsonElement?,
    type: Type?,
    context: JsonDeserializationContext?
  ): DateTime? {
    // Missing values, JSON null and empty strings all map to null instead of failing.
    if (json == null || json.isJsonNull || json.asString.isNullOrEmpty()) return null
    // Malformed text makes the Joda constructor throw.
    return DateTime(json.asString)
  }
}
