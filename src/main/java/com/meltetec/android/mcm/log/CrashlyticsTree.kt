/*
 * Sends Timber log calls to Firebase Crashlytics, but holds back network failures and known
 * user-caused API errors and counts those in Analytics instead. log first checks priority through
 * isLoggable, then asks crashReportable, which branches on the RetrofitException subtype. HTTP
 * errors go to crashReportableNonAPIV3Error, which parses the error body with Gson and compares
 * its detail text against DO_NOT_LOG_THESE_API_V3_ERRORS. Throwables that pass both checks are
 * recorded as exceptions, while calls with no throwable become Crashlytics breadcrumbs.
 */
package com.meltetec.android.mcm.log

import android.content.Context
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.meltetec.android.mcm.AutoValueGsonTypeAdapterFactory
import com.meltetec.android.mcm.api.value.GenericErrorResponse
import com.meltetec.android.mcm.util.RetrofitException
import com.meltetec.android.mcm.util.extensions.isAirplaneModeOn
import timber.log.Timber

class CrashlyticsTree(
    applicationContext: Context
) : Timber.Tree() {

    /**
     * Keeps the application context rather than the context passed in, so the tree does not hold
     * an Activity; it is used only for the airplane-mode check.
     */
    private val appContext: Context = applicationContext.applicationContext

    /**
     * Returns false for known user-caused API errors, which are sent to analytics
     * instead of being crash reported.
     */
    fun crashReportableNonAPIV3Error(retrofitException: RetrofitException.Http) : Boolean {
        // Starts as reportable, and only the two user-error branches below clear it, so an
        // unparseable body, a null parse result or an unmatched detail all return true.
        var wasCustomError = true

        val errorBody = retrofitException.errorBodyString

        try {
            val gson = GsonBuilder()
                .registerTypeAdapterFactory(AutoValueGsonTypeAdapterFactory.create())
                .create()

            val genericErrorResponse = gson.fromJson<GenericErrorResponse>(
                errorBody,
                GenericErrorResponse::class.java
            )

            // fromJson gives null for an empty body, which leaves the error reportable.
            if(genericErrorResponse != null){

                var errorMessageToOnly = genericErrorResponse.detail?.replace(
                    Regex("([^.@\\s]+)(\\.[^.@\\s]+)*@([^.@\\s]+\\.)+([^.@\\s]+)"),
                    ""
                ) //Sometimes email addresses are included in the message

                if(errorMessageToOnly != null){
                    if(errorMessageToOnly in DO_NOT_LOG_THESE_API_V3_ERRORS){
                        Analytics.userError(errorMessageToOnly)
                        wasCustomError = false
                    }else{
                        val apiErrors = genericErrorResponse.errors
                        // Only the first error's message is checked for content; once it has some,
                        // every error is sent to Analytics, with a placeholder for any later null
                        // message, and the whole response counts as a user error.
                        if(!apiErrors.isNullOrEmpty() && !apiErrors[0].message.isNullOrBlank()){
                            for(error in apiErrors){
                                Analytics.userError(error.message ?: "No Message")
                            }
                            wasCustomError = false
                        }
                    }
                }
            }
        }catch (exJsonSyntax : com.google.gson.JsonSyntaxException){
            //If we can't deserialize, then we need to crash report
            Timber.e(exJsonSyntax)
        }
        return wasCustomError
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {

        // A null throwable falls to the else branch of crashReportable and counts as reportable,
        // so message-only calls at info level and above become breadcrumbs.
        if (isLoggable(tag, priority) && crashReportable(t)) {

            val crashlytics = FirebaseCrashlytics.getInstance()
            if(t == null){
                crashlytics.log(message)
            }else{
                // The keys are set before recordException so the recorded exception carries this
                // call's priority, tag and message.
                crashlytics.setCustomKey("priority", priority)

                if(tag != null){
                    crashlytics.setCustomKey("tag", tag)
                }

                crashlytics.setCustomKey("message", message)

                crashlytics.recordException(t)
            }
        }
    }

    fun crashReportable(throwable: Throwable?) : Boolean {
        return when(throwable){
            is RetrofitException -> crashReportable(throwable)
            else -> true
        }
    }

    /**
     * Timeouts and network failures are never crash reported, and they are counted in Analytics
     * only when airplane mode is off.
     */
    fun crashReportable(retrofitException: RetrofitException) : Boolean {
        return when(retrofitException){
            is RetrofitException.Timeout -> {
                if(!appContext.isAirplaneModeOn()){
                    Analytics.networkError(true)
                }
                false
            }
            is RetrofitException.Network -> {
                if(!appContext.isAirplaneModeOn()){
                    Analytics.networkError(false)
                }
                false
            }
            is RetrofitException.Http -> crashReportableNonAPIV3Error(retrofitException)
            is RetrofitException.Unexpected -> true
        }
    }

    override fun isLoggable(tag: String?, priority: Int): Boolean {
        return when {
            priority == Log.VERBOSE -> false
            priority == Log.DEBUG -> false
            else -> true
        }
    }

    companion object{
        //ignore for crashlytics reporting
        val DO_NOT_LOG_THESE_API_V3_ERRORS = listOf(
            "Please provide a valid email address.",
            " is already a list member. Use PUT to insert or update list members.",
            "This campaign cannot be tested:\" A Subject must be entered on the Setup step.\"",
            "Incorrect verification code",
            "passcode invalid",
            "This list is in use, so we can't delete it right now. You can delete it in 7 days, if it's not in use on other active campaigns."
        )
    }
}
