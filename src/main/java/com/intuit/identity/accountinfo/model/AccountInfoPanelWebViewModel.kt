package com.intuit.identity.accountinfo.model

import android.net.Uri
import android.webkit.URLUtil

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.intuit.identity.IdentityUser
import com.intuit.iip.common.LiveEvent
import com.intuit.iip.common.getFormattedLocale
import com.intuit.spc.authorization.handshake.internal.Offerings

import java.net.URL
import java.util.Locale

import kotlinx.coroutines.launch

/**
 * Hydrates frontend web session with identity user context.
 * @param accountInfoBaseUrl the account info url
 * @param identityUser manages hydrating a frontend web client user
 * @param offeringId associated with identity client
 * @param extraParameters optional parameters that can override default values
 */
class AccountInfoPanelWebViewModel(
    private val accountInfoBaseUrl: String,
    private val identityUser: IdentityUser,
    private val offeringId: String,
    private val realmId: String?,
    private val extraParameters: Map<String, String>?,
) : ViewModel() {
    companion object {
        /**
         * The builder sets these keys itself, so extra parameters with these keys are never
         * appended a second time.
         */
        private val defaultParameters: List<String> = listOf("rgn", "prgn", "aid", "embeddedWeb", "platform", "loc", "offering_id", "realm")
    }

    private val _hydrationCompletedEvent = LiveEvent<URL>()
    val hydrationCompletedEvent : LiveEvent<URL>
        get() = _hydrationCompletedEvent

    private val _hydrationFailedEvent = LiveEvent<Exception>()
    val hydrationFailedEvent : LiveEvent<Exception>
        get() = _hydrationFailedEvent


    /**
     * Hydrates the web session with the user and then emits the account info url.
     */
    fun loadAccountInfoWidget() {
        val accountInfoUrl = configureAccountInfoUrl()
        // viewModelScope runs on the main thread, so the events can be set directly. The work is
        // cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            try {
                // Completion is only emitted after hydration returns; any exception goes to the
                // failure event instead.
                identityUser.hydrateWebSessionInternal(accountInfoUrl.toString(), realmId)
                _hydrationCompletedEvent.value = accountInfoUrl
            } catch (exception: Exception) {
                _hydrationFailedEvent.value = exception
            }
        }
    }

    /**
     * Configures account info url with scheme, authority, and path from provided url.
     */
    fun configureAccountInfoUrl(): URL {
        val locale = Locale.getDefault()
        val language = locale.getFormattedLocale()
        val integrationUri = Uri.parse(accountInfoBaseUrl)
        val regionId = extraParameters?.get("rgn") ?: locale.country ?: "US"
        val promotionKey = extraParameters?.get("prgn") ?: locale.country ?: "US"
        // An explicit aid wins over the one derived from the offering. An empty result is left out
        // of the URL.
        val aid = extraParameters?.get("aid") ?: Offerings.Product.forOfferingId(offeringId) ?: ""
        val builder = Uri.Builder().apply {
            scheme(integrationUri.scheme)
            encodedAuthority(integrationUri.encodedAuthority)
            path(integrationUri.path)
            appendQueryParameter("embeddedWeb", "true")
            appendQueryParameter("platform", "android")
            appendQueryParameter("loc", language)
            appendQueryParameter("offering_id", offeringId)
            appendQueryParameter("rgn", regionId)
            appendQueryParameter("prgn", promotionKey)
            if (!realmId.isNullOrBlank()) appendQueryParameter("realm", realmId)
            if (aid.isNotEmpty()) appendQueryParameter("aid", aid)
            extraParameters?.forEach { if (!defaultParameters.contains(it.key)) appendQueryParameter(it.key, it.value) }
        }
        // If the built URI is not a valid URL, the base URL is used as given, without any query
        // parameters.
        return URL(builder.build().takeIf { URLUtil.isValidUrl(it.toString()) }?.toString() ?: accountInfoBaseUrl)
    }
}
