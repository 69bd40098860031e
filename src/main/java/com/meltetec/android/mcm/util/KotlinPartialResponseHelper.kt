package com.meltetec.android.mcm.util

import com.google.gson.annotations.SerializedName
import java.lang.reflect.Modifier
import timber.log.Timber

class KotlinPartialResponseHelper {

    companion object {
        /**
         * Generates an accepted PartialResponse.Fields querystring param value given a Kotlin data class.
         *
         * E.g.
         *
         * ```
         * data class Example (
         *      val fieldPrimitive: String?,
         *      val fieldPrimitive2: Int?,
         *      val fieldObject1: Object1?,
         *      val fieldObject2: Object2?
         * )
         *
         * data class Object1 (
         *      val fieldObjPrimitive: String?
         * )
         *
         * data class Object2 (
         *      val fieldObj2Primitive: String?
         * )
         *
         * will generate the querystring param value "fieldPrimitive," +
         *                                           "fieldPrimitive2," +
         *                                           "fieldObject1.fieldObjPrimitive," +
         *                                           "fieldObject2.fieldObj2Primitive"
         *
         * Note: only nested Kotlin data classes from the com.meltetec.android.mcm package are
         * expanded into their own fields.
         * ```
         *
         * @param clazz generates an accepted PartialResponse.Fields querystring param value given a Kotlin data class.
         */
        fun fieldsQueryValue(clazz: Class<*>): String {
            return fieldsQueryValue(clazz, "")
        }

        fun fieldsQueryValue(clazz: Class<*>, prefix: String): String {
            try {
                // All static fields, including Companion and companion constants, are dropped.
                val nonStaticFields = clazz.declaredFields.asSequence()
                        .filterNot {
                            Modifier.isStatic(it.modifiers)
                        }.toList()
                return nonStaticFields.map { field ->
                    run {
                        // Uses the Gson serialized name when present, so the query matches the
                        // JSON keys rather than the Kotlin names.
                        val serialName = field.getAnnotation(SerializedName::class.java)?.value ?: field.name
                        // Primitives and arrays have no package, so this is false and they stay
                        // plain names. Only data classes under com.meltetec.android.mcm recurse,
                        // with "name." added to the prefix.
                        if (field.type.`package`?.name?.startsWith("com.meltetec.android.mcm") == true && field.type.kotlin.isData) {
                            fieldsQueryValue(field.type, "$prefix$serialName.")
                        } else {
                            prefix + serialName
                        }
                    }
                }.joinToString(separator = ",")
            } catch (ex: Exception) {
                // Any reflection error is logged, and an empty string is returned for this class.
                Timber.e(ex)
            }
            return ""
        }
    }
}
