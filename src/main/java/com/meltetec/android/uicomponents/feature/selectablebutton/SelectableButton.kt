/*
 * Inflates a layout into a ConstraintLayout and exposes its one text view, whose text and selected
 * state callers set; SelectableButtonView creates one per option and toggles that selected state.
 */
package com.meltetec.android.uicomponents.feature.selectablebutton

import android.content.Context
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.meltetec.android.uicomponents.databinding.ViewSelectableButtonBinding

class SelectableButton(context: Context): ConstraintLayout(context) {

    val binding: ViewSelectableButtonBinding = ViewSelectableButtonBinding.inflate(LayoutInflater.from(context), this)

    fun buttonSelected(actionSelected: Boolean) {
        binding.textViewSGC.isSelected = actionSelected
    }

    fun setSelectableButtonText(buttonText: String){
        binding.textViewSGC.text = buttonText
    }
}
