/*
 * Mutable Parcelable set of landing-page style choices; by default it uses white-and-black colours
 * and square buttons, with the button enabled.
 */
package com.meltetec.android.mcm.ui.landingpage

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class LandingPageStyleRequest(
    var previewColor: LandingPageColorCombinations = LandingPageColorCombinations.WHITE_AND_BLACK,
    var buttonShape: ButtonShape = ButtonShape.SQUARE,
    var buttonText: String? = null,
    var urlText: String? = null,
    var previewButtonText: String? = null,
    var enableButton: Boolean = true
) : Parcelable
