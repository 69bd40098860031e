/*
 * Hosts a captcha challenge in a WebView and routes its outcome to the right sign-in, sign-up or
 * API flow. newInstance stores the flow type and arguments, onCreate reads the redirect prefix,
 * and onCreateView configures the WebView client before loading the challenge URL built in
 * loadCaptchaPage. The client catches navigations to the redirect prefix and reads their error,
 * captcha_token or url query parameters; a token goes through completeCaptcha, which either starts
 * a background task fragment or emits an event. Load errors go through handleCaptchaFailure, which
 * shows a retry/cancel alert only for the main page and clears the shared noWebError flag so
 * onPageFinished keeps the WebView hidden. The alert's onClick then reloads the page or pops the
 * back stack.
 */
package com.intuit.spc.authorization.ui.captcha

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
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
import androidx.fragment.app.DialogFragment
import com.intuit.identity.InternalEvent
import com.intuit.identity.Logger
import com.intuit.identity.telemetry.metrics.MetricsEventBroadcaster
import com.intuit.iip.common.ErrorUtil
import com.intuit.iip.common.getFormattedLocale
import com.intuit.iip.common.util.CommonUtil
import com.intuit.iip.common.util.safePopParentBackStack
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.analytics.MetricsAttributeName.CAPTCHA_CONTEXT
import com.intuit.spc.authorization.analytics.MetricsAttributeName.ERROR_CODE
import com.intuit.spc.authorization.analytics.MetricsAttributeName.ERROR_DESCRIPTION
import com.intuit.spc.authorization.analytics.MetricsAttributeName.ERROR_DOMAIN
import com.intuit.spc.authorization.analytics.MetricsAttributeName.ERROR_FILE
import com.intuit.spc.authorization.analytics.MetricsAttributeName.ERROR_LINE
import com.intuit.spc.authorization.analytics.MetricsAttributeName.EVENT_CATEGORY
import com.intuit.spc.authorization.analytics.MetricsAttributeName.SCREEN_ID
import com.intuit.spc.authorization.analytics.MetricsAttributeName.UI_ELEMENT_ID
import com.intuit.spc.authorization.databinding.CaptchaWebviewBinding
import com.intuit.spc.authorization.ui.BaseAuthorizationClientActivityFragment
import com.intuit.spc.authorization.ui.common.AlertDialogFragment
import java.util.Locale

/**
 * Displays captcha challenge
 */
class CaptchaFragment : BaseAuthorizationClientActivityFragment(), AlertDialogFragment.OnClickListener {

    /**
     * Non-null only between onCreateView and onDestroyView; reading viewBinding outside that
     * window throws because of the forced unwrap.
     */
    private var _viewBinding: CaptchaWebviewBinding? = null
    val viewBinding: CaptchaWebviewBinding
        get() = _viewBinding!!

    /**
     * Set by newInstance from the "captcha_flow_type" bundle entry. A null value, STEP_UP_CAPTCHA
     * or UNKNOWN takes completeCaptcha's signInAgain branch.
     */
    var captchaFlowType: CaptchaFlowType? = null

    /**
     * The last URL loaded by loadCaptchaPage; handleCaptchaFailure compares failing URLs against
     * it to decide whether an error concerns the main page.
     */
    private var captchaUrl: String? = null
    /**
     * Used twice: as the redirect_url query value sent to the widget, and as the prefix that marks
     * widget callbacks in shouldOverrideUrlLoading.
     */
    private var redirectUrlPrefix: String? = null

    /**
     * Matched by whole-string equality, so each link is listed both with and without its trailing
     * slash; matches are opened in an external browser.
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
     * Set to false when a loading error is reported for the captcha page,
     * so that onPageFinished does not reveal the webview behind the error alert.
     */
    private var noWebError = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read once per instance; with retainInstance the value survives activity recreation
        // without being read again.
        redirectUrlPrefix = authorizationClient.configurationUtilInternal.redirectUrl

        // Keeps this instance across activity recreation, so fields assigned directly by
        // newInstance, such as captchaFlowType, are not lost when the view is rebuilt.
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Inflated without a parent container; the root is returned below for the fragment to
        // attach.
        _viewBinding = CaptchaWebviewBinding.inflate(inflater)

        // Must run before loadCaptchaPage so the custom client intercepts the very first
        // navigation and its errors.
        configureWebView()

        // Only load challenge if we're not showing an alert error dialog
        if (existingAlert() == null) {
            // When a retained error alert is still showing, the page stays unloaded until its
            // Retry button calls loadCaptchaPage.
            loadCaptchaPage()
        }

        // The page-view metric carries CAPTCHA_CONTEXT only when the calling-context argument
        // deserializes as a CaptchaCallingContext.
        MetricsEventBroadcaster.broadcastEvent("pageView", mutableMapOf(
                SCREEN_ID to "Captcha",
                EVENT_CATEGORY to "page"
        ).apply {
            (arguments?.getSerializable("ARG_CAPTCHA_CALLING_CONTEXT") as? CaptchaCallingContext)?.let {
                put(CAPTCHA_CONTEXT, it.name)
            }
        }, offeringId)

        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _viewBinding = null
    }

    fun loadCaptchaPage() {
        // The WebView stays hidden behind the progress spinner until onPageFinished reveals it.
        viewBinding.webview.visibility = View.INVISIBLE
        viewBinding.captchaProgress.visibility = View.VISIBLE

        var signInCaptchaUrl: String? = authorizationClient.configurationUtilInternal.signInCaptchaUrl
        if (!redirectUrlPrefix.isNullOrEmpty()) {
            signInCaptchaUrl += "?redirect_url=$redirectUrlPrefix"
        }
        if (!offeringId.isNullOrEmpty()) {
            // The separator depends on whether redirect_url already opened the query string.
            signInCaptchaUrl += if (redirectUrlPrefix.isNullOrEmpty()) "?" else "&"
            signInCaptchaUrl += "offering_id=$offeringId"
        }
        captchaUrl = "${signInCaptchaUrl}&locale=${java.util.Locale.getDefault().getFormattedLocale()}"

        // Reset on each load, so a retry after an error can reveal the WebView again.
        noWebError = true

        captchaUrl?.let {
            identityClient.identityPerformanceInteraction

            viewBinding.webview.loadUrl(it)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun configureWebView() {
        viewBinding.webview.settings.javaScriptEnabled = true
        viewBinding.webview.settings.domStorageEnabled = true
        viewBinding.webview.settings.loadWithOverviewMode = true

        // A single client handles logging, error routing, reveal on finish, and interception of
        // callback and help URLs.
        viewBinding.webview.webViewClient = object : WebViewClient() {

            override fun onLoadResource(view: WebView, url: String) {
                Logger.getInstance().logDebug("onLoadResource - $url")
            }

            // Fires for subresources as well as the main page; handleCaptchaFailure filters by
            // URL, so only main-page failures raise the alert.
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {

                Logger.getInstance().logError("Failed to load CAPTCHA page!"
                        + " errorCode=${error.errorCode},"
                        + " description=${error.description},"
                        + " failingUrl=${request.url}")

                handleCaptchaFailure(
                        resourceUrl = request.url.toString(),
                        errorCode = error.errorCode,
                        true
                )
            }

            // Invoked for HTTP error status responses of any resource; the status code is reported
            // as the error code.
            override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
                val requestUrl = request.url.toString()
                Logger.getInstance().logError(
                    "Failed to load CAPTCHA page!" +
                            " statusCode=${errorResponse.statusCode}," +
                            " reason=${errorResponse.reasonPhrase}," +
                            " requestUrl=$requestUrl"
                )

                handleCaptchaFailure(
                    resourceUrl = requestUrl,
                    errorCode = errorResponse.statusCode,
                    nullUrlAcceptable = true
                )
            }

            // Also runs after a failed load; noWebError decides whether the WebView is shown or
            // stays hidden behind the alert.
            override fun onPageFinished(view: WebView, url: String) {
                Logger.getInstance().logInfo("webview - onPageFinished(); URL=$url")
                viewBinding.captchaProgress.visibility = View.GONE
                if (noWebError) {
                    viewBinding.webview.visibility = View.VISIBLE
                }
            }

            // Returning true consumes the navigation; returning false lets the WebView load the
            // URL itself.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url.toString()
                return when {
                    url.isEmpty() -> {
                        // something is wrong and there is no redirect URL available to process. Show error
                        Logger.getInstance().logError("Unexpected error: redirect URL is null")
                        handleCaptchaFailure(null, null, false)
                        true
                    }

                    // Only the URL is lowercased before the prefix test; the prefix is compared as
                    // configured.
                    url.lowercase(Locale.ROOT).startsWith(redirectUrlPrefix!!) -> {
                        val params = parseQueryParams(url)

                        when {
                            // error is checked before captcha_token, so a callback carrying both
                            // is treated as a failure.
                            params.containsKey("error") -> {
                                Logger.getInstance().logError("CAPTCHA return error:${params["error"]}")
                                handleCaptchaFailure(null, null, false)
                                true
                            }
                            // The token must be present and non-empty; an empty captcha_token
                            // falls through to the url check or the final branch.
                            params.containsKey("captcha_token") && with(CommonUtil) { params["captcha_token"].notNullOrEmpty() } -> {
                                val captchaToken = params["captcha_token"]!!
                                Logger.getInstance().logDebug("CaptchaFragment obtained captcha token")

                                MetricsEventBroadcaster.broadcastEvent("captcha_success", mapOf(
                                        SCREEN_ID to "Captcha",
                                        EVENT_CATEGORY to "api"
                                ), offeringId)

                                completeCaptcha(captchaToken)

                                true
                            }
                            // Only http or https URIs with a host are handed to the browser with
                            // the BROWSABLE category; other schemes are logged and dropped. The
                            // navigation is consumed either way.
                            params.containsKey("url") -> {
                                val uri = Uri.parse(params["url"])
                                if (isWebUri(uri)) {
                                    Logger.getInstance().logInfo("Opening url=${params["url"]}"
                                            + " in browser as instructed by CAPTCHA web widget"
                                    )
                                    val i = Intent(Intent.ACTION_VIEW, uri)
                                    i.addCategory(Intent.CATEGORY_BROWSABLE)
                                    startActivity(i)
                                } else {
                                    Logger.getInstance().logWarn("Not opening url=${params["url"]} with unsupported scheme")
                                }
                                true
                            }
                            else -> {
                                // A redirect-prefix URL with none of the recognised parameters is
                                // left for the WebView to load.
                                false
                            }
                        }
                    }

                    // Help and policy links from the widget open in an external browser instead of
                    // inside the captcha view.
                    isCaptchaSupportUrl(url) -> {
                        Logger.getInstance().logInfo("Opening url=$url in browser.")
                        val uri = Uri.parse(url)
                        val i = Intent(Intent.ACTION_VIEW, uri)
                        startActivity(i)
                        true
                    }
                    else -> {
                        // don't block webview from navigating to non-redirect URLs
                        Logger.getInstance().logInfo("webview being redirected to url=$url")
                        false
                    }
                }
            }
        }
    }

    /**
     * Dispatches on captchaFlowType. Sign-in and sign-up hand the token to a background task; the
     * API flow reports it as an event and finishes the hosting activity.
     */
    private fun completeCaptcha(captchaToken: String) {
        identityClient.identityPerformanceInteraction
        when (captchaFlowType) {
            CaptchaFlowType.SIGN_IN_CAPTCHA, CaptchaFlowType.SIGN_UP_CAPTCHA -> {
                executeAsyncBackgroundTask(captchaToken)
            }
            CaptchaFlowType.API_CAPTCHA -> {
                // The token reaches API callers only through this Completed event.
                authorizationClient.internalIdentityEvents.tryEmit(InternalEvent.ReCaptcha.Completed(captchaToken))
                authorizationClientActivityInteraction.activityShouldFinish(this@CaptchaFragment)
            }
            else -> {
                authorizationClientActivityInteraction.signInAgain("Unable to resolve CaptchaFlowType", true)
            }
        }
    }

    /**
     * Writes the token under "intuit_captcha_response" into this fragment's own arguments bundle,
     * which requireArguments demands be present, and passes that same bundle on. Other flow types
     * start nothing but still pop the back stack below.
     */
    fun executeAsyncBackgroundTask(captchaToken: String) {
        val asyncBackgroundTaskBundle = requireArguments()
        asyncBackgroundTaskBundle.putString("intuit_captcha_response", captchaToken)

        when (captchaFlowType) {
            CaptchaFlowType.SIGN_IN_CAPTCHA -> {
                // targetFragment is forwarded so the background task can deliver its result to the
                // fragment that requested the captcha.
                startSignInAsyncBackgroundTaskFragment(asyncBackgroundTaskBundle, targetFragment)
            }
            CaptchaFlowType.SIGN_UP_CAPTCHA -> {
                startSignUpAsyncBackgroundTaskFragment(asyncBackgroundTaskBundle, targetFragment)
            }
            else -> { /* Nothing to do */ }
        }

        // Let the background task handle the result
        // and remove this captcha from the backstack
        safePopParentBackStack()
    }

    /** See if the URL belongs to known CAPTCHA help resources.
     * Such URLs are opened in the external browser.
     */
    fun isCaptchaSupportUrl(url: String): Boolean {
        // Exact, case-sensitive comparison; a URL with a query string or fragment does not match.
        return CAPTCHA_URLS.contains(url)
    }

    private fun isWebUri(uri: Uri): Boolean {
        val scheme = uri.scheme?.lowercase(Locale.ROOT)
        return (scheme == "http" || scheme == "https") && !uri.host.isNullOrEmpty()
    }

    /**
     * Show a popup with the failure message when the failure concerns the main captcha page.
     * The popup will contain a retry and cancel button.
     *
     * @param resourceUrl The URL that caused the error [String?]
     * @param errorCode The error code from the web view, if existing [Int]
     * @param nullUrlAcceptable If false, a null URL still shows the alert
     */
    fun handleCaptchaFailure(resourceUrl: String?, errorCode: Int?, nullUrlAcceptable: Boolean
    ) {
        identityClient.identityPerformanceInteraction

        // A detached fragment returns early, so no failure metric is sent and no alert is shown.
        if (context == null) {
            Logger.getInstance().logWarn("Captcha Webview page loading error. CaptchaFragment getContext() is null," +
                    " returning without showing alert.")
            return
        }

        // remove trailing slashes to compare to captchaUrl
        val url = resourceUrl.trimTrailingSlashes()

        // Sent for every error that gets past the context check, including subresource errors that
        // are ignored below.
        MetricsEventBroadcaster.broadcastEvent("captcha_failure", mapOf(
                SCREEN_ID to "Captcha",
                ERROR_DOMAIN to MetricsEventBroadcaster.getErrorDomain(CaptchaFragment::class.java.`package`),
                ERROR_CODE to errorCode.toString(),
                ERROR_DESCRIPTION to getString(R.string.intuit_identity_webview_error_message_text),
                ERROR_FILE to ErrorUtil.getFileName(2),
                ERROR_LINE to ErrorUtil.getLineNumber(2),
                EVENT_CATEGORY to "error"
        ), offeringId)

        // If it is not for the main captcha URL, then ignore it.
        if ((url != null && url.equals(captchaUrl, true)) || ((url == null) && (nullUrlAcceptable == false))) {
            // Reached when the slash-trimmed URL equals captchaUrl ignoring case, or when the URL
            // is null and nullUrlAcceptable is false. A subresource 404, for example, has a
            // different URL and only logs in the else branch.
            noWebError = false
            viewBinding.captchaProgress.visibility = View.GONE
            viewBinding.webview.visibility = View.INVISIBLE
            // Dismissing any previous alert keeps a single dialog under the tag, so onClick's
            // lookup matches the newly presented one.
            existingAlert()?.dismiss()

            val args = Bundle()
            args.putInt("ARG_ALERT_DIALOG_TITLE_RES_ID", R.string.intuit_identity_webview_error_dialog_title_text)
            args.putInt("ARG_ALERT_DIALOG_MESSAGE_RES_ID", R.string.intuit_identity_webview_error_message_text)
            args.putInt("ARG_ALERT_NEGATIVE_BUTTON_LABEL_RES_ID", R.string.intuit_identity_webview_error_cancel_button_text)
            args.putInt("ARG_ALERT_POSITIVE_BUTTON_LABEL_RES_ID", R.string.intuit_identity_webview_error_retry_button_text)
            // The tag must match the one used by existingAlert and onClick.
            authorizationClientActivityInteraction.presentAlertDialog(args, this@CaptchaFragment, "CaptchaAlertDialog")
        } else {
            Logger.getInstance().logWarn("Captcha Webview page loading error. url=$url No alert shown for resources not belonging to main captcha page.")
        }
    }

    /**
     * parentFragmentManager throws IllegalStateException when the fragment is not attached; that
     * case is logged and reported as no alert.
     */
    fun existingAlert(): DialogFragment? {
        return try {
            parentFragmentManager.findFragmentByTag("CaptchaAlertDialog") as DialogFragment?
        } catch (e: IllegalStateException) {
            Logger.getInstance().log(e)
            null
        }
    }

    /**
     * Clicks from any dialog other than the one currently under the captcha tag are ignored.
     * Cancel pops the back stack, Retry reloads the page, and other buttons do nothing.
     */
    override fun onClick(dialogFragment: AlertDialogFragment, dialogArguments: Bundle, whichButtonClicked: Int) {
        try {
            if (parentFragmentManager.findFragmentByTag("CaptchaAlertDialog") == dialogFragment) {
                when (whichButtonClicked) {
                    DialogInterface.BUTTON_NEGATIVE -> {
                        this@CaptchaFragment.safePopParentBackStack()
                    }
                    DialogInterface.BUTTON_POSITIVE -> {
                        loadCaptchaPage()
                    }
                }
            }
        } catch (e: IllegalStateException) {
            Logger.getInstance().log(e)
        }
    }

    /**
     * Maps each query parameter name to its first value, with a missing value becoming "".
     * Example: "cb?captcha_token=abc&x" gives {captcha_token=abc, x=""}.
     */
    private fun parseQueryParams(urlStr: String) = Uri.parse(urlStr)
        .run {
            queryParameterNames.map { name ->
                name to getQueryParameter(name).orEmpty()
            }.toMap()
        }

    override fun backButtonClicked(backButton: ImageButton) {
        // The cancel click metric is sent before either cancellation path runs.
        MetricsEventBroadcaster.broadcastEvent("click", mapOf(
                SCREEN_ID to "Captcha",
                UI_ELEMENT_ID to "Cancel",
                EVENT_CATEGORY to "dom"
        ), offeringId)

        // API captcha reports the cancellation as an event instead of popping the back stack
        if (captchaFlowType == CaptchaFlowType.API_CAPTCHA) {
            identityClient.identityPerformanceInteraction
            // This fragment stays on the back stack here; the Canceled event is the API caller's
            // only signal.
            authorizationClient.internalIdentityEvents.tryEmit(InternalEvent.ReCaptcha.Canceled)
        } else {
            // Sign-in, sign-up and other flows cancel by removing this captcha from the back
            // stack.
            safePopParentBackStack()
        }
    }

    /**
     * completeCaptcha has no dedicated branch for STEP_UP_CAPTCHA or UNKNOWN, so those values fall
     * through to signInAgain.
     */
    enum class CaptchaFlowType {
        SIGN_IN_CAPTCHA, SIGN_UP_CAPTCHA, STEP_UP_CAPTCHA, API_CAPTCHA, UNKNOWN
    }

    /**
     * Examples: "a/b//" becomes "a/b", "///" becomes "", and null stays null, so a null URL
     * remains null when compared in handleCaptchaFailure.
     */
    fun String?.trimTrailingSlashes(): String? {
        if (this != null) {
            for (i in lastIndex downTo 0)
                if (!this[i].equals('/', true))
                    return substring(0..i)
            return ""
        }
        return null
    }

    companion object {

        /**
         * The same bundle supplies the flow type and becomes the fragment's arguments, which
         * executeAsyncBackgroundTask later extends with the token.
         */
        fun newInstance(config: CaptchaConfiguration): CaptchaFragment {
            val fragment = CaptchaFragment()
            fragment.captchaFlowType = config.bundle.getSerializable("captcha_flow_type") as? CaptchaFlowType
            fragment.arguments = config.bundle

            return fragment
        }
    }
}
