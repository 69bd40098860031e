/*
 * Checks AppShortcutManager against Robolectric's ShortcutManager. Creating the default shortcuts
 * registers one dynamic shortcut per listed id, each with its label and a view intent to
 * ShortcutLauncherActivity that carries its id. Clearing them leaves none.
 */
package com.meltetec.android.mcm.shortcut

import android.app.Application
import android.content.Intent
import android.content.pm.ShortcutManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppShortcutManagerTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun eachShortcutOpensTheLauncherWithItsIdAndClearingRemovesThem() {
        val appShortcutManager = AppShortcutManager(app)
        val shortcutManager = app.getSystemService(ShortcutManager::class.java)

        appShortcutManager.createDefaultShortcuts()

        // The shortcut manager keeps no order, so they are compared in the enum's.
        val ids = listOf("reports", "add_contact", "audience_overview")
        // An id outside the list gets index -1 and sorts first, which the next assertion then
        // reports.
        val shortcuts = shortcutManager.dynamicShortcuts.sortedBy { ids.indexOf(it.id) }
        assertEquals(ids, shortcuts.map { it.id })
        // zip pairs the sorted shortcuts with AppShortcut.values() by position, so this relies on
        // the enum declaring them in the same order as ids.
        shortcuts.zip(AppShortcut.values()).forEach { (shortcut, appShortcut) ->
            assertEquals(app.getString(appShortcut.shortLabelResId), shortcut.shortLabel.toString())
            val intent = shortcut.intent!!
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(ShortcutLauncherActivity::class.java.name, intent.component!!.className)
            assertEquals(shortcut.id, intent.getStringExtra(AppShortcutManager.EXTRA_SHORTCUT_ID))
        }

        appShortcutManager.clearShortcuts()
        assertTrue(shortcutManager.dynamicShortcuts.isEmpty())
    }
}
