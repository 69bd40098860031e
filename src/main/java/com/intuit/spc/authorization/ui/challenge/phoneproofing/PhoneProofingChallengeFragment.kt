/*
 * Shows a phone-number entry screen limited to the countries in SMS_COUNTRIES and, on Continue or
 * a valid editor action, starts a one-time-password sub-challenge for the entered number. The
 * fragment is the phone input's delegate, so validity changes turn the Continue button on or off.
 * The button is disabled while a sub-challenge runs and re-enabled when it fails. Sub-challenge
 * results go to the parent challenge flow, and screen, tap and focus events go to a lazily built
 * metrics context.
 */
package com.intuit.spc.authorization.ui.challenge.phoneproofing

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageButton

import com.intuit.identity.common.Country
import com.intuit.identity.network.AuthChallenge
import com.intuit.iip.common.util.CommonUtil
import com.intuit.iip.common.util.PhoneInputUtil
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.analytics.MetricsContext
import com.intuit.spc.authorization.analytics.MetricsScreenId
import com.intuit.spc.authorization.databinding.FragmentChallengePhoneProofingBinding
import com.intuit.spc.authorization.mfa.data.SmsOowConfirmationType
import com.intuit.spc.authorization.ui.BaseAuthorizationClientActivityFragment
import com.intuit.spc.authorization.ui.challenge.AdditionalChallenge
import com.intuit.spc.authorization.ui.challenge.BaseChallengeWithSubChallengesFragment
import com.intuit.spc.authorization.ui.challenge.onetimepassword.EditBehaviour
import com.intuit.spc.authorization.ui.challenge.onetimepassword.OneTimePasswordChallengeFragment
import com.intuit.spc.authorization.ui.challenge.onetimepassword.verifier.GraphQLVerifySession
import com.intuit.spc.authorization.ui.common.view.phoneinput.PhoneInputDelegate
import com.intuit.spc.authorization.ui.common.view.phoneinput.PhoneInputView

import kotlinx.parcelize.Parcelize

/**
 * [PhoneProofingChallengeFragment] gathers a phone number from the user and verifies it with an
 * SMS one-time-password sub-challenge. The challenge passes when the SMS sub-challenge passes.
 */
class PhoneProofingChallengeFragment : BaseChallengeWithSubChallengesFragment<PhoneProofingChallengeFragment.Config>(), PhoneInputDelegate {

    /**
     * Has no properties, but newInstance still needs an instance to set fragmentConfig.
     */
    @Parcelize
    class Config : Parcelable

    companion object {

        /**
         * These ISO-2 codes are the only countries the phone input allows, and the first entry is
         * the preselected country; an empty list would make first() throw in onViewCreated.
         */
        internal val SMS_COUNTRIES = listOf("US")

        fun newInstance(config: Config): PhoneProofingChallengeFragment {
            return PhoneProofingChallengeFragment().apply {
                fragmentConfig = config
            }
        }
    }

    /**
     * Assigned anew on every startSmsOowChallenge call, so it holds the latest sub-challenge;
     * reading it before the first start throws.
     */
    private lateinit var smsOowChallengeFragment: OneTimePasswordChallengeFragment

    override val initialChallengeLayout: Int = R.layout.fragment_challenge_phone_proofing

    private var _viewBinding: FragmentChallengePhoneProofingBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; outside that window the !! throws.
     */
    val viewBinding: FragmentChallengePhoneProofingBinding
        get() = _viewBinding!!

    /**
     * Built on first use, so authorizationClient and additionalScreenAttributes are read then
     * rather than at construction.
     */
    private val metricsContext by lazy {
        MetricsContext(
            MetricsScreenId.PHONE_PROOFING.value,
            authorizationClient.offeringId,
            additionalScreenAttributes
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds to the base class's inflated initial layout; the !! throws if that view is not set
        // yet.
        _viewBinding = FragmentChallengePhoneProofingBinding.bind(initialChallengeView!!)

        // Runs only on a fresh creation, so restoring from saved state does not log the screen
        // load a second time.
        if (savedInstanceState == null) {
            metricsContext.broadcastScreenLoaded()
        }

        // Throws if the lookup finds no country for the first code.
        val smsCountry = PhoneInputUtil.countryFromIso2Code(requireContext(), SMS_COUNTRIES.first())!!
        viewBinding.phoneInputView.apply {
            setDelegate(this@PhoneProofingChallengeFragment)
            setRequired(true)
            setMessagingRateTextDisplayed(false)
            isVerificationAllowed = false
            appDefinedAllowedCountryIso2Codes = SMS_COUNTRIES
            selectCountry(smsCountry)
            setScreenId("Phone Proofing")
            setOfferingId(this@PhoneProofingChallengeFragment.offeringId)
        }
        viewBinding.continueButton.setOnClickListener {
            startSmsOowChallenge()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Release our view binding
        _viewBinding = null
    }

    /*
     * BaseChallengeWithSubChallengesFragment overrides
     */

    override fun onSubChallengePassed(challengeType: AuthChallenge?) {
        // Any passed sub-challenge passes this whole challenge; the challenge type is ignored.
        notifyChallengePassed()
    }

    override fun onSubChallengeFailed() {
        // Re-enables Continue and removes the failed sub-challenge so the user can edit the number
        // and try again.
        setContinueButtonEnabled(true)
        removeSubChallengeFragment()
    }

    override fun onSubChallengeAdditionalChallengeRequired(additionalChallenge: AdditionalChallenge) {
        notifyAdditionalChallengeRequired(additionalChallenge)
    }

    /*
     * PhoneInputDelegate
     */
    override fun phoneNumberChanged(isValid: Boolean, country: Country, phoneNumber: String) =
        setContinueButtonEnabled(isValid)

    override fun onPhoneFocusOut(text: CharSequence, wasAutoFilled: Boolean) {
        // Reports the field's value in the form returned by CommonUtil's analytics helper,
        // together with whether it was autofilled.
        metricsContext.broadcastFieldFocusOut("Phone Proofing Edit Phone", with(CommonUtil) { text.getAnalyticsElementValue() }, wasAutoFilled)
    }

    override fun handlePhoneEditorAction(fldType: BaseAuthorizationClientActivityFragment.EditFieldType): Boolean {
        // Starts the sub-challenge and returns true only when the entered number is valid;
        // otherwise nothing happens and false is returned.
        return if (viewBinding.phoneInputView.isValid) {
            startSmsOowChallenge()
            true
        } else {
            false
        }
    }

    /**
     * Broadcast back-button clicked events
     *
     * @param backButton ImageButton?
     */
    override fun backButtonClicked(backButton: ImageButton) {
        super.backButtonClicked(backButton)
        // The tap is logged after the base handling has run.
        metricsContext.broadcastTap("Cancel")
    }

    /*
     * Internal functions
     */
    fun startSmsOowChallenge() {
        // Disabled first so more taps cannot start another sub-challenge until a failure or a
        // valid number change enables the button again.
        setContinueButtonEnabled(false)
        val confirmationType = SmsOowConfirmationType().apply {
            // The OTP screen receives the formatted national number as its masked destination.
            maskedDestination = viewBinding.phoneInputView.formattedNationalNumber
        }

        val verifySession = GraphQLVerifySession(null, false, confirmationType)
        // The OTP fragment gets the BackOut edit behaviour, and the new fragment replaces the
        // field's earlier reference before it is added as a sub-challenge.
        smsOowChallengeFragment = OneTimePasswordChallengeFragment.newInstance(
            OneTimePasswordChallengeFragment.Config(verifySession, EditBehaviour.BackOut)
        )
        addSubChallengeFragment(smsOowChallengeFragment)
    }

    fun setContinueButtonEnabled(shouldEnable: Boolean) {
        viewBinding.continueButton.isEnabled = shouldEnable
    }

}
