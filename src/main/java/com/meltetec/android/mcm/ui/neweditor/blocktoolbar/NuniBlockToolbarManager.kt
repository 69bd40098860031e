/*
 * Drives a block-editing toolbar from editor state by rebuilding its item list in one of two
 * modes: a highlighted-text mode with mark toggles, and a text-cursor mode with block formatting
 * items. The editor calls didSelectBlock to create the per-block TextCursorUiItem. It then feeds
 * mark updates through updateActiveTextMarksHighlight or updateActiveTextMarksCursor. Taps come
 * back from the toolbar's publish subject into onItemSelected, which records alignment or
 * custom-view choices on the TextCursorUiItem and redraws. blockType remembers which mode was
 * drawn last, so a cursor update that arrives after a highlight first switches modes.
 */
package com.meltetec.android.mcm.ui.neweditor.blocktoolbar

import android.annotation.SuppressLint
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.ui.neweditor.Marks
import com.meltetec.android.mcm.ui.neweditor.NuniActiveTextMarksResponse
import com.meltetec.android.mcm.ui.neweditor.NuniBlockEditingToolbarOption
import com.meltetec.android.mcm.ui.neweditor.NuniBlockValueResponse
import com.meltetec.android.mcm.ui.neweditor.TextCursorUiItem
import com.meltetec.android.mcm.ui.neweditor.javascript.NuniJavascript

/**
 * Silences the lint warning about the ignored return value of subscribe in init.
 */
@SuppressLint("CheckResult")
class NuniBlockToolbarManager(private val toolbar: NuniBlockToolbar?) {

    /**
     * Per-block state read by setTextCursorItems. It stays null until didSelectBlock runs, and the
     * non-null assertions in setTextCursorItems throw NullPointerException while it is null.
     */
    private var textCursorUiItem: TextCursorUiItem? = null

    sealed class BlockType {
        object TextHighlight : BlockType()
        object TextCursor : BlockType()
    }

    /**
     * Null until one of the builders runs; while it is null, updateActiveTextMarksCursor ignores
     * responses.
     */
    private var blockType: BlockType? = null

    /**
     * Every action the toolbar publishes is routed to onItemSelected for the whole lifetime of
     * this manager.
     */
    init {
        toolbar?.itemPublishSubject?.subscribe(::onItemSelected)
    }

    /**
     * Builds four toggles (bold, italic, underline, link), each enabled and shown as selected when
     * its mark is non-null. For example, marks with only strong set give bold selected and the
     * other three unselected.
     */
    fun updateActiveTextMarksHighlight(marks: Marks) {
        blockType = BlockType.TextHighlight
        // Drops the current item views from the layout before the highlight items are set.
        toolbar?.binding?.linearLayoutNBET?.removeAllViewsInLayout()
        // The link toggle is selected only when an href exists, and its action carries that href,
        // or an empty string when there is none.
        toolbar?.setItems(
            arrayListOf(
                NuniBlockToolbarItemType.Toggle(
                    R.drawable.ic_editor_text_bold_selector,
                    marks.strong != null,
                    true,
                    NuniBlockToolbarAction.Javascript(NuniJavascript.BoldHighlightedText)
                ),
                NuniBlockToolbarItemType.Toggle(
                    R.drawable.ic_editor_text_italic_selector,
                    marks.em != null,
                    true,
                    NuniBlockToolbarAction.Javascript(NuniJavascript.ItalicizeHighlightedText)
                ),
                NuniBlockToolbarItemType.Toggle(
                    R.drawable.ic_editor_text_underline_selector,
                    marks.underline != null,
                    true,
                    NuniBlockToolbarAction.Javascript(NuniJavascript.UnderlineHighlightedText)
                ),
                NuniBlockToolbarItemType.Toggle(
                    R.drawable.ic_editor_link_selector,
                    marks.link?.attrs?.href != null,
                    true,
                    NuniBlockToolbarAction.Link(marks.link?.attrs?.href.orEmpty())
                )
            ),
            false
        )
    }

    /**
     * Replaces any earlier block's state with a fresh item built from the selected block, then
     * redraws in cursor mode.
     */
    fun didSelectBlock(block: NuniBlockValueResponse.Block) {
        textCursorUiItem = TextCursorUiItem(block)
        setTextCursorItems()
    }

    /**
     * In highlight mode, this switches to cursor mode and redraws from the stored item without
     * applying textResponse. In cursor mode, it applies the response first and then redraws.
     * Before either mode is set, it does nothing.
     */
    fun updateActiveTextMarksCursor(textResponse: NuniActiveTextMarksResponse) {
        when (blockType) {
            is BlockType.TextHighlight -> {
                blockType = BlockType.TextCursor
                setTextCursorItems()
            }
            is BlockType.TextCursor -> {
                textCursorUiItem?.updateUiItem(textResponse)
                setTextCursorItems()
            }
            else -> {}
        }
    }

    /**
     * Always sets cursor mode, so a call from any state ends up showing cursor items. It requires
     * textCursorUiItem to be set, because the font style level, alignment and list flags are read
     * with !!.
     */
    fun setTextCursorItems() {
        blockType = BlockType.TextCursor
        // Eight items in a fixed order: font, font style, text color, alignment with left, center
        // and right options, bullet list, numbered list, merge tags, and background color. Font,
        // text color, merge tags and background color are always enabled, and their selected flags
        // fall back to false. Both list toggles share one enabled flag.
        val baseList = arrayListOf<NuniBlockToolbarItemType>(
            NuniBlockToolbarItemType.CustomView(
                R.drawable.ic_nuni_font,
                textCursorUiItem?.fontSelected() ?: false,
                true,
                NuniBlockToolbarAction.CustomView(NuniBlockEditingToolbarOption.TEXT_FONT)
            ),
            fontStyle(
                textCursorUiItem?.fontStyleLevel()!!,
                textCursorUiItem?.fontStyleSelected() ?: false,
                textCursorUiItem?.fontStyleEnabled() ?: false
            ),
            NuniBlockToolbarItemType.CustomView(
                R.drawable.ic_nuni_text_color,
                textCursorUiItem?.textColorSelected() ?: false,
                true,
                NuniBlockToolbarAction.CustomView(NuniBlockEditingToolbarOption.TEXT_COLOR)
            ),
            NuniBlockToolbarItemType.MultiSelect(
                textCursorUiItem?.alignment()?.bridgeProperty!!,
                listOf(
                    Pair(
                        R.drawable.ic_editor_align_left,
                        NuniBlockToolbarAction.Javascript(NuniJavascript.AlignLeft)
                    ),
                    Pair(
                        R.drawable.ic_editor_align_center,
                        NuniBlockToolbarAction.Javascript(NuniJavascript.AlignCenter)
                    ),
                    Pair(
                        R.drawable.ic_editor_align_right,
                        NuniBlockToolbarAction.Javascript(NuniJavascript.AlignRight)
                    ),
                )
            ),
            NuniBlockToolbarItemType.Toggle(
                R.drawable.ic_nuni_list_bullet,
                textCursorUiItem?.bulletListSelected()!!,
                textCursorUiItem?.orderedAndBulletListsEnabled()!!,
                NuniBlockToolbarAction.Javascript(NuniJavascript.BulletList)
            ),
            NuniBlockToolbarItemType.Toggle(
                R.drawable.ic_nuni_list_number,
                textCursorUiItem?.orderedListSelected()!!,
                textCursorUiItem?.orderedAndBulletListsEnabled()!!,
                NuniBlockToolbarAction.Javascript(NuniJavascript.OrderedList)
            ),
            NuniBlockToolbarItemType.CustomView(
                R.drawable.ic_nuni_merge_tags,
                textCursorUiItem?.mergeTagsSelected() ?: false,
                true,
                NuniBlockToolbarAction.CustomView(NuniBlockEditingToolbarOption.TEXT_MERGE_TAGS)
            ),
            NuniBlockToolbarItemType.CustomView(
                R.drawable.ic_nuni_background_color,
                textCursorUiItem?.backgroundColorSelected() ?: false,
                true,
                NuniBlockToolbarAction.CustomView(NuniBlockEditingToolbarOption.BACKGROUND_COLOR)
            )
        )
        // When the item allows it, four block actions are appended, giving twelve items instead of
        // eight.
        if (textCursorUiItem?.showUpDownDuplicateDelete() == true) {
            // Block-level actions are appended after the text formatting items
            val updateList = arrayListOf(
                *baseList.toTypedArray(),
                NuniBlockToolbarItemType.Static().apply {
                    drawableResId = R.drawable.ic_editor_move_up
                    // Each block action embeds the id that textCursorUiItem holds at the time of
                    // this redraw.
                    nuniBlockToolbarAction = NuniBlockToolbarAction.Javascript(NuniJavascript.MoveUp(textCursorUiItem?.id()!!))
                },
                NuniBlockToolbarItemType.Static().apply {
                    drawableResId = R.drawable.ic_editor_move_down
                    nuniBlockToolbarAction = NuniBlockToolbarAction.Javascript(NuniJavascript.MoveDown(textCursorUiItem?.id()!!))
                },
                NuniBlockToolbarItemType.Static().apply {
                    drawableResId = R.drawable.ic_editor_duplicate
                    nuniBlockToolbarAction = NuniBlockToolbarAction.Javascript(NuniJavascript.Duplicate(textCursorUiItem?.id()!!))
                },
                NuniBlockToolbarItemType.Static().apply {
                    drawableResId = R.drawable.ic_editor_delete
                    nuniBlockToolbarAction = NuniBlockToolbarAction.Javascript(NuniJavascript.Delete(textCursorUiItem?.id()!!))
                }
            )
            toolbar?.setItems(updateList)
        } else {
            toolbar?.setItems(baseList)
        }
    }

    /**
     * Handles taps published by the toolbar. Only alignment scripts and custom-view choices change
     * stored state; other scripts and other action types leave it unchanged. In every case the
     * cursor items are redrawn, so a tap in highlight mode also switches the toolbar to cursor
     * mode.
     */
    fun onItemSelected(action: NuniBlockToolbarAction) {
        when (action) {
            is NuniBlockToolbarAction.Javascript -> {
                if (action.nuniJavascript is NuniJavascript.AlignText) {
                    // Stores the tapped alignment's property on the item, which setTextCursorItems
                    // reads back through alignment() for the alignment selector.
                    textCursorUiItem?.updateAlignment(action.nuniJavascript.property)
                }
            }
            is NuniBlockToolbarAction.CustomView -> {
                // Records which custom view was chosen, which feeds the selected flags read in
                // setTextCursorItems.
                textCursorUiItem?.updateSelectedView(action.view)
            }
        }
        setTextCursorItems()
    }

    /**
     * Builds the font style selector. Level, selected and enabled pass straight through, and the
     * options are listed as paragraph, then headings 1 to 4.
     */
    fun fontStyle(
        level: Int,
        selected: Boolean,
        enabled: Boolean
    ): NuniBlockToolbarItemType.CustomViewMultiSelect {
        return NuniBlockToolbarItemType.CustomViewMultiSelect(
            level,
            selected,
            enabled,
            listOf(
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

}
