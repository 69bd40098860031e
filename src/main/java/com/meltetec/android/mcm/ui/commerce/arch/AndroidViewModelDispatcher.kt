/*
 * Implements ViewModelDispatcher by holding the coroutine scope and dispatcher provider passed in
 * at construction.
 */
package com.meltetec.android.mcm.ui.commerce.arch

import com.meltetec.android.mcm.api.DispatcherProvider
import kotlinx.coroutines.CoroutineScope

class AndroidViewModelDispatcher(
    override val viewModelScope: CoroutineScope,
    override val dispatcherProvider: DispatcherProvider,
) : ViewModelDispatcher
