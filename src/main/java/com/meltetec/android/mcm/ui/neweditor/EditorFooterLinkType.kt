/*
 * Sealed base for footer links, carrying title and description string resources plus a bridge key.
 */
package com.meltetec.android.mcm.ui.neweditor

import androidx.annotation.StringRes

sealed class EditorFooterLinkType(
    @StringRes val title: Int,
    @StringRes private val description: Int,
    val bridgeProperty: String
) : EditorLinkType()
