package com.meltetec.android.mcm.api

import com.meltetec.android.mcm.util.RetrofitException
import com.meltetec.android.mcm.util.RxErrorHandlingCallAdapterFactory
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

/**
 * The support desk's client and web service, where the feedback screen files its tickets.
 */
@Module
class ZendeskServiceModule {

    @Provides
    fun providesZendeskOkHttpClient(builder: OkHttpClient.Builder, loggingInterceptor: HttpLoggingInterceptor): OkHttpClient =
        builder.addInterceptor(loggingInterceptor).build()

    @Provides
    fun provideZendeskWebService(client: OkHttpClient, retrofitBuilder: Retrofit.Builder): ZendeskWebService =
        retrofitBuilder.baseUrl(System.getProperty("mcm.api.host", BASE_URL) + "/")
            .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory(RetrofitException.Http.genericMessageFactory))
            .client(client)
            .build()
            .create(ZendeskWebService::class.java)

    companion object {
        const val BASE_URL = "https://meltetec.zendesk.com"
    }
}
