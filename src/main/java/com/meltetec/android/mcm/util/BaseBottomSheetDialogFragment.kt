/*
 * Lets bottom-sheet subclasses declare a view binding with the viewBinding delegate. The delegate
 * registers itself on the fragment during property initialisation. onCreateView then inflates
 * through it, and falls back to the superclass when none is registered. An observer on the view
 * lifecycle owner clears the binding when the view is destroyed, so reading it outside the view's
 * lifetime throws.
 */
package com.meltetec.android.mcm.util

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.CallSuper
import androidx.viewbinding.ViewBinding

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    private var viewBindingProperty: ViewBindingProperty<*>? = null
    /**
     * The value must be non-null, only one property may be registered per fragment, and
     * registration must happen before a view exists.
     */
    internal fun setViewBindingProperty(value: ViewBindingProperty<*>?) {
        require(value != null)
        check(viewBindingProperty == null)
        check(view == null) { "You cannot set the binding property after the view is created" }
        viewBindingProperty = value
        // observeForever is not tied to any lifecycle. When the owner becomes null after
        // onDestroyView, it drops the binding so a later inflate passes its check.
        viewLifecycleOwnerLiveData.observeForever {
            if (it == null) value.destroy()
        }
    }

    /**
     * Calls the super method of [Fragment.onCreateView] if the view binding property
     * fails to inflate
     */
    @CallSuper
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return viewBindingProperty?.inflate(inflater, container)
            ?: super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * The default impl of [ViewBinding]  property which holds and inflate the
     * corresponding [ViewBinding] if [ViewBindingProperty.creator] accepts ([LayoutInflater],[ViewGroup],[Boolean]
     */
    class ViewBindingProperty<VB : ViewBinding>(val creator: (LayoutInflater, ViewGroup?, Boolean) -> VB) :
        ReadOnlyProperty<BaseBottomSheetDialogFragment, VB> {
        private var binding: VB? = null

        fun inflate(inflater: LayoutInflater, root: ViewGroup?): View {
            // This fails if inflate runs again before destroy has cleared the previous binding.
            check(binding == null)
            binding =
                creator(inflater, root, false) // The container is managed by the fragment
            return binding!!.getRoot()
        }

        fun destroy() {
            binding = null
        }

        override fun getValue(
            thisRef: BaseBottomSheetDialogFragment,
            property: KProperty<*>
        ): VB {
            // With no view attached this throws IllegalStateException. If a view exists but no
            // binding was inflated, it throws AssertionError.
            check(thisRef.view != null) { "View is not attached" }
            return binding ?: throw AssertionError("The binding and fragment view is not in sync")
        }
    }
}

fun <VB : ViewBinding> BaseBottomSheetDialogFragment.viewBinding(
    creator: (LayoutInflater, ViewGroup?, Boolean) -> VB
): ReadOnlyProperty<BaseBottomSheetDialogFragment, VB> {
    // `also` registers the property right away, so a declaration such as `val b by
    // viewBinding(X::inflate)` is wired in at construction.
    return BaseBottomSheetDialogFragment.ViewBindingProperty(creator).also { setViewBindingProperty(it) }
}
