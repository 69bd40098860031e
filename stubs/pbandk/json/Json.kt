// Stand-in for the JSON part of the pbandk runtime (streem's Kotlin protobuf library), which no registry
// serves: the proto3 JSON form of messages.
package pbandk.json

import java.time.Instant
import java.time.OffsetDateTime
import java.util.Base64
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive
import pbandk.ByteArr
import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.UnknownField
import pbandk.isDefault
import pbandk.isWrapper
import pbandk.wkt.Timestamp

/**
 * Proto3 JSON options. [compactOutput] writes no whitespace; [outputDefaultStringsAsNull] writes a
 * string field left at "" as null instead of leaving it out; [ignoreUnknownKeys] false makes a key
 * that names no field an error.
 */
data class JsonConfig(
    val compactOutput: Boolean = true,
    val outputDefaultStringsAsNull: Boolean = false,
    val ignoreUnknownKeys: Boolean = true
)

fun Message.encodeToJsonString(jsonConfig: JsonConfig = JsonConfig()): String {
    val json = if (jsonConfig.compactOutput) Json else Json { prettyPrint = true }
    return json.encodeToString(JsonElement.serializer(), messageToJson(this, jsonConfig))
}

/** Null or absent fields keep their default values. */
fun <T : Message> Message.Companion<T>.decodeFromJsonString(data: String, jsonConfig: JsonConfig = JsonConfig()): T =
    decodeWith(JsonMessageDecoder(Json.parseToJsonElement(data), jsonConfig))

private class JsonMessageDecoder(private val element: JsonElement, private val config: JsonConfig) : MessageDecoder {
    override fun <T : Message> readMessage(
        messageCompanion: Message.Companion<T>,
        fieldFn: (Int, Any) -> Unit
    ): Map<Int, UnknownField> {
        val descriptor = messageCompanion.descriptor
        when {
            element is JsonObject -> for ((key, value) in element) {
                val field = descriptor.fields.firstOrNull { it.jsonName == key || it.name == key }
                    ?: if (config.ignoreUnknownKeys) continue
                    else throw IllegalArgumentException("Unknown key $key in ${descriptor.fullName}")
                if (value is JsonNull) continue
                fieldFn(field.number, valueFromJson(field.type, value, config))
            }
            messageCompanion === Timestamp.Companion -> {
                val instant = OffsetDateTime.parse(element.jsonPrimitive.content).toInstant()
                fieldFn(1, instant.epochSecond)
                fieldFn(2, instant.nano)
            }
            messageCompanion.isWrapper() -> fieldFn(1, valueFromJson(descriptor.fields.first().type, element, config))
            else -> throw IllegalArgumentException("Expected a JSON object for ${descriptor.fullName}, got $element")
        }
        return emptyMap()
    }
}

private fun valueFromJson(type: FieldDescriptor.Type, element: JsonElement, config: JsonConfig): Any {
    // A value that is not a JSON primitive reads as an empty string here, so an object or array
    // given for a string field decodes as "" in this stub, unlike pbandk, which rejects a JSON
    // value of the wrong kind with an error.
    val content = if (element is JsonPrimitive) element.content else ""
    return when (type) {
        is FieldDescriptor.Type.Primitive.Double -> content.toDouble()
        is FieldDescriptor.Type.Primitive.Float -> content.toFloat()
        is FieldDescriptor.Type.Primitive.Int64 -> content.toLong()
        is FieldDescriptor.Type.Primitive.UInt64 -> content.toULong().toLong()
        is FieldDescriptor.Type.Primitive.Int32 -> content.toInt()
        is FieldDescriptor.Type.Primitive.UInt32 -> content.toUInt().toInt()
        is FieldDescriptor.Type.Primitive.Bool -> content.toBooleanStrict()
        is FieldDescriptor.Type.Primitive.String -> content
        is FieldDescriptor.Type.Primitive.Bytes -> ByteArr(Base64.getDecoder().decode(content))
        is FieldDescriptor.Type.Enum<*> -> content.toIntOrNull()
            ?.let { type.enumCompanion.fromValue(it) } ?: type.enumCompanion.fromName(content)
        is FieldDescriptor.Type.Message<*> -> {
            val message = type.messageCompanion.decodeWith(JsonMessageDecoder(element, config))
            if (type.messageCompanion.isWrapper()) fieldValue(message, message.descriptor.fields.first())!! else message
        }
        is FieldDescriptor.Type.Repeated -> (element as JsonArray).asSequence().map { valueFromJson(type.valueType, it, config) }
    }
}

@Suppress("UNCHECKED_CAST")
private fun fieldValue(message: Message, field: FieldDescriptor<*, *>): Any? =
    (field as FieldDescriptor<Message, *>).value.get(message)

private fun messageToJson(message: Message, config: JsonConfig): JsonElement {
    if (message is Timestamp) return JsonPrimitive(Instant.ofEpochSecond(message.seconds, message.nanos.toLong()).toString())
    val fields = message.descriptor.fields
    if (message.descriptor.messageCompanion.isWrapper()) {
        return fields.first().let { valueToJson(it.type, fieldValue(message, it)!!, config) }
    }
    return JsonObject(buildMap {
        for (field in fields) {
            val value = fieldValue(message, field)
            when {
                config.outputDefaultStringsAsNull && field.type is FieldDescriptor.Type.Primitive.String && value == "" ->
                    put(field.jsonName, JsonNull)
                !isDefault(field.type, value) -> put(field.jsonName, valueToJson(field.type, value!!, config))
            }
        }
    })
}

private fun valueToJson(type: FieldDescriptor.Type, value: Any, config: JsonConfig): JsonElement = when (type) {
    is FieldDescriptor.Type.Primitive.Double -> (value as Double).let { if (it.isFinite()) JsonPrimitive(it) else JsonPrimitive(it.toString()) }
    is FieldDescriptor.Type.Primitive.Float -> (value as Float).let { if (it.isFinite()) JsonPrimitive(it) else JsonPrimitive(it.toString()) }
    is FieldDescriptor.Type.Primitive.Int64 -> JsonPrimitive(value.toString())
    is FieldDescriptor.Type.Primitive.UInt64 -> JsonPrimitive((value as Long).toULong().toString())
    is FieldDescriptor.Type.Primitive.Int32 -> JsonPrimitive(value as Int)
    is FieldDescriptor.Type.Primitive.UInt32 -> JsonPrimitive((value as Int).toUInt().toLong())
    is FieldDescriptor.Type.Primitive.Bool -> JsonPrimitive(value as Boolean)
    is FieldDescriptor.Type.Primitive.String -> JsonPrimitive(value as String)
    is FieldDescriptor.Type.Primitive.Bytes -> JsonPrimitive(Base64.getEncoder().encodeToString((value as ByteArr).array))
    is FieldDescriptor.Type.Enum<*> -> (value as Message.Enum).let { enum -> enum.name?.let(::JsonPrimitive) ?: JsonPrimitive(enum.value) }
    is FieldDescriptor.Type.Message<*> ->
        if (type.messageCompanion.isWrapper()) valueToJson(type.messageCompanion.descriptor.fields.first().type, value, config)
        else messageToJson(value as Message, config)
    is FieldDescriptor.Type.Repeated -> JsonArray((value as List<*>).map { valueToJson(type.valueType, it!!, config) })
}
