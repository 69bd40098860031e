package com.intuit.identity.feature.profilevalidation.http

import com.intuit.identity.feature.profilevalidation.ValidateEmailResult

/** Checks a profile value (an email address) with the server before it is used. */
internal interface ProfileValidationService {
    suspend fun validateEmail(email: String): ValidateEmailResult
}
