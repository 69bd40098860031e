package com.meltetec.android.mcm.data.events

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.meltetec.android.mcm.core.Irrelevant
import java.util.concurrent.ConcurrentHashMap

/**
 * Delivers each value once per observer tag instead of again on every re-observe.
 */
class EventLiveDataManager<T> {
    private var handled = false

    /** True while setValue hands a value to the observers that are active at that moment. */
    private var dispatching = false

    private val liveData: MutableLiveData<T> = MutableLiveData()

    private val concurrentHashMap =
        ConcurrentHashMap<String, Irrelevant>()

    fun observe(
        owner: LifecycleOwner,
        observerTag: String,
        observer: Observer<in T>,
        observeInitialValue: Boolean
    ): T? {
        // Read before the tag is marked below, so it reflects only earlier deliveries.
        val observed =
            concurrentHashMap.containsKey(observerTag) || handled
        // Marks the tag so LiveData's replay on observe is swallowed. The current value then comes
        // back only through the return value.
        if (!observeInitialValue) concurrentHashMap[observerTag] =
            Irrelevant.INSTANCE
        // Each value reaches a given tag at most once: one set while the owner is paused is
        // skipped, one that waited while the owner was stopped comes when it starts again
        val wrapper = Observer<T> { t: T ->
            synchronized(this) {
                if ((!dispatching || owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) &&
                    concurrentHashMap.putIfAbsent(
                        observerTag,
                        Irrelevant.INSTANCE
                    ) == null &&
                    !handled
                ) {
                    observer.onChanged(t)
                }
            }
        }
        liveData.observe(
            owner,
            wrapper
        )
        // Non-null only when this tag has not yet taken the current value.
        return if (!observed) {
            liveData.value
        } else null
    }

    fun removeObservers(owner: LifecycleOwner) {
        liveData.removeObservers(owner)
    }

    /** Property form of [setValue] for the callers that assign; reads give the last value set. */
    @set:JvmName("assignValue")
    var value: T?
        get() = liveData.value
        @Suppress("UNCHECKED_CAST") set(data) = setValue(data as T)

    fun setValue(
        data: T
    ) {
        synchronized(this) {
            // Clearing the tags lets every tag receive the new value once. It runs under the same
            // lock as delivery.
            concurrentHashMap.clear()
            handled = false
            // LiveData requires this to run on the main thread.
            dispatching = true
            try {
                liveData.value = data
            } finally {
                dispatching = false
            }
        }
    }
}
