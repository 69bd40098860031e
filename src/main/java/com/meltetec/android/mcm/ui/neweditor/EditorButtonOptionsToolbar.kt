/*
 * Hosts a horizontally scrolling row of button-block editing controls and forwards each tap as a
 * NuniBlockEditingToolbarOption on clickSubject. Plain buttons emit a fixed option, while the
 * alignment and bold controls pass on whatever option their own selection stream emits.
 * initializeBlockProperties loads a block's link, font weight and alignment into the controls, and
 * scrolling shows or hides the edge arrows.
 */
package com.meltetec.android.mcm.ui.neweditor

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import com.meltetec.android.mcm.databinding.ViewEditorButtonOptionsToolbarBinding
import io.reactivex.subjects.PublishSubject

class EditorButtonOptionsToolbar(
  context: Context, attrs: AttributeSet
) : LinearLayout(context, attrs) {

  internal val binding = ViewEditorButtonOptionsToolbarBinding.inflate(LayoutInflater.from(context), this, true)

  private var currentFontWeight: NuniBlockEditingToolbarOption = NuniBlockEditingToolbarOption.BUTTON_TEXT_NORMAL
  private var currentAlignment: NuniBlockEditingToolbarOption = NuniBlockEditingToolbarOption.BUTTON_ALIGN_LEFT
  val clickSubject = PublishSubject.create<NuniBlockEditingToolbarOption>()

  init {
    binding.fontEBOT.setOnClickListener {
      clickSubject.onNext(NuniBlockEditingToolbarOption.TEXT_FONT)
    }
    binding.textColorEBOT.setOnClickListener {
      clickSubject.onNext(NuniBlockEditingToolbarOption.BUTTON_TEXT_COLOR)
    }
    binding.buttonColorEBOT.setOnClickListener {
      clickSubject.onNext(NuniBlockEditingToolbarOption.BUTTON_COLOR)
    }
    binding.alignmentEBOT.onSelectionClicked().subscribe { clickSubject.onNext(it) }
    binding.linkEBOT.setOnClickListener {
      clickSubject.onNext(NuniBlockEditingToolbarOption.LINK)
    }
    binding.boldEBOT.onSelectionClicked().subscribe { clickSubject.onNext(it) }
    binding.buttonStyleEBOT.setOnClickListener {
      clickSubject.onNext(NuniBlockEditingToolbarOption.BUTTON_STYLE)
    }
    binding.borderRadiusEBOT.setOnClickListener {
      clickSubject.onNext(NuniBlockEditingToolbarOption.BUTTON_SHAPE)
    }
    binding.backgroundColorEBOT.setOnClickListener {
      clickSubject.onNext(NuniBlockEditingToolbarOption.BUTTON_BACKGROUND_COLOR)
    }

    // Add OnScrollChangeListener to update arrow visibility on scroll
    binding.scrollView.setOnScrollChangeListener { _, scrollX, _, _, _ ->
      updateArrowVisibility()
    }

    // Add listener for keyboard close button
    binding.closeKeyboardButton.setOnClickListener {
      // Hides the keyboard for the window this toolbar is attached to.
      val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
      imm.hideSoftInputFromWindow(windowToken, 0)
    }
  }

  /**
   * Compares the content width with the viewport width: with content 800, viewport 300 and scrollX
   * 500, the right arrow hides because 500 is not below 500, and the left arrow shows. This runs
   * only on scroll events.
   */
  private fun updateArrowVisibility() {
    val scrollViewWidth = binding.linearLayoutEBOT.width
    val visibleWidth = binding.scrollView.width
    val horizontalScrollX = binding.scrollView.scrollX

    val canScrollRight = horizontalScrollX < (scrollViewWidth - visibleWidth)
    val canScrollLeft = horizontalScrollX > 0

    binding.leftArrow.visibility = if (canScrollLeft) View.VISIBLE else View.GONE
    binding.rightArrow.visibility = if (canScrollRight) View.VISIBLE else View.GONE
  }

  fun initializeBlockProperties(block: NuniBlockValueResponse.Block) {
    // Marks the link control selected when the block has a non-blank href.
    binding.linkEBOT.isSelected = block.properties.href.isNullOrBlank().not()
    // Recomputed on every call; any value other than exactly "bold" counts as normal.
    currentFontWeight = when {
      block.properties.fontWeight == "bold" -> NuniBlockEditingToolbarOption.BUTTON_TEXT_BOLD
      else -> NuniBlockEditingToolbarOption.BUTTON_TEXT_NORMAL
    }

    // If no option matches alignSelf, currentAlignment keeps its previous value, which is left
    // alignment on first use; if several options match, the last one wins.
    NuniBlockEditingToolbarOption.buttonAlignmentOptions().forEach {
      if (block.properties.alignSelf == it.bridgeProperty) {
        currentAlignment = it
      }
    }
    binding.alignmentEBOT.setDrawableSelections(currentAlignment, NuniBlockEditingToolbarOption.buttonAlignmentOptions())
    binding.boldEBOT.setDrawableSelections(currentFontWeight, NuniBlockEditingToolbarOption.boldOptions())
  }
}
