/*
 * Builds one shared OkHttp client and lazily layers Retrofit service proxies on top of it. The
 * client uses a TLS socket factory with the platform's default trust manager. An interceptor adds
 * standard identification headers to each outgoing request. Each proxy points at its own base URL
 * and gets an ErrorHandlingCallAdapterFactory given that service's error response class. Header
 * values come from getStandardHeaders on every request, so a fresh transaction id is generated
 * each time, while the device-info JSON is built once and shared.
 */
package com.intuit.spc.authorization.handshake.internal.http

import android.content.Context
import android.os.Build
import android.util.Base64
import com.intuit.identity.IdentityConfiguration
import com.intuit.identity.IntuitAppGroup
import com.intuit.identity.Logger
import com.intuit.identity.telemetry.data.UniqueIdentifier
import com.intuit.iip.common.filterNotNull
import com.intuit.iip.common.getFormattedLocale
import com.intuit.iip.remotesignin.service.FactorServiceErrorResponse
import com.intuit.spc.authorization.DeviceInfo
import com.intuit.spc.authorization.handshake.internal.http.services.AuthorizationService
import com.intuit.spc.authorization.handshake.internal.http.services.ConsentService
import com.intuit.spc.authorization.handshake.internal.http.services.CredentialsService
import com.intuit.spc.authorization.handshake.internal.http.services.FactorsService
import com.intuit.spc.authorization.handshake.internal.http.services.RemoteLoggingService
import com.intuit.spc.authorization.handshake.internal.http.services.error.AuthorizationServiceErrorResponse
import com.intuit.spc.authorization.handshake.internal.http.services.error.CredentialsServiceErrorResponse
import com.intuit.spc.authorization.handshake.internal.http.services.error.IUSServiceErrorResponse
import com.intuit.spc.authorization.handshake.internal.http.services.error.RemoteLoggingServiceErrorResponse
import java.security.KeyStore
import java.util.Arrays
import java.util.Locale
import java.util.UUID
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import okhttp3.OkHttpClient
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * appGroup is nullable, and getStandardHeaders reads it on each call, so the app group headers
 * depend on its value at request time.
 */
class HttpClient(
    val context: Context,
    private val authorizationServerBaseUrl: String,
    private val remoteLoggingServerBaseUrl: String,
    private val factorsServerBaseUrl: String,
    private val federationServerBaseUrl: String,
    private val credentialsServerBaseUrl: String,
    private val consentServerBaseUrl: String,
    val authProvider: AuthProvider,
    val riskProfiler: RiskProfiler,
    val captchaProvider: CaptchaProvider,
    private val uniqueIdentifier: UniqueIdentifier,
    private val offeringId: String,
    private val testingConfiguration: IdentityConfiguration.TestingConfiguration?,
    private var appGroup: IntuitAppGroup?,
    baseOkHttpClient: OkHttpClient
) {

    companion object {
        /**
         * All work started through launchNetworking runs on the IO dispatcher.
         */
        private val fixedThreadPoolContext: CoroutineDispatcher = Dispatchers.IO

        /**
         * Built on first access and reused for the life of the process. If any put throws
         * JSONException, the error is logged and the fields added before it still appear in the
         * returned string.
         */
        val deviceInfoHeaderValue by lazy {
            JSONObject().let { deviceInfo ->
                try {
                    deviceInfo.put("userAgent", HttpUserAgent.text)
                    deviceInfo.put("platform", "Android")
                    deviceInfo.put("make", Build.MANUFACTURER)
                    deviceInfo.put("model", Build.MODEL)
                    deviceInfo.put("os", "Android ${Build.VERSION.RELEASE} (${Build.VERSION.SDK_INT})")
                } catch (error: JSONException) {
                    Logger.getInstance().log(error)
                }

                deviceInfo.toString()
            }
        }

        /**
         * Each call creates a fresh scope on the IO dispatcher, so the returned Job is the
         * caller's only handle for waiting on or cancelling the work.
         */
        fun launchNetworking(function: suspend () -> Unit) = CoroutineScope(fixedThreadPoolContext).launch {
            function()
        }

        /**
         * For example, clientId "a" and secret "b" give "a:b", which encodes to "YTpi", so the
         * result is "Basic YTpi". NO_WRAP keeps a trailing line break out of the header value.
         */
        fun getClientBasicAuthorizationHeaderValue(clientId: String, clientSecret: String): String {
            val constructedString = "$clientId:$clientSecret"
            val encodingDefault = Base64.encodeToString(constructedString.toByteArray(), Base64.NO_WRAP)
            return "Basic ".plus(encodingDefault)
        }

        fun getDefaultTrustManager(): X509TrustManager {
            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // Passing a null KeyStore makes the factory fall back to the system's default set of
            // trusted certificate authorities.
            trustManagerFactory.init(null as KeyStore?)

            val trustManagers = trustManagerFactory.trustManagers
            // OkHttp's sslSocketFactory needs a single X509TrustManager. Any other result throws
            // IllegalStateException listing the managers that were found.
            check(!(trustManagers.size != 1 || trustManagers[0] !is X509TrustManager)) { "Unexpected default trust managers:" + Arrays.toString(trustManagers) }

            return trustManagers[0] as X509TrustManager
        }
    }

    val mutex = Mutex()
    /**
     * newBuilder keeps the base client's settings and only overrides the socket factory and adds
     * the header interceptor. Every service below is built on this client, so all of their calls
     * get both.
     */
    val okHttpClient = baseOkHttpClient.newBuilder()
        .sslSocketFactory(TLSSocketFactory(), getDefaultTrustManager())
        // Adds each standard header the request does not already carry
        .addInterceptor { chain ->
            val request = chain.request()
            // getStandardHeaders runs once per request here, so per-request values such as
            // intuit_tid differ on every call.
            val newRequestBuilder = request.newBuilder()
            getStandardHeaders().forEach {
                // A header the caller already set wins. For example, a request carrying its own
                // Accept keeps it and only the absent standard headers are added. OkHttp matches
                // header names case-insensitively.
                if (request.headers.get(it.key) == null) {
                    newRequestBuilder.addHeader(it.key, it.value)
                }
            }

            chain.proceed(newRequestBuilder.build())
        }
        .build()

    /**
     * The proxy is created on first access and reused afterwards. The call adapter factory
     * receives IUSServiceErrorResponse as the error type for consent calls, plus the providers and
     * testing configuration.
     */
    val consentService: ConsentService by lazy {
        Retrofit.Builder()
            .baseUrl(consentServerBaseUrl)
            .client(okHttpClient)
            .addCallAdapterFactory(
                ErrorHandlingCallAdapterFactory(
                    IUSServiceErrorResponse::class.java,
                    context,
                    authProvider,
                    riskProfiler,
                    captchaProvider,
                    testingConfiguration
                )
            )
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(ConsentService::class.java)
    }

    /**
     * Same construction as the other services, but against the authorization base URL with
     * AuthorizationServiceErrorResponse as the error type.
     */
    val authorizationService: AuthorizationService by lazy {
        Retrofit.Builder()
            .baseUrl(authorizationServerBaseUrl)
            .client(okHttpClient)
            .addCallAdapterFactory(
                ErrorHandlingCallAdapterFactory(
                    AuthorizationServiceErrorResponse::class.java,
                    context,
                    authProvider,
                    riskProfiler,
                    captchaProvider,
                    testingConfiguration
                )
            )
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(AuthorizationService::class.java)
    }

    /**
     * Remote logging calls use this same intercepted client, so they also carry all standard
     * headers, including a visitor id lookup per request.
     */
    val remoteLoggingService: RemoteLoggingService by lazy {
        Retrofit.Builder()
            .baseUrl(remoteLoggingServerBaseUrl)
            .client(okHttpClient)
            .addCallAdapterFactory(
                ErrorHandlingCallAdapterFactory(
                    RemoteLoggingServiceErrorResponse::class.java,
                    context,
                    authProvider,
                    riskProfiler,
                    captchaProvider,
                    testingConfiguration
                )
            )
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(RemoteLoggingService::class.java)
    }

    /**
     * The error type here, FactorServiceErrorResponse, comes from the remote sign-in package
     * rather than the local error package used by the other services.
     */
    val factorsService: FactorsService by lazy {
        Retrofit.Builder()
            .baseUrl(factorsServerBaseUrl)
            .client(okHttpClient)
            .addCallAdapterFactory(
                ErrorHandlingCallAdapterFactory(
                    FactorServiceErrorResponse::class.java,
                    context,
                    authProvider,
                    riskProfiler,
                    captchaProvider,
                    testingConfiguration
                )
            )
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(FactorsService::class.java)
    }

    /**
     * Private, so only code inside this class can reach this proxy; it is built lazily like the
     * others.
     */
    private val credentialsService: CredentialsService by lazy {
        Retrofit.Builder()
            .baseUrl(credentialsServerBaseUrl)
            .client(okHttpClient)
            .addCallAdapterFactory(
                ErrorHandlingCallAdapterFactory(
                    CredentialsServiceErrorResponse::class.java,
                    context,
                    authProvider,
                    riskProfiler,
                    captchaProvider,
                    testingConfiguration
                )
            )
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(CredentialsService::class.java)
    }

    /**
     * Accept-Language and intuit_locale carry the same formatted default locale, read fresh on
     * each call. runBlocking holds the calling OkHttp thread until uniqueIdentifier returns the
     * visitor id. The map values are nullable only for the two app group entries, and
     * filterNotNull yields non-null values as addHeader requires. When appGroup or its routing is
     * null, the affected headers are left out rather than sent empty.
     */
    fun getStandardHeaders() = mapOf(
        "User-Agent" to HttpUserAgent.text,
        "Accept-Language" to Locale.getDefault().getFormattedLocale(false),
        "Cache-Control" to "no-cache, no-store",
        "Accept" to "application/json",
        "intuit_device_info" to deviceInfoHeaderValue,
        "intuit_tid" to UUID.randomUUID().toString(),
        "intuit_deviceid" to DeviceInfo.getDeviceId(context),
        "intuit_locale" to Locale.getDefault().getFormattedLocale(false),
        "intuit_country" to Locale.getDefault().country,
        "intuit_offeringid" to offeringId,
        "intuit_visitorid" to runBlocking { uniqueIdentifier.get() },
        "intuit_appgroup" to appGroup?.text,
        "intuit_identity_routing" to appGroup?.routingAppGroup?.routing
    ).filterNotNull()

}
