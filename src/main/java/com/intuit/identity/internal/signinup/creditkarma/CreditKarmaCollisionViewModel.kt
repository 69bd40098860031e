/*
 * View model for a screen shown when a sign-in collides with an identity-provider account. It
 * drives one of two flows chosen by config: a native consent sign-in, or a web SSO page. For the
 * web flow, init asynchronously prepares the page URL and the redirect scheme. continueButton
 * later either publishes the native result or error in state flows, or emits the prepared URL on
 * loadWebView. handleUri catches redirects that use the stored scheme, signs in, records consent,
 * and emits success or an error. Every public action also reports a metric.
 */
package com.intuit.identity.internal.signinup.creditkarma

import android.net.Uri
import android.webkit.CookieManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.intuit.identity.IdentityClient
import com.intuit.identity.IdentityEnvironment
import com.intuit.identity.IdentityProvider
import com.intuit.identity.feature.sio.http.graphql.models.SignInWithConsentRequest
import com.intuit.identity.telemetry.logging.IdentityLogger
import com.intuit.identity.telemetry.logging.TaggedIdentityLogger
import com.intuit.identity.telemetry.metrics.MetricEventBroadcaster
import com.intuit.spc.authorization.handshake.internal.http.requests.ConsentType
import com.intuit.spc.authorization.handshake.internal.http.requests.collectConsent
import java.util.Locale
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@Suppress("TooManyFunctions")
internal class CreditKarmaCollisionViewModel(
    private val identityClient: IdentityClient,
    private val config: CreditKarmaCollisionFragment.Config,
    private val logger: IdentityLogger =
        TaggedIdentityLogger("Identity/CreditKarmaCollision"),
    private val metrics: IdentityProviderCollisionMetrics = BroadcastCreditKarmaCollisionMetrics(
        metricsEventBroadcaster = MetricEventBroadcaster(identityClient.configuration.assetAlias),
        collisionFlow = when (config) {
            is CreditKarmaCollisionFragment.Config.NativeExperience -> BroadcastCreditKarmaCollisionMetrics.CollisionFlow.BrandingConsent

            is CreditKarmaCollisionFragment.Config.WebExperience -> when (config.hasAlreadyConsented) {
                // A web config that has already consented maps to the flow without branding
                // consent; one that has not maps to the flow with it.
                true -> BroadcastCreditKarmaCollisionMetrics.CollisionFlow.SsoWithoutBrandingConsent
                false -> BroadcastCreditKarmaCollisionMetrics.CollisionFlow.SsoWithBrandingConsent
            }
        },
        initiatingMetricsContext = config.initiatingMetricsContext,
    )
) : ViewModel() {

    // Stays null for native configs and until the web request returns; while it is null, handleUri
    // rejects every Uri.
    private var redirectUrlScheme: String? = null
    // Null until the provider page URL is ready, and it stays null if the request fails;
    // handleWebViewError compares failing URLs against it.
    private val urlToLoad = MutableStateFlow<String?>(null)

    // Lazy, so the cookie manager is only fetched when setExtraCookies runs in an end-to-end
    // environment.
    private val cookieManager: CookieManager by lazy {
        CookieManager.getInstance()
    }

    init {
        metrics.screenLoaded()

        if (config is CreditKarmaCollisionFragment.Config.WebExperience) {
            // The request runs asynchronously, so a continueButton press before it finishes finds
            // urlToLoad null and only logs.
            viewModelScope.launch {
                @Suppress("TooGenericExceptionCaught")
                try {
                    val response = identityClient.createWebSignInRequest(
                        identityProvider = IdentityProvider.CreditKarma
                    )
                    // The scheme is stored before the URL is published, so redirects can already
                    // be matched once loadWebView emits.
                    this@CreditKarmaCollisionViewModel.redirectUrlScheme = response.redirectUrlScheme

                    // Cookies are set before the URL is exposed, so they exist when the web view
                    // loads the page.
                    setExtraCookies()

                    // A response URL whose query is a=1, with initiateSsoQueryParams {b=2}, ends
                    // up with the query a=1&hide_banner=true&b=2.
                    urlToLoad.value = Uri.parse(response.url)
                        .buildUpon()
                        .appendQueryParameter(
                            // Hide the sign in banner on the login page
                            "hide_banner", "true"
                        )
                        .appendQueryParameters(config.initiateSsoQueryParams)
                        .build()
                        .toString()
                } catch (e: Exception) {
                    // On failure both fields stay null, so continueButton only logs and handleUri
                    // returns false.
                    logger.e("Failed createWebSignInRequest", e)
                }
            }
        }
    }

    // State flows keep their latest value for new collectors and skip emits equal to the current
    // value.
    private val mutableSignInWithConsentResult = MutableStateFlow<SignInWithConsentRequest.Result?>(null)
    val signInWithConsentResult = mutableSignInWithConsentResult.asStateFlow()
    private val mutableSignInWithConsentError = MutableStateFlow<Exception?>(null)
    val signInWithConsentError = mutableSignInWithConsentError.asStateFlow()
    // These shared flows have no replay or buffer, so an event emitted while nothing collects is
    // dropped.
    private val mutableLoadWebView = MutableSharedFlow<String>()
    val loadWebView = mutableLoadWebView.asSharedFlow()
    private val mutableLoadWebViewError = MutableSharedFlow<Unit>()
    val loadWebViewError = mutableLoadWebViewError.asSharedFlow()
    private val mutableSignInViaWebSuccess = MutableSharedFlow<Unit>()
    val signInViaWebSuccess = mutableSignInViaWebSuccess.asSharedFlow()

    fun continueButton() {
        metrics.continueButton()

        // The native branch runs first and returns, so the web branch below only runs for web
        // configs.
        val nativeExperience = config as? CreditKarmaCollisionFragment.Config.NativeExperience
        if (nativeExperience != null) {
            viewModelScope.launch {
                @Suppress("TooGenericExceptionCaught")
                try {
                    val result = identityClient.authenticationController.signInWithConsent(
                        optionId = nativeExperience.optionId
                    )
                    mutableSignInWithConsentResult.emit(result)
                } catch (e: Exception) {
                    logger.e("Failed signInWithConsent", e)
                    mutableSignInWithConsentError.emit(e)
                }
            }
            return
        }

        if (config is CreditKarmaCollisionFragment.Config.WebExperience) {
            // The attempt is counted even when the URL is not ready and nothing is emitted.
            metrics.ssoAttempt()

            val urlToLoad = this.urlToLoad.value
            if (!urlToLoad.isNullOrEmpty()) {
                viewModelScope.launch {
                    mutableLoadWebView.emit(urlToLoad)
                }
            } else {
                logger.e("WebViewData is null or empty")
            }
        }
    }

    fun cancel() {
        metrics.cancel()
    }

    // isPhone tells the metric which kind of identifier the user chose to change.
    fun useDifferent(isPhone: Boolean) {
        metrics.useDifferentIdentifier(isPhone)
    }

    fun continueWithoutIdentityProvider() {
        metrics.continueWithoutIdentityProvider()
    }

    fun handleUri(uri: Uri): Boolean {
        // Make sure the redirect scheme was set and the Uri uses it.
        val redirectUrlScheme = redirectUrlScheme
        if (redirectUrlScheme != null && uri.scheme == redirectUrlScheme) {
            viewModelScope.launch {
                @Suppress("TooGenericExceptionCaught")
                try {
                    // Sign-in must come first because the consent is recorded for the signed-in
                    // user. If either call throws, the error goes to ssoError and the web view error is
                    // shown instead of success.
                    identityClient.signInWithWebResponse(
                        url = uri.toString(),
                        identityProvider = IdentityProvider.CreditKarma
                    )

                    // Record the Intuit branding consent for the signed in user.
                    identityClient.authorizationClient.httpClientInternal.collectConsent(
                        consentType = ConsentType.INTUIT_BRANDING,
                        region = Locale.getDefault().country,
                        isConsented = true,
                        sendPostAuthChallengesHeader = false
                    )

                    // Success is reported only after both calls return.
                    metrics.ssoSucceeded()
                    mutableSignInViaWebSuccess.emit(Unit)
                } catch (e: Exception) {
                    // Redirect failures share the loadWebViewError channel with page-load
                    // failures, so the screen shows the same error for both.
                    metrics.ssoError(e)
                    mutableLoadWebViewError.emit(Unit)
                }
            }
            return true
        }

        return false
    }

    fun handleWebViewError(url: String) {
        // Every failure is logged, including those filtered out below.
        logger.e("Failed to load page! - requestUrl=$url")

        viewModelScope.launch {
            // Only report the error if it is for the provider page currently being loaded, so a failed
            // load of the redirect url does not surface an error.
            if (url.equals(urlToLoad.value, ignoreCase = true)) {
                // The match ignores case, and a null urlToLoad never matches, so failures before
                // the URL is ready are only logged.
                mutableLoadWebViewError.emit(Unit)
            }
        }
    }

    /**
     * Sets the Credit Karma env cookies when running in the end to end environments.
     */
    private fun setExtraCookies() {
        // Only the EndToEnd and EndToEndTax environments get cookies; all others leave the cookie
        // store untouched.
        if (listOf(
                IdentityEnvironment.EndToEnd,
                IdentityEnvironment.EndToEndTax
            ).contains(identityClient.configuration.environment)
        ) {
            cookieManager.setCookie("https://creditkarma.com", "ck-env=testenv; Domain=.creditkarma.com; Path=/")
            cookieManager.setCookie("https://creditkarma.com", "ck_env=test; Domain=.creditkarma.com; Path=")
        }
    }

    private fun Uri.Builder.appendQueryParameters(
        queryParams: Map<String, String>
    ): Uri.Builder {
        // The fold starts from this builder and appends each entry in map iteration order. An
        // empty map returns the builder unchanged, and a key already in the URL is appended again
        // rather than replaced.
        return queryParams.entries.fold(this) { uriBuilder, entry ->
            uriBuilder.appendQueryParameter(entry.key, entry.value)
        }
    }
}
