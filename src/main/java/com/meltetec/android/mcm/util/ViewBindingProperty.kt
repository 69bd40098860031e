/*
 * Holds a fragment's view binding as a delegated property. inflate creates and stores the binding
 * and returns its root, and destroy clears it. Reading the property fails unless the fragment has
 * a view and a binding is stored.
 */
package com.meltetec.android.mcm.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ViewBindingProperty<VB : ViewBinding>(
        val creator: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : ReadOnlyProperty<BaseFragment, VB> {
    var binding: VB? = null

    fun inflate(inflater: LayoutInflater, root: ViewGroup?): View {
        // Calling inflate twice without destroy in between fails this check.
        check(binding == null)

        return creator(inflater, root, false).also {
            binding = it
        }.root
    }

    fun destroy() {
        binding = null
    }

    override operator fun getValue(thisRef: BaseFragment, property: KProperty<*>): VB {
        if (thisRef.view == null) throw IllegalStateException("View is not attached")

        return binding ?: throw AssertionError("The binding and fragment view is not in sync")
    }

    fun isBound(baseFragment: BaseFragment) = baseFragment.view != null && binding != null
}
