/*
 * Sets up OneTrust consent handling and Qualtrics surveys at construction when the survey flag is
 * on, then decides at runtime whether to ask for consent or show a survey. OneTrust is started
 * only when its initialized marker is missing from shared preferences; on success it writes that
 * marker and the returned application data. The consent banner and the preference center both
 * register a listener that stores the survey consent group's status with a timestamp.
 * executeSurveyFlow reads those values to show the banner, show the homepage intercept, or do
 * nothing. The banner, preference center and survey display do nothing unless the device is in
 * portrait.
 */
package com.meltetec.android.mcm.feedback.survey

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatActivity
import com.meltetec.android.mcm.flags.FeatureFlags
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.util.extensions.isInDesiredOrientation
import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams
import com.onetrust.otpublishers.headless.Public.OTCallback
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.onetrust.otpublishers.headless.Public.Response.OTResponse
import com.qualtrics.digital.Qualtrics
import com.qualtrics.digital.QualtricsLogLevel
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class QualtricsOneTrustSDKManager @Inject constructor(
    private val context: Context,
    private val flagManager: FlagManager
) {
    /**
     * Created even when the flag is off, so the display methods can still reach this object when
     * startSDK was never called.
     */
    private val otPublishersHeadlessSDK = OTPublishersHeadlessSDK(context.applicationContext)

    init {
        if (flagManager.getBoolean(FeatureFlags.QUALTRICS_SURVEY)) {
            initializeOneTrustSDK()
            initializeQualtrics()
        }
    }

    private fun initializeOneTrustSDK() {
        val oneTrustPrefs = context.getSharedPreferences(ONE_TRUST_PREFS, Context.MODE_PRIVATE)
        // only start one trust again when shared preferences have been cleared
        if (oneTrustPrefs != null && !oneTrustPrefs.contains(ONE_TRUST_PREFS)) {
            // Language and, through buildSDKParams, country come from the default locale at the
            // time of the call.
            otPublishersHeadlessSDK.startSDK(
                DOMAIN_URL, DOMAIN_ID, Locale.getDefault().language,
                buildSDKParams(), object : OTCallback {
                    override fun onSuccess(otSuccessResponse: OTResponse) {
                        toggleOneTrustInitialized(true)
                        val applicationData = otSuccessResponse.responseData
                        applicationData?.let {
                            setOneTrustSharedPrefs(it)
                        }
                        Timber.d("ONE TRUST %s", otSuccessResponse.toString())
                    }

                    override fun onFailure(otErrorResponse: OTResponse) {
                        Timber.e("ONE TRUST %s", otErrorResponse.responseCode)
                        Timber.e("ONE TRUST %s", otErrorResponse.responseMessage)
                    }
                })
        }
    }

    private fun initializeQualtrics() {
        Qualtrics.instance().setLogLevel(QualtricsLogLevel.INFO)
        Qualtrics.instance().initializeProject(
            BRAND_ID,
            PROJECT_ID,
            DISTRIBUTION_ID,
            context.applicationContext
        )
    }

    private fun buildSDKParams(): OTSdkParams {
        return OTSdkParams.SdkParamsBuilder.newInstance()
            .setOTCountryCode(Locale.getDefault().country)
            .build()
    }

    /**
     * Writes to a file separate from the initialized marker, storing the domain URL, domain ID,
     * current language and the response data under fixed keys.
     */
    private fun setOneTrustSharedPrefs(applicationData: String) {
        context.applicationContext.getSharedPreferences(ONE_TRUST_APP_DATA_PREFS, Context.MODE_PRIVATE)
            .edit()
            .putString(ONE_TRUST_DOMAIN_URL, DOMAIN_URL)
            .putString(ONE_TRUST_DOMAIN_ID, DOMAIN_ID)
            .putString(ONE_TRUST_LANGUAGE, Locale.getDefault().language)
            .putString(ONE_TRUST_APPLICATION_DATA, applicationData)
            .apply()
    }

    private fun toggleOneTrustInitialized(initialized: Boolean) {
        val prefs = context.getSharedPreferences(ONE_TRUST_PREFS, Context.MODE_PRIVATE)
        prefs.edit().putBoolean(ONE_TRUST_PREFS, initialized).apply()
    }

    // Stores the user's survey consent together with the time it was given
    private val oneTrustEventListener = OneTrustEventListener {
        // Consent is true only when the status for the segment-and-surveys group equals the
        // granted value; any other status stores false. The timestamp is what the 180-day
        // re-prompt check reads later.
        val surveyConsent = otPublishersHeadlessSDK
            .getConsentStatusForGroupId(ConsentKey.SEGMENT_AND_SURVEYS.category) == ConsentStatus.GRANTED.value
        val surveyPrefs = context.getSharedPreferences(QUALTRICS_SURVEY_PREF, Context.MODE_PRIVATE)
        val currentTime = System.currentTimeMillis()
        surveyPrefs.edit()
            .putBoolean(QUALTRICS_SURVEY_PREF, surveyConsent)
            .putLong(QUALTRICS_SURVEY_PREF_TIME, currentTime)
            .apply()
    }

    fun displayOneTrustConsentBanner(activity: AppCompatActivity) {
        if (context.isInDesiredOrientation(Configuration.ORIENTATION_PORTRAIT)) {
            otPublishersHeadlessSDK.addEventListener(oneTrustEventListener)
            otPublishersHeadlessSDK.showBannerUI(activity)
            Timber.d("ONETRUST: OneTrust consent banner shown")
        }
    }

    fun displayPreferenceSettings(activity: AppCompatActivity) {
        if (context.isInDesiredOrientation(Configuration.ORIENTATION_PORTRAIT)) {
            otPublishersHeadlessSDK.addEventListener(oneTrustEventListener)
            otPublishersHeadlessSDK.showPreferenceCenterUI(activity)
            Timber.d("ONETRUST: OneTrust consent preference center shown")
        }
    }

    /**
     * The preferences file name and the key are both surveyType, matching how
     * displayQualtricsSurvey and shouldShowHomePageSurvey read HomePageSurvey.
     */
    fun saveSurveyDecision(context: Context, surveyConsent: Boolean, surveyType: String) {
        context.getSharedPreferences(surveyType, Context.MODE_PRIVATE)?.edit()
            ?.putBoolean(surveyType, surveyConsent)
            ?.apply()
    }

    fun displayQualtricsSurvey(context: Context, interceptId: String) {
        if (context.isInDesiredOrientation(Configuration.ORIENTATION_PORTRAIT)) {
            // Results arrive asynchronously. The else branch also logs for every other intercept
            // ID in the results, including ones that passed, so one evaluation can produce both
            // log lines.
            Qualtrics.instance().evaluateProject { results ->
                for ((id, intercept) in results) {
                    if (intercept.passed() && id == interceptId) {
                        Qualtrics.instance().displayIntercept(context, interceptId)
                        Timber.d("SURVEY: Qualtrics intercept displayed ")
                    } else {
                        Timber.d("SURVEY: Qualtrics intercept did NOT pass criteria for display")
                    }
                }
            }
        }
    }

    /**
     * Three cases in order. With neither consent nor time stored, the banner is shown. With
     * consent stored as true, the homepage survey is attempted. With consent false, the banner
     * returns only once enough time has passed: stored 200 days ago gives 200 ≥ 180 and shows it,
     * while 100 days shows nothing. If the consent key is missing but the time key is present, the
     * third branch runs, because getBoolean defaults to false.
     */
    private fun askForConsentOrShowQualtricsSurvey(activity: AppCompatActivity) {
        val surveyPrefs = activity.applicationContext?.getSharedPreferences(QUALTRICS_SURVEY_PREF, Context.MODE_PRIVATE)
        val currentTime = System.currentTimeMillis()
        val surveyCheckInTime = TimeUnit.DAYS.toMillis(DAYS_SINCE_CONSENT_CHECK)
        when {
            surveyPrefs != null && !surveyPrefs.contains(QUALTRICS_SURVEY_PREF) && !surveyPrefs.contains(
                QUALTRICS_SURVEY_PREF_TIME
            ) -> {
                Timber.d("ONETRUST: Attempting survey prompt")
                displayOneTrustConsentBanner(activity)
            }
            surveyPrefs != null && surveyPrefs.getBoolean(QUALTRICS_SURVEY_PREF, false) -> {
                Timber.d("SURVEY: Initializing Qualtrics")
                displayQualtricsSurvey()
            }
            surveyPrefs != null && !surveyPrefs.getBoolean(QUALTRICS_SURVEY_PREF, false) -> {
                // A missing time reads as 0, so the elapsed time equals the current epoch time and
                // the banner is shown.
                val timeSinceConsentDisplayed = currentTime - surveyPrefs.getLong(QUALTRICS_SURVEY_PREF_TIME, 0)
                if (timeSinceConsentDisplayed >= surveyCheckInTime) {
                    displayOneTrustConsentBanner(activity)
                }
            }
        }
    }

    fun executeSurveyFlow(activity: AppCompatActivity) {
        askForConsentOrShowQualtricsSurvey(activity)
    }

    /**
     * Skipped once HomePageSurvey is stored as true in its own preferences file.
     */
    fun displayQualtricsSurvey() {
        val surveyPrefs = context.applicationContext.getSharedPreferences(HOMEPAGE_SURVEY_PREFS, Context.MODE_PRIVATE)
        if (!surveyPrefs.getBoolean(HOMEPAGE_SURVEY_PREFS, false)) {
            displayQualtricsSurvey(context, HOMEPAGE_INTERCEPT)
        }
    }

    /**
     * Unlike displayQualtricsSurvey, which checks the stored value, this requires the
     * HomePageSurvey key to be absent altogether, so a stored false also blocks the survey. It
     * also requires stored consent of true and the homepage survey flag.
     */
    fun shouldShowHomePageSurvey(context: Context): Boolean {
        val surveyPrefs = context.applicationContext?.getSharedPreferences(QUALTRICS_SURVEY_PREF, Context.MODE_PRIVATE)
        val homepagePrefs = context.applicationContext?.getSharedPreferences(HOMEPAGE_SURVEY_PREFS, Context.MODE_PRIVATE)

        return surveyPrefs != null &&
            surveyPrefs.getBoolean(QUALTRICS_SURVEY_PREF, false) &&
            homepagePrefs != null &&
            !homepagePrefs.contains(HOMEPAGE_SURVEY_PREFS) &&
            flagManager.getBoolean(FeatureFlags.QUALTRICS_HOMEPAGE_SURVEY)
    }

    companion object {
        private const val DISTRIBUTION_ID = "YOUR_QUALTRICS_DISTRIBUTION_ID"
        private const val BRAND_ID = "YOUR_QUALTRICS_BRAND_ID"
        private const val PROJECT_ID = "YOUR_QUALTRICS_PROJECT_ID"
        private const val HOMEPAGE_INTERCEPT = "YOUR_QUALTRICS_HOMEPAGE_INTERCEPT_ID"
        private const val DOMAIN_URL = "cdn.cookielaw.org"
        private const val DOMAIN_ID = "YOUR_ONETRUST_DOMAIN_ID"
        /**
         * Converted at the check to 180 × 86,400,000 = 15,552,000,000 ms.
         */
        private const val DAYS_SINCE_CONSENT_CHECK = 180L
        /**
         * Used both as the preferences file name and as the boolean key inside it.
         */
        private const val ONE_TRUST_PREFS = "OneTrustInitialized"
        private const val ONE_TRUST_APP_DATA_PREFS = "OTH_APPData"
        private const val ONE_TRUST_DOMAIN_URL = "DOMAIN_URL"
        private const val ONE_TRUST_DOMAIN_ID = "DOMAIN_ID"
        private const val ONE_TRUST_LANGUAGE = "LANGUAGE"
        private const val ONE_TRUST_APPLICATION_DATA = "APPLICATION_DATA"
        private const val QUALTRICS_SURVEY_PREF = "SurveyConsent"
        private const val QUALTRICS_SURVEY_PREF_TIME = "time"
        private const val HOMEPAGE_SURVEY_PREFS = "HomePageSurvey"
    }
}
