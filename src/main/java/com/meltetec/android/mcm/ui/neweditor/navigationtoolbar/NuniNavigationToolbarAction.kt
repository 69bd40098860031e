/*
 * The taps the navigation toolbar reports: going back, or a NuniJavascript command to run.
 */
package com.meltetec.android.mcm.ui.neweditor.navigationtoolbar

import com.meltetec.android.mcm.ui.neweditor.javascript.NuniJavascript

sealed class NuniNavigationToolbarAction {
    class Javascript(val javascript: NuniJavascript) : NuniNavigationToolbarAction()
    object Back : NuniNavigationToolbarAction()
}
