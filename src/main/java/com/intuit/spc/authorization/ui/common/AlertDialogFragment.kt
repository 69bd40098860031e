/*
 * Builds an alert dialog entirely from its arguments bundle and sends button clicks back to the
 * fragment set as its target. onCreateDialog runs each configure method against one
 * AlertDialog.Builder, and each method reads its own key. Absent int keys read as 0, so any
 * resource id at or below 0 means "not set". The positive and negative buttons reach the target's
 * OnClickListener through performClick, while the optional stacked-button layout calls the target
 * as a View.OnClickListener and then dismisses itself. Arguments must be set before the dialog is
 * created, because every step calls requireArguments.
 */
package com.intuit.spc.authorization.ui.common

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.intuit.identity.Logger
import com.intuit.iip.common.util.CommonUtil
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.databinding.AlertThreeVerticallyLayedOutButtonsBinding

/**
 * The target fragment, read through the targetFragment property, is the only receiver of clicks.
 * With no attached target, the positive and negative buttons still close the dialog but report
 * nothing.
 */
class AlertDialogFragment : DialogFragment() {

    companion object {

        const val ARG_ALERT_DIALOG_TITLE_RES_ID =
            "ARG_ALERT_DIALOG_TITLE_RES_ID"

        const val ARG_ALERT_DIALOG_MESSAGE_RES_ID =
            "ARG_ALERT_DIALOG_MESSAGE_RES_ID"

        const val ARG_ALERT_DIALOG_TITLE_STRING_VALUE =
            "ARG_ALERT_DIALOG_TITLE_STRING_VALUE"

        const val ARG_ALERT_DIALOG_MESSAGE_STRING_VALUE =
            "ARG_ALERT_DIALOG_MESSAGE_STRING_VALUE"

        const val ARG_ALERT_POSITIVE_BUTTON_LABEL_RES_ID =
            "ARG_ALERT_POSITIVE_BUTTON_LABEL_RES_ID"

        const val ARG_ALERT_NEGATIVE_BUTTON_LABEL_RES_ID =
            "ARG_ALERT_NEGATIVE_BUTTON_LABEL_RES_ID"

        const val ARG_ALERT_ADDITIONAL_LAYOUT_RES_ID =
            "ARG_ALERT_ADDITIONAL_LAYOUT_RES_ID"

        const val ARG_ALERT_STACKED_BUTTON0_LABEL_ID =
            "ARG_ALERT_STACKED_BUTTON0_LABEL_ID"

        const val ARG_ALERT_STACKED_BUTTON1_LABEL_ID =
            "ARG_ALERT_STACKED_BUTTON1_LABEL_ID"

        const val ARG_ALERT_STACKED_BUTTON2_LABEL_ID =
            "ARG_ALERT_STACKED_BUTTON2_LABEL_ID"

        const val ARG_ALERT_IS_CANCELABLE_ON_TOUCH_OUTSIDE =
            "ARG_ALERT_IS_CANCELABLE_ON_TOUCH_OUTSIDE"

        /** The error behind the dialog, for the target fragment's click handling. */
        const val ARG_ALERT_EXCEPTION_OBJECT =
            "ARG_ALERT_EXCEPTION_OBJECT"
    }

    /**
     * Receives the dialog, its whole arguments bundle and the DialogInterface button constant,
     * such as BUTTON_POSITIVE, so one handler can tell several dialogs and buttons apart.
     */
    interface OnClickListener {

        fun onClick(dialogFragment: AlertDialogFragment, dialogArguments: Bundle, whichButtonClicked: Int)
    }

    /**
     * Title and message prefer a resource id over a string value, and a builder button is added
     * only when its label id is positive.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder: AlertDialog.Builder =
            AlertDialog.Builder(requireActivity(), R.style.AlertDialogTheme)

        configureTitle(builder)
        configureMessage(builder)
        configurePositiveButton(builder)
        configureNegativeButton(builder)
        configureAdditionalButton(builder)

        // Create the AlertDialog object and return it
        val dialog = builder.create()
        // A missing flag reads as true, so the dialog closes on an outside tap unless the caller
        // stores false.
        dialog.setCanceledOnTouchOutside(
            requireArguments().getBoolean(ARG_ALERT_IS_CANCELABLE_ON_TOUCH_OUTSIDE, true)
        )
        return dialog
    }

    /**
     * Uses the three-stacked-buttons layout as the dialog's custom view when a positive layout id
     * is given. Buttons 0 and 1 get labels and listeners whenever a target is attached, and button
     * 2 is filled in only when its label id is non-zero.
     */
    fun configureAdditionalButton(builder: AlertDialog.Builder) {
        val layoutResId =
            requireArguments().getInt(ARG_ALERT_ADDITIONAL_LAYOUT_RES_ID)
        if (layoutResId > 0) {
            val threeButtonsBinding =
                AlertThreeVerticallyLayedOutButtonsBinding.inflate(requireActivity().layoutInflater)

            if (layoutResId == R.layout.alert_three_vertically_layed_out_buttons) {
                if (isTargetFragmentNotNullAndAttached()) {
                    val targetFragment = this.targetFragment
                    // Checked here, at creation time, so a target of the wrong type fails at once
                    // with a message naming its class instead of on the first click.
                    if (targetFragment !is View.OnClickListener) {
                        throw ClassCastException(
                            targetFragment!!.javaClass.name + " must implement the " + View.OnClickListener::class.java.name + " interface."
                        )
                    }

                    val buttonZero = threeButtonsBinding.stackedButton0
                    buttonZero.setText(requireArguments().getInt(ARG_ALERT_STACKED_BUTTON0_LABEL_ID))
                    // The target receives the clicked View and tells the three buttons apart by
                    // view id. The dialog is dismissed by hand because these are custom views, not
                    // builder buttons.
                    buttonZero.setOnClickListener {
                        targetFragment.onClick(it)
                        dismiss()
                    }

                    val buttonOne = threeButtonsBinding.stackedButton1
                    buttonOne.setText(requireArguments().getInt(ARG_ALERT_STACKED_BUTTON1_LABEL_ID))
                    buttonOne.setOnClickListener {
                        targetFragment.onClick(it)
                        dismiss()
                    }

                    val buttonTwo = threeButtonsBinding.stackedButton2
                    // A label id of 0, or an absent key, hides the third button with GONE so that
                    // only two buttons remain.
                    if (requireArguments().getInt(ARG_ALERT_STACKED_BUTTON2_LABEL_ID) != 0) {
                        buttonTwo.setText(requireArguments().getInt(ARG_ALERT_STACKED_BUTTON2_LABEL_ID))
                        buttonTwo.setOnClickListener {
                            targetFragment.onClick(it)
                            dismiss()
                        }
                    } else {
                        buttonTwo.visibility = View.GONE
                    }
                }
            }
            // Also set when no target is attached; the buttons then show their layout defaults and
            // have no listeners.
            builder.setView(threeButtonsBinding.getRoot())
        }
    }

    fun configureNegativeButton(builder: AlertDialog.Builder) {
        val negativeButtonLabelResId =
            requireArguments().getInt(ARG_ALERT_NEGATIVE_BUTTON_LABEL_RES_ID)
        if (negativeButtonLabelResId > 0) {
            builder.setNegativeButton(
                negativeButtonLabelResId
            ) { _, which ->
                if (isTargetFragmentNotNullAndAttached()) {
                    // The cast throws ClassCastException if the attached target does not implement
                    // OnClickListener. For this button, which is BUTTON_NEGATIVE.
                    performClick(targetFragment as OnClickListener?, which)
                }
            }
        }
    }

    fun configurePositiveButton(builder: AlertDialog.Builder) {
        val positiveButtonLabelResId =
            requireArguments().getInt(ARG_ALERT_POSITIVE_BUTTON_LABEL_RES_ID)
        if (positiveButtonLabelResId > 0) {
            builder.setPositiveButton(
                positiveButtonLabelResId
            ) { _, which ->
                if (isTargetFragmentNotNullAndAttached()) {
                    // Routed like the negative button, with which equal to BUTTON_POSITIVE.
                    performClick(targetFragment as OnClickListener?, which)
                }
            }
        }
    }

    /**
     * A positive message resource id wins. With id 0 and the string "Try again", the string is
     * shown; with id 0 and an empty string, the dialog has no message.
     */
    fun configureMessage(builder: AlertDialog.Builder) {
        val messageResId = requireArguments().getInt(ARG_ALERT_DIALOG_MESSAGE_RES_ID)

        if (messageResId > 0) {
            builder.setMessage(messageResId)

        } else if (hasMessageStringValue()) {
            builder.setMessage(requireArguments().getString(ARG_ALERT_DIALOG_MESSAGE_STRING_VALUE))
        }
    }

    fun configureTitle(builder: AlertDialog.Builder) {
        val titleResId = requireArguments().getInt(ARG_ALERT_DIALOG_TITLE_RES_ID)

        if (titleResId > 0) {
            builder.setTitle(titleResId)

        } else if (hasTitleStringValue()) {
            builder.setTitle(requireArguments().getString(ARG_ALERT_DIALOG_TITLE_STRING_VALUE))
        }
    }

    /**
     * Treats null and "" alike as absent, reading the bundle once for the null check and again for
     * the length.
     */
    fun hasMessageStringValue(): Boolean {
        return (
                (requireArguments().getString(ARG_ALERT_DIALOG_MESSAGE_STRING_VALUE) != null)
                        &&
                        requireArguments().getString(ARG_ALERT_DIALOG_MESSAGE_STRING_VALUE)!!
                            .isNotEmpty())
    }

    fun hasTitleStringValue(): Boolean {
        return (
                (requireArguments().getString(ARG_ALERT_DIALOG_TITLE_STRING_VALUE) != null)
                        &&
                        requireArguments().getString(ARG_ALERT_DIALOG_TITLE_STRING_VALUE)!!
                            .isNotEmpty())
    }

    /**
     * A null listener is only logged, not thrown, so the click goes no further.
     */
    fun performClick(onClickListener: OnClickListener?, whichButton: Int) {
        if (onClickListener != null) {
            val dialogArguments = requireArguments()

            // Passes on the same bundle that built the dialog, so the handler can read values such
            // as ARG_ALERT_EXCEPTION_OBJECT.
            onClickListener.onClick(this, dialogArguments, whichButton)
        } else {
            Logger.getInstance().logError("AlertDialogFragment - onClickListener is null")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // when this dialog is re-created (by OS or some internal entity?) it will look for it's
        //  original lifecycle-scoped target fragment, which may be destroyed, so we want to be safe
        if (!isTargetFragmentNotNullAndAttached()) {
            @Suppress("DEPRECATION")
            setTargetFragment(null, -1)
        }
    }

    /**
     * Checked before every click route and on save, so a target that was removed or detached
     * counts as no target.
     */
    private fun isTargetFragmentNotNullAndAttached(): Boolean =
        CommonUtil.isFragmentNotNullAndAttached(targetFragment)
}
