/*
 * A paged list adapter that shows suggested content rows, highlights at most one selected row, and
 * hands each holder two subjects for taps and long presses. The selection lives in two mutable
 * fields that onBindViewHolder reads on every bind. setSelectedContent updates those fields and
 * redraws the old and new rows. The DiffUtil callback decides which rows are rebound when a new
 * page list arrives.
 */
package com.meltetec.android.mcm.ui.home.master.explore.savedsuggestedcontent

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import com.meltetec.android.mcm.api.value.SuggestedContent
import com.meltetec.android.mcm.paging.adapter.MCPagedListAdapter
import com.meltetec.android.mcm.ui.home.databinding.ListItemSuggestedContentNormalBinding
import com.meltetec.android.mcm.ui.home.master.explore.recycler.SuggestedContentNormalViewHolder

import io.reactivex.subjects.PublishSubject

import kotlin.Pair

/**
 * The constructor arguments seed the selection, so the adapter can be rebuilt with an existing
 * highlight.
 */
class SavedSuggestedContentAdapter(
  private var selectedSuggestedContent: SuggestedContent?,
  private var selectedPosition: Int
) : MCPagedListAdapter<SuggestedContent, SuggestedContentNormalViewHolder>(
  SAVED_SUGGESTED_CONTENT_DIFF_CALLBACK
) {

  /**
   * The same two subjects are given to every holder, so one subscription covers all rows; each
   * emission pairs a content item with an Int.
   */
  val contentPress: PublishSubject<Pair<SuggestedContent, Int>> = PublishSubject.create()
  val contentLongPress: PublishSubject<Pair<SuggestedContent, Int>> = PublishSubject.create()

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): SuggestedContentNormalViewHolder {
    val binding =
      ListItemSuggestedContentNormalBinding.inflate(LayoutInflater.from(parent.context))
    return SuggestedContentNormalViewHolder(binding)
  }

  override fun onBindViewHolder(
    holder: SuggestedContentNormalViewHolder,
    position: Int
  ) {
    val suggestedContent = getItem(position) as SuggestedContent

    // we set isSelected here because recyclerview will reuse items that are offscreen to show new items onscreen.
    // therefore, we need to make sure the correct item is marked selected or not when we bindViewHolder.
    val isSelected = selectedSuggestedContent != null &&
      selectedSuggestedContent!!.equals(suggestedContent) &&
      selectedPosition == position

    holder.bind(
      item = suggestedContent,
      isSelected = isSelected,
      onClick = contentPress,
      onLongClick = contentLongPress
    )
  }

  fun setSelectedContent(selectedSuggestedContent: SuggestedContent?, selectedPosition: Int) {
    this.selectedSuggestedContent = selectedSuggestedContent

    // The old position is notified before it is overwritten, so the old row is redrawn without the
    // highlight; moving from 3 to 7 rebinds rows 3 and 7, and reselecting 3 notifies row 3 twice.
    notifyItemChanged(this.selectedPosition)
    this.selectedPosition = selectedPosition
    notifyItemChanged(selectedPosition)
  }

  companion object {
    @JvmField
    val SAVED_SUGGESTED_CONTENT_DIFF_CALLBACK: DiffUtil.ItemCallback<SuggestedContent> =
      object : DiffUtil.ItemCallback<SuggestedContent>() {
        override fun areItemsTheSame(
          oldItem: SuggestedContent,
          newItem: SuggestedContent
        ): Boolean {
          // Items are matched by id, so an edited item with the same id is animated as a change
          // rather than a remove and insert.
          return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
          oldItem: SuggestedContent,
          newItem: SuggestedContent
        ): Boolean {
          // Any difference found by equals rebinds the row, including a change in
          // selection-relevant fields.
          return oldItem == newItem
        }
      }
  }
}
