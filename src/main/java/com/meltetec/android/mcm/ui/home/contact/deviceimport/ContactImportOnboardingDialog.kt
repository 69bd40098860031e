/*
 * Shows a one-button onboarding alert built from an inflated layout, and reports every dismissal
 * through a PublishSubject that callers get from onDismissClick. Events come from onDismiss, so
 * closing the dialog by any means emits, not only tapping the button.
 */
package com.meltetec.android.mcm.ui.home.contact.deviceimport

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.annotation.StringRes
import com.meltetec.android.mcm.core.Irrelevant
import com.meltetec.android.mcm.ui.home.detail.contact.R
import com.meltetec.android.mcm.util.BaseDialogFragment
import io.reactivex.subjects.PublishSubject

class ContactImportOnboardingDialog : BaseDialogFragment() {

    companion object {
        fun newInstance(): ContactImportOnboardingDialog {
            return ContactImportOnboardingDialog()
        }
    }

    private val onDismissSubject = PublishSubject.create<Irrelevant>()

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)

        val view = LayoutInflater.from(context)
            .inflate(
                R.layout.dialog_contact_import_onboarding,
                null
            )

        return AlertDialog.Builder(context)
            .setView(view)
            .setPositiveButton(R.string.contact_import_dialog_confirmation) { dialog, _ ->

                dialog.dismiss()
            }
            .create()
    }


    override fun showError(@StringRes messageResId: Int) {
        // No-Op
    }

    /**
     * The subject itself is returned. As a PublishSubject, it delivers only dismissals that happen
     * after a caller subscribes.
     */
    fun onDismissClick(): PublishSubject<Irrelevant> {
        return onDismissSubject
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissSubject.onNext(Irrelevant.INSTANCE)
    }
}
