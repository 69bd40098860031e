/*
 * Runs a RemediationController that has only the reCAPTCHA handler. It checks that remediating the
 * given id makes the handler ask its CaptchaProvider for a token and return that token as a header
 * to add.
 */
package com.intuit.identity.http.remediation.handlers

import com.intuit.identity.IdentityEnvironment
import com.intuit.identity.http.interceptors.captcha.CaptchaProvider
import com.intuit.networking.remediation.RemediationController
import com.intuit.spc.authorization.ui.captcha.CaptchaCallingContext
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReCaptchaRemediationHandlerTest {

    @Test
    fun theCaptchaRemediationIdInTheFormOfTheOthersGetsTheCaptchaToken() {
        val provider = object : CaptchaProvider {
            // The provider answers at once with a fixed token, so no captcha activity is started.
            override suspend fun startCaptchaActivity(captchaCallingContext: CaptchaCallingContext?) = "token-1"
            // This header name becomes the key of the added header in the Success result.
            override val captchaTokenHeaderName = "intuit_captcha_response"
        }
        val controller = RemediationController(IdentityEnvironment.Production, listOf(ReCaptchaRemediationHandler(provider)))

        val result = runBlocking { controller.remediate(listOf("irn:intuit::identity:remediation/recaptcha")) }

        assertEquals(mapOf("intuit_captcha_response" to "token-1"), (result as RemediationController.RemediateResult.Success).headersToAdd)
    }
}
