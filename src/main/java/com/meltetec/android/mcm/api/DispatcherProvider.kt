/*
 * Hands out coroutine dispatchers through overridable methods, each defaulting to the matching
 * kotlinx Dispatchers value, so an implementation can swap in others.
 */
package com.meltetec.android.mcm.api

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

interface DispatcherProvider {
    fun default(): CoroutineDispatcher = Dispatchers.Default
    fun io(): CoroutineDispatcher = Dispatchers.IO
    fun main(): CoroutineDispatcher = Dispatchers.Main
    fun unconfined(): CoroutineDispatcher = Dispatchers.Unconfined
}
