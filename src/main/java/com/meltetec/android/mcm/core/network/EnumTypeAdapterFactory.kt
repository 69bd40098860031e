/*
 * Lets Gson map enums to and from JSON strings while tolerating values an enum does not know. The
 * factory gives each enum type an adapter whose two maps, filled once by reflection, translate
 * between wire names and constants. On a read miss the value is logged and the enum's unknown
 * constant is returned instead.
 */
package com.meltetec.android.mcm.core.network

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.meltetec.android.mcm.util.throwExceptionOnDebug
import timber.log.Timber

/**
 * Mailchimp's unknown Enum handler.
 */
class EnumTypeAdapterFactory : TypeAdapterFactory {

    override fun <T : Any?> create(gson: Gson, typeToken: TypeToken<T>): TypeAdapter<T>? {
        val rawType = typeToken.rawType
        // Returning null lets Gson fall through to other factories for non-enum types and for the
        // abstract Enum class itself.
        if (!Enum::class.java.isAssignableFrom(rawType) || rawType == Enum::class.java) {
            return null
        }
        // A constant with its own body has an anonymous subclass whose isEnum is false, so its
        // superclass is the real enum class.
        val classOfT = (if (rawType.isEnum) rawType else rawType.superclass) as Class<T>
        return EnumTypeAdapter(classOfT)
    }

    class EnumTypeAdapter<T>(val classOfT: Class<T>) : TypeAdapter<T>() {

        /**
         * Alternates go only into nameToConstant, so reads accept them but writes never produce
         * them.
         */
        val nameToConstant = hashMapOf<String, T>()
        val constantToName = hashMapOf<T, String>()

        init {
            try {
                val simpleName = classOfT.simpleName
                for (constant in classOfT.enumConstants) {
                    var name = (constant as Enum<*>).name
                    // For example, ACTIVE annotated with value "active" and alternate "Active" is
                    // read from either string and written as "active".
                    val annotation = classOfT.getField(name).getAnnotation(SerializedName::class.java)
                    if (annotation != null) {
                        name = annotation.value
                        for (alternate in annotation.alternate) {
                            nameToConstant.put(alternate, constant)
                        }
                    }
                    nameToConstant.put(name, constant)
                    constantToName.put(constant, name)
                }
            } catch (e: NoSuchFieldException) {
                throw AssertionError(e)
            }
        }

        fun readString(string: String): T {
            var cachedEnum: T? = nameToConstant[string]
            if (cachedEnum == null) {
                val throwable =
                    Throwable("Unexpected String \"$string\" for Enum: ${classOfT.canonicalName}")
                val stackTraces = throwable.stackTrace
                val mutableStackTraces = stackTraces.toMutableList()

                //Prepend a fake frame naming the enum class to the logged stack trace.
                val stackTraceElement = StackTraceElement(
                    classOfT.name, "fakeUnknownEnumParsingMethod",
                    "${classOfT.simpleName}.kt", 0
                )

                // Inserting at index 0 makes the enum class and file the top frame of the logged
                // trace.
                mutableStackTraces.add(0, stackTraceElement)
                throwable.stackTrace = mutableStackTraces.toTypedArray()
                Timber.e(throwable)
                // Only interfaces declared directly on the enum class are checked, and the first
                // declared constant supplies the fallback through toUnknownType.
                if (classOfT.interfaces.isNotEmpty()) {
                    if (classOfT.interfaces.contains(PossiblyUnknownEnum::class.java)) {
                        //The unknown value is expected to be the first constant
                        val firstEnum = classOfT.enumConstants[0]
                        return (firstEnum as PossiblyUnknownEnum<T>).toUnknownType() as T
                    }
                }
                throwExceptionOnDebug(
                    NullPointerException(),
                    "Unknown enum parsed but did not implement PossiblyUnknownEnum"
                )
                return cachedEnum!!
            }
            return cachedEnum
        }

        /**
         * A JSON null is consumed and returned as null without reaching readString.
         */
        override fun read(reader: JsonReader): T? {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                return null
            }
            val name = reader.nextString()
            return readString(name)
        }

        override fun write(writer: JsonWriter, value: T?) {
            // A null value, or a constant absent from constantToName, is written as JSON null.
            writer.value(if (value == null) null else constantToName[value])
        }

        /**
         * Returns the same wire name write uses; a missing mapping yields an empty string once
         * throwExceptionOnDebug returns.
         */
        fun serializedNameString(value: T): String {
            var name = constantToName[value]
            if (name == null) {
                throwExceptionOnDebug(
                    NullPointerException(),
                    "Could not find serialized name from Enum instance."
                )
                name = ""
            }
            return name
        }
    }
}
