package com.intuit.spc.authorization.handshake.internal.http

/**
 * Has no members, yet ErrorHandlingCallAdapterFactory requires one and hands it to each call.
 */
interface CaptchaProvider {

}
