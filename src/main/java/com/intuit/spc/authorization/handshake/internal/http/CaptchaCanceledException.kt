package com.intuit.spc.authorization.handshake.internal.http

/**
 * The user closed the captcha without solving it, so the request that needed it does not go on.
 */
object CaptchaCanceledException : Exception("Captcha canceled by the user")
