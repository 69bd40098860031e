/*
 * Adapts the one-time-password challenge for a minimal sign-up flow. The code entry step always
 * asks for a delayed skip, and the phone number it shows is stored in a view model. The back
 * button opens a dialog. If an escape hatch is offered, confirming skips the challenge with the
 * stored number. Otherwise, confirming cancels account creation as a failure.
 */
package com.intuit.spc.authorization.ui.challenge.onetimepassword

import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.analytics.MetricsAttributeName
import com.intuit.spc.authorization.mfa.data.ConfirmationCodeEntryType

class OneTimePasswordChallengeFragmentForSignUpMinimal : OneTimePasswordChallengeFragment() {

    companion object{
        /**
         * Sets the config after construction because fragments are created with no arguments.
         */
        fun newInstance(config: Config): OneTimePasswordChallengeFragmentForSignUpMinimal{
            return OneTimePasswordChallengeFragmentForSignUpMinimal().apply {
                fragmentConfig = config
            }
        }
    }

    /**
     * Scoped to this fragment, so the number saved in addCodeEntryFragment can be read later by
     * the skip dialog.
     */
    val oneTimePasswordChallengeForSignUpMinimalModel by viewModels<OneTimePasswordChallengeForSignUpMinimalModel>()

    override val additionalMetricsAttributesOnView: Map<MetricsAttributeName, String> = mapOf( MetricsAttributeName.MINIMAL to "true" )

    override fun backButtonClicked(backButton: ImageButton) {
        // Yes skips with the stored number, which is null if no code entry step has been added
        // yet.
        if(shouldShowEscapeHatch()) {
            AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
                .setMessage(R.string.intuit_identity_want_to_use_email_password_instead)
                .setPositiveButton(R.string.intuit_identity_yes) { _, _ ->
                    notifyChallengeSkipped(oneTimePasswordChallengeForSignUpMinimalModel.phoneNumber)
                }
                .setNegativeButton(R.string.intuit_identity_continue_with_phone) { dialog, _ ->
                    metricsContext.broadcastTap("Cancel Skip Button")
                    dialog.dismiss()
                }
                .show()
        }else{
            // The negative button fails the challenge, and the positive button only closes the
            // dialog.
            AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
                .setMessage(R.string.intuit_identity_alert_dialog_cancel_account_creation_message)
                .setTitle(R.string.intuit_identity_alert_dialog_cancel_account_creation_title)
                .setNegativeButton(R.string.intuit_identity_alert_dialog_cancel_account_creation_button) { _, _ ->
                    notifyChallengeFailed()
                }
                .setPositiveButton(R.string.intuit_identity_alert_dismiss) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        }
    }

    override fun addCodeEntryFragment(
        confirmationCodeEntryType: ConfirmationCodeEntryType,
        codeLength: Int,
        shouldDelaySkip: Boolean,
        delayTime: Long?
    ) {
        // Ignores the caller's shouldDelaySkip and always passes true.
        super.addCodeEntryFragment(confirmationCodeEntryType, codeLength, true, delayTime)
        oneTimePasswordChallengeForSignUpMinimalModel.phoneNumber =
            confirmationCodeEntryType.getDisplayValue(requireContext())
    }

    override fun notifyChallengeSkipped(data: String?) {
        // Logs the tap before delegating, so every skip through this fragment is recorded,
        // including the dialog's Yes.
        metricsContext.broadcastTap("Use Email and Password Instead Button")
        super.notifyChallengeSkipped(data)
    }
}
