package com.intuit.iip.common

import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The fragment's view model of type [VM], made by [create] the first time it is needed and kept
 * across configuration changes.
 */
inline fun <reified VM : ViewModel> Fragment.provideViewModel(noinline create: () -> VM): Lazy<VM> =
    viewModels { viewModelFactory(create) }

/** The same for an activity. */
inline fun <reified VM : ViewModel> ComponentActivity.provideViewModel(noinline create: () -> VM): Lazy<VM> =
    viewModels { viewModelFactory(create) }

@PublishedApi
internal fun <VM : ViewModel> viewModelFactory(create: () -> VM): ViewModelProvider.Factory =
    object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = create() as T
    }
