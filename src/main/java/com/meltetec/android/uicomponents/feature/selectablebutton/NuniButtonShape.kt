package com.meltetec.android.uicomponents.feature.selectablebutton

import androidx.annotation.StringRes

import com.meltetec.android.uicomponents.R

/**
 * Entries' positions follow declaration order, so reordering them changes what
 * indexFromBridgeProperty returns.
 */
enum class NuniButtonShape(val bridgeProperty: Int, @StringRes val titleRes: Int) {
    SQUARE(0, R.string.shape_square),
    ROUND(8, R.string.shape_round),
    PILL(50, R.string.shape_pill);

    companion object {
        // Position of the entry whose bridge property equals value, or null if none matches
        fun indexFromBridgeProperty(value: Int?): Int? {
            values().forEachIndexed { index, shape ->
                if (value != null && shape.bridgeProperty == value) {
                    return index
                }
            }
            return null
        }
    }
}
