package com.intuit.iip.common

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.intuit.identity.Logger
import com.intuit.iip.common.util.CommonUtil

fun View.focusAndShowKeyboard() {
    requestFocus()
    // Posting defers the keyboard until after the current message, once the focus request has been
    // handled.
    if (this.hasWindowFocus()) {
        // No need to wait for the window to get focus.
        post { showKeyboard() }
    } else {
        // We need to wait until the window gets focus.
        viewTreeObserver.addOnWindowFocusChangeListener(
            // The listener removes itself once the window has focus
            object : ViewTreeObserver.OnWindowFocusChangeListener {
                override fun onWindowFocusChanged(hasFocus: Boolean) {
                    // Called when the window focus changes.
                    if (hasFocus) {
                        // The listener is removed after the first focus gain, so later focus
                        // changes do not reopen the keyboard.
                        post { showKeyboard() }
                        // It's very important to remove this listener once we are done.
                        viewTreeObserver.removeOnWindowFocusChangeListener(this)
                    }
                }
            },
        )
    }
}

fun View.showKeyboard() {
    try {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT asks for the keyboard without forcing it.
        imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    } catch (e: Exception) {
        Logger.getInstance().log(e)
    }
}

internal fun View.hideKeyboard() {
    try {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses this view's window token, so the keyboard is hidden for the whole window.
        imm.hideSoftInputFromWindow(windowToken, 0)
    } catch (e: Exception) {
        Logger.getInstance().log(e)
    }
}

/**
 * Treats the receiver as dp and returns pixels, truncated: 8 at density 2.0 gives 16, and 3 at 1.5
 * gives 4.
 */
internal fun Int.toDp(context: Context): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), context.resources.displayMetrics,
    ).toInt()
}

/**
 * @return True if the EditText has text input.
 */
fun EditText.hasText(): Boolean {
    return with(CommonUtil) { this@hasText.text.toString().notNullOrEmpty() }
}
