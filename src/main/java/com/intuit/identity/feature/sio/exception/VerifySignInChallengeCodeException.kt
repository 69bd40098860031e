package com.intuit.identity.feature.sio.exception

import com.intuit.identity.IntuitIdentityException

/** A sign-in challenge step that failed; [codeValid] tells that the entered code itself was not the fault. */
internal class VerifySignInChallengeCodeException(message: String?, private val codeValid: Boolean) :
    IntuitIdentityException(message = message) {
    fun isCodeValid(): Boolean = codeValid
}
