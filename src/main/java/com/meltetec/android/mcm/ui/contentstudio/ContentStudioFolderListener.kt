/*
 * Callback through which a folder row reports the user's tap.
 */
package com.meltetec.android.mcm.ui.contentstudio

import com.meltetec.android.mcm.api.value.ContentStudioFolder

internal interface ContentStudioFolderListener {
    fun onFolderSelected(folder: ContentStudioFolder)
}
