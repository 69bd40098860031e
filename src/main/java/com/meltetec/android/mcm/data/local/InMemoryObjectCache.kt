/*
 * Keeps key-to-entry mappings in a map guarded by a read-write lock, and stamps each stored value
 * with the time it was stored. Every put, remove or removeAll releases the write lock before
 * notifying the pruner. While data remains, the pruner loops on the io dispatcher and calls prune
 * once per interval, which drops entries older than expirationTimeInMs.
 */
package com.meltetec.android.mcm.data.local

import com.meltetec.android.mcm.api.DispatcherProvider

import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.withLock

class InMemoryObjectCache<TKey, TValue>(
        dispatch: DispatcherProvider,
        val expirationTimeInMs: Long = 1000 * 60 * 5L, // 5 min
        pruneTimeAfterExpirationMs: Long = 1000 * 15L // 15 sec
    ) : ObjectCache<TKey, TValue> where TKey : Any {
    private val cache: MutableMap<TKey, CacheEntry<TValue>> = mutableMapOf()
    private val lock = ReentrantReadWriteLock()
    /**
     * With the defaults the interval is 300000 + 15000 = 315000 ms, so an expired entry can stay
     * until the next sweep.
     */
    private val pruner: CoroutineCachePruner =
        CoroutineCachePruner(this, dispatch, pruneIntervalInMs = (expirationTimeInMs + pruneTimeAfterExpirationMs))

    override fun get(key: TKey): CacheEntry<TValue>? {
        val readLock = lock.readLock()
        readLock.withLock { return cache[key] }
    }

    override fun put(key: TKey, value: TValue): CacheEntry<TValue> {
        val putValue = writeLock { CacheEntry(value).also { cache[key] = it } }
        pruner.cacheModified()
        return putValue
    }

    override fun remove(key: TKey) {
        writeLock { cache.remove(key) }
        pruner.cacheModified()
    }

    override fun removeAll() {
        writeLock { cache.clear() }
        pruner.cacheModified()
    }

    override fun hasCachedData(): Boolean {
        lock.read { return cache.isNotEmpty() }
    }

    override fun prune() {
        val currentTime = System.currentTimeMillis()
        // The comparison is strict, so an entry exactly expirationTimeInMs old survives this pass.
        writeLock { cache.entries.removeIf { it.value.cacheTimestamp + expirationTimeInMs < currentTime } }
    }

    // ReentrantReadWriteLock doesn't offer an easy way to promote a read lock to a write lock atomically,
    // so this implementation of promotion handling is required.
    private inline fun <R> writeLock(block: () -> R): R {
        val writeLock = lock.writeLock()
        // Taking the write lock while holding read locks would deadlock, so this thread's read
        // holds are dropped here and restored in finally; none are dropped when the write lock is
        // already held.
        val writeHoldCount = if (lock.writeHoldCount == 0) lock.readHoldCount else 0
        repeat(writeHoldCount) { lock.readLock().unlock() }
        writeLock.lock()
        try {
            return block.invoke()
        }
        finally {
            repeat(writeHoldCount) { lock.readLock().lock() }
            writeLock.unlock()
        }
    }
}
