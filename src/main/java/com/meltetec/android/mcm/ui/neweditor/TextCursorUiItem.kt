/*
 * Works out what the text-editing toolbar shows for one block by combining three sources: the
 * block's stored properties, the latest active-text-marks response, and a locally chosen alignment
 * and toolbar option. The update methods replace those mutable fields, and every query reads them
 * again, so each result reflects whatever was last set. Where both exist, live mark state is
 * checked before the block's own content.
 */
package com.meltetec.android.mcm.ui.neweditor

class TextCursorUiItem(val block: NuniBlockValueResponse.Block) {

    /**
     * Stays null until updateUiItem is called; while it is null, textType falls back to the block
     * content's type.
     */
    var activeTextMarks: NuniActiveTextMarksResponse? = null

    /**
     * Local alignment override: when set, it is matched in place of the block's stored textAlign.
     */
    var alignment: String? = null

    /**
     * The toolbar option currently open, compared by each of the *Selected methods.
     */
    var selectedView: NuniBlockEditingToolbarOption? = null

    fun updateUiItem(activeTextMarks: NuniActiveTextMarksResponse) {
        this.activeTextMarks = activeTextMarks
    }

    fun updateAlignment(alignment: String) {
        this.alignment = alignment
    }

    fun updateSelectedView(selectedView: NuniBlockEditingToolbarOption) {
        this.selectedView = selectedView
    }

    /**
     * Scans the text alignment options for one whose bridgeProperty equals the local alignment if
     * set, otherwise the block's textAlign. With no match, or no options, it returns
     * TEXT_ALIGN_LEFT.
     */
    fun alignment(): NuniBlockEditingToolbarOption {
        for (option in NuniBlockEditingToolbarOption.textAlignmentOptions()) {
            if (alignment == null) {
                if (option.bridgeProperty == block.properties.textAlign) {
                    return option
                }
            } else {
                if (alignment == option.bridgeProperty) {
                    return option
                }
            }
        }

        return NuniBlockEditingToolbarOption.TEXT_ALIGN_LEFT
    }

    /**
     * Lists are offered only while the font style resolves to paragraph, meaning fontStyleLevel is
     * 0 or outside 1..4.
     */
    fun orderedAndBulletListsEnabled(): Boolean {
        return fontStyleToolbarOption() == NuniBlockEditingToolbarOption.TEXT_FONT_STYLE_PARAGRAPH
    }

    /**
     * True when the live marks report an ordered list, or, with no marks response, when the first
     * content node's type is "ordered_list".
     */
    fun orderedListSelected(): Boolean {
        return textMarksState()?.orderedList != null || textType() == "ordered_list"
    }

    fun bulletListSelected(): Boolean {
        return textMarksState()?.bulletList != null || textType() == "bullet_list"
    }

    /**
     * Font style can change only when neither list kind is selected.
     */
    fun fontStyleEnabled(): Boolean {
        return !orderedListSelected() && !bulletListSelected()
    }

    /**
     * The first non-null level wins: heading mark, then paragraph mark, then the first content
     * node's attrs; 0 means no level was found.
     */
    fun fontStyleLevel(): Int {
        textMarksState()?.heading?.attrs?.level?.let { return it }
        textMarksState()?.paragraph?.attrs?.level?.let { return it }
        blockContent()?.attrs?.level?.let { return it }
        return 0
    }

    fun textSizeLevel(): Int? {
        // Takes the first "fontSize" mark on the first "text" node of the first content node, so
        // "18px" gives 18; a size that isn't an integer after removing "px" counts as absent.
        val sizeFromMark =
            blockContent()
                ?.content
                ?.firstOrNull { it.type == "text" }
                ?.marks
                ?.firstOrNull { it.type == "fontSize" }
                ?.attrs
                ?.size
                ?.removeSuffix("px")
                ?.toIntOrNull()
        if (sizeFromMark != null) {
            return sizeFromMark
        }

        // Default size per block type when no fontSize mark is present
        return when (block.blockType()) {
            // Any block type other than heading, text or paragraph gives null, so no size is
            // reported.
            NuniBlockValueResponse.Block.BlockType.HEADING -> 31
            NuniBlockValueResponse.Block.BlockType.TEXT,
            NuniBlockValueResponse.Block.BlockType.PARAGRAPH -> 16
            else -> null
        }
    }

    /**
     * Only text and paragraph blocks allow size changes; headings get a default size but cannot be
     * resized here.
     */
    fun textSizeEnabled(): Boolean {
        return when (block.blockType()) {
            NuniBlockValueResponse.Block.BlockType.TEXT,
            NuniBlockValueResponse.Block.BlockType.PARAGRAPH -> true
            else -> false
        }
    }

    fun textSizeSelected(): Boolean {
        return selectedView == NuniBlockEditingToolbarOption.TEXT_SIZE
    }

    fun fontSelected(): Boolean {
        return selectedView == NuniBlockEditingToolbarOption.TEXT_FONT
    }

    fun fontStyleSelected(): Boolean {
        // The paragraph option or any of the four heading options counts as the font-style picker
        // being selected.
        return selectedView == NuniBlockEditingToolbarOption.TEXT_FONT_STYLE_PARAGRAPH ||
            selectedView == NuniBlockEditingToolbarOption.TEXT_FONT_STYLE_HEADING_1 ||
            selectedView == NuniBlockEditingToolbarOption.TEXT_FONT_STYLE_HEADING_2 ||
            selectedView == NuniBlockEditingToolbarOption.TEXT_FONT_STYLE_HEADING_3 ||
            selectedView == NuniBlockEditingToolbarOption.TEXT_FONT_STYLE_HEADING_4
    }

    fun textColorSelected(): Boolean {
        return selectedView == NuniBlockEditingToolbarOption.TEXT_COLOR
    }

    fun mergeTagsSelected(): Boolean {
        return selectedView == NuniBlockEditingToolbarOption.TEXT_MERGE_TAGS
    }

    fun backgroundColorSelected(): Boolean {
        return selectedView == NuniBlockEditingToolbarOption.BACKGROUND_COLOR
    }

    fun fontStyleToolbarOption(): NuniBlockEditingToolbarOption {
        // For example, level 2 maps to HEADING_2, while 0, a negative level or anything above 4
        // maps to PARAGRAPH.
        return when (fontStyleLevel()) {
            0 -> NuniBlockEditingToolbarOption.TEXT_FONT_STYLE_PARAGRAPH
            1 -> NuniBlockEditingToolbarOption.TEXT_FONT_STYLE_HEADING_1
            2 -> NuniBlockEditingToolbarOption.TEXT_FONT_STYLE_HEADING_2
            3 -> NuniBlockEditingToolbarOption.TEXT_FONT_STYLE_HEADING_3
            4 -> NuniBlockEditingToolbarOption.TEXT_FONT_STYLE_HEADING_4
            else -> NuniBlockEditingToolbarOption.TEXT_FONT_STYLE_PARAGRAPH
        }
    }

    fun textType(): String? {
        // With a marks response present, this returns an empty string, so the list checks never
        // match by type and rely only on mark state; otherwise it returns the first content node's
        // type, or null.
        return if (activeTextMarks != null) {
            ""
        } else {
            blockContent()?.type
        }
    }

    fun textMarksState(): State? {
        // Null when no marks response has been set or its value is null.
        return activeTextMarks?.value?.state
    }

    fun blockContent(): NuniBlockValueResponse.Block.Content? {
        // Null text or content, or an empty content list, gives null.
        return block.properties.text?.content?.firstOrNull()
    }
}
