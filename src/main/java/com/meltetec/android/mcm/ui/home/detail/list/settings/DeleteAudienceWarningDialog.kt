/*
 * Builds a single-button alert that warns before an audience is deleted and reports confirmation
 * through an observable. A caller subscribes to onConfirmTrigger, and pressing the button emits
 * one null signal and then dismisses the dialog. There is no cancel button, so only confirmation
 * produces an emission.
 */
package com.meltetec.android.mcm.ui.home.detail.list.settings

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import androidx.appcompat.app.AlertDialog

import com.meltetec.android.mcm.ui.home.detail.list.R
import com.meltetec.android.mcm.util.BaseDialogFragment

import rx.Observable
import rx.subjects.PublishSubject

class DeleteAudienceWarningDialog : BaseDialogFragment() {

    /**
     * The Void? type allows only null, so the emission carries no data and just marks that the
     * user confirmed.
     */
    private val confirmTriggerSubject = PublishSubject.create<Void?>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)

        return AlertDialog.Builder(requireActivity())
            .setTitle(R.string.delete_audience_warning_dialog_title)
            .setMessage(R.string.delete_audience_warning_dialog_description)
            .setPositiveButton(
                R.string.delete_audience_warning_dialog_button,
                DialogInterface.OnClickListener { dialog: DialogInterface, _: Int ->
                    confirmTriggerSubject.onNext(null)
                    dialog.dismiss()
                }
            )
            .create()
    }

    fun onConfirmTrigger(): Observable<Void?> = confirmTriggerSubject

    /**
     * Errors are ignored because this dialog makes no requests of its own.
     */
    override fun showError(messageResId: Int) {
        // no-op
    }
}
