package com.meltetec.android.mcm.ui.commerce.arch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltetec.android.mcm.api.DispatcherProvider
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Gives a view model a ViewModelDispatcher on its own viewModelScope, made on first read.
 */
class ViewModelDispatcherDelegate(
    private val dispatcherProvider: DispatcherProvider,
) : ReadOnlyProperty<ViewModel, ViewModelDispatcher> {
    private var dispatcher: ViewModelDispatcher? = null

    override fun getValue(thisRef: ViewModel, property: KProperty<*>): ViewModelDispatcher =
        dispatcher ?: AndroidViewModelDispatcher(thisRef.viewModelScope, dispatcherProvider).also { dispatcher = it }
}
