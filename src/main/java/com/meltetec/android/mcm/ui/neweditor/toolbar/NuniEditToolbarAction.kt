/*
 * Events the edit toolbar emits: a fixed save-and-exit signal, or a NuniJavascript command.
 */
package com.meltetec.android.mcm.ui.neweditor.toolbar

import com.meltetec.android.mcm.ui.neweditor.javascript.NuniJavascript

sealed class NuniEditToolbarAction {
    object SaveAndExit : NuniEditToolbarAction()
    class Javascript(val javascript: NuniJavascript) : NuniEditToolbarAction()
}
