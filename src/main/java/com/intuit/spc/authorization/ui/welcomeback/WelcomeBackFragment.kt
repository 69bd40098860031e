/*
 * Shows a welcome-back screen after sign-in that asks only for the contact details its Config
 * marks as needed (first and last name, phone, email) and passes them to WelcomeBackViewModel.
 * When the view model is first built, the Config flags are copied into a WelcomeBackDataObject,
 * and lazy ContactInfoField properties derived from that object decide which inputs are shown and
 * checked. Every field change revalidates all visible fields to set isContinueEnabled, which
 * together with isInProgress gates the Continue button. Continue copies non-blank input into the
 * view model; its LiveData events then show dialogs, push a one-time-password sub-challenge, sign
 * the user out, or call proceed.
 */
package com.intuit.spc.authorization.ui.welcomeback

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageButton
import com.intuit.identity.IntuitIdentityException
import com.intuit.identity.Logger
import com.intuit.identity.SignOutReason
import com.intuit.identity.common.Country
import com.intuit.identity.feature.profilevalidation.ValidateEmailResult
import com.intuit.identity.feature.sio.http.AuthResult
import com.intuit.identity.network.AuthChallenge
import com.intuit.identity.partnerauth.PartnerSignInActivity
import com.intuit.identity.transactions.dataobjects.ChallengeOption
import com.intuit.iip.common.DialogWrapper
import com.intuit.iip.common.provideViewModel
import com.intuit.iip.common.util.CommonUtil
import com.intuit.iip.common.util.safePopParentBackStack
import com.intuit.iip.common.util.SignUpSignInInputServices
import com.intuit.iip.common.validators.ValidatorViewModel
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.analytics.MetricsAttributeName
import com.intuit.spc.authorization.analytics.MetricsContext
import com.intuit.spc.authorization.analytics.MetricsEventName
import com.intuit.spc.authorization.analytics.MetricsScreenId
import com.intuit.spc.authorization.databinding.WelcomeBackBinding
import com.intuit.spc.authorization.handshake.internal.http.responses.validate.EmailStatusType
import com.intuit.spc.authorization.ui.BaseAuthorizationClientActivityFragment
import com.intuit.spc.authorization.ui.async.AsyncResult
import com.intuit.spc.authorization.ui.challenge.AdditionalChallenge
import com.intuit.spc.authorization.ui.challenge.BaseChallengeWithSubChallengesFragment
import com.intuit.spc.authorization.ui.challenge.collectcontactinfo.ContactInfoField
import com.intuit.spc.authorization.ui.challenge.collectcontactinfo.VerificationType
import com.intuit.spc.authorization.ui.challenge.onetimepassword.EditBehaviour
import com.intuit.spc.authorization.ui.challenge.onetimepassword.OneTimePasswordChallengeFragment
import com.intuit.spc.authorization.ui.challenge.onetimepassword.editor.ConfirmationEditorData
import com.intuit.spc.authorization.ui.challenge.onetimepassword.updateuserinfo.RecordContactInfoDelegate
import com.intuit.spc.authorization.ui.challenge.onetimepassword.verifier.GraphQLVerifySession
import com.intuit.spc.authorization.ui.common.view.phoneinput.PhoneInputDelegate
import com.intuit.spc.authorization.ui.common.view.validatededittext.ValidationResult
import kotlinx.parcelize.Parcelize
import java.util.Calendar

/**
 * The class is its own PhoneInputDelegate, so the phone input view reports edits, focus loss and
 * editor actions back through phoneNumberChanged, onPhoneFocusOut and handlePhoneEditorAction.
 */
class WelcomeBackFragment : BaseChallengeWithSubChallengesFragment<WelcomeBackFragment.Config>(), PhoneInputDelegate {
    companion object {
        /**
         * Sets fragmentConfig on the new instance before it is attached, because the viewModel
         * factory and backButtonClicked read it later.
         */
        fun newInstance(config: Config) = WelcomeBackFragment().also {
            it.fragmentConfig = config
        }
    }

    /**
     * Shared by the view model and by every focus-out and sign-out metric in this fragment;
     * offeringId is read once, on first access.
     */
    internal val metricsContext: MetricsContext by lazy {
        MetricsContext("Update Contact Info", offeringId = offeringId)
    }

    /**
     * This encapsulates the relevant info about what else is being asked for, based on config.
     */
    internal val firstnameContactInfoField: ContactInfoField.Firstname? by lazy {
        // Present only when a full-name update is required. Because the property is lazy, it is
        // fixed on first read and later changes to the data object do not add or remove the field.
        if(viewModel.welcomeBackDataObject.isFullNameUpdateRequired) {
            ContactInfoField.Firstname(true)
        }
        else {
            null
        }
    }

    internal val lastnameContactInfoField: ContactInfoField.Lastname? by lazy {
        if(viewModel.welcomeBackDataObject.isFullNameUpdateRequired) {
            ContactInfoField.Lastname(true)
        }
        else {
            null
        }
    }

    /**
     * Created when the phone must be updated or verified. Example: update true and verification
     * false gives Phone(true, DEFAULT); verification true gives REQUIRED whatever the update flag
     * is.
     */
    private val phoneContactInfoField: ContactInfoField.Phone? by lazy {
        if(viewModel.welcomeBackDataObject.isPhoneUpdateRequired || viewModel.welcomeBackDataObject.isPhoneVerificationRequired) {
            ContactInfoField.Phone(
                true,
                verificationType = if(viewModel.welcomeBackDataObject.isPhoneVerificationRequired) VerificationType.REQUIRED else VerificationType.DEFAULT
            )
        }
        else {
            null
        }
    }

    /**
     * Present only when an email update is required; otherwise the email input is hidden in
     * configureEmailInput.
     */
    private val emailContactInfoField: ContactInfoField.Email? by lazy {
        if(viewModel.welcomeBackDataObject.isEmailUpdateRequired) {
            ContactInfoField.Email(
                        true,
                        false,
                        false
                    )
        }
        else {
            null
        }
    }

    /**
     * Lazy because requireContext only works while the fragment is attached; it is first touched
     * from view-lifecycle observers.
     */
    private val dialogWrapper: DialogWrapper by lazy {
        DialogWrapper(requireContext())
    }

    /**
     * Runs the server-side email check; its results are observed in configureEmailValidation.
     */
    private val validatorViewModel: ValidatorViewModel by provideViewModel {
        ValidatorViewModel(identityClient)
    }

    /**
     * Supplies the local email-format check used by the email field's validator, which runs before
     * any server check.
     */
    private val inputValidators: SignUpSignInInputServices by lazy {
        authorizationClient.signUpInputValidatorsInternal()
    }

    /**
     * Built once per view-model scope from fragmentConfig, so newInstance must have set the config
     * first. Null phone, email and name values become empty strings.
     */
    internal val viewModel: WelcomeBackViewModel by provideViewModel {
        val welcomeBackDataObject = WelcomeBackDataObject().also { dataObject ->
            dataObject.username = fragmentConfig.userName
            dataObject.isEmailUpdateRequired = fragmentConfig.isEmailUpdateRequired
            dataObject.isPhoneUpdateRequired = fragmentConfig.isPhoneNumberRequired
            dataObject.isPhoneVerificationRequired = fragmentConfig.isPhoneVerificationRequired
            dataObject.isPhoneVerificationForced = fragmentConfig.isForcePhoneVerification
            dataObject.isFullNameUpdateRequired = fragmentConfig.isFullNameUpdateRequired
            dataObject.phoneNumber = fragmentConfig.phoneNumber ?: ""
            dataObject.username = fragmentConfig.userName
            dataObject.email = fragmentConfig.email ?: ""
            dataObject.firstName = fragmentConfig.firstName?.let { it } ?: ""
            dataObject.lastName = fragmentConfig.lastName?.let { it } ?: ""
            dataObject.scopes = fragmentConfig.scopes
            dataObject.defaultPhoneList = fragmentConfig.phoneCountriesProvided
            // Parameters registered with the client for this fragment's TAG take precedence over
            // the config's force flag.
            val fragmentParamsFromClient = authorizationClient.getFragmentParamsInternal(TAG)
            // When a bundle exists, a missing key yields false. Example:
            // Config.isForcePhoneVerification true with a bundle lacking the key ends up not
            // forced.
            fragmentParamsFromClient?.let { bundle ->
                dataObject.isPhoneVerificationForced = bundle.getBoolean("ARG_WELCOME_BACK_FORCE_PHONE_VERIFICATION", false)
                Logger.getInstance().logInfo("WelcomeBack: forcePhoneVerification is ${dataObject.isPhoneVerificationForced}")
            }
        }

        WelcomeBackViewModel(
            welcomeBackDataObject = welcomeBackDataObject,
            metricsContext = metricsContext,
            identityClient = identityClient,
        )
    }

    /**
     * The base class inflates this layout into initialChallengeView, which onViewCreated binds
     * below.
     */
    override val initialChallengeLayout = R.layout.welcome_back
    private var _viewBinding: WelcomeBackBinding? = null
    /**
     * Throws if read outside the window between onViewCreated and onDestroyView, since
     * _viewBinding is null there.
     */
    val viewBinding get() = _viewBinding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate with the fragment as owner, so there is one email-result observer
        // per fragment instance rather than one per view.
        configureEmailValidation()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Binding must exist before the configure calls below, since each of them reads
        // viewBinding.
        _viewBinding = WelcomeBackBinding.bind(initialChallengeView!!)

        // Each configure call either sets up its input or hides it, and phone setup reads all
        // three other ContactInfoField values to choose its texts.
        configureNameInput()
        configurePhoneInput()
        configureEmailInput()

        // Both observers recompute the same flag, so the button reacts to a change in either
        // validity or progress.
        viewModel.isContinueEnabled.observe(viewLifecycleOwner) {
            updateContinueButtonEnabled()
        }
        viewModel.isInProgress.observe(viewLifecycleOwner) { isInProgress ->
            updateContinueButtonEnabled()
        }

        viewBinding.skipTV.setOnClickListener {
            viewModel.skip("Skip Button")
        }

        viewBinding.wbContinueButton.setOnClickListener {
            // Under test configuration the view model is bypassed, and the flow proceeds with a
            // fixed username and null scopes.
            if (authorizationClient.testingConfiguration.skipRecordContactInfo) {
                Logger.getInstance().logVerbose("Skipping recordContactInfo service call for tests")
                proceed("IAMTEST", null)
            } else {
                onContinue()
            }
        }

        // Wire up the showing of dialogs
        viewModel.showProgressDialog.observe(viewLifecycleOwner) {
            dialogWrapper.showProgressDialog(messageResId = R.string.intuit_identity_updating_info)
        }

        viewModel.showSkipDialog.observe(viewLifecycleOwner) {
            dialogWrapper.showProgressDialog(messageResId = R.string.intuit_identity_skipping_update_info)
        }

        // A Continue error only informs the user. A skip error offers Dismiss, or Skip, which
        // proceeds with the stored username and scopes anyway.
        viewModel.showContinueErrorDialog.observe(viewLifecycleOwner) { message: String ->
            dialogWrapper.showCancelableDialog(
                getString(R.string.intuit_identity_welcome_back_error_title),
                message
            )
        }

        viewModel.showSkipErrorDialog.observe(viewLifecycleOwner) { message: String ->
            dialogWrapper.getDialogBuilder(
                getString(R.string.intuit_identity_welcome_back_generic_error_title),
                message,
            )
                .setPositiveButton(R.string.intuit_identity_alert_dismiss) { dialog, _ -> dialog.dismiss() }
                .setNegativeButton(R.string.intuit_identity_skip) { dialog, _ ->
                    dialog.dismiss()
                    proceed(viewModel.welcomeBackDataObject.username, viewModel.welcomeBackDataObject.scopes)
                }
                .show()
        }

        // The view model emits this once the contact info is recorded. The progress dialog is
        // closed, and an SMS OTP sub-challenge is pushed for the formatted national number.
        viewModel.oneTimePassword.observe(viewLifecycleOwner)  {
            dialogWrapper.dismissProgressDialog()
            // The editor lets the user change the phone through RecordContactInfoDelegate, with
            // its timer starting at the current epoch milliseconds. When verification is forced,
            // the skip link reads as try-again-later instead of skip. The outcome returns through
            // the onSubChallenge callbacks.
            addSubChallengeFragment(OneTimePasswordChallengeFragment.newInstance(
                config = OneTimePasswordChallengeFragment.Config(
                    capableChallengeHandler = GraphQLVerifySession(
                        ChallengeOption(
                            type = AuthChallenge.SMS_OTP,
                            value = it.formattedNationalNumber,
                        ),
                    ),
                    editBehaviour = EditBehaviour.ShowEditorDialog(
                        updateUserInfoDelegate = RecordContactInfoDelegate(it.username),
                        confirmationEditorData = ConfirmationEditorData(
                            confirmationPhone = it.formattedNationalNumber,
                            defaultPhoneCountryList = it.defaultPhoneList,
                            phoneEditorTimerStartTime = Calendar.getInstance().time.time
                        )
                    ),
                    skipLinkTextResId = if(it.isPhoneVerificationForced) {
                        R.string.intuit_identity_mfa_try_again_later
                    } else {
                        R.string.intuit_identity_skip
                    }
                ),
            ))
        }

        // The view model decides when post-sign-in can start, for example after a successful skip,
        // and passes its data object carrying username and scopes.
        viewModel.proceedToPostSignIn.observe(viewLifecycleOwner) { welcomeBackDataObject ->
            proceed(welcomeBackDataObject.username, welcomeBackDataObject.scopes)
        }

        // Fires after signInWithVerifierToken. An Error raises IntuitIdentityException from the
        // observer; Success proceeds only for Passed or ChallengeRequired and ignores other
        // results.
        viewModel.signInComplete.observe(viewLifecycleOwner) {
            when (it) {
                is AsyncResult.Error -> {
                    throw IntuitIdentityException(
                        message = getString(R.string.intuit_identity_sign_in_failure),
                    )
                }

                is AsyncResult.Success -> {
                    when(it.result) {
                        is AuthResult.Passed, is AuthResult.ChallengeRequired -> {
                            proceed(viewModel.welcomeBackDataObject.username, viewModel.welcomeBackDataObject.scopes)
                        }
                        else -> {
                            //do nothing
                        }
                    }
                }
            }
        }

        // The view model requests sign-out, for example when skipping is attempted while
        // verification is forced.
        viewModel.signUserOut.observe(viewLifecycleOwner) {
            signUserOut()
        }

    }

    /**
     * The focus-out listeners are cleared before the binding is dropped, so the edit texts no
     * longer hold lambdas that capture this fragment once its view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding.firstnameValidatedEditText.setFocusOutTextChangedListener(null)
        viewBinding.lastnameValidatedEditText.setFocusOutTextChangedListener(null)
        viewBinding.emailValidatedEditText.setFocusOutTextChangedListener(null)
        _viewBinding = null
    }

    /**
     * Example: isContinueEnabled true and isInProgress null enables the button. isInProgress true,
     * or isContinueEnabled null or false, disables it.
     */
    private fun updateContinueButtonEnabled() {
        viewBinding.wbContinueButton.isEnabled =
            viewModel.isContinueEnabled.value == true && viewModel.isInProgress.value != true
    }

    /**
     * Each name field is either shown, prefilled from the view model and given a non-blank
     * validator, or set to GONE. After every validation it reruns updateValidationState, and on
     * focus-out it reports only whether text was present and whether it was autofilled.
     */
    fun configureNameInput() {
        firstnameContactInfoField?.let { field ->
            viewBinding.firstnameValidatedEditText.visibility = View.VISIBLE
            viewBinding.firstnameValidatedEditText.setText(viewModel.firstNameField)
            viewBinding.firstnameValidatedEditText.isRequired = field.isRequired
            viewBinding.firstnameValidatedEditText.setAutoFillHintType("personGivenName")
            viewBinding.firstnameValidatedEditText.setValidator {
                if (it.isNotBlank()) {
                    ValidationResult.Passed
                } else {
                    ValidationResult.Failed(getString(R.string.intuit_identity_invalid_first_name))
                }
            }
            viewBinding.firstnameValidatedEditText.afterValidation {
                updateValidationState()
            }
            viewBinding.firstnameValidatedEditText.setFocusOutTextChangedListener { newText, autoFilled ->
                metricsContext.broadcastFieldFocusOut(
                    "Firstname",
                    newText.isNotEmpty(),
                    autoFilled
                )
            }
        } ?: run {
            viewBinding.firstnameValidatedEditText.visibility = View.GONE
        }

        lastnameContactInfoField?.let { field ->
            viewBinding.lastnameValidatedEditText.visibility = View.VISIBLE
            viewBinding.lastnameValidatedEditText.setText(viewModel.lastNameField)
            viewBinding.lastnameValidatedEditText.isRequired = field.isRequired
            viewBinding.lastnameValidatedEditText.setAutoFillHintType("personFamilyName")
            viewBinding.lastnameValidatedEditText.setValidator {
                if (it.isNotBlank()) {
                    ValidationResult.Passed
                } else {
                    ValidationResult.Failed(getString(R.string.intuit_identity_invalid_last_name))
                }
            }
            viewBinding.lastnameValidatedEditText.afterValidation {
                updateValidationState()
            }
            viewBinding.lastnameValidatedEditText.setFocusOutTextChangedListener { newText, autoFilled ->
                metricsContext.broadcastFieldFocusOut(
                    "Lastname",
                    newText.isNotEmpty(),
                    autoFilled
                )
            }
        } ?: run {
            viewBinding.lastnameValidatedEditText.visibility = View.GONE
        }
    }

    /**
     * A required phone starts as not valid (setPhoneValid(!isRequired)), so Continue stays off
     * until the input reports a valid number through phoneNumberChanged.
     */
    private fun configurePhoneInput() {
        phoneContactInfoField?.let { field ->
            viewBinding.phoneInputView.visibility = View.VISIBLE
            viewBinding.phoneInputView.setDelegate(this)
            viewBinding.phoneInputView.setRequired(field.isRequired)
            viewBinding.phoneInputView.setPhoneValid(!field.isRequired)
            viewBinding.phoneInputView.setPhoneNumber(viewModel.phoneUnformattedWithCountryCodeField)
            viewBinding.phoneInputView.setMessagingRateTextDisplayed(true)
            // This fragment only assigns REQUIRED or DEFAULT, so verification is allowed for every
            // phone field it shows.
            viewBinding.phoneInputView.setVerificationAllowed(field.verificationType != VerificationType.NONE)
            viewBinding.phoneInputView.isVerificationForced = true
            viewBinding.phoneInputView.setOfferingId(offeringId)
            viewBinding.phoneInputView.setScreenId(MetricsScreenId.WELCOME_BACK.value)

            // When the phone is the only field requested, the title and message switch to the
            // phone-only wording.
            if (firstnameContactInfoField == null && lastnameContactInfoField == null && emailContactInfoField == null) {
                viewBinding.wbTitleTV.text = resources.getString(R.string.intuit_identity_welcome_back_phone_only)
                viewBinding.wbMessageTV.text = resources.getString(R.string.intuit_identity_welcome_back_phone_only_message)
            }
        } ?: run {
            viewBinding.phoneInputView.visibility = View.GONE
        }
    }

    /**
     * The local validator checks only the format. Focus-out additionally starts the server check,
     * whose result can later override the field state through setEmailValidatedEditText.
     */
    private fun configureEmailInput() {
        emailContactInfoField?.let { field ->
            viewBinding.emailValidatedEditText.setText(viewModel.emailField)
            viewBinding.emailValidatedEditText.isRequired = field.isRequired
            viewBinding.emailValidatedEditText.setEmailInputType()
            viewBinding.emailValidatedEditText.setAutoFillHintType(View.AUTOFILL_HINT_EMAIL_ADDRESS)
            viewBinding.emailValidatedEditText.setValidator {
                if (inputValidators.emailAddressValidator.isValid(it)) {
                    ValidationResult.Passed
                } else {
                    ValidationResult.Failed(
                        getString(R.string.intuit_identity_invalid_email_address),
                    )
                }
            }
            viewBinding.emailValidatedEditText.afterValidation {
                updateValidationState()
            }
            viewBinding.emailValidatedEditText.setFocusOutTextChangedListener { newText, autoFilled ->
                validateEmailAsync()

                metricsContext.broadcastFieldFocusOut(
                    "Email",
                    newText.isNotEmpty(),
                    autoFilled
                )
            }
        } ?: run {
            viewBinding.emailValidatedEditText.visibility = View.GONE
        }
    }

    /**
     * The text is trimmed, so whitespace-only input counts as empty and triggers no server call.
     * The result arrives asynchronously on emailValidateResultLiveEvent.
     */
    fun validateEmailAsync() {
        val email = viewBinding.emailValidatedEditText.getText().trim()
        if (with(CommonUtil) { email.notNullOrEmpty() }) {
            validatorViewModel.validateEmail(email)
        } else {
            Logger.getInstance().logWarn("skipping validateEmailAsync() due to problem getting text from email edit text field")
        }
    }

    /**
     * ERROR, WARNING and UNKNOWN each force a failed state with their own message. Any other
     * status leaves the field's current validation untouched.
     */
    private fun configureEmailValidation() {
        validatorViewModel.emailValidateResultLiveEvent.observe(this) { validateEmailResult: ValidateEmailResult ->
            when (validateEmailResult.statusType) {
                EmailStatusType.ERROR -> setEmailValidatedEditText(
                    R.string.intuit_identity_warning_invalid_email_address_format,
                )
                EmailStatusType.WARNING -> setEmailValidatedEditText(
                    R.string.intuit_identity_warning_double_check_email_address,
                )
                EmailStatusType.UNKNOWN -> setEmailValidatedEditText(
                    R.string.intuit_identity_invalid_email_address,
                )
                else -> ValidationResult.Passed
            }
        }
    }

    /**
     * Pushes a Failed result into the field with its error state shown, replacing the local
     * validator's verdict until the field validates again.
     */
    private fun setEmailValidatedEditText(errorMessage: Int) {
        return viewBinding.emailValidatedEditText.validate(
            result = ValidationResult.Failed(getString(errorMessage)),
            changeErrorState = true,
            forceHideErrors = false,
        )
    }

    // PhoneInputDelegate implementation

    /**
     * Defined by PhoneInputDelegate, it is called when the phone number changes.
     */
    override fun phoneNumberChanged(
        isValid: Boolean,
        country: Country,
        phoneNumber: String,
    ) {
        // The validity is stored before revalidating, because validateAllFields asks the phone
        // view directly while the view model keeps the flag for handlePhoneEditorAction.
        viewModel.isPhoneValid = isValid
        updateValidationState()
    }

    override fun onPhoneFocusOut(text: CharSequence, wasAutoFilled: Boolean) {
        metricsContext.broadcastFieldFocusOut(
            "Phone",
            text.isNotEmpty(),
            wasAutoFilled
        )
    }

    /**
     * The editor action result is the last validity reported through phoneNumberChanged.
     */
    override fun handlePhoneEditorAction(fldType: BaseAuthorizationClientActivityFragment.EditFieldType) = viewModel.isPhoneValid

    /**
     * Drops focus from whichever field holds it before values are copied. Each value is copied
     * only when its field is shown and non-blank, so a blank input keeps the view model's existing
     * value, initially the one from Config.
     */
    private fun onContinue() {
        requireActivity().currentFocus?.clearFocus()

        if (firstnameContactInfoField != null) {
            if (!viewBinding.firstnameValidatedEditText.getText().isBlank()) {
                viewModel.firstNameField = viewBinding.firstnameValidatedEditText.getText()
            }
        }

        if (lastnameContactInfoField != null) {
            if (!viewBinding.lastnameValidatedEditText.getText().isBlank()) {
                viewModel.lastNameField = viewBinding.lastnameValidatedEditText.getText()
            }
        }

        if (phoneContactInfoField != null) {
            // All three phone values are taken together from the input view, so country, formatted
            // and unformatted numbers stay consistent.
            if (!viewBinding.phoneInputView.unformattedNumberWithCountryCode.isBlank()) {
                viewModel.phoneCountryField = viewBinding.phoneInputView.selectedCountry
                viewModel.phoneFormattedNationalNumberField = viewBinding.phoneInputView.formattedNationalNumber
                viewModel.phoneUnformattedWithCountryCodeField = viewBinding.phoneInputView.unformattedNumberWithCountryCode
            }
        }

        if (emailContactInfoField != null) {
            if (!viewBinding.emailValidatedEditText.getText().isBlank()) {
                viewModel.emailField = viewBinding.emailValidatedEditText.getText()
            }
        }

        viewModel.continueButton()
    }

    /**
     * Every shown field still runs validate, because that call sits outside the && chain; only the
     * later isValid reads are skipped once a field fails. Hidden fields count as valid, so with no
     * fields shown the result is true.
     */
    private fun validateAllFields(): Boolean {
        var isValid = true
        firstnameContactInfoField?.let {
            viewBinding.firstnameValidatedEditText.validate(false, false)
            isValid = isValid && viewBinding.firstnameValidatedEditText.isValid()
        }

        lastnameContactInfoField?.let {
            viewBinding.lastnameValidatedEditText.validate(false, false)
            isValid = isValid && viewBinding.lastnameValidatedEditText.isValid()
        }

        phoneContactInfoField?.let {
            viewBinding.phoneInputView.validate()
            isValid = isValid && viewBinding.phoneInputView.isValid
        }

        emailContactInfoField?.let {
            viewBinding.emailValidatedEditText.validate(false, false)
            isValid = isValid && viewBinding.emailValidatedEditText.isValid()
        }

        return isValid
    }

    /**
     * Called after any field validates and after phone changes. This is the only place in the file
     * that sets isContinueEnabled.
     */
    private fun updateValidationState() {
        viewModel.isContinueEnabled.value = validateAllFields()
    }

    /**
     * Reads the force flag from Config, not from the data object that client parameters may have
     * overridden. Unless verification is forced, back acts as skip; when it is forced, the press
     * is only logged.
     */
    override fun backButtonClicked(backButton: ImageButton) {
        if(!this.fragmentConfig.isForcePhoneVerification) {
            viewModel.skip("Back Button")
        } else {
            Logger.getInstance().logInfo("User attempted to go back in WelcomeBack, but forcing verification so cannot allow")
        }
    }

    /**
     * Partner sign-in assumes the hosting activity is PartnerSignInActivity and hands control to
     * it; otherwise post-sign-in tasks run with the given username and scopes.
     */
    fun proceed(username: String?, scopes: List<String>?) {
        if(fragmentConfig.isPartnerSignIn) {
            (requireActivity() as PartnerSignInActivity).proceed()
        } else {
            proceedToPostSignInTasks(
                username = username,
                scopes = scopes,
            )
        }
    }

    /**
     * Leaves the parent back stack before signing out with an app-initiated reason, then records a
     * sign-out metric carrying the same reason text.
     */
    fun signUserOut() {
        Logger.getInstance().logInfo("Tried to skip while forcing verification!")
        safePopParentBackStack()
        authorizationClient.signOut(
            reason = SignOutReason.AppInitiated("Skipped forced verification")
        )
        metricsContext.broadcastApiEvent(
            eventName = MetricsEventName.SIGN_OUT,
            attributes = mapOf(MetricsAttributeName.REASON to "Skipped forced verification"),
        )
    }

    /**
     * A passed OTP leads to sign-in with the verifier token; the result comes back through the
     * signInComplete observer.
     */
    override fun onSubChallengePassed(challengeType: AuthChallenge?) {
        viewModel.signInWithVerifierToken()
    }

    /**
     * A failed sub-challenge leaves the flow by popping the parent back stack, without proceeding.
     */
    override fun onSubChallengeFailed() {
        safePopParentBackStack()
    }

    /**
     * An additional challenge and a skipped sub-challenge are both treated as finishing this
     * screen, proceeding with the stored username and scopes.
     */
    override fun onSubChallengeAdditionalChallengeRequired(additionalChallenge: AdditionalChallenge) {
        proceed(viewModel.welcomeBackDataObject.username, viewModel.welcomeBackDataObject.scopes)
    }

    override fun onSubChallengeSkipped(skipReason: String?) {
        proceed(viewModel.welcomeBackDataObject.username, viewModel.welcomeBackDataObject.scopes)
    }

    /**
     * Parcelable so it can be carried in a Bundle. Flags default to false, strings to empty and
     * lists to null. phoneCountriesProvided becomes the default country list for the OTP phone
     * editor.
     */
    @Parcelize
    data class Config(
        val isEmailUpdateRequired: Boolean = false,
        val isPhoneNumberRequired: Boolean = false,
        val isPhoneVerificationRequired: Boolean = false,
        val isFullNameUpdateRequired: Boolean = false,
        val isForcePhoneVerification: Boolean = false,
        val phoneNumber: String? = "",
        val userName: String = "",
        val email: String? = "",
        val firstName: String? = "",
        val lastName: String? = "",
        val scopes: List<String>? = null,
        val phoneCountriesProvided: List<String>? = null,
        val isPartnerSignIn: Boolean = false,
    ): Parcelable
}
