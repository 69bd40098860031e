/*
 * Shows a credential-collection challenge screen. It reads the requested credential type from the
 * launching intent and builds the matching fragment: a contact-info form for email or phone, or an
 * update-password form for password. The built fragment is kept in a field so back presses can
 * route to it. createFragment must run before onBackPressedCallback can use that field; until then
 * back presses go to the superclass.
 */
package com.intuit.identity.http.remediation.handlers

import androidx.fragment.app.Fragment
import com.intuit.identity.http.remediation.ChallengeFragmentRemediationActivity
import com.intuit.identity.network.AuthChallenge
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.analytics.MetricsScreenId
import com.intuit.spc.authorization.handshake.internal.http.data.UpdatePasswordFlow
import com.intuit.spc.authorization.ui.challenge.collectcontactinfo.CollectContactInfoChallengeFragment
import com.intuit.spc.authorization.ui.challenge.collectcontactinfo.ContactInfoField
import com.intuit.spc.authorization.ui.challenge.collectcontactinfo.VerificationType
import com.intuit.spc.authorization.ui.challenge.updatepassword.UpdatePasswordChallengeFragment

class CollectCredentialRemediationActivity : ChallengeFragmentRemediationActivity() {

    /**
     * Assigned only in createFragment. Reading it earlier would throw, so onBackPressedCallback
     * checks isInitialized first.
     */
    lateinit var fragment: Fragment

    override fun createFragment(): Fragment {
        // The extra is keyed by the enum class's simple name. A missing extra, or one of another
        // type, throws IllegalStateException when the when below first reads type.
        val type by lazy {
            intent.getSerializableExtra(
                CollectCredentialRemediationHandler.CredentialType::class.java.simpleName
            ) as? CollectCredentialRemediationHandler.CredentialType
                ?: throw IllegalStateException(
                    "Missing serializable extra with key "
                            + "\"${CollectCredentialRemediationHandler.CredentialType::class.java.simpleName}\""
                )
        }

        fragment = when (type) {
            CollectCredentialRemediationHandler.CredentialType.Email -> {
                // The email and phone configs differ only in their strings, metrics screen id and
                // single field. Both use the CARE challenge and the same license/privacy text.
                CollectContactInfoChallengeFragment.newInstance(
                    CollectContactInfoChallengeFragment.Config(
                        getString(R.string.intuit_identity_step_up_add_email_title),
                        getString(R.string.intuit_identity_step_up_add_email_message),
                        MetricsScreenId.ADD_EMAIL,
                        setOf(ContactInfoField.Email(true, true, false)),
                        R.string.intuit_identity_step_up_license_privacy,
                        AuthChallenge.CARE
                    )
                )
            }
            CollectCredentialRemediationHandler.CredentialType.Phone -> {
                CollectContactInfoChallengeFragment.newInstance(
                    CollectContactInfoChallengeFragment.Config(
                        getString(R.string.intuit_identity_step_up_add_phone_title),
                        getString(R.string.intuit_identity_step_up_add_phone_message),
                        MetricsScreenId.ADD_PHONE,
                        setOf(ContactInfoField.Phone(true, VerificationType.DEFAULT)),
                        R.string.intuit_identity_step_up_license_privacy,
                        AuthChallenge.CARE
                    )
                )
            }
            // Password collection reuses the update-password fragment in its COLLECT flow.
            CollectCredentialRemediationHandler.CredentialType.Password -> {
                UpdatePasswordChallengeFragment.newInstance(
                    UpdatePasswordChallengeFragment.Config(
                        UpdatePasswordFlow.COLLECT,
                        false,
                        R.string.intuit_identity_step_up_license_privacy
                    )
                )
            }
        }
        return fragment
    }

    override fun onBackPressedCallback() {
        // This guards against a back press arriving before createFragment has assigned the field.
        if (::fragment.isInitialized) {
            // Only a contact-info fragment cancels the remediation itself. The password fragment
            // falls through to the default back handling.
            when (fragment) {
                is CollectContactInfoChallengeFragment -> {
                    (fragment as CollectContactInfoChallengeFragment).cancelRemediation()
                }
                else -> {
                    super.onBackPressedCallback()
                }
            }
        } else {
            super.onBackPressedCallback()
        }
    }
}
