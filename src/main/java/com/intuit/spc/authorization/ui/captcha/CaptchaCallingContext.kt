package com.intuit.spc.authorization.ui.captcha

/**
 * The flow that asked for a captcha; its name goes with the captcha screen's page-view metric.
 */
enum class CaptchaCallingContext
