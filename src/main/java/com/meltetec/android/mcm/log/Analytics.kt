package com.meltetec.android.mcm.log

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.analytics.segment.SegmentAnalytics
import com.meltetec.android.mcm.model.AppVersion
import com.meltetec.android.mcm.util.throwExceptionOnDebug
import io.branch.referral.util.BRANCH_STANDARD_EVENT
import io.branch.referral.util.BranchEvent
import java.util.Locale
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import timber.log.Timber

/**
 * The object keeps only the application context taken in initialize, never the Activity or Service
 * that was passed in.
 */
@SuppressLint("StaticFieldLeak")
/**
 * Collection of utility functions to allow for centralized analytics logging.
 */
@Deprecated("We should all be using the more typesafe generated analytics.")
object Analytics : BaseAnalytics() {
    /**
     * The Firebase Analytics object used to send events
     */
    private var firebaseAnalytics: FirebaseAnalytics? = null

    /**
     * The Crashlytics object used to send crashes
     */
    private var firebaseCrashlytics: FirebaseCrashlytics? = null

    /**
     * The Application context
     */
    private var applicationContext: Context? = null

    /**
     * Used for analytics debugging. Prevents sending legacy events
     */
    private var silenceLegacyEvents = false

    private var currentScreenName: String = ""

    /**
     * Setup the shared instance of Firebase analytics and initialized global user properties.
     *
     * @param context The application context
     *  @param silenceLegacyEvents Used for analytics debugging. Prevents sending legacy events
     */
    @SuppressLint("MissingPermission")
    fun initialize(
        context: Context,
        silenceLegacyEvents: Boolean
    ) {
        // Firebase shared instance setup
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        firebaseCrashlytics = FirebaseCrashlytics.getInstance()
        // Only the application context is stored, so the Branch events below can be sent later
        // without holding the caller's component.
        applicationContext = context.applicationContext

        // Debugging flag that prevents sending legacy events
        this.silenceLegacyEvents = silenceLegacyEvents

        // Initialize some global user properties
        if (firebaseInitialized()) {
            firebaseInitialized().toAnalyticsString()
            // Set the platform type
            firebaseAnalytics?.setUserProperty("platform", "android")
            // Set the app version number
            val appVersion = AppVersion(
                majorVersion = 6,
                minorVersion = 77,
                patchVersion = 0
            )
            firebaseAnalytics?.setUserProperty("app_version", appVersion.versionIgnorePatch())
            firebaseAnalytics?.setUserProperty("version", appVersion.toString())
            // Set the build environment
            firebaseAnalytics?.setUserProperty("environment", environmentFromBuild())
            // Set the language
            firebaseAnalytics?.setUserProperty("language", Locale.getDefault().toLanguageTag())

            // Send the initial user properties to Segment Analytics
            segmentAnalytics?.identify(buildJsonObject {
                // These are the same values set on Firebase above; keep the two lists in step so
                // both services filter users alike.
                put("platform", "android")
                put("app_version", appVersion.versionIgnorePatch())
                put("version", appVersion.toString())
                put("environment", environmentFromBuild())
                put("language", Locale.getDefault().toLanguageTag())
            })
        }
    }

    /**
     * Saves the Marketing Plan for the current MCM user to be used as a filter.
     */
    fun setMarketingPlan(marketingPlan: String?) {
        // Every setter checks firebaseInitialized first, so Segment is also skipped when Firebase
        // was never set up.
        if (firebaseInitialized()) {
            // Null, empty and blank plans are all reported as "legacy", so the filter always gets
            // a value.
            val plan = if (marketingPlan.isNullOrBlank()) {
                "legacy"
            } else {
                marketingPlan
            }
            firebaseAnalytics?.setUserProperty("marketing_plan", plan)
            segmentAnalytics?.identify(buildJsonObject {
                put("marketing_plan", plan)
            })
        }
    }

    /**
     * Saves the User Type associated with the current MCM user to be used as a filter.
     */
    fun setUserType(userType: String?) {
        if (firebaseInitialized()) {
            // Null, empty and blank types are all reported as "external".
            val type = if (userType.isNullOrBlank()) {
                "external"
            } else {
                userType
            }
            firebaseAnalytics?.setUserProperty("user_type", type)
            segmentAnalytics?.identify(buildJsonObject {
                put("user_type", type)
            })
            // The match ignores case, so "Internal" or "INTERNAL" marks the user internal; any
            // other value, including the "external" default, does not.
            segmentAnalytics?.setUserInternal(type.lowercase() == "internal")
        }
    }

    /**
     * The getter fetches the instance on every access, so calls made while it is null are skipped
     * by the safe calls instead of failing.
     */
    val segmentAnalytics: SegmentAnalytics?
        get() = SegmentAnalytics.instance

    /**
     * Generated events ignore silenceLegacyEvents and are sent without an event_name parameter.
     */
    override fun logGeneratedEvent(eventName: String, bundle: Bundle) {
        if (firebaseInitialized()) {
            firebaseAnalytics?.logEvent(
                formatFirebaseEvent(eventName),
                bundle.cleanBundleArgumentsForFirebase()
            )
        }
    }

    /**
     * Sends an event to Firebase Analytics unless legacy events are silenced.
     *
     * @param event The event string to be sent.
     *  @param bundle The event attributes to be sent.
     */
    override fun logEvent(event: String, bundle: Bundle) {
        // The name is formatted and checked before the silence flag is read, so a name that breaks
        // the Firebase rules still fails checkArgument while legacy events are silenced.
        if (firebaseInitialized()) {
            val formattedEvent = formatFirebaseEvent(event)
            val cleanBundle = bundle.cleanBundleArgumentsForFirebase()
            // event_name is added after cleaning, so the formatted name is not cleaned a second
            // time.
            cleanBundle.putString("event_name", formattedEvent)
            if (!silenceLegacyEvents) {
                firebaseAnalytics?.logEvent(formattedEvent, cleanBundle)
            }
        }
    }


    /**
     * Forwards account creation to Branch
     */
    fun accountCreated() {
        // There is no Firebase check here; without a stored context the Branch event is simply
        // dropped.
        applicationContext?.let {
            BranchEvent(BRANCH_STANDARD_EVENT.COMPLETE_REGISTRATION)
                .logEvent(it)
        }
    }

    /**
     * Forwards login to Branch
     */
    fun loginSuccessful() {
        // The generated login event is sent before the context check, so it goes out even when
        // Branch is skipped.
        appLoginSuccessful()
        applicationContext?.let {
            BranchEvent(BRANCH_STANDARD_EVENT.LOGIN)
                .logEvent(it)
        }
    }

    fun fileImportLaunched() {
        contactAddLaunched(
            "quick_actions",
            "file_import"
        )
        contactImportProgress(
            BaseGeneratedAnalytics.ContactImportScreens.ORGANIZE,
            BaseGeneratedAnalytics.ImportTypes.FILE_IMPORT
        )
    }

    fun addressbookImportLaunched() {
        contactAddLaunched(
            "quick_actions",
            "address_book_import"
        )
        contactImportProgress(
            BaseGeneratedAnalytics.ContactImportScreens.SELECTING_CONTACTS,
            BaseGeneratedAnalytics.ImportTypes.ADDRESS_BOOK_IMPORT
        )
    }

    /**
     * Set the user id and login id.
     *
     * Avoid use of Personally Identifiable Information (PII) in analytics if possible.
     */
    fun setUserIdAndLoginId(userId: Long, loginId: Long) {
        if (firebaseInitialized()) {
            // One string is used for Firebase, Crashlytics and the Segment identify call; loginId
            // goes only to setUserProps.
            val userIdString = userId.toString()
            firebaseAnalytics?.setUserId(userIdString)
            firebaseCrashlytics?.setUserId(userIdString)
            segmentAnalytics?.setUserProps(userId, loginId)
            segmentAnalytics?.identify(userIdString)
        }
    }

    /**
     * Reset the user id and login id.
     */
    fun resetUserIdAndLoginId() {
        if (firebaseInitialized()) {
            firebaseAnalytics?.setUserId(null)
            firebaseCrashlytics?.setUserId("")
            segmentAnalytics?.reset()
        }
    }

    /**
     * Forwards the current screen to Firebase Analytics and Segment
     *
     * @param activity The activity to be tracked.
     *  @param name The screen to be tracked.
     */
    fun setScreenName(activity: Activity, name: String) {
        if (firebaseInitialized()) {
            currentScreenName = name
            firebaseAnalytics?.setCurrentScreen(activity, null, name)
            // Segment files the screen under the activity's local class name.
            segmentAnalytics?.screen(name, category = activity.localClassName)
        }
    }

    /**
     * Check if firebase is initialized
     *
     * @return true if firebase is properly initialized, false otherwise
     */
    fun firebaseInitialized() = if (firebaseAnalytics != null) {
        true
    } else {
        // When Firebase is missing, the error goes to throwExceptionOnDebug and Timber, then false
        // is returned so every caller skips its work.
        val e =
            NullPointerException("FirebaseAnalytics not initialized in Analytics")
        throwExceptionOnDebug(e)
        Timber.e(e)
        false
    }

    /**
     * The current build environment
     */
    fun environmentFromBuild(): String {
        return "production"
    }
}
