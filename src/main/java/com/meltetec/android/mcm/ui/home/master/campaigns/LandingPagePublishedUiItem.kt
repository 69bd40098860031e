/*
 * Parcelable holder of a landing page url and id, so it can travel in a Bundle.
 */
package com.meltetec.android.mcm.ui.home.master.campaigns

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LandingPagePublishedUiItem(
    val url: String,
    val id: String
): Parcelable
