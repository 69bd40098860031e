/*
 * Data for the account row; a null avatar or monthly plan is left out.
 */
package com.meltetec.android.mcm.ui.settings.settingsitemtypes

import androidx.annotation.StringRes

class AccountInfo(
  val avatarUrl: String?,
  val accountName: String,
  val email: String,
  @StringRes val roleStringResId: Int,
  val monthlyPlan: String?
) : BaseSettingsItem() {
  override fun type(): Type = Type.ACCOUNT_INFO
}
