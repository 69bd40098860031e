package com.meltetec.android.uicomponents.feature.selectablebutton

import androidx.annotation.StringRes

import com.meltetec.android.uicomponents.R

/**
 * Entries' positions follow declaration order, so reordering them changes returned indexes.
 */
enum class NuniButtonStyle(val bridgeProperty: String, @StringRes val titleRes: Int) {
    OUTLINED("outlined", R.string.style_outlined),
    FILL("fill", R.string.style_fill);

    companion object {
        // Position of the entry whose bridge property equals value, or null if none matches
        fun indexFromBridgeProperty(value: String?): Int? {
            values().forEachIndexed { index, style ->
                if (style.bridgeProperty == value) {
                    return index
                }
            }
            return null
        }
    }
}
