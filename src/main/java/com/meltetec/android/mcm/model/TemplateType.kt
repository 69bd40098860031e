/*
 * Supplies the title, subtitle and icon resource ids that a two-line cell shows for the featured
 * and saved template choices. The primary text is exposed as a property and the other two through
 * overriding functions.
 */
package com.meltetec.android.mcm.model

import com.meltetec.android.mcm.R
import com.meltetec.android.uicomponents.resourceproviders.TwoLineCellResourceProvider

enum class TemplateType(
    override val primaryTextResId: Int,
    private val secondaryTextResId: Int,
    private val leftImageResId: Int
) : TwoLineCellResourceProvider {
    FEATURED(
        R.string.featured_templates_title,
        R.string.featured_templates_subtitle,
        R.drawable.ic_channel_email
    ),
    SAVED(R.string.saved_templates_title, R.string.saved_templates_subtitle, R.drawable.ic_my_templates);

    override fun secondaryTextResId(): Int = secondaryTextResId

    override fun leftImageResId(): Int = leftImageResId
}
