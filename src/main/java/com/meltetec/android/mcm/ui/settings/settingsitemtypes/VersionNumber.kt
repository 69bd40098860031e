/*
 * A settings list row that carries the version text, which may be null.
 */
package com.meltetec.android.mcm.ui.settings.settingsitemtypes

class VersionNumber(val versionNumber: String?) : BaseSettingsItem() {
  override fun type(): Type = Type.VERSION_NUMBER
}
