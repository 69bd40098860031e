package com.intuit.spc.authorization.ui.async

import android.content.DialogInterface
import android.os.Parcelable
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.intuit.identity.Logger
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.ui.FragmentWithConfig
import com.intuit.spc.authorization.ui.common.ProgressDialogFragment

abstract class AsyncTaskFragment<T : Parcelable> : FragmentWithConfig<T>() {

    companion object {
        private const val TAG = "FidoChallengeFragment"
    }

    /**
     * Only the most recent dialog is tracked; showProgressDialog dismisses it before creating a
     * replacement.
     */
    private var progressDialogFragment: ProgressDialogFragment? = null

    /**
     * Shows a progress dialog, replacing any progress dialog that is already visible.
     */
    protected fun showProgressDialog(@StringRes messageResId: Int = -1) {
        // Make sure any other progress dialogs that may be present are no longer visible
        dismissProgressDialog()

        // Nothing is shown while the fragment has no activity, and the stored reference is then
        // left unchanged.
        try {
            activity?.let {
                progressDialogFragment = ProgressDialogFragment.newInstance(messageRes = messageResId)
                // Shown through the child fragment manager, so the dialog belongs to this
                // fragment.
                progressDialogFragment?.show(childFragmentManager, "${TAG}ProgressDialogFragment")
            }
        } catch (exception: Exception) {
            // We don't want an exception here to cause the UI to break, log the exception and continue
            Logger.getInstance().log(exception)
        }
    }

    /**
     * Dismiss the progress dialog if currently visible
     */
    protected fun dismissProgressDialog() {
        try {
            // Dismissing with state loss allowed avoids failing after the host has saved its
            // state. The reference is not cleared, so repeat calls target the same dialog.
            progressDialogFragment?.dismissAllowingStateLoss()
        } catch (exception: Exception) {
            // We don't want an exception here to cause the UI to break, log the exception and continue
            Logger.getInstance().log(exception)
        }
    }



    /**
     * Shows the provided message in a cancelable dialog box
     * @param message the message to show; a default error message is used when null
     */
    protected fun showCancelableDialog(title: String?, message: String?, onDismiss: (() -> Unit)? = null) {
        // A null message falls back to the generic default error text.
        val msg = if (message == null) {
            getString(R.string.intuit_identity_default_error)
        }
        else {
            message
        }
        getDialogBuilder(title,msg)?.let { builder ->
            builder.setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
            }?.setOnDismissListener {
                // Runs on every kind of dismissal, including OK, back press and an outside touch,
                // because the builder is cancelable.
                onDismiss?.invoke()
            }?.create()?.show()
        }
    }


    /**
     * Back press and outside touches cannot close this dialog, so the user has to choose one of
     * the two buttons.
     */
    protected fun showNonCancelableDialogWithTwoButtons(
        title: String,
        message: String?,
        @StringRes positiveButtonLabelResId: Int,
        @StringRes negativeButtonLabelResId: Int,
        onPositiveButtonPressed: ((DialogInterface) -> Unit)?,
        onNegativeButtonPressed: ((DialogInterface) -> Unit)?,
    ) {
        val msg = message ?: getString(R.string.intuit_identity_default_error)
        getDialogBuilder(title, msg)?.let { builder ->
            builder.setPositiveButton(positiveButtonLabelResId) { dialog, _ ->
                onPositiveButtonPressed?.invoke(dialog)
            }
            builder.setNegativeButton(negativeButtonLabelResId) { dialog, _ ->
                onNegativeButtonPressed?.invoke(dialog)
            }
            builder.setCancelable(false)
            builder.create()
            builder.show()
        }
    }


    /**
     * Returns null when the fragment has no context, and callers then show nothing.
     */
    private fun getDialogBuilder(title: String?, message: String): AlertDialog.Builder? {
        return context?.let {
            AlertDialog.Builder(
                it,
                R.style.AlertDialogTheme
            )
                .setTitle(title)
                .setMessage(message)
                .setCancelable(true)
        }
    }
}
