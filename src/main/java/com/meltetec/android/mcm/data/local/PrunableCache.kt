package com.meltetec.android.mcm.data.local

/**
 * The pruner keeps calling prune only while hasCachedData returns true.
 */
interface PrunableCache {
    /**
     * @return True if the cache currently stores item(s) that are available. False otherwise.
     */
    fun hasCachedData() : Boolean

    /**
     * Prunes the cache as defined by the underlying logic of the object.
     */
    fun prune()
}
