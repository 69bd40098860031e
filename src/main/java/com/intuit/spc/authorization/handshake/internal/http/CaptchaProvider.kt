package com.intuit.spc.authorization.handshake.internal.http

/**
 * ErrorHandlingCallAdapterFactory requires one and hands it to each call.
 */
interface CaptchaProvider {
    /** The request header that carries a solved captcha's token. */
    val captchaTokenHeaderName: String
}
