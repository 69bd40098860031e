/*
 * Reads bridge.js from the app assets in full, closing the reader afterwards, then runs it in the
 * current page. The optional callback receives the script's result.
 */
@file:JvmName("NuniWebViewClientKt")

package com.meltetec.android.mcm.util.webclient

import android.webkit.ValueCallback
import android.webkit.WebView

fun WebView.loadBridge(
    resultCallback: ValueCallback<String>? = null
) {
    context.assets
        .open("bridge.js").bufferedReader().use {
            return@use it.readText()
        }.let { scriptContent ->
            evaluateJavascript(scriptContent, resultCallback)
        }
}
