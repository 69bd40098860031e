/*
 * Shows a bottom sheet of six content sort options, marks the current one with its icon, and
 * reports the user's tap to the caller. The current sort arrives as a fragment argument that is
 * bound in onCreate. It is drawn in onViewCreated after the click listeners are attached. A tap
 * pushes the chosen option into a PublishSubject exposed by sortSelected() and then dismisses the
 * sheet, so callers must subscribe before the user taps.
 */
package com.meltetec.android.mcm.ui.contentstudio

import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.databinding.BottomSheetContentStudioSortBinding
import com.meltetec.android.mcm.util.BaseBottomSheetDialogFragment
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.utils.visibleElseGone
import io.reactivex.subjects.PublishSubject

class ContentStudioSortBottomSheet : BaseBottomSheetDialogFragment() {

  /**
   * Lateinit, so it must be assigned before onViewCreated reads it; the bind call in onCreate does
   * this, and onCreate runs first in the fragment lifecycle.
   */
  @Argument
  lateinit var currentSortSelection: ContentStudioSortSelection

  /** Emits the sort the user picks */
  private val sortSelectedSubject: PublishSubject<ContentStudioSortSelection> =
      PublishSubject.create()

  val binding: BottomSheetContentStudioSortBinding
      by viewBinding(BottomSheetContentStudioSortBinding::inflate)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    ContentStudioSortBottomSheet_Arguments.bind(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    bindListeners()
    renderCurrentSortDir(currentSortSelection)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    // Runs on show, when the sheet view exists; forcing STATE_EXPANDED and an unbounded peek
    // height makes the sheet open at full height instead of partly collapsed.
    dialog.setOnShowListener {
      if (this.dialog != null) {
        val bottomSheet =
            (this.dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet?.let {
          BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
          BottomSheetBehavior.from(it).peekHeight = Int.MAX_VALUE
        }
      }
    }
    return dialog
  }

  fun bindListeners() {
    binding.oldestFirstCell.setOnClickListener {
      onSortSelected(ContentStudioSortSelection.OLDEST_FIRST)
    }
    binding.newestFirstCell.setOnClickListener {
      onSortSelected(ContentStudioSortSelection.NEWEST_FIRST)
    }
    binding.smallestFirstCell.setOnClickListener {
      onSortSelected(ContentStudioSortSelection.SMALLEST_FIRST)
    }
    binding.largestFirstCell.setOnClickListener {
      onSortSelected(ContentStudioSortSelection.LARGEST_FIRST)
    }
    binding.aToZCell.setOnClickListener {
      onSortSelected(ContentStudioSortSelection.A_TO_Z)
    }
    binding.zToACell.setOnClickListener {
      onSortSelected(ContentStudioSortSelection.Z_TO_A)
    }
  }

  /**
   * The value is emitted before the sheet is dismissed, and a PublishSubject delivers only to
   * current subscribers, so a value pushed with no subscriber is lost.
   */
  fun onSortSelected(sortSelection: ContentStudioSortSelection) {
    sortSelectedSubject.onNext(sortSelection)
    dismiss()
  }

  /**
   * Only the matching icon is made visible; for example, NEWEST_FIRST shows newestFirstIcon, and
   * every other icon keeps the visibility the layout gives it.
   */
  fun renderCurrentSortDir(sortDir: ContentStudioSortSelection) {
    when (sortDir) {
      ContentStudioSortSelection.OLDEST_FIRST -> {
        binding.oldestFirstIcon.visibleElseGone(true)
      }
      ContentStudioSortSelection.NEWEST_FIRST -> {
        binding.newestFirstIcon.visibleElseGone(true)
      }
      ContentStudioSortSelection.SMALLEST_FIRST -> {
        binding.smallestFirstIcon.visibleElseGone(true)
      }
      ContentStudioSortSelection.LARGEST_FIRST -> {
        binding.largestFirstIcon.visibleElseGone(true)
      }
      ContentStudioSortSelection.A_TO_Z -> {
        binding.aToZIcon.visibleElseGone(true)
      }
      ContentStudioSortSelection.Z_TO_A -> {
        binding.zToAIcon.visibleElseGone(true)
      }
    }
  }

  fun sortSelected(): PublishSubject<ContentStudioSortSelection> = sortSelectedSubject
}
