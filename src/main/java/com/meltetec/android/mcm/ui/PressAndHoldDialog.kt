/*
 * Shows a confirmation dialog whose positive action is a press-and-hold gesture rather than a tap.
 * A serializable Builder collects optional texts and a progress drawable, and build() creates the
 * fragment with the Builder as its argument. onCreateDialog reads the Builder back to fill in the
 * inflated layout. Cancel dismisses the dialog and then emits on the negative subject. A completed
 * hold emits on the positive subject, which onPositiveButtonClicked exposes, and leaves the dialog
 * open, so the caller drives showProgress and dismissal.
 */
package com.meltetec.android.mcm.ui

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import com.jakewharton.rxbinding.view.RxView
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.core.Irrelevant
import com.meltetec.android.mcm.ui.customview.PressAndHoldView
import com.meltetec.android.mcm.util.BaseDialogFragment
import io.reactivex.subjects.PublishSubject
import java.io.Serializable

class PressAndHoldDialog : BaseDialogFragment() {

    @Argument
    lateinit var builder: Builder
    private lateinit var pressAndHoldView: PressAndHoldView
    private val positiveClickedSubject = PublishSubject.create<Irrelevant>()
    private val negativeClickedSubject = PublishSubject.create<Irrelevant>()

    @SuppressLint("AlertDialog")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Must run first, because it fills the lateinit builder from the fragment arguments.
        PressAndHoldDialog_Arguments.bind(this)
        val inflater = LayoutInflater.from(context)
        val dialogView = inflater.inflate(R.layout.dialog_press_and_hold, null)

        pressAndHoldView = dialogView.findViewById(R.id.pressHoldView_PHD)
        val titleTextView: TextView = dialogView.findViewById(R.id.title_PHD)
        // Every Builder field is optional; an unset one leaves whatever the layout defines.
        builder.titleResId?.let { titleTextView.setText(it) }

        val messageTextView: TextView = dialogView.findViewById(R.id.message_PHD)
        builder.messageResId?.let { messageTextView.setText(it) }

        val cancelButton: Button = dialogView.findViewById(R.id.cancel_PHD)
        builder.negativeButtonResId?.let { cancelButton.setText(it) }

        // The positive action has no button, so its label goes onto the press-and-hold view.
        builder.positiveButtonResId?.let { pressAndHoldView.setTitleText(getString(it)) }
        builder.progressBarDrawableResId?.let { pressAndHoldView.setProgressBarDrawable(it) }
        // Runs after the resource message, so a string set with setMessage(String) wins when both
        // are set.
        builder.message?.let { messageTextView.setText(it) }


        RxView.clicks(cancelButton).subscribe {
            this.dismiss()
            negativeClickedSubject.onNext(Irrelevant.INSTANCE)
        }

        // Success does not dismiss the dialog; whoever observes onPositiveButtonClicked decides
        // what follows.
        pressAndHoldView.pressHoldSucceeded().subscribe {
            positiveClickedSubject.onNext(Irrelevant.INSTANCE)
        }

        // The AlertDialog only hosts the custom view; the layout supplies the cancel and
        // press-and-hold controls.
        return AlertDialog.Builder(context)
                .setView(dialogView)
                .create()
    }

    override fun showError(messageResId: Int) {

    }

    /**
     * Uses pressAndHoldView, so call it only after onCreateDialog has run.
     */
    fun showProgress(progress: Boolean) {
        pressAndHoldView.setProgress(progress)
    }

    fun onPositiveButtonClicked(): PublishSubject<Irrelevant> = positiveClickedSubject

    class Builder : Serializable {
        var titleResId: Int? = null
        var messageResId: Int? = null
        var negativeButtonResId: Int? = null
        var positiveButtonResId: Int? = null
        var progressBarDrawableResId: Int? = null
        var message: String? = null

        fun setTitle(titleResId: Int): Builder {
            this.titleResId = titleResId
            return this
        }

        fun setMessage(messageResId: Int): Builder {
            this.messageResId = messageResId
            return this
        }

        fun setMessage(message: String): Builder {
            this.message = message
            return this
        }

        fun setPositiveButtonTitle(title: Int): Builder {
            positiveButtonResId = title
            return this
        }

        fun setNegativeButtonTitle(buttonResId: Int): Builder {
            negativeButtonResId = buttonResId
            return this
        }

        fun setProgressBarDrawable(progressBarDrawableResId: Int): Builder {
            this.progressBarDrawableResId = progressBarDrawableResId
            return this
        }

        fun build(): PressAndHoldDialog {
            return PressAndHoldDialog_Arguments.newInstance(this)
        }
    }
}
