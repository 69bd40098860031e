/*
 * Text field that acts as a button: after setListener the edit text can't take focus, and a
 * finished touch calls onFieldClicked, which each subclass implements.
 */
package com.meltetec.android.mcm.ui.home.contact.addedit.formviews.base

import android.content.Context
import android.view.MotionEvent
import com.meltetec.android.mcm.R

abstract class PopupFormView(
        context: Context
) : TextFormView(context) {

    fun setListener() {
        with(editText) {
            // Without focus the edit text shows no keyboard, so the user can't type into it
            // directly.
            isFocusable = false
            setBackgroundResource(android.R.color.transparent)
            val edgePadding = resources.getDimension(R.dimen.spacer_4).toInt()
            setPadding(edgePadding, paddingTop, edgePadding, paddingBottom)
            setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_UP -> {
                        onFieldClicked()
                        true
                    }
                    else -> false
                }
            }
        }
    }

    abstract fun onFieldClicked()
}
