package com.meltetec.android.mcm.cache

/**
 * Saves an object in memory (i.e., no other state persists through process death).
 */
class InMemoryCachedItem<T> {
    @JvmField
    var item: T? = null

    fun get(): T? = item

    fun set(item: T?) {
        this.item = item
    }
}
