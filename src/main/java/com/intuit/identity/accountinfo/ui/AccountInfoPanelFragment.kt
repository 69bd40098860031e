/*
 * Shows an account-information web page in a fragment that is gated by step-up authorization. The
 * WebView is created in onCreate and returned as the fragment's view. When step-up succeeds, the
 * view model is asked to load the widget. Its hydration events either start the WebView on the
 * resulting URL or show an error dialog that closes the activity. A progress dialog shown in
 * onCreate stays up until a page finishes loading or finish() runs, and a private factory builds
 * the view model from the signed-in user and authorization-client settings.
 */
package com.intuit.identity.accountinfo.ui

import android.annotation.TargetApi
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
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.intuit.authz.StepUpAuthorizationPolicy
import com.intuit.identity.AuthorizationClient
import com.intuit.identity.IdentityClient
import com.intuit.identity.Logger
import com.intuit.identity.accountinfo.model.AccountInfoPanelWebViewModel
import com.intuit.iip.common.DialogWrapper
import com.intuit.iip.stepup.StepUpGuardedFragment
import com.intuit.spc.authorization.R
import kotlinx.coroutines.runBlocking

class AccountInfoPanelFragment : StepUpGuardedFragment() {

    override val identityClient: IdentityClient by lazy {
        com.intuit.identity.getIdentityClient(IdentityClient.appToken)
    }

    internal val authClient: AuthorizationClient by lazy {
        identityClient.authorizationClient
    }

    /**
     * The factory runs on first access, which is in onCreateView when the observers are
     * registered, or in stepUpCompleted if that comes first.
     */
    val viewModel by viewModels<AccountInfoPanelWebViewModel> {
        ViewModelFactory(
            this
        )
    }
    /**
     * This is assigned in onCreate, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var accountInfoWidgetWebView: WebView

    private val dialogWrapper by lazy {
        DialogWrapper(requireContext())
    }

    override val stepUpPolicy: StepUpAuthorizationPolicy = StepUpAuthorizationPolicy.NativeAccountManagerAccess

    override fun stepUpCompleted() {
        // The result comes back through hydrationCompletedEvent or hydrationFailedEvent, which are
        // observed in onCreateView.
        viewModel.loadAccountInfoWidget()
    }

    override fun stepUpCanceled() {
        finish()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Observing with viewLifecycleOwner ties these observers to the view, so they stop
        // delivering events once the view is destroyed.
        viewModel.hydrationCompletedEvent.observe(viewLifecycleOwner, { url ->
            startWebView(url.toString())
        })

        viewModel.hydrationFailedEvent.observe(viewLifecycleOwner, { exception ->
            Logger.getInstance().log(exception)
            // Dismissing this dialog closes the whole host activity through finish().
            dialogWrapper.showCancelableDialog(
                getString(R.string.intuit_identity_webview_error_dialog_title_text),
                getString(R.string.intuit_identity_webview_error_message_text)
            ) {
                this@AccountInfoPanelFragment.finish()
            }
        })

        // The same WebView instance from onCreate is returned each time rather than an inflated
        // layout.
        return accountInfoWidgetWebView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog is dismissed either in onPageFinished or in finish().
        dialogWrapper.showProgressDialog()
        accountInfoWidgetWebView = WebView(requireContext())
    }

    internal fun finish() {
        dialogWrapper.dismissProgressDialog()
        requireActivity().finish()
    }

    override fun onDetach() {
        super.onDetach()
        // A retained instance keeps its WebView past detach, and a view can have only one parent.
        // Removing it from its old parent here lets onCreateView hand it to a new container.
        if (retainInstance) {
            if (accountInfoWidgetWebView.parent is ViewGroup) {
                (accountInfoWidgetWebView.parent as ViewGroup).removeView(accountInfoWidgetWebView)
            }
        }
    }

    fun onBackPressed(): Boolean {
        // Only go back inside the webview once past its first two history entries
        return if (accountInfoWidgetWebView.copyBackForwardList().currentIndex > 1) {
            accountInfoWidgetWebView.goBack()
            false
        } else {
            true
        }
    }

    fun startWebView(url: String) {

        // Debugging is only switched on here, never off, and the setting applies to every WebView
        // in the process.
        if (authClient.testingConfiguration.isWebContentsDebuggingEnabled) {
            WebView.setWebContentsDebuggingEnabled(true)
        }

        CookieManager.getInstance().setAcceptThirdPartyCookies(accountInfoWidgetWebView, true)

        accountInfoWidgetWebView.settings.javaScriptEnabled = true
        accountInfoWidgetWebView.settings.domStorageEnabled = true
        accountInfoWidgetWebView.settings.useWideViewPort = true
        // The client is installed before loadUrl, so the very first load already goes through
        // these callbacks.
        accountInfoWidgetWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                dialogWrapper.dismissProgressDialog()
                identityClient.identityPerformanceInteraction
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                identityClient.identityPerformanceInteraction
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                identityClient.identityPerformanceInteraction
            }

            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                accountInfoWidgetWebView.loadUrl(request?.url.toString())
                return true
            }

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                accountInfoWidgetWebView.loadUrl(url)
                return true
            }
        }

        identityClient.identityPerformanceInteraction
        accountInfoWidgetWebView.loadUrl(url)
    }

    private class ViewModelFactory(
        private val fragment: AccountInfoPanelFragment
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(AccountInfoPanelWebViewModel::class.java)) {
                // create must return synchronously, so runBlocking makes these calls inside a
                // coroutine and blocks the calling thread until they finish. If no user is signed
                // in, IllegalStateException is thrown, and a null offeringId becomes an empty
                // string.
                return runBlocking {
                    AccountInfoPanelWebViewModel(
                        fragment.authClient.configurationUtilInternal.accountInfoUrl,
                        fragment.identityClient.getCurrentUser()
                            ?: throw IllegalStateException("User not signed in"),
                        fragment.authClient.offeringId.orEmpty(),
                        fragment.authClient.secureDataInternal.realmId,
                        fragment.authClient.accountManagerExtraParameters
                    )
                } as T
            }
            // A request for any class other than AccountInfoPanelWebViewModel fails here.
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
