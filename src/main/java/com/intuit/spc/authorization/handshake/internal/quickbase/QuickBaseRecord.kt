package com.intuit.spc.authorization.handshake.internal.quickbase

import kotlin.reflect.KProperty

/**
 * A QuickBase record.
 */
open class QuickBaseRecord {

    /**
     * The values of the record keyed by their QuickBase field ID.
     */
    private val backingFields = mutableMapOf<Int, Any?>()

    /**
     * Delegate for a QuickBase field.
     * @property id The field ID as represented in QuickBase.
     * @property transform Optional conversion applied to non-null values.
     */
    protected inner class Field<T>(
        val id: Int,
        val transform: ((T) -> String)? = null
    ) {
        /**
         * Getter used to fetch the value of the Field property
         * (a no-op as we are only interested in the setter)
         */
        @Suppress("UNUSED_PARAMETER")
        operator fun getValue(thisRef: Any?, property: KProperty<*>): T? = null

        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
            // Null is stored as null and dropped later by fields. transform runs only on non-null
            // values.
            if( value == null || transform == null ) {
                backingFields[id] = value
            } else {
                backingFields[id] = transform(value)
            }
        }
    }

    /**
     * Delegate for a group of QuickBase fields.
     * @property idList The ordered QuickBase field IDs.
     */
    protected inner class FieldGroup<T>(
        vararg idList: Int
    ) {
        private val idList = idList

        /**
         * Getter used to fetch the value of the Field property
         * (a no-op as we are only interested in the setter)
         */
        @Suppress("UNUSED_PARAMETER")
        operator fun getValue(thisRef: Any?, property: KProperty<*>): List<T>? = null

        operator fun setValue(thisRef: Any?, property: KProperty<*>, valueList: List<T>?) {
            // Null clears every id in the group, so nothing of it is sent.
            if (valueList == null) {
                idList.forEach { id ->
                    backingFields.remove(id)
                }
            } else {
                // zip stops at the shorter side. With 4 ids and 2 values, only the first two ids
                // are written and the last two keep earlier values. A null entry also leaves its
                // slot unchanged.
                idList
                    .zip(valueList)
                // Filter out any null Pair items
                .filter { pair -> pair.second != null }

                // Iterate and update backing fields where each Pair is the
                // <Field ID, Field data>
                .forEach { pair -> backingFields[pair.first] = pair.second }
            }
        }
    }

    /**
     * A [List] of [QuickBaseField] instances for each backing field (null values are skipped).
     */
    val fields: List<QuickBaseField> get() {
        // mutableMapOf keeps insertion order, so re-setting an id keeps its first position.
        // QuickBaseFile values become Base64 file fields; other values use toString.
        return backingFields.mapNotNull { (key, value) ->
            when (value) {
                is QuickBaseFile -> {
                    QuickBaseFileField(key, value.filename, value.bytes)
                }
                null -> {
                    null
                }
                else -> {
                    QuickBaseField(key, value.toString())
                }
            }
        }
    }
}
