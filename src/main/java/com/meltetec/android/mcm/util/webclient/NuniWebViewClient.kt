/*
 * Base web view client for Nuni editor pages, where each subclass names its editor path through
 * editorType. Only that path on an admin.meltetec.com host loads without going to the base
 * decision. On every resource load it turns on DOM storage, installs a plain WebChromeClient and
 * evaluates the bridge script again, so the bridge runs once per fetched resource. Load and HTTP
 * errors go to the base class first and are then logged.
 */
package com.meltetec.android.mcm.util.webclient

import android.net.Uri
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import timber.log.Timber

abstract class NuniWebViewClient : WebViewClient() {

    /**
     * Compared by exact equality with the URI's encoded path in shouldOverrideUrlLoading.
     */
    abstract fun editorType(): String

    override fun onLoadResource(view: WebView?, url: String?) {
        super.onLoadResource(view, url)

        view?.settings?.setDomStorageEnabled(true)
        view?.setWebChromeClient(WebChromeClient())
        view?.let {
            it.loadBridge()
        }
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        Timber.e("Nuni - onReceivedError: ${error?.errorCode}, description: ${error?.description}")
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        Timber.e("Nuni - onReceivedHttpError: ${errorResponse?.responseHeaders}")
    }


    /**
     * Links that do not match the editor path, or that come with a null request, go to the base
     * WebViewClient decision.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val uri: Uri? = request?.url
        val path: String? = uri?.encodedPath
        if (uri != null) {
            val authority: String? = uri.authority
            if (authority != null && authority.endsWith("admin.meltetec.com")) {
                if (path == editorType()) {
                    return false
                }
            }
        }

        return super.shouldOverrideUrlLoading(view, request)
    }
}
