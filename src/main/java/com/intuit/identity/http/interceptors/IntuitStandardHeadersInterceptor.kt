/*
 * Adds a fixed set of standard headers to every outgoing request before passing it down the
 * interceptor chain. The locale and a new transaction id are read on each call. The user agent and
 * device-info JSON are built lazily, once per instance, from the injected build and device data,
 * and the device-info JSON embeds the user agent. Two testing flags change the output: one extends
 * the transaction id with consent and SSO parameters, the other adds a test header.
 */
package com.intuit.identity.http.interceptors

import com.intuit.identity.AssetAlias
import com.intuit.identity.IdentityConfiguration
import com.intuit.identity.IntuitAppGroup
import com.intuit.identity.Logger
import com.intuit.identity.telemetry.data.BuildInfo
import com.intuit.identity.telemetry.data.DeviceIdentifier
import com.intuit.identity.telemetry.data.DeviceInfo
import com.intuit.identity.telemetry.data.UniqueIdentifier
import com.intuit.identity.telemetry.data.UuidFactory
import com.intuit.iip.common.getFormattedLocale
import com.intuit.networking.InterceptorChain
import com.intuit.networking.NetworkInterceptor
import com.intuit.networking.NetworkResponse

import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

/**
 * Every header value comes from an injected provider, and testingConfiguration is read inside
 * intercept, so a flag change applies from the next request on.
 */
internal class IntuitStandardHeadersInterceptor(
    private val buildInfo: BuildInfo,
    private val deviceInfo: DeviceInfo,
    private val deviceIdentifier: DeviceIdentifier,
    private val uniqueIdentifier: UniqueIdentifier,
    private val assetAlias: AssetAlias,
    private val appGroup: IntuitAppGroup,
    private val uuidFactory: UuidFactory,
    private val testingConfiguration: IdentityConfiguration.TestingConfiguration
) : NetworkInterceptor {
    companion object {
        private const val HEADER_ACCEPT = "Accept"
        private const val HEADER_ACCEPT_LANGUAGE = "Accept-Language"
        private const val HEADER_CACHE_CONTROL = "Cache-Control"
        private const val HEADER_USER_AGENT = "User-Agent"

        private const val HEADER_INTUIT_COUNTRY = "intuit_country"
        private const val HEADER_INTUIT_DEVICE_INFO = "intuit_device_info"
        private const val HEADER_INTUIT_DEVICE_ID = "intuit_deviceid"
        private const val HEADER_INTUIT_LOCALE = "intuit_locale"
        private const val HEADER_INTUIT_INTENT_ASSET_ALIAS = "intuit_intentassetalias"
        private const val HEADER_INTUIT_IDENTITY_ROUTING = "intuit_identity_routing"
        private const val HEADER_INTUIT_TRANSACTION_ID = "intuit_tid"
        private const val HEADER_INTUIT_VISITOR_ID = "intuit_visitorid"
        private const val HEADER_INTUIT_TEST = "intuit_test"
        private const val HEADER_INTUIT_APP_GROUP = "intuit_appgroup"

        private const val KEY_USER_AGENT = "userAgent"
        private const val KEY_PLATFORM = "platform"
        private const val KEY_MAKE = "make"
        private const val KEY_MODEL = "model"
        private const val KEY_OS = "os"
    }

    override suspend fun intercept(chain: InterceptorChain): NetworkResponse {
        // The default locale is read on each request rather than cached, so a runtime locale
        // change shows up in Accept-Language, intuit_locale and intuit_country on the next call.
        val locale = Locale.getDefault()
        val localeFlat = locale.getFormattedLocale(false)
        // A fresh random id is made for each request; with the branding-consent flag on, both
        // parameters are appended right after it, so an id X becomes
        // Xck_filter_unconsented=false,ck_disable_sso=false.
        val transactionId = uuidFactory.createRandom().let {
            when {
                testingConfiguration.enableIntuitBrandingConsentForUnconsentedUsers  -> {
                    val consentFlag = "ck_filter_unconsented=false"
                    val disableSso = "ck_disable_sso=false"

                    "$it$consentFlag,$disableSso"
                }
                else -> it
            }
        }

        // Headers go onto a builder copied from the incoming request, and the builder stays
        // unbuilt so the optional test header can still be added below.
        val request = chain.request.buildUpon()
            .appendHeader(HEADER_ACCEPT, "application/json")
            .appendHeader(HEADER_ACCEPT_LANGUAGE, localeFlat)
            .appendHeader(HEADER_CACHE_CONTROL, "no-cache, no-store")
            .appendHeader(HEADER_USER_AGENT, userAgentHeader)
            .appendHeader(HEADER_INTUIT_COUNTRY, locale.country)
            .appendHeader(HEADER_INTUIT_DEVICE_INFO, deviceInfoHeader)
            .appendHeader(HEADER_INTUIT_DEVICE_ID, deviceIdentifier.get())
            .appendHeader(HEADER_INTUIT_LOCALE, localeFlat)
            .appendHeader(HEADER_INTUIT_INTENT_ASSET_ALIAS, assetAlias.value)
            .appendHeader(HEADER_INTUIT_IDENTITY_ROUTING, appGroup.routingAppGroup.routing)
            .appendHeader(HEADER_INTUIT_TRANSACTION_ID, transactionId)
            .appendHeader(HEADER_INTUIT_VISITOR_ID, uniqueIdentifier.get())
            .appendHeader(HEADER_INTUIT_APP_GROUP, appGroup.text)

        // When the flag is off, intuit_test is left out entirely rather than sent as false.
        if (testingConfiguration.enableIntuitTestRequestHeader) {
            request.appendHeader(HEADER_INTUIT_TEST, "true")
        }

        return chain.proceed(request = request.build())
    }

    /**
     * Computed on first use and reused by this instance; the three parts are joined by single
     * spaces, giving the form lib/L app/A (C) platform/N.
     */
    private val userAgentHeader: String by lazy {
        listOf(
            "${buildInfo.libraryPackageName}/${buildInfo.libraryVersionName}",
            "${buildInfo.appPackageName}/${buildInfo.appVersionName} (${buildInfo.appVersionCode})",
            "${deviceInfo.platformName}/${deviceInfo.osVersionCode}"
        ).joinToString(separator = " ")
    }

    /**
     * Reading userAgentHeader here forces it to be built first if needed. If a put throws, the
     * exception is logged and the keys already added are still serialized, so the header can be a
     * partial JSON object.
     */
    private val deviceInfoHeader: String by lazy {
        JSONObject().apply {
            try {
                put(KEY_USER_AGENT, userAgentHeader)
                put(KEY_PLATFORM, "Android")
                put(KEY_MAKE, deviceInfo.manufacturerName)
                put(KEY_MODEL, deviceInfo.modelName)
                put(KEY_OS, "Android ${deviceInfo.osVersionName} (${deviceInfo.osVersionCode})")
            } catch (e: JSONException) {
                Logger.getInstance().log(e)
            }
        }.toString()
    }
}
