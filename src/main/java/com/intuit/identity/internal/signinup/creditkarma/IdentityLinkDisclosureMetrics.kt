/*
 * Five no-argument callbacks, one for each screen event or button tap.
 */
package com.intuit.identity.internal.signinup.creditkarma

interface IdentityLinkDisclosureMetrics {
    fun screenLoaded()
    fun cancel()
    fun continueButton()
    fun editPhoneButton()
    fun editEmailButton()
}
