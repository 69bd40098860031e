/*
 * Signs the user in to the `IdentityTenant.IntuitWorkforce` tenant, either through Custom Tabs
 * when the sticky-session argument is set or through an embedded WebView otherwise. onViewCreated
 * fetches the sign-in URL in a coroutine, builds the SSO resource, sets the tenant namespace and
 * cookie policy, then calls initiateIntuitWorkforceSignIn. That method records the provider and,
 * if required, activates the client before signInWithExternalProvider runs. Failures go to
 * handleError, whose dialog hides the WebView and shows the retry button. The back button reads
 * that same visibility to decide between leaving the screen and returning to the button.
 */
package com.intuit.spc.authorization.ui.signin.intuitworkforce

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton

import androidx.annotation.RequiresApi
import androidx.browser.customtabs.CustomTabsCallback
import androidx.lifecycle.lifecycleScope

import com.intuit.identity.IdentityTenant
import com.intuit.identity.InternalEvent
import com.intuit.identity.IntuitIdentityInternalException
import com.intuit.identity.Logger
import com.intuit.iip.common.DialogWrapper
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.analytics.MetricsContext
import com.intuit.spc.authorization.analytics.MetricsScreenId
import com.intuit.spc.authorization.databinding.FragmentSignInIntuitWorkforceBinding
import com.intuit.spc.authorization.handshake.internal.http.requests.activateClientAsync
import com.intuit.spc.authorization.handshake.internal.security.SecureDataProperties
import com.intuit.spc.authorization.resource.ExternalIdentitySSOResource
import com.intuit.spc.authorization.ui.BaseAuthorizationClientActivityFragment

import kotlinx.coroutines.launch

class IntuitWorkforceSignInFragment : BaseAuthorizationClientActivityFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not hold a destroyed
     * view hierarchy.
     */
    private var _viewBinding: FragmentSignInIntuitWorkforceBinding? = null
    /**
     * Lazy because requireContext only succeeds once the fragment is attached.
     */
    private val dialogWrapper : DialogWrapper by lazy { DialogWrapper(requireContext()) }

    /**
     * Built on first use, so authorizationClient.offeringId is read then rather than at
     * construction.
     */
    private val metricsContext: MetricsContext by lazy {
        MetricsContext(MetricsScreenId.INTUIT_WORKFORCE_SIGN_IN.value, authorizationClient.offeringId)
    }

    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws on
     * the `!!`.
     */
    val viewBinding: FragmentSignInIntuitWorkforceBinding
        get() = _viewBinding!!

    /**
     * Stays null until the coroutine in onViewCreated resolves it, and remains null if retrieval
     * throws.
     */
    var intuitWorkforceSignInUrl: String? = null

    /**
     * Assigned inside the onViewCreated coroutine; the sticky path of signInWithExternalProvider
     * needs it assigned first.
     */
    private lateinit var intuitWorkforceSSOResource: ExternalIdentitySSOResource

    companion object {
        private const val ARG_USE_STICKY_SESSION = "ARG_USE_STICKY_SESSION"

        /**
         * The sticky flag is read back in both onViewCreated and signInWithExternalProvider,
         * defaulting to false when absent.
         */
        fun newInstance(isSticky: Boolean): IntuitWorkforceSignInFragment = IntuitWorkforceSignInFragment().apply {
            arguments = Bundle().apply {
                putBoolean(ARG_USE_STICKY_SESSION, isSticky)
            }
        }
    }

    /**
     * Two-level back: with the WebView gone, the activity finishes and a BackButton event is
     * emitted; with it showing, only the WebView is hidden so the retry button returns.
     */
    override fun backButtonClicked(backButton: ImageButton) {
        identityClient.identityPerformanceInteraction
        if(viewBinding.intuitWorkforceWebView.visibility == View.GONE){
            dismissKeyboardAndGoBack()
            authorizationClientActivityInteraction.activityShouldFinish(this)
            authorizationClient.internalIdentityEvents.tryEmit(InternalEvent.SignIn.BackButton)
        } else {
            hideWebViewAndShowSignInButton()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped right after super so later callbacks cannot reach the old views through
        // viewBinding.
        _viewBinding = null
        // The resource is created asynchronously and may not exist yet
        if (::intuitWorkforceSSOResource.isInitialized) {
            intuitWorkforceSSOResource.unbindCustomTabsService()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached to the container here, because the fragment manager adds the returned root
        // itself.
        _viewBinding = FragmentSignInIntuitWorkforceBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs in lifecycleScope so the suspending URL lookup is cancelled with the fragment.
        lifecycleScope.launch {
            try {
                // URL lookup failures are only logged and become null, so setup still proceeds and
                // the null check in signInWithExternalProvider shows the error dialog.
                intuitWorkforceSignInUrl = try {
                    authorizationClient.retrieveIntuitWorkforceSignInUrl()
                } catch (e: Exception) {
                    Logger.getInstance().log(e)
                    null
                }

                intuitWorkforceSSOResource = ExternalIdentitySSOResource(
                    externalIdentitySSOClient = object :
                        ExternalIdentitySSOResource.IExternalIdentitySSOClient {
                        override fun getExternalIdentitySignInUrl(): String {
                            // A null URL reaches the resource as an empty string.
                            return intuitWorkforceSignInUrl.orEmpty()
                        }

                        override fun getCustomTabsCallback(): CustomTabsCallback {
                            return object : CustomTabsCallback() {
                                override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {
                                    Logger.getInstance().logDebug("navigationEvent=$navigationEvent")
                                }
                            }
                        }

                        // Reports the failure as an internal SignIn.Failure event before showing
                        // the error dialog.
                        override fun onExternalIdentitySSOInitializationFailure(exception: Exception) {
                            authorizationClientActivityInteraction.authorizationClient.internalIdentityEvents.tryEmit(
                                InternalEvent.SignIn.Failure(
                                    IntuitIdentityInternalException(exception)
                                )
                            )
                            handleError()
                        }

                    },
                    authorizationClientActivityInteraction = authorizationClientActivityInteraction,
                    activity = requireActivity()
                )

                if (authorizationClient.testingConfiguration.isWebContentsDebuggingEnabled) {
                    WebView.setWebContentsDebuggingEnabled(true)
                }
                val cookieManager = CookieManager.getInstance()
                val isSticky = requireArguments().getBoolean(ARG_USE_STICKY_SESSION, false)
                // The namespace is set before sign-in starts so the following requests target this
                // tenant.
                authorizationClient.namespaceId = IdentityTenant.IntuitWorkforce.namespaceId
                cookieManager.setAcceptThirdPartyCookies(viewBinding.intuitWorkforceWebView, true)
                // Warm-up is done only for sticky sessions, the one path that signs in through the
                // resource.
                if (isSticky) {
                    intuitWorkforceSSOResource.warmUpChromeTab()
                }
                initiateIntuitWorkforceSignIn()
                configureThirdPartySignInButtons()
                // Skipped on recreation from saved state so the screen-loaded metric is sent once
                // per fresh screen.
                if (savedInstanceState == null) {
                    metricsContext.broadcastScreenLoaded(authorizationClient.experimentConfiguration?.metricAttributes().orEmpty())
                }
            }catch (e: Exception){
                Logger.getInstance().log(e)
            }
        }
    }

    /**
     * Reached from onViewCreated and from the retry button, so every retry repeats the provider
     * record and activation check. Activation failure shows the error dialog instead of signing
     * in.
     */
    fun initiateIntuitWorkforceSignIn() {
        identityClient.identityPerformanceInteraction
        authorizationClient.secureDataInternal.transactionAsync {
            externalIdentityProvider = SecureDataProperties.ExternalIdentityProvider.INTUIT_WORKFORCE
        }
        if (authorizationClient.isActivationRequiredInternal) {
            authorizationClient.httpClientInternal.activateClientAsync(
                onComplete = {
                    signInWithExternalProvider()
                },
                onFailure = {
                    handleError()
                }
            )
        } else {
            signInWithExternalProvider()
        }
    }

    /**
     * Signs in through Custom Tabs for sticky sessions, otherwise through the embedded WebView.
     */
    fun signInWithExternalProvider() {
        val isSticky = requireArguments().getBoolean(ARG_USE_STICKY_SESSION, false)
        if (isSticky) {
            intuitWorkforceSSOResource.signInWithExternalProvider()
        } else {
            // JavaScript and DOM storage are turned on just before loading, only for the WebView
            // path.
            viewBinding.intuitWorkforceWebView.settings.javaScriptEnabled = true
            viewBinding.intuitWorkforceWebView.settings.domStorageEnabled = true
            viewBinding.intuitWorkforceWebView.visibility = View.VISIBLE
            viewBinding.intuitWorkforceSignInButton.visibility = View.GONE
            viewBinding.intuitWorkforceWebView.settings.useWideViewPort = true
            val cookieManager = CookieManager.getInstance()
            // Clears every cookie with no completion callback, so each WebView attempt begins
            // without a prior session.
            cookieManager.removeAllCookies(null)
            viewBinding.intuitWorkforceWebView.webViewClient = object : WebViewClient() {
                override fun onLoadResource(view: WebView, url: String) {
                    Logger.getInstance().logDebug("onLoadResource - $url")
                }

                // Only a failure of the main sign-in URL itself, compared ignoring case, opens the
                // error dialog; failing subresources are just logged.
                @RequiresApi(Build.VERSION_CODES.M)
                override fun onReceivedError(
                    view: WebView,
                    request: WebResourceRequest,
                    error: WebResourceError
                ) {
                    val requestUrl = request.url.toString()
                    logError(error.errorCode, error.description.toString(), requestUrl)
                    if (request.url.toString().equals(intuitWorkforceSignInUrl, true)
                    ) {
                        handleError()
                    }
                }

                // Older overload kept for devices below API 23; it logs and never shows the
                // dialog.
                override fun onReceivedError(
                    view: WebView,

                    errorCode: Int,

                    description: String,

                    failingUrl: String
                ) {
                    logError(errorCode, description, failingUrl)
                }

                // HTTP error responses are only logged, with the status code passed in the
                // errorCode slot.
                override fun onReceivedHttpError(
                    view: WebView,
                    request: WebResourceRequest,
                    errorResponse: WebResourceResponse
                ) {
                    val requestUrl = request.url.toString()
                    logError(errorResponse.statusCode, errorResponse.reasonPhrase, requestUrl)
                }

                override fun onPageFinished(view: WebView, url: String) {
                    Logger.getInstance().logDebug("webview - onPageFinished(); URL=" + url)
                }

                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    Logger.getInstance().logDebug(
                        "overriding URL=" + url
                    )
                    if (url.startsWith("intu${authorizationClient.assetId}://oauth2.intuit.com/nativeredirect/v1")) {
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse(url)
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.addCategory(Intent.CATEGORY_DEFAULT)
                        startActivity(intent)
                        requireActivity().finish()
                        return true
                    }
                    view.loadUrl(url)
                    return true
                }
            }
            // With a null URL nothing loads, and the error dialog is shown instead.
            intuitWorkforceSignInUrl?.let { viewBinding.intuitWorkforceWebView.loadUrl(it) } ?: handleError()
        }
    }

    /**
     * Shared by all three error callbacks so page, network and HTTP failures log in one format.
     */
    fun logError(errorCode: Int, errorDescription: String, failingUrl: String) {
        Logger.getInstance()
            .logError("Failed to load page! - statusCode=$errorCode reason=$errorDescription requestUrl=$failingUrl")
    }

    private fun configureThirdPartySignInButtons() {
        // The button retries the whole flow, including the activation check, and records the tap.
        viewBinding.intuitWorkforceSignInButton.setOnClickListener {
            metricsContext.broadcastTap("Continue With Intuit Sign In")
            initiateIntuitWorkforceSignIn()
        }
    }

    fun handleError(){
        try {
            // Outside an added, visible fragment no dialog appears and the failure stays silent.
            if (isAdded && isVisible) {
                dialogWrapper.showCancelableDialog(getString(R.string.intuit_identity_sign_in_failure),
                    getString(R.string.intuit_identity_webview_error_message_text)) {
                    // Closing the dialog puts the screen back into its retry state.
                    hideWebViewAndShowSignInButton()
                }
            }
        }catch (e: Exception){
            // If the dialog cannot be shown, the activity finishes rather than leaving the user
            // stuck.
            Logger.getInstance().log(e)
            requireActivity().finish()
        }
    }

    /**
     * This visibility pair is the state backButtonClicked checks to choose its branch.
     */
    fun hideWebViewAndShowSignInButton(){
        viewBinding.intuitWorkforceWebView.visibility = View.GONE
        viewBinding.intuitWorkforceSignInButton.visibility = View.VISIBLE
    }
}
