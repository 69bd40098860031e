/*
 * Bundles the text, image and padding values that one promo bottom sheet shows, and it is
 * Parcelable so that it can travel as a fragment argument.
 */
package com.meltetec.android.mcm.ui.bottomsheets.promobottomsheets

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

/**
 * The container paddings are converted from dp before they are used. The image paddings are passed
 * to setPadding unchanged, so they act as pixels. A null or blank secondaryActionText hides the
 * second button.
 */
@Parcelize
data class PromoBottomSheetData(
    val headerText: String,
    val descriptionText: String,
    val primaryActionText: String,
    val secondaryActionText: String?,
    @DrawableRes val imageResId: Int,
    val imagePaddingBottom: Int = 0,
    val imagePaddingTop: Int = 0,
    val imagePaddingRight: Int = 0,
    val imagePaddingLeft: Int = 0,
    val containerPaddingBottom: Int = 0,
    val containerPaddingTop: Int = 0,
    val containerPaddingRight: Int = 0,
    val containerPaddingLeft: Int = 0
) : Parcelable
