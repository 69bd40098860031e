/*
 * Lists the cards of the what's-new screen, each with an image, a title, a description resource
 * and an optional feature flag.
 */
package com.meltetec.android.mcm.ui.home.master.whatsnew

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.meltetec.android.mcm.R.drawable
import com.meltetec.android.mcm.flags.FeatureFlag
import com.meltetec.android.mcm.ui.home.R.string

enum class WhatsNewContent(
    @DrawableRes val drawableResId: Int,
    @StringRes val titleResId: Int,
    @StringRes val descriptionResId: Int,
    val flag: FeatureFlag? = null
) {
    FIVE_TWENTY_EIGHT_SHORTCUTS(
        drawable.illo_one_click_home,
        string.whats_new_first_item_title,
        string.whats_new_first_item_description
    ),
    FIVE_TWENTY_EIGHT_SWIPE_ACTIONS(
        drawable.illo_nav_campaigns,
        string.whats_new_second_item_title,
        string.whats_new_second_item_description,
    )
}
