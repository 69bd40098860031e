/*
 * Handles the reCAPTCHA remediation id by running the captcha provider's activity. It turns the
 * returned token into a Success action that adds that token under the provider's header name. A
 * user cancel becomes UserCanceled instead of an error.
 */
package com.intuit.identity.http.remediation.handlers

import com.intuit.identity.http.interceptors.captcha.CaptchaProvider
import com.intuit.identity.http.remediation.ReCaptchaRemediationAttribute
import com.intuit.networking.remediation.RemediationContext
import com.intuit.networking.remediation.RemediationHandler
import com.intuit.networking.remediation.RemediationHandlerResult
import com.intuit.spc.authorization.handshake.internal.http.CaptchaCanceledException

internal class ReCaptchaRemediationHandler(private val captchaProvider: CaptchaProvider) : RemediationHandler {

    override val remediationIds: Set<String> = setOf("irn:intuit::identity:remediation/recaptcha")

    override suspend fun remediate(remediationContext: RemediationContext): RemediationHandlerResult {
        return try {
            // Uses the first ReCaptchaRemediationAttribute in the context; when there is none, the
            // provider receives a null calling context.
            val captchaCallingContext =
                remediationContext.attributes.filterIsInstance<ReCaptchaRemediationAttribute>().firstOrNull()?.captchaCallingContext

            val captchaToken = captchaProvider.startCaptchaActivity(captchaCallingContext)

            RemediationHandlerResult.Success(
                listOf(
                    RemediationHandlerResult.Action.AddHeaders(
                        mapOf(
                            captchaProvider.captchaTokenHeaderName to captchaToken
                        )
                    )
                )
            )
        } catch (exception: CaptchaCanceledException) {
            // Only CaptchaCanceledException is caught here, so any other failure from the provider
            // propagates to the caller.
            RemediationHandlerResult.UserCanceled
        }
    }
}
