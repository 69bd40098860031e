/*
 * Base client that lets subclasses decide link loads through overrideUrlLoading, except
 * preview-template links on admin.meltetec.com, which always load in place. Once a page whose URL
 * contains oauth starts, the next link loads in place without asking the subclass, and the flag
 * then resets.
 */
package com.meltetec.android.mcm.util.webclient

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

abstract class RedirectWebViewClient : WebViewClient() {

    @JvmField
    var allowsOverride: Boolean = true

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)

        if (url!!.contains("oauth")) {
            allowsOverride = false
        }
    }

    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest
    ): Boolean {
        val uri: Uri? = request.url
        val authority: String? = uri?.authority
        if (authority != null && authority.endsWith("admin.meltetec.com")) {
            val path = uri.toString()
            if (path.contains("/templates/preview-template")) {
                return false
            }
        }

        // Example: after an oauth page starts, allowsOverride is false, so the next redirect
        // returns false below and the flag goes back to true for later links.
        if (allowsOverride) {
            return overrideUrlLoading(view, request)
        }

        allowsOverride = true
        return false
    }

    abstract fun overrideUrlLoading(
        view: WebView,
        request: WebResourceRequest
    ): Boolean

    companion object
}
