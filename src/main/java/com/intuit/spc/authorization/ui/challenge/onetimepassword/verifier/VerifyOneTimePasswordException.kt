/*
 * Carries a display title and an error action alongside a failed verification's message and cause.
 */
package com.intuit.spc.authorization.ui.challenge.onetimepassword.verifier

class VerifyOneTimePasswordException(
    val title: String,
    val errorAction: VerifyOneTimePasswordErrorAction,
    message: String?,
    cause: Exception? = null,
) : Exception(message, cause)
