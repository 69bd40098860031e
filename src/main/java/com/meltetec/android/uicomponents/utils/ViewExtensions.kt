package com.meltetec.android.uicomponents.utils

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.meltetec.android.uicomponents.R
import rx.subjects.PublishSubject

/**
 * Changes the visibility of a View to be Visible or Gone
 *
 * @param makeVisible Boolean value the represents if the View is visible or not
 */
fun View.visibleElseGone(makeVisible: Boolean) {
    this.visibility = if(makeVisible) {
        View.VISIBLE
    } else {
        View.GONE
    }
}

/**
 * Changes the visibility of a View to be Visible or Invisible
 *
 * @param makeVisible Boolean value the represents if the View is visible or not
 */
fun View.visibleElseInvisible(makeVisible: Boolean) {
    this.visibility = if(makeVisible) {
        View.VISIBLE
    } else {
        View.INVISIBLE
    }
}

/**
 * Checks if a view is currently visible or not
 *
 * @return a true if the view is currently visible, or false if it is not
 */
fun View.isVisible(): Boolean {
    // Checks only this view's own flag. Unlike isShown, a hidden parent does not make this false.
    return (this.visibility == View.VISIBLE)
}

/**
 * Sets a list of views to have their visibility property set to GONE
 *
 * @param views list of views to change the visibility property
 */
fun View.hideGroupViews(views: List<View>) {
    views.forEach { view -> view.visibility = View.GONE }
}

/**
 * Creates and themes a Snackbar attached to [view]
 *
 * @param view View the snackbar is attached to
 * @param stringResId String id of the snackbar message
 * @param duration Int length of time you want the user to see the snackbar
 */
fun themeAndMakeSnackbar(view: View, stringResId: Int, duration: Int): Snackbar{
    val snackbarText = view.resources.getString(stringResId)
    return themeAndMakeSnackbar(view, snackbarText, duration)
}
@SuppressLint("ThemeAndMakeSnackbar")
fun themeAndMakeSnackbar(view: View, string: String, duration: Int): Snackbar{
    // A SpannableStringBuilder is used so the color span can be attached to the message.
    val coloredTrace = SpannableStringBuilder().append(string)

    // The span covers the whole message. EXCLUSIVE_EXCLUSIVE leaves text inserted at either end
    // uncolored.
    coloredTrace.setSpan(ForegroundColorSpan(ContextCompat.getColor(view.context, R.color.snack_detail)),
            0, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    // Snackbar.make walks up from view to find a suitable parent to attach to.
    return Snackbar.make(view, coloredTrace, duration)
}

/**
 * Intended for use in screens that set up subscriptions that can outlive the view.
 * Returns null when the fragment has no activity or the activity has no content view.
 */
fun Fragment.themeAndMakeActivitySnackbar(resId: Int, duration: Int): Snackbar? {
    val theActivity = activity
    // A fragment that is not attached has no activity, so null is returned.
    if (theActivity != null) {
        // The activity's content root is used because it outlives the fragment's own view.
        val rootView: View? = theActivity.findViewById(android.R.id.content)
        if (rootView != null) {
            return themeAndMakeSnackbar(rootView, resId, duration)
        }
    }
    return null
}

/**
 * Mega convenience method for view extension calling `themeAndMakeSnackbar`
 */
fun View.makeThemedSnackbar(string: String, duration: Int): Snackbar {
    return themeAndMakeSnackbar(this, string, duration)
}

/**
 * Mega convenience method for view extension calling `themeAndMakeSnackbar`
 */
fun View.makeThemedSnackbar(stringResId: Int, duration: Int): Snackbar {
    return themeAndMakeSnackbar(this, stringResId, duration)
}

// Convert DP to pixels
fun Int.dpToPx(context: Context) : Int = ViewUtils.convertDpToPixels(this, context)

/**
 * Allows to subscribe to when a bit of text has changed within an [EditText], with a `PublishSubject<Boolean>` that
 * returns if there is non-blank text in the EditText.
 */
fun EditText.hasTextAfterChange() : PublishSubject<Boolean> =
    PublishSubject.create<Boolean>().also{ textChangeSubject ->
        this.addTextChangedListener(object: TextWatcher {

            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int,
                                           after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Fires on every edit, repeating the same value. Whitespace-only text counts as
                // false. Each call to hasTextAfterChange adds another listener and another
                // subject.
                textChangeSubject.onNext(s?.isNotBlank())
            }
        })
    }

/**
 * Convenience method to hide and show software Keyboard for the receiver View.
 */
fun View.showOrHideKeyboard(show: Boolean) =
        if (show) {
            showKeyboard()
        } else {
            hideKeyboard()
        }

/**
 * Attempts to display the software keyboard for this View so the user can enter input.
 */
fun View.showKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    if (inputMethodManager?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT) == true) {
        return
    }
    //fallback
    inputMethodManager?.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 1)
}

/**
 * Convenience operation for hiding the keyboard from this View's window
 */
fun View.hideKeyboard() {
    // Flags 0 hide the keyboard however it was shown.
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    inputMethodManager?.hideSoftInputFromWindow(windowToken, 0)
}



/**
 * Invoke a callback once, on the first global layout in which the View is shown.
 */
fun View.onInitialized(onInit: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Global layout fires repeatedly, so this waits until the view and its ancestors are
            // visible. If that never happens, the listener stays registered.
            if (this@onInitialized.isShown) {
                onInit()
                // Removal goes through the view's current observer because the one first captured
                // may no longer be alive. Removing right after onInit means it runs at most once.
                this@onInitialized.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    })
}
