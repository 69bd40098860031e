/*
 * Builds and shows AlertDialogs on the given context: one progress dialog kept in a field, and
 * message dialogs made from a shared builder. showProgressDialog replaces the stored dialog and
 * shows it, dismissProgressDialog closes it, and showProgressWhen drives both from a LiveData.
 * showDialog and showCancelableDialog start from getDialogBuilder. Errors in showing or dismissing
 * the progress dialog are logged, not thrown.
 */
package com.intuit.iip.common

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.intuit.identity.Logger
import com.intuit.spc.authorization.R

/**
 * Creates simple [AlertDialog]s and progress dialogs using the app's dialog themes.
 */
class DialogWrapper internal constructor(val context: Context) {
    /**
     * Holds the most recently created progress dialog, and dismissProgressDialog acts on that one.
     */
    internal lateinit var progressDialog: Dialog

    /**
     * The default of -1 means no message, so the transparent theme is used and the text view is
     * hidden. Any other value is set as the text under the standard dialog theme.
     */
    fun showProgressDialog(@StringRes messageResId: Int = -1) {
        try {
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null)
            val textView = view.findViewById<TextView>(R.id.message)
            val styleId: Int
            if (messageResId == -1) {
                styleId = R.style.TransparentAlertDialogTheme
            } else {
                styleId = R.style.AlertDialogTheme
                textView.setText(messageResId)
            }
            if (messageResId == -1) {
                // if message is set, we'll show the message field, otherwise we just have the progress
                textView.visibility = View.GONE
            }
            // Not cancelable, so it stays open until dismissProgressDialog closes it.
            progressDialog = AlertDialog.Builder(context, styleId).setView(view).setCancelable(false).create()
            if (::progressDialog.isInitialized) {
                progressDialog.show()
            }
        } catch (e: Exception) {
            Logger.getInstance().log(e)
        }
    }

    /**
     * Each true value shows a progress dialog with no message, and each false value dismisses it.
     * The observer is bound to the owner's lifecycle.
     */
    fun showProgressWhen(owner: LifecycleOwner, liveData: LiveData<Boolean>) {
        liveData.observe(
            owner,
            object : Observer<Boolean> {
                override fun onChanged(isShowProgress: Boolean) {
                    if (isShowProgress) {
                        showProgressDialog()
                    } else {
                        dismissProgressDialog()
                    }
                }
            },
        )
    }

    fun dismissProgressDialog() {
        try {
            // A call before any showProgressDialog does nothing instead of failing on the
            // uninitialized property.
            if (::progressDialog.isInitialized) {
                progressDialog.dismiss()
            }
        } catch (e: Exception) {
            Logger.getInstance().log(e)
        }
    }

    /**
     * Adds an OK button that dismisses the dialog. onDismiss runs however the dialog closes,
     * including a back press.
     */
    fun showCancelableDialog(title: String?, message: String?, onDismiss: (() -> Unit)? = null) {
        return getDialogBuilder(title, message).setCancelable(true).show(onDismiss)
    }

    fun showDialog(
        title: String?,
        message: String?,
        positiveButton: String?,
        negativeButton: String?,
        onPositive: (() -> Unit)? = null,
        onNegative: (() -> Unit)? = null,
        onDismiss: (() -> Unit)? = null,
    ) {
        // Back presses and outside touches do not close this dialog.
        getDialogBuilder(title, message, positiveButton, negativeButton, onPositive, onNegative, onDismiss)
            .setCancelable(false).create().show()
    }

    private fun AlertDialog.Builder.show(
        onDismiss: (() -> Unit)? = null,
        dismissButton: String? = this.context.getString(android.R.string.ok),
    ) {
        this.setPositiveButton(dismissButton) { dialog, _ ->
            dialog.dismiss()
        }
            .setOnDismissListener {
                onDismiss?.invoke()
            }
            .create().show()
    }

    internal fun getDialogBuilder(
        title: String?,
        message: String?,
        positiveButton: String? = null,
        negativeButton: String? = null,
        onPositive: (() -> Unit)? = null,
        onNegative: (() -> Unit)? = null,
        onDismiss: (() -> Unit)? = null,
    ): AlertDialog.Builder {
        return AlertDialog.Builder(context, R.style.AlertDialogTheme)
            .setTitle(title)
            .setMessage(message).apply {
                // A button is added only when both its label and its callback are non-null. The
                // callback runs before dismiss, so onDismiss comes after it.
                if (positiveButton != null && onPositive != null) {
                    this.setPositiveButton(positiveButton) { dialog, _ ->
                        onPositive()
                        dialog.dismiss()
                    }
                }
                if (negativeButton != null && onNegative != null) {
                    this.setNegativeButton(negativeButton) { dialog, _ ->
                        onNegative()
                        dialog.dismiss()
                    }
                }
            }
            .setOnDismissListener {
                onDismiss?.invoke()
            }
    }
}
