/*
 * Shows a bottom sheet with an optional title, a description and one button. The button either
 * dismisses the sheet or, when actionUrl is set, starts the activity built by
 * ImplicitIntentHelper.navigateToKbArticle for that URL. The annotated fields are bound in
 * onCreate and read in onViewCreated. onCreateDialog makes the sheet open fully expanded once it
 * is shown.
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
import com.meltetec.android.mcm.Path
import com.meltetec.android.mcm.databinding.FragmentTooltipBottomSheetDialogBinding
import com.meltetec.android.mcm.util.BaseBottomSheetDialogFragment
import com.meltetec.android.mcm.util.ImplicitIntentHelper
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.utils.visibleElseGone

class TooltipBottomSheetFragment : BaseBottomSheetDialogFragment() {

    private val binding: FragmentTooltipBottomSheetDialogBinding by viewBinding(
        FragmentTooltipBottomSheetDialogBinding::inflate
    )

    @Path
    @JvmField var path: String? = null

    @Argument
    @JvmField var fieldName: String? = null

    @Argument
    lateinit var description: String

    @Argument("WithCustomAction")
    @JvmField var actionButton: String? = null

    @Argument("WithCustomAction")
    @JvmField var actionUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before onViewCreated reads the fields, and description is lateinit, so reading
        // it while still unset throws.
        TooltipBottomSheetFragment_Arguments.bind(this)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding
        super.onViewCreated(view, savedInstanceState)
        // A null or empty fieldName makes the title gone, so it takes no space; any other value is
        // shown as the title text.
        fieldName.let { fieldName ->
            if (fieldName.isNullOrEmpty()) {
                binding.titleTextView.visibleElseGone(false)
            } else {
                binding.titleTextView.visibleElseGone(true)
                binding.titleTextView.text = this.fieldName
            }
        }
        binding.tooltipTextView.text = description
        // Without actionButton, the button keeps the label from the layout.
        actionButton?.let {
            binding.okButton.text = it
        }
        // The subscription result is discarded, which is why CheckResult is suppressed. When a URL
        // is present, this branch starts the activity and does not call dismiss().
        RxView.clicks(binding.okButton).subscribe {
            actionUrl.let { url ->
                if (url == null) {
                    dismiss()
                } else {
                    requireActivity().startActivity(
                        ImplicitIntentHelper.navigateToKbArticle(
                            requireContext(),
                            url
                        )
                    )
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet view is looked up in the show listener, once the dialog's layout exists.
        dialog.setOnShowListener {
            if (this.dialog != null) {
                val layout = (this.dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
                // The cast assumes super.onCreateDialog returned a BottomSheetDialog, and the !!
                // throws if design_bottom_sheet is not in its layout.
                val behavior = BottomSheetBehavior.from(layout!!)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.peekHeight = Int.MAX_VALUE
            }
        }
        return dialog
    }

    companion object
}
