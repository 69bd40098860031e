package com.meltetec.android.mcm.data.local

import com.meltetec.android.mcm.api.DispatcherProvider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Manages pruning and object cache asynchronously using coroutines. This pruner runs on the
 * dispatcher returned by `dispatch.io()`.
 */
class CoroutineCachePruner(
        private val cache: PrunableCache,
        private val dispatch: DispatcherProvider,
        private val pruneIntervalInMs: Long
    ) {
    /**
     * Null or inactive means no pruning is running.
     */
    private var pruneJob: Job? = null

    /**
     * Starts the pruning coroutine if it's not already running. If a pruning job is already
     * running and the `cache` signals it has no data to prune, the running job is stopped.
     *
     * It is discouraged to call this method outside of the `cacheModified` method of this class.
     */
    @Synchronized
    fun verifyPruning() {
        // Start a new pruning job if one is not currently active.
        if (pruneJob?.isActive != true) {
            // Runs in a new scope with no parent, so only stopPruning or an empty cache ends it.
            pruneJob = CoroutineScope(dispatch.io()).launch {
                // The loop ends by itself once the cache is empty, so a later cacheModified must
                // start a new job.
                while (true) {
                    synchronized(this@CoroutineCachePruner) {
                        if (!cache.hasCachedData()) {
                            if (pruneJob === coroutineContext[Job]) pruneJob = null
                            return@launch
                        }
                    }
                    // Delay comes first, so the first prune runs one full interval after start;
                    // cancellation takes effect here.
                    delay(pruneIntervalInMs)
                    cache.prune()
                }
            }
        } else if (!cache.hasCachedData()) {
            // If there is a pruning job currently in progress but the cache signals it has
            // no data to prune, stop the previous pruning job.
            stopPruning()
        }
    }

    /**
     * Cancels the pruning job if it is in progress.
     */
    @Synchronized
    fun stopPruning() {
        pruneJob?.cancel()
        // Cleared so the next verifyPruning sees no job and starts one.
        pruneJob = null
    }

    /**
     * Call this when the cache to be pruned has modified its underlying data, in the case of a put,
     * delete, and potentially remove operation. Calling this will verify the pruning job is currently
     * in progress.
     *
     * It is up to the implementer of the cache that has a pruneCache delegate to call this method
     * at any time the underlying cache is modified.
     */
    fun cacheModified() {
        verifyPruning()
    }
}
