/*
 * A Dagger module that builds the signed-in network clients: the OkHttp client with logging, auth
 * and unauthorized handling, the two Retrofit API v3 services on the datacenter's base URL, and
 * the Autolyse client used by the anomaly detection service. Every binding that needs an account
 * uses the module's own account when one was given, and the injected current account otherwise.
 */
package com.meltetec.android.mcm.api

import android.os.Build
import com.google.gson.Gson
import com.meltetec.android.mcm.MCMApp
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.model.AppVersion
import com.meltetec.android.mcm.util.RetrofitException
import com.meltetec.android.mcm.util.Rx2ErrorHandlingCallAdapterFactory
import com.meltetec.android.mcm.util.RxErrorHandlingCallAdapterFactory
import com.meltetec.autolyse.AndroidUserAgentProvider
import com.meltetec.autolyse.AutolyseHttpClient
import dagger.Module
import dagger.Provides
import mailchimp.reporting.anomaly_detection.v1.AnomalyDetectionReportService
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

/**
 * The signed-in services: API v3 (REST, base URL of the account's datacenter) and the Twirp
 * services. Built with an account, every binding here uses that account instead of the current one.
 */
@Module
class ApiV3ServiceModule(private val account: MCMAccount? = null) {

    /**
     * A no-argument constructor that leaves account null, so every binding falls back to the
     * injected current account.
     */
    constructor() : this(null)

    @Provides
    fun bindUnauthorizedInterceptorListener(
        unauthorizedInterceptorListenerImpl: MCMUnauthorizedInterceptorListener
    ): UnauthorizedInterceptorListener = unauthorizedInterceptorListenerImpl

    @Provides
    fun providesApiV3OkHttpClient(
        builder: OkHttpClient.Builder,
        loggingInterceptor: HttpLoggingInterceptor,
        authInterceptor: ApiV3AuthInterceptor,
        unauthorizedInterceptor: UnauthorizedInterceptor,
        currentApiEnvironment: MailchimpApiEnvironment
    ): OkHttpClient {
        // With a module account the injected auth interceptor is not used, and a new one is built
        // from that account's apikey and the current environment.
        val auth = account?.let { ApiV3AuthInterceptor(it.apikey(), currentApiEnvironment) } ?: authInterceptor
        // OkHttp runs interceptors in the order they are added. Logging therefore sees the request
        // before auth changes it, and the unauthorized interceptor is the innermost one, so it
        // sees each response first.
        return builder.addInterceptor(loggingInterceptor)
            .addInterceptor(auth)
            .addInterceptor(unauthorizedInterceptor)
            .build()
    }

    @Provides
    fun provideApiV3WebService(
        client: OkHttpClient,
        retrofitBuilder: Retrofit.Builder,
        currentAccount: MCMAccount,
        apiBaseUrl: String,
        gson: Gson
    ): ApiV3WebService = retrofit(client, retrofitBuilder, currentAccount, apiBaseUrl)
        .create(ApiV3WebService::class.java)

    @Provides
    fun provideApiV3KotlinWebService(
        client: OkHttpClient,
        retrofitBuilder: Retrofit.Builder,
        currentAccount: MCMAccount,
        apiBaseUrl: String,
        gson: Gson
    ): ApiV3KotlinWebService = retrofit(client, retrofitBuilder, currentAccount, apiBaseUrl)
        .create(ApiV3KotlinWebService::class.java)

    /**
     * The parameter account shadows the module's property, so the module's own account is read
     * through this.account.
     */
    @Provides
    fun provideAutolyseHttpClient(account: MCMAccount, mcmApp: MCMApp): AutolyseHttpClient {
        val used = this.account ?: account
        // One version string goes into the user agent twice and into appVersion.
        val version = AppVersion(6, 77, 0).toString()
        return AutolyseHttpClient.Builder()
            .userAgent(
                AndroidUserAgentProvider(
                    "Mailchimp", version, Build.VERSION.RELEASE.toString(),
                    Build.MODEL.toString(), version, false
                )
            )
            .apiKey(used.apikey())
            .dataCenter(used.datacenter())
            .appVersion(version)
            .apply { System.getProperty("mcm.api.host")?.let { baseUrl = "$it/autolyse/index.php/twirp/".toHttpUrl() } }
            .build()
    }

    /**
     * Anomaly detection reports go through the Autolyse client above, and so they carry its
     * account, datacenter and user agent.
     */
    @Provides
    fun provideAnomalyDetectionService(httpClient: AutolyseHttpClient): AnomalyDetectionReportService =
        AnomalyDetectionReportService.AutoService(httpClient)

    /** apiBaseUrl holds a %s for the account's datacenter. */
    private fun retrofit(
        client: OkHttpClient,
        retrofitBuilder: Retrofit.Builder,
        currentAccount: MCMAccount,
        apiBaseUrl: String
    ): Retrofit = retrofitBuilder
        .baseUrl(String.format(apiBaseUrl, (account ?: currentAccount).datacenter()))
        .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory(RetrofitException.Http.genericMessageFactory))
        .addCallAdapterFactory(Rx2ErrorHandlingCallAdapterFactory(RetrofitException.Http.genericMessageFactory))
        .client(client)
        .build()
}
