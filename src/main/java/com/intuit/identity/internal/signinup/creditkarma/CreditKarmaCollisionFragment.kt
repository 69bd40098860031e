/*
 * Shows the collision screen for one account identifier, sends the user's choices to
 * CreditKarmaCollisionViewModel, and reports the outcomes to the challenge flow. The two
 * newInstance overloads choose the Config: a web experience with SSO query parameters and a
 * consent flag, or a native experience with an option id. onViewCreated sets the texts from the
 * Config and wires the buttons and the WebView to the view model. It then collects five view model
 * flows for the view's lifetime: page loads, load errors, web sign-in success, consent results and
 * consent errors.
 */
package com.intuit.identity.internal.signinup.creditkarma

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import androidx.lifecycle.lifecycleScope
import com.intuit.identity.feature.sio.http.graphql.models.common.mapSignInOptionsToChallengeOptions
import com.intuit.identity.network.AuthChallenge
import com.intuit.iip.common.provideViewModel
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.databinding.FragmentCreditKarmaCollisionBinding
import com.intuit.spc.authorization.ui.challenge.AdditionalChallenge
import com.intuit.spc.authorization.ui.challenge.BaseChallengeFragment
import com.intuit.spc.authorization.ui.signin.identifierfirst.AccountIdentifier
import com.intuit.spc.authorization.ui.signin.identifierfirst.IdentifierType
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

/**
 * The sign-in or sign-up identifier belongs to a Credit Karma account: continue with it (branding
 * consent natively, or sign-in through the partner's web page), use a different identifier, or go
 * on without the partner.
 */
internal class CreditKarmaCollisionFragment : BaseChallengeFragment<CreditKarmaCollisionFragment.Config>() {
    companion object {
        fun newInstance(
            accountIdentifier: AccountIdentifier,
            initiateSsoQueryParams: Map<String, String>,
            alreadyConsented: Boolean,
            initiatingContext: InitiatingMetricsContext,
        ) = CreditKarmaCollisionFragment().apply {
            // The web config's consent flag is what later selects the consented title and subtitle
            // in onViewCreated.
            fragmentConfig = Config.WebExperience(accountIdentifier, initiatingContext, initiateSsoQueryParams, alreadyConsented)
        }

        fun newInstance(
            accountIdentifier: AccountIdentifier,
            optionId: String,
            initiatingContext: InitiatingMetricsContext,
        ) = CreditKarmaCollisionFragment().apply {
            // A native config never counts as consented, so this screen always shows the
            // account-found title and the default subtitle.
            fragmentConfig = Config.NativeExperience(accountIdentifier, initiatingContext, optionId)
        }
    }

    /** The flow that opened this screen, as reported in its metrics. */
    enum class InitiatingMetricsContext { SignUp, SignIn }

    sealed class Config : Parcelable {
        abstract val accountIdentifier: AccountIdentifier
        abstract val initiatingMetricsContext: InitiatingMetricsContext

        /** Branding consent given here, then sign-in with the consent option. */
        @Parcelize
        data class NativeExperience(
            override val accountIdentifier: AccountIdentifier,
            override val initiatingMetricsContext: InitiatingMetricsContext,
            val optionId: String,
        ) : Config()

        /** Sign-in on the partner's web page. */
        @Parcelize
        data class WebExperience(
            override val accountIdentifier: AccountIdentifier,
            override val initiatingMetricsContext: InitiatingMetricsContext,
            val initiateSsoQueryParams: Map<String, String>,
            val hasAlreadyConsented: Boolean,
        ) : Config()
    }

    override val fragmentLayout = R.layout.fragment_credit_karma_collision

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: FragmentCreditKarmaCollisionBinding

    /**
     * The view model gets the same Config that onViewCreated renders, so the screen and the view
     * model work from one web-or-native choice.
     */
    private val viewModel: CreditKarmaCollisionViewModel by provideViewModel {
        CreditKarmaCollisionViewModel(identityClient, fragmentConfig)
    }

    /**
     * The view model's work is cancelled before the base class handles the back press.
     */
    override fun backButtonClicked(backButton: ImageButton) {
        viewModel.cancel()
        super.backButtonClicked(backButton)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = FragmentCreditKarmaCollisionBinding.bind(view)
        val config = fragmentConfig
        // Only PHONE identifiers get the phone wording; every other identifier type gets the email
        // wording.
        val isPhone = config.accountIdentifier.type == IdentifierType.PHONE
        with(viewBinding) {
            // True only for a web config with hasAlreadyConsented set. For example, WebExperience
            // with hasAlreadyConsented false, and every NativeExperience, both show the
            // account-found title and the default subtitle.
            val consented = config is Config.WebExperience && config.hasAlreadyConsented
            title.setText(
                if (consented) R.string.intuit_identity_creditkarma_collision_title_sso_consented
                else R.string.intuit_identity_sign_up_credit_karma_account_found_title
            )
            subtitle.setText(
                if (consented) R.string.intuit_identity_creditkarma_collision_subtitle_sso_consented
                else R.string.intuit_identity_creditkarma_collision_subtitle
            )
            identifier.text = config.accountIdentifier.identifier
            useDifferentIdentifier.setText(
                if (isPhone) R.string.intuit_identity_creditkarma_collision_use_different_phone
                else R.string.intuit_identity_creditkarma_collision_use_different_email
            )
            // Continue only calls the view model; its outcome arrives through the flows collected
            // below.
            continueButton.setOnClickListener { viewModel.continueButton() }
            // The view model is told first, then the challenge flow is notified that it was
            // aborted.
            useDifferentIdentifier.setOnClickListener {
                viewModel.useDifferent(isPhone)
                notifyChallengeFlowAborted()
            }
            // After the view model call, the challenge is reported as skipped with the reason
            // IDENTITY_PROVIDER_SKIP.
            continueWithoutCKButton.setOnClickListener {
                viewModel.continueWithoutIdentityProvider()
                notifyChallengeSkipped("IDENTITY_PROVIDER_SKIP")
            }
            webview.settings.javaScriptEnabled = true
            webview.webViewClient = object : WebViewClient() {
                // Returning true cancels the WebView's own load of that URL, and returning false
                // lets the load go ahead. The view model's answer therefore decides each top-level
                // navigation the page attempts; the first page, loaded through loadUrl, does not
                // pass through here.
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest) =
                    viewModel.handleUri(request.url)

                // This callback also fires for failed subresources, so handleWebViewError may
                // receive URLs of scripts or images as well as the page's.
                override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                    viewModel.handleWebViewError(request.url.toString())
                }
            }
        }

        // Each flow is collected in the view lifecycle's scope, so collection stops when the view
        // is destroyed. The WebView is made visible here when a URL arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loadWebView.collect { url ->
                viewBinding.webview.visibility = View.VISIBLE
                viewBinding.webview.loadUrl(url)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // On a load error the WebView is hidden and a cancelable dialog shows the default
            // error text with no detail message.
            viewModel.loadWebViewError.collect {
                viewBinding.webview.visibility = View.GONE
                showCancelableDialog(getString(R.string.intuit_identity_default_error), null)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // A successful web sign-in passes the challenge as FEDERATED_SSO.
            viewModel.signInViaWebSuccess.collect { notifyChallengePassed(AuthChallenge.FEDERATED_SSO) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Null results are ignored. A non-null result turns its options and automatic
            // selection into a further challenge shown with the Credit Karma logo.
            viewModel.signInWithConsentResult.collect { result ->
                if (result != null) {
                    notifyAdditionalChallengeRequired(
                        AdditionalChallenge.PostCreditKarmaConsentChallenge(
                            mapSignInOptionsToChallengeOptions(result.options, result.automaticOptionSelection),
                            R.drawable.intuit_identity_ck_logo
                        )
                    )
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Null errors are ignored; any other error shows the default error text with the
            // error's localized message as detail.
            viewModel.signInWithConsentError.collect { error ->
                if (error != null) showCancelableDialog(getString(R.string.intuit_identity_default_error), error.localizedMessage)
            }
        }
    }
}
