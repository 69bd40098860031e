package com.intuit.identity.http.remediation

import com.intuit.spc.authorization.ui.captcha.CaptchaCallingContext

/**
 *  A data class carrying the context for the CAPTCHA challenge remediation.
 *
 *  @property captchaCallingContext CaptchaCallingContext enum value
 *  @see CaptchaCallingContext
 *
 */
data class ReCaptchaRemediationAttribute (val captchaCallingContext: CaptchaCallingContext)
