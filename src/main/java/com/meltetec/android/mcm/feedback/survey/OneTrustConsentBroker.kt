package com.meltetec.android.mcm.feedback.survey

import android.content.Context
import android.content.res.Configuration
import androidx.fragment.app.FragmentActivity
import com.meltetec.android.mcm.util.extensions.isInDesiredOrientation
import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams
import com.onetrust.otpublishers.headless.Public.OTCallback
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.onetrust.otpublishers.headless.Public.Response.OTResponse
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

/**
 * This is a wrapper to provide a clean api over the onetrust SDK
 * Use it to initialize the sdk, await consent status and prompt the user for
 * consent to track surveys etc
 */
@Singleton
class OneTrustConsentBroker @Inject constructor(
    val context: Context,
) {
    /**
     * Completed exactly once by whichever start callback fires first; later complete() calls
     * return false and leave the first result in place.
     */
    private val oneTrustSdk = OTPublishersHeadlessSDK(context.applicationContext)
    private var sdkInitialized = CompletableDeferred<Boolean>()

    /**
     * Load onetrust sdk
     * Must be called before any other methods on this class work
     */
    suspend fun initialize() {
        val params = OTSdkParams.SdkParamsBuilder.newInstance()
            .build()

        // Suspends until the start callback runs and resumes exactly once, so initialize() returns
        // only after sdkInitialized already holds its result.
        suspendCoroutine { continuation ->
            // resume once the sdk reports that its start attempt has finished
            initSdk(params) { continuation.resume(Unit) }
        }
    }

    fun initSdk(params: OTSdkParams, onComplete: () -> Unit) {
        oneTrustSdk.startSDK(
            ONETRUST_DOMAIN,
            ONETRUST_APP_ID,
            Locale.getDefault().language,
            params,
            object : OTCallback {
                override fun onSuccess(response: OTResponse) {
                    // Complete the deferred before onComplete so that anything awaiting it sees
                    // the result no later than initialize() returns.
                    sdkInitialized.complete(true)
                    Timber.d("one trust sdk initialized successfully")
                    onComplete()
                }

                override fun onFailure(response: OTResponse) {
                    sdkInitialized.complete(false)
                    onComplete()
                    Timber.e(
                        "one trust failed to initialize due to code = ${response.responseCode}, " +
                            "message: ${response.responseMessage}",
                    )
                }
            },
        )
    }

    fun getConsentByKey(key: ConsentKey): ConsentTopic {
        // Read on every call rather than cached, so the result reflects choices made since the
        // last read.
        val consentStatus = oneTrustSdk.getConsentStatusForGroupId(key.category)
        return ConsentTopic(key, ConsentStatus.fromInt(consentStatus))
    }

    /**
     * Waits up to 10 seconds for the sdk to initialize, then sets up the onetrust consent UI
     * if initialization succeeded and the device is in portrait orientation
     */
    suspend fun promptForConsentIfNecessary(activity: FragmentActivity) {
        // Gives up after 10000 ms; a timeout yields null, which the check below treats like a
        // failed start.
        val sdkInitStatus = withTimeoutOrNull(10000) {
            sdkInitialized.await()
        }

        // Skips the prompt when the start timed out (null), failed (false), or the device is not
        // in portrait.
        if (sdkInitStatus != true || !context.isInDesiredOrientation(ORIENTATION)) {
            Timber.e("OneTrust SDK failed to initialize, cannot show consent prompt!")
        } else {
            oneTrustSdk.setupUI(activity, 0)
            Timber.d("calling OneTrust setupUi as sdk loaded successfully...")
        }
    }

    fun addConsentChangedListener(
        key: ConsentKey,
        consentChanged: (consent: ConsentTopic) -> Unit,
    ) {
        // Status is read when the event fires, not when the listener is added, so the callback
        // gets the current choice.
        val listener = OneTrustEventListener {
            val consentStatus = oneTrustSdk.getConsentStatusForGroupId(key.category)
            consentChanged(
                ConsentTopic(
                    key,
                    ConsentStatus.fromInt(consentStatus),
                ),
            )
        }

        // Every call registers another listener; none are removed here, so repeated calls deliver
        // repeated callbacks.
        oneTrustSdk.addEventListener(listener)
    }

    /**
     * Opens the user's consent management settings allowing them to change their consent choices
     */
    fun showConsentSettings(activity: FragmentActivity) {
        // Outside portrait this returns without showing anything or logging.
        if (context.isInDesiredOrientation(ORIENTATION)) {
            oneTrustSdk.showPreferenceCenterUI(activity)
            Timber.d("ONETRUST: OneTrust consent preference center shown")
        }
    }

    companion object {
        // consent UI is only shown while the device is in portrait orientation
        private const val ORIENTATION = Configuration.ORIENTATION_PORTRAIT

        private const val ONETRUST_DOMAIN = "cdn.cookielaw.org"
        private const val ONETRUST_APP_ID = "ONETRUST_APP_ID_PLACEHOLDER"
    }
}
