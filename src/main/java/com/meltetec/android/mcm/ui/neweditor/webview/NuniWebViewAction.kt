/*
 * Messages this container emits through actionSubject: a javascript call, an error dialog request,
 * or a dialog dismissal.
 */
package com.meltetec.android.mcm.ui.neweditor.webview

import com.meltetec.android.mcm.ui.neweditor.javascript.NuniJavascript

sealed class NuniWebViewAction {

    class Javascript(val nuniJavascript: NuniJavascript) : NuniWebViewAction()

    object ErrorDialog : NuniWebViewAction()

    object DialogDismissed : NuniWebViewAction()

}
