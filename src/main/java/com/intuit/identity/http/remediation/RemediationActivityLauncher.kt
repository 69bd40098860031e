/*
 * Launches a remediation activity and suspends the caller until remediation events for its event
 * id resume the suspension through collectRemediationEvents. The function with a Class receiver
 * does the work. The two reified inline overloads only resolve the activity class: one takes a
 * plain Intent lambda, the other is an IdentityClient extension.
 */
package com.intuit.identity.http.remediation

import android.app.Activity
import android.content.Intent
import com.intuit.identity.IdentityClient
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Starts this remediation activity for [eventId] (with the client's app token and [putExtras]) and
 * suspends until it reports Completed; Canceled throws RemediationCanceledException.
 */
suspend fun Class<out Activity>.launchRemediationActivity(
    identityClient: IdentityClient,
    eventId: String,
    putExtras: Intent.() -> Unit = {}
) {
    val activityClass = this
    // coroutineScope waits for its children. The collector must therefore be cancelled in the
    // finally block, or a still-running collector would keep this call from returning.
    coroutineScope {
        var collector: Job? = null
        try {
            // Only collectRemediationEvents resumes or fails this suspension through the
            // continuation. If the caller is cancelled, the suspension ends and the finally block
            // still stops the collector.
            suspendCancellableCoroutine { continuation ->
                // Subscribed before the activity starts, so its result cannot be missed.
                collector = launch(start = CoroutineStart.UNDISPATCHED) {
                    collectRemediationEvents(identityClient, eventId, continuation)
                }
                val context = identityClient.context
                context.startActivity(Intent(context, activityClass).apply {
                    // Starting an activity from a context that is not an Activity requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    putExtra("AppToken", identityClient.configuration.appToken.value)
                    putExtra("EventId", eventId)
                    // putExtras runs after the two fixed extras, so it can overwrite AppToken or
                    // EventId.
                    putExtras()
                })
            }
        } finally {
            collector?.cancel()
        }
    }
}

/**
 * Turns the plain (Intent) -> Unit lambda into the receiver lambda that the Class function takes.
 */
suspend inline fun <reified T : Activity> launchRemediationActivity(
    identityClient: IdentityClient,
    eventId: String,
    noinline putExtras: (Intent) -> Unit = {}
) = T::class.java.launchRemediationActivity(identityClient, eventId) { putExtras(this) }

@JvmName("launchRemediationActivityOn")
suspend inline fun <reified T : Activity> IdentityClient.launchRemediationActivity(
    eventId: String,
    noinline putExtras: Intent.() -> Unit = {}
) = T::class.java.launchRemediationActivity(this, eventId, putExtras)
