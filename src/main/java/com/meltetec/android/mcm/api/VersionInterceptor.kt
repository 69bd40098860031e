package com.meltetec.android.mcm.api

import android.content.Context
import com.meltetec.android.mcm.model.AppVersion
import com.meltetec.android.mcm.util.ManifestUtils
import com.meltetec.android.mcm.util.UserAgentUtils
import okhttp3.Interceptor
import okhttp3.Response

/**
 * An {@link Interceptor} that adds User-Agent and X-App-Version headers to each request.
 */
class VersionInterceptor(val appContext: Context, val appVersion: AppVersion) : Interceptor {

    /**
     * Both header values are looked up again on every request.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val versionName = ManifestUtils.getAppVersion(appContext)
        val userAgent = UserAgentUtils().getUserAgent(appVersion)

        // Clone the request and append headers
        val requestBuilder = chain.request().newBuilder()
                .header("User-Agent", userAgent)
        // header() replaces any existing User-Agent while addHeader() appends, so an existing
        // X-App-Version stays alongside this one; a null version name throws here.
        val request = requestBuilder
                .addHeader("X-App-Version", versionName!!)
                .build()

        return chain.proceed(request)
    }
}
