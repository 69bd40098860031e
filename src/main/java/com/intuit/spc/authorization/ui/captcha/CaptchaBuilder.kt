/*
 * Bridges a captcha screen to caller callbacks: callbacks are set fluently first, then
 * startCaptcha subscribes to the client's internal event stream on an IO coroutine and launches
 * the screen. A completed or canceled ReCaptcha event runs the matching callback and then cancels
 * the collection, while other events are ignored.
 */
package com.intuit.spc.authorization.ui.captcha

import com.intuit.identity.InternalEvent
import com.intuit.identity.Logger
import com.intuit.spc.authorization.handshake.internal.AuthorizationClientInternal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class CaptchaBuilder(private val authClient: AuthorizationClientInternal) {
    private var onCompleteCallback: ((String) -> Unit)? = null
    private var onCancelCallback: (() -> Unit)? = null
    private var collectInternalIdentityEventsJob: Job? = null
    /**
     * The IO dispatcher means the callbacks run off the main thread.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    fun onComplete(callback: ((String) -> Unit)): CaptchaBuilder {
        onCompleteCallback = callback
        return this
    }
    fun onCancel(callback: () -> Unit): CaptchaBuilder {
        onCancelCallback = callback
        return this
    }

    internal fun startCaptcha(startCaptchaActivity: () -> Unit ) {
        // The job is stored so that a result event can cancel its own collection.
        collectInternalIdentityEventsJob = coroutineScope.launch {
            authClient.internalIdentityEvents.collect { event ->
                when (event) {
                    is InternalEvent.ReCaptcha.Completed -> {
                        Logger.getInstance().logDebug("Captcha Completed")
                        onCompleteCallback?.invoke(event.captchaToken)
                        cancelCollectEvents()
                    }
                    is InternalEvent.ReCaptcha.Canceled -> {
                        Logger.getInstance().logDebug("Captcha Cancelled")
                        onCancelCallback?.invoke()
                        cancelCollectEvents()
                    }
                    else -> {}
                }
            }
        }
        startCaptchaActivity()
    }

    /**
     * This is called after a callback, so later ReCaptcha events are no longer delivered.
     */
    private fun cancelCollectEvents() {
        try {
            collectInternalIdentityEventsJob?.cancel()
        } catch (_: Exception) {
        }
    }


}
