package com.intuit.iip.common.util

import android.view.View
import android.view.ViewGroup

/**
 *  Helper function to perform an action on every child of a given Viewgroup.
 *
 *  @param action the action to perform on each child
 */
internal fun ViewGroup.forEachChild(action: (View) -> Unit) {
    // Children are collected first so the action can add or remove views without shifting the
    // indexes being walked. An index with no child makes getChildAt return null, and that index is
    // skipped.
    val applyTo = mutableListOf<View>()
    (0..childCount).forEach {
        getChildAt(it)?.let { child ->
            applyTo.add(child)
        }
    }

    applyTo.forEach(action)
}
