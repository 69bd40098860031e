/*
 * Supplies the endpoint URLs for the selected identity environment and builds the sign-in,
 * account-recovery and help URLs that the handshake flow opens. Each environment-dependent URL is
 * chosen by a `when` over identityEnvironment and then passed through standIn. standIn can
 * redirect every such URL to one local host through a system property. The builders parse a base
 * URL, append query parameters through Android's Uri.Builder, and mix in the redirect scheme
 * derived from assetId, the library version from buildInfo, device identifiers and the default
 * locale. The companion object holds standIn and the country-code lists used for SMS and voice
 * verification.
 */
package com.intuit.spc.authorization.handshake.internal.configuration

import android.content.Context
import android.net.Uri
import com.intuit.identity.AssetAlias
import com.intuit.identity.IdentityEnvironment
import com.intuit.identity.IntuitAppGroup
import com.intuit.identity.IntuitAppReference
import com.intuit.identity.Logger
import com.intuit.identity.telemetry.data.BuildInfo
import com.intuit.identity.telemetry.data.DeviceIdentifier
import com.intuit.identity.telemetry.data.UniqueIdentifier
import com.intuit.iip.common.getFormattedLocale
import com.intuit.spc.authorization.handshake.internal.AuthorizationClientInternal
import java.net.URI
import java.net.URL
import java.util.Locale

/**
 * Every property below is computed once, when an instance is built, so changing the host system
 * property afterwards does not affect an existing instance. A new one must be created to pick up
 * the change.
 */
internal class ConfigurationUtil (
    private val context: Context,
    val identityEnvironment: IdentityEnvironment,
    private val assetAlias: AssetAlias,
    private val assetId: String?,
    val intuitAppGroup: IntuitAppGroup?,
    private val deviceIdentifier: DeviceIdentifier,
    private val buildInfo: BuildInfo,
    private val customerSupportUrl: URL?,
) {

    /**
     * Gives the custom scheme that partner sign-in and reverse hydration put in redirect_uri; for
     * example, assetId "123" gives "intu123". getAccountRecoveryUrl builds its own scheme instead,
     * falling back to https when assetId is null or empty.
     */
    val redirectUrlScheme = "intu${assetId}"

    /**
     * The ids are not contiguous (12, 14 to 16 and 26 are absent), so callers must use fieldId,
     * never the ordinal, when filling report fields.
     */
    enum class QuickBaseReportsTableFieldIds(val fieldId: Int) {
        MESSAGE(6),
        USERNAME(7),
        USER_ID_PSEUDONYM(8),
        SYSTEM_VERSION(9),
        LIBRARY_MARKETING_VERSION(10),
        LIBRARY_BUILD_VERSION(11),
        HARDWARE_MODEL_IDENTIFIER(13),
        LATEST_FIDO_LOG(17),
        FIDO_ONE_LOG(18),
        FIDO_TWO_LOG(19),
        FIDO_THREE_LOG(20),
        AUTH_CLIENT_LOG(21),
        APP_MARKETING_VERSION(22),
        APP_BUILD_VERSION(23),
        APP_NAME(24),
        IDENTITY_ENVIRONMENT(25),
        PLATFORM(27),
    }

    /**
     * None of these environment tables has an else branch, so adding an IdentityEnvironment value
     * fails to compile until every table here covers it.
     */
    val authorizationServerBaseUrl = standIn(when (identityEnvironment) {
            IdentityEnvironment.EndToEnd -> "https://oauth-e2e.platform.example/"
            IdentityEnvironment.EndToEndTax -> "https://oauth-tax-e2e.platform.example/"
            IdentityEnvironment.Production -> "https://oauth.platform.example/"
            IdentityEnvironment.ProductionTax -> "https://oauth-tax.platform.example/"
        })

    val accessServerBaseUrl = standIn(when (identityEnvironment) {
            IdentityEnvironment.EndToEnd -> "https://access-e2e.platform.example/"
            IdentityEnvironment.EndToEndTax -> "https://access-tax-e2e.platform.example/"
            IdentityEnvironment.Production -> "https://access.platform.example/"
            IdentityEnvironment.ProductionTax -> "https://access-tax.platform.example/"
        })

    /**
     * In the two-branch tables the tax and non-tax variants share one host, and only end-to-end
     * versus production differs.
     */
    val identityServerBaseUrl = standIn(when (identityEnvironment) {
            IdentityEnvironment.EndToEnd, IdentityEnvironment.EndToEndTax -> "https://identity-e2e.api.example/"
            IdentityEnvironment.Production, IdentityEnvironment.ProductionTax -> "https://identity.api.example/"
        })

    val identityInternalServerBaseUrl = standIn(when (identityEnvironment) {
            IdentityEnvironment.EndToEnd, IdentityEnvironment.EndToEndTax -> "https://identityinternal-e2e.api.example/"
            IdentityEnvironment.Production, IdentityEnvironment.ProductionTax -> "https://identityinternal.api.example/"
        })

    /**
     * Unlike the trailing-slash base URLs, the GraphQL entries are full endpoint paths. standIn
     * keeps their path, so they still resolve under the redirected host.
     */
    val identityGraphQLServerBaseUrl = standIn(when (identityEnvironment) {
            IdentityEnvironment.EndToEnd, IdentityEnvironment.EndToEndTax -> "https://accounts-e2e.example/graphql"
            IdentityEnvironment.Production, IdentityEnvironment.ProductionTax -> "https://accounts.example/graphql"
        })

    val identityNativeSIOServerBaseUrl = standIn(when (identityEnvironment) {
            IdentityEnvironment.EndToEnd, IdentityEnvironment.EndToEndTax -> "https://identity-e2e.api.example/signin/graphql"
            IdentityEnvironment.Production, IdentityEnvironment.ProductionTax -> "https://identity.api.example/signin/graphql"
        })

    val credentialGraphQLServerBaseUrl = standIn(when (identityEnvironment) {
            IdentityEnvironment.EndToEnd, IdentityEnvironment.EndToEndTax -> "https://identity-e2e.api.example/v1/digital-identity/graphql"
            IdentityEnvironment.Production, IdentityEnvironment.ProductionTax -> "https://identity.api.example/v1/digital-identity/graphql"
        })

    val profileGraphQLServerBaseUrl = standIn(when (identityEnvironment) {
            IdentityEnvironment.EndToEnd, IdentityEnvironment.EndToEndTax -> "https://identity-e2e.api.example/v2/graphql"
            IdentityEnvironment.Production, IdentityEnvironment.ProductionTax -> "https://identity.api.example/v2/graphql"
        })

    val accountInfoUrl = standIn(when (identityEnvironment) {
            IdentityEnvironment.EndToEnd -> "https://accounts-e2e.example/app/account-manager"
            IdentityEnvironment.EndToEndTax -> "https://accounts-tax-e2e.example/app/account-manager"
            IdentityEnvironment.Production -> "https://accounts.example/app/account-manager"
            IdentityEnvironment.ProductionTax -> "https://accounts-tax.example/app/account-manager"
        })

    /**
     * These three links are the same in every environment and do not go through standIn, so the
     * host property leaves them untouched. The URL builders below write the redirect host and path
     * themselves rather than reading redirectUrl.
     */
    val redirectUrl = "https://oauth2.example/nativeredirect/v1"

    val privacyStatementUrl = "https://www.example/privacy/statement/"

    val intuitAccountLearnMoreLink = "https://accounts-help.example/app/help/1995107"

    val signInCaptchaUrl = standIn(when (identityEnvironment) {
            IdentityEnvironment.EndToEnd -> "https://accounts-e2e.example/recaptcha-native.html"
            IdentityEnvironment.EndToEndTax -> "https://accounts-tax-e2e.example/recaptcha-native.html"
            IdentityEnvironment.Production -> "https://accounts.example/recaptcha-native.html"
            IdentityEnvironment.ProductionTax -> "https://accounts-tax.example/recaptcha-native.html"
        })

    /**
     * Sent as x_rss_adapter_id, always paired with x_rss_session_id, by all three OAuth builders.
     * It is sent only when the risk-profiling session id is non-empty.
     */
    val riskProfilingAdapterId = "RISK_PROFILING_ADAPTER_ID"

    val remoteLoggingServerBaseUrl = standIn(when (identityEnvironment) {
            IdentityEnvironment.EndToEnd, IdentityEnvironment.EndToEndTax -> "https://logging-e2e.api.example/"
            IdentityEnvironment.Production, IdentityEnvironment.ProductionTax -> "https://logging.api.example/"
        })

    val configurationServerBaseUrl = standIn(when (identityEnvironment) {
        IdentityEnvironment.EndToEnd, IdentityEnvironment.EndToEndTax -> "https://authclient-e2e.config-cdn.example/"
        IdentityEnvironment.Production, IdentityEnvironment.ProductionTax -> "https://authclient.config-cdn.example/"
    })

    /**
     * Private because only getAccountRecoveryUrl reads it, and it copies just the scheme,
     * authority and path.
     */
    private val accountRecoveryBaseUrl = standIn(when (identityEnvironment) {
        IdentityEnvironment.EndToEnd -> "https://accounts-e2e.example/account-recovery-oauth.html"
        IdentityEnvironment.EndToEndTax -> "https://accounts-tax-e2e.example/account-recovery-oauth.html"
        IdentityEnvironment.Production -> "https://accounts.example/account-recovery-oauth.html"
        IdentityEnvironment.ProductionTax -> "https://accounts-tax.example/account-recovery-oauth.html"
    })

    /**
     * This is the shared base for getPartnerSignInUrl and getReverseHydrationUrl. The two differ
     * only in the query parameters they append.
     */
    private val partnerSignInBaseUrl = standIn(when (identityEnvironment) {
        IdentityEnvironment.EndToEnd -> "https://accounts-e2e.example/app/sign-in"
        IdentityEnvironment.EndToEndTax -> "https://accounts-tax-e2e.example/app/sign-in"
        IdentityEnvironment.Production -> "https://accounts.example/app/sign-in"
        IdentityEnvironment.ProductionTax -> "https://accounts-tax.example/app/sign-in"
    })

    /**
     * Unlike most identity hosts, the credential service has separate tax hosts, so this table
     * needs all four branches.
     */
    val credentialsServerBaseUrl = standIn(when (identityEnvironment) {
        IdentityEnvironment.EndToEnd -> "https://identity-authn-credential-e2e.api.example/"
        IdentityEnvironment.EndToEndTax -> "https://identity-authn-credential-tax-e2e.api.example/"
        IdentityEnvironment.Production -> "https://identity-authn-credential.api.example/"
        IdentityEnvironment.ProductionTax -> "https://identity-authn-credential-tax.api.example/"
    })

    val factorsServerBaseUrl = standIn(when (identityEnvironment) {
        IdentityEnvironment.EndToEnd, IdentityEnvironment.EndToEndTax -> "https://identity-e2e.api.example/factors/"
        IdentityEnvironment.Production, IdentityEnvironment.ProductionTax -> "https://identity.api.example/factors/"
    })

    val federationServerBaseUrl = standIn(when (identityEnvironment) {
        IdentityEnvironment.EndToEnd, IdentityEnvironment.EndToEndTax -> "https://identity-e2e.api.example/"
        IdentityEnvironment.Production, IdentityEnvironment.ProductionTax -> "https://identity.api.example/"
    })

    val authZServerBaseUrl = standIn(when (identityEnvironment) {
        IdentityEnvironment.EndToEnd, IdentityEnvironment.EndToEndTax -> "https://authz-decision-e2e.api.example/"
        IdentityEnvironment.Production, IdentityEnvironment.ProductionTax -> "https://authz-decision.api.example/"
    })

    val consentServerBaseUrl = standIn(when (identityEnvironment) {
        IdentityEnvironment.EndToEnd, IdentityEnvironment.EndToEndTax -> "https://consent-e2e.platform.example/"
        IdentityEnvironment.Production, IdentityEnvironment.ProductionTax -> "https://consent.platform.example/"
    })

    val idProofingServerBaseUrl = standIn(when (identityEnvironment) {
        IdentityEnvironment.EndToEnd, IdentityEnvironment.EndToEndTax -> "https://identity-e2e.api.example/idproofing/"
        IdentityEnvironment.Production, IdentityEnvironment.ProductionTax -> "https://identity.api.example/idproofing/"
    })

    // ThreatMetrix organization ID for the current environment
    val threatMetrixOrganizationId = when (identityEnvironment) {
        // This is an identifier rather than a URL, so it skips standIn and stays the same when the
        // host property is set.
        IdentityEnvironment.EndToEnd, IdentityEnvironment.EndToEndTax -> "THREATMETRIX_ORG_ID_E2E"
        IdentityEnvironment.Production, IdentityEnvironment.ProductionTax -> "THREATMETRIX_ORG_ID_PROD"
    }

    /**
     * A caller-supplied customerSupportUrl wins outright. Otherwise the page comes from the app
     * reference resolved from assetAlias, and any result not listed, including an unrecognised
     * alias, gets the final default page.
     */
    fun getSignInHelpUrl(): String {
        customerSupportUrl?.let {
            return it.toString()
        }

        when (IntuitAppReference.fromAssetAlias(assetAlias.value)) {
            IntuitAppReference.QuickBooksAccounting,
            IntuitAppReference.QuickBooksSelfEmployed,
            IntuitAppReference.QuickBooksWorkforce,
            IntuitAppReference.QuickBooksGoPayment,
            IntuitAppReference.QuickBooksMoney ->
                return "https://bookshelp.example/learn-support/en-us/help-article/account-management/get-help-sign-quickbooks-online-account/L389eWYin_US_en_US"

            // Only an exact match with Locale.CANADA_FRENCH (fr_CA) selects the French page. fr_FR
            // or a plain "fr" locale gets the English Canadian page.
            IntuitAppReference.TurboTaxCanada ->
                return if (Locale.getDefault() == Locale.CANADA_FRENCH) {
                    "https://taxhelp-ca.example/turbotax-support/fr-ca/help-article/access-and-permissions/demande-recuperation-compte/L0swFVHie_CA_fr_CA"
                } else {
                    "https://taxhelp-ca.example/turbotax-support/en-ca/help-article/access-and-permissions/demande-recuperation-compte/L0swFVHie_CA_en_CA"
                }

            else ->
                return "https://taxhelp.example/turbotax-support/en-us/help-article/account-management/request-access-turbotax-account/L7seKHgT3_US_en_US"
        }
    }

    /**
     * The comparison ignores case, so "INTUIT.QBSHARED.TSHEETS.ANDROID" also gets ONE_WEEK. Every
     * other offering, including an empty string, gets TWO_MINUTES.
     */
    fun getDefaultApplicationLockDuration(offeringId: String): AuthorizationClientInternal.LockDuration {
        return when {
            offeringId.equals("Intuit.qbshared.tsheets.android", true) -> AuthorizationClientInternal.LockDuration.ONE_WEEK
            else -> AuthorizationClientInternal.LockDuration.TWO_MINUTES
        }
    }

    fun getAccountRecoveryUrl(
        offeringId: String,
        userId: String?,
        namespaceId: String?,
        clientId: String?,
        riskProfilingSessionId: String?,
        scope: String?,
        state: String?,
        skipStartScreen: Boolean,
        startWithPii: Boolean,
        identifierFirst: Boolean,
        flowIdentifier: String?
    ): String {
        // The builder starts empty and copies only the scheme, authority and path. Any query or
        // fragment on the base URL would therefore be dropped; the parameters below are the whole
        // query, in the order appended.
        val uri = Uri.parse(accountRecoveryBaseUrl)

        val uriBuilder = Uri.Builder()
        uriBuilder.scheme(uri.scheme)
        uriBuilder.authority(uri.authority)
        uriBuilder.path(uri.path)

        uriBuilder.appendQueryParameter("offering_id", offeringId)
        uriBuilder.appendQueryParameter("identity_library_version", buildInfo.libraryVersionName)

        // The boolean flags below are added only when true; a false flag is simply omitted, never
        // sent as "false".
        if (!flowIdentifier.isNullOrEmpty()) {
            uriBuilder.appendQueryParameter("flow_id", flowIdentifier)
        }

        if (skipStartScreen) {
            uriBuilder.appendQueryParameter("skip_arstart", "true")
        }

        if (startWithPii) {
            uriBuilder.appendQueryParameter("iux_start_with_pii", "true")
        }

        if (identifierFirst) {
            uriBuilder.appendQueryParameter("iux_identifier_first", "true")
        }

        // The account-recovery page takes the namespace as namespace_id, whereas
        // getReverseHydrationUrl sends the same value as tenant_id.
        if (validString(namespaceId)) {
            uriBuilder.appendQueryParameter("namespace_id", namespaceId)
        }

        if (validString(userId)) {
            uriBuilder.appendQueryParameter("username", userId)
        }

        // The OAuth parameters are nested under a non-empty clientId. Without a client id, any
        // scope, state or risk session passed in is silently left out of the URL.
        if (validString(clientId)) {
            uriBuilder.appendQueryParameter("response_type", "code")
            uriBuilder.appendQueryParameter("client_id", clientId)

            if (validString(scope)) {
                uriBuilder.appendQueryParameter("scope", scope)
            }

            if (validString(state)) {
                uriBuilder.appendQueryParameter("state", state)
            }

            val urlScheme = when {
                assetId.isNullOrEmpty() -> "https"
                else -> "intu$assetId"
            }
            uriBuilder.appendQueryParameter("redirect_uri", "$urlScheme://oauth2.example/nativeredirect/v1")

            if (validString(riskProfilingSessionId)) {
                uriBuilder.appendQueryParameter("x_rss_adapter_id", riskProfilingAdapterId)
                uriBuilder.appendQueryParameter("x_rss_session_id", riskProfilingSessionId)
            }
        }

        return uriBuilder.build().toString()
    }

    /**
     * With offering "abc" the result is the help URL followed by "?offering_id=abc&locale=" and
     * the formatted default locale.
     */
    fun getInactiveAccountHelpLink(offeringId: String): String {
        val inactiveAccountHelpLinkUrl =
            "https://accounts-help.lc.example/questions/1617735-your-account-has-been-deactivated-error"
        return configureHelpLink(inactiveAccountHelpLinkUrl, offeringId)
    }

    /**
     * The order matters: the offering must be appended first because it opens the query with "?",
     * and appendLocale continues it with "&".
     */
    private fun configureHelpLink(helpLinkUrl: String, offeringId: String?): String {
        return appendLocale(appendOfferingAsFirstParam(helpLinkUrl, offeringId))
    }

    private fun appendOfferingAsFirstParam(url: String, offeringId: String?): String {
        // Uses plain string concatenation, so the value is not percent-encoded. It assumes url has
        // no query yet, and a null offeringId renders as "offering_id=null".
        return "$url?offering_id=$offeringId"
    }

    /**
     * Always joins with "&", so it needs a URL that already has a query. Both callers guarantee
     * this: configureHelpLink adds offering_id first, and the reverse-hydration builder always
     * appends parameters before calling it.
     */
    private fun appendLocale(url: String): String {
        val locale = Locale.getDefault()
        return "$url&locale=${locale.getFormattedLocale()}"
    }

    /**
     * Must be suspend because it calls the suspending getPartnerSignInUrl. It keeps the defaults
     * allowSignUp = true and no extra parameters, so offer_option_to_sign_up is never sent.
     */
    suspend fun getGoogleSignInUrl(
        offeringId: String?,
        clientId: String?,
        scopes: Collection<String>?,
        stateToken: String?,
        riskProfilingSessionId: String?,
        uniqueIdentifier: UniqueIdentifier
    ): String {
        return getPartnerSignInUrl(
            "google",
            offeringId,
            clientId,
            scopes,
            stateToken,
            riskProfilingSessionId,
            uniqueIdentifier = uniqueIdentifier
        )
    }

    /**
     * This is the same delegation with a different fixed partner id, so the resulting URL differs
     * from the sign-in above only in identity_provider.
     */
    suspend fun getIntuitWorkforceSignInUrl(
        offeringId: String?,
        clientId: String?,
        scopes: Collection<String>?,
        stateToken: String?,
        riskProfilingSessionId: String?,
        uniqueIdentifier: UniqueIdentifier
    ): String {
        return getPartnerSignInUrl(
            "eiam_hire",
            offeringId,
            clientId,
            scopes,
            stateToken,
            riskProfilingSessionId,
            uniqueIdentifier = uniqueIdentifier
        )
    }

    suspend fun getPartnerSignInUrl(
        partnerId: String?,
        offeringId: String?,
        clientId: String?,
        scopes: Collection<String>?,
        stateToken: String?,
        riskProfilingSessionId: String?,
        allowSignUp: Boolean = true,
        extraParameters: Map<String, String> = emptyMap(),
        uniqueIdentifier: UniqueIdentifier
    ): String {
        // buildUpon keeps everything already in the base URL and appends after it, so the
        // parameters appear in the order written below.
        val uri = Uri.parse(partnerSignInBaseUrl)
        val uriBuilder = uri.buildUpon()
        uriBuilder.appendQueryParameter("response_type", "code")
        uriBuilder.appendQueryParameter("identity_provider", partnerId)
        uriBuilder.appendQueryParameter("client_id", clientId)
        // The device id comes from the injected deviceIdentifier, while ivid comes from the
        // per-call uniqueIdentifier. Callers therefore control only the latter.
        uriBuilder.appendQueryParameter("intuit_deviceid", deviceIdentifier.get())
        uriBuilder.appendQueryParameter("ivid", uniqueIdentifier.get())
        uriBuilder.appendQueryParameter("identity_library_version", buildInfo.libraryVersionName)
        // Scopes are joined with single spaces, so ["openid", "profile"] becomes "openid profile"
        // before the builder encodes it. A null collection omits the parameter, while an empty one
        // sends an empty scope.
        scopes?.let { uriBuilder.appendQueryParameter("scope", it.joinToString(" ")) }
        uriBuilder.appendQueryParameter("state", stateToken)
        uriBuilder.appendQueryParameter("redirect_uri", "$redirectUrlScheme://oauth2.example/nativeredirect/v1")
        intuitAppGroup?.let { uriBuilder.appendQueryParameter("app_group", it.text) }
        uriBuilder.appendQueryParameter("app_platform", "Android")
        uriBuilder.appendQueryParameter("single_sign_on", "false")
        uriBuilder.appendQueryParameter("asset_alias", offeringId)
        uriBuilder.appendQueryParameter("locale", Locale.getDefault().getFormattedLocale())
        if (validString(riskProfilingSessionId)) {
            uriBuilder.appendQueryParameter("x_rss_adapter_id", riskProfilingAdapterId)
            uriBuilder.appendQueryParameter("x_rss_session_id", riskProfilingSessionId)
        }
        // Sign-up is signalled only when disabled, and leaving allowSignUp true adds nothing to
        // the URL.
        if (!allowSignUp) {
            uriBuilder.appendQueryParameter("offer_option_to_sign_up", "false")
        }
        // Extra parameters are appended last. appendQueryParameter adds a new pair, so a key that
        // is already present, such as state, appears twice rather than being replaced.
        if (extraParameters.isNotEmpty()) {
            for (it in extraParameters) {
                uriBuilder.appendQueryParameter(it.key, it.value)
            }
        }

        val partnerSignInUri = uriBuilder.build().toString()
        // The full URL, including state and device identifiers, goes only to the sensitive log
        // channel.
        Logger.getInstance().logSensitive("Partner sign in URL: $partnerSignInUri")
        return partnerSignInUri
    }

    /**
     * Builds the sign-in URL used for reverse hydration, passing the client and tenant IDs when present.
     */
    fun getReverseHydrationUrl(
        clientId: String?,
        namespaceId: String?,
        offeringId: String,
        scopes: Collection<String>?,
        stateToken: String,
        riskProfilingSessionId: String?
    ): String {
        // Compared with getPartnerSignInUrl, this URL has no identity_provider, device id or ivid.
        // It always asks for iux_sso_mfa and redirect_no_session_found, and it sends the namespace
        // as tenant_id.
        val uri = Uri.parse(partnerSignInBaseUrl)
        val uriBuilder = uri.buildUpon()
        uriBuilder.appendQueryParameter("redirect_uri", "$redirectUrlScheme://oauth2.example/nativeredirect/v1")
        uriBuilder.appendQueryParameter("response_type", "code")
        if (validString(clientId)) {
            uriBuilder.appendQueryParameter("client_id", clientId)
        }
        if (validString(namespaceId)) {
            uriBuilder.appendQueryParameter("tenant_id", namespaceId)
        }
        uriBuilder.appendQueryParameter("iux_sso_mfa", "true")
        uriBuilder.appendQueryParameter("redirect_no_session_found", "true")
        uriBuilder.appendQueryParameter("asset_alias", offeringId)
        uriBuilder.appendQueryParameter("identity_library_version", buildInfo.libraryVersionName)
        scopes?.let {
            uriBuilder.appendQueryParameter("scope", it.joinToString(" "))
        }
        uriBuilder.appendQueryParameter("state", stateToken)
        if (validString(riskProfilingSessionId)) {
            uriBuilder.appendQueryParameter("x_rss_adapter_id", riskProfilingAdapterId)
            uriBuilder.appendQueryParameter("x_rss_session_id", riskProfilingSessionId)
        }
        intuitAppGroup?.let { uriBuilder.appendQueryParameter("app_group", it.text) }
        // The locale is added by string concatenation after build, so it is always the last
        // parameter and is not encoded by the builder. The "&" is valid because redirect_uri is
        // always present.
        return appendLocale(uriBuilder.build().toString())
    }

    companion object {
        /** The setting that points every identity server at one host on this machine (the identity stand-in): its URL. */
        const val STAND_IN_HOST_PROPERTY = "intuit.identity.host"

        /**
         * [url] as it is, or with the setting present its scheme and host replaced by the setting's URL, the host
         * kept as the first path segment: https://oauth.platform.example/oauth2/v1 becomes
         * http://127.0.0.1:41234/oauth.platform.example/oauth2/v1.
         */
        fun standIn(url: String): String {
            // The property is read on every call, and when it is absent the URL is returned
            // unchanged. The instance properties call this during construction, so they capture
            // the setting at that moment.
            val host = System.getProperty(STAND_IN_HOST_PROPERTY) ?: return url
            val uri = URI(url)
            return host.trimEnd('/') + "/" + uri.host + uri.rawPath + (uri.rawQuery?.let { "?$it" } ?: "")
        }

        // ISO 3166 codes of countries excluded from the supported country codes.
        private val embargoedCountries = listOf(
            "CU", // Cuba
            "IR", // Iran
            "SY", // Syria
            "BY", // Belarus
            "ER", // Eritrea
            "KP", // North Korea
            "VE", // Venezuela
            "MM", // Myanmar
            "CI", // Ivory Coast (Côte d'Ivoire)
            "CG", // Republic of the Congo
            "CD", // Democratic Republic of Congo
            "IQ", // Iraq
            "LB", // Lebanon
            "LR", // Liberia
            "LY", // Libya
            "SO", // Somalia
            "YE", // Yemen
            "ZW" // Zimbabwe
        )

        // All ISO country codes except the embargoed ones.
        private val supportedISOCountryCodes = Locale.getISOCountries().filter { country ->
            !embargoedCountries.contains(country)
        }

        /**
         * The list is derived once, when the companion object is initialised, from the platform's
         * ISO country list minus the 18 embargoed codes.
         */
        val supportedCountriesForSMSMessaging = supportedISOCountryCodes

        /**
         * Voice calling shares the very same list instance as SMS, so the two always offer
         * identical countries.
         */
        val supportedCountriesForVoiceCalling = supportedCountriesForSMSMessaging

        /**
         * This fixed shortlist is independent of the filtered list above, and none of its codes
         * appears in the embargoed list.
         */
        val defaultSupportedCountryCodes = listOf(
            "AU",
            "BR",
            "CA",
            "FR",
            "GB",
            "IE",
            "MX",
            "SG",
            "US",
            "ZA",
        )
    }

    /**
     * Only null and "" fail, so a whitespace-only string such as " " counts as valid and is sent
     * as a parameter.
     */
    fun validString(str: String?) = !str.isNullOrEmpty()
}
