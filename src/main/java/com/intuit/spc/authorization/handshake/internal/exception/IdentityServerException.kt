package com.intuit.spc.authorization.handshake.internal.exception

import com.intuit.identity.feature.federation.http.IntuitBaggage
import java.util.Locale

/**
 * A network failure from the Identity APIs that carries the parsed error type and optional
 * baggage. statusCode and cause go to the superclass. isRiskProfilingErrorAndAccessDenied is a var
 * and can change after construction.
 */
class IdentityServerException(
    val identityServerErrorType: IdentityServerErrorType,
    var isRiskProfilingErrorAndAccessDenied: Boolean,
    statusCode: Int,
    message: String,
    cause: Exception?,
    val intuitBaggage: IntuitBaggage? = null
) : NetworkCommunicationException(statusCode, message, cause) {


    /**
     * This enumeration describes the possible error types returned by the Identity APIs for the errors due to the
     * input parameters passed to the APIs and the business rules they must follow.
     */
    enum class IdentityServerErrorType {
        /**
         * An unknown exception returned by the server
         */
        UNKNOWN(-1),

        /**
         * Account locked out - Inactivity period
         */
        LOCKED_OUT,

        /**
         * There is no user with the provided username exists
         */
        INVALID_USERNAME,

        /**
         * An invalid password is entered
         */
        INVALID_PASSWORD,

        /**
         * Given username does not exist
         */
        USER_NOT_FOUND,

        /**
         * Invalid username/email AND/OR password required
         */
        INVALID_CREDENTIALS,

        /**
         * Account locked out - Activation period
         */
        INACTIVE_IDENTITY,

        /**
         * When creating new IP username, this user already exists
         */
        DUPLICATE_USER,

        /**
         * Invalid confirmation ID, either entered incorrectly or comes from another flow
         * (from a complete different request)
         */
        INVALID_CONFIRMATION_ID,

        /**
         * Address information is missing in the given request
         */
        MISSING_ADDRESS,

        /**
         * Address information is invalid
         */
        INVALID_ADDRESS,

        /**
         * Invalid name information entered
         */
        INVALID_FULLNAME,

        /**
         * Social Security Number is invalid
         */
        INVALID_SSN,

        /**
         * Generic error for invalid arguments
         */
        INVALID_ARGUMENT,

        /**
         * Provided information does not match with the PII on file
         */
        MISMATCHING_PII,

        /**
         * User has exceeded MAX limit for their IDP profile
         */
        IDP_MAX_LIMIT_EXCEEDED,

        /**
         * IDP is enabled for the user but user's profile does not exists in the database.
         */
        IDP_USER_NOT_FOUND,

        /**
         * IDP is enabled for the user but the user has denied IDP and wants normal login
         */
        IDP_USER_DENIED,

        /**
         * IDP is disabled for this user
         */
        IDP_DISABLED,

        /**
         * The IDP session has timed out
         */
        IDP_SESSION_TIMEOUT,

        /**
         * For SA, testing code entered is invalid
         */
        INVALID_TOTP_CODE,

        /**
         * Generating TOTP test key is failed
         */
        INVALID_TOTP_KEY,

        /**
         * Password can not contain username in it.
         */
        PASSWORD_IN_USERNAME,

        /**
         * Username can not contain password in it
         */
        USERNAME_IN_PASSWORD,

        /**
         * New password was already used before
         */
        PREVIOUSLY_USED_PASSWORD,

        /**
         * Indicating invalid IAM ticket
         */
        INVALID_IAM_TICKET,

        /**
         * If the provided phone number is invalid
         */
        NOT_SUPPORTED_PHONE,

        /**
         * Service is experiencing some internal error
         */
        SERVICE_INTERNAL_ERROR,

        /**
         * A re-auth is required to ensure the current resource or flow has access
         */
        REAUTHENTICATION_REQUIRED,

        /**
         * When the user is accessing an unavailable feature
         */
        DISABLED_FEATURE,

        /**
         * If the resource cannot be accessed
         */
        INELIGIBLE,

        /**
         * If the current password is required
         */
        CURRENT_PASSWORD_REQUIRED,

        /**
         * SessionID not found
         */
        UNKNOWN_SESSION_ID,

        /**
         * Provided and Server OTP does not match
         */
        OTP_MISMATCH,

        /**
         * First name is invalid
         */
        INVALID_FIRST_NAME,

        /**
         * Last name is invalid
         */
        INVALID_LAST_NAME,

        /**
         * Invalid government ID identifier
         */
        INVALID_GOVERNMENT_ID_IDENTIFIER,

        /**
         * Invalid date of birth
         */
        INVALID_DATE_OF_BIRTH,

        /**
         * Invalid first line of address
         */
        INVALID_ADDRESS_LINE_1,

        /**
         * Invalid city or locality
         */
        INVALID_CITY_OR_LOCALITY,

        /**
         * Invalid state or province
         */
        INVALID_STATE_OR_PROVINCE,

        /**
         * Invalid postal code
         */
        INVALID_POSTAL_CODE,

        /**
         * Invalid phone number
         */
        INVALID_PHONE_NUMBER,

        /**
         * Policy inside flow body is required
         */
        POLICY_REQUIRED_ERROR,

        /**
         * Body in projection is required
         */
        MESSAGE_REQUIRED_ERROR,

        /**
         * Protocol family is required
         */
        PROTOCOL_FAMILY_REQUIRED,

        /**
         * Authentication failed on verification
         */
        AUTHENTICATION_FAILED,

        /**
         * Authentication session was not found on verification
         */
        AUTHENTICATION_SESSION_NOT_FOUND,

        /**
         * The supplied auth credentials are not authorized to access the given account.
         */
        UNAUTHORIZED_ACCOUNT_ACCESS,

        /**
         * Verifier token is invalid or expired.
         */
        EXPIRED_VERIFIER_TOKEN,

        /**
         * Verification failed.
         */
        VERIFICATION_FAILED,

        /**
         * The access to the requested resource has been denied.
         */
        ACCESS_DENIED,

        /**
         * No Link found for given http request.
         */
        NO_LINK_FOUND,

        /**
         * Authenticator Registration was not found for the passed Registration Id.
         */
        REGISTRATION_NOT_FOUND,

        /**
         * The challenge token has expired.
         */
        CHALLENGE_TOKEN_EXPIRED,

        /**
         * The challenge token is invalid.
         */
        CHALLENGE_TOKEN_INVALID,

        /**
         * No registration policy found for the request.
         */
        POLICY_NOT_FOUND,

        /**
         * The server returned an internal server error.
         */
        INTERNAL_SERVER_ERROR,

        /**
         * The NNL request is invalid.
         */
        INVALID_NNL_REQUEST,

        /**
         * The NNL request is malformed.
         */
        MALFORMED_NNL_REQUEST,

        /**
         * The UAF request is invalid.
         */
        INVALID_UAF_REQUEST,

        /**
         * The UAF request is malformed.
         */
        MALFORMED_UAF_REQUEST,

        /**
         * Failed to make OOB call.
         */
        FAILED_OOB_REQUEST,

        /**
         * The request was cancelled.
         */
        CANCELLED_OOB_REQUEST,

        /**
         * The maximum number of attempts was exceeded.
         */
        MAX_LIMIT_EXCEEDED,

        /**
         * Failed or cancelled the OOB call to Authenticate the Request.
         */
        FAILED_CANCELLED_OOB_REQUEST,

        /**
         * With no explicit code, its code is its ordinal, so it shifts whenever an earlier entry
         * is added or removed.
         */
        SERVICE_UNAVAILABLE,

        /**
         * Internal use for fallback.
         */
        SERVER_ERROR;

        /**
         * Every entry except UNKNOWN takes its ordinal as its code. For example, LOCKED_OUT is 1
         * and INVALID_USERNAME is 2, and no entry has code 0. Inserting, removing or reordering
         * entries changes the code of every later entry, so new entries belong at the end if codes
         * must stay stable.
         */
        val code: Int

        // Entries without an explicit code use their ordinal
        constructor() {
            // The Enum base constructor assigns ordinal before this body runs, so reading it here
            // gives the entry's position.
            code = ordinal
        }

        /**
         * Only UNKNOWN passes an explicit code, which is -1, so its code never collides with an
         * ordinal.
         */
        constructor(code: Int) {
            this.code = code
        }

        companion object {
            /**
             * Parse the provided string into a match if possible. It matches with the name of IdentityServerErrorType.
             * For example "INVALID_CREDENTIALS".
             *
             * @param string the string to parse
             * @return a IdentityServerErrorType if match discovered.. UNKNOWN otherwise
             */
            fun parse(string: String?): IdentityServerErrorType {
                // Null and empty strings return UNKNOWN before valueOf is called; an empty name
                // would otherwise throw. After this check, string is smart-cast to non-null.
                return if (string.isNullOrEmpty()) {
                    UNKNOWN
                } else try {
                    // Locale.US keeps the match independent of the device locale, so a lowercase
                    // server value such as "invalid_credentials" still finds INVALID_CREDENTIALS.
                    valueOf(string.uppercase(Locale.US))
                } catch (illegalArgumentException: IllegalArgumentException) {
                    // Names not declared here map to UNKNOWN, not to SERVER_ERROR, so callers can
                    // tell an unrecognized server code from the server-error fallback entry.
                    UNKNOWN
                } catch (nullPointerException: NullPointerException) {
                    UNKNOWN
                }
            }
        }
    }
}
