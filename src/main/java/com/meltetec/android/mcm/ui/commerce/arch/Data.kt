/*
 * Models a load result: either the loaded item or the error that occurred.
 */
package com.meltetec.android.mcm.ui.commerce.arch

sealed class Data<T> {
    class Loaded<T>(
        val item: T,
        fromCache: Boolean = false,
        cacheTimestamp: Long? = null,
    ) : Data<T>()

    class Failure<T>(val error: Throwable) : Data<T>()
}
