/*
 * Supplies the CreationExtras for creating a view model: the explicit producer's result if one was
 * given, otherwise the owner's default extras, or CreationExtras.Empty.
 */
package com.meltetec.android.mcm.ui.inbox.threaddetails

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProducer (private val extrasProducer: (() -> CreationExtras)?,
                                       private val ownerDelegate: Lazy<ViewModelStoreOwner>
) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke()
            ?: ownerDelegate.value
                .let { owner ->
                    if (owner is HasDefaultViewModelProviderFactory){
                        owner.defaultViewModelCreationExtras
                    }else{
                        CreationExtras.Empty
                    }
                }
    }

}
