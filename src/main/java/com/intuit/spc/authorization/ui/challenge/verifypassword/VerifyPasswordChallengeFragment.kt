/*
 * Shows the password entry for the account in the config and sends the typed password, with the
 * config's option id, to VerifyPasswordChallengeViewModel. The result arrives through
 * passwordCallCompleted and is turned into a pass or an extra challenge for the parent.
 * onViewCreated binds the views, sets each optional part by whether its config value is null, and
 * mirrors the view model's error, progress and enabled LiveData onto them. newInstance must be
 * used so that fragmentConfig is set before any lifecycle callback reads it.
 */
package com.intuit.spc.authorization.ui.challenge.verifypassword

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import com.intuit.identity.feature.sio.http.AuthResult
import com.intuit.identity.network.AuthChallenge
import com.intuit.identity.transactions.dataobjects.ChallengeOption
import com.intuit.iip.common.provideViewModel
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.analytics.MetricsContext
import com.intuit.spc.authorization.analytics.MetricsScreenId
import com.intuit.spc.authorization.databinding.FragmentChallengeVerifyPasswordBinding
import com.intuit.spc.authorization.ui.challenge.AdditionalChallenge
import com.intuit.spc.authorization.ui.challenge.BaseChallengeFragment
import com.intuit.spc.authorization.ui.signin.identifierfirst.AccountIdentifier
import kotlinx.parcelize.Parcelize

/**
 * The password challenge: the user enters the password of the account in [Config.accountIdentifier]. A pass is
 * reported as [AuthChallenge.PASSWORD]; a sign-in that needs more challenges is handed up as
 * [AdditionalChallenge.PostAuthPasswordChallenge]. The secondary option, a one-time password, is handed up as the
 * selected challenge.
 */
internal class VerifyPasswordChallengeFragment : BaseChallengeFragment<VerifyPasswordChallengeFragment.Config>() {

    /**
     * Each nullable field turns a part of the screen off when null: accountIdentifier hides the
     * identifier line, legalPrivacyTextResId hides the legal block, and secondaryChallengeOption
     * hides the secondary button layout.
     */
    @Parcelize
    data class Config(
        val challengeOptionId: String?,
        val accountIdentifier: AccountIdentifier?,
        @StringRes val legalPrivacyTextResId: Int?,
        val isSignInFlow: Boolean,
        val useClientCredentials: Boolean,
        val secondaryChallengeOption: ChallengeOption? = null
    ) : Parcelable

    companion object {
        /**
         * The config is assigned inside apply, before the fragment is returned, so it is already
         * in place when onCreate and onViewCreated read it.
         */
        fun newInstance(config: Config) = VerifyPasswordChallengeFragment().apply { fragmentConfig = config }
    }

    override val fragmentLayout: Int = R.layout.fragment_challenge_verify_password

    /**
     * The lambda reads fragmentConfig and the base class's clients, so it must not run before they
     * are set; the first read of viewModel here is in onCreate, after super.onCreate.
     */
    private val viewModel: VerifyPasswordChallengeViewModel by provideViewModel {
        // The metrics context always carries the sign-in screen id, even when isSignInFlow is
        // false, along with the offering id and the parent's extra screen attributes.
        VerifyPasswordChallengeViewModel(
            identityClient,
            fragmentConfig.useClientCredentials,
            MetricsContext(MetricsScreenId.SIGN_IN.value, authorizationClient.offeringId, additionalScreenAttributes)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This observer uses the fragment as owner, not viewLifecycleOwner, so a result is still
        // delivered when it lands while the view is destroyed. Any result other than these two
        // branches does nothing here.
        viewModel.passwordCallCompleted.observe(this) { authResult ->
            when (authResult) {
                is AuthResult.Passed -> notifyChallengePassed(AuthChallenge.PASSWORD)
                is AuthResult.ChallengeRequired -> notifyAdditionalChallengeRequired(AdditionalChallenge.PostAuthPasswordChallenge(authResult))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentChallengeVerifyPasswordBinding.bind(view)
        with(binding) {
            titleTextView.setText(R.string.intuit_identity_step_up_enter_password_choice)
            // The identifier line is filled and shown only when the config has an account
            // identifier.
            identifierTextView.text = fragmentConfig.accountIdentifier?.identifier
            identifierTextView.isVisible = fragmentConfig.accountIdentifier != null
            continueButton.setOnClickListener {
                // orEmpty turns a null field text into "", so the view model always gets a
                // non-null string, for example "" when nothing was typed.
                viewModel.verifyPassword(passwordEditText.text?.toString().orEmpty(), fragmentConfig.challengeOptionId)
            }
            // In sign-in the forgotten password goes to account recovery; elsewhere there is no such link.
            forgotPasswordTextView.isVisible = fragmentConfig.isSignInFlow
            forgotPasswordTextView.setOnClickListener {
                // Passes the identifier when there is one, and the third argument tells whether
                // there is one.
                startAccountRecovery(fragmentConfig.accountIdentifier?.identifier, false, fragmentConfig.accountIdentifier != null)
            }
            val secondaryChallenge = fragmentConfig.secondaryChallengeOption
            // Only the visibility depends on the option; the button text and click listener below
            // are set even when it is null.
            secondaryChallengeLayout.isVisible = secondaryChallenge != null
            // VOICE_OTP and EMAIL_OTP get their own wording; every other type, including a null
            // option, falls to the SMS wording.
            secondaryChallengeButton.setText(
                when (secondaryChallenge?.type) {
                    AuthChallenge.VOICE_OTP -> R.string.intuit_identity_verify_password_secondary_challenge_as_voice_otp_button_text
                    AuthChallenge.EMAIL_OTP -> R.string.intuit_identity_verify_password_secondary_challenge_as_email_otp_button_text
                    else -> R.string.intuit_identity_verify_password_secondary_challenge_as_sms_otp_button_text
                }
            )
            secondaryChallengeButton.setOnClickListener { notifyChallengeSelected(secondaryChallenge) }
            val legalPrivacyTextResId = fragmentConfig.legalPrivacyTextResId
            // With no legal text resource the whole legal block is removed from layout, not just
            // left empty.
            if (legalPrivacyTextResId == null) {
                legalText.legalPrivacyLayout.visibility = View.GONE
            } else {
                configureLegalLinks(legalText.legalPrivacyTv, legalText.updatedOnTextView, getString(legalPrivacyTextResId))
            }

            // A null resource id clears the field's error; otherwise it is resolved to a string.
            viewModel.passwordFieldError.observe(viewLifecycleOwner) { errorResId ->
                passwordTextInputLayout.error = errorResId?.let { getString(it) }
            }
            viewModel.isInProgress.observe(viewLifecycleOwner) { isInProgress ->
                continueProgressBar.isVisible = isInProgress
                // The progress bar takes the continue button's place, so the button cannot be
                // tapped again while a check runs.
                continueButton.isVisible = !isInProgress
            }
            // One flag turns the continue button, the password field and the secondary button on
            // or off together.
            viewModel.isInteractionEnabled.observe(viewLifecycleOwner) { isEnabled ->
                continueButton.isEnabled = isEnabled
                passwordEditText.isEnabled = isEnabled
                secondaryChallengeButton.isEnabled = isEnabled
            }
            // A null value means there is no error, so no dialog is shown.
            viewModel.error.observe(viewLifecycleOwner) { throwable ->
                if (throwable != null) {
                    // The title is always the default error text, while the message is the
                    // throwable's localized message, which may be null; dismissing the dialog
                    // calls errorDismissed on the view model.
                    showCancelableDialog(getString(R.string.intuit_identity_default_error), throwable.localizedMessage, viewModel::errorDismissed)
                }
            }
        }
    }
}
