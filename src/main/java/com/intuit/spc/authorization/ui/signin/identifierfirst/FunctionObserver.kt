/*
 * Wraps a lambda as an Observer whose equality and hash follow the wrapped function, so a second
 * wrapper around the same lambda matches the registered one, for example when it is passed to
 * removeObserver.
 */
package com.intuit.spc.authorization.ui.signin.identifierfirst

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

private class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override val functionDelegate: Function<*>
        get() = function

    override fun onChanged(value: T) = function.invoke(value)

    override fun hashCode() = functionDelegate.hashCode()

    override fun equals(other: Any?): Boolean {
        return when (other) {
            is Observer<*> -> other is FunctionAdapter && functionDelegate == other.functionDelegate
            else -> false
        }
    }
}
