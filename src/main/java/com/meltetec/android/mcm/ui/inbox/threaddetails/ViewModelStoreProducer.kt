/*
 * Returns the view model store of a lazily resolved owner; the owner is resolved on first invoke
 * and reused by later calls.
 */
package com.meltetec.android.mcm.ui.inbox.threaddetails

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
