/*
 * Shows a title above a field whose text can be selected for copying but not typed into.
 */
package com.meltetec.android.mcm.ui.settings.recycler

import android.text.InputType
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.ui.settings.databinding.ViewSettingsCopyableBinding

class SettingsCopyableViewHolder(
  private val binding: ViewSettingsCopyableBinding
) : RecyclerView.ViewHolder(binding.root) {

  /**
   * These run once per holder, not on each bind. TYPE_NULL sets the field to take no text input,
   * while setTextIsSelectable keeps selection available.
   */
  init {
    binding.subtitleEditTextSC.setOnKeyListener(null)
    binding.subtitleEditTextSC.setTextIsSelectable(true)
    binding.subtitleEditTextSC.inputType = InputType.TYPE_NULL
  }

  fun bind(title: String, copyableText: String?) {
    binding.titleTextViewSC.text = title
    binding.subtitleEditTextSC.setText(copyableText)
  }
}
