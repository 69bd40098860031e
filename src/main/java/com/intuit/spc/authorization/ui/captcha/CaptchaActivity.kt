/*
 * Runs a captcha web page inside a WebView and turns its outcome into events on the authorization
 * client's internal event stream. Intent extras written by createIntent supply the base URL,
 * redirect URL, offering id and options, and captchaUrl combines them with the device locale. The
 * WebViewClient watches each navigation: a redirect to redirectUrl carrying captcha_token emits
 * Completed and finishes, one carrying error takes the failure path, and some links open in an
 * external browser. Load and HTTP errors go through handleCaptchaFailure, which records a metric
 * and shows a retry/cancel dialog only for failures of the main page. The view model's noWebError
 * and hasCompleted flags carry state between loadCaptchaPage, the page callbacks and the back
 * handler.
 */
package com.intuit.spc.authorization.ui.captcha

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.intuit.identity.AppToken
import com.intuit.identity.AuthorizationClient
import com.intuit.identity.IdentityClient
import com.intuit.identity.InternalEvent
import com.intuit.identity.IntuitIdentityInternalException
import com.intuit.identity.getIdentityClient
import com.intuit.identity.internal.extensions.getEnglishString
import com.intuit.identity.telemetry.logging.IdentityLogger
import com.intuit.identity.telemetry.logging.TaggedIdentityLogger
import com.intuit.identity.telemetry.metrics.MetricsEventBroadcaster
import com.intuit.iip.common.DialogWrapper
import com.intuit.iip.common.getFormattedLocale
import com.intuit.iip.common.requireStringExtra
import com.intuit.iip.common.stringExtra
import com.intuit.iip.common.booleanExtra
import com.intuit.iip.common.util.CommonUtil
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.analytics.MetricsAttributeName
import com.intuit.spc.authorization.analytics.MetricsContext
import com.intuit.spc.authorization.analytics.MetricsEventName
import com.intuit.spc.authorization.databinding.CaptchaWebviewBinding
import java.util.Locale

/**
 * # CaptchaActivity
 * Shows the captcha web page and reports its result.
 */
internal class CaptchaActivity : AppCompatActivity() {
    /**
     * The extra keys read here match the ones createIntent writes, so renaming a key on one side
     * means renaming it on the other.
     */
    private val offeringId: String by requireStringExtra("offeringId")
    private val captchaBaseUrl: String by requireStringExtra("captchaBaseUrl")
    private val redirectUrl: String by requireStringExtra("redirectUrl")
    private val callingContext by stringExtra("ARG_CAPTCHA_CALLING_CONTEXT")
    private val secureWindow by booleanExtra("secureWindow", true)

    private val captchaUrl by lazy {
        Uri.parse(captchaBaseUrl).buildUpon()
            .appendQueryParameter("redirect_url", redirectUrl)
            .appendQueryParameter("offering_id", offeringId)
            .appendQueryParameter("locale", Locale.getDefault().getFormattedLocale())
            .toString()
    }

    /**
     * Lazy because offeringId comes from the intent, which is not available while the activity is
     * being constructed.
     */
    private val metricsContext: MetricsContext by lazy {
        MetricsContext(
            "Captcha",
            offeringId
        )
    }

    private val loggerWeb = TaggedIdentityLogger("Identity/Captcha/Web")
    private val dialogWrapper = DialogWrapper(this)
    /**
     * Held in a view model so hasCompleted and noWebError survive configuration changes that
     * recreate the activity.
     */
    private val viewModel: CaptchaActivityViewModel by viewModels()

    /**
     * A getter, so the extra is read and the client looked up on every access; if the AppToken
     * extra is absent, each access throws IntuitIdentityInternalException.
     */
    private val identityClient: IdentityClient
        get() = intent.getStringExtra("AppToken")?.let { getIdentityClient(AppToken(it)) }
            ?: throw IntuitIdentityInternalException(message = "Missing AppToken extra")

    private val authClient: AuthorizationClient get() = identityClient.authorizationClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (secureWindow) { // Block screenshots when a secure window is requested
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE
            )
        }
        val binding = CaptchaWebviewBinding.inflate(layoutInflater)
        val webView = binding.webview
        val progressView = binding.captchaProgress

        // The client must be attached before the first loadUrl, or callbacks for the first page,
        // including errors and the token redirect, would be missed.
        configureWebView(webView, progressView)
        loadCaptchaPage(webView, progressView)

        setContentView(binding.root)

        // savedInstanceState is null only on first creation, so the screen-loaded metric is not
        // repeated after recreation, even though the page is reloaded each time.
        if (savedInstanceState == null) {
            metricsContext.broadcastScreenLoaded(
                callingContext?.let {
                    mapOf(MetricsAttributeName.CAPTCHA_CONTEXT to it)
                } ?: emptyMap()
            )
        }

        // The callback stays enabled, so back presses are consumed; once hasCompleted is set they
        // do nothing, which avoids emitting Canceled after Completed.
        onBackPressedDispatcher.addCallback(this) {
            if (!viewModel.hasCompleted) {
                identityClient.identityPerformanceInteraction
                metricsContext.broadcastTap("Cancel")
                authClient.internalIdentityEvents.tryEmit(InternalEvent.ReCaptcha.Canceled)
                finish()
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView(
        webView: WebView,
        progressView: View
    ) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.loadWithOverviewMode = true
        // Every navigation, resource load and error of the page is routed through this client.
        webView.webViewClient = object : WebViewClient() {
            override fun onLoadResource(
                view: WebView,
                url: String
            ) {
                loggerWeb.d("onLoadResource: $url")
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                loggerWeb.e(
                    "onReceivedError: errorCode=${error.errorCode}" +
                            ", description=${error.description}" +
                            ", failingUrl=${request.url}"
                )
                handleCaptchaFailure(
                    resourceUrl = request.url.toString(),
                    errorCode = error.errorCode,
                    nullUrlAcceptable = true,
                    webView = webView,
                    progressView = progressView
                )
            }

            // The framework calls this older overload on platform versions without the
            // request-based one; both feed the same handler, so errors behave alike across
            // versions.
            @Suppress("DEPRECATION")
            override fun onReceivedError(
                view: WebView,
                errorCode: Int,
                description: String,
                failingUrl: String
            ) {
                loggerWeb.e(
                    "onReceivedError: errorCode=$errorCode" +
                            ", description=$description" +
                            ", failingUrl=$failingUrl"
                )
                handleCaptchaFailure(failingUrl, errorCode, true, webView, progressView)
            }

            // The HTTP status, such as 404, is passed as the error code, and the request URL
            // decides whether a dialog appears.
            override fun onReceivedHttpError(
                view: WebView,
                request: WebResourceRequest,
                errorResponse: WebResourceResponse
            ) {
                val requestUrl = request.url.toString()
                loggerWeb.e(
                    "onReceivedHttpError: statusCode=${errorResponse.statusCode}" +
                            ", reason=${errorResponse.reasonPhrase}" +
                            ", requestUrl=$requestUrl"
                )
                handleCaptchaFailure(
                    resourceUrl = requestUrl,
                    errorCode = errorResponse.statusCode,
                    nullUrlAcceptable = true,
                    webView = webView,
                    progressView = progressView
                )
            }

            override fun onPageFinished(
                view: WebView,
                url: String
            ) {
                loggerWeb.d("onPageFinished: $url")
                // The spinner is hidden on every finish, but the page is shown only if no
                // main-page error occurred since the last load, since a finish can still arrive
                // after a failed load.
                progressView.visibility = View.GONE
                if (viewModel.noWebError) {
                    webView.visibility = View.VISIBLE
                }
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                val urlStr = request.url.toString()
                // Trace: with a null URL and nullUrlAcceptable false, the ignore check in
                // handleCaptchaFailure is false, so the error dialog is shown.
                if (urlStr.isEmpty()) {
                    loggerWeb.e("shouldOverrideUrlLoading: redirect URL is empty")
                    handleCaptchaFailure(
                        resourceUrl = null,
                        errorCode = null,
                        nullUrlAcceptable = false,
                        webView = webView,
                        progressView = progressView
                    )
                    return true
                }
                // Only the incoming URL is lowercased before the prefix match against redirectUrl.
                if (urlStr.lowercase(Locale.ROOT).startsWith(redirectUrl)) {
                    val queryParams = parseQueryParams(urlStr)
                    // An error parameter wins over a token in the same redirect.
                    if (queryParams.containsKey("error")) {
                        loggerWeb.e("Captcha return, error=${queryParams["error"]}")
                        handleCaptchaFailure(
                            resourceUrl = null,
                            errorCode = null,
                            nullUrlAcceptable = false,
                            webView = webView,
                            progressView = progressView
                        )
                        return true
                    }
                    // parseQueryParams maps a parameter with no value to an empty string, so
                    // captcha_token= with nothing after it does not count as a token.
                    if (queryParams.containsKey("captcha_token") &&
                        with(CommonUtil) { queryParams["captcha_token"].notNullOrEmpty() }
                    ) {
                        val token = queryParams["captcha_token"]!!
                        loggerWeb.d("Captcha return, token received")
                        metricsContext.broadcastApiEvent(MetricsEventName.CAPTCHA_SUCCESS)
                        completeCaptcha(token)
                        return true
                    }
                    // The WebView stays on the current page; if no app can handle the link, the
                    // failure is only logged.
                    if (queryParams.containsKey("url")) {
                        loggerWeb.d("Opening url=${queryParams["url"]} in browser as instructed by the web widget")
                        val browserIntent = Intent(
                            Intent.ACTION_VIEW, Uri.parse(queryParams["url"])
                        )
                        try {
                            startActivity(browserIntent)
                        } catch (e: ActivityNotFoundException) {
                            loggerWeb.e("Failed to launch browser", e)
                        }
                        return true
                    }
                    // A redirect with none of the known parameters is loaded by the WebView
                    // itself.
                    return false
                }
                // Exact string match, which is why each link appears both with and without a
                // trailing slash; a link with a query or fragment falls through to normal loading.
                if (CAPTCHA_URLS.contains(urlStr)) {
                    loggerWeb.d("Opening url=$urlStr in browser.")
                    try {
                        startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse(urlStr))
                        )
                    } catch (e: ActivityNotFoundException) {
                        loggerWeb.e("Failed to launch browser", e)
                    }
                    return true
                }
                loggerWeb.d("WebView being redirected to url=$urlStr")
                return false
            }
        }
    }

    /**
     * Only the first value of a repeated name is kept. getQueryParameter has already decoded each
     * value, so it is not decoded again.
     */
    private fun parseQueryParams(urlStr: String): Map<String, String> =
        Uri.parse(urlStr)
            .let { uri ->
                uri.queryParameterNames.associateWith { uri.getQueryParameter(it) }
                    .mapValues { (_, value) ->
                        value.orEmpty()
                    }
            }

    /**
     * hasCompleted is set before emitting and finishing so the back handler stays inert while the
     * activity closes.
     */
    private fun completeCaptcha(captchaToken: String) {
        identityClient.identityPerformanceInteraction
        viewModel.hasCompleted = true

        authClient.internalIdentityEvents.tryEmit(
            InternalEvent.ReCaptcha.Completed(captchaToken)
        )
        finish()
    }

    private fun handleCaptchaFailure(
        resourceUrl: String?,
        errorCode: Int?,
        nullUrlAcceptable: Boolean,
        webView: WebView,
        progressView: View
    ) {
        identityClient.identityPerformanceInteraction
        // Strip trailing slashes so the URL compares with the captcha URL
        val modifiedFailingUrl = resourceUrl?.trimEnd('/')

        // Broadcast for every failure, even ones ignored below; a null errorCode is reported as
        // the text "null".
        metricsContext.broadcastError(
            eventName = MetricsEventName.CAPTCHA_FAILURE,
            errorDomain = MetricsEventBroadcaster.getErrorDomain(
                CaptchaActivity::class.java.`package`
            ),
            errorCode = errorCode.toString(),
            errorDescription = getEnglishString(R.string.intuit_identity_webview_error_message_text)
        )

        // Avoid display alert if it's not the main captcha page that is loaded.
        // Captcha may load unwanted resources.
        if (!modifiedFailingUrl.equals(captchaUrl, ignoreCase = true) &&
            (modifiedFailingUrl != null || nullUrlAcceptable)
        ) {
            // Reached when the failing URL, after trimming, differs from captchaUrl and is either
            // non-null or came from a callback that accepts a null URL, e.g. an image or script of
            // the page failing to load.
            loggerWeb.w(
                "Captcha WebCiew page loading error. url=$modifiedFailingUrl" +
                        " No alert shown for resources not belonging to main captcha page."
            )
            return
        }

        // Cleared so a later onPageFinished for the failed load does not reveal the WebView behind
        // the dialog.
        viewModel.noWebError = false
        progressView.visibility = View.GONE
        webView.visibility = View.INVISIBLE
        // Cancel emits Canceled and closes; retry calls loadCaptchaPage, which resets the error
        // flag and shows the spinner again.
        dialogWrapper.getDialogBuilder(
            getString(R.string.intuit_identity_webview_error_dialog_title_text),
            getString(R.string.intuit_identity_webview_error_message_text)
        ).setPositiveButton(R.string.intuit_identity_webview_error_cancel_button_text) { _, _ ->
            authClient.internalIdentityEvents.tryEmit(InternalEvent.ReCaptcha.Canceled)
            finish()
        }.setNegativeButton(R.string.intuit_identity_webview_error_retry_button_text) { _, _ ->
            loadCaptchaPage(webView, progressView)
        }.create().show()
    }

    /**
     * Shared by onCreate and the retry button; hides the page and shows the spinner until
     * onPageFinished decides what to reveal.
     */
    private fun loadCaptchaPage(
        webView: WebView,
        progressView: View
    ) {
        webView.visibility = View.INVISIBLE
        progressView.visibility = View.VISIBLE
        viewModel.noWebError = true
        identityClient.identityPerformanceInteraction
        webView.loadUrl(captchaUrl)
    }

    companion object {

        /**
         * Links from the captcha widget that open in an external browser instead of the WebView;
         * matched by exact string only.
         */
        private val CAPTCHA_URLS = listOf(
            "https://www.google.com/intl/en/policies/privacy/",
            "https://support.google.com/recaptcha/",
            "https://www.google.com/intl/en/policies/terms/",
            "https://www.google.com/intl/en/policies/privacy",
            "https://support.google.com/recaptcha",
            "https://www.google.com/intl/en/policies/terms"
        )

        /**
         * FLAG_ACTIVITY_NEW_TASK lets callers start the activity from a Context that is not itself
         * an Activity.
         */
        internal fun createIntent(
            context: Context,
            appToken: String,
            offeringId: String,
            captchaBaseUrl: String,
            redirectUrl: String,
            captchaCallingContext: String?,
            secureWindow: Boolean
        ) =
            Intent(context, CaptchaActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("AppToken", appToken)
                .putExtra("offeringId", offeringId)
                .putExtra("captchaBaseUrl", captchaBaseUrl)
                .putExtra("redirectUrl", redirectUrl)
                .putExtra("ARG_CAPTCHA_CALLING_CONTEXT", captchaCallingContext)
                .putExtra("secureWindow", secureWindow)
    }
}
