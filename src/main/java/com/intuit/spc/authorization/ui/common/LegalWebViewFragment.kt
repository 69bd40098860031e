/*
 * Shows one URL from its arguments in a WebView and keeps every later navigation inside that same
 * view. The binding exists only while the view does, so startWebView runs from onViewCreated, and
 * the link callbacks check the binding before loading. Load events and errors are only logged. The
 * back button pops the parent back stack.
 */
package com.intuit.spc.authorization.ui.common

import android.annotation.TargetApi
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import com.intuit.identity.telemetry.logging.TaggedIdentityLogger
import com.intuit.iip.common.util.safePopParentBackStack
import com.intuit.spc.authorization.databinding.LegalWebviewBinding
import com.intuit.spc.authorization.ui.BaseAuthorizationClientActivityFragment

class LegalWebViewFragment : BaseAuthorizationClientActivityFragment() {
    private var _binding: LegalWebviewBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    val binding
        get() =_binding!!

    private val logger =
        TaggedIdentityLogger("Identity/Legal/WebView")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment instance survives configuration changes, but its view and WebView are
        // rebuilt, so onViewCreated loads the page again from ARG_URL.
        retainInstance = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        //  set the content
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = LegalWebviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startWebView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the callbacks below stop touching a destroyed view.
        _binding = null
    }

    fun startWebView() {
        // ARG_URL must be present, because the final load throws on a null value.
        val url = requireArguments().getString(ARG_URL)

        //  Enables or disables WebView debugging according to the testing configuration.
        WebView.setWebContentsDebuggingEnabled(authorizationClient.testingConfiguration.isWebContentsDebuggingEnabled)

        // WebView settings
        val webSettings = binding.legalWebView.settings
        // JavaScript and DOM storage are on for pages that need them, and the wide viewport lets
        // pages apply their viewport meta tag.
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.useWideViewPort = true
        binding.legalWebView.webViewClient = object : WebViewClient() {
            override fun onLoadResource(view: WebView, url: String) {
                logger.d("onLoadResource: $url")
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)

                // Any of these may be null, and is then logged as the text "null".
                val errorCode = error?.errorCode
                val description = error?.description
                val failingUrl = request?.url
                logger.e("onReceivedError: errorCode=$errorCode, description=$description, failingUrl=$failingUrl")
            }

            override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {

                val requestUrl = request.url.toString()
                logger.e("onReceivedHttpError: statusCode=${errorResponse.statusCode}, reason=${errorResponse.reasonPhrase}, requestUrl=$requestUrl")
            }

            override fun onPageFinished(view: WebView, url: String) {
                logger.d("onPageFinished: $url")
            }

            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                logger.d("shouldOverrideUrlLoading: ${request?.url}")
                // Callbacks can arrive after onDestroyView, when the binding getter would throw,
                // so the load is skipped then.
                if (_binding != null) {
                    binding.legalWebView.loadUrl(request?.url.toString())
                }
                // Returning true tells WebView the app has handled the link, so it loads here in
                // the same view instead of going to another app.
                return true
            }

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                logger.d("shouldOverrideUrlLoading: $url")
                if (_binding != null) {
                    binding.legalWebView.loadUrl(url)
                }
                return true
            }
        }

        binding.legalWebView.loadUrl(url!!)
    }

    override fun backButtonClicked(backButton: ImageButton) {
        safePopParentBackStack()
    }

    companion object {
        //  bundle args
        private const val ARG_URL = "ARG_URL"
    }
}
