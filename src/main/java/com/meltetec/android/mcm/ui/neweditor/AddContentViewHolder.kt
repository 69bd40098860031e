/*
 * Fills one add-content cell with its icon and label. On each tap, it pushes that cell's type into
 * the subject shared across all cells.
 */
package com.meltetec.android.mcm.ui.neweditor

import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding.view.RxView
import com.meltetec.android.mcm.databinding.ViewNuniAddContentItemBinding
import io.reactivex.subjects.Subject

class AddContentViewHolder(private val binding: ViewNuniAddContentItemBinding)
  : RecyclerView.ViewHolder(binding.root) {

  fun bind(
      addContentType: AddContentType,
      addContentCellClick: Subject<AddContentType>) {

    binding.contentTypeNACI.setImageResource(addContentType.resId)
    binding.buttonTextNACI.text = binding.root.context.getString(addContentType.typeResId)

    // Each tap on the cell root emits the type passed to this bind call.
    RxView.clicks(binding.rootNACI)
        .subscribe { addContentCellClick.onNext(addContentType) }
  }
}
