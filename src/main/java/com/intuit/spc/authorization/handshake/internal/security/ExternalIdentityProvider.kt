/*
 * Declares an enum of three external identity provider constants, nested inside an otherwise empty
 * interface.
 */
package com.intuit.spc.authorization.handshake.internal.security

interface SecureDataProperties {
    enum class ExternalIdentityProvider {
        GOOGLE,
        INTUIT_WORKFORCE,
        CREDIT_KARMA;
    }
}
