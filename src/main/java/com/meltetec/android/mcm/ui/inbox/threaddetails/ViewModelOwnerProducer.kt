/*
 * Wraps an owner-producing function and calls it again on every invoke, so no owner is cached
 * here.
 */
package com.meltetec.android.mcm.ui.inbox.threaddetails

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelOwnerProducer (private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
