/*
 * Decides, for a web view showing the campaign wizard, which links load in place, which are
 * dropped, and which open in a new screen. It also logs load failures tagged with clientName.
 * shouldOverrideUrlLoading checks the host first, then the path. Only the wizard paths or ad-edit
 * paths on the two hosts load inside the view. The error callbacks let the base class handle each
 * error before logging it.
 */
package com.meltetec.android.mcm.util.webclient

import android.content.Intent
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.meltetec.android.mcm.ui.SingleFragmentActivity
import com.meltetec.android.mcm.ui.webview.WebViewFragment
import com.meltetec.android.mcm.ui.webview.WebViewFragment_Arguments

import timber.log.Timber

class NewNeapolitanWebViewClient(
    @JvmField val clientName: String,
    @JvmField val isUsingLocalDevApiKey: Boolean,
) : WebViewClient() {

    /**
     * Returning false lets the web view load the link itself, while true means this method has
     * dealt with it. Example: admin.meltetec.com/campaigns/wizard/neapolitan/mobile stays in the
     * view. The same path on any other host reaches the /campaigns check below and is dropped.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val uri = request.url
        val path = uri.encodedPath
        if (path != null) {
            val authority: String? = uri.authority
            // endsWith also accepts subdomains of either host, so a host such as
            // x.dev.meltetec.com passes.
            if (authority != null &&
                (authority.endsWith("admin.meltetec.com") || authority.endsWith("dev.meltetec.com"))
            ) {
                if (path == "/campaigns/wizard/neapolitan/mobile" ||
                    path == "/dev.php/campaigns/wizard/neapolitan/mobile" ||
                    path.contains("/ads/edit-mobile")
                ) {
                    return false
                }
            }
        }

        // Other campaign links are swallowed without loading them.
        if (path?.contains("/campaigns") == true) {
            return true
        }

        // Any other link is opened in a separate web view screen.
        val args = WebViewFragment_Arguments.args(uri.toString())
        val intent = SingleFragmentActivity.createIntentForTargetFragment(
            view.context,
            WebViewFragment::class.java,
            args
        )
        // The web view's context need not be an activity, and starting an activity from a
        // non-activity context needs this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        view.context.startActivity(intent)
        return true
    }

    companion object {}

    override fun onReceivedSslError(
        view: WebView?,
        handler: SslErrorHandler,
        error: SslError?,
    ) {
        if (isUsingLocalDevApiKey) {
            handler.proceed()
        } else {
            super.onReceivedSslError(view, handler, error)
        }
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest,
        error: WebResourceError,
    ) {
        super.onReceivedError(view, request, error)
        val uri = request.url
        // The result reads as WebViewClient-<clientName> error:
        // uri=<uri>,code=<errorCode>,cause=<description>.
        var message = "WebViewClient-$clientName error: uri=$uri"
        message += ",code=${error.errorCode},cause=${error.description}"
        Timber.e(message)
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest,
        errorResponse: WebResourceResponse,
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        val uri = request.url
        var message = "WebViewClient-$clientName httpError: uri=$uri"
        message += ", code=${errorResponse.statusCode}, cause=${errorResponse.reasonPhrase}"
        Timber.e(message)
    }
}
