/*
 * Converts enum values to and from JSON strings for Gson, using @SerializedName names where
 * present. The constructor builds two lookup maps from the enum's constants. read and readString
 * resolve incoming strings through the name map, and if a string is unmatched they fall back to
 * the first constant's toUnknownType() when the enum directly implements PossiblyUnknownEnum,
 * otherwise throwing JsonParseException. write emits the mapped name, and Factory hands this
 * adapter to Gson for any enum type.
 */
package com.meltetec.android.mcm.core.network

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import timber.log.Timber

class EnumTypeAdapter<T>(
    private val classOfT: Class<T>
) : TypeAdapter<T>() {
    private val nameToConstant = HashMap<String, T>()
    private val constantToName = HashMap<T, String>()

    init {
        // enumConstants is null when classOfT is not an enum, which leaves both maps empty.
        classOfT.enumConstants?.forEach { constant ->
            var name = (constant as Enum<*>).name
            val annotation = classOfT.getField(name).getAnnotation(SerializedName::class.java)
            // An annotated constant is written under annotation.value, while its alternates are
            // only accepted when reading, so constantToName never holds them.
            if (annotation != null) {
                name = annotation.value
                for (alternate in annotation.alternate) {
                    nameToConstant[alternate] = constant
                }
            }
            nameToConstant[name] = constant
            constantToName[constant] = name
        }
    }

    override fun read(`in`: JsonReader): T? {
        if (`in`.peek() == JsonToken.NULL) {
            `in`.nextNull()
            return null
        }
        return readString(`in`.nextString())
    }

    fun readString(value: String): T? {
        val constant = nameToConstant[value]
        constant?.let { return it }
        Timber.i("Unexpected String \"${value}\" for Enum: ${classOfT.canonicalName}. Attempting to parse `UNKNOWN` case.")
        return try {
            if (!classOfT.interfaces.contains(PossiblyUnknownEnum::class.java)) {
                throw JsonParseException("Unknown Enum: ${classOfT.canonicalName}, Value: ${value}. \nEnum parsed but did not implement `PossiblyUnknownEnum`")
            }
            // The first constant serves only as a receiver, so for an unmatched string such as
            // "zzz" the result is whatever that constant's toUnknownType() returns.
            @Suppress("UNCHECKED_CAST")
            (classOfT.enumConstants.first() as PossiblyUnknownEnum<T>).toUnknownType()
        } catch (ex: Exception) {
            Timber.e(ex)
            throw ex
        }
    }

    override fun write(out: JsonWriter, value: T) {
        if (value == null) {
            out.nullValue()
        } else {
            val name = constantToName[value]
            // JsonWriter.value returns the writer itself, so the toString() fallback runs when no
            // name is mapped.
            if (name == null || out.value(name) == null) {
                Timber.e("Unexpected Enum value: $value")
                out.value(value.toString())
            }
        }
    }

    class Factory : TypeAdapterFactory {
        @Suppress("UNCHECKED_CAST")
        override fun <T> create(gson: Gson, typeToken: TypeToken<T>): TypeAdapter<T>? {
            var rawType = typeToken.rawType
            if (Enum::class.java.isAssignableFrom(rawType) && rawType != Enum::class.java) {
                // A constant with its own body is an anonymous subclass, so its superclass is the
                // enum class whose constants are needed.
                if (!rawType.isEnum) {
                    rawType = rawType.superclass
                }
                return EnumTypeAdapter(rawType) as TypeAdapter<T>
            } else {
                return null
            }
        }
    }
}
