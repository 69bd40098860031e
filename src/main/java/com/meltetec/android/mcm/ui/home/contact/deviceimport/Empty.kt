/*
 * Singleton ContactImportSelectionUIState case marking the empty result, with no fields.
 */
package com.meltetec.android.mcm.ui.home.contact.deviceimport

object Empty : ContactImportSelectionUIState()
