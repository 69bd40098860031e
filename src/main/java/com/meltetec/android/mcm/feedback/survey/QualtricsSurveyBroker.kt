/*
 * Decides whether to show in-app surveys and shows them through the Qualtrics SDK singleton.
 * initializeQualtrics configures the project that every later Qualtrics.instance() evaluation and
 * display call relies on. Display requests go through the context/interceptId overload of
 * displayQualtricsSurvey, which evaluates the project asynchronously and reports to a callback
 * whether the wanted intercept passed. The home page survey is gated by a SharedPreferences file
 * named "HomePageSurvey" that saveSurveyDecision writes. The editor survey is gated by session ids
 * and a seen-count from EditorCESSurveyPreferencesRepository, and that count is incremented after
 * a successful display.
 */
package com.meltetec.android.mcm.feedback.survey

import android.content.Context
import android.content.res.Configuration
import com.meltetec.android.mcm.data.store.survey.EditorCESSurveyPreferencesRepository
import com.meltetec.android.mcm.flags.FeatureFlags
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.util.extensions.isInDesiredOrientation
import com.qualtrics.digital.Qualtrics
import com.qualtrics.digital.QualtricsLogLevel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber

/*
 * This class is responsible for showing Qualtrics surveys and feedback forms inside the app
 * QualtricsRepository provides the app usage data used to decide whether a survey should be shown
 * */
class QualtricsSurveyBroker @Inject constructor(
    private val context: Context,
    private val flagManager: FlagManager,
    private val qualtricsRepository: QualtricsRepository,
    private val editorCESSurveyPreferencesRepository: EditorCESSurveyPreferencesRepository
) {
    private val TAG = "QualtricsSurveyBroker"
    /**
     * Flow of stored editor survey preferences; shouldShowEditorCESurvey reads only its first
     * emitted value on each call.
     */
    private val editorCESUserPreferencesFlow = editorCESSurveyPreferencesRepository.editorCESUserPreferencesFlow

    fun initialize() {
        initializeQualtrics()
    }

    /**
     * Delegates to the home page path, so the callback fires only when the stored "HomePageSurvey"
     * flag is false and the device is in portrait; otherwise it is never invoked.
     */
    fun tryShowSurvey(onDisplayResult: (Boolean) -> Unit) {
        displayQualtricsSurvey(onDisplayResult)
    }

    fun initializeQualtrics() {
        Qualtrics.instance().setLogLevel(QualtricsLogLevel.INFO)
        Qualtrics.instance().initializeProject(
            "YOUR_BRAND_ID",
            "YOUR_ZONE_ID",
            "YOUR_INTERCEPT_ID",
            context.applicationContext
        )

    }

    fun displayQualtricsSurvey(onDisplayResult: ((Boolean) -> Unit)?) {
        // A missing key reads as false, so the survey is attempted until saveSurveyDecision is
        // called with surveyType "HomePageSurvey" and decision true.
        if (!context.applicationContext.getSharedPreferences("HomePageSurvey", Context.MODE_PRIVATE).getBoolean("HomePageSurvey", false )) {
            displayQualtricsSurvey(context, "YOUR_HOME_PAGE_INTERCEPT_ID", onDisplayResult)
        }
    }

    fun showGeneralFeedbackQualtricsSurvey() {
        val generalFeedbackURL = "https://surveys.example/jfe/form/YOUR_SURVEY_ID"
        Qualtrics.instance().displayTarget(context, generalFeedbackURL)
    }

    fun shouldShowHomePageSurvey(
        context: Context
    ): Boolean {
        // This checks only whether the key exists, so any saved decision, true or false, stops the
        // survey; the feature flag must also be on.
        return !context.applicationContext.getSharedPreferences("HomePageSurvey", Context.MODE_PRIVATE).contains("HomePageSurvey") &&
                flagManager.getBoolean(FeatureFlags.QUALTRICS_HOMEPAGE_SURVEY)
    }

    //-----------------------------------------------
    // Editor CE Survey Logic
    //-----------------------------------------------

    //The logic to decide if a user should see the Editor CE Survey:
    // - Is not in the same session as the previous one recorded
    // - Has sent one campaign
    // - Has a recorded previous app launch
    // - Has seen the Editor CE Survey fewer than two times
    // - The Editor CE Survey feature flag is enabled
    suspend fun shouldShowEditorCESurvey(): Boolean {

        val currentAppUsage = qualtricsRepository.getAppUsage()
        val previousSessionId = editorCESSurveyPreferencesRepository.getPreviousSessionId()
        val currentSessionId = editorCESSurveyPreferencesRepository.getSessionId()
        val editorCESUserPreferences = editorCESUserPreferencesFlow.first()

        // displayEditorCESurvey copies currentSessionId into previousSessionId after a display, so
        // equal ids block a second survey within the same session.
        if (previousSessionId == currentSessionId) {
            Timber.tag(TAG).d("Editor CE survey not shown, same session")
            return false
        }

        if (!qualtricsRepository.getAppUsage().hasSentOneCampaign) {
            return false
        }
        // A lastLaunch of 0 is treated as no recorded launch. Example: numberOfTimesEditorCESSeen
        // 1 with the flag on gives true; 2 gives false, so the survey stops after two recorded
        // displays.
        if (currentAppUsage.lastLaunch !=0L) {
            return editorCESUserPreferences.numberOfTimesEditorCESSeen < 2 &&
                    flagManager.getBoolean(FeatureFlags.QUALTRICS_EDITOR_CES_671)
        }
        return false
    }

    suspend fun displayEditorCESurvey(
        context: Context) {

        // When this is false nothing is evaluated and no preference changes.
        if (shouldShowEditorCESurvey()) {

            displayQualtricsSurvey(context, "YOUR_EDITOR_CES_INTERCEPT_ID") { didDisplay ->

                if (didDisplay) {
                    Timber.tag(TAG).d("Editor CE survey displayed")
                    //Record that the Editor CE Survey was shown in the current session
                    CoroutineScope(Dispatchers.IO).launch {
                        editorCESSurveyPreferencesRepository.updateEditorCESPreferences {
                            // Increments the seen count and marks the current session as the
                            // previous one, which are the values the count and session checks in
                            // shouldShowEditorCESurvey read on the next call.
                            it.copy(
                                numberOfTimesEditorCESSeen = it.numberOfTimesEditorCESSeen + 1,
                                previousSessionId = it.currentSessionId
                            )
                        }
                    }
                }
            }
        }
    }

    //-----------------------------------------------
    // Helper functions to show or not show surveys
    //-----------------------------------------------

    fun hasGeneralSurveyToShow(hasSurvey: (Boolean) -> Unit) {
        // Results arrive asynchronously, so the answer is passed to the callback: true only if the
        // home page intercept passed evaluation.
        Qualtrics.instance().evaluateProject { propositions ->
            hasSurvey(propositions.isNotEmpty() && propositions.entries.any {
                it.value.passed() && it.key == "YOUR_HOME_PAGE_INTERCEPT_ID"
            })
        }
    }

    fun displayQualtricsSurvey(
        context: Context,
        interceptId: String,
        onDisplayResult: ((Boolean) -> Unit)? = null,
    ) {
        // The intercept is only evaluated and displayed while in portrait orientation
        if (context.isInDesiredOrientation(Configuration.ORIENTATION_PORTRAIT)) {
            // Each call evaluates the whole project; only the entry whose key equals interceptId
            // and whose evaluation passed is displayed.
            Qualtrics.instance().evaluateProject { propositions ->
                if (propositions.isNotEmpty()) {
                    for ((key, value) in propositions.entries) {
                        if (value.passed() && key == interceptId) {
                            Qualtrics.instance().displayIntercept(context, interceptId)
                            onDisplayResult?.invoke(true)
                            Timber.tag(TAG).d("Qualtrics intercept displayed")
                            // Returning from the lambda here skips the false callback below, so
                            // the callback runs exactly once per evaluation.
                            return@evaluateProject
                        }
                    }
                }
                onDisplayResult?.invoke(false)
                Timber.tag(TAG).d("Qualtrics intercept did NOT pass criteria for display")
            }
        }
    }

    fun saveSurveyDecision(context: Context, decision: Boolean, surveyType: String) {
        val sharedPref = context.getSharedPreferences(
            surveyType, Context.MODE_PRIVATE
        )

        // surveyType serves as both the preferences file name and the key, which is the pairing
        // the home page checks read; apply writes in the background.
        sharedPref?.edit()?.putBoolean(surveyType, decision)?.apply()
    }

    companion object
}
