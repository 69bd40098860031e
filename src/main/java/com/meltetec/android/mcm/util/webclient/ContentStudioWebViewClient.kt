package com.meltetec.android.mcm.util.webclient

import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

/**
 * WebViewClient used for WebViews in Content Studio.
 */
class ContentStudioWebViewClient(private val progressBar: ProgressBar) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        //Don't load any page that was redirected by an oauth trigger.
        if (request?.url.toString().contains("oauth")) {
            // Returning true blocks any URL containing "oauth" anywhere, query string included. A
            // null request becomes "null" and falls through.
            return true
        }
        return super.shouldOverrideUrlLoading(view, request)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Hides the bar after every finished page; nothing here shows it again.
        progressBar.visibility = View.GONE
    }
}
