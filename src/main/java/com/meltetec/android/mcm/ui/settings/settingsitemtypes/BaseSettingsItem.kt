/*
 * Root of each settings row; type() chooses the row's layout by ordinal.
 */
package com.meltetec.android.mcm.ui.settings.settingsitemtypes

abstract class BaseSettingsItem {
  abstract fun type(): Type

  enum class Type {
    FOOTER,
    HEADER,
    SETTINGS_ITEM,
    VERSION_NUMBER,
    COPYABLE_EDIT_TEXT,
    ACCOUNT_INFO
  }
}
