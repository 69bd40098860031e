/*
 * Base layout for a view that hosts a WebView, where subclasses supply the WebView and the back
 * handling. setupWebView enables JavaScript and pinch zoom without on-screen controls, installs
 * the client and a script bridge, then starts loading the URL.
 */
package com.meltetec.android.mcm.util.preloadwebview

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.constraintlayout.widget.ConstraintLayout

abstract class PreloadWebViewContainer(context: Context): ConstraintLayout(context) {

    companion object {}

    abstract fun onBackPressed(): Boolean
    abstract fun webView(): WebView

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    fun setupWebView(
        url: String,
        javascriptBridge: Any,
        httpHeaders: HashMap<String, String>?,
        webViewClient: WebViewClient
    ) {
        webView().settings.javaScriptEnabled = true
        webView().settings.builtInZoomControls = true
        webView().settings.displayZoomControls = false
        webView().webViewClient = webViewClient
        // Passing true clears the disk cache as well, so the first load does not use stored files.
        webView().clearCache(true)
        // Page scripts reach the bridge object through the global name Android.
        webView().addJavascriptInterface(javascriptBridge, "Android")

        // Loads with the extra headers when a map is given, and does a plain load otherwise.
        httpHeaders?.let {
            webView().loadUrl(url, httpHeaders)
        } ?: webView().loadUrl(url)
    }
}
