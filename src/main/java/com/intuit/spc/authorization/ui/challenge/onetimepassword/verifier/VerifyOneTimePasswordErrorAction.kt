package com.intuit.spc.authorization.ui.challenge.onetimepassword.verifier

/**
 * What the one-time-password screen does after a failed code check: stay on the code entry, go back to the list
 * of challenge options, or send the user to sign in again.
 */
enum class VerifyOneTimePasswordErrorAction {
    NONE,
    RETURN_TO_CHALLENGE_OPTIONS_LIST,
    SIGN_IN_AGAIN
}
