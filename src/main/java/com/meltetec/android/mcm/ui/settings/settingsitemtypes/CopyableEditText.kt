/*
 * A row whose fields are assigned after construction; reading them earlier throws.
 */
package com.meltetec.android.mcm.ui.settings.settingsitemtypes

class CopyableEditText : BaseSettingsItem() {
  lateinit var title: String
  lateinit var copyableText: String

  fun title(): String = title
  fun copyableText(): String = copyableText

  override fun type(): Type = Type.COPYABLE_EDIT_TEXT
}
