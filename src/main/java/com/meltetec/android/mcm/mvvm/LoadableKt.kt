/*
 * Turns a flow of Loadable values into a StateFlow tied to the given ViewModel, starting as
 * Loading with no data.
 */
package com.meltetec.android.mcm.mvvm

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The unchecked cast drops the out projection so the Loadable<T> overload can be called; the
 * values are only read.
 */
fun <T> Flow<Loadable<out T>>.stateInViewModelScope(viewModel: ViewModel): StateFlow<Loadable<T>> =
    @Suppress("UNCHECKED_CAST")
    (this as Flow<Loadable<T>>).stateInViewModelScope(
        viewModel = viewModel,
        initialValue = Loadable.Loading()
    )
