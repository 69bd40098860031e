package com.meltetec.android.mcm.mvvm

/**
 * T is invariant, so Idle, an IdleLoadable<Nothing>, fits only where the type is declared
 * IdleLoadable<out T>.
 */
sealed class IdleLoadable<T> {

    /**
     * A [data] load operation is idle/not in progress.
     */
    data object Idle : IdleLoadable<Nothing>()

    /**
     * A [data] load operation is occurring. Optional parameter [data T] is the current or prior
     * data state.
     */
    data class Loading<T>(val data: T? = null) : IdleLoadable<T>()

    /**
     * A [data] load operation has completed successfully. [data T]
     */
    data class Loaded<T>(val data: T) : IdleLoadable<T>()

    /**
     * A [data] load operation's attempt to complete has produced a [cause] [Throwable].
     */
    class Error<T>(val cause: Throwable) : IdleLoadable<T>()
}
