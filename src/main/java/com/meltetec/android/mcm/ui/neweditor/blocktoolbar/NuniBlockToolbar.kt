/*
 * Shows a row of editing buttons for a block editor and rebuilds the row from a list of item types
 * whenever the editor state changes. There are two item sets: highlight items built from the
 * active Marks, and cursor items built from a TextCursorUiItem that is created by didSelectBlock.
 * Each item is handed the shared itemPublishSubject. While the view is attached, it also
 * subscribes to that subject itself. It updates textCursorUiItem from the action it receives and
 * then redraws the cursor items. blockType records which set was shown last, and that decides
 * whether cursor mark responses are applied. The scroll arrows are recomputed on every scroll and
 * after the cursor set is laid out.
 */
package com.meltetec.android.mcm.ui.neweditor.blocktoolbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.meltetec.android.mcm.databinding.ViewNuniBlockEditingToolbarBinding
import com.meltetec.android.mcm.ui.neweditor.Marks
import com.meltetec.android.mcm.ui.neweditor.NuniActiveTextMarksResponse
import com.meltetec.android.mcm.ui.neweditor.NuniBlockEditingToolbarOption
import com.meltetec.android.mcm.ui.neweditor.NuniBlockValueResponse
import com.meltetec.android.mcm.ui.neweditor.TextCursorUiItem
import com.meltetec.android.mcm.ui.neweditor.javascript.NuniJavascript
import com.meltetec.android.uicomponents.R
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

/**
 * Only the (Context, AttributeSet) constructor is declared, so the view is meant to be inflated
 * from layout XML.
 */
class NuniBlockToolbar : LinearLayout {

    private val binding: ViewNuniBlockEditingToolbarBinding

    /**
     * Public so owners can subscribe to item taps; every emission, including CloseKeyboard sent by
     * this view, also reaches onItemSelected while the view is attached, and a PublishSubject
     * delivers only events sent after a subscriber joins.
     */
    val itemPublishSubject = PublishSubject.create<NuniBlockToolbarAction>()
    /**
     * Holds this view's own subscription; it is null while the view is detached.
     */
    private var disposable: Disposable? = null

    /**
     * Null until either item set has been shown; updateActiveTextMarksHighlight and
     * setTextCursorItems write it.
     */
    private var blockType: BlockType? = null
    /**
     * Null until didSelectBlock runs; while it is null, no cursor items are drawn and the
     * highlight text-size item is neither selected nor enabled.
     */
    private var textCursorUiItem: TextCursorUiItem? = null

    enum class BlockType {
        TEXT_CURSOR,
        TEXT_HIGHLIGHT
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // With attachToRoot set to true, the inflated views become children of this LinearLayout
        // itself.
        binding =
            ViewNuniBlockEditingToolbarBinding.inflate(LayoutInflater.from(context), this, true)

        // Both arrows are re-evaluated on each scroll position change.
        binding.scrollView.setOnScrollChangeListener { _, _, _, _, _ ->
            updateArrowVisibility()
        }

        binding.closeKeyboardButton.setOnClickListener {
            // A new instance is created on each click; it goes to outside subscribers and to
            // onItemSelected, which falls into its else branch and then redraws the cursor items.
            itemPublishSubject.onNext(NuniBlockToolbarAction.CloseKeyboard())
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The subscription is made on each attach and disposed in onDetachedFromWindow; the
        // subject itself and other subscribers are unaffected.
        disposable = itemPublishSubject.subscribe {
            onItemSelected(it)
        }
    }

    override fun onDetachedFromWindow() {
        // Disposing here stops onItemSelected from running while detached; the next attach
        // subscribes again.
        disposable?.dispose()
        disposable = null
        super.onDetachedFromWindow()
    }

    fun setItems(blockToolbarItemTypes: List<NuniBlockToolbarItemType>, isScrolling: Boolean) {
        // Old items are dropped before the new list is added, so repeated calls replace the row
        // instead of appending to it.
        binding.linearLayoutNBET.removeAllViewsInLayout()

        // With fill viewport on, the content is stretched to the scroll view's width, so the
        // weighted items below split that width.
        binding.scrollView.isFillViewport = !isScrolling // False allows scrolling

        val views: List<NuniBlockToolbarItem> = blockToolbarItemTypes.map { blockToolbarItemType ->
            NuniBlockToolbarItem(context).apply {
                if (!isScrolling) { // Items share the available space equally
                    layoutParams = LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT,
                        1f
                    )
                }
                // The item receives the subject, so its taps flow into the same stream that
                // onItemSelected listens to.
                setItem(blockToolbarItemType, itemPublishSubject)
            }
        }
        views.forEach {
            binding.linearLayoutNBET.addView(it)
        }
    }

    /**
     * Sums the measured widths of all items and compares the sum with the visible window. Example:
     * width 360 and items totalling 500 show only the right arrow at scrollX 0; at scrollX 140,
     * 360 + 140 is not less than 500, so only the left arrow shows.
     */
    private fun updateArrowVisibility() {
        var totalItemWidthInScroll = 0
        val childNum = binding.linearLayoutNBET.childCount
        for (i in 0 until childNum) {
            totalItemWidthInScroll += binding.linearLayoutNBET.getChildAt(i).measuredWidth
        }

        val lowerRightHasMoreScroll = (binding.scrollView.width + binding.scrollView.scrollX) < totalItemWidthInScroll
        val upperLeftHasMoreScroll = binding.scrollView.scrollX > 0

        binding.leftArrow.visibility = if (upperLeftHasMoreScroll) View.VISIBLE else View.GONE
        binding.rightArrow.visibility = if (lowerRightHasMoreScroll) View.VISIBLE else View.GONE
    }

    // region Text Highlight Items

    fun updateActiveTextMarksHighlight(marks: Marks) {
        // Set first so that a later cursor marks response is applied and switches the toolbar back
        // to the cursor items.
        blockType = BlockType.TEXT_HIGHLIGHT

        val highlightTextSizeOption = NuniBlockEditingToolbarOption.TEXT_SIZE
        // Text-size state comes from the selected block, not from the marks; with no block
        // selected, both flags are false.
        val highlightTextSize: NuniBlockToolbarItemType = NuniBlockToolbarItemType.CustomView(
            drawableResId = R.drawable.ic_nuni_text_size,
            isSelected = textCursorUiItem?.textSizeSelected() ?: false,
            isEnabled = textCursorUiItem?.textSizeEnabled() ?: false,
            view = NuniBlockToolbarAction.CustomView(
                view = highlightTextSizeOption
            )
        )

        // A mark counts as active when its entry in marks is non-null; bold, italic and underline
        // all follow this rule.
        val highlightBold: NuniBlockToolbarItemType = NuniBlockToolbarItemType.Toggle(
            selectorResId = com.meltetec.android.mcm.R.drawable.ic_editor_text_bold_selector,
            isSelected = marks.strong != null,
            isEnabled = true,
            nuniBlockToolbarAction = NuniBlockToolbarAction.Javascript(
                nuniJavascript = NuniJavascript.BoldHighlightedText
            )
        )

        val highlightItalic: NuniBlockToolbarItemType = NuniBlockToolbarItemType.Toggle(
            selectorResId = com.meltetec.android.mcm.R.drawable.ic_editor_text_italic_selector,
            isSelected = marks.em != null,
            isEnabled = true,
            nuniBlockToolbarAction = NuniBlockToolbarAction.Javascript(
                nuniJavascript = NuniJavascript.ItalicizeHighlightedText
            )
        )

        val highlightUnderline: NuniBlockToolbarItemType = NuniBlockToolbarItemType.Toggle(
            selectorResId = com.meltetec.android.mcm.R.drawable.ic_editor_text_underline_selector,
            isSelected = marks.underline != null,
            isEnabled = true,
            nuniBlockToolbarAction = NuniBlockToolbarAction.Javascript(
                nuniJavascript = NuniJavascript.UnderlineHighlightedText
            )
        )

        // With no link mark, or no href, the item is unselected and carries an empty URL.
        val highlightUrl = marks.link?.attrs?.href
        val highlightLink: NuniBlockToolbarItemType = NuniBlockToolbarItemType.Toggle(
            selectorResId = com.meltetec.android.mcm.R.drawable.ic_editor_link_selector,
            isSelected = highlightUrl != null,
            isEnabled = true,
            nuniBlockToolbarAction = NuniBlockToolbarAction.Link(
                url = highlightUrl ?: ""
            )
        )

        // The order of this list sets the left-to-right order of the buttons; false makes them
        // share the width equally.
        setItems(
            listOf(
                highlightTextSize,
                highlightBold,
                highlightItalic,
                highlightUnderline,
                highlightLink
            ), false
        )
    }

    // endregion

    // region Text Cursor Items

    fun didSelectBlock(block: NuniBlockValueResponse.Block) {
        // Replaces any earlier block state, so marks and selections from a previously selected
        // block are discarded.
        textCursorUiItem = TextCursorUiItem(block = block)
        setTextCursorItems()
    }

    fun updateActiveTextMarksCursor(textResponse: NuniActiveTextMarksResponse) {
        // A null blockType means neither item set has been shown yet, so the response is dropped.
        // In highlight mode the response is applied to textCursorUiItem and the toolbar
        // switches back to the cursor items.
        when (blockType) {
            BlockType.TEXT_HIGHLIGHT -> {
                textCursorUiItem?.updateUiItem(activeTextMarks = textResponse)
                setTextCursorItems()
            }

            BlockType.TEXT_CURSOR -> {
                textCursorUiItem?.updateUiItem(activeTextMarks = textResponse)
                setTextCursorItems()
            }
            else -> {}
        }
    }

    /**
     * blockType is set even when textCursorUiItem is null, in which case nothing is redrawn.
     */
    private fun setTextCursorItems() {
        blockType = BlockType.TEXT_CURSOR

        textCursorUiItem?.let {
            val textSize: NuniBlockToolbarItemType = NuniBlockToolbarItemType.CustomView(
                drawableResId = R.drawable.ic_nuni_text_size,
                isSelected = it.textSizeSelected(),
                isEnabled = it.textSizeEnabled(),
                view = NuniBlockToolbarAction.CustomView(
                    view = NuniBlockEditingToolbarOption.TEXT_SIZE
                )
            )

            val font: NuniBlockToolbarItemType = NuniBlockToolbarItemType.CustomView(
                drawableResId = R.drawable.ic_nuni_font,
                isSelected = it.fontSelected(),
                isEnabled = true,
                view = NuniBlockToolbarAction.CustomView(
                    view = NuniBlockEditingToolbarOption.TEXT_FONT
                )
            )

            val fontStyle = fontStyle(
                fontStyleIndex = it.fontStyleLevel(),
                isSelected = it.fontStyleSelected(),
                isEnabled = it.fontStyleEnabled()
            )

            val textColor: NuniBlockToolbarItemType = NuniBlockToolbarItemType.CustomView(
                drawableResId = R.drawable.ic_nuni_text_color,
                isSelected = it.textColorSelected(),
                isEnabled = true,
                view = NuniBlockToolbarAction.CustomView(
                    view = NuniBlockEditingToolbarOption.TEXT_COLOR
                )
            )

            val mergeTags: NuniBlockToolbarItemType = NuniBlockToolbarItemType.CustomView(
                drawableResId = R.drawable.ic_nuni_merge_tags,
                isSelected = it.mergeTagsSelected(),
                isEnabled = true,
                view = NuniBlockToolbarAction.CustomView(
                    view = NuniBlockEditingToolbarOption.TEXT_MERGE_TAGS
                )
            )

            val backgroundColor: NuniBlockToolbarItemType = NuniBlockToolbarItemType.CustomView(
                drawableResId = R.drawable.ic_nuni_background_color,
                isSelected = it.backgroundColorSelected(),
                isEnabled = true,
                view = NuniBlockToolbarAction.CustomView(
                    view = NuniBlockEditingToolbarOption.BACKGROUND_COLOR
                )
            )

            val bulletedList: NuniBlockToolbarItemType = NuniBlockToolbarItemType.Toggle(
                selectorResId = R.drawable.ic_nuni_list_bullet,
                isSelected = it.bulletListSelected(),
                isEnabled = it.orderedAndBulletListsEnabled(),
                nuniBlockToolbarAction = NuniBlockToolbarAction.Javascript(
                    nuniJavascript = NuniJavascript.BulletList
                )
            )

            val orderedList: NuniBlockToolbarItemType = NuniBlockToolbarItemType.Toggle(
                selectorResId = R.drawable.ic_nuni_list_number,
                isSelected = it.orderedListSelected(),
                isEnabled = it.orderedAndBulletListsEnabled(),
                nuniBlockToolbarAction = NuniBlockToolbarAction.Javascript(
                    nuniJavascript = NuniJavascript.OrderedList
                )
            )

            // The !! requires the current alignment to have a bridgeProperty; a null value throws
            // here.
            val alignJavascript = it.alignment().bridgeProperty!!
            // The alignment button is given the active property plus left, center and right
            // choices, in that order.
            val alignment: NuniBlockToolbarItemType = NuniBlockToolbarItemType.MultiSelect(
                currentSelectionProperty = alignJavascript,
                drawableResIdsAndJavascriptCommands = listOf(
                    Pair(
                        com.meltetec.android.mcm.R.drawable.ic_editor_align_left,
                        NuniBlockToolbarAction.Javascript(NuniJavascript.AlignLeft)
                    ),
                    Pair(
                        com.meltetec.android.mcm.R.drawable.ic_editor_align_center,
                        NuniBlockToolbarAction.Javascript(NuniJavascript.AlignCenter)
                    ),
                    Pair(
                        com.meltetec.android.mcm.R.drawable.ic_editor_align_right,
                        NuniBlockToolbarAction.Javascript(NuniJavascript.AlignRight)
                    )
                )
            )

            setItems(
                listOf(
                    textSize,
                    font,
                    fontStyle,
                    textColor,
                    alignment,
                    bulletedList,
                    orderedList,
                    mergeTags,
                    backgroundColor
                ), false
            )

            // Call after setFillViewport is set in setItems()
            binding.scrollView.post {
                // Posting waits until the new children have been laid out, so the measured widths
                // used for the arrows reflect them.
                updateArrowVisibility()
            }
        }
    }

    /**
     * fontStyleIndex selects an entry in the list below: 0 is paragraph and 1 to 4 are headings 1
     * to 4, so an index of 2 marks the heading 2 entry as current.
     */
    private fun fontStyle(
        fontStyleIndex: Int,
        isSelected: Boolean,
        isEnabled: Boolean
    ): NuniBlockToolbarItemType.CustomViewMultiSelect {
        return NuniBlockToolbarItemType.CustomViewMultiSelect(
            currentIndex = fontStyleIndex,
            isSelected = isSelected,
            isEnabled = isEnabled,
            drawableResIdsAndCustomViews = listOf(
                Pair(
                    R.drawable.ic_nuni_font_paragraph,
                    NuniBlockToolbarAction.CustomView(NuniBlockEditingToolbarOption.TEXT_FONT_STYLE_PARAGRAPH)
                ),
                Pair(
                    R.drawable.ic_nuni_font_h1,
                    NuniBlockToolbarAction.CustomView(NuniBlockEditingToolbarOption.TEXT_FONT_STYLE_HEADING_1)
                ),
                Pair(
                    R.drawable.ic_nuni_font_h2,
                    NuniBlockToolbarAction.CustomView(NuniBlockEditingToolbarOption.TEXT_FONT_STYLE_HEADING_2)
                ),
                Pair(
                    R.drawable.ic_nuni_font_h3,
                    NuniBlockToolbarAction.CustomView(NuniBlockEditingToolbarOption.TEXT_FONT_STYLE_HEADING_3)
                ),
                Pair(
                    R.drawable.ic_nuni_font_h4,
                    NuniBlockToolbarAction.CustomView(NuniBlockEditingToolbarOption.TEXT_FONT_STYLE_HEADING_4)
                )
            )
        )
    }

    // endregion

    private fun onItemSelected(nuniBlockToolbarAction: NuniBlockToolbarAction) {
        // Only alignment scripts and CustomView actions change stored state; other scripts, Link
        // and CloseKeyboard change nothing. The cursor items are redrawn in every case, so a tap
        // while highlight items are shown switches the row to cursor items if a block is selected.
        when (nuniBlockToolbarAction) {
            is NuniBlockToolbarAction.Javascript -> {
                val javascript = nuniBlockToolbarAction.nuniJavascript
                // Only AlignText scripts carry a property for the stored alignment; bold, italic,
                // underline and list scripts leave the state as it is.
                if (javascript is NuniJavascript.AlignText) {
                    textCursorUiItem?.updateAlignment(javascript.property)
                }
            }
            is NuniBlockToolbarAction.CustomView -> {
                textCursorUiItem?.updateSelectedView(nuniBlockToolbarAction.view)
            }
            else -> { /* Do nothing */ }
        }

        setTextCursorItems()
    }
}
