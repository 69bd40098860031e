/*
 * Builds the alert in onCreateDialog and relays the discard button through discardSubject to
 * whoever subscribes to onDiscardTrigger.
 */
package com.meltetec.android.mcm.ui.customview

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.util.BaseDialogFragment
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Asks whether to leave a screen with unsaved changes. Discard emits on onDiscardTrigger; keep
 * editing only dismisses.
 */
class SaveChangesDialog : BaseDialogFragment() {

    /**
     * A PublishSubject replays nothing, so only subscribers present at the tap see it. A recreated
     * fragment gets a new subject.
     */
    private val discardSubject = PublishSubject.create<Unit>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireActivity())
            .setTitle(R.string.discard_changes)
            .setPositiveButton(R.string.discard) { _, _ -> discardSubject.onNext(Unit) }
            .setNegativeButton(R.string.keep_editing) { dialog, _ -> dialog.dismiss() }
            .create()
    }

    fun onDiscardTrigger(): Observable<Unit> = discardSubject

    /**
     * This dialog shows no errors.
     */
    override fun showError(messageResId: Int) {}

    companion object {
        fun newInstance() = SaveChangesDialog()
    }
}
