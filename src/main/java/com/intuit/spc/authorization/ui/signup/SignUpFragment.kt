/*
 * Drives a sign-up and account-update form. onCreate reads the workflow settings from the fragment
 * arguments, and onCreateView builds and wires each input field. Per-field boolean flags record
 * validity; field listeners, the phone and password view callbacks and the saved-state bundle keep
 * them current. A submit from the button or the keyboard runs validateAllFields, then either
 * focuses the first invalid field from getFirstFieldWithError or packs the input into a
 * SignUpDataObject for the background sign-up task fragment. Remote email and username checks run
 * through ValidatorViewModel only while shouldExecuteValidationTasks is set (on in onResume, off
 * in onPause and on submit), and their results return through LiveEvents observed in
 * onViewCreated.
 */
package com.intuit.spc.authorization.ui.signup

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import com.google.android.material.textfield.TextInputLayout
import com.intuit.identity.InternalEvent
import com.intuit.identity.InternalSignOutReason
import com.intuit.identity.Logger
import com.intuit.identity.SignUpInitiationContext
import com.intuit.identity.common.Country
import com.intuit.identity.custom.widget.TypeFacedEditText
import com.intuit.identity.internal.signinup.creditkarma.IdentityProviderCollisionMetrics
import com.intuit.identity.internal.signinup.signup.SignUpConfigurationInternal
import com.intuit.identity.listeners.SignOutCompletionHandler
import com.intuit.identity.telemetry.metrics.MetricsEventBroadcaster
import com.intuit.identity.util.ISOCountryCodeUtil
import com.intuit.identity.util.repeatOnResumed
import com.intuit.iip.common.DialogWrapper
import com.intuit.iip.common.filterNotNull
import com.intuit.iip.common.hasText
import com.intuit.iip.common.hideKeyboard
import com.intuit.iip.common.util.CommonUtil
import com.intuit.iip.common.util.CountryUtil
import com.intuit.iip.common.util.PhoneInputUtil
import com.intuit.iip.common.util.getListOfSecurityQuestionMetaData
import com.intuit.iip.common.validators.ValidatorViewModel
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.analytics.MetricsAttributeName
import com.intuit.spc.authorization.analytics.MetricsContext
import com.intuit.spc.authorization.analytics.putExtraData
import com.intuit.spc.authorization.biometric.isBiometricAuthSupported
import com.intuit.spc.authorization.databinding.SignUpBinding
import com.intuit.spc.authorization.handshake.internal.Offerings
import com.intuit.spc.authorization.handshake.internal.configuration.ConfigurationUtil
import com.intuit.spc.authorization.handshake.internal.configuration.doesRegionRequireMarketingConsent
import com.intuit.spc.authorization.handshake.internal.configuration.getDefaultConsentStateForRegion
import com.intuit.spc.authorization.handshake.internal.configuration.isRegionOptOut
import com.intuit.spc.authorization.handshake.internal.exception.NetworkCommunicationException
import com.intuit.spc.authorization.handshake.internal.http.responses.validate.EmailStatusType
import com.intuit.spc.authorization.ui.BaseAuthorizationClientActivityFragment
import com.intuit.spc.authorization.ui.BaseAuthorizationClientActivityFragment.EditFieldType
import com.intuit.spc.authorization.ui.BaseAuthorizationClientActivityFragment.EditTextFieldErrorDisplayState
import com.intuit.spc.authorization.ui.CountryAdapter
import com.intuit.spc.authorization.ui.CustomSpinnerAdapter
import com.intuit.spc.authorization.ui.common.AlertDialogFragment
import com.intuit.spc.authorization.ui.common.view.createpassword.CreatePasswordDelegate
import com.intuit.spc.authorization.ui.common.view.phoneinput.PhoneInputDelegate
import com.intuit.spc.authorization.ui.signin.identifierfirst.IdentifierFirstSignInFragment
import com.intuit.spc.authorization.ui.signup.viewmodel.SignUpFragmentViewModel
import java.util.Locale

/**
 * Acts as its own alert-dialog click listener, phone-input delegate and create-password delegate,
 * so those views call back into this fragment for validity changes, the current user ID and
 * keyboard actions.
 */
class SignUpFragment : BaseAuthorizationClientActivityFragment(), AlertDialogFragment.OnClickListener, PhoneInputDelegate, CreatePasswordDelegate {

    companion object {
        /**
         * The configuration's bundle becomes the fragment arguments; every ARG_ lookup and
         * hasRequiredBundle read from it, and a config with an empty bundle makes onCreateView
         * return no view.
         */
        internal fun newInstance(config: SignUpConfigurationInternal): SignUpFragment =
            SignUpFragment().apply {
                arguments = config.bundle
            }

        private var RC_HINT = 1
    }

    /**
     * Backing field for the view binding: set in onCreateView and cleared in onDestroyView, so
     * binding must only be read while the view exists or the non-null assertion throws.
     */
    private var _binding: SignUpBinding? = null
    /**
     * Country of the current locale, set in onCreate; it picks the marketing-consent rules and
     * wording and is sent as the consent country.
     */
    private lateinit var localeCountry: String

    /**
     * Bundle keys for the per-field validity flags; onSaveInstanceState writes them and
     * restoreSavedInstanceState reads them back, so both sides must use the same set.
     */
    private val SAVED_VALID_EMAIL = "SAVED_VALID_EMAIL"
    private val SAVED_VALID_USER_ID = "SAVED_VALID_USER_ID"
    private val SAVED_VALID_PASSWORD = "SAVED_VALID_PASSWORD"
    private val SAVED_VALID_SECURITY_QUESTION_ANSWER = "SAVED_VALID_SECURITY_QUESTION_ANSWER"
    private val SAVED_VALID_PHONE = "SAVED_VALID_PHONE"
    private val SAVED_VALID_POSTAL = "SAVED_VALID_POSTAL"

    /**
     * Validators for user ID and email format, fetched from the authorization client on first use
     * by validateUserId or validateEmail.
     */
    private val signUpValidator by lazy { authorizationClient.signUpInputValidatorsInternal() }

    /**
     * Runs the remote email check and the username-availability lookup; results arrive through the
     * LiveEvents observed in configureEmailAddressValidator and
     * configureUsernameAvailabilityCheck, and as a ViewModel it survives view recreation.
     */
    private val validatorViewModel: ValidatorViewModel by viewModels { ValidatorViewModelFactory(this) }

    /**
     * Supplies the showProgressDialog flow that onViewCreated collects to swap the form for a
     * progress dialog.
     */
    private val signUpViewModel: SignUpFragmentViewModel by viewModels { SignUpFragmentViewModelFactory(this) }

    /**
     * Set once the user changes the prefilled user ID in the email or user ID field; from then on
     * prefillUserIdIfApplicable no longer writes the argument value back, for example when
     * reEnableEffectiveUserIdFieldIfNeeded reconfigures the field.
     */
    private var prefilledUserIdOverridden = false

    /**
     * Email the form started with, from ARG_PREFILLED_EMAIL or from the field when the user
     * continues without the identity-provider account. A submitted email equal to it skips the
     * availability check in validateEmailField and, in the minimal email-and-phone flow, sets
     * ARG_SKIP_DUPLICATE_CHECK in createAccount.
     */
    private var prefilledEmail: String? = null
    /**
     * Phone number from ARG_PREFILLED_PHONENUMBER; if the phone-only minimal flow submits that
     * same formatted number, createAccount asks the task to skip the duplicate check.
     */
    private var prefilledPhone: String? = null
    /**
     * Marketing-consent state set by configureMarketingConsent: whether the switch is shown,
     * whether the region uses opt-out wording, and the switch value, which its listener updates
     * and createAccount sends.
     */
    private var isMarketingConsentShown: Boolean = false
    private var isMarketingConsentOptOut: Boolean = false
    private var isMarketingConsentConsented: Boolean = false
    /**
     * String resource for the opt-out wording, chosen in onCreate from localeCountry; 0 until
     * then.
     */
    private var marketingConsentOptOutMessage: Int = 0
    //Workflow properties. Defaults are for Account Creation
    private var signUpMode = SignUpConfigurationInternal.SignUpMode.ACCOUNT_CREATION
    /**
     * Minimal flow types hide most fields, narrow which fields validateAllFields and
     * getFirstFieldWithError check, and limit what createAccount sends.
     */
    private var signUpFlowType = SignUpConfigurationInternal.SignUpFlowType.NORMAL
    /**
     * True until the security-question spinner reports its first selection, which it does for the
     * initial item; only later selections clear and focus the answer field.
     */
    private var isSecurityQuestionLayoutInitialization = true
    /**
     * Read from ARG_IS_IDENTITY_PROVIDER_FLOW; switches the title, button text and legal text to
     * their continue wording.
     */
    private var isIdentityProviderFlow = false
    /**
     * This flag and the federation token are read from the arguments and passed unchanged into the
     * bundles sent to the background sign-up task.
     */
    private var skipFidoSuggestionPrompt = false
    private var federationToken: String? = null
    /**
     * Optional context from ARG_INITIATION_CONTEXT, forwarded by createAccount and by the
     * identity-provider collision dialog.
     */
    private var initiationContext: SignUpInitiationContext? = null

    /**
     * These variables track whether the individual fields are valid.
     * They are declared and initialized here to default all of them to false.
     */
    private var validEmail = false
    private var validUserId = false
    /**
     * Changed only through onPasswordChanged from the create-password view.
     */
    private var validPassword = false
    private var validSecurityQuestionAnswer = false
    /**
     * Set by phoneNumberChanged and saved with the other flags; submission checks
     * phoneInputView.isValid directly rather than this flag.
     */
    private var validPhone = false
    private var validPostal = false

    /**
     * Country picked in the country spinner; null until the spinner reports a selection, in which
     * case createAccount sends no country.
     */
    private var selectedCountry: Country? = null
    /**
     * ISO two-letter code that decides whether and how the postal field appears; seeded from the
     * phone country in configureCountryAndPostalCode and replaced, upper-cased, on each spinner
     * selection.
     */
    private var addressCountry: String? = null
    /**
     * Maximum postal length for the input filter: 5 for US and 6 for CA, as set by
     * displayPostalFieldIfNeeded.
     */
    private var postalLength = 5
    /**
     * Filtered, sorted countries for the spinner; filled once while empty and then reused, with
     * the address country moved to the front.
     */
    private var countryList: MutableList<Country> = ArrayList()

    /**
     * Gate for remote validation: true only between onResume and onPause or a cancel call, so
     * focus-out checks after submission or after leaving the screen start no network work.
     */
    private var shouldExecuteValidationTasks: Boolean = false

    private val binding: SignUpBinding get() = _binding!!

    /**
     * Both support flags compare the default locale's upper-cased country against the configured
     * country lists once at construction; they feed only the phone-verification attribute of the
     * screen-loaded metric.
     */
    private val isTextMessageVerificationSupported =
        ConfigurationUtil.supportedCountriesForSMSMessaging
            .contains(Locale.getDefault().country.uppercase(Locale.getDefault()))

    private val isVoiceCallVerificationSupported =
        ConfigurationUtil.supportedCountriesForVoiceCalling
            .contains(Locale.getDefault().country.uppercase(Locale.getDefault()))

    /**
     * Lazy, so the client's offering ID is read at the first event rather than at construction;
     * all tap, focus-out and screen-loaded events go through this context with the screen name
     * Sign Up.
     */
    private val metricsContext by lazy { MetricsContext("Sign Up", authorizationClient.offeringId) }
    /**
     * Lazy because requireContext throws until the fragment is attached to a context.
     */
    private val dialogWrapper by lazy { DialogWrapper(requireContext()) }

    /**
     * Reads the workflow settings from the arguments before any view code runs, since onCreateView
     * and every configure method depend on them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        localeCountry = CommonUtil.getCurrentLocale(requireContext()).country
        // France gets its own opt-out wording; every other locale shares the generic opt-out
        // string.
        marketingConsentOptOutMessage =
            if (localeCountry.equals("FR", ignoreCase = true)) R.string.intuit_identity_marketing_consent_message_france
            else R.string.intuit_identity_marketing_consent_message_opt_out

        val isSmsVerificationSupported =
            isTextMessageVerificationSupported || isVoiceCallVerificationSupported

        // Each serializable argument is type-checked before the cast, so a missing or wrong-typed
        // value keeps the account-creation and normal-flow defaults instead of throwing.
        if (hasRequiredBundle()) {
            val bundle = requireArguments()
            if (bundle.getSerializable("ARG_SIGN_UP_MODE") is SignUpConfigurationInternal.SignUpMode) {
                signUpMode = requireArguments().getSerializable(
                    "ARG_SIGN_UP_MODE"
                ) as SignUpConfigurationInternal.SignUpMode
            }
            if (bundle.getSerializable("ARG_SIGN_UP_FLOW_TYPE") is SignUpConfigurationInternal.SignUpFlowType) {
                signUpFlowType = requireArguments().getSerializable(
                    "ARG_SIGN_UP_FLOW_TYPE"
                ) as SignUpConfigurationInternal.SignUpFlowType
            }
            skipFidoSuggestionPrompt = bundle.getBoolean(
                "ARG_SKIP_FIDO_SUGGESTION_PROMPT", false
            )
            federationToken = bundle.getString("ARG_FEDERATION_TOKEN")
            isIdentityProviderFlow = bundle.getBoolean(
                "ARG_IS_IDENTITY_PROVIDER_FLOW", false
            )
            if (bundle.getSerializable("ARG_INITIATION_CONTEXT") is SignUpInitiationContext) {
                initiationContext = requireArguments().getSerializable(
                    "ARG_INITIATION_CONTEXT"
                ) as SignUpInitiationContext
            }
        }

        // The screen-loaded event is sent only on a fresh creation, not on recreation from saved
        // state, so a rotation is not counted as a new visit. Experiment attributes are added with
        // map plus, so any key they share with the attributes listed here takes the experiment's
        // value.
        if (savedInstanceState == null) {
            val extraData = LinkedHashMap<String, String>()
            authorizationClient.putExtraData(extraData)
            metricsContext.broadcastScreenLoaded(
                mapOf(
                    MetricsAttributeName.MARKETING_CONSENT_PREFERENCE_SHOWN to
                        (authorizationClient.testingConfiguration.forceDisplayMarketingPreferenceConsent ||
                            doesRegionRequireMarketingConsent(localeCountry)).toString(),
                    MetricsAttributeName.MARKETING_CONSENT_PREFERENCE_COUNTRY to localeCountry,
                    MetricsAttributeName.MINIMAL to signUpFlowType.isMinimal.toString(),
                    MetricsAttributeName.BIOMETRIC_AUTH_AVAILABLE to 
                        requireContext()
                    .isBiometricAuthSupported().toString(),
                    MetricsAttributeName.PHONE_VERIFICATION_SUPPORTED to isSmsVerificationSupported.toString()
                ) + (authorizationClient.experimentConfiguration?.metricAttributes() ?: emptyMap()),
                extraData
            )
        }
    }

    /**
     * Observers are registered against viewLifecycleOwner, so they end with the view and are added
     * again when the view is recreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureEmailAddressValidator()
        configureUsernameAvailabilityCheck()
        // While progress is shown, the header, inputs and test-account button are hidden behind
        // the dialog; when it ends, the dialog is dismissed before the form is shown again.
        viewLifecycleOwner.repeatOnResumed {
            signUpViewModel.showProgressDialog.collect { showProgressDialog ->
                if (showProgressDialog) {
                    hideUiElements()
                    dialogWrapper.showProgressDialog()
                } else {
                    dialogWrapper.dismissProgressDialog()
                    showUiElements()
                }
            }
        }
        // Minimal flows keep only the phone, plus email for MINIMAL_EMAIL_AND_PHONE; this runs
        // after onCreateView's configure pass, so it overrides visibility set there.
        if (signUpFlowType.isMinimal) {
            if (signUpFlowType != SignUpConfigurationInternal.SignUpFlowType.MINIMAL_EMAIL_AND_PHONE) {
                binding.emailTextInputLayout.visibility = View.GONE
            }
            binding.userIdTextInputLayout.visibility = View.GONE
            binding.createPasswordView.visibility = View.GONE
            binding.securityQuestionLayout.visibility = View.GONE
            binding.countryLayout.visibility = View.GONE
            binding.postalTextInputLayout.visibility = View.GONE
        }
    }

    /**
     * Hides the header, inputs and test-account button; showUiElements restores them, showing the
     * test-account button again only when test accounts are enabled.
     */
    fun hideUiElements() {
        binding.testAccountButton.visibility = View.GONE
        binding.cardTitleHeaderTV.visibility = View.GONE
        binding.inputLayouts.visibility = View.GONE
    }

    fun showUiElements() {
        binding.cardTitleHeaderTV.visibility = View.VISIBLE
        binding.inputLayouts.visibility = View.VISIBLE
        // The test-account button and its notice exist only when the testing configuration asks
        // for test accounts; the click listener is set again each time the form is shown.
        if (authorizationClient.testingConfiguration.createTestAccounts) {
            binding.testAccountButton.visibility = View.VISIBLE
            binding.testAccountButton.setOnClickListener {
                AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
                    .setMessage("The account will be created as a Test Account")
                    .setPositiveButton(R.string.intuit_identity_alert_ok) { dialog, _ -> dialog.dismiss() }
                    .show()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated before the bundle check, so _binding is set even when no view is returned.
        _binding = SignUpBinding.inflate(inflater, container, false)
        val root: View = binding.root
        // Without arguments no view is returned, and the fragment framework then does not call
        // onViewCreated.
        if (!hasRequiredBundle()) {
            Logger.getInstance().logError("Failed to get required bundle in SignUpFragment\$onCreateView()")
            return null
        }

        // Flags are restored before the fields are configured; configure steps that validate the
        // current text then overwrite the restored value for those fields.
        if (savedInstanceState != null) {
            restoreSavedInstanceState(savedInstanceState)
        }
        // The delegate is attached before configuration so password validation can query userId
        // and isEmailUserId.
        binding.createPasswordView.apply {
            createPasswordDelegate = this@SignUpFragment
            setOfferingId(this@SignUpFragment.offeringId)
            setHiddenConfirmPassword(isHiddenConfirmPassword())
            screenId = "Sign Up"
        }

        configureFragmentView()
        return root
    }

    /**
     * Phone validity is pushed into the phone view and validPhone is read back from it, so the two
     * agree after restoration.
     */
    private fun restoreSavedInstanceState(savedInstanceState: Bundle) {
        validEmail = savedInstanceState.getBoolean(SAVED_VALID_EMAIL)
        validUserId = savedInstanceState.getBoolean(SAVED_VALID_USER_ID)
        validPassword = savedInstanceState.getBoolean(SAVED_VALID_PASSWORD)
        validSecurityQuestionAnswer = savedInstanceState.getBoolean(SAVED_VALID_SECURITY_QUESTION_ANSWER)
        binding.phoneInputView.setPhoneValid(savedInstanceState.getBoolean(SAVED_VALID_PHONE))
        validPhone = binding.phoneInputView.isValid
        validPostal = savedInstanceState.getBoolean(SAVED_VALID_POSTAL)
    }

    /**
     * Recomputes validEmail locally from the email text, which may have changed while the screen
     * was away, then reopens the gate for remote checks.
     */
    override fun onResume() {
        super.onResume()
        binding.emailEditText.text?.let {
            validateEmail(it.toString())
        }
        enableInlineValidationAsyncRequests()
        Logger.getInstance().logVerbose("onResume() SignUpFragment - re-enabled async calls")
    }

    /**
     * Only the validity flags are written here, under the same keys restoreSavedInstanceState
     * reads.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.apply {
            putBoolean(SAVED_VALID_EMAIL, validEmail)
            putBoolean(SAVED_VALID_USER_ID, validUserId)
            putBoolean(SAVED_VALID_PASSWORD, validPassword)
            putBoolean(SAVED_VALID_SECURITY_QUESTION_ANSWER, validSecurityQuestionAnswer)
            putBoolean(SAVED_VALID_PHONE, validPhone)
            putBoolean(SAVED_VALID_POSTAL, validPostal)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Closes the remote-check gate and cancels any pending username lookup, so no lookup keeps
     * running while the screen is paused.
     */
    override fun onPause() {
        super.onPause()
        cancelValidationAsyncTasks()
        Logger.getInstance().logVerbose("onPause() SignUpFragment - canceled async validation calls")
    }

    /**
     * Focus listeners are cleared before the binding is dropped; after this, any read of binding
     * throws until onCreateView runs again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.userIdEditText.onFocusChangeListener = null
        binding.emailEditText.onFocusChangeListener = null
        binding.postalEditText.onFocusChangeListener = null
        binding.securityAnswerEditText.onFocusChangeListener = null
        _binding = null
    }

    /**
     * Sets up every part of the form once per created view; each step reads the arguments and
     * workflow fields set in onCreate.
     */
    private fun configureFragmentView() {
        configureTitleFields()
        configureUserIdEditText()
        configureEmailAddressEditText()
        configureSecurityQuestion()
        configurePasswordView()
        configureCountryAndPostalCode()
        configureSignUpButton()
        configureSignInLayout()
        configureLegalPrivacy()
        configurePhoneInputView()
        configureMarketingConsent()
    }

    private fun configureTitleFields() {
        if (isIdentityProviderFlow) {
            binding.cardTitleHeaderTV.text = getString(R.string.intuit_identity_verify_your_info_to_continue_title)
        }
    }

    /**
     * The phone is optional only in account update; verification is forced in every mode, and the
     * allowed countries come from ARG_PHONE_COUNTRIES_LIST_PROVIDED, or an empty list when the key
     * is absent.
     */
    private fun configurePhoneInputView() {
        binding.phoneInputView.apply {
            setRequired(signUpMode != SignUpConfigurationInternal.SignUpMode.ACCOUNT_UPDATE)
            isVerificationForced = true
            setAppDefinedAllowedCountryIso2Codes(requireArguments().getStringArrayList("ARG_PHONE_COUNTRIES_LIST_PROVIDED")?.toList() ?: emptyList())
            screenId = "Sign Up"
            setOfferingId(this@SignUpFragment.offeringId)
            delegate = this@SignUpFragment
        }

        // Account update shows the stored recovery number with verification unchecked; the prefill
        // that follows fills the phone only if it is still empty.
        if (this.signUpMode == SignUpConfigurationInternal.SignUpMode.ACCOUNT_UPDATE) {
            binding.phoneInputView.setPhoneNumber(authorizationClient.secureDataInternal.recoveryPhoneNumber)
            binding.phoneInputView.uncheckVerificationSwitch()
        }
        prefillPhoneIfApplicable()
    }

    /**
     * With the test override, the switch is shown but keeps the standard wording and starts
     * unchecked, because the other flags keep their false defaults. Otherwise a region that
     * requires consent starts from the negation of its default consent state. Other regions hide
     * the switch and start unchecked.
     */
    private fun configureMarketingConsent() {
        if (authorizationClient.testingConfiguration.forceDisplayMarketingPreferenceConsent) {
            isMarketingConsentShown = true
        } else {
            isMarketingConsentShown = doesRegionRequireMarketingConsent(localeCountry)
            isMarketingConsentOptOut = isRegionOptOut(localeCountry)
            isMarketingConsentConsented =
                if (doesRegionRequireMarketingConsent(localeCountry))
                    !getDefaultConsentStateForRegion(localeCountry)
                else
                    false
        }
        initMarketingConsentSwitch()
    }

    // initialize Marketing Consent Switch based on the current consent state
    private fun initMarketingConsentSwitch() {
        if (!isMarketingConsentShown) {
            binding.marketingConsentSwitch.visibility = View.GONE
        } else {
            val optionsMessageId =
                if (isMarketingConsentOptOut) marketingConsentOptOutMessage else R.string.intuit_identity_marketing_consent_message
            // The offering group name fills the string's single format argument.
            val options = listOf(offeringGroupName).toTypedArray()
            val marketingConsentText = resources.getString(optionsMessageId, *options)
            val marketingConsentSwitch = binding.marketingConsentSwitch
            marketingConsentSwitch.visibility = View.VISIBLE
            marketingConsentSwitch.isChecked = isMarketingConsentConsented
            marketingConsentSwitch.text = marketingConsentText
            // Toggling only updates the field; createAccount reads it when it builds the data
            // object.
            marketingConsentSwitch.setOnCheckedChangeListener { _, isChecked: Boolean ->
                isMarketingConsentConsented = isChecked
            }
        }
    }

    /**
     * Called by the phone view on each change; country and number are ignored here because
     * createAccount reads them from the view at submit time.
     */
    override fun phoneNumberChanged(isValid: Boolean, country: Country, phoneNumber: String) {
        validPhone = isValid
    }

    /**
     * Read by the password view to check the password against the user ID; returns whichever field
     * currently serves as the user ID, trimmed.
     */
    override val userId: String
        get() = getEffectiveUserIdFromUI()

    /**
     * True when the user ID layout is not shown, meaning email is the user ID; isShown also needs
     * every ancestor visible, so while the inputs are hidden for progress this is true too.
     */
    override val isEmailUserId: Boolean
        get() = !(binding.userIdTextInputLayout.isShown)

    override fun onPasswordChanged(isPasswordValid: Boolean) {
        validPassword = isPasswordValid
    }

    override fun handleCreatePasswordEditorAction() {
    }

    /**
     * A keyboard action in the phone field submits the form the same way the button does, tagged
     * Keyboard, and always reports the action as handled.
     */
    override fun handlePhoneEditorAction(fieldType: EditFieldType): Boolean {
        Logger.getInstance().logInfo("handleEditorAction called: fieldType=$fieldType")
        onEditorAction(fieldType)
        validateFormAndTrySignUp("Keyboard")
        return true
    }

    /**
     * Fills the user ID from stored data or the prefill argument, validates it, then either locks
     * the field or attaches its listeners.
     */
    private fun configureUserIdEditText() {
        // If user ID is not used, then hide it completely
        if (!shouldShowUserId()) {
            binding.userIdTextInputLayout.visibility = View.GONE
            return
        }
        if (signUpMode == SignUpConfigurationInternal.SignUpMode.ACCOUNT_UPDATE && authorizationClient.secureDataInternal.isUsernameAutogenerated == false) {
            val username = authorizationClient.secureDataInternal.username
            binding.userIdEditText.setText(username)
        }
        // Check for pre-filled user id
        prefillUserIdIfApplicable(binding.userIdEditText)

        // Validate the user id
        validateUserId(binding.userIdEditText.text.toString())
        // A valid user ID marked read-only is locked and gets no listeners; an invalid one stays
        // editable even when ARG_USER_ID_READ_ONLY is set.
        if (validUserId && requireArguments().getBoolean("ARG_USER_ID_READ_ONLY")) {
            disableEditTextField(binding.userIdEditText)
            return
        }

        // Leaving the field runs the full check, which may start the availability lookup; gaining
        // focus shows the layout again.
        binding.userIdEditText.onFocusChangeListener = View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
            if (!hasFocus) {
                validateUserIdField()
            } else {
                binding.userIdTextInputLayout.visibility = View.VISIBLE
            }
        }

        binding.userIdEditText.setOnFocusOutTextChangedListener(object : TypeFacedEditText.OnFocusOutTextChangedListener {
            override fun onFocusOutTextChanged(editText: EditText?, text: CharSequence?, wasAutofilled: Boolean) {
                broadcastFocusOutMetricsEvent("User ID", text ?: "", wasAutofilled)
            }
        })

        binding.userIdEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Each edit updates validUserId locally; a valid value clears the row, an invalid one
            // keeps the current row until focus-out. The password is re-checked because its rules
            // depend on the user ID.
            override fun afterTextChanged(s: Editable) {
                validateUserId(s.toString())
                if (validUserId) {
                    setEditTextFieldErrorRowDisplayState(binding.userIdTextInputLayout, EditTextFieldErrorDisplayState.PASSED)
                }
                // Re-validate the password against the new user ID value
                binding.createPasswordView.validate()
            }
        })

        // On Next, the field's error row is shown if the value is invalid, and focus moves to the
        // password view either way.
        binding.userIdEditText.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            val handled: Boolean
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                handled = onEditorAction(EditFieldType.USERID)
                binding.createPasswordView.requestFocus()
            } else {
                handled = false
            }
            return@OnEditorActionListener handled
        })
    }

    /**
     * Null or empty IDs are skipped; otherwise the view model's lookup later posts to
     * isUsernameAvailableLiveEvent.
     */
    private fun checkUsernameAvailability(userId: String?) {
        if (userId.isNullOrEmpty()) {
            Logger.getInstance().logWarn("skipping username availability check due to missing userId")
            return
        }

        validatorViewModel.isUsernameAvailable(userId)
    }

    /**
     * Handles the availability result in priority order: an identity-provider account comes first,
     * then an existing account that can sign in; any other result changes nothing, leaving the
     * field's validity as it was.
     */
    private fun configureUsernameAvailabilityCheck() {
        validatorViewModel.isUsernameAvailableLiveEvent.observe(viewLifecycleOwner) {
            Logger.getInstance().logDebug("Username is ${if (it.canSignInWithClient) "" else "NOT "}available")

            // First check if user is eligible for Identity Provider
            if (it.identityProviderRequired) {
                // Lazy, so the collision metrics object is built only if the user picks the
                // negative button.
                val creditKarmaCollisionMetrics: IdentityProviderCollisionMetrics by lazy {
                    CreditKarmaCollisionMetricsLambda(this@SignUpFragment, it).invoke()
                }
                val dialog = AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
                    .setTitle(R.string.intuit_identity_sign_up_credit_karma_account_found_title)
                    .setMessage(R.string.intuit_identity_sign_up_credit_karma_account_found_message)
                    .setPositiveButton(R.string.intuit_identity_sign_up_credit_karma_account_found_continue) { _, _ ->
                        val signUpDataObject =
                            SignUpDataObject().apply {
                                email = getEffectiveUserIdFromUI()
                            }
                        authorizationClientActivityInteraction.dismissKeyboard()
                        // The bundle carries the collision sign-in response with the same mode and
                        // pass-through values createAccount uses; the data object holds only the
                        // entered identifier, as its email.
                        val bundle = Bundle()
                        bundle.putSerializable(
                            "ARG_SIGN_UP_DATA_OBJECT",
                            signUpDataObject
                        )
                        bundle.putSerializable(
                            "ARG_SIGN_UP_MODE",
                            signUpMode
                        )
                        bundle.putBoolean(
                            "ARG_SKIP_FIDO_SUGGESTION_PROMPT",
                            skipFidoSuggestionPrompt
                        )
                        bundle.putParcelable(
                            "ARG_SIGN_UP_GO_TO_CK_COLLISION",
                            it.signInResponse
                        )
                        bundle.putString(
                            "ARG_FEDERATION_TOKEN",
                            federationToken
                        )
                        bundle.putSerializable(
                            "ARG_INITIATION_CONTEXT",
                            initiationContext
                        )
                        startSignUpAsyncBackgroundTaskFragment(bundle, this@SignUpFragment)
                    }
                    .setNegativeButton(R.string.intuit_identity_sign_up_credit_karma_account_found_continue_without) { dialogInterface, _ ->
                        dialogInterface.dismiss()
                        // Choosing a different identifier records that choice, stores the current
                        // value as prefilledEmail, focuses the effective ID field and unlocks it
                        // for editing.
                        creditKarmaCollisionMetrics.useDifferentIdentifier(false)
                        prefilledEmail = getEffectiveUserIdFromUI()
                        if (shouldShowUserId()) {
                            binding.userIdEditText.requestFocus()
                        } else {
                            binding.emailEditText.requestFocus()
                        }
                        reEnableEffectiveUserIdFieldIfNeeded()
                    }
                    .create()
                // Touching outside cannot dismiss the dialog, so the user has to choose one of its
                // two buttons.
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()
                broadcastMetricsEvent("Credit Karma Account Already Exists", null, null, null, "page", "pageView")
                return@observe
            }

            // An existing account marks the effective ID invalid, so a submit focuses that field
            // until it is changed and passes validation again.
            if (it.canSignInWithClient) {
                if (shouldShowUserId()) {
                    validUserId = false
                } else {
                    validEmail = false
                }

                // The user can go to sign in with the existing account or change the identifier;
                // both handlers do nothing in minimal flows.
                AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
                    .setTitle(getString(R.string.intuit_identity_user_id_unavailable_alert_title))
                    .setMessage("")
                    .setPositiveButton(R.string.intuit_identity_alert_sign_in) { _, _ ->
                        onClickUserIdAlreadyTakenPositive()
                    }
                    .setNegativeButton(
                        if (shouldShowUserId()) {
                            R.string.intuit_identity_alert_userid_availability_choose_different_id
                        } else {
                            R.string.intuit_identity_alert_email_availability_use_different_email
                        }
                    ) { _, _ ->
                        onClickUserIdAlreadyTakenNegative()
                    }
                    .create()
                    .show()
                broadcastMetricsEvent("Account Already Exists", null, null, null, "page", "pageView")
            }
        }
    }

    /**
     * Runs the remote check unless the text is empty or, when email is the user ID, still equals
     * the prefilled user ID ignoring case.
     */
    private fun validateEmailAsync(email: String?) {
        if (!with(CommonUtil) { email.notNullOrEmpty() }) {
            Logger.getInstance().logWarn("skipping validateEmailAsync() due to problem getting text from email edit text field")
            return
        }
        if (!shouldShowUserId()) {
            // The email is the user ID here. If it still holds the prefilled value, then do not validate it.
            if (fieldHasPrefilledUserId(binding.emailEditText)) {
                Logger.getInstance().logDebug("skipping validateEmailAsync() because Email Field has Prefilled Email Address")
                return
            }
        }

        // Non-null here because the first check returns on null or empty text.
        validatorViewModel.validateEmail(email!!)
    }

    private fun configureEmailAddressValidator() {
        // Maps the remote status to the email row: VALID clears it, WARNING and ERROR both show
        // helper text in warning style with different messages, and UNKNOWN resets it.
        validatorViewModel.emailValidateResultLiveEvent.observe(viewLifecycleOwner) {
            when (it.statusType) {
                EmailStatusType.VALID ->
                    setEditTextFieldErrorRowDisplayState(binding.emailTextInputLayout, EditTextFieldErrorDisplayState.PASSED)

                EmailStatusType.WARNING ->
                    setEditTextFieldErrorRowDisplayState(
                        binding.emailTextInputLayout,
                        EditTextFieldErrorDisplayState.WARNING,
                        R.string.intuit_identity_warning_double_check_email_address
                    )

                EmailStatusType.ERROR ->
                    setEditTextFieldErrorRowDisplayState(
                        binding.emailTextInputLayout,
                        EditTextFieldErrorDisplayState.WARNING,
                        R.string.intuit_identity_warning_invalid_email_address_format
                    )

                EmailStatusType.UNKNOWN ->
                    setEditTextFieldErrorRowDisplayState(binding.emailTextInputLayout, EditTextFieldErrorDisplayState.DEFAULT)

                else -> {}
            }
        }
    }

    /**
     * ERROR uses the layout's error slot and WARNING its helper text, each clearing the other;
     * PASSED, DEFAULT and null clear both. ERROR and WARNING read the first vararg, so callers
     * must pass a message ID for them or indexing throws.
     */
    private fun setEditTextFieldErrorRowDisplayState(
        textInputEditText: TextInputLayout,
        editTextFieldErrorDisplayState: EditTextFieldErrorDisplayState?,
        vararg errorMessageStringId: Int
    ) {
        when (editTextFieldErrorDisplayState) {
            EditTextFieldErrorDisplayState.ERROR -> {
                textInputEditText.error = resources.getString(errorMessageStringId[0])
                textInputEditText.helperText = null
            }

            EditTextFieldErrorDisplayState.PASSED -> {
                textInputEditText.error = null
                textInputEditText.helperText = null
            }

            EditTextFieldErrorDisplayState.WARNING -> {
                textInputEditText.helperText = resources.getString(errorMessageStringId[0])
                textInputEditText.error = null
            }

            else -> {
                textInputEditText.error = null
                textInputEditText.helperText = null
            }
        }
    }

    /**
     * The phone-only minimal flow skips this setup entirely, leaving the email field without
     * listeners.
     */
    private fun configureEmailAddressEditText() {
        // Do not show email if minimal phone only
        if (signUpFlowType == SignUpConfigurationInternal.SignUpFlowType.MINIMAL_PHONE) {
            return
        }
        // Account update starts from the stored primary email; the user ID prefill below may
        // replace it when email is the user ID.
        if (signUpMode == SignUpConfigurationInternal.SignUpMode.ACCOUNT_UPDATE) {
            val primaryEmail = authorizationClient.secureDataInternal.primaryEmailAddress
            binding.emailEditText.setText(primaryEmail)
        }
        // When email doubles as the user ID, a valid read-only prefill locks the field and returns
        // before any listeners or the email prefill are attached.
        if (!shouldShowUserId()) {
            // The email serves as the user ID on the SignUp form
            prefillUserIdIfApplicable(binding.emailEditText)
            if (binding.emailEditText.hasText()) {
                validateEmail(binding.emailEditText.text.toString())
                if (validEmail && requireArguments().getBoolean("ARG_USER_ID_READ_ONLY")) {
                    disableEditTextField(binding.emailEditText)
                    return
                }
            }
        }

        binding.emailEditText.onFocusChangeListener = View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
            if (!hasFocus) {
                validateEmailField()
            }
        }

        binding.emailEditText.setOnFocusOutTextChangedListener(object : TypeFacedEditText.OnFocusOutTextChangedListener {
            override fun onFocusOutTextChanged(editText: EditText?, text: CharSequence?, wasAutofilled: Boolean) {
                broadcastFocusOutMetricsEvent("Email", text ?: "", wasAutofilled)
            }
        })

        binding.emailEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Empty text leaves the row as it is; every edit re-checks the password, whose rules
            // use the user ID.
            override fun afterTextChanged(s: Editable) {
                if (binding.emailEditText.hasText()) {
                    validateEmail(s.toString())
                    if (validEmail) {
                        setEditTextFieldErrorRowDisplayState(binding.emailTextInputLayout, EditTextFieldErrorDisplayState.PASSED)
                    } else {
                        setEditTextFieldErrorRowDisplayState(binding.emailTextInputLayout, EditTextFieldErrorDisplayState.DEFAULT)
                    }
                }
                binding.createPasswordView.validate()
            }
        })

        // Next moves focus to the user ID field when it is shown and focusable, otherwise to the
        // password view.
        binding.emailEditText.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            var handled = false
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                handled = onEditorAction(EditFieldType.EMAIL)
                if (binding.userIdEditText.isShown && binding.userIdEditText.isFocusable) {
                    binding.userIdEditText.requestFocus()
                } else {
                    binding.createPasswordView.requestFocus()
                }
            }
            return@OnEditorActionListener handled
        })

        // Runs after the listeners are attached, so writing the prefilled email fires the text
        // watcher's validation.
        prefillEmailIfApplicable()
    }

    /**
     * Sets the confirm field hidden in every case; it runs after onCreateView applied
     * isHiddenConfirmPassword, so this value is the one in effect.
     */
    private fun configurePasswordView() {
        binding.createPasswordView.setHiddenConfirmPassword(true)
    }

    /**
     * Minimal flows and missing arguments skip both country and postal setup; otherwise the phone
     * country code becomes the initial address country.
     */
    private fun configureCountryAndPostalCode() {
        if (signUpFlowType.isMinimal || !hasRequiredBundle()) {
            return
        }
        addressCountry = PhoneInputUtil.getPhoneCountryCode(requireContext())
        configureCountrySpinner()
        configurePostalCodeField()
    }

    /**
     * Three-letter codes are converted to two-letter ones, dropping any that fail to convert; with
     * no list, the country layout keeps its layout-defined visibility and the postal field follows
     * the phone country alone.
     */
    private fun configureCountrySpinner() {
        // Get the list of Country Iso2 code used for configuration purpose from the bundle
        val bundleCountryList =
            requireArguments().getStringArrayList("ARG_COUNTRIES_LIST_PROVIDED")
                ?.mapNotNull { if (it.length == 3) ISOCountryCodeUtil.convertToAlpha2CountryCode(it) else it }
        // Always show country list setting if the AllowedCountries Are found from bundle
        if (!bundleCountryList.isNullOrEmpty()) {
            binding.countryLayout.visibility = View.VISIBLE
            // Cache the list if not already
            if (countryList.isEmpty()) {
                val context = requireActivity().applicationContext
                countryList.addAll(
                    CountryUtil.filterCountryList(
                        CountryUtil.readSortedCountryListFromFile(context),
                        bundleCountryList
                    )
                )
            }

            // Change the location of the user's country to top of list
            for (country in countryList) {
                // Moves the address country to index 0; the break is needed because iterating on
                // after changing the list would throw. For example, [CA, FR, US] with US becomes
                // [US, CA, FR].
                if (country.iso2 == addressCountry) {
                    countryList.remove(country)
                    countryList.add(0, country)
                    break
                }
            }
            binding.countrySpinner.adapter = getCountryAdapter(countryList)
            // Each selection resets addressCountry, reshapes the postal field, sets the phone
            // country while no number is typed, and clears a postal code that no longer fits.
            binding.countrySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    selectedCountry = binding.countrySpinner.getItemAtPosition(position) as Country
                    addressCountry = selectedCountry!!.iso2.uppercase(Locale.getDefault())
                    configurePostalCodeField()

                    // Auto fill the phone country ISO code with the selected country
                    if (binding.phoneInputView.formattedNationalNumber.isEmpty()) {
                        binding.phoneInputView.selectCountry(selectedCountry)
                    }

                    // Clear postal code if invalid
                    clearPostalCodeIfInvalid()
                    // The length filter does not trim existing text, which is why an invalid code
                    // is cleared first; for example, switching from CA to US clears K1A0B1 and
                    // then caps entry at 5.
                    binding.postalEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(postalLength))
                }

                private fun clearPostalCodeIfInvalid() {
                    validatePostal(binding.postalEditText.text.toString().trim())
                    if (!validPostal) {
                        binding.postalEditText.setText("")
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
    }

    private fun getCountryAdapter(countryList: MutableList<Country>): CountryAdapter =
        CountryAdapter(requireContext(), countryList).apply {
            hideCountryCode = true
            useCountryNameForView = true
        }

    private fun configurePostalCodeField() {
        // Set postal code validation rules if applicable
        if (displayPostalFieldIfNeeded()) {
            setPostalCodeChangeListeners()
        }
    }

    private fun setPostalCodeChangeListeners() {
        binding.postalEditText.onFocusChangeListener = View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
            if (!hasFocus) {
                validatePostalField()
            }
        }

        binding.postalEditText.setOnFocusOutTextChangedListener(object : TypeFacedEditText.OnFocusOutTextChangedListener {
            override fun onFocusOutTextChanged(editText: EditText?, text: CharSequence?, wasAutofilled: Boolean) {
                broadcastFocusOutMetricsEvent("Postal Code", text ?: "", wasAutofilled)
            }
        })

        binding.postalEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {
                validatePostal(s.toString())
                if (validPostal) {
                    setEditTextFieldErrorRowDisplayState(binding.postalTextInputLayout, EditTextFieldErrorDisplayState.PASSED)
                } else {
                    setEditTextFieldErrorRowDisplayState(binding.postalTextInputLayout, EditTextFieldErrorDisplayState.DEFAULT)
                }
            }
        })
    }

    /*
    Shows the postal field only for non-minimal flows when the bundle asks for it
    and the address country is "US" or "CA".
    */
    private fun displayPostalFieldIfNeeded(): Boolean {
        // Shown only for non-minimal flows with ARG_SHOW_POSTAL and a US or CA address country; US
        // gets numeric entry capped at 5, CA upper-case text without suggestions capped at 6. Any
        // other country hides the field and returns false.
        if (!signUpFlowType.isMinimal &&
            requireArguments().getBoolean("ARG_SHOW_POSTAL") &&
            ("US".equals(addressCountry, ignoreCase = true) || "CA".equals(addressCountry, ignoreCase = true))
        ) {
            binding.postalTextInputLayout.visibility = View.VISIBLE
            if ("US".equals(addressCountry, ignoreCase = true)) {
                binding.postalEditText.setHint(R.string.intuit_identity_sign_up_zip)
                binding.postalEditText.inputType = InputType.TYPE_CLASS_NUMBER
                postalLength = 5
            } else if ("CA".equals(addressCountry, ignoreCase = true)) {
                binding.postalEditText.setHint(R.string.intuit_identity_sign_up_postal)
                binding.postalEditText.inputType = InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS or
                        InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                postalLength = 6
            }
            return true
        }
        binding.postalTextInputLayout.visibility = View.GONE
        return false
    }

    /**
     * The spinner shows the display values, and createAccount later maps the selected display
     * value back to its operation value.
     */
    private fun configureSecurityQuestion() {
        if (signUpFlowType.isMinimal || !shouldShowSecurityQuestion()) {
            binding.securityQuestionLayout.visibility = View.GONE
            return
        }
        // Get the list of security questions
        val securityQuestionMetaData = getListOfSecurityQuestionMetaData(requireActivity())
        val securityQuestionList = ArrayList<String>()
        val securityQuestions = ArrayList<String>()
        for ((operationValue, displayValue) in securityQuestionMetaData) {
            securityQuestionList.add(operationValue)
            securityQuestions.add(displayValue)
        }

        // Create a custom spinner adapter for the security question Spinner
        val customAdapter = CustomSpinnerAdapter(requireActivity(), securityQuestions)
        binding.securityQuestionsSpinner.adapter = customAdapter
        binding.securityQuestionsSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The first selection happens while the layout is initialized
                if (isSecurityQuestionLayoutInitialization) {
                    isSecurityQuestionLayoutInitialization = false
                } else {
                    // A later change of question clears the previous answer and puts focus in the
                    // answer field.
                    binding.securityAnswerEditText.setText("")
                    binding.securityAnswerEditText.requestFocus()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        binding.securityAnswerEditText.onFocusChangeListener = View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
            if (!hasFocus) {
                validateSecurityAnswerField()
            }
        }

        binding.securityAnswerEditText.setOnFocusOutTextChangedListener(object : TypeFacedEditText.OnFocusOutTextChangedListener {
            override fun onFocusOutTextChanged(editText: EditText?, text: CharSequence?, wasAutofilled: Boolean) {
                broadcastFocusOutMetricsEvent("Security Question Answer", text ?: "", wasAutofilled)
            }
        })

        binding.securityAnswerEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {
                validateSecurityAnswer(s.toString())
            }
        })

        // Next moves to the postal field if it is shown and focusable, otherwise to the phone
        // field.
        binding.securityAnswerEditText.imeOptions = EditorInfo.IME_ACTION_NEXT
        binding.securityAnswerEditText.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            var handled = false
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                handled = onEditorAction(EditFieldType.SECURITYQUESTIONANSWER)
                if (binding.postalEditText.isShown && binding.postalEditText.isFocusable) {
                    binding.postalEditText.requestFocus()
                } else {
                    binding.phoneInputView.getEditText().requestFocus()
                }
            }
            return@OnEditorActionListener handled
        })
    }

    private fun configureSignUpButton() {
        if (isIdentityProviderFlow) {
            binding.signUpButton.text = getString(R.string.intuit_identity_continue_button_text)
            binding.signUpButton.icon = null
        }

        binding.signUpButton.setOnClickListener { view: View ->
            view.hideKeyboard()
            validateFormAndTrySignUp("Bottom Button")
        }
    }

    /**
     * Moving focus to the placeholder view and off the phone field fires the focused field's
     * focus-out handling before all fields are checked. The tap metric is sent only when every
     * field passes, otherwise the first failing field gets focus.
     */
    private fun validateFormAndTrySignUp(metricsElementId: String) {
        binding.dummyLayout.requestFocus()
        binding.phoneInputView.clearEditTextFocus()
        validateAllFields()
        val firstError = getFirstFieldWithError()
        if (firstError == null) {
            metricsContext.broadcastTap(
                metricsElementId,
                mapOf(MetricsAttributeName.MINIMAL to signUpFlowType.isMinimal.toString())
            )
            signUpAction()
        } else {
            firstError.requestFocus()
        }
    }

    /**
     * Minimal flows always create an account, even in update mode; otherwise ACCOUNT_CREATION
     * creates, ACCOUNT_UPDATE updates, and any other mode does nothing.
     */
    private fun signUpAction() {
        authorizationClientActivityInteraction.dismissKeyboard()
        if (signUpMode == SignUpConfigurationInternal.SignUpMode.ACCOUNT_CREATION || signUpFlowType.isMinimal) {
            createAccount()
        } else if (signUpMode == SignUpConfigurationInternal.SignUpMode.ACCOUNT_UPDATE) {
            updateAccount()
        }
    }

    private fun configureSignInLayout() {
        binding.signInLayout.setOnClickListener {
            toSignIn("Sign In Button")
        }
    }

    /**
     * Work is cancelled before the bundle check, so it stops even when navigation is skipped; the
     * sign-in request event carries this fragment's arguments.
     */
    private fun toSignIn(uiElementId: String) {
        cancelAllAsyncTasks()
        if (!hasRequiredBundle()) return

        metricsContext.broadcastTap(uiElementId)
        authorizationClientActivityInteraction.activityShouldFinish(this)
        authorizationClient.internalIdentityEvents.tryEmit(InternalEvent.SignUp.SignInRequested(requireArguments()))
    }

    private fun configureLegalPrivacy() {
        val legalPrivacyText = getString(
            if (isIdentityProviderFlow) R.string.intuit_identity_continue_intuit_account_terms_privacy
            else R.string.intuit_identity_create_account_intuit_account_terms_privacy
        )

        configureLegalLinks(
            binding.signUpLegalPrivacyLayout.legalPrivacyTv,
            binding.signUpLegalPrivacyLayout.updatedOnTextView,
            legalPrivacyText
        )
    }

    /**
     * True only for non-null, non-empty arguments.
     */
    private fun hasRequiredBundle(): Boolean = arguments?.isEmpty == false

    override fun backButtonClicked(backButton: ImageButton) {
        performBackAction(false)
    }

    /**
     * Account update asks for confirmation in an alert whose answer comes back through onClick;
     * other modes leave at once and emit Cancel or BackButton depending on the source. Async work
     * is cancelled in both cases, even if the user then dismisses the alert.
     */
    private fun performBackAction(isFromCancelButton: Boolean) {
        cancelAllAsyncTasks()

        metricsContext.broadcastTap("Cancel")

        if (signUpMode == SignUpConfigurationInternal.SignUpMode.ACCOUNT_UPDATE) {
            // Show a dismiss dialog for account update sign up mode
            val dialogArguments = Bundle()
            dialogArguments.putInt(
                "ARG_ALERT_DIALOG_TITLE_RES_ID",
                R.string.intuit_identity_alert_dialog_cancel_account_creation_title
            )
            dialogArguments.putInt(
                "ARG_ALERT_DIALOG_MESSAGE_RES_ID",
                R.string.intuit_identity_alert_dialog_cancel_account_creation_message
            )
            dialogArguments.putInt(
                "ARG_ALERT_NEGATIVE_BUTTON_LABEL_RES_ID",
                R.string.intuit_identity_alert_dialog_cancel_account_creation_button
            )
            dialogArguments.putInt(
                "ARG_ALERT_POSITIVE_BUTTON_LABEL_RES_ID",
                R.string.intuit_identity_alert_dismiss
            )
            authorizationClientActivityInteraction.presentAlertDialog(
                dialogArguments,
                this,
                "CancelAccountCreation"
            )
        } else {
            dismissKeyboardAndGoBack()
            authorizationClientActivityInteraction.activityShouldFinish(this)
            if (isFromCancelButton) {
                authorizationClient.internalIdentityEvents.tryEmit(InternalEvent.SignUp.Cancel)
            } else {
                authorizationClient.internalIdentityEvents.tryEmit(InternalEvent.SignUp.BackButton)
            }
        }
    }

    /**
     * Runs the full check of each field the flow type uses, setting flags and rows; in the full
     * flow these checks can also start remote lookups while the gate is open.
     */
    private fun validateAllFields() {
        when (signUpFlowType) {
            SignUpConfigurationInternal.SignUpFlowType.MINIMAL_PHONE -> {
                binding.phoneInputView.validate()
            }

            SignUpConfigurationInternal.SignUpFlowType.MINIMAL_EMAIL_AND_PHONE -> {
                validateEmailField()
                binding.phoneInputView.validate()
            }

            else -> {
                validateEmailField()
                validateUserIdField()
                binding.createPasswordView.validate()
                validateSecurityAnswerField()
                validatePostalField()
                binding.phoneInputView.validate()
            }
        }
    }

    /**
     * Returns the first invalid field in form order, or null when the form can be sent; user ID,
     * answer and postal count only when shown or required. Example: valid email, empty user ID
     * that is shown gives userIdEditText.
     */
    private fun getFirstFieldWithError(): View? {
        return when (signUpFlowType) {
            SignUpConfigurationInternal.SignUpFlowType.MINIMAL_PHONE -> {
                if (!binding.phoneInputView.isValid) {
                    binding.phoneInputView.getEditText()
                } else null
            }
            SignUpConfigurationInternal.SignUpFlowType.MINIMAL_EMAIL_AND_PHONE -> {
                if (!validEmail) {
                    binding.emailEditText
                } else if (!binding.phoneInputView.isValid) {
                    binding.phoneInputView.getEditText()
                } else null
            }

            else -> {
                if (!validEmail) {
                    binding.emailEditText
                } else if (!validUserId && shouldShowUserId()) {
                    binding.userIdEditText
                } else if (!validPassword) {
                    binding.createPasswordView
                } else if (!validSecurityQuestionAnswer && shouldShowSecurityQuestion()) {
                    binding.securityAnswerEditText
                } else if (!validPostal && postalRequired()) {
                    binding.postalEditText
                } else if (!binding.phoneInputView.isValid) {
                    binding.phoneInputView.getEditText()
                } else null
            }
        }
    }

    /**
     * Validates only the field whose Next was pressed and shows its ERROR row on failure; returns
     * true only on failure, and the callers move focus regardless.
     */
    private fun onEditorAction(fieldType: EditFieldType): Boolean {
        // Validate edittext fields on custom keyboard 'Next' click.
        when (fieldType) {
            EditFieldType.EMAIL -> validateEmail(binding.emailEditText.text.toString())
            EditFieldType.USERID -> validateUserId(binding.userIdEditText.text.toString())
            EditFieldType.SECURITYQUESTIONANSWER -> validateSecurityAnswer(
                binding.securityAnswerEditText.text.toString().trim())
            else -> {}
        }

        // Display an error if one of the fields is invalid on custom keyboard 'Next' click
        if (fieldType == EditFieldType.EMAIL && !validEmail) {
            setEditTextFieldErrorRowDisplayState(
                binding.emailTextInputLayout,
                EditTextFieldErrorDisplayState.ERROR,
                R.string.intuit_identity_invalid_email_address
            )
            return true
        } else if (fieldType == EditFieldType.USERID && !validUserId) {
            setEditTextFieldErrorRowDisplayState(
                binding.userIdTextInputLayout,
                EditTextFieldErrorDisplayState.ERROR,
                R.string.intuit_identity_invalid_user_id
            )
            return true
        } else if (fieldType == EditFieldType.SECURITYQUESTIONANSWER && !validSecurityQuestionAnswer) {
            setEditTextFieldErrorRowDisplayState(
                binding.securityAnswerTextInputLayout,
                EditTextFieldErrorDisplayState.ERROR,
                R.string.intuit_identity_invalid_security_question_answer
            )
            return true
        }
        return false
    }

    /**
     * Non-empty text that does not match the prefilled user ID, including any text when no prefill
     * exists, sets prefilledUserIdOverridden. When email is the user ID, a valid value other than
     * prefilledEmail triggers the availability lookup, except in the minimal email-and-phone flow.
     * A valid email also starts the remote check, whose result later replaces the row set here.
     */
    private fun validateEmailField() {
        val email = binding.emailEditText.text.toString().trim()
        if (binding.emailEditText.hasText() && !fieldHasPrefilledUserId(binding.emailEditText)) {
            // The prefilled value has been changed by the user
            prefilledUserIdOverridden = true
        }
        if (binding.emailEditText.hasText()) {
            // Validate the Email field only if there is text in the Email field
            validateEmail(email)
        } else {
            validEmail = false
        }
        if (validEmail) {
            setEditTextFieldErrorRowDisplayState(binding.emailTextInputLayout, EditTextFieldErrorDisplayState.PASSED)
            if (email != prefilledEmail && !shouldShowUserId() && shouldExecuteValidationTasks &&
                signUpFlowType != SignUpConfigurationInternal.SignUpFlowType.MINIMAL_EMAIL_AND_PHONE
            ) {
                checkUsernameAvailability(email)
            }
        } else {
            setEditTextFieldErrorRowDisplayState(
                binding.emailTextInputLayout,
                EditTextFieldErrorDisplayState.ERROR,
                R.string.intuit_identity_invalid_email_address
            )
        }

        if (validEmail && shouldExecuteValidationTasks) {
            validateEmailAsync(email)
        }
    }

    /**
     * In account update with a user-chosen username, a user ID equal to the email text is not
     * checked, leaving validUserId and the row unchanged; otherwise the local check runs and,
     * while the gate is open, the availability lookup too.
     */
    private fun validateUserIdField() {
        if (shouldShowUserId()) {
            if (!fieldHasPrefilledUserId(binding.userIdEditText)) {
                // The field no longer holds the prefilled user ID
                prefilledUserIdOverridden = true
            }
            val userId = binding.userIdEditText.text.toString().trim()
            if (signUpMode != SignUpConfigurationInternal.SignUpMode.ACCOUNT_UPDATE ||
                authorizationClient.secureDataInternal.isUsernameAutogenerated != false
                || userId != binding.emailEditText.text.toString().trim()
            ) {
                validateUserId(userId)
                if (validUserId && shouldExecuteValidationTasks) {
                    checkUsernameAvailability(userId)
                }
                if (validUserId) {
                    setEditTextFieldErrorRowDisplayState(
                        binding.userIdTextInputLayout,
                        EditTextFieldErrorDisplayState.PASSED
                    )
                } else {
                    setEditTextFieldErrorRowDisplayState(
                        binding.userIdTextInputLayout,
                        EditTextFieldErrorDisplayState.ERROR,
                        R.string.intuit_identity_invalid_user_id
                    )
                }
            }
        }
    }

    private fun validateSecurityAnswerField() {
        validateSecurityAnswer(binding.securityAnswerEditText.text.toString().trim())
        if (validSecurityQuestionAnswer) {
            setEditTextFieldErrorRowDisplayState(
                binding.securityAnswerTextInputLayout,
                EditTextFieldErrorDisplayState.PASSED
            )
        } else {
            setEditTextFieldErrorRowDisplayState(
                binding.securityAnswerTextInputLayout,
                EditTextFieldErrorDisplayState.ERROR,
                R.string.intuit_identity_invalid_security_question_answer
            )
        }
    }

    private fun validatePostalField() {
        validatePostal(binding.postalEditText.text.toString().trim())
        if (validPostal) {
            setEditTextFieldErrorRowDisplayState(
                binding.postalTextInputLayout,
                EditTextFieldErrorDisplayState.PASSED
            )
        } else {
            setEditTextFieldErrorRowDisplayState(
                binding.postalTextInputLayout,
                EditTextFieldErrorDisplayState.ERROR,
                if ("US".equals(addressCountry, ignoreCase = true))
                    R.string.intuit_identity_invalid_zip
                else
                    R.string.intuit_identity_invalid_postal
            )
        }
    }

    /**
     * Emptiness is tested on the trimmed text, but the validator receives the text untrimmed.
     */
    private fun validateUserId(userId: String) {
        validUserId = userId.trim().isNotEmpty() && signUpValidator.createUserIdValidator.isValid(userId)
    }

    private fun validateEmail(email: String) {
        validEmail = email.trim().isNotEmpty() && email.length < 256 && email.length > 4 &&
                !email.contains(" ") && !email.contains("\t") &&
                signUpValidator.emailAddressValidator.isValid(email)
    }

    /**
     * Valid when not blank and 2 to 63 characters long; ab passes, a fails.
     */
    private fun validateSecurityAnswer(securityQuestionAnswer: String) {
        validSecurityQuestionAnswer =
            securityQuestionAnswer.isNotBlank() && securityQuestionAnswer.length > 1 && securityQuestionAnswer.length < 64
    }

    /**
     * Whitespace is stripped only for the length test. US needs 5 characters; CA needs 6, and
     * positions 0 to 5 of the text must alternate letter and digit. For example, K1A0B1 has
     * letters at 0, 2, 4 and digits at 1, 3, 5, so patternsCount reaches 6. Any other country
     * stays invalid.
     */
    private fun validatePostal(postal: String) {
        val strippedPostal = postal.replace("\\s+".toRegex(), "")
        validPostal = false
        if (with(CommonUtil) { postal.notNullOrEmpty() }) {
            if ("US".equals(addressCountry, ignoreCase = true)) {
                if (strippedPostal.length == 5) {
                    validPostal = true
                }
            } else if ("CA".equals(addressCountry, ignoreCase = true)) {
                if (strippedPostal.length == 6) {
                    var patternsCount = 0
                    for (i in 0..5) {
                        val ch = postal[i]
                        val matchesCount: Boolean = if (i % 2 == 0) {
                            Character.isLetter(ch)
                        } else {
                            Character.isDigit(ch)
                        }
                        if (!matchesCount) break
                        patternsCount++
                    }
                    if (patternsCount == 6) {
                        validPostal = true
                    }
                }
            }
        } else {
            validPostal = false
        }
    }

    /**
     * True only when a prefill argument exists, the field has text, and that text equals the
     * prefill ignoring case.
     */
    private fun fieldHasPrefilledUserId(textEditField: TypeFacedEditText): Boolean {
        val prefilledUserIdValue =
            requireArguments().getString("ARG_PREFILLED_USER_ID")
        return if (with(CommonUtil) { prefilledUserIdValue.notNullOrEmpty() } && textEditField.hasText()
        ) {
            textEditField.text.toString().equals(prefilledUserIdValue, ignoreCase = true)
        } else false
    }

    /**
     * Disabled at the start of createAccount and updateAccount so further taps do nothing while
     * the submission proceeds.
     */
    internal fun setCreateAccountButtonEnabled(shouldBeEnabled: Boolean) {
        binding.signUpButton.isEnabled = shouldBeEnabled
    }

    private fun createAccount() {
        setCreateAccountButtonEnabled(false)
        cancelValidationAsyncTasks()

        val securityQuestionMetaData = getListOfSecurityQuestionMetaData(requireActivity())
        var selectedQuestion: String? = null

        // Maps the displayed question back to its operation value; if several entries share the
        // display text, the last match wins.
        if (requireArguments().getBoolean("ARG_SHOW_SECURITY_QUESTION")) {
            for ((operationValue, displayValue) in securityQuestionMetaData) {
                if (binding.securityQuestionsSpinner.selectedItem.toString() == displayValue) {
                    selectedQuestion = operationValue
                }
            }
        }

        val signUpDataObject = SignUpDataObject()

        // A NullPointerException while reading the views logs and abandons the submission.
        try {
            // Don't add all user info if minimal is specified.
            if (!signUpFlowType.isMinimal) {
                signUpDataObject.apply {
                    username = getEffectiveUserIdFromUI()
                    password = binding.createPasswordView.password
                    securityQuestion = selectedQuestion
                    formattedNationalNumber = binding.phoneInputView.formattedNationalNumber
                    if (shouldShowSecurityQuestion()) {
                        securityQuestionAnswer = binding.securityAnswerEditText.text.toString().trim()
                    }

                    // Add Country to SignUpDataObject if one was selected
                    selectedCountry?.let {
                        country = it
                    }

                    // Postal is sent only while its field is visible.
                    if (binding.postalTextInputLayout.visibility == View.VISIBLE) {
                        postal = binding.postalEditText.text.toString().trim()
                    }
                }
            }

            // Add Email to SignUpDataObject unless the flow is phone only.
            if (signUpFlowType != SignUpConfigurationInternal.SignUpFlowType.MINIMAL_PHONE) {
                signUpDataObject.email = binding.emailEditText.text.toString().trim()
            }

            // Add phone to SignUpDataObject if allowed country list is provided
            if (requireArguments().getStringArrayList("ARG_PHONE_COUNTRIES_LIST_PROVIDED") != null) {
                signUpDataObject.defaultPhoneList =
                    requireArguments().getStringArrayList("ARG_PHONE_COUNTRIES_LIST_PROVIDED")
            }

            // A typed number is sent both unformatted with its country code and as the formatted
            // national number.
            if (binding.phoneInputView.formattedNationalNumber.isNotEmpty()) {
                signUpDataObject.apply {
                    phoneNumber = binding.phoneInputView.unformattedNumberWithCountryCode
                    formattedNationalNumber = binding.phoneInputView.formattedNationalNumber
                }
            }

            // Verification flags are copied from the phone view only when it asks to verify; a
            // country without SMS forces both false, and without verification the data object
            // keeps its own defaults.
            if (binding.phoneInputView.shouldVerifyPhone()) {
                if (binding.phoneInputView.doesSelectedCountrySupportSms()) {
                    // Populate phone verification settings from the phone input view
                    signUpDataObject.apply {
                        isPhoneVerificationRequired = binding.phoneInputView.isVerificationRequired
                        isForcePhoneVerifications = binding.phoneInputView.isVerificationForced
                    }
                } else {
                    Logger.getInstance().logInfo("Selected country does not support SMS so overriding verification")
                    signUpDataObject.apply {
                        isPhoneVerificationRequired = false
                        isForcePhoneVerifications = false
                    }
                }
            }

            // Add OneID consent argument.
            signUpDataObject.isOneIntuitAccountConsent = useOneIntuitAccountExperience()

            // Add values for Marketing Consent
            if (isMarketingConsentShown) {
                signUpDataObject.apply {
                    isMarketingConsentShown = true
                    isMarketingConsentGiven = isMarketingConsentConsented
                    marketingConsentCountry = localeCountry
                }
            }

            // Add FlowType
            signUpDataObject.flowType = signUpFlowType
        } catch (e: NullPointerException) {
            Logger.getInstance().logError("Failed to create account due to missing info")
            return
        }

        // Scopes are copied into a new ArrayList rather than sharing the client's collection.
        if (requireActivity().intent != null) {
            signUpDataObject.scopes = authorizationClient.scopes?.let { ArrayList(it) }
            signUpDataObject.namespaceId = authorizationClient.namespaceId
        }

        authorizationClientActivityInteraction.dismissKeyboard()
        val bundle = Bundle().apply {
            putSerializable("ARG_SIGN_UP_DATA_OBJECT", signUpDataObject)
        }

        // With skipSignUpAsyncBackgroundTask the method stops after building the data, so no task
        // starts and the button stays disabled.
        if (authorizationClient.testingConfiguration.skipSignUpAsyncBackgroundTask) {
            return
        }
        // The duplicate check is skipped when a minimal flow submits the unchanged prefilled phone
        // or email.
        if (signUpFlowType === SignUpConfigurationInternal.SignUpFlowType.MINIMAL_PHONE
            && binding.phoneInputView.formattedNationalNumber == prefilledPhone
        ) {
            bundle.putBoolean("ARG_SKIP_DUPLICATE_CHECK", true)
        }
        if (signUpFlowType === SignUpConfigurationInternal.SignUpFlowType.MINIMAL_EMAIL_AND_PHONE &&
            signUpDataObject.email == prefilledEmail
        ) {
            bundle.putBoolean("ARG_SKIP_DUPLICATE_CHECK", true)
        }
        bundle.putBoolean("ARG_SKIP_FIDO_SUGGESTION_PROMPT", skipFidoSuggestionPrompt)
        bundle.putString("ARG_FEDERATION_TOKEN", federationToken)
        bundle.putSerializable("ARG_INITIATION_CONTEXT", initiationContext)

        startSignUpAsyncBackgroundTaskFragment(bundle, this)
    }

    /**
     * Sends email, username, password and phone data plus the sign-up mode; unlike createAccount
     * it omits security question, postal, consent, flow type and scopes.
     */
    private fun updateAccount() {
        setCreateAccountButtonEnabled(false)
        cancelValidationAsyncTasks()

        val signUpDataObject = SignUpDataObject()

        try {
            signUpDataObject.apply {
                email = binding.emailEditText.text.toString().trim()
                username = getEffectiveUserIdFromUI()
                password = binding.createPasswordView.password

                // Add phone to SignUpDataObject if allowed country list is provided
                if (requireArguments().getStringArrayList("ARG_PHONE_COUNTRIES_LIST_PROVIDED") != null) {
                    defaultPhoneList = requireArguments().getStringArrayList("ARG_PHONE_COUNTRIES_LIST_PROVIDED")
                }

                if (binding.phoneInputView.formattedNationalNumber.isNotEmpty()) {
                    phoneNumber = binding.phoneInputView.unformattedNumberWithCountryCode
                }

                if (binding.phoneInputView.shouldVerifyPhone()) {
                    if (binding.phoneInputView.doesSelectedCountrySupportSms()) {
                        // Populate phone verification settings from the phone input view
                        isPhoneVerificationRequired = binding.phoneInputView.isVerificationRequired
                        isForcePhoneVerifications = binding.phoneInputView.isVerificationForced
                    } else {
                        Logger.getInstance().logInfo("Selected country does not support SMS so overriding verification")
                        isPhoneVerificationRequired = false
                        isForcePhoneVerifications = false
                    }
                }
            }
        } catch (e: NullPointerException) {
            Logger.getInstance().logError("Failed to update account due to missing info")
            return
        }

        authorizationClientActivityInteraction.dismissKeyboard()

        val bundle = Bundle().apply {
            putSerializable("ARG_SIGN_UP_DATA_OBJECT", signUpDataObject)
            putSerializable("ARG_SIGN_UP_MODE", signUpMode)
            putBoolean("ARG_SKIP_FIDO_SUGGESTION_PROMPT", skipFidoSuggestionPrompt)
        }

        if (authorizationClient.testingConfiguration.skipSignUpAsyncBackgroundTask) {
            return
        }
        startSignUpAsyncBackgroundTaskFragment(bundle, this)
    }

    override fun onPhoneFocusOut(text: CharSequence, wasAutofilled: Boolean) {
        broadcastFocusOutMetricsEvent("Phone", text, wasAutofilled)
    }

    private fun shouldShowSecurityQuestion(): Boolean {
        if (!hasRequiredBundle()) return false

        return requireArguments().getBoolean("ARG_SHOW_SECURITY_QUESTION")
    }

    /**
     * Also sets the user ID layout's visibility as a side effect, so every call re-applies it, and
     * it reads binding, so it may only run while the view exists.
     */
    private fun shouldShowUserId(): Boolean {
        return if (signUpFlowType.isMinimal) {
            false
        } else if (!hasRequiredBundle()) {
            false
        } else {
            val shouldShow = Offerings.shouldShowUserId(identityClient.configuration.assetAlias)
            if (shouldShow) binding.userIdTextInputLayout.visibility = View.VISIBLE
            else binding.userIdTextInputLayout.visibility = View.GONE
            Logger.getInstance().logDebug("shouldShowUserId=$shouldShow")
            shouldShow
        }
    }

    /**
     * Clearing the key listener blocks typing even if the field regains focus; setting inputType
     * in reEnableEffectiveUserIdFieldIfNeeded installs a key listener again.
     */
    private fun disableEditTextField(editTextField: EditText) {
        editTextField.keyListener = null
        editTextField.isEnabled = false
        editTextField.isFocusable = false
        editTextField.isFocusableInTouchMode = false
    }

    /**
     * Removes the read-only argument first so the reconfigure cannot lock the field again, then
     * resets the field's flag so the next submit re-checks it; the reconfigure re-runs the prefill
     * unless the user already changed it.
     */
    fun reEnableEffectiveUserIdFieldIfNeeded() {
        requireArguments().remove("ARG_USER_ID_READ_ONLY")

        val field: EditText
        if (shouldShowUserId()) {
            field = binding.userIdEditText
            configureUserIdEditText()
            validUserId = false
        } else {
            field = binding.emailEditText
            configureEmailAddressEditText()
            validEmail = false
        }
        if (!field.isEnabled) {
            field.isEnabled = true
            field.isFocusable = true
            field.isFocusableInTouchMode = true
            field.inputType = InputType.TYPE_CLASS_TEXT
        }
    }

    /**
     * The prefill argument is trimmed before it is written into the field.
     */
    private fun prefillUserIdIfApplicable(targetTextEditField: TypeFacedEditText) {
        // If user has already made changes to the pre-filled user ID value, then do not over-write
        if (prefilledUserIdOverridden) return
        val prefilledUserIdValue =
            requireArguments().getString("ARG_PREFILLED_USER_ID")
        if (with(CommonUtil) { prefilledUserIdValue.notNullOrEmpty() }) {
            targetTextEditField.setText(prefilledUserIdValue!!.trim())
        }
    }

    /**
     * prefilledEmail may already hold the value stored by the collision dialog; the field is
     * filled only while it is empty.
     */
    private fun prefillEmailIfApplicable() {
        // Fall back to the prefilled email from the arguments if none is set yet
        if (prefilledEmail.isNullOrEmpty()) {
            prefilledEmail = requireArguments().getString("ARG_PREFILLED_EMAIL")
        }
        if (!prefilledEmail.isNullOrEmpty() && !binding.emailEditText.hasText()) {
            binding.emailEditText.setText(prefilledEmail?.trim())
        }
    }

    private fun prefillPhoneIfApplicable() {
        // Fall back to the prefilled phone number from the arguments if none is set yet
        if (prefilledPhone.isNullOrEmpty()) {
            prefilledPhone =
                requireArguments().getString("ARG_PREFILLED_PHONENUMBER")
        }
        if (!prefilledPhone.isNullOrEmpty() && !binding.phoneInputView.getEditText().hasText()) {
            binding.phoneInputView.setPhoneNumber(prefilledPhone)
        }
    }

    /**
     * Postal blocks submission only when ARG_REQUIRE_POSTAL is set and the field is visible.
     */
    private fun postalRequired(): Boolean {
        return (hasRequiredBundle() && requireArguments().getBoolean("ARG_REQUIRE_POSTAL") && binding.postalTextInputLayout.visibility == View.VISIBLE)
    }

    /**
     * Hides the confirm field when arguments are missing or the key is absent.
     */
    private fun isHiddenConfirmPassword(): Boolean {
        return if (hasRequiredBundle()) {
            requireArguments().getBoolean("ARG_HIDE_CONFIRM_PASSWORD", true)
        } else true
    }

    /**
     * True when the key is absent but false when there are no arguments at all.
     */
    private fun useOneIntuitAccountExperience(): Boolean {
        return (hasRequiredBundle() && requireArguments().getBoolean(
            "ARG_ONE_INTUIT_ACCOUNT_EXPERIENCE",
            true
        ))
    }

    /**
     * Falls back to the application display name when no group name is given or arguments are
     * missing.
     */
    private val offeringGroupName: String
        get() = (if (hasRequiredBundle()) requireArguments().getString("ARG_OFFERING_GROUP_NAME") else null)
            ?: getApplicationDisplayName()

    override fun getApplicationDisplayName(): String =
        appNameFromInfo

    /**
     * Also removes the background sign-up task fragment, unlike cancelValidationAsyncTasks, which
     * only closes the gate and stops the username lookup.
     */
    private fun cancelAllAsyncTasks() {
        Logger.getInstance().logVerbose("Canceling all async tasks in SignUpFragment")
        disableInlineValidationAsyncTasks()
        removeOldAsyncFragment(SignUpAsyncBackgroundTaskFragment::class.java.name)

        cancelValidationAsyncTasks()
    }

    private fun cancelValidationAsyncTasks() {
        Logger.getInstance().logVerbose("Canceling async validation tasks in SignUpFragment")
        disableInlineValidationAsyncTasks()
        validatorViewModel.isUsernameAvailableJob?.cancel()
    }

    private fun disableInlineValidationAsyncTasks() {
        Logger.getInstance().logVerbose("Disabling inline validation async tasks in SignUpFragment")
        shouldExecuteValidationTasks = false
    }

    private fun enableInlineValidationAsyncRequests() {
        Logger.getInstance().logVerbose("Enabling inline validation async tasks in SignUpFragment")
        shouldExecuteValidationTasks = true
    }

    /**
     * Goes through shouldShowUserId, so it also re-applies the user ID layout's visibility.
     */
    private fun getEffectiveUserIdFromUI(): String {
        return (if (shouldShowUserId()) binding.userIdEditText else binding.emailEditText).text.toString().trim()
    }

    /**
     * Reports only whether the field had text, not its content.
     */
    private fun broadcastFocusOutMetricsEvent(elementId: String, elementValue: CharSequence, wasAutofilled: Boolean) {
        metricsContext.broadcastFieldFocusOut(
            elementId,
            elementValue.isNotEmpty(),
            wasAutofilled,
            mapOf(MetricsAttributeName.MINIMAL to signUpFlowType.isMinimal.toString())
        )
    }

    /**
     * Passes the email field's text to the sign-in prefill in either mode, before navigating to
     * sign in.
     */
    private fun onClickUserIdAlreadyTakenPositive() {
        if (!signUpFlowType.isMinimal) {
            broadcastMetricsEvent("Account Already Exists", "Sign In Button", null, null, "dom", "click")
            IdentifierFirstSignInFragment.setEmailAddressPrefill(binding.emailEditText.text.toString())
            toSignIn("Duplicate User Sign In Button")
        }
    }

    private fun onClickUserIdAlreadyTakenNegative() {
        if (!signUpFlowType.isMinimal) {
            broadcastMetricsEvent("Account Already Exists", "Choose a different ID Button", null, null, "dom", "click")
            if (shouldShowUserId()) binding.userIdEditText.requestFocus()
            else binding.emailEditText.requestFocus()
            reEnableEffectiveUserIdFieldIfNeeded()
        }
    }

    /**
     * Element ID and text are added only when non-empty, and the element value only after
     * getAnalyticsElementValue; screen ID and category are put last, so they replace those keys
     * from additionalMetricsData.
     */
    private fun broadcastMetricsEvent(
        screenId: String,
        elementId: String? = null,
        elementValue: CharSequence? = null,
        elementText: String? = null,
        eventCategory: String,
        eventName: String,
        additionalMetricsData: Map<MetricsAttributeName, String> = emptyMap()
    ) {
        val attributes = mutableMapOf<MetricsAttributeName, String>().apply {
            putAll(additionalMetricsData.filterNotNull())
            put(MetricsAttributeName.SCREEN_ID, screenId)
            elementId?.let { if (it.isNotEmpty()) put(MetricsAttributeName.UI_ELEMENT_ID, it) }
            elementValue?.let { put(MetricsAttributeName.UI_ELEMENT_VALUE, with(CommonUtil) { it.getAnalyticsElementValue() }.toString()) }
            elementText?.let { if (it.isNotEmpty()) put(MetricsAttributeName.UI_ELEMENT_TEXT, it) }
            put(MetricsAttributeName.EVENT_CATEGORY, eventCategory)
        }
        MetricsEventBroadcaster.broadcastEvent(eventName, attributes, offeringId)
    }

    /**
     * Handles the alert from performBackAction, matched by its title resource. The negative button
     * confirms: it starts sign-out, leaves the screen and emits Cancel, while the sign-out metric
     * and SignOutCompleted come later from the handler. The positive button only logs the tap and
     * keeps the form.
     */
    override fun onClick(dialogFragment: AlertDialogFragment, dialogArguments: Bundle, whichButtonClicked: Int) {
        if (dialogArguments.getBoolean("ARG_MAKE_EFFECTIVE_USER_ID_FIELD_EDITABLE")) {
            reEnableEffectiveUserIdFieldIfNeeded()
        }
        if (dialogArguments.getInt("ARG_ALERT_DIALOG_TITLE_RES_ID") ==
            R.string.intuit_identity_alert_dialog_cancel_account_creation_title
        ) {
            when (whichButtonClicked) {
                DialogInterface.BUTTON_NEGATIVE -> {
                    val signOutCompletionHandler = SignOutCompletionHandler { error: Throwable? ->
                        val additionalParams = mutableMapOf<MetricsAttributeName, String>().apply {
                            put(MetricsAttributeName.EVENT_CATEGORY, "api")
                            error?.let {
                                // A server status code is added only for network errors; other
                                // errors, and a null error, send the event without it.
                                if (it is NetworkCommunicationException) {
                                    put(MetricsAttributeName.SERVER_STATUS_CODE, it.httpStatusCode.toString())
                                }
                            }
                            put(MetricsAttributeName.REASON, "SignUp Canceled")
                        }
                        MetricsEventBroadcaster.broadcastEvent("sign_out", additionalParams, authorizationClient.offeringId)
                        authorizationClient.internalIdentityEvents.tryEmit(InternalEvent.SignOutCompleted)
                    }
                    authorizationClient._signOutAsyncInternal(InternalSignOutReason.AppInitiated("SignUp Canceled"), signOutCompletionHandler)
                    dismissKeyboardAndGoBack()
                    authorizationClientActivityInteraction.activityShouldFinish(this)
                    authorizationClient.internalIdentityEvents.tryEmit(InternalEvent.SignUp.Cancel)
                    metricsContext.broadcastTap("Cancel Account Creation Button")
                }

                DialogInterface.BUTTON_POSITIVE -> {
                    metricsContext.broadcastTap("Dismiss Account Creation Cancellation Button")
                }
            }
        }
    }
}
