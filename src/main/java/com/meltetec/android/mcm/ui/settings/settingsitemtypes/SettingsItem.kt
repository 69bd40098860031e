package com.meltetec.android.mcm.ui.settings.settingsitemtypes

import androidx.annotation.DrawableRes

class SettingsItem(@DrawableRes val icon: Int,
                   val title: String,
                   val subtitle: String? = "",
                   val action: Action) : BaseSettingsItem() {

  /**
   * The action tells a click subscriber what to do. Two items with equal titles but different
   * actions still compare equal.
   */
  enum class Action {
    SWITCH_ACCOUNTS,
    NOTIFICATIONS,
    DOMAIN_VERIFICATION,
    LOGO_MANAGER,
    AUDIENCE_SETTINGS,
    CONNECT_ACCOUNT,
    LOG_OUT,
    PRIVACY_POLICY,
    APP_PRIVACY,
    LEGAL_POLICIES,
    LICENSES,
    SUPPORT,
    FEATURE_FLAGS,
    BROWSE_KNOWLEDGE_BASE,
    EXPLORE,
    CHANGE_APPEARANCE,
    VIEW_PLAN,
    FEEDBACK_SURVEY
  }

  /** Equality is based solely on title for SettingsItems. Two SettingsItems
   * with the same title are considered equal and two SettingsItems with different titles
   * are considered unique. A SettingsItem will never be equal to a Header
   * or a Footer.
   */
  override fun equals(other: Any?): Boolean {
    // The is-check already rejects null, so two items count as equal whenever their titles match,
    // whatever their icon, subtitle or action.
    return (other != null && other is SettingsItem &&
        title == other.title)
  }

  override fun hashCode(): Int = title.hashCode()

  override fun type(): Type = Type.SETTINGS_ITEM
}
