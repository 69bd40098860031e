/*
 * Models loading, success with data, or error; loaded() returns the data only for Success, and
 * null otherwise.
 */
package com.meltetec.android.mcm.ui.commerce.arch

sealed interface Loadable<out T> {
    object Loading : Loadable<Nothing>

    data class Success<T>(val data: T) : Loadable<T>

    data class Error(val error: Throwable) : Loadable<Nothing>

    fun loaded(): T? {
        return when (this) {
            is Success -> data
            else -> null
        }
    }
}
