package com.intuit.spc.authorization.handshake.internal.exception

import java.util.Locale

/**
 * This enumeration describes the possible errors returned by the authorization server.
 * Examine the value of [AuthorizationServerException.serverError] when working with an
 * unexpected error. Note that this error describes the error from the server response directly,
 * and has nothing to do with the throwable's [Throwable.cause].
 */
enum class AuthorizationServerError {
    /**
     * An unknown exception caused by the response from the server.
     */
    UNKNOWN,

    /**
     * The access is denied.
     */
    ACCESS_DENIED,

    /**
     * The scope of the access token is not sufficient.
     */
    INSUFFICIENT_SCOPE,

    /**
     * The client contained invalid information.
     */
    INVALID_CLIENT,

    /**
     * The request was related to an invalid grant.
     */
    INVALID_GRANT,

    /**
     * The request has invalid information.
     */
    INVALID_REQUEST,

    /**
     * The request scope is invalid or unknown.
     */
    INVALID_SCOPE,

    /**
     * The access token is invalid, revoked, expired, or does not authorize access to the resource.
     */
    INVALID_TOKEN,

    /**
     * The authorization server had an internal error.
     */
    SERVER_ERROR,

    /**
     * The server is temporarily unavailable and cannot fulfill the request.
     */
    TEMPORARILY_UNAVAILABLE,

    /**
     * The client is not authorized to make the request.
     */
    UNAUTHORIZED_CLIENT,

    /**
     * The grant type passed to the server is not supported.
     */
    UNSUPPORTED_GRANT_TYPE,

    /**
     * The response type is not supported.
     */
    UNSUPPORTED_RESPONSE_TYPE;

    companion object {

        /**
         * Parse the provided string into a match if possible.
         *
         * @param string the string to parse
         * @return a AuthorizationServerError if match discovered. UNKNOWN otherwise
         */
        @JvmStatic
        fun parse(string: String?): AuthorizationServerError =
            try {
                // Uppercasing with Locale.US keeps matching independent of the device locale; a
                // Turkish default locale would turn "invalid_grant" into a dotted capital İ and
                // miss INVALID_GRANT. Lowercase server values such as "access_denied" match their
                // constants.
                valueOf(string!!.uppercase(Locale.US))
            } catch (illegalArgumentException: IllegalArgumentException) {
                // valueOf throws for any name not declared here, so unlisted server codes become
                // UNKNOWN instead of failing.
                UNKNOWN
            } catch (nullPointerException: NullPointerException) {
                // A null input reaches here through the !! above.
                UNKNOWN
            }
    }
}
