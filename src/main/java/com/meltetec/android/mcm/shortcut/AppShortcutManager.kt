/*
 * Turns each AppShortcut constant into a ShortcutInfo whose intent opens ShortcutLauncherActivity
 * with the shortcut id as an extra, and publishes or withdraws those shortcuts through the system
 * ShortcutManager. Both operations look the service up again on every call rather than holding it.
 */
package com.meltetec.android.mcm.shortcut

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon

/**
 * Manages the dynamic app shortcuts shown when long-pressing the launcher icon.
 * Does nothing when the system shortcut service is unavailable.
 */
class AppShortcutManager(
  private val context: Context
) {

  fun createDefaultShortcuts() {
    val shortcutManager = context.getSystemService(ShortcutManager::class.java) ?: return
    // The order of values() sets the order of the published list.
    val shortcuts = AppShortcut.values().map { appShortcut ->
      ShortcutInfo.Builder(context, appShortcut.id)
        .setShortLabel(context.getString(appShortcut.shortLabelResId))
        .setLongLabel(context.getString(appShortcut.longLabelResId))
        .setDisabledMessage(context.getString(appShortcut.disabledMessageResId))
        .setIcon(Icon.createWithResource(context, appShortcut.iconResId))
        .setIntent(buildIntentForShortcut(appShortcut.id))
        .build()
    }
    // Assigning the list replaces the whole dynamic set, so calling this again does not add
    // duplicates.
    shortcutManager.dynamicShortcuts = shortcuts
  }

  fun clearShortcuts() {
    val shortcutManager = context.getSystemService(ShortcutManager::class.java) ?: return
    shortcutManager.removeAllDynamicShortcuts()
    // Disabling by id also covers shortcuts the user pinned, which removing dynamic shortcuts
    // leaves on the launcher; those then show the disabled message set in createDefaultShortcuts.
    shortcutManager.disableShortcuts(AppShortcut.values().map { it.id })
  }

  fun buildIntentForShortcut(id: String): Intent =
    Intent(context, ShortcutLauncherActivity::class.java).apply {
      // An action is required, because ShortcutInfo.Builder rejects an intent without one.
      this.action = Intent.ACTION_VIEW
      putExtra(EXTRA_SHORTCUT_ID, id)
    }

  companion object {
    /**
     * Key that ShortcutLauncherActivity reads to pick its destination.
     */
    const val EXTRA_SHORTCUT_ID = "shortcutId"
  }
}
