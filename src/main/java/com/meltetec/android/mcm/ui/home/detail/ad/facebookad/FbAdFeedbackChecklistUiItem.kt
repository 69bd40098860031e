/*
 * A feedback checklist row whose slat type may be null and whose editable flag is chosen by the
 * caller. It has no KB article, and every other value is returned as given.
 */
package com.meltetec.android.mcm.ui.home.detail.ad.facebookad

import com.meltetec.android.mcm.ui.home.detail.ad.AdEditingService
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.KbArticle
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.PreflightChecklistUiItem

class FbAdFeedbackChecklistUiItem(
  private val slatType: AdEditingService.SlatType?,
  private val headingText: String,
  private val detailsText: String,
  private val editable: Boolean
) : PreflightChecklistUiItem {
  fun slatType() = slatType
  override fun headingText() = headingText
  override fun detailsText() = detailsText
  override fun kbArticle(): KbArticle? = null
  override fun editable() = editable
}
