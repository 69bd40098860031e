/*
 * Holds stateless helpers for the sign-in and sign-up screens: fragment-attachment checks that log
 * their caller, a one-shot saved-state flag reader, link rewriting in TextViews, and the steps
 * that close a successful sign-in or sign-up. Each proceed function follows the same order. It
 * broadcasts a sign_in_success_into_product metric, emits an InternalEvent on the authorization
 * client's internalIdentityEvents, and then ends the screen. It ends the screen either through
 * AuthorizationClientActivityInteraction or by finishing the Activity directly. The sign-in
 * variants first reset the sign-in failure count; the sign-up variants add whether the flow was
 * minimal to the metric.
 */
package com.intuit.iip.common.util

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.style.URLSpan
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.intuit.identity.AuthorizationClient
import com.intuit.identity.IdentityClient
import com.intuit.identity.InternalEvent
import com.intuit.identity.Logger
import com.intuit.identity.signinup.SignUpSignInInfoObject
import com.intuit.identity.telemetry.metrics.MetricsEventBroadcaster
import com.intuit.spc.authorization.analytics.MetricsAttributeName
import com.intuit.spc.authorization.handshake.internal.AuthorizationClientInternal
import com.intuit.spc.authorization.ui.AuthorizationClientActivityInteraction
import com.intuit.spc.authorization.ui.common.DefensiveURLSpan
import java.util.Locale

object CommonUtil {

    /**
     * Wrapper function to make sure that fragment is not null
     * as well as attached to activity to perform any task like:
     * [Fragment.getString] etc
     * @param mFragment: Current [Fragment] to do the check upon.
     * @return: Returns true if fragment is attached to activity else false.
     */
    fun isFragmentNotNullAndAttached(mFragment: Fragment?): Boolean {
        // All three conditions must hold. Otherwise the function only logs the reason and returns
        // false, letting callers skip work that needs an attached fragment.
        return if (null != mFragment && null != mFragment.activity && mFragment.isAdded) {
            true
        } else {
            try {
                // The name passed must match this function's own name, or findCaller cannot locate
                // the frame and the log shows UNKNOWN_METHOD.
                val caller = findCaller("isFragmentNotNullAndAttached")
                var callerName = "UNKNOWN_METHOD"
                if (caller != null) {
                    callerName = caller.className + "." + caller.methodName
                }
                var fragmentName = "null"
                if (null != mFragment) {
                    fragmentName = mFragment.javaClass.simpleName
                }
                val flowLabel = if (null != mFragment) "Fragment is not attached to activity! Skipping " else "Fragment is null! caller is  "
                Logger.getInstance().logInfo("$flowLabel$callerName() fragment: $fragmentName")
            } catch (exception: Exception) {
                // A failure while building the log message is logged, and the result is still
                // false.
                Logger.getInstance().log(exception)
            }
            false
        }
    }

    /**
     * Walks the current stack for the pattern getStackTrace, then CommonUtil.findCaller, then the
     * named method, and returns the frame after that, which is whoever called the named method.
     * For example, the frames getStackTrace, findCaller, isFragmentNotNullAndAttached,
     * SomeFragment.onResume yield the onResume frame. Any break in the pattern, or too few frames,
     * gives null.
     */
    fun findCaller(methodName: String): StackTraceElement? {
        val stack = Thread.currentThread().stackTrace
        for (i in stack.indices) {
            if ("getStackTrace" == stack[i].methodName) {
                if (i + 1 < stack.size && stack[i + 1].className == CommonUtil::class.java.name) {
                    if ("findCaller" == stack[i + 1].methodName) {
                        if (i + 2 < stack.size && stack[i + 2].methodName == methodName) {
                            if (i + 3 < stack.size) {
                                return stack[i + 3]
                            }
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * Checks whether the saved state carries the ARG_NOT_FROM_APPKILL_RESTORE flag.
     * The flag is removed from the bundle once it has been read.
     *
     * @param currentSavedInstanceState the saved state to inspect
     * @return true if the flag was set, false otherwise
     */
    fun isNotFromAppKillRestore(currentSavedInstanceState: Bundle?): Boolean {
        // getBoolean yields false for a missing key, so a null bundle and an absent flag both
        // return false. Removing the key makes the flag readable only once: a second call on the
        // same bundle returns false.
        return if (null != currentSavedInstanceState && currentSavedInstanceState.getBoolean("ARG_NOT_FROM_APPKILL_RESTORE")) {
            currentSavedInstanceState.remove("ARG_NOT_FROM_APPKILL_RESTORE")
            true
        } else {
            false
        }
    }

    fun proceedToSignedIn(
        username: String?,
        scopes: Collection<String>?,
        authorizationClientActivityInteraction: AuthorizationClientActivityInteraction,
        callingFragment: Fragment?
    ) {
        val authorizationClient = authorizationClientActivityInteraction.authorizationClient
        // The failure count is cleared before the success metric and event go out.
        authorizationClient.resetSignInFailureCountInternal()
        MetricsEventBroadcaster.broadcastEvent(
            "sign_in_success_into_product",
            MetricsAttributeName.EVENT_CATEGORY,
            "api",
            authorizationClient.offeringId
        )
        // Scopes are copied into a new ArrayList, so the event does not hold the caller's
        // collection, and null scopes stay null. The Boolean returned by tryEmit is not checked.
        authorizationClient.internalIdentityEvents.tryEmit(
            InternalEvent.SignIn.Success(
                username,
                scopes?.let { ArrayList(it) }
            )
        )
        // Finishing comes last, after the event has been emitted.
        authorizationClientActivityInteraction.activityShouldFinish(callingFragment)
    }
    fun proceedToSignedUp(
        username: String?,
        scopes: Collection<String>?,
        signUpInfoObject: SignUpSignInInfoObject?,
        authorizationClientActivityInteraction: AuthorizationClientActivityInteraction,
        callingFragment: Fragment?
    ) {
        MetricsEventBroadcaster.broadcastEvent(
            "sign_in_success_into_product",
            mapOf(
                MetricsAttributeName.EVENT_CATEGORY to "api",
                MetricsAttributeName.MINIMAL to (signUpInfoObject?.signUpFlowType?.isMinimal)
                    .toString()
            ),
            authorizationClientActivityInteraction.authorizationClient.offeringId
        )
        authorizationClientActivityInteraction.authorizationClient.internalIdentityEvents.tryEmit(
            InternalEvent.SignUp.Success(
                username,
                scopes?.toList(),
                signUpInfoObject
            )
        )
        authorizationClientActivityInteraction.activityShouldFinish(callingFragment)
    }

    /**
     * Unlike the overload above, this reads username and scopes from identityClient and finishes
     * the Activity directly. A null activity just skips finishing.
     */
    suspend fun proceedToSignedIn(identityClient: IdentityClient, activity: Activity?) {
        val authorizationClient = identityClient.authorizationClient
        authorizationClient.resetSignInFailureCountInternal()
        MetricsEventBroadcaster.broadcastEvent(
            "sign_in_success_into_product",
            MetricsAttributeName.EVENT_CATEGORY,
            "api",
            authorizationClient.offeringId
        )
        authorizationClient.internalIdentityEvents.tryEmit(
            InternalEvent.SignIn.Success(
                identityClient.getCurrentUser()?.username,
                identityClient.authorizationClient.scopes?.let { scopes ->
                    ArrayList(
                        scopes
                    )
                }
            )
        )
        activity?.finish()
    }

    suspend fun proceedToSignedUp(
        identityClient: IdentityClient,
        signUpInfoObject: SignUpSignInInfoObject?,
        activity: Activity?
    ) {

        MetricsEventBroadcaster.broadcastEvent(
            "sign_in_success_into_product",
            mapOf(
                MetricsAttributeName.EVENT_CATEGORY to "api",
                MetricsAttributeName.MINIMAL to (signUpInfoObject?.signUpFlowType?.isMinimal)
                    .toString()
            ),
            identityClient.configuration.assetAlias.value
        )
        identityClient.authorizationClient.internalIdentityEvents.tryEmit(
            InternalEvent.SignUp.Success(
                identityClient.getCurrentUser()?.username,
                identityClient.authorizationClient.scopes?.toList(),
                signUpInfoObject
            )
        )
        activity?.finish()
    }

    fun proceedToUserUpdate(
        authorizationClientActivityInteraction: AuthorizationClientActivityInteraction,
        skipFidoSuggestionPrompt: Boolean?
    ) {
        // The nullable flag is passed on unchanged.
        authorizationClientActivityInteraction.signUpInUpdateMode(skipFidoSuggestionPrompt)
    }

    @Throws(ClassCastException::class)
    fun validateAuthorizationClientType(
        authorizationClient: AuthorizationClientInternal?,
        callerName: String
    ): Boolean {
        // Either returns true or throws; it never returns false. Null is rejected too, since null
        // is not an AuthorizationClient.
        if (authorizationClient !is AuthorizationClient) {
            val errorMsg =
                "authorizationClient for $callerName must be an instance of AuthorizationClient"
            Logger.getInstance().logError(errorMsg)
            throw ClassCastException(errorMsg)
        }
        return true
    }

    /**
     * Retrieves the current display [Locale].
     *
     * @param context The [Context] used to read the resource configuration
     * @return The current [Locale].
     */
    fun getCurrentLocale(context: Context): Locale = context.resources.configuration.locales[0]

    fun applyDefensiveURLSpan(
        tv: TextView,
        authorizationClientActivityInteraction: AuthorizationClientActivityInteraction,
        useBrowse: Boolean
    ) {
        // The TextView's text must already be a SpannableString, since any other type makes this
        // cast throw.
        val spannableString: SpannableString = tv.text as SpannableString
        val spans =
            spannableString.getSpans(0, spannableString.length, URLSpan::class.java)
        for (span in spans) {
            val spanstart = spannableString.getSpanStart(span)
            val spanend = spannableString.getSpanEnd(span)
            // Each URLSpan is removed, and a DefensiveURLSpan with the same URL is set over the
            // same start and end. Link text therefore keeps its range while clicks go through the
            // new span.
            spannableString.removeSpan(span)
            val url = span.url
            spannableString.setSpan(
                DefensiveURLSpan(url, authorizationClientActivityInteraction, useBrowse),
                spanstart,
                spanend,
                0
            )
        }
    }

    /**
     * Despite its name, this returns true when the text is non-null and non-empty. notNullOrEmpty
     * below does the same for String.
     */
    fun CharSequence?.getAnalyticsElementValue(): Boolean {
        return !isNullOrEmpty()
    }

    fun String?.notNullOrEmpty(): Boolean {
        return !isNullOrEmpty()
    }

}
