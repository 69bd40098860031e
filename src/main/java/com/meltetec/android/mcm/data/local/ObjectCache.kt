package com.meltetec.android.mcm.data.local

/**
 * An object cache is defines as using keys (of type TKey) and object values (of type TValue). Keys are
 * not nullable.
 *
 * ### Threading
 * It is up to the implementer to ensure thread safety of reading and writing values.
 */
interface ObjectCache<TKey, TValue> : PrunableCache where TKey : Any {
    /**
     * Returns the item value determined by the key, if available. Otherwise returns null.
     *
     * @param key the key to lookup in the cache.
     *
     * @return the value that has been stored. Null otherwise.
     */
    fun get(key: TKey): CacheEntry<TValue>?

    /**
     * Puts the item in the cache with the key used to lookup.
     *
     * @param key   The key used to lookup the object may be the actual value of the object
     *                or any other int (ie. id of the item stored). It is not nullable.
     * @param value The object to be tracked and stored.
     *
     * @return the value that has been stored.
     */
    fun put(key: TKey, value: TValue): CacheEntry<TValue>

    /**
     * Removes any existing @see TValue associated with the given key. If no item
     * is stored at this key, this will also return success.
     *
     * @param key The key used to lookup the object.
     *
     */
    fun remove(key: TKey)

    /**
     * Removes any stored value, regardless of the key.
     */
    fun removeAll()
}
