/*
 * Lists the actions the editor fab menu emits; only Javascript carries data, a script to run.
 */
package com.meltetec.android.mcm.ui.neweditor.fab

import com.meltetec.android.mcm.ui.neweditor.javascript.NuniJavascript

sealed class NuniFabAction {
    object GlobalStyles : NuniFabAction()
    object AddBlock : NuniFabAction()
    object Preview : NuniFabAction()
    class Javascript(val javascript: NuniJavascript) : NuniFabAction()
}
