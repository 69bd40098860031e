/*
 * Actions emitted through the block toolbar's subject: a link URL, an editor script, an option
 * view to show, or closing the keyboard; these are plain classes, so instances compare by
 * identity.
 */
package com.meltetec.android.mcm.ui.neweditor.blocktoolbar

import com.meltetec.android.mcm.ui.neweditor.NuniBlockEditingToolbarOption
import com.meltetec.android.mcm.ui.neweditor.javascript.NuniJavascript

sealed class NuniBlockToolbarAction {
    class Link(val url: String) : NuniBlockToolbarAction()
    class Javascript(val nuniJavascript: NuniJavascript) : NuniBlockToolbarAction()
    class CustomView(val view: NuniBlockEditingToolbarOption) : NuniBlockToolbarAction()
    class CloseKeyboard : NuniBlockToolbarAction()
}
