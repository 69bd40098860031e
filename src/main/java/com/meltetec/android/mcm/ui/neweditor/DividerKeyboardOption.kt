package com.meltetec.android.mcm.ui.neweditor

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import com.meltetec.android.mcm.R

/**
 * Defines an option to be shown in the divider keyboard of the editor and its behavior.
 *
 * @param drawableResId the resource id for the icon of the option as seen in the divider
 * keyboard.
 * @param titleResId the resource id for the title of the option.
 * @param viewResId if there is a custom view associated with the option (e.g. color picker) you
 * should define the ID here.
 * @param bridgeProperty if the option is associated with a property of the bridge, it should be
 * defined here.
 * @param showControls defines whether when the option is applied to a block, the keyboard should
 * also display the block controls.
 */
enum class DividerKeyboardOption(
        @DrawableRes
        val drawableResId: Int,
        @StringRes
        val titleResId: Int? = null,
        @IdRes
        val viewResId: Int? = null,
        val bridgeProperty: String? = null,
        val showControls: Boolean = false) {
    /**
     * The color and background color options share one picker view; bridgeProperty decides which
     * block property the picked value is written to.
     */
    COLOR(
            drawableResId = R.drawable.ic_editor_color_fill,
            titleResId = R.string.divider_color,
            viewResId = R.id.colorPickerEDB,
            bridgeProperty = "color"
    ),
    BACKGROUND_COLOR(
            drawableResId = R.drawable.ic_nuni_background_color,
            titleResId = R.string.block_background_color,
            viewResId = R.id.colorPickerEDB,
            bridgeProperty = "backgroundColor"
    ),
    /**
     * This and the next three options each have their own view but set no bridgeProperty.
     */
    DIVIDER_STYLE(
            drawableResId = R.drawable.ic_editor_border_style,
            titleResId = R.string.divider_style,
            viewResId = R.id.dividerStylePickerEDB
    ),
    DIVIDER_SIZE(
            drawableResId = R.drawable.ic_editor_border_size,
            titleResId = R.string.divider_thickness,
            viewResId = R.id.dividerSizeSliderEDB
    ),
    VERTICAL_PADDING_BELOW(
            drawableResId = R.drawable.ic_editor_vertical_padding_below,
            titleResId = R.string.padding_below,
            viewResId = R.id.paddingBelowSliderEDB
    ),
    VERTICAL_PADDING_ABOVE(
            drawableResId = R.drawable.ic_editor_vertical_padding_above,
            titleResId = R.string.padding_above,
            viewResId = R.id.paddingAboveSliderEDB
    ),
    /**
     * Has no title, custom view or bridge property, so only the icon identifies it.
     */
    DUPLICATE(
            drawableResId = R.drawable.ic_editor_duplicate
    ),
    /**
     * Here bridgeProperty holds a signed number as a string rather than a property name, "-1" for
     * this option and "1" for MOVE_DOWN.
     */
    MOVE_UP(
            drawableResId = R.drawable.ic_editor_move_up,
            bridgeProperty = "-1"
    ),
    MOVE_DOWN(
            drawableResId = R.drawable.ic_editor_move_down,
            bridgeProperty = "1"
    ),
    DELETE(
            drawableResId = R.drawable.ic_editor_delete
    )
}
