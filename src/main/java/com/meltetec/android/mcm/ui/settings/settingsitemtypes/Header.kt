/*
 * A settings list row that shows a heading and reports type HEADER.
 */
package com.meltetec.android.mcm.ui.settings.settingsitemtypes

class Header(val text: String) : BaseSettingsItem() {
  override fun type(): Type = Type.HEADER
}
