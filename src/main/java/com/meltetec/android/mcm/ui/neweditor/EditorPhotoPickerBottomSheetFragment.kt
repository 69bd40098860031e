/*
 * Bottom sheet offering two image sources and reporting the user's choice through subjects.
 * Tapping a source emits its ImageUploadType on cellClickSubject and then dismisses the sheet.
 * Cancelling the sheet, as by back press or an outside tap, emits on onCancelSubject instead. The
 * dialog is expanded fully each time it is shown, so both options are visible at once.
 */
package com.meltetec.android.mcm.ui.neweditor

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.meltetec.android.mcm.core.Irrelevant
import com.meltetec.android.mcm.databinding.FragmentEditorPhotoPickerBinding
import com.meltetec.android.mcm.util.BaseBottomSheetDialogFragment
import com.meltetec.android.mcm.util.viewBinding
import io.reactivex.subjects.PublishSubject

class EditorPhotoPickerBottomSheetFragment : BaseBottomSheetDialogFragment() {
    val binding by viewBinding(FragmentEditorPhotoPickerBinding::inflate)
    val cellClickSubject = PublishSubject.create<ImageUploadType>()
    val onCancelSubject = PublishSubject.create<Irrelevant>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // This runs on show, once the dialog's content is in place; if the container is not found,
        // the sheet keeps its default state.
        dialog.setOnShowListener {
            dialog
                .findViewById<FrameLayout>(R.id.design_bottom_sheet)
                ?.let { bottomSheet ->
                    BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
                }
        }
        return dialog
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // dismiss() in the cell listeners does not call onCancel, so a single selection never
        // produces both a pick and a cancel.
        onCancelSubject.onNext(Irrelevant.INSTANCE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.contentStudioEPPF.setOnClickListener {
            cellClickSubject.onNext(ImageUploadType.CONTENT_STUDIO)
            // PublishSubject delivers synchronously, so subscribers handle the choice before the
            // sheet is dismissed.
            dismiss()
        }
        binding.photosEPPF.setOnClickListener {
            cellClickSubject.onNext(ImageUploadType.PHOTOS)
            dismiss()
        }
    }

    companion object {
        fun newInstance(): EditorPhotoPickerBottomSheetFragment {
            return EditorPhotoPickerBottomSheetFragment()
        }
    }
}
