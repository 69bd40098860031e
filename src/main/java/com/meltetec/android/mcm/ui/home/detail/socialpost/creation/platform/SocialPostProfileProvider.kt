/*
 * Adapts one social profile to a two-line cell, giving the profile name as literal primary text
 * instead of a string resource. Instances compare by reference.
 */
package com.meltetec.android.mcm.ui.home.detail.socialpost.creation.platform

import android.content.Context
import com.meltetec.android.uicomponents.resourceproviders.TwoLineCellResourceProvider

class SocialPostProfileProvider(
    val socialProfileName: String,
    val socialForeignProfileId: String
) : TwoLineCellResourceProvider {
    override val primaryTextResId: Int = -1

    override fun primaryTextString(context: Context, textArgs: Array<String>?) =
        socialProfileName

    override fun primaryTextArgs() = arrayOf(socialProfileName)
}
