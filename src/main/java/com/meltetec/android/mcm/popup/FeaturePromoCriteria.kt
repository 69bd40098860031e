package com.meltetec.android.mcm.popup

import android.content.Context

import com.meltetec.android.mcm.flags.FlagManager

import javax.inject.Inject

/**
 * The feature promo criteria never yields a promo, for any context.
 */
class FeaturePromoCriteria @Inject constructor(
  private val flagManager: FlagManager
) : PopupCriteria<Popup.FeaturePromo> {

  /**
   * The feature promo is never shown from here
   */
  override suspend fun shouldShowPopup(context: Context): Popup.FeaturePromo? {
    return null
  }
}
