/*
 * Builds the one fragment a remediation activity shows, choosing between a screen that collects a
 * new email address and a one-time passcode screen that confirms an existing one. The choice comes
 * from the CollectFirst intent extra, and the confirm path passes the MaskedDestination extra into
 * the passcode verification session.
 */
package com.intuit.identity.http.remediation.handlers

import androidx.fragment.app.Fragment
import com.intuit.identity.http.remediation.ChallengeFragmentRemediationActivity
import com.intuit.identity.network.AuthChallenge
import com.intuit.iip.common.booleanExtra
import com.intuit.iip.common.stringExtra
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.analytics.MetricsScreenId
import com.intuit.spc.authorization.mfa.data.EmailConfirmationType
import com.intuit.spc.authorization.ui.challenge.collectcontactinfo.CollectContactInfoChallengeFragment
import com.intuit.spc.authorization.ui.challenge.collectcontactinfo.ContactInfoField
import com.intuit.spc.authorization.ui.challenge.onetimepassword.EditBehaviour
import com.intuit.spc.authorization.ui.challenge.onetimepassword.OneTimePasswordChallengeFragment
import com.intuit.spc.authorization.ui.challenge.onetimepassword.verifier.GraphQLVerifySession

/// Collect or Confirm Email Credential Remediation Activity
class CollectConfirmEmailCredentialRemediationActivity : ChallengeFragmentRemediationActivity() {

    override fun createFragment(): Fragment {
        // True is passed as the fallback, so an intent without this extra takes the collect path.
        val collectFirst by booleanExtra("CollectFirst", true)
        // May be null; it is read and set on the confirmation type only when the passcode path is
        // taken.
        val maskedDestination by stringExtra("MaskedDestination")

        if (collectFirst) {

            // Collect path: a single required email field that must be verified but not typed
            // twice; returning here skips the passcode setup below.
            return CollectContactInfoChallengeFragment.newInstance(
                CollectContactInfoChallengeFragment.Config(
                    title = getString(R.string.intuit_identity_step_up_add_email_title),
                    message = getString(R.string.intuit_identity_step_up_add_email_message),
                    metricsScreenId = MetricsScreenId.ADD_EMAIL,
                    fields = setOf(
                        ContactInfoField.Email(
                            isRequired = true,
                            requireConfirmation = false,
                            requireVerification = true
                        )
                    ),
                    legalPrivacyTextResId = null,
                    authChallenge = AuthChallenge.CARE
                )
            )
        }

        // Confirm path: the masked address goes on the confirmation type that the GraphQL verify
        // session is built from.
        val emailConfirmationType = EmailConfirmationType()
        emailConfirmationType.maskedDestination = maskedDestination

        val verifySession = GraphQLVerifySession(
            confirmationEntryType = emailConfirmationType
        )

        return OneTimePasswordChallengeFragment.newInstance(
            OneTimePasswordChallengeFragment.Config(
                capableChallengeHandler = verifySession,
                editBehaviour = EditBehaviour.NotEditable
            )
        )
    }
}
