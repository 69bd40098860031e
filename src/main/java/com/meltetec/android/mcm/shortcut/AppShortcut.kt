/*
 * Defines the fixed set of launcher shortcuts, each pairing a string id with its label,
 * disabled-message and icon resources; AppShortcutManager builds one shortcut per constant, and
 * ShortcutLauncherActivity maps the id back to a destination.
 */
package com.meltetec.android.mcm.shortcut

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.meltetec.android.mcm.R

enum class AppShortcut(
  val id: String,
  @StringRes val shortLabelResId: Int,
  @StringRes val longLabelResId: Int,
  @StringRes val disabledMessageResId: Int,
  @DrawableRes val iconResId: Int
) {
  REPORTS(
    id = "reports",
    shortLabelResId = R.string.shortcut_reports_short_label,
    longLabelResId = R.string.shortcut_reports_long_label,
    disabledMessageResId = R.string.shortcut_reports_disabled_message,
    iconResId = R.drawable.ic_shortcut_reports
  ),
  ADD_CONTACT(
    id = "add_contact",
    shortLabelResId = R.string.shortcut_add_contact_short_label,
    longLabelResId = R.string.shortcut_add_contact_long_label,
    disabledMessageResId = R.string.shortcut_add_contact_disabled_message,
    iconResId = R.drawable.ic_shortcut_add_contact
  ),
  AUDIENCE_OVERVIEW(
    id = "audience_overview",
    shortLabelResId = R.string.shortcut_audience_short_label,
    longLabelResId = R.string.shortcut_audience_long_label,
    disabledMessageResId = R.string.shortcut_audience_disabled_message,
    iconResId = R.drawable.ic_shortcut_audience
  )
}
