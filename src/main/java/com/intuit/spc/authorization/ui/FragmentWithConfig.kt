/*
 * Holds a Parcelable config that survives re-creation: it is written to the saved-state bundle
 * under "config" and read back in onCreate, which throws if a restored bundle lacks it. Subclasses
 * supply the layout id.
 */
package com.intuit.spc.authorization.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.intuit.identity.compat.parcelableLegacy

abstract class FragmentWithConfig<T : Parcelable> : BaseAuthorizationClientActivityFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.run {
            fragmentConfig = parcelableLegacy("config") ?: throw IllegalStateException("Missing fragment config")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("config", fragmentConfig)
    }

    /**
     * A layout id of zero or less yields no view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            fragmentLayout.takeIf { it > 0 }?.let { inflater.inflate(it, container, false) }

    abstract val fragmentLayout: Int
    /**
     * Must be assigned before the first onSaveInstanceState, or the lateinit read throws.
     */
    lateinit var fragmentConfig: T
}
