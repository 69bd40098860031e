/*
 * An enum of the actions offered on the block-editing toolbar. Each constant carries a drawable,
 * optional bridgeCommand and bridgeProperty strings, a showControls flag and an optional title
 * string resource. Constants are grouped by block kind. The companion returns the related groups
 * that are shown together as alternatives. The drawable is held in a private property and read
 * through resId().
 */
package com.meltetec.android.mcm.ui.neweditor

import com.meltetec.android.mcm.R

/**
 * bridgeCommand and bridgeProperty are nullable, and many entries set both to null. titleResId is
 * set for only five entries; TEXT_COLOR has none even though it is a colour option.
 */
enum class NuniBlockEditingToolbarOption(private val resId: Int, val bridgeCommand: String?, val bridgeProperty: String?, val showControls: Boolean, val titleResId: Int?) {

    // Block controls
    MOVE_UP(R.drawable.ic_editor_move_up, null, "-1", false, null),
    /**
     * The move entries carry only a property: "-1" for up and "1" for down, given as strings.
     */
    MOVE_DOWN(R.drawable.ic_editor_move_down, null, "1", false, null),
    DELETE(R.drawable.ic_editor_delete, null, null, false, null),
    /**
     * showControls is true here, unlike the other block controls, which act without extra
     * controls.
     */
    LINK(R.drawable.ic_editor_link, null, null, true, null),

    // Alignment
    ALIGNMENT_LEFT(R.drawable.ic_editor_align_left, "alignment", "left", false, null),
    /**
     * The three alignment entries share the command "alignment" and differ only in property; the
     * alignSelf and textAlign groups below follow the same pattern.
     */
    ALIGNMENT_CENTER(R.drawable.ic_editor_align_center, "alignment", "center", false, null),
    ALIGNMENT_RIGHT(R.drawable.ic_editor_align_right, "alignment", "right", false, null),

    // Block
    DUPLICATE(R.drawable.ic_editor_duplicate, null, null,  false, null),
    BACKGROUND_COLOR(R.drawable.ic_nuni_background_color, null, "backgroundColor", true, R.string.block_background_color),

    // Image
    ALT_TEXT(R.drawable.ic_editor_alt_text, null, null, true, null),

    // Button
    BUTTON_TEXT_COLOR(R.drawable.ic_nuni_text_color, null, "color", true, R.string.text_color),
    BUTTON_COLOR(R.drawable.ic_editor_color_fill, null, "updateButtonColor", true, R.string.button_color),
    /**
     * Bold uses the selected bold icon and NORMAL the plain one, so the pair from boldOptions
     * reads as an on/off toggle.
     */
    BUTTON_TEXT_BOLD(R.drawable.ic_editor_text_bold_selected, null, "bold", false, null),
    BUTTON_TEXT_NORMAL(R.drawable.ic_editor_text_bold, null, "normal", false, null),
    BUTTON_ALIGN_LEFT(R.drawable.ic_editor_align_left, "alignSelf", "left", false, null),
    BUTTON_ALIGN_CENTER(R.drawable.ic_editor_align_center, "alignSelf", "center", false, null),
    BUTTON_ALIGN_RIGHT(R.drawable.ic_editor_align_right, "alignSelf", "right", false, null),
    BUTTON_SHAPE(R.drawable.ic_editor_border_radius, null, null, true, null),
    BUTTON_STYLE(R.drawable.ic_editor_button_style, null, null, true, null),
    /**
     * This shares its icon and title with BACKGROUND_COLOR but has the property
     * "blockBackgroundColor" rather than "backgroundColor".
     */
    BUTTON_BACKGROUND_COLOR(R.drawable.ic_nuni_background_color, null, "blockBackgroundColor", true, R.string.block_background_color),

    // Text
    TEXT_FONT(R.drawable.ic_nuni_font, "transformText", "fontFamily", true, null),
    TEXT_SIZE(R.drawable.ic_nuni_text_size, "transformText", "fontSize", true, null),
    /**
     * The heading and paragraph styles have no command or property, so these constants can only be
     * told apart by identity.
     */
    TEXT_FONT_STYLE_HEADING_1(R.drawable.ic_nuni_font_h1, null, null, true, null),
    TEXT_FONT_STYLE_HEADING_2(R.drawable.ic_nuni_font_h2, null, null, true, null),
    TEXT_FONT_STYLE_HEADING_3(R.drawable.ic_nuni_font_h3, null, null, true, null),
    TEXT_FONT_STYLE_HEADING_4(R.drawable.ic_nuni_font_h4, null, null, true, null),
    TEXT_FONT_STYLE_PARAGRAPH(R.drawable.ic_nuni_font_paragraph, null, null, true, null),
    /**
     * This shares the property "color" and the null command with BUTTON_TEXT_COLOR, so the strings
     * alone do not separate the two.
     */
    TEXT_COLOR(R.drawable.ic_nuni_text_color, null, "color", true, null),
    TEXT_ALIGN_LEFT(R.drawable.ic_editor_align_left, "textAlign", "left", false, null),
    TEXT_ALIGN_CENTER(R.drawable.ic_editor_align_center, "textAlign", "center", false, null),
    TEXT_ALIGN_RIGHT(R.drawable.ic_editor_align_right, "textAlign", "right", false, null),
    /**
     * The list entries carry their list kind in bridgeProperty and have no command.
     */
    TEXT_BULLET_LIST(R.drawable.ic_nuni_list_bullet, null, "bullet_list", false, null),
    TEXT_ORDERED_LIST(R.drawable.ic_nuni_list_number, null, "ordered_list", false, null),
    TEXT_MERGE_TAGS(R.drawable.ic_nuni_merge_tags, null, null, true, null),

    // Image
    CORNER_RADIUS(R.drawable.ic_editor_border_radius, null, null, true, null),
    CHANGE_IMAGE(R.drawable.ic_editor_change_image, null, null, true, null),

    //Social
    SOCIAL_LINK(R.drawable.ic_editor_settings, null, null, true, null),
    SOCIAL_STYLE(R.drawable.ic_editor_color, null, null, true, null),

    //Footer
    FOOTER_SETTINGS(R.drawable.ic_editor_settings, null, null, true, null),
    FOOTER_TEXT_COLOR(R.drawable.ic_nuni_text_color, null, "textColor", true, R.string.text_color),
    /**
     * This uses the "fontFamily" property like TEXT_FONT, but with the command "updateProperties"
     * instead of "transformText".
     */
    FOOTER_FONT(R.drawable.ic_nuni_font, "updateProperties", "fontFamily", true, null),

    //Spacer
    SPACER_HEIGHT(R.drawable.ic_editor_spacer_height, null, null,  true, null);

    companion object {
        /**
         * Each call builds a new list in left, center, right order.
         */
        fun buttonAlignmentOptions() = listOf(BUTTON_ALIGN_LEFT, BUTTON_ALIGN_CENTER, BUTTON_ALIGN_RIGHT)
        fun alignmentOptions() = listOf(ALIGNMENT_LEFT, ALIGNMENT_CENTER, ALIGNMENT_RIGHT)
        fun textAlignmentOptions() = listOf(TEXT_ALIGN_LEFT, TEXT_ALIGN_CENTER, TEXT_ALIGN_RIGHT)
        /**
         * NORMAL comes before BOLD.
         */
        fun boldOptions() = listOf(BUTTON_TEXT_NORMAL, BUTTON_TEXT_BOLD)
        /**
         * The list holds four heading levels and then paragraph, in the declared order.
         */
        fun fontStyleOptions() = listOf(TEXT_FONT_STYLE_HEADING_1, TEXT_FONT_STYLE_HEADING_2, TEXT_FONT_STYLE_HEADING_3, TEXT_FONT_STYLE_HEADING_4, TEXT_FONT_STYLE_PARAGRAPH)
    }

    /**
     * This exposes the private drawable id, since the constructor property is not public.
     */
    fun resId() = resId
}
