/*
 * Creates a non-cancelable progress dialog with an optional title and message, stored as resource
 * ids in its arguments. newInstance stores only the ids that were supplied, and getStringResource
 * turns a missing one into null. onCreateDialog uses the normal themed style when either text
 * exists and a transparent style when neither does.
 */
package com.intuit.spc.authorization.ui.common

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.intuit.spc.authorization.R

/**
 * Displays a progress indicator, optionally with an accompanying title and message.
 *
 * A static factory method should be used to instantiate this class via [newInstance]. It allows for
 * some customization by accepting:
 *     - A title to display (optional)
 *     - A message to display (optional)
 */
class ProgressDialogFragment : DialogFragment() {

    companion object {

        private const val TITLE_RES_ID = "TITLE_RES_ID"
        private const val MESSAGE_RES_ID = "MESSAGE_RES_ID"

        /**
         * -1 means "not given". Passing only a message stores only MESSAGE_RES_ID and leaves the
         * title key absent.
         */
        fun newInstance(@StringRes titleRes: Int = -1, @StringRes messageRes: Int = -1) =
            ProgressDialogFragment().apply {
                arguments = bundleOf()
                if (titleRes != -1) {
                    requireArguments().putInt(TITLE_RES_ID, titleRes)
                }
                if (messageRes != -1) {
                    requireArguments().putInt(MESSAGE_RES_ID, messageRes)
                }
            }
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val v = requireActivity().layoutInflater.inflate(R.layout.dialog_progress, null)
        val dialogTitleRes = getStringResource(TITLE_RES_ID)
        val messageResId = getStringResource(MESSAGE_RES_ID)
        val titleStyle =
            if (dialogTitleRes != null || messageResId != null) {
                R.style.AlertDialogTheme
            } else {
                R.style.TransparentAlertDialogTheme
            }
        val builder = AlertDialog.Builder(requireActivity(), titleStyle).setView(v)

        val messageView = v.findViewById<TextView>(R.id.message)

        if (dialogTitleRes != null) {
            builder.setTitle(dialogTitleRes)
        }
        if (messageResId != null) {
            messageView.setText(messageResId)
        } else {
            // Hidden so that an indicator without a message shows no blank text area.
            messageView.visibility = View.GONE
        }

        // Set on the fragment, which applies it to the dialog, so the back button cannot dismiss
        // it; outside taps are blocked separately below.
        isCancelable = false

        val progressDialog = builder.create()
        progressDialog.setCanceledOnTouchOutside(false)

        return progressDialog
    }

    fun getStringResource(key: String): Int? {
        // This is null when there are no arguments and 0 when the key is missing, and both cases
        // return null.
        val res = arguments?.getInt(key)
        return if (res == 0) {
            null
        } else {
            res
        }
    }
}
