/*
 * Handles the verified-phone remediation by reading the user's digital identity and account
 * profile, choosing how a phone code should be delivered, and launching the phone challenge
 * activity with that choice. Whether a phone credential already exists decides if the activity
 * collects a new number or only confirms the existing one. Afterwards, any verifier token on the
 * client is passed to signInWithVerifierToken. A cancellation anywhere in the flow is reported as
 * a user cancel.
 */
package com.intuit.identity.http.remediation.handlers

import com.intuit.identity.IdentityClient
import com.intuit.identity.feature.profile.http.graphql.RetrieveDigitalIdentityRequest
import com.intuit.identity.http.remediation.launchRemediationActivity
import com.intuit.identity.util.ISOCountryCodeUtil
import com.intuit.iip.common.util.PhoneInputUtil
import com.intuit.networking.remediation.RemediationCanceledException
import com.intuit.networking.remediation.RemediationContext
import com.intuit.networking.remediation.RemediationHandlerResult
import com.intuit.spc.authorization.handshake.internal.configuration.ConfigurationUtil
import com.intuit.spc.authorization.ui.challenge.collectcontactinfo.ContactInfoField

internal class CollectConfirmPhoneRemediationHandler(identityClient: IdentityClient) : CollectConfirmCredentialRemediationHandler(identityClient) {
    /**
     * This set has exactly one id. Its first element is also the key the activity is launched
     * under.
     */
    override val remediationIds: Set<String> = setOf("irn:intuit::identity:remediation/digital-identity-has-verified-phone")

    override suspend fun remediate(remediationContext: RemediationContext): RemediationHandlerResult =
        try {
            // The two profile calls run one after the other. The first supplies phone credentials
            // and the second supplies the address used for the country.
            val retrieveDigitalIdentityResponse = identityClient.profileFeature.retrieveDigitalIdentity()
            val retrieveMyAccountInfoResponse = identityClient.profileFeature.retrieveMyAccountInfo()

            // The country comes from the first address of the account profile. Any null link in
            // that chain, or a null from the converter, falls back to PhoneInputUtil's code for
            // the client context.
            val countryCode = ISOCountryCodeUtil.convertToAlpha2CountryCode(
                retrieveMyAccountInfoResponse.accountProfile
                    ?.personInfo
                    ?.contactInfo
                    ?.addresses
                    ?.firstOrNull()
                    ?.displayAddress
                    ?.country
            ) ?: PhoneInputUtil.getPhoneCountryCode(identityClient.context)
            // Only the first phone credential among the credential nodes is kept. It is null when
            // none was returned.
            val credential = retrieveDigitalIdentityResponse.identityDigitalIdentity.credentials.edges.map { it.node }.filterIsInstance<RetrieveDigitalIdentityRequest.IdentityCredential.PhoneCredential>().firstOrNull()
            // Prefer SMS, use voice where only voice is supported, otherwise fall back to SMS
            val verificationCredential = when {
                // Matching ignores case, so a countryCode of "us" matches an entry "US". A country
                // in both lists gets SMS, because the SMS check runs first.
                ConfigurationUtil.supportedCountriesForSMSMessaging.any { it.equals(countryCode, ignoreCase = true) } -> ContactInfoField.PhoneVerificationCredential.SMS
                ConfigurationUtil.supportedCountriesForVoiceCalling.any { it.equals(countryCode, ignoreCase = true) } -> ContactInfoField.PhoneVerificationCredential.VOICE
                else -> ContactInfoField.PhoneVerificationCredential.SMS
            }

            identityClient.launchRemediationActivity<CollectConfirmPhoneCredentialRemediationActivity>(remediationIds.first()) {
                // For example, with no phone credential, CollectFirst is true and
                // MaskedDestination is null, so the add-phone form is shown. With a credential,
                // the code screen is shown for its phoneNumber.
                putExtra("CollectFirst", credential == null)
                putExtra("MaskedDestination", credential?.phoneNumber)
                putExtra("VerificationCredential", verificationCredential)
            }
            // This runs only after the launch call returns. With no verifier token, the sign-in is
            // skipped and Success is still returned.
            identityClient.verifierToken?.let { signInWithVerifierToken(it) }

            RemediationHandlerResult.Success()
        } catch (e: RemediationCanceledException) {
            // Only RemediationCanceledException is caught. Other failures from the profile calls
            // or the launch propagate to the caller.
            RemediationHandlerResult.UserCanceled
        }
}
