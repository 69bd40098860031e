/*
 * Identifies which navigation button a list row shows; each type maps to the string resource used
 * as that button's label.
 */
package com.meltetec.android.mcm.ui.home.contact.detail

import androidx.annotation.StringRes
import com.meltetec.android.mcm.ui.home.detail.contact.R

data class NavButtonUiItem(
    val navButtonType: NavButtonType
) {
    enum class NavButtonType(@StringRes val titleResId: Int) {
        ADD_TAGS(R.string.add_tag),
        VIEW_MORE_ACTIVITY(R.string.view_more_activity),
        VIEW_MORE_NOTES(R.string.view_more_notes)
    }
}
