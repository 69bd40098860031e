/*
 * Picks and configures the challenge screen for a phone remediation from the launching intent's
 * extras. The "CollectFirst" flag chooses between a form that gathers a new phone number and a
 * one-time-password screen for a number already on file. In either case, the
 * "VerificationCredential" extra decides whether the code goes by SMS or by voice.
 * "MaskedDestination" is used only by the code screen.
 */
package com.intuit.identity.http.remediation.handlers

import androidx.fragment.app.Fragment

import com.intuit.identity.http.remediation.ChallengeFragmentRemediationActivity
import com.intuit.identity.network.AuthChallenge
import com.intuit.iip.common.booleanExtra
import com.intuit.iip.common.stringExtra
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.analytics.MetricsScreenId
import com.intuit.spc.authorization.mfa.data.SMSConfirmationType
import com.intuit.spc.authorization.mfa.data.VoiceConfirmationType
import com.intuit.spc.authorization.ui.challenge.collectcontactinfo.CollectContactInfoChallengeFragment
import com.intuit.spc.authorization.ui.challenge.collectcontactinfo.ContactInfoField
import com.intuit.spc.authorization.ui.challenge.collectcontactinfo.VerificationType
import com.intuit.spc.authorization.ui.challenge.onetimepassword.EditBehaviour
import com.intuit.spc.authorization.ui.challenge.onetimepassword.OneTimePasswordChallengeFragment
import com.intuit.spc.authorization.ui.challenge.onetimepassword.verifier.GraphQLVerifySession

internal class CollectConfirmPhoneCredentialRemediationActivity : ChallengeFragmentRemediationActivity() {
    /**
     * Both branches read verificationCredential. A missing "VerificationCredential" extra, or one
     * that is not a phone credential, therefore fails with IllegalStateException whichever screen
     * is chosen.
     */
    override fun createFragment(): Fragment {
        val collectFirst by booleanExtra("CollectFirst", true)
        val maskedDestination by stringExtra("MaskedDestination")
        val verificationCredential by lazy {
            intent.getSerializableExtra("VerificationCredential") as? ContactInfoField.PhoneVerificationCredential
                ?: throw IllegalStateException("Missing serializable extra with key \"VerificationCredential\"")
        }

        // The add-phone form holds one phone field, marked required, whose verification is also
        // required and goes over the chosen credential.
        return if (collectFirst) {
            CollectContactInfoChallengeFragment.newInstance(
                CollectContactInfoChallengeFragment.Config(
                    title = getString(R.string.intuit_identity_step_up_add_phone_title),
                    message = getString(R.string.intuit_identity_step_up_add_phone_message),
                    metricsScreenId = MetricsScreenId.ADD_PHONE,
                    fields = setOf(ContactInfoField.Phone(isRequired = true, verificationType = VerificationType.REQUIRED, verificationCredential = verificationCredential)),
                    legalPrivacyTextResId = null,
                    authChallenge = AuthChallenge.CARE,
                )
            )
        } else {
            // For an existing number the screen is not editable: only the code is checked, through
            // a GraphQL verify session.
            OneTimePasswordChallengeFragment.newInstance(
                OneTimePasswordChallengeFragment.Config(
                    capableChallengeHandler = GraphQLVerifySession(
                        confirmationEntryType = when (verificationCredential) {
                            // This when is used as a value with no else, so it must cover every
                            // credential, and adding a credential breaks compilation until it is
                            // handled here. SMS builds an SMS confirmation type and VOICE builds a
                            // voice one. The masked number is then copied onto whichever type was
                            // built.
                            ContactInfoField.PhoneVerificationCredential.SMS -> SMSConfirmationType()
                            ContactInfoField.PhoneVerificationCredential.VOICE -> VoiceConfirmationType()
                        }.also { phoneNumberConfirmationType -> phoneNumberConfirmationType.maskedDestination = maskedDestination }
                    ),
                    editBehaviour = EditBehaviour.NotEditable
                )
            )
        }
    }
}
