package com.intuit.spc.authorization.handshake.internal.security

import kotlin.reflect.KProperty

/**
 * A [DataStoreTransaction] is the base class implemented for accessing and modifying data within
 * transactions.
 *
 * There are delegates for use by classes that extend [DataStoreTransaction] for both legacy classes
 * and modern implementations.
 */
abstract class DataStoreTransaction(data: Map<String, Any?>) {
    /**
     * Indicates whether data was modified for this transaction to be persisted for each data store.
     */
    var wasDataModified: Boolean = false
        /**
         * Only the delegates below set this; writing data directly leaves it false and nothing is
         * saved.
         */
        private set

    /**
     * Access to the data map backing the [DataStoreTransaction]. Note that mutations to this values
     * do not automatically trigger the [wasDataModified] flag.
     */
    val data = HashMap(data)

    /**
     * Delegate for use by [DataStoreTransaction] instances that need a field that can be deleted.
     */
    inner class DeletableField<T>(private val key: String, private val default: T? = null) {
        operator fun getValue(thisRef: Any?, property: KProperty<*>): T? {
            // T is erased, so this cast does not check T: default applies only to a missing or
            // null value, and another type fails where it is used.
            return data[key] as? T ?: default
        }
        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
            // Writing null removes the key, so later reads return the default.
            if (value == null) {
                data.remove(key)
            } else {
                data[key] = value
            }

            // Mutation of the data cannot be tracked, so we must publish an event occur
            wasDataModified = true
        }
    }

    /**
     * Delegate for use by [DataStoreTransaction] instances that need a field that maps to a certain
     * [key].
     *
     * It is important to note that fields are either valid or reset to their default value. There
     * is no way to remove a field from the data store through a [Field].
     */
    inner class Field<T: Any>(private val key: String, private val default: T) {
        operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
            // Same unchecked cast as DeletableField; only a missing or null value yields the
            // default.
            return data[key] as? T ?: default
        }
        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            data[key] = value

            // Mutation of the data cannot be tracked, so we must publish an event occur
            wasDataModified = true
        }
    }

    /**
     * Delegate for use by [DataStoreTransaction] instances that need a nullable field mapped to
     * [key]; setting `null` removes the value from the data.
     */
    inner class LegacyProperty<T>(private val key: String) {
        operator fun getValue(thisRef: Any?, property: KProperty<*>): T? {
            // No default: a missing key reads as null.
            return data[key] as? T
        }
        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
            if (value == null) {
                data.remove(key)

                // Mutation of the data cannot be tracked, so we must publish an event occur
                wasDataModified = true
            } else {
                data[key] = value

                // Mutation of the data cannot be tracked, so we must publish an event occur
                wasDataModified = true
            }
        }
    }
}
