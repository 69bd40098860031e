package com.meltetec.android.mcm.mvvm

// todo: what value is this class over IdleLoadable minus the Idle state?
@Deprecated("")
sealed class Loadable<T> {

    /**
     * Load operation is in progress. [data T] holds the current data as it loads, as it is or Null.
     */
    data class Loading<T>(val data: T? = null) : Loadable<T>()

    /**
     * Load operation completed. [data T] holds the loaded data.
     */
    data class Loaded<T>(val data: T) : Loadable<T>()

    /**
     * Load operation completed. Received an error during load attempt.
     */
    class Error<T>(val cause: Throwable) : Loadable<T>()

    /**
     * Typically used to convert an [Error]/[Loaded] Loadable instance back to [Loading] to initiate
     * re-attempt at load of data. [data T] the currently loaded or null.
     */
    fun toLoading(): Loading<out T> = when (this) {
        is Error -> Loading()
        is Loaded -> Loading(data)
        is Loading -> this
    }

    /**
     * Only Loaded yields data: Loading returns null even when it carries prior data, as does
     * Error. A Loaded holding a null T looks the same.
     */
    fun dataIfLoaded(): T? = (this as? Loaded)?.data
}
