/*
 * Collects a phone number, user ID and email address, as chosen by the Config's field set, and
 * sends the filled-in values to the view model when Continue is tapped. Every input change re-runs
 * validateAllFields, which writes isContinueEnabled; that flag and isInProgress together decide
 * whether Continue is enabled. A success result saves the username and phone number to secure
 * data. It then starts a one-time-password sub-challenge for the phone or the email, or reports
 * the challenge passed. When no email field is configured, the view model's
 * shouldCopyUsernameToEmail flag and isEmailDisplayed let an email-shaped user ID be copied into
 * an email field that appears on its own.
 */
package com.intuit.spc.authorization.ui.challenge.collectcontactinfo

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.ImageButton

import androidx.annotation.StringRes
import androidx.core.view.isVisible

import com.intuit.identity.Logger
import com.intuit.identity.common.Country
import com.intuit.identity.network.AuthChallenge
import com.intuit.iip.common.provideViewModel
import com.intuit.iip.common.util.CommonUtil
import com.intuit.iip.common.validators.ValidatorViewModel
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.analytics.MetricsContext
import com.intuit.spc.authorization.analytics.MetricsEventName
import com.intuit.spc.authorization.analytics.MetricsScreenId
import com.intuit.spc.authorization.databinding.FragmentChallengeCollectContactInfoBinding
import com.intuit.spc.authorization.handshake.internal.exception.IdentityServerException
import com.intuit.spc.authorization.handshake.internal.http.exceptions.IUSServiceException
import com.intuit.spc.authorization.handshake.internal.http.responses.validate.EmailStatusType
import com.intuit.spc.authorization.mfa.data.ConfirmationCodeEntryType
import com.intuit.spc.authorization.mfa.data.EmailConfirmationType
import com.intuit.spc.authorization.mfa.data.PhoneNumberConfirmationType
import com.intuit.spc.authorization.mfa.data.SMSConfirmationType
import com.intuit.spc.authorization.mfa.data.VoiceConfirmationType
import com.intuit.spc.authorization.ui.BaseAuthorizationClientActivityFragment
import com.intuit.spc.authorization.ui.async.AsyncResult
import com.intuit.spc.authorization.ui.challenge.AdditionalChallenge
import com.intuit.spc.authorization.ui.challenge.BaseChallengeWithSubChallengesFragment
import com.intuit.spc.authorization.ui.challenge.onetimepassword.EditBehaviour
import com.intuit.spc.authorization.ui.challenge.onetimepassword.OneTimePasswordChallengeFragment
import com.intuit.spc.authorization.ui.challenge.onetimepassword.verifier.GraphQLVerifySession
import com.intuit.spc.authorization.ui.common.view.phoneinput.PhoneInputDelegate
import com.intuit.spc.authorization.ui.common.view.validatededittext.ValidationResult

/**
 * A [Fragment] used to collect contact info and handle email and SMS OTP verification
 */
class CollectContactInfoChallengeFragment : BaseChallengeWithSubChallengesFragment<CollectContactInfoChallengeFragment.Config>(), PhoneInputDelegate {

    /**
     * Configuration specifying the Collect Contact Info details to collect during runtime
     */
    data class Config(
        /** The title of the Collect Contact Info screen */
        val title: String,

        /** The message on the Collect Contact Info screen */
        val message: String,

        /** The tracking screen ID used for metrics */
        val metricsScreenId: MetricsScreenId,

        /** The fields to ask for on the Collect Contact Info screen */
        val fields: Set<ContactInfoField>,

        /** The legal and privacy string *ResId*. If null, then legal and privacy will not be displayed. */
        @StringRes val legalPrivacyTextResId: Int?,

        /** Identification of the AuthChallenge */
        val authChallenge: AuthChallenge
    ) : Parcelable {

        override fun describeContents() = 0

        /**
         * Fields are written in a fixed order that createFromParcel reads back in the same order.
         * Reordering either side alone would misread every later value.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(message)
            parcel.writeString(metricsScreenId.name)
            parcel.writeInt(fields.size)
            // The set size is written first, so the reader knows how many parcelables follow. For
            // example, two fields are written as 2, then two parcelables.
            fields.forEach { field -> parcel.writeParcelable(field, flags) }
            // A presence flag precedes the optional resource id
            if (legalPrivacyTextResId == null) {
                // 0 marks an absent resource id, and no id value follows it.
                parcel.writeInt(0)
            } else {
                // 1 marks a present id, and the id follows. The reader only takes the second int
                // after seeing a non-zero flag.
                parcel.writeInt(1)
                parcel.writeInt(legalPrivacyTextResId)
            }
            // Enums go through the parcel by name and are rebuilt with valueOf. A name that no
            // longer matches a constant makes valueOf throw on read.
            parcel.writeString(authChallenge.name)
        }

        class Creator : Parcelable.Creator<Config> {
            /**
             * readParcelable is typed as nullable, so the set is built with nullable elements and
             * then cast. That cast needs the unchecked suppression.
             */
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel) = Config(
                parcel.readString()!!,
                parcel.readString()!!,
                MetricsScreenId.valueOf(parcel.readString()!!),
                (0 until parcel.readInt()).mapTo(LinkedHashSet<ContactInfoField?>()) {
                    // LinkedHashSet keeps the fields in the order they were written.
                    parcel.readParcelable<ContactInfoField>(Config::class.java.classLoader)
                } as Set<ContactInfoField>,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                AuthChallenge.valueOf(parcel.readString()!!)
            )

            /**
             * Supplies an array of nulls of the requested size, as Parcelable.Creator requires.
             */
            override fun newArray(size: Int) = arrayOfNulls<Config>(size)
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static Java field, which is where the Parcelable
             * machinery looks for the creator.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<Config> = Creator()
        }
    }

    /**
     * Holds the binding only between onViewCreated and onDestroyView. Reading viewBinding outside
     * that window throws, because of the !! on null.
     */
    private var _viewBinding: FragmentChallengeCollectContactInfoBinding? = null
    val viewBinding get() = _viewBinding!!

    /**
     * Becomes true once the server accepted the contact info. cancelRemediation then reports a
     * pass instead of a failure.
     */
    private var canCancelRemediation = false

    override val initialChallengeLayout = R.layout.fragment_challenge_collect_contact_info

    /**
     * Holds the LiveData state shared by the observers below: isEmailDisplayed, isContinueEnabled,
     * isInProgress, the phone validity and the username-to-email copy flag.
     */
    internal val viewModel by provideViewModel {
        CollectContactInfoChallengeViewModel(identityClient)
    }

    val validatorViewModel by provideViewModel {
        ValidatorViewModel(identityClient)
    }

    internal val inputValidators by lazy {
        authorizationClient.signUpInputValidatorsInternal()
    }

    /**
     * Lazy because it reads fragmentConfig, which newInstance assigns only after the constructor
     * has run.
     */
    private val metricsContext by lazy {
        MetricsContext(fragmentConfig.metricsScreenId.value, authorizationClient.offeringId, additionalScreenAttributes)
    }

    /**
     * Takes the first Phone entry in the configured fields, and null means no phone input is
     * offered. The email and username lookups below work the same way for their own types.
     */
    val phoneContactInfoField by lazy {
        fragmentConfig.fields.filterIsInstance<ContactInfoField.Phone>().firstOrNull()
    }

    val emailContactInfoField by lazy {
        fragmentConfig.fields.filterIsInstance<ContactInfoField.Email>().firstOrNull()
    }

    val usernameContactInfoField by lazy {
        fragmentConfig.fields.filterIsInstance<ContactInfoField.Username>().firstOrNull()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only on first creation: after recreation the screen-loaded event is not sent again.
        if (savedInstanceState == null) {
            metricsContext.broadcastScreenLoaded()
        }

        // A configured email field is shown from the start. Without one, the email input only
        // appears when the username turns out to be an email address.
        if (emailContactInfoField != null) {
            viewModel.isEmailDisplayed.value = true
        }

        // Registered in onCreate with the fragment as owner, so these observers survive view
        // recreation and are not added twice.
        configureEmailValidation()

        // The result of collectContactInfoAsync is routed here. Success leads to saving and
        // verification, and errors lead to metrics and a dialog.
        viewModel.collectContactInfoEvent.observe(this) { result ->
            when (result) {
                is AsyncResult.Success -> onCollectContactInfoComplete(result.result)
                is AsyncResult.Error -> handleAsyncError(result.exception)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binds to the view built from initialChallengeLayout. initialChallengeView must already
        // exist at this point.
        _viewBinding = FragmentChallengeCollectContactInfoBinding.bind(initialChallengeView!!)

        configureLegalPrivacyText()

        viewBinding.titleTextView.text = fragmentConfig.title
        viewBinding.messageTextView.text = fragmentConfig.message

        configurePhoneInput()
        configureUsernameInput()
        configureEmailInput()

        viewBinding.continueButton.setOnClickListener {
            onContinue()
        }

        // Keeps the email field's visibility in step with the view model, including when it
        // appears because a username looks like an email.
        viewModel.isEmailDisplayed.observe(viewLifecycleOwner) { isEmailDisplayed ->
            viewBinding.emailValidatedEditText.isVisible = isEmailDisplayed
        }

        // Both observers call the same check, so a change to either flag re-evaluates the Continue
        // button.
        viewModel.isContinueEnabled.observe(viewLifecycleOwner) {
            updateContinueButtonEnabled()
        }

        viewModel.isInProgress.observe(viewLifecycleOwner) {
            updateContinueButtonEnabled()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Focus-out listeners are cleared before the binding is dropped, so they cannot fire
        // against a released view.
        viewBinding.usernameValidatedEditText.setFocusOutTextChangedListener(null)
        viewBinding.emailValidatedEditText.setFocusOutTextChangedListener(null)
        _viewBinding = null
    }

    fun updateContinueButtonEnabled() {
        // A null value counts as not enabled or not in progress. For example, enabled=true with
        // inProgress=null gives an active button, while enabled=true with inProgress=true gives a
        // disabled one.
        viewBinding.continueButton.isEnabled = viewModel.isContinueEnabled.value == true && viewModel.isInProgress.value != true
    }

    fun configurePhoneInput() {
        phoneContactInfoField?.let { phoneContactInfoField ->
            viewBinding.phoneInputView.isVisible = true
            viewBinding.phoneInputView.setDelegate(this)
            viewBinding.phoneInputView.setRequired(phoneContactInfoField.isRequired)
            // An optional phone starts out valid, so leaving it empty does not block Continue.
            viewBinding.phoneInputView.setPhoneValid(!phoneContactInfoField.isRequired)
            viewBinding.phoneInputView.setMessagingRateTextDisplayed(true)
            // Any verification type other than NONE both allows and forces phone verification.
            // onCollectContactInfoComplete checks the forced flag to decide on OTP.
            viewBinding.phoneInputView.setVerificationAllowed(phoneContactInfoField.verificationType != VerificationType.NONE)
            viewBinding.phoneInputView.isVerificationForced = phoneContactInfoField.verificationType != VerificationType.NONE
            viewBinding.phoneInputView.setOfferingId(offeringId)
            viewBinding.phoneInputView.setScreenId(fragmentConfig.metricsScreenId.value)
        } ?: run {
            viewBinding.phoneInputView.isVisible = false
        }
    }

    fun configureUsernameInput() {
        usernameContactInfoField?.let { usernameContactInfoField ->
            viewBinding.usernameValidatedEditText.isVisible = true
            viewBinding.usernameValidatedEditText.isRequired = usernameContactInfoField.isRequired
            viewBinding.usernameValidatedEditText.setValidator { username ->
                if (viewModel.shouldCopyUsernameToEmail == null && emailContactInfoField == null) {
                    if (inputValidators.emailAddressValidator.isValid(username)) {
                        viewBinding.emailValidatedEditText.isVisible = true
                        viewModel.shouldCopyUsernameToEmail = true
                        viewModel.isEmailDisplayed.value = true
                    }
                }

                // The user ID check is independent of the email detection above, so an
                // email-shaped user ID must still satisfy createUserIdValidator.
                if (inputValidators.createUserIdValidator.isValid(username)) {
                    ValidationResult.Passed
                } else {
                    ValidationResult.Failed(getString(R.string.intuit_identity_invalid_user_id))
                }
            }
            viewBinding.usernameValidatedEditText.afterValidation {
                updateValidationState()
            }
            viewBinding.usernameValidatedEditText.setFocusOutTextChangedListener { text, isAutoFilled ->
                metricsContext.broadcastFieldFocusOut("User ID", text.isNotEmpty(), isAutoFilled)

                // While copying is on, the user ID focus-out also counts as an email focus-out for
                // metrics.
                if (viewModel.shouldCopyUsernameToEmail == true) {
                    metricsContext.broadcastFieldFocusOut("Email", text.isNotEmpty(), isAutoFilled)
                }
            }

            if (emailContactInfoField == null) {
                // Mirrors every username change into the email field, but only while copying is
                // on.
                viewBinding.usernameValidatedEditText.addTextChangedListener { text ->
                    if (viewModel.shouldCopyUsernameToEmail == true) {
                        viewBinding.emailValidatedEditText.setText(text)
                    }
                }
                // Leaving the email field turns copying off. Because the value is false rather
                // than null, the username validator never turns it back on.
                viewBinding.emailValidatedEditText.setFocusOutTextChangedListener { _, _ ->
                    viewModel.shouldCopyUsernameToEmail = false
                }
            }
        } ?: run {
            viewBinding.usernameValidatedEditText.isVisible = false
        }
    }

    fun configureEmailInput() {
        // The email input is set up even when no email field is configured, since it can appear
        // later. In that case it defaults to required.
        viewBinding.emailValidatedEditText.isRequired = emailContactInfoField?.isRequired ?: true
        viewBinding.emailValidatedEditText.setEmailInputType()
        viewBinding.emailValidatedEditText.setValidator { email ->
            if (inputValidators.emailAddressValidator.isValid(email)) {
                ValidationResult.Passed
            } else {
                ValidationResult.Failed(getString(R.string.intuit_identity_invalid_email_address))
            }
        }
        viewBinding.emailValidatedEditText.setAutoFillHintType(View.AUTOFILL_HINT_EMAIL_ADDRESS)
        viewBinding.emailValidatedEditText.afterValidation {
            updateValidationState()
        }
        // On focus-out, a manual edit of an auto-shown email stops copying, and the address is
        // then sent for server-side validation.
        viewBinding.emailValidatedEditText.setFocusOutTextChangedListener { text, isAutoFilled ->
            if (emailContactInfoField == null) {
                viewModel.shouldCopyUsernameToEmail = false
            }
            validateEmailAsync()
            metricsContext.broadcastFieldFocusOut("Email", text.isNotEmpty(), isAutoFilled)
        }
    }

    fun validateEmailAsync() {
        // Whitespace is trimmed before the emptiness check, so a blank field is logged and skipped
        // without a request.
        val email = viewBinding.emailValidatedEditText.getText().trim()
        if (!with(CommonUtil) { email.notNullOrEmpty() }) {
            Logger.getInstance().logWarn("skipping validateEmailAsync() due to problem getting text from email edit text field")
            return
        }

        validatorViewModel.validateEmail(email)
    }

    fun configureEmailValidation() {
        // Maps the server's email status to a warning message. Any status not listed gives null
        // and leaves the field unchanged.
        validatorViewModel.emailValidateResultLiveEvent.observe(this) { result ->
            val errorMessage = when (result.statusType) {
                EmailStatusType.WARNING -> R.string.intuit_identity_warning_double_check_email_address
                EmailStatusType.ERROR -> R.string.intuit_identity_warning_invalid_email_address_format
                EmailStatusType.UNKNOWN -> R.string.intuit_identity_invalid_email_address
                else -> null
            }
            errorMessage?.let(this::setEmailValidatedEditText)
        }
    }

    fun setEmailValidatedEditText(@StringRes errorMessage: Int) {
        // Forces the email field into a failed state that shows the server-derived message,
        // regardless of the local validator's result.
        viewBinding.emailValidatedEditText.validate(
            ValidationResult.Failed(
                getString(
                    errorMessage
                )
            ), true, false
        )
    }

    fun configureLegalPrivacyText() {
        val legalPrivacyTextResId = fragmentConfig.legalPrivacyTextResId

        // Legal text is shown only when a resource id is given and a phone field is configured.
        // Otherwise the whole block is hidden.
        if (legalPrivacyTextResId == null || phoneContactInfoField == null) {
            viewBinding.legalText.legalPrivacyLayout.visibility = View.GONE
            return
        }

        configureLegalLinks(
            viewBinding.legalText.legalPrivacyTv,
            viewBinding.legalText.updatedOnTextView,
            getString(legalPrivacyTextResId)
        )
    }

    override fun phoneNumberChanged(isValid: Boolean, country: Country, phoneNumber: String) {
        // Phone validity is stored in the view model, because validateAllFields reads it through
        // the phone view and re-evaluates Continue.
        viewModel.isPhoneValid = isValid
        updateValidationState()
    }

    override fun handlePhoneEditorAction(fldType: BaseAuthorizationClientActivityFragment.EditFieldType): Boolean {
        // The editor action on the phone field is handled only when the current number is valid.
        return viewModel.isPhoneValid
    }

    override fun onPhoneFocusOut(text: CharSequence, wasAutoFilled: Boolean) {
        // no-op
    }

    fun onContinue() {
        authorizationClientActivityInteraction.dismissKeyboard()

        metricsContext.broadcastTap("Continue Button")

        showProgressDialog(R.string.intuit_identity_updating_info)

        // Each value is sent only when its input is in use and not blank, and null otherwise.
        // Email depends on isEmailDisplayed, so an auto-shown email is included. A null offering
        // id becomes an empty string.
        viewModel.collectContactInfoAsync(
            phoneNumber = if (phoneContactInfoField != null && !viewBinding.phoneInputView.unformattedNumberWithCountryCode.isBlank()) viewBinding.phoneInputView.unformattedNumberWithCountryCode else null,
            username = if (usernameContactInfoField != null && !viewBinding.usernameValidatedEditText.getText().isBlank()) viewBinding.usernameValidatedEditText.getText() else null,
            emailAddress = if (viewModel.isEmailDisplayed.value == true && !viewBinding.emailValidatedEditText.getText().isBlank()) viewBinding.emailValidatedEditText.getText() else null,
            authChallenge = fragmentConfig.authChallenge,
            offeringId = authorizationClient.offeringId.orEmpty()
        )
    }

    fun validateAllFields(): Boolean {
        // A field's checks are skipped when it is not configured, or when it is optional and left
        // blank. For example, an optional username that is empty is skipped.
        val usernameChecksSkipped = usernameContactInfoField == null || (!usernameContactInfoField!!.isRequired && viewBinding.usernameValidatedEditText.getText().isBlank())
        val phoneChecksSkipped = phoneContactInfoField == null || (!phoneContactInfoField!!.isRequired && viewBinding.phoneInputView.unformattedNumberWithCountryCode.isNullOrBlank())
        val emailChecksSkipped = emailContactInfoField == null || (!emailContactInfoField!!.isRequired && viewBinding.emailValidatedEditText.getText().isBlank())

        // When every field is skipped there is nothing to submit, so Continue stays disabled.
        if (usernameChecksSkipped && phoneChecksSkipped && emailChecksSkipped) {
            return false
        }

        var valid = true

        phoneContactInfoField?.let {
            viewBinding.phoneInputView.validate()
            // The phone result sets valid directly because it is checked first. Later checks can
            // only turn it false.
            valid = viewBinding.phoneInputView.isValid
        }

        usernameContactInfoField?.let {
            viewBinding.usernameValidatedEditText.validate(changeErrorState = false)
            valid = valid && viewBinding.usernameValidatedEditText.isValid()
        }

        // Email is checked whenever it is displayed, even when it was auto-shown from the username
        // rather than configured.
        if (viewModel.isEmailDisplayed.value == true) {
            viewBinding.emailValidatedEditText.validate(changeErrorState = false)
            valid = valid && viewBinding.emailValidatedEditText.isValid()
        }

        return valid
    }

    fun updateValidationState() {
        viewModel.isContinueEnabled.value = validateAllFields()
    }

    internal fun onCollectContactInfoComplete(updatedContactInfo: CollectContactInfoChallengeViewModel.ContactInfo) {
        canCancelRemediation = true
        viewModel.isInProgress.value = false
        // Clears the in-progress state and recomputes the button before any branch below runs.
        updateContinueButtonEnabled()

        metricsContext.broadcastApiEvent(MetricsEventName.COLLECT_CONTACT_INFO_SUCCESS)

        // Update local storage
        authorizationClient.secureDataInternal.transactionAsync {
            updatedContactInfo.username?.let { username ->
                this.username = username
            }

            updatedContactInfo.phoneNumber?.let { phoneNumber ->
                this.recoveryPhoneNumber = phoneNumber
            }
        }

        // Phone verification takes priority over email. It needs a phone field, a non-blank
        // number, and verification that is either required by the input or forced by the
        // configuration.
        if (phoneContactInfoField != null && !viewBinding.phoneInputView.unformattedNumberWithCountryCode.isNullOrBlank() && (viewBinding.phoneInputView.isVerificationRequired || viewBinding.phoneInputView.isVerificationForced)) {
            dismissProgressDialog()

            // The configured credential picks SMS or voice delivery for the code.
            val verificationType: PhoneNumberConfirmationType = when (phoneContactInfoField!!.verificationCredential) {
                ContactInfoField.PhoneVerificationCredential.SMS -> SMSConfirmationType()
                ContactInfoField.PhoneVerificationCredential.VOICE -> VoiceConfirmationType()
            }
            // The formatted national number serves as the destination shown on the OTP screen.
            verificationType.maskedDestination = viewBinding.phoneInputView.formattedNationalNumber

            startOTP(verificationType)
        } else if (emailContactInfoField != null && emailContactInfoField!!.requireVerification) {
            dismissProgressDialog()
            val emailType = EmailConfirmationType().apply {
                maskedDestination = viewBinding.emailValidatedEditText.getText()
            }
            startOTP(emailType)
        } else {
            // With no verification needed, the challenge passes at once.
            notifyChallengePassed(challengeType = AuthChallenge.COLLECT_CONTACT_INFO)
        }
    }

    fun startOTP(confirmationCodeEntryType: ConfirmationCodeEntryType) {
        // Wraps the confirmation type in a GraphQL verify session. It is then pushed as a
        // sub-challenge whose destination cannot be edited.
        val verifier = GraphQLVerifySession(confirmationEntryType = confirmationCodeEntryType)
        addSubChallengeFragment(
            OneTimePasswordChallengeFragment.newInstance(
                OneTimePasswordChallengeFragment.Config(
                    capableChallengeHandler = verifier,
                    editBehaviour = EditBehaviour.NotEditable
                )
            )
        )
    }

    override fun onSubChallengePassed(challengeType: AuthChallenge?) {
        // A passed OTP completes this challenge, and it is always reported as COLLECT_CONTACT_INFO
        // whatever type the sub-challenge gives.
        notifyChallengePassed(challengeType = AuthChallenge.COLLECT_CONTACT_INFO)
    }

    override fun onSubChallengeFailed() {
        // A failed OTP removes the sub-challenge and returns to the form. The contact info already
        // saved is kept.
        removeSubChallengeFragment()
    }

    override fun onSubChallengeAdditionalChallengeRequired(additionalChallenge: AdditionalChallenge) {
        notifyAdditionalChallengeRequired(additionalChallenge)
    }

    override fun backButtonClicked(backButton: ImageButton) {
        // The cancel tap is recorded before the default back handling runs.
        metricsContext.broadcastTap("Cancel")
        super.backButtonClicked(backButton)
    }

    fun cancelRemediation() {
        // After a successful update, cancelling still counts as a pass. Before that, it counts as
        // a failure.
        if (canCancelRemediation) {
            notifyChallengePassed(challengeType = AuthChallenge.COLLECT_CONTACT_INFO)
        } else {
            notifyChallengeFailed()
        }
    }

    fun handleAsyncError(exception: Exception) {
        // The fragment's package name is passed along as the error's source with the exception.
        metricsContext.broadcastError(MetricsEventName.COLLECT_CONTACT_INFO_FAILURE, CollectContactInfoChallengeFragment::class.java.`package`?.name, exception)

        dismissProgressDialog()

        // Duplicate user errors are shown without the default title
        showCancelableDialog(
            if (exception is IUSServiceException && exception.errorType == IdentityServerException.IdentityServerErrorType.DUPLICATE_USER) null else getString(R.string.intuit_identity_default_error),
            exception.localizedMessage,
        ) {
            // The dialog callback clears the in-progress flag so that Continue can be enabled
            // again.
            viewModel.isInProgress.value = false
            updateContinueButtonEnabled()
        }
    }

    /**
     * Creates new [CollectContactInfoChallengeFragment] instances
     */
    companion object {
        /**
         * Creates a new [CollectContactInfoChallengeFragment]
         */
        fun newInstance(
            config: Config
        ) = CollectContactInfoChallengeFragment().apply {
            // The config is assigned right after construction, before any lifecycle call. The lazy
            // fields and onCreate depend on it being set.
            fragmentConfig = config
        }
    }
}
