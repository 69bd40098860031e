/*
 * Suspends the caller until a captcha screen finishes, turning the builder's completion and cancel
 * callbacks into a returned token or a thrown CaptchaCanceledException. The activity is launched
 * from the stored Context with the app, offering and URL settings, and the window-security flag is
 * read at launch time.
 */
package com.intuit.identity.http.interceptors.captcha

import android.content.Context
import com.intuit.spc.authorization.handshake.internal.AuthorizationClientInternal
import com.intuit.spc.authorization.handshake.internal.http.CaptchaCanceledException
import com.intuit.spc.authorization.ui.captcha.CaptchaActivity
import com.intuit.spc.authorization.ui.captcha.CaptchaBuilder
import com.intuit.spc.authorization.ui.captcha.CaptchaCallingContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * secureWindow is a function, so each launch reads the current value instead of one fixed at
 * construction.
 */
internal class IntuitCaptchaProvider(
    private val authClient: AuthorizationClientInternal,
    private val context: Context,
    private val appToken: String,
    private val offeringId: String,
    private val captchaBaseUrl: String,
    private val redirectUrl: String,
    private val secureWindow: () -> Boolean
) : CaptchaProvider {

    override suspend fun startCaptchaActivity(captchaCallingContext: CaptchaCallingContext?): String {
        return suspendCancellableCoroutine { cont ->
            CaptchaBuilder(authClient)
                .onComplete { token ->
                    if (cont.isActive) {
                        // The isActive check keeps a late or repeated callback from resuming a
                        // continuation that was already resumed or cancelled, which would throw.
                        cont.resume(token)
                    }
                }
                .onCancel {
                    if (cont.isActive) {
                        cont.resumeWithException(CaptchaCanceledException)
                    }
                }
                .startCaptcha {
                    // Only the calling context's name goes into the intent, and a null context
                    // gives a null name.
                    context.startActivity(
                        CaptchaActivity.createIntent(
                            context,
                            appToken,
                            offeringId,
                            captchaBaseUrl,
                            redirectUrl,
                            captchaCallingContext?.name,
                            secureWindow()
                        )
                    )
                }
        }
        // TODO cancel captcha view if enclosing continuation is cancelled.
    }

    override val captchaTokenHeaderName: String = "intuit_captcha_response"
}
