/*
 * A bottom sheet that shows a message body and closes when its OK button is tapped. The body
 * argument is bound in onCreate, before onViewCreated sets the text. Once the dialog is shown, the
 * sheet is set to expanded with a peek height of Int.MAX_VALUE.
 */
package com.meltetec.android.mcm.ui.bottomsheets

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jakewharton.rxbinding2.view.RxView
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.databinding.FragmentMessageBottomSheetDialogBinding
import com.meltetec.android.mcm.util.BaseBottomSheetDialogFragment
import com.meltetec.android.mcm.util.viewBinding

/**
 * A simple bottom sheet for showing a body message and dismissing the bottom sheet
 */
internal class MessageBottomSheetFragment : BaseBottomSheetDialogFragment() {
    @Argument
    lateinit var body: String

    private val binding by viewBinding(FragmentMessageBottomSheetDialogBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before onViewCreated, which reads the lateinit body.
        MessageBottomSheetFragment_Arguments.bind(this)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.messageTextView.text = body
        // Every click on the OK button dismisses the sheet. The returned subscription is not kept,
        // and the lint suppression above covers that.
        RxView
            .clicks(binding.okButton)
            .subscribe { dismiss() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super
            .onCreateDialog(savedInstanceState)
            .apply {
                setOnShowListener {
                    // At show time, the fragment's dialog refers to the dialog this method
                    // returned, so the cast to BottomSheetDialog holds.
                    if (dialog != null) {
                        val bottomSheetDialog = dialog as BottomSheetDialog
                        val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)!!
                        BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
                        // A peek height larger than the parent makes the collapsed position match
                        // the expanded one. The sheet therefore stays fully in view even if it is
                        // collapsed.
                        BottomSheetBehavior.from(bottomSheet).peekHeight = Int.MAX_VALUE
                    }
                }
            }
}
