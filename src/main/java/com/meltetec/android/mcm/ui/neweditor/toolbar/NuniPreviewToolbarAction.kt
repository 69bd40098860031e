/*
 * SendTest and ExitPreview are singletons; Javascript wraps a command and, as a plain class,
 * compares by identity.
 */
package com.meltetec.android.mcm.ui.neweditor.toolbar

import com.meltetec.android.mcm.ui.neweditor.javascript.NuniJavascript

sealed class NuniPreviewToolbarAction {
    data object SendTest : NuniPreviewToolbarAction()
    data object ExitPreview : NuniPreviewToolbarAction()
    class Javascript(val javascript: NuniJavascript) : NuniPreviewToolbarAction()
}
