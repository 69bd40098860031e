package com.intuit.identity.feature.sio.http.graphql.models.common

import kotlinx.serialization.Serializable

/**
 * Constant names are the serialized values, so renaming one changes what is read and written. A
 * name not listed here fails to decode, since kotlinx.serialization does not fall back to UNKNOWN
 * by itself. UNKNOWN has to be assigned on purpose.
 */
@Serializable
enum class SignInResponseType {
    /** The sign-in event was successful. */
    SUCCESS,

    /** No additional sign-in steps are required. */
    NOTHING_ELSE_REQUIRED,

    /** Sign-in requires additional information or steps. */
    SOMETHING_ELSE_REQUIRED,

    /** Access to the resource is denied. */
    ACCESS_DENIED,

    /** Access to the resource is denied due to exceeding the maximum allowed limit. */
    ACCESS_DENIED_MAX_LIMIT_EXCEEDED,

    /** The digital identity is locked and cannot be accessed. */
    DIGITAL_IDENTITY_LOCKED,

    /** No available sign-in options were found. */
    NO_OPTIONS_FOUND,

    /** The provided username or password is incorrect. */
    INCORRECT_USERNAME_OR_PASSWORD,

    /** The provided one-time password (OTP) is incorrect. */
    INCORRECT_TIME_BASED_ONE_TIME_PASSWORD,

    /** The authentication session could not be found. */
    AUTHENTICATION_SESSION_NOT_FOUND,

    /** The digital identity could not be found. */
    DIGITAL_IDENTITY_NOT_FOUND,

    /** A one-time password (OTP) has been successfully sent via text message. */
    TEXT_MESSAGE_ONE_TIME_PASSWORD_SUCCESS,

    /** FIDO2 authentication was successful. */
    FIDO2_SUCCESS,

    /** A one-time password (OTP) has been successfully sent via voice call. */
    VOICE_ONE_TIME_PASSWORD_SUCCESS,

    /** A one-time password (OTP) has been successfully sent via email. */
    EMAIL_ONE_TIME_PASSWORD_SUCCESS,

    /** Knowledge based identity proofing was verified. */
    KNOWLEDGE_BASED_IDENTITY_PROOFING_SUCCESS,

    /** Identity proofing through SMS OTP was verified. */
    TEXT_MESSAGE_IDENTITY_PROOFING_SUCCESS,

    /** Sign-in option has expired. */
    EXPIRED_OPTION,

    /** Account access is unauthorized. */
    UNAUTHORIZED_ACCOUNT_ACCESS,

    /** The provided verifier token has expired. */
    EXPIRED_VERIFIER_TOKEN,

    /** The response type could not be identified. */
    UNKNOWN
}
