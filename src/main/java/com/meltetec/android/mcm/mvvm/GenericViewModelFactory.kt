/*
 * A Lifecycle ViewModel factory that returns whatever ViewModel the injected Provider supplies.
 */
package com.meltetec.android.mcm.mvvm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.util.Objects
import javax.inject.Inject
import javax.inject.Provider

class GenericViewModelFactory<T : ViewModel> @Inject constructor(private val provider: Provider<T>) :
    ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The modelClass argument is ignored, and requireNonNull throws if the provider returns
        // null.
        return Objects.requireNonNull(provider.get()) as T
    }
}
