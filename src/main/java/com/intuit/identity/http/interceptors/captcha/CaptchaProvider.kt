package com.intuit.identity.http.interceptors.captcha

import com.intuit.spc.authorization.ui.captcha.CaptchaCallingContext

/**
 * Supplies a Captcha token and the header name a retried request should carry it under.
 */
interface CaptchaProvider {

    /**
     * Launches the UI to obtain a Captcha Token.
     * @return Captcha Token for retry.
     * @throws CaptchaCanceledException if Captcha is canceled.
     */
    suspend fun startCaptchaActivity(captchaCallingContext: CaptchaCallingContext? = null): String

    /**
     * Name of the `System.Http.Header` that Captcha Token should be added as.
     */
    val captchaTokenHeaderName: String
}
