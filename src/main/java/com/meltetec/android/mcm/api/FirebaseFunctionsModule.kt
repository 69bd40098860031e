/*
 * Dagger module that builds FirebaseFunctionsWebService: it adds the logging interceptor to the
 * injected OkHttp builder, builds that client, points the injected Retrofit builder at the
 * resolved host and registers the two error-handling call adapter factories, both given the same
 * generic message factory.
 */
package com.meltetec.android.mcm.api

import com.meltetec.android.mcm.util.RetrofitException
import com.meltetec.android.mcm.util.Rx2ErrorHandlingCallAdapterFactory
import com.meltetec.android.mcm.util.RxErrorHandlingCallAdapterFactory
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

@Module
class FirebaseFunctionsModule {

    @Provides
    fun providesFirebaseWebService(
        builder: OkHttpClient.Builder,
        loggingInterceptor: HttpLoggingInterceptor,
        retrofitBuilder: Retrofit.Builder
    ): FirebaseFunctionsWebService {
        val client = builder
            .addInterceptor(loggingInterceptor)
            .build()

        return retrofitBuilder
            .baseUrl(System.getProperty("mcm.api.host") ?: BASE_URL)
            .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory(RetrofitException.Http.genericMessageFactory))
            .addCallAdapterFactory(Rx2ErrorHandlingCallAdapterFactory(RetrofitException.Http.genericMessageFactory))
            .client(client)
            .build()
            .create(FirebaseFunctionsWebService::class.java)
    }

    companion object {
        const val BASE_URL = "https://us-central1-mailchimp-a7ecd.cloudfunctions.net"
    }
}
