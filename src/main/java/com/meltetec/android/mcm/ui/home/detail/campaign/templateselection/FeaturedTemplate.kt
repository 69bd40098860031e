/*
 * Defines the six featured template cards. Each constant supplies a preview drawable, title and
 * subtitle string resources, and the MobileTemplate type that the card selects.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.templateselection

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.MobileTemplate

/**
 * The resource annotations let lint check that only drawable and string ids are passed here.
 */
enum class FeaturedTemplate(
    @DrawableRes val drawableId: Int,
    @StringRes val title: Int,
    @StringRes val description: Int,
    val templateType: MobileTemplate
) {
    /**
     * Declaration order sets the ordinal and the values() order, FIRST through SIXTH, so moving
     * these lines changes the order for any code that iterates them.
     */
    FIRST(R.drawable.featured_layout_one, R.string.products_template_title, R.string.products_template_subtitle, MobileTemplate.PRODUCTS),
    SECOND(R.drawable.featured_layout_two, R.string.announcement_template_title, R.string.announcement_template_subtitle, MobileTemplate.ANNOUNCEMENT),
    THIRD(R.drawable.featured_layout_three, R.string.story_template_title, R.string.story_template_subtitle, MobileTemplate.STORY),
    FOURTH(R.drawable.featured_layout_four, R.string.follow_up_template_title, R.string.follow_up_template_subtitle, MobileTemplate.FOLLOW_UP),
    FIFTH(R.drawable.featured_layout_five, R.string.educate_template_title, R.string.educate_template_subtitle, MobileTemplate.EDUCATE),
    SIXTH(R.drawable.featured_layout_six, R.string.be_yourself_template_title, R.string.be_yourself_template_subtitle, MobileTemplate.BASIC)
}
