/*
 * Shows one blocking progress dialog at a time while background work runs, kept under a fixed tag
 * in the parent fragment manager. displayProgressDialog first removes any dialog under that tag,
 * then shows a new non-cancelable one that targets this fragment. dismissProgressDialog closes it
 * and then calls the subclass's setButtonsAndLinksEnabled so the subclass can re-enable its
 * controls. onCreate clears stale dialogs when the fragment is created again. Fragment-manager
 * state errors are logged, not thrown.
 */
package com.intuit.spc.authorization.ui

import android.os.Bundle

import androidx.annotation.StringRes

import com.intuit.identity.Logger
import com.intuit.spc.authorization.ui.common.ProgressDialogFragment

abstract class AsyncBackgroundTaskFragment : BaseAuthorizationClientActivityFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retained across configuration changes, so this instance is not re-created along with its
        // activity.
        retainInstance = true
        try {
            // A leftover progress dialog is dismissed unless its arguments mark it as not coming from an app kill restore
            (parentFragmentManager.findFragmentByTag(PROGRESS_DIALOG_FRAGMENT_TAG) as ProgressDialogFragment?)?.apply {
                // getBoolean returns false when the key is absent, so a dialog without the flag is
                // dismissed too; null arguments compare as null, and that dialog stays.
                if (arguments?.getBoolean("ARG_NOT_FROM_APPKILL_RESTORE") == false) {
                    dismissProgressDialog()
                }
            }
        } catch (e: IllegalStateException) {
            Logger.getInstance().log(e)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Clears a target that is null or detached, so the saved state keeps no reference to it.
        if (!isTargetFragmentNotNullAndAttached()) {
            setTargetFragment(null, -1)
        }
    }

    fun displayProgressDialog(@StringRes stringRes: Int) {
        try {
            val fragmentManager = parentFragmentManager
            // Any existing dialog is dismissed and removed first, so only one stays under the tag;
            // allowing state loss lets the removal commit even after state is saved.
            fragmentManager.findFragmentByTag(PROGRESS_DIALOG_FRAGMENT_TAG)?.apply {
                (this as ProgressDialogFragment).dismiss()
                fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            }

            ProgressDialogFragment.newInstance(-1, stringRes)
                    .apply {
                        setTargetFragment(this@AsyncBackgroundTaskFragment, 0)
                        // Non-cancelable, so the user cannot back out while the task runs.
                        isCancelable = false
                    }
                    .also {
                        try {
                            it.show(fragmentManager, PROGRESS_DIALOG_FRAGMENT_TAG)
                        } catch (e: IllegalStateException) {
                            // Might occur if the fragment manager has already saved its state
                            dismissProgressDialog()
                            Logger.getInstance().logWarn("Unable to present progress dialog for '${getString(stringRes)}'")
                        }
                    }
        } catch (e: IllegalStateException) {
            Logger.getInstance().log(e)
        }
    }

    fun dismissProgressDialog() {
        // Errors while dismissing the dialog are only logged
        try {
            parentFragmentManager.findFragmentByTag(PROGRESS_DIALOG_FRAGMENT_TAG)?.apply {
                (this as ProgressDialogFragment).dismissAllowingStateLoss()
            }
            // Reached even when no dialog was found, but skipped if the lookup or dismissal threw.
            setButtonsAndLinksEnabled()
        } catch (e: Exception) {
            Logger.getInstance().log(e)
        }
    }

    abstract fun setButtonsAndLinksEnabled()

    companion object {
        private const val PROGRESS_DIALOG_FRAGMENT_TAG = "AsyncBackgroundTaskFragmentProgressDialog"
    }
}
