/*
 * Declares the metric events a collision screen reports; isPhone tells whether a phone identifier
 * is changed.
 */
package com.intuit.identity.internal.signinup.creditkarma

interface IdentityProviderCollisionMetrics {
    fun screenLoaded()
    fun continueButton()
    fun continueWithoutIdentityProvider()
    fun useDifferentIdentifier(isPhone: Boolean)
    fun ssoAttempt()
    fun ssoSucceeded()
    fun ssoError(e: Exception)
    fun cancel()
}
