/*
 * Implements CaptchaProvider for the authorization client, holding the app, offering, URL and
 * secure-window settings and naming the header that carries the captcha response token.
 */
package com.intuit.spc.authorization.handshake.internal

import android.content.Context
import com.intuit.spc.authorization.handshake.internal.http.CaptchaProvider

internal class IntuitCaptchaProvider(
    val authClient: AuthorizationClientInternal,
    val context: Context,
    val appToken: String,
    val offeringId: String,
    val captchaBaseUrl: String,
    val redirectUrl: String,
    val secureWindow: () -> Boolean
    ) : CaptchaProvider {

    override val captchaTokenHeaderName: String = "intuit_captcha_response"
}
