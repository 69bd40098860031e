/*
 * Lets Gson write and read values declared as one base type without losing their concrete subtype,
 * by tagging each object with a "type" property that holds the subtype's simple name. A factory is
 * made with of, given its subtypes through chained registerSubtype calls, and then handed to Gson,
 * whose create calls it answers only for the base type itself.
 */
package com.intuit.authz

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Writes each registered subtype of [baseType] with its simple name under the field "type", and
 * reads a value back as the subtype that field names. An object subtype reads back as its instance.
 */
internal class RuntimeTypeAdapterFactory<T : Any> private constructor(private val baseType: Class<T>) : TypeAdapterFactory {
    /**
     * Keyed by simple name, so registering two classes with the same simple name keeps only the
     * later one.
     */
    private val subtypes = linkedMapOf<String, Class<out T>>()

    fun registerSubtype(subtype: Class<out T>): RuntimeTypeAdapterFactory<T> {
        subtypes[subtype.simpleName] = subtype
        return this
    }

    override fun <R : Any?> create(gson: Gson, type: TypeToken<R>): TypeAdapter<R>? {
        if (type.rawType != baseType) return null
        // getDelegateAdapter skips this factory, so each subtype gets Gson's own adapter instead
        // of coming back here.
        val delegates = subtypes.mapValues { (_, subtype) -> gson.getDelegateAdapter(this, TypeToken.get(subtype)) }
        return object : TypeAdapter<R>() {
            override fun write(out: JsonWriter, value: R?) {
                if (value == null) {
                    out.nullValue()
                    return
                }
                // The runtime class must match exactly, so a subclass of a registered subtype is
                // not found and throws.
                val label = subtypes.entries.firstOrNull { it.value == (value as Any).javaClass }?.key
                    ?: throw JsonParseException("Unregistered subtype ${(value as Any).javaClass.name} of ${baseType.name}")
                @Suppress("UNCHECKED_CAST")
                val json = (delegates.getValue(label) as TypeAdapter<Any>).toJsonTree(value).asJsonObject
                val labelled = JsonObject().apply { addProperty(TYPE_FIELD, label) }
                // The label goes in first, so it leads the output; a subtype property named type
                // would replace it.
                json.entrySet().forEach { (name, element) -> labelled.add(name, element) }
                gson.toJson(labelled, out)
            }

            override fun read(reader: JsonReader): R? {
                val json = JsonParser.parseReader(reader)
                if (json.isJsonNull) return null
                // Removing the label keeps it out of what the delegate reads; input that is not a
                // JSON object makes asJsonObject throw.
                val label = json.asJsonObject.remove(TYPE_FIELD)?.asString
                    ?: throw JsonParseException("No $TYPE_FIELD field for ${baseType.name}")
                // A Kotlin object subtype returns its existing instance, and any other subtype is
                // built by its delegate.
                val subtype = subtypes[label] ?: throw JsonParseException("Unknown subtype $label of ${baseType.name}")
                @Suppress("UNCHECKED_CAST")
                return (objectInstance(subtype) ?: delegates.getValue(label).fromJsonTree(json)) as R
            }
        }.nullSafe()
    }

    /** The instance of a Kotlin object subtype, or null for a class. */
    private fun objectInstance(subtype: Class<*>): Any? =
        subtype.declaredFields.firstOrNull { it.name == "INSTANCE" && it.type == subtype }?.get(null)

    companion object {
        private const val TYPE_FIELD = "type"

        fun <T : Any> of(baseType: Class<T>): RuntimeTypeAdapterFactory<T> = RuntimeTypeAdapterFactory(baseType)
    }
}
