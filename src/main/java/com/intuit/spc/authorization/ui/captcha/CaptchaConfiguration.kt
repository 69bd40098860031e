/*
 * A flow configuration built on a Bundle that always reports the RECAPTCHA flow type.
 */
package com.intuit.spc.authorization.ui.captcha

import android.os.Bundle
import com.intuit.identity.BaseFlowConfiguration

/**
 * Configuration for Captcha Authentication.
 */
class CaptchaConfiguration(bundle: Bundle = Bundle()) : BaseFlowConfiguration(bundle) {
    override val flowType:FlowType  = FlowType.RECAPTCHA
}
