package com.meltetec.android.mcm.identity

import android.util.Base64
import com.lexisnexisrisk.threatmetrix.TMXConfig
import com.lexisnexisrisk.threatmetrix.TMXEndNotifier
import com.lexisnexisrisk.threatmetrix.TMXProfiling
import com.lexisnexisrisk.threatmetrix.TMXProfilingHandle
import com.lexisnexisrisk.threatmetrix.TMXStatusCode
import java.util.UUID
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

/**
 * The app's side of the identity platform. Sign-in, sign-up and the root sync send the device risk
 * profile as the X-Intuit-Riskprofilinginfo header; this profiles the device with the risk-profiling
 * SDK and builds that header.
 */
class IntuitIdentityManager(val settings: IdentityConfigSettings) {

    private val profiling: TMXProfiling by lazy {
        TMXProfiling.getInstance().apply { init(TMXConfig().setOrgId(settings.clientId)) }
    }

    /**
     * Runs a new profile and returns the header value: Base64 (URL-safe, one line) of a JSON object
     * whose intuit_risk_profiling_data is "appId&sessionId". A profile that did not end well still
     * sends its session id, marked "&SERVICE_UNAVAILABLE", with the reason in intuit_errorcontext.
     */
    suspend fun getRiskProfilingInfoHeader(): String {
        val result = profile(UUID.randomUUID().toString())
        val payload = JSONObject()
        var profilingData = "${settings.appId}&${result.sessionID}"
        if (result.status != TMXStatusCode.TMX_OK) {
            profilingData += "&SERVICE_UNAVAILABLE"
            payload.put("intuit_errorcontext", "${result.status?.name}, ${result.status?.desc}")
        }
        payload.put("intuit_risk_profiling_data", profilingData)
        return Base64.encodeToString(payload.toString().toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
    }

    private suspend fun profile(sessionId: String): TMXProfilingHandle.Result =
        suspendCancellableCoroutine { continuation ->
            profiling.profile(sessionId, object : TMXEndNotifier {
                override fun complete(result: TMXProfilingHandle.Result) {
                    continuation.resume(result)
                }
            })
        }
}
