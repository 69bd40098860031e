/*
 * Provides unbuilt Retrofit and OkHttp builders through Dagger, so other modules can finish them
 * with their own settings. The Retrofit builder parses with the injected Gson. The OkHttp builder
 * gets its own Dispatcher, the version interceptor and 15-second connect and read timeouts, and is
 * then passed to BuildConfig.STETHO.
 */
package com.meltetec.android.mcm.api

import com.google.gson.Gson
import com.meltetec.android.mcm.BuildConfig
import dagger.Module
import dagger.Provides
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

@Module
class BaseApiModule {

    companion object

    @Provides
    fun provideRetrofitBuilder(gson: Gson): Retrofit.Builder {
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
    }

    @Provides
    fun provideBaseOkHttpClientBuilder(
        versionInterceptor: VersionInterceptor
    ): OkHttpClient.Builder {
        // These providers have no scope annotation, so each injection gets a new builder and a new
        // Dispatcher.
        return OkHttpClient.Builder()
            .dispatcher(Dispatcher())
            .addInterceptor(versionInterceptor)
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .also { okHttpClientBuilder ->
                BuildConfig.STETHO
                    .addInterceptor(okHttpClientBuilder)
            }
    }
}
