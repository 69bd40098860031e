/*
 * A section of a sectioned RecyclerView adapter that lists label cells under a header driven by
 * its section type. Binding a row wires its checkbox accessory, if it has one, so a tap on the row
 * toggles the box. Each change updates the cell's checked flag and is emitted through
 * labelCheckedChanged. setLabelCells swaps the data and the checkbox mode but does not notify any
 * adapter, so callers must refresh the list themselves.
 */
package com.meltetec.android.mcm.ui.inbox.labels

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.api.value.inbox.InboxThread.ThreadLabel
import com.meltetec.android.mcm.ui.inbox.R
import com.meltetec.android.uicomponents.cells.accessories.CheckboxAccessory
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import io.reactivex.subjects.PublishSubject

class LabelsSection(
  private val sectionType: Companion.LabelSectionType,
  private var labels: List<LabelCell>
) : Section(
    SectionParameters.builder()
        .itemResourceId(R.layout.view_thread_label_item)
        .headerResourceId(R.layout.view_thread_label_header)
        .build()
) {
  private val labelCellCheckedChanged: PublishSubject<Pair<ThreadLabel, Boolean>> =
      PublishSubject.create()
  /**
   * Passed to every item bind and changed only through setLabelCells.
   */
  private var showCheckboxes: Boolean = true

  override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
    return LabelItemViewHolder(view)
  }

  override fun getContentItemsTotal() = labels.size

  override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val labelCellViewHolder = holder as LabelItemViewHolder
    val labelCell = labels[position]
    labelCellViewHolder.bind(labelCell, showCheckboxes)
    with(labelCellViewHolder.containerView) {
      val leftAccessory = this.leftmostAccessory
      // Rows without a checkbox accessory get no click handling and emit nothing.
      if (leftAccessory is CheckboxAccessory) {
        this.setOnClickListener {
          leftAccessory.isChecked = !leftAccessory.isChecked
        }
        // Writes the state back into the LabelCell so it survives rebinding, then emits the label
        // with its new state, e.g. (label, true) after a tap on an unchecked row.
        leftAccessory.onCheckedChanged().subscribe { isChecked ->
          labelCell.checked = isChecked
          labelCellCheckedChanged.onNext(Pair(labelCell.label, isChecked))
        }
      }
    }
  }

  override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder {
    return LabelHeaderViewHolder(view)
  }

  override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
    val headerViewHolder = holder as LabelHeaderViewHolder
    headerViewHolder.bind(sectionType)
  }

  fun getLabelCells() = labels

  fun setLabelCells(labelCells: List<LabelCell>, showCheckboxes: Boolean) {
    labels = labelCells
    this.showCheckboxes = showCheckboxes
  }

  fun labelCheckedChanged(): PublishSubject<Pair<ThreadLabel, Boolean>> =
    labelCellCheckedChanged

  /**
   * Each type carries a title string resource, and the type is handed to the header holder on
   * bind.
   */
  companion object {
    enum class LabelSectionType(
      val titleResId: Int
    ) {
      NEWLY_ADDED(R.string.labels_list_new_labels),
      ACTIVE_LABELS(R.string.labels_list_active_labels),
      CURRENT_LABELS(R.string.labels_list_current_labels)
    }
  }
}
