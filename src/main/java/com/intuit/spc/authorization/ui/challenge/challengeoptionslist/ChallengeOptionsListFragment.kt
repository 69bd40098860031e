/*
 * Shows a list of sign-in challenge options and, when one is picked by the user or automatically
 * as the primary option, turns it into a confirmation type that decides which sub-challenge
 * fragment or outside action follows. Config carries the options and flags, and it is written to
 * and read from a Parcel by hand in one fixed field order. onViewCreated binds the view, sends
 * metrics only on first creation, fills the list and may auto-select the primary option.
 * onConfirmationSelected stores the chosen option in `challenge`, which
 * createOneTimePasswordChallengeFragment reads afterwards. Sub-challenge callbacks pass results
 * upward or, on failure, rebuild the list and remove the sub-fragment.
 */
package com.intuit.spc.authorization.ui.challenge.challengeoptionslist

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelProvider
import com.intuit.identity.Logger
import com.intuit.identity.network.AuthChallenge
import com.intuit.identity.telemetry.metrics.MetricsEventBroadcaster
import com.intuit.identity.transactions.dataobjects.ChallengeOption
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.analytics.MetricsContext
import com.intuit.spc.authorization.analytics.MetricsEventName
import com.intuit.spc.authorization.analytics.MetricsScreenId
import com.intuit.spc.authorization.databinding.FragmentChallengeOptionsListBinding
import com.intuit.spc.authorization.handshake.internal.http.data.UpdatePasswordFlow
import com.intuit.spc.authorization.handshake.internal.transactions.mfa.BaseMFATransaction
import com.intuit.spc.authorization.mfa.data.AccountRecoveryConfirmationType
import com.intuit.spc.authorization.mfa.data.CareConfirmationType
import com.intuit.spc.authorization.mfa.data.CollectPasswordConfirmationType
import com.intuit.spc.authorization.mfa.data.CollectPhoneConfirmationType
import com.intuit.spc.authorization.mfa.data.ConfirmationCodeEntryType
import com.intuit.spc.authorization.mfa.data.ConfirmationType
import com.intuit.spc.authorization.mfa.data.EmailConfirmationType
import com.intuit.spc.authorization.mfa.data.GoogleAuthenticatorConfirmationType
import com.intuit.spc.authorization.mfa.data.IdentityConfirmationType
import com.intuit.spc.authorization.mfa.data.getSingleConfirmationTypeFromChallengeOption
import com.intuit.spc.authorization.mfa.data.PasskeyConfirmationType
import com.intuit.spc.authorization.mfa.data.PasswordInputConfirmationType
import com.intuit.spc.authorization.mfa.data.SMSConfirmationType
import com.intuit.spc.authorization.mfa.data.SmsOowConfirmationType
import com.intuit.spc.authorization.mfa.data.VoiceConfirmationType
import com.intuit.spc.authorization.ui.challenge.AdditionalChallenge
import com.intuit.spc.authorization.ui.challenge.BaseChallengeWithSubChallengesFragment
import com.intuit.spc.authorization.ui.challenge.collectcontactinfo.CollectContactInfoChallengeFragment
import com.intuit.spc.authorization.ui.challenge.collectcontactinfo.ContactInfoField
import com.intuit.spc.authorization.ui.challenge.collectcontactinfo.VerificationType
import com.intuit.spc.authorization.ui.challenge.identityproofing.IdentityProofingChallengeFragment
import com.intuit.spc.authorization.ui.challenge.onetimepassword.EditBehaviour
import com.intuit.spc.authorization.ui.challenge.onetimepassword.OneTimePasswordChallengeFragment
import com.intuit.spc.authorization.ui.challenge.onetimepassword.sender.GoogleAuthenticatorSender
import com.intuit.spc.authorization.ui.challenge.onetimepassword.verifier.GraphQLVerifySession
import com.intuit.spc.authorization.ui.challenge.onetimepassword.verifier.VerifySession
import com.intuit.spc.authorization.ui.challenge.passkey.PasskeyChallengeFragment
import com.intuit.spc.authorization.ui.challenge.phoneproofing.PhoneProofingChallengeFragment
import com.intuit.spc.authorization.ui.challenge.updatepassword.UpdatePasswordChallengeFragment
import com.intuit.spc.authorization.ui.challenge.verifypassword.VerifyPasswordChallengeFragment
import com.intuit.spc.authorization.ui.common.view.challengelist.ChallengeListViewDelegate
import com.intuit.spc.authorization.ui.signin.identifierfirst.AccountIdentifier

/**
 * Acts both as the host of one sub-challenge at a time and as the delegate that the challenge list
 * view calls back when an option is tapped.
 */
internal class ChallengeOptionsListFragment : BaseChallengeWithSubChallengesFragment<ChallengeOptionsListFragment.Config>(), ChallengeListViewDelegate {
    /**
     * Settings passed in through newInstance; nullable fields and defaults round-trip through the
     * hand-written Parcel code below.
     */
    data class Config(
        val challengeOptions: List<ChallengeOption>,
        val accountIdentifier: AccountIdentifier?,
        val useClientCredentials: Boolean,
        val forgotPasswordGoesToAccountRecovery: Boolean,
        @StringRes
        val legalPrivacyTextResId: Int?,
        val selectPrimaryChallenge: Boolean = true,
        @DrawableRes
        val logoId: Int? = null
    ) : Parcelable {
        internal companion object {
            /**
             * Exposed as a static field so the Parcelable machinery can find this creator for
             * Config.
             */
            @JvmField
            val CREATOR = object : Parcelable.Creator<Config> {
                // Reads fields in exactly the order writeToParcel writes them; adding, removing or
                // reordering a field in one method without the other would shift every later read.
                override fun createFromParcel(parcel: Parcel): Config {
                    // A count comes first, then that many options; a count of 0 gives an empty
                    // list.
                    val challengeOptions = List(parcel.readInt()) {
                        parcelableCreator<ChallengeOption>().createFromParcel(parcel)
                    }

                    // A leading 0 marks a null identifier; any other value means an
                    // AccountIdentifier follows.
                    val accountIdentifier = if (parcel.readInt() == 0) {
                        null
                    } else {
                        AccountIdentifier.CREATOR.createFromParcel(parcel)
                    }
                    // Booleans travel as ints, and any non-zero value reads as true.
                    val useClientCredentials = parcel.readInt() != 0
                    val forgotPasswordGoesToAccountRecovery = parcel.readInt() != 0
                    // Nullable ints use a presence flag followed by the value: null is stored as a
                    // single 0, while a resource id of 5 is stored as 1 and then 5.
                    val legalPrivacyResId = if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    }
                    val selectPrimaryChallenge = parcel.readInt() != 0
                    val logoResId = if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    }
                    return Config(
                        challengeOptions,
                        accountIdentifier,
                        useClientCredentials,
                        forgotPasswordGoesToAccountRecovery,
                        legalPrivacyResId,
                        selectPrimaryChallenge,
                        logoResId
                    )
                }

                // Array factory required by Parcelable.Creator; its slots start as null.
                override fun newArray(size: Int) = arrayOfNulls<Config>(size)
            }
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        override fun describeContents() = 0
        /**
         * The write order here must mirror createFromParcel field for field.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(challengeOptions.size)
            for (challengeOption in challengeOptions) {
                challengeOption.writeToParcel(parcel, flags)
            }
            // A 0 flag alone stands for null, so no identifier data follows it.
            if (accountIdentifier == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                accountIdentifier.writeToParcel(parcel, flags)
            }
            parcel.writeInt(if (useClientCredentials) 1 else 0)
            parcel.writeInt(if (forgotPasswordGoesToAccountRecovery) 1 else 0)
            if (legalPrivacyTextResId == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(legalPrivacyTextResId)
            }
            parcel.writeInt(if (selectPrimaryChallenge) 1 else 0)
            if (logoId == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(logoId)
            }
        }
    }

    /**
     * Layout the base class inflates as this challenge's own view.
     */
    override val initialChallengeLayout = R.layout.fragment_challenge_options_list

    /**
     * Lazy, so authorizationClient and additionalScreenAttributes are read only when the first
     * metric is sent, not when the fragment is constructed.
     */
    private val metricsContext by lazy {
        MetricsContext(MetricsScreenId.SECURITY_CHALLENGE.value, authorizationClient.offeringId, additionalScreenAttributes)
    }

    /**
     * Scoped to this fragment, so isFirstLoad survives configuration changes for as long as the
     * fragment lives.
     */
    val challengeOptionsListModel: ChallengeOptionsListModel by lazy {
        ViewModelProvider(this)[ChallengeOptionsListModel::class.java]
    }

    private var _viewBinding: FragmentChallengeOptionsListBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    val viewBinding: FragmentChallengeOptionsListBinding get() = _viewBinding!!
    /**
     * Option chosen most recently; createOneTimePasswordChallengeFragment derives its challenge
     * type from it.
     */
    private var challenge: ChallengeOption? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binds to the view the base class inflated from initialChallengeLayout, and assumes that
        // view already exists at this point.
        _viewBinding = FragmentChallengeOptionsListBinding.bind(initialChallengeView!!)

        // Screen metrics run only on first creation, so a recreated fragment with saved state does
        // not report the screen again.
        if (savedInstanceState == null) {
            metricsContext.broadcastScreenLoaded()

            // One passkey option anywhere in the list is enough to send the qualification event,
            // which is reported under the sign-in screen id.
            if (fragmentConfig.challengeOptions.any { it.type == AuthChallenge.PASSKEY }) {
                MetricsContext(MetricsScreenId.SIGN_IN.value, authorizationClient.offeringId).broadcastAppSessionEvent(MetricsEventName.PASSKEY_QUALIFIED)
            }

            // When care is the only option, the screen is reported as an error with this
            // user-facing message.
            if (isCareOnlyChallengeOption()) {
                metricsContext.broadcastError(
                    MetricsEventName.SECURITY_CHALLENGE,
                    MetricsEventBroadcaster.getErrorDomain(ChallengeOptionsListFragment::class.java.`package`),
                    null,
                    "There are no available authentication methods. Check your Internet connection and try again. If this problem persists, please contact customer support."
                )
            }
        }

        viewBinding.challengeListView.apply {
            delegate = this@ChallengeOptionsListFragment
            // Skipping is allowed only until a sub-challenge first fails, because
            // onSubChallengeFailed clears isFirstLoad.
            canSkipChallenges = challengeOptionsListModel.isFirstLoad
            addChallengeOptions(fragmentConfig.challengeOptions)
        }

        // May replace the layout's title and description when every option is a collect type.
        updateTitleDescriptionText()

        // The logo stays in its layout default state unless a logo id was configured.
        fragmentConfig.logoId?.let { logoId ->
            viewBinding.intuitLogo.apply {
                setImageResource(logoId)
                visibility = View.VISIBLE
            }
        }

        // The primary option is auto-selected only on first creation; the first option flagged
        // primary wins, and with none flagged nothing is opened.
        if (savedInstanceState == null) {
            if (fragmentConfig.selectPrimaryChallenge) {
                val primaryChallenge = fragmentConfig.challengeOptions.firstOrNull { it.primary }
                primaryChallenge?.let {
                    onConfirmationSelected(it, true)
                }
            }
        }
    }

    /**
     * Changes the text only in the collect-only case; in every other case the layout's own text
     * stays.
     */
    fun updateTitleDescriptionText() {
        if (isCollectOnlyChallengeOption()) {
            viewBinding.titleTextView.text = authorizationClient.contextInternal.getString(R.string.intuit_identity_challenge_options_list_collect_only_title)
            viewBinding.descriptionTextView.text = authorizationClient.contextInternal.getString(R.string.intuit_identity_challenge_options_list_collect_only_description)
        }
    }

    /**
     * An empty list counts as collect-only; for example [COLLECT_PASSWORD, COLLECT_RECOVERY_PHONE]
     * gives true, while [COLLECT_PASSWORD, SMS_OTP] gives false.
     */
    fun isCollectOnlyChallengeOption(): Boolean {
        val challengeOptions = fragmentConfig.challengeOptions
        if (challengeOptions.isEmpty()) {
            return true
        }
        return challengeOptions.all { it.type == AuthChallenge.COLLECT_PASSWORD || it.type == AuthChallenge.COLLECT_RECOVERY_PHONE }
    }

    /**
     * True only when the list holds exactly one option and it is CARE; an empty list or two
     * options give false.
     */
    fun isCareOnlyChallengeOption(): Boolean {
        return fragmentConfig.challengeOptions.singleOrNull()?.type == AuthChallenge.CARE
    }

    /**
     * The binding is cleared so the destroyed view is not held while the fragment itself lives on.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        _viewBinding = null
    }

    /**
     * Options are enabled again on every resume, including after returning from the browser the
     * care branch opens.
     */
    override fun onResume() {
        super.onResume()
        viewBinding.challengeListView.setOptionsEnabled(true)
    }

    /**
     * Called by the list view delegate and by onViewCreated for the auto-selected primary; each
     * supported type either builds a sub-challenge fragment or acts at once and returns.
     */
    override fun onConfirmationSelected(challengeOption: ChallengeOption, isAutoSelected: Boolean) {
        // Stored before any branch runs, because createOneTimePasswordChallengeFragment reads this
        // field.
        this.challenge = challengeOption

        val confirmationType = getSingleConfirmationTypeFromChallengeOption(challengeOption, authorizationClient.contextInternal)

        // An option with no confirmation type is logged and ignored, leaving the list as it is.
        if (confirmationType == null) {
            Logger.getInstance().logError("Could not create confirmation type for challenge type \"${challengeOption.type}\"")
            return
        }

        // A tap is recorded only for types that getMetricsUiElementId maps to an element id.
        val metricsUIElementId = getMetricsUiElementId(confirmationType)
        if(metricsUIElementId != null) {
            metricsContext.broadcastTap(metricsUIElementId)
        }

        // SMS, voice and email all verify through one GraphQL session built from the chosen
        // option.
        val isOtpPinChallengeType =
            (confirmationType is SMSConfirmationType) || (confirmationType is VoiceConfirmationType) || (confirmationType is EmailConfirmationType)
        val challengeFragment = if (isOtpPinChallengeType) {
            val sender = GraphQLVerifySession(challengeOption, fragmentConfig.useClientCredentials)
            createOneTimePasswordChallengeFragment(sender)
        } else if (confirmationType is GoogleAuthenticatorConfirmationType) {
            val sender = GoogleAuthenticatorSender(confirmationType, fragmentConfig.useClientCredentials, challengeOption)
            createOneTimePasswordChallengeFragment(sender)

        } else if (confirmationType is SmsOowConfirmationType) {
            // Phone proofing starts with a default config and needs nothing from this option.
            PhoneProofingChallengeFragment.newInstance(PhoneProofingChallengeFragment.Config())

        } else if (confirmationType is PasswordInputConfirmationType) {
            // Fallback one-time-password option for the password screen: SMS first, then voice, then email.
            var challenge = fragmentConfig.challengeOptions.firstOrNull { it.type == AuthChallenge.SMS_OTP }

            // The local variable hides the `challenge` field; if no SMS, voice or email option
            // exists it stays null and null is passed to the password screen.
            if(challenge == null) {
                challenge = fragmentConfig.challengeOptions.firstOrNull { it.type == AuthChallenge.VOICE_OTP }
            }

            if(challenge == null) {
                challenge = fragmentConfig.challengeOptions.firstOrNull { it.type == AuthChallenge.EMAIL_OTP }
            }
            VerifyPasswordChallengeFragment.newInstance(
                VerifyPasswordChallengeFragment.Config(
                    challengeOption.optionID,
                    fragmentConfig.accountIdentifier,
                    fragmentConfig.legalPrivacyTextResId,
                    fragmentConfig.forgotPasswordGoesToAccountRecovery,
                    fragmentConfig.useClientCredentials,
                    challenge
                )
            )
        } else if (confirmationType is PasskeyConfirmationType) {
            // isAutoSelected tells the passkey screen whether the user tapped this option or it
            // was picked automatically as the primary.
            PasskeyChallengeFragment.newInstance(
                PasskeyChallengeFragment.Config(
                    challengeOption.optionID,
                    fragmentConfig.useClientCredentials,
                    isAutoSelected
                )
            )
        } else if (confirmationType is IdentityConfirmationType) {
            // A missing country is passed on as an empty string.
            IdentityProofingChallengeFragment.newInstance(
                IdentityProofingChallengeFragment.Config(
                    challengeOption.optionID,
                    confirmationType.country.orEmpty(),
                    fragmentConfig.useClientCredentials
                )
            )
        } else if (confirmationType is AccountRecoveryConfirmationType) {
            // Account recovery is started directly and no sub-fragment is added.
            startAccountRecovery(null, true, true)
            return
        } else if (confirmationType is CareConfirmationType) {
            // Care opens the sign-in help URL in an outside app that handles ACTION_VIEW.
            val url = authorizationClient.configurationUtilInternal.getSignInHelpUrl()
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // If no app can open the URL, an error dialog is shown and the failure path rebuilds
            // the list as if a sub-challenge had failed.
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Logger.getInstance().logError("Confirmation type ${confirmationType::class.simpleName} not supported in ${ChallengeOptionsListFragment::class.simpleName}.onConfirmationSelected.")
                showCancelableDialog(getString(R.string.default_error_msg), getString(R.string.intuit_identity_sorry_unexpected_error_occurred))
                onSubChallengeFailed()
            }
            // Returns in both outcomes, so addSubChallengeFragment is never reached for care.
            return
        } else if (confirmationType is CollectPasswordConfirmationType) {
            // Opens the collect flow of the password update screen with the configured legal text.
            UpdatePasswordChallengeFragment.newInstance(UpdatePasswordChallengeFragment.Config(UpdatePasswordFlow.COLLECT, false, fragmentConfig.legalPrivacyTextResId))
        } else if (confirmationType is CollectPhoneConfirmationType) {
            // Asks for one phone number that is both required and must be verified, labeled with
            // the recovery-phone challenge type.
            CollectContactInfoChallengeFragment.newInstance(
                CollectContactInfoChallengeFragment.Config(
                    getString(R.string.intuit_identity_step_up_add_phone_title),
                    getString(R.string.intuit_identity_step_up_add_phone_message),
                    MetricsScreenId.ADD_PHONE,
                    setOf(
                        ContactInfoField.Phone(
                            isRequired = true,
                            verificationType = VerificationType.REQUIRED,
                        )
                    ),
                    fragmentConfig.legalPrivacyTextResId,
                    AuthChallenge.COLLECT_RECOVERY_PHONE,
                )
            )
        } else {
            // Types with no branch above are logged, and nothing opens.
            Logger.getInstance().logError("Confirmation type ${confirmationType::class.simpleName} not supported in ${ChallengeOptionsListFragment::class.simpleName}.onConfirmationSelected.")
            return
        }

        // Reached only by branches that built a fragment; the others return earlier.
        addSubChallengeFragment(challengeFragment)
    }

    /**
     * Returns null for passkey, identity, account recovery and both collect types, so selecting
     * those sends no tap metric.
     */
    fun getMetricsUiElementId(confirmationType: ConfirmationType) : String? {
        return when (confirmationType) {
            is SMSConfirmationType -> "SMS OTP"
            is VoiceConfirmationType -> "Voice"
            is EmailConfirmationType -> "Email"
            is GoogleAuthenticatorConfirmationType -> "TOTP"
            is SmsOowConfirmationType -> "SMS OOW"
            is PasswordInputConfirmationType -> "Password"
            is CareConfirmationType -> "Contact Support"
            else -> null
        }
    }

    /**
     * Works out the challenge type again from the stored option rather than taking it from the
     * caller; if no option is stored or its type is not a code-entry type, SMS is used.
     */
    fun createOneTimePasswordChallengeFragment(sender: VerifySession): OneTimePasswordChallengeFragment {
        val confirmationType = this@ChallengeOptionsListFragment.challenge?.let { getSingleConfirmationTypeFromChallengeOption(it, identityClient.authorizationClient.contextInternal) }
        val confirmationCodeEntryType = confirmationType as? ConfirmationCodeEntryType

        return OneTimePasswordChallengeFragment.newInstance(
            OneTimePasswordChallengeFragment.Config(
                capableChallengeHandler = sender,
                editBehaviour = EditBehaviour.NotEditable,
                challengeType = confirmationCodeEntryType?.challengeType ?: BaseMFATransaction.ChallengeType.SMS,
                logoId = fragmentConfig.logoId
            )
        )
    }

    /**
     * Passes success upward unchanged, together with the challenge type.
     */
    override fun onSubChallengePassed(challengeType: AuthChallenge?) {
        notifyChallengePassed(challengeType)
    }

    /**
     * Marks that the first load is over, so skipping stays off for as long as this fragment's
     * model lives.
     */
    override fun onSubChallengeFailed() {
        challengeOptionsListModel.isFirstLoad = false

        viewBinding.challengeListView.apply {
            setOptionsEnabled(true)
            canSkipChallenges = challengeOptionsListModel.isFirstLoad
            // All rows are removed before the options are added again, so the list does not end up
            // with duplicates.
            removeAllViews()
            addChallengeOptions(fragmentConfig.challengeOptions)
        }

        // Drops the failed sub-challenge so the user sees the option list again.
        removeSubChallengeFragment()
    }

    override fun onSubChallengeAdditionalChallengeRequired(additionalChallenge: AdditionalChallenge) {
        notifyAdditionalChallengeRequired(additionalChallenge)
    }

    /**
     * Switching from within a sub-challenge is handled here only for SMS, voice and email; for
     * other types only the base class handles it.
     */
    override fun onSubChallengeSelected(challenge: ChallengeOption?) {
        super.onSubChallengeSelected(challenge)

        if(challenge != null) {
            val confirmationType = getSingleConfirmationTypeFromChallengeOption(challenge, authorizationClient.contextInternal)

            if(confirmationType != null && (confirmationType is SMSConfirmationType || confirmationType is VoiceConfirmationType || confirmationType is EmailConfirmationType)) {
                // The field is updated first, so the new one-time-password screen takes its type
                // from the newly chosen option.
                this.challenge = challenge
                // The current sub-challenge is removed before the new one is added, so only one is
                // shown at a time.
                removeSubChallengeFragment()
                addSubChallengeFragment(createOneTimePasswordChallengeFragment(GraphQLVerifySession(challenge, fragmentConfig.useClientCredentials)))
            }
        }
    }

    internal companion object {
        /**
         * The only place fragmentConfig is set here; a fragment built another way has no config.
         */
        fun newInstance(config: Config) = ChallengeOptionsListFragment().apply {
            fragmentConfig = config
        }
    }
}
