package com.intuit.spc.authorization.ui.challenge.identityproofing.form

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageButton
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputLayout
import com.intuit.identity.Logger
import com.intuit.identity.custom.widget.TypeFacedEditText
import com.intuit.identity.feature.sio.http.graphql.models.common.SignInOption
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.analytics.MetricsAttributeName
import com.intuit.spc.authorization.analytics.MetricsContext
import com.intuit.spc.authorization.analytics.MetricsEventName
import com.intuit.spc.authorization.analytics.MetricsScreenId
import com.intuit.spc.authorization.databinding.FragmentChallengeIdentityProofingFormBinding
import com.intuit.spc.authorization.handshake.internal.exception.AuthorizationServerException
import com.intuit.spc.authorization.mfa.data.IdentityProofingQuestionAnswerSet
import com.intuit.spc.authorization.ui.async.AsyncResult
import com.intuit.spc.authorization.ui.async.AsyncTaskFragment
import kotlinx.parcelize.Parcelize
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

/**
 * The [IdentityProofingFormFragment] class handles user inputs and user interactions for the identity
 * proofing form screen.
 *
 * When user clicks on the continue button, the form data is submitted to request proofing questions.
 *
 * This fragment handles both US and CAN forms.
 */
internal class IdentityProofingFormFragment: AsyncTaskFragment<IdentityProofingFormFragment.Config>() {

    /**
     * _viewBinding is non-null when [onViewCreated] is called and set to null in [onDestroyView].
     * Use [viewBinding] instead, which forces a non-null value.
     */
    private var _viewBinding: FragmentChallengeIdentityProofingFormBinding? = null
    /**
     * Reading this before onViewCreated or after onDestroyView throws NullPointerException.
     */
    val viewBinding: FragmentChallengeIdentityProofingFormBinding get() = _viewBinding!!

    // The model is created lazily on first access.
    val identityProofingFormModel: IdentityProofingFormModel by lazy {
        // This is scoped to this fragment, so fieldVisitedStates and the error set outlive view
        // recreation and configuration changes.
        ViewModelProvider(this).get(IdentityProofingFormModel::class.java)
    }

    /**
     * [MetricsContext] supplies metrics information for [IdentityProofingFormFragment]. For
     * instance, provides additional information to metrics events emission.
     */
    private val metricsContext by lazy {
        // Created on first use. It reads fragmentConfig and authorizationClient, so it must not be
        // touched before the config is set.
        MetricsContext(
            screenId               = MetricsScreenId.IDENTITY_PROOFING_PROFILE.value,
            offeringId             = authorizationClient.offeringId,
            screenAttributes       = mapOf(
                MetricsAttributeName.KBA_EXPERIENCE_TYPE to fragmentConfig.governmentIdType.name
            )
        )
    }

    /**
     * We need to alter string formatting for US vs CANADA numbers.
     * US numbers are grouped 3-2-4, CANADA numbers are grouped 3-3-3.
     */
    val socialSecurityNumberDashIndex by lazy {
        // This is the index of the second dash in the digits after all dashes are stripped. It is
        // used by SSNTextWatcher together with the fixed first dash at index 3.
        if (fragmentConfig.country == "CAN") {
            6
        } else {
            5
        }
    }

    /**
     * One picker instance is kept per fragment and reused for every show, so it keeps the last
     * picked date.
     */
    private val datePickerFragment = DatePickerFragment()

    private val ssnPasswordTransformationMethod = SSNPasswordTransformationMethod()

    // Text watchers currently registered per field id, so a resume replaces them instead of adding more.
    private val addedTextWatchers = mutableMapOf<Int, List<TextWatcher>>()

    private fun replaceTextWatchers(editText: EditText, vararg watchers: TextWatcher) {
        addedTextWatchers.remove(editText.id)?.forEach { editText.removeTextChangedListener(it) }
        watchers.forEach { editText.addTextChangedListener(it) }
        addedTextWatchers[editText.id] = watchers.toList()
    }

    // Observes the result of submitting the proofing form.
    // On success the result is posted to onFormSubmitted, on error a failure is reported and shown.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        identityProofingFormModel.requestIdentityProofingQuestionsEvent.observe(this) {
            // The progress dialog shown by submitIdentityFormData is dismissed for both success
            // and error.
            dismissProgressDialog()
            when (it) {
                is AsyncResult.Success -> {
                    identityClient.identityPerformanceInteraction

                    (identityProofingFormModel.onFormSubmitted as MutableLiveData<IdentityProofingQuestionAnswerSet>)
                        .postValue(it.result)
                }
                is AsyncResult.Error   -> {
                    identityClient.identityPerformanceInteraction

                    metricsContext.broadcastError(
                        eventName             = MetricsEventName.IDENTITY_PROOFING_PROFILE_VERIFY_FAILURE,
                        javaClass.`package`?.name,
                        errorCode             = (it.exception as? AuthorizationServerException)?.httpStatusCode?.toString()
                            ?: "-1",
                        errorDescription      = it.exception.message ?: it.exception.localizedMessage
                    )

                    // The continue button was disabled on submit. Dismissing this dialog
                    // re-enables it so the user can retry.
                    showCancelableDialog(
                        title   = getString(R.string.intuit_identity_default_error),
                        message = it.exception.localizedMessage,
                        onDismiss = {
                            setButtonEnabled()
                        }
                    )
                }
            }
        }
    }

    // companion object with factory method for configure fragment at initialization time
    // class data contains data for country and verifierToken
    companion object {
        fun newInstance(config: Config): IdentityProofingFormFragment =
            IdentityProofingFormFragment().apply {
                // The config must be set before the lazy properties that read fragmentConfig are
                // first accessed.
                fragmentConfig = config
            }
    }

    /**
     * Represents the parameters required to initialize an [IdentityProofingFormFragment].
     */
    @Parcelize
    internal data class Config(

        /**
         * The [verifierToken] is a verifiable token related to the current session / user.
         */
        val verifierToken: String?,

        /**
         * The [country] is the country configuration for the current session (e.g. "CAN").
         */
        val country: String

    ) : Parcelable {

        /**
         * Represents the [SignInOption.SignInOptionGovernmentIdType] derived from [country].
         */
        val governmentIdType: SignInOption.SignInOptionGovernmentIdType = when (country) {
            "CAN" -> SignInOption.SignInOptionGovernmentIdType.SOCIAL_INSURANCE_NUMBER
            else  -> SignInOption.SignInOptionGovernmentIdType.SOCIAL_SECURITY_NUMBER
        }
    }

    override val fragmentLayout: Int = R.layout.fragment_challenge_identity_proofing_form

    /**
     * The listeners are cleared before _viewBinding is nulled because this block still reads
     * viewBinding. A focus-loss callback after that point would reach validateField and throw.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        // Clear the focus listeners before releasing the binding.
        with (viewBinding) {
            firstNameEditText.onFocusChangeListener = null
            lastNameEditText.onFocusChangeListener = null
            streetEditText.onFocusChangeListener = null
            cityEditText.onFocusChangeListener = null
            stateEditText.onFocusChangeListener = null
            zipCodeEditText.onFocusChangeListener = null
            birthDateEditText.onFocusChangeListener = null
            socialSecurityNumberEditText.onFocusChangeListener = null
        }

        _viewBinding = null
    }

    override fun backButtonClicked(backButton: ImageButton) {
        // currently no action for back button
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Instantiate ViewBinding reference.
        _viewBinding = FragmentChallengeIdentityProofingFormBinding.bind(view)

        // Report the screen load only on first creation.
        if (savedInstanceState == null) {
            metricsContext.broadcastScreenLoaded()
        }

        configureViewForCountry()

        // Add mock test data to the form on title click if this package is debuggable.
        val isDebuggable = (context?.applicationInfo?.flags ?: 0) and ApplicationInfo.FLAG_DEBUGGABLE
        if (isDebuggable != 0) {
            viewBinding.titleTextView.setOnClickListener {
                with(viewBinding) {
                    firstNameEditText.setText("JORDAN")
                    lastNameEditText.setText("SAMPLE")
                    // This goes through SSNTextWatcher, which strips the dashes and inserts them
                    // again at this country's positions.
                    socialSecurityNumberEditText.setText("123-45-6789")
                    // The spaces around the slashes are required to match the "MM / dd / yyyy"
                    // parse format.
                    birthDateEditText.setText("1 / 1 / 1990")
                    streetEditText.setText("100 MAIN STREET")
                    cityEditText.setText("SPRINGFIELD")
                    stateEditText.setText("OH")
                    zipCodeEditText.setText("12345")
                }

                // Only ids already registered in the map are marked as visited, so the check below
                // can enable the button.
                identityProofingFormModel.fieldVisitedStates.forEach { (fieldId, _) ->
                    identityProofingFormModel.fieldVisitedStates[fieldId] = true
                }

                enableContinueButtonIfAnswersValid()

                authorizationClientActivityInteraction.scrollToBottom(true)
            }
        }
    }

    /**
     * Configures the field hints and input types for each EditText according to configured country
     */
    fun configureViewForCountry() {

        // For CAN, we need to change
        // Social Insurance Name, Province, Postal Code Hint text.
        if (fragmentConfig.country == "CAN") {
            viewBinding.socialSecurityNumberTextInputLayout.hint =
                getString(R.string.intuit_identity_mfa_identity_question_form_social_insurance_label_text)
            viewBinding.stateTextInputLayout.hint =
                getString(R.string.intuit_identity_mfa_identity_question_form_province_label_text)
            viewBinding.zipCodeTextInputLayout.hint =
                getString(R.string.intuit_identity_mfa_identity_question_form_postal_label_text)

            // Need to allow all caps alphaNumeric input formatting for Canadian formatted postal codes
            viewBinding.zipCodeEditText.inputType =
                (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)

            // Canadian postal codes are limited to 6 characters.
            viewBinding.zipCodeEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(6))
        }
    }

    /**
     * Configures the form fields and the continue button each time the fragment resumes.
     *
     * Each EditText has a onFocusChangeListener and TextWatcher that allow for client side
     * validation prior to submitting the form.
     *
     * Conditionally configures SSN field
     */
    override fun onResume() {
        super.onResume()

        // For each editText field, set the appropriate field focus listener and trigger field validation
        with(viewBinding) {
            configureFieldWithValidation(
                firstNameEditText,
                R.string.mfa_first_name_regular_expression,
                R.string.intuit_identity_mfa_first_name_regular_expression_error
            )
            configureFieldWithValidation(
                lastNameEditText,
                R.string.mfa_last_name_regular_expression,
                R.string.intuit_identity_mfa_last_name_regular_expression_error
            )
            configureFieldWithValidation(
                streetEditText,
                R.string.mfa_street_name_regular_expression,
                R.string.intuit_identity_mfa_street_name_regular_expression_error
            )
            configureFieldWithValidation(
                cityEditText,
                R.string.mfa_city_name_regular_expression,
                R.string.intuit_identity_mfa_city_name_regular_expression_error
            )
            configureFieldWithValidation(
                stateEditText,
                R.string.mfa_state_name_regular_expression,
                R.string.intuit_identity_mfa_state_name_regular_expression_error
            )

            // For the zip code and social security number edit texts, conditionally configure client side formatting
            // and validation based on country.
            if (fragmentConfig.country == "CAN") {
                configureFieldWithValidation(
                    zipCodeEditText,
                    R.string.mfa_postal_regular_expression,
                    R.string.intuit_identity_mfa_postal_regular_expression_error
                )
                configureSocialSecurityEditText(
                    R.string.mfa_social_insurance_number_regular_expression,
                    R.string.intuit_identity_mfa_social_insurance_number_regular_expression_error
                )
            } else {
                configureFieldWithValidation(
                    zipCodeEditText,
                    R.string.mfa_zip_regular_expression,
                    R.string.intuit_identity_mfa_zip_regular_expression_error
                )
                configureSocialSecurityEditText(
                    R.string.mfa_social_security_number_regular_expression,
                    R.string.intuit_identity_mfa_social_security_number_regular_expression_error
                )
            }

            configureBirthDateEditText()
            configureZipEditText()
            // This must run after all fields are registered, so that its final check covers every
            // entry in fieldVisitedStates.
            configureContinueButton()
        }
    }

    /**
     * A generic functional interface for configuring new editText fields in the KBA form.
     * If edit text not previously visited, create entry in fieldVisitedStates map and assign false.
     * If field previously visited and focus lost, then perform validation on field.
     * Register OnFocusChangeListener, which trims text of EditText fields and updates fieldVisitedStates
     * When there is a change in EditText, call validateField function to perform validation of edit text
     *
     * @property editTextField
     * The [TypeFacedEditText] in question to set up configuration
     *
     * @property regexResId
     * The resource ID for the field error message's regular expression as a string.
     *
     * @property errorMessageResId
     * The resource ID for the error message.
     */
    fun configureFieldWithValidation(editTextField: TypeFacedEditText, regexResId: Int, errorMessageResId: Int) {
        // Null means the field is being registered for the first time, and false means it was
        // never focused. A visited, unfocused field is validated again because the error text
        // lives on the recreated view while the error set lives in the model.
        if (identityProofingFormModel.fieldVisitedStates[editTextField.id] == null) {
            identityProofingFormModel.fieldVisitedStates[editTextField.id] = false
        } else if (identityProofingFormModel.fieldVisitedStates[editTextField.id] == true && !editTextField.isFocused) {
            validateField(editTextField, regexResId, errorMessageResId)
        }
        replaceTextWatchers(editTextField, object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                validateField(editTextField, regexResId, errorMessageResId)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        editTextField.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                identityProofingFormModel.fieldVisitedStates[editTextField.id] = true
            } else {
                // On focus loss, characters up to and including ' ' are trimmed from both ends.
                // This setText already fires the watcher's validation, and the next line validates
                // once more. text!! throws if the field has no Editable.
                editTextField.setText(editTextField.text!!.toString().trim { it <= ' ' })
                validateField(editTextField, regexResId, errorMessageResId)
            }
        }
    }

    /**
     * A generic functional function for validating and handling clientSide validation of all KBA form fields.
     * This is called by the onFocusChangeListeners that are set on the editText fields
     * In addition, it is called in a text change listener.
     * Gets the parent TextInputLayout for the edit text
     * Checks to see if edit text text Matches the Regex, then sets the error to null.
     * Removes from set of error rows if visible prior
     * If edit text length is zero, sets error text to empty_value message, and adds view to error rows if not already present
     * Else sets error to invalid entry error and adds view to error rows if not added already.
     *
     * Enables continue button if there now exists no error row views
     *
     * @property editTextField
     * An [EditText] in question to enable or disable the continue button according to validation logic
     * errors
     *
     * @property regexResId
     * The resource ID for the field error message's regular expression as a string.
     *
     * @property errorMessageResId
     * The resource ID for the error message.
     *
     */
    fun validateField(editTextField: TypeFacedEditText, regexResId: Int, errorMessageResId: Int) {
        // This assumes the EditText sits two levels below its TextInputLayout. Changing the layout
        // nesting makes this cast throw ClassCastException.
        val textInputLayout = editTextField.parent.parent as TextInputLayout
        // The regex is checked before the empty case, so a pattern that accepts "" clears the
        // error for an empty field. The empty-value message appears only when the pattern rejects
        // the text.
        if (matchesRegex(editTextField.text, regexResId)) {
            textInputLayout.error = null
            identityProofingFormModel.editTextFieldsWithVisibleErrorRows.remove(editTextField.id)
        } else if (editTextField.length() == 0) {
            textInputLayout.error = getString(R.string.intuit_identity_mfa_empty_value_error)
            // Entries are keyed by view id, so each validated field needs a distinct id.
            identityProofingFormModel.editTextFieldsWithVisibleErrorRows.add(editTextField.id)
        } else {
            textInputLayout.error = getString(errorMessageResId)
            identityProofingFormModel.editTextFieldsWithVisibleErrorRows.add(editTextField.id)
        }
        enableContinueButtonIfAnswersValid()
    }

    /**
     * Reusable function to determine if text matches a regular expression
     *
     * @param sequence
     * The character sequence to check against regex expression
     *
     * @param regexId
     * The String resource ID of the associated regularExpression for the character sequence
     *
     * @returns a boolean representing if the text matches the regular expression
     */
    fun matchesRegex(sequence: CharSequence?, regexId: Int): Boolean {
        // matches() needs the whole text to fit the pattern, not just a substring. Null text is
        // checked as "". The pattern is compiled again on every call.
        return Pattern.compile(getString(regexId)).matcher(sequence ?: "").matches()
    }

    /**
     * If there exists no states in visitedStates that have False status and there is no visible error rows
     * continueButton is enabled
     *
     * Otherwise the button is disabled.
     */
    fun enableContinueButtonIfAnswersValid() {
        // The button is enabled only when every field registered so far has been focused at least
        // once and none shows an error. Fields not yet put in fieldVisitedStates are not counted.
        if (!identityProofingFormModel.fieldVisitedStates.values.contains(false) && !formHasVisibleErrorRow()) {
            setButtonEnabled()
        } else {
            setButtonDisabled()
        }
    }

    /**
     * Function to determine if any text field has failed field validation and has an error message
     * visible to user
     *
     * @returns a boolean representing if the form has any fields that are in error mode
     */
    fun formHasVisibleErrorRow(): Boolean {
        return identityProofingFormModel.editTextFieldsWithVisibleErrorRows.size > 0
    }

    /**
     * Configures birthDate edit text
     * If birthdate field has not been visited, we set map to false
     * If birthdate field has been visited and not focused, validate date (text unlike other fields will be set)
     * Sets the listener for datePicker which gets called when the DatePicker has a date
     * selected.
     * Shows the DatePicker when field is focused and validates it when focus lost
     * Sets onClickListener that allows user to click into the field to update date
     */
    fun configureBirthDateEditText() {
        if (identityProofingFormModel.fieldVisitedStates[viewBinding.birthDateEditText.id] == null) {
            identityProofingFormModel.fieldVisitedStates[viewBinding.birthDateEditText.id] = false
        } else if (identityProofingFormModel.fieldVisitedStates[viewBinding.birthDateEditText.id] == true && !viewBinding.birthDateEditText.isFocused) {
            validateField(
                viewBinding.birthDateEditText,
                R.string.mfa_birthdate_regular_expression,
                R.string.intuit_identity_mfa_birthdate_regular_expression_error
            )
        }
        val datePickerListener = object : DatePickerFragment.DatePickerFragmentListener {
            override fun dateSelected(year: Int, month: Int, day: Int) {
                val selectedDate: Calendar = Calendar.getInstance()
                selectedDate.set(year, month, day, 0, 0, 0)
                // DatePicker months are 0-based, hence the +1. For example, (1990, 0, 1) becomes
                // "1 / 1 / 1990", which getFormattedBirthDate reads back with "MM / dd / yyyy".
                viewBinding.birthDateEditText.setText("${month + 1} / $day / $year")
                validateField(
                    viewBinding.birthDateEditText,
                    R.string.mfa_birthdate_regular_expression,
                    R.string.intuit_identity_mfa_birthdate_regular_expression_error
                )
            }
        }
        datePickerFragment.datePickerFragmentListener = datePickerListener
        (parentFragmentManager.findFragmentByTag("datePicker") as? DatePickerFragment)?.datePickerFragmentListener = datePickerListener
        viewBinding.birthDateEditText.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                identityProofingFormModel.fieldVisitedStates[viewBinding.birthDateEditText.id] = true
                try {
                    // show() commits a fragment transaction, which throws IllegalStateException
                    // after state is saved or when the dialog is already added. The exception is
                    // logged instead of crashing.
                    datePickerFragment.show(parentFragmentManager, "datePicker")
                } catch (e: IllegalStateException) {
                    Logger.getInstance().log(e)
                }
            } else {
                validateField(
                    viewBinding.birthDateEditText,
                    R.string.mfa_birthdate_regular_expression,
                    R.string.intuit_identity_mfa_birthdate_regular_expression_error
                )
            }
        }
        viewBinding.birthDateEditText.setOnClickListener {
            // This skips showing the picker when it is already added, for example after the focus
            // listener opened it, so it is not shown twice.
            if (!datePickerFragment.isAdded && !datePickerFragment.isVisible) {
                try {
                    datePickerFragment.show(
                        parentFragmentManager,
                        "datePicker"
                    )
                } catch (e: IllegalStateException) {
                    Logger.getInstance().log(e)
                }
            }
        }
    }

    /**
     * Configures validation and formatting of the social security / social insurance number field.
     * If the field was visited before, it is validated right away.
     * [SSNTextWatcher] formats the number, a second watcher validates it on every change.
     *
     * @property regexId
     * The resource ID for the string resource of edit text regular Expression
     *
     * @property errorMessageId
     * The resource ID for the string resource of edit text error message prompt.
     *
     */
    fun configureSocialSecurityEditText(regexId: Int, errorMessageId: Int) {
        if (identityProofingFormModel.fieldVisitedStates[viewBinding.socialSecurityNumberEditText.id] == null) {
            identityProofingFormModel.fieldVisitedStates[viewBinding.socialSecurityNumberEditText.id] = false
        } else if (identityProofingFormModel.fieldVisitedStates[viewBinding.socialSecurityNumberEditText.id] == true) {
            // Unlike the other fields, this validates again even while the field is focused.
            validateField(viewBinding.socialSecurityNumberEditText, regexId, errorMessageId)
        }
        viewBinding.socialSecurityNumberEditText.onFocusChangeListener = SSNFocusChangeListener(regexId, errorMessageId)
        // Watchers run in registration order. The formatter is added before the validating
        // watcher, so its nested setText makes the validator see the already formatted text.
        replaceTextWatchers(
            viewBinding.socialSecurityNumberEditText,
            SSNTextWatcher(viewBinding.socialSecurityNumberEditText),
            object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                validateField(viewBinding.socialSecurityNumberEditText, regexId, errorMessageId)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     *  Sets the continue button's click listener, which submits the form,
     *  then enables continue button if answers valid
     *
     */
    fun configureContinueButton() {
        // The listener is replaced on each resume, so there is only ever one click handler.
        viewBinding.continueButton.setOnClickListener {
            submitIdentityFormData()
        }
        enableContinueButtonIfAnswersValid()
    }

    fun setButtonEnabled() {
        viewBinding.continueButton.isEnabled = true
    }

    fun setButtonDisabled() {
        viewBinding.continueButton.isEnabled = false
    }

    /**
     * Sets the OnEditorActionListener which handles [EditorInfo.IME_ACTION_GO] actions.
     * In this case, we have a function call on the button for api calls, therefore we consume the
     * event and call the function.
     */
    fun configureZipEditText() {
        // GO is consumed whether or not the form is submitted, so the default editor action never
        // runs. The keyboard is always dismissed.
        viewBinding.zipCodeEditText.setOnEditorActionListener { v, actionId, event ->
            var handled = false
            if (actionId == EditorInfo.IME_ACTION_GO) {

                authorizationClientActivityInteraction.dismissKeyboard()
                if (viewBinding.continueButton.isEnabled) {
                    submitIdentityFormData()
                }

                handled = true
            }
            handled
        }
    }

    /**
     * Disables the continue button, shows the progress dialog and submits the trimmed form data
     * together with the configured country and verifier token.
     */
    fun submitIdentityFormData() {
        // Disabling first blocks a second submission while the request is pending.
        setButtonDisabled()
        showProgressDialog()

        identityClient.identityPerformanceInteraction

        val firstName: String =
            getTrimmedText(viewBinding.firstNameEditText)
        val lastName: String =
            getTrimmedText(viewBinding.lastNameEditText)
        val ssn: String =
            getTrimmedText(viewBinding.socialSecurityNumberEditText)
        val birthDate: String = getFormattedBirthDate()

        val streetAddress: String =
            getTrimmedText(viewBinding.streetEditText)
        val city: String =
            getTrimmedText(viewBinding.cityEditText)
        val state: String =
            getTrimmedText(viewBinding.stateEditText)
        val zip: String =
            getTrimmedText(viewBinding.zipCodeEditText)

        identityProofingFormModel.requestIdentityProofingQuestionsAsync(
            identityClient          = identityClient,
            firstName               = firstName,
            lastName                = lastName,
            socialSecurityNumber    = ssn,
            birthDate               = birthDate,
            address1                = streetAddress,
            city                    = city,
            state                   = state,
            zipCode                 = zip,
            country                 = fragmentConfig.country,
            verifierToken           = fragmentConfig.verifierToken
        )
    }

    /**
     * Formats date into "yyyy-MM-dd'T'HH:mm:ss.'000Z'" Format
     */
    fun getFormattedBirthDate() : String {
        val locale = Locale.US
        // Locale.US keeps parsing and output digits independent of the device locale. For parsing,
        // "MM" and "dd" also accept single digits such as "1".
        val currentBirthdateFormat = SimpleDateFormat("MM / dd / yyyy", locale)
        var desiredBirthdateFormat: SimpleDateFormat? = null
        try {
            val birthdate: Date? =
                currentBirthdateFormat.parse(viewBinding.birthDateEditText.text.toString())
            if (birthdate != null) {
                // The quoted '000Z' is literal text: milliseconds are always 000 and no time zone
                // conversion is done. For example, "1 / 1 / 1990" gives
                // "1990-01-01T00:00:00.000Z".
                desiredBirthdateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.'000Z'", locale)
            }
            // This returns "" when the text does not parse, for example an empty field, so the
            // request then carries an empty date of birth.
            return desiredBirthdateFormat?.format(birthdate) ?: ""
        } catch (e: ParseException) {
            return ""
        }
    }

    /**
     * Trims the starting and ending portion of a text field with empty space
     *
     * @param editText [EditText] object in question to be trimmed
     * @returns the trimmed editText text value as string
     */
    fun getTrimmedText(editText: EditText): String {
        val string: String = editText.text.toString()
        val from = 0
        val to = string.length
        // subSequence(0, length) is the whole string. The trim drops spaces and control characters
        // at both ends, for example "  OH\n" becomes "OH".
        return string.subSequence(from, to).trim { it <= ' ' }.toString()
    }

    /**
     * Custom Date Picker Fragment which is used to allow a user to pick their desired birthdate
     */
    class DatePickerFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {
        var datePickerFragmentListener: DatePickerFragmentListener? = null
        /**
         * Months are 0-based, so the picker first opens at 1 January 1989. After a pick, it
         * reopens at the last chosen date.
         */
        var year: Int = 1989
        var month: Int = 0
        var day: Int = 1
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            if (year < 0) {
                // Set default values of picker to today
                val c = Calendar.getInstance()
                year = c[Calendar.YEAR]
                month = c[Calendar.MONTH]
                day = c[Calendar.DAY_OF_MONTH]
            }

            // Create a new instance of DatePickerDialog and return it
            return DatePickerDialog(requireActivity(), this, year, month, day)
        }

        override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
            this.year = year
            this.month = month
            this.day = day
            // Without a listener the pick is only stored in this fragment.
            if (datePickerFragmentListener != null) {
                datePickerFragmentListener!!.dateSelected(year, month, day)
            }
        }

        /**
         * Interface which is used for communication between fragments
         * When date is selected from the Date Picker, callback is called on [IdentityProofingFormFragment]
         * which updates the date of edit text prompt.
         */
        interface DatePickerFragmentListener {
            fun dateSelected(year: Int, month: Int, day: Int)
        }
    }

    /**
     * [SSNFocusChangeListener] represents a reusable listener for determining SSN focus state changes
     * When user does not have focus on editText, field validation is triggered.
     * If user has focus, visitedState is set to true, because SSN will be validated in the future.
     */
    inner class SSNFocusChangeListener
    // SSN validation for SSN, either US or CANADA specific
    (
        private val regexResId: Int,
        private val errorMessageResId: Int
    ) : View.OnFocusChangeListener {
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (hasFocus) {
                // Unlike configureFieldWithValidation, focus loss here does not trim the text
                // before validating.
                identityProofingFormModel.fieldVisitedStates[viewBinding.socialSecurityNumberEditText.id] = true
            } else {
                validateField(v as TypeFacedEditText, regexResId, errorMessageResId)
            }
        }
    }

    /**
     * SSNTextWatcher is responsible for removing a textChangedListener from an [EditText], and formatting
     * SSNs according to US or Canada standard
     * Then textChangedListener is added:
     * editText contains a socialSecurityString that represents what the text is currently
     * socialSecurityString has dashes removed
     * ssnBuilder object is a StringBuilder object for appending characters
     *
     * If socialSecurityString length is greater than socialSecurityNumberDashIndex, then
     * we insert a dash at the appropriate index
     *
     * If string is longer than three the string has a dash inserted at index 3
     *
     * This string is then set to the [EditText] and the cursor is moved to the end of the text
     */
    inner class SSNTextWatcher(private val editText: EditText) : TextWatcher {
        override fun beforeTextChanged(sequence: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable) {
            // Removing this watcher before setText stops its own afterTextChanged from re-entering
            // forever. Other watchers on the field still fire for the new text.
            editText.removeTextChangedListener(this)
            formatStringAsSSN()
            editText.addTextChangedListener(this)
        }

        fun formatStringAsSSN() {
            var socialSecurityString: String = editText.text.toString()
            socialSecurityString = socialSecurityString.replace("-".toRegex(), "")
            val ssnBuilder = StringBuilder(socialSecurityString)
            // The later dash is inserted first so that inserting at index 3 cannot shift it. For
            // example, US "123456789" becomes "12345-6789", then "123-45-6789". CAN "123456789"
            // becomes "123456-789", then "123-456-789". No length cap applies here, so extra
            // digits stay in the last group.
            if (socialSecurityString.length > socialSecurityNumberDashIndex) {
                ssnBuilder.insert(socialSecurityNumberDashIndex, "-")
            }
            if (socialSecurityString.length > 3) {
                ssnBuilder.insert(3, "-")
            }
            socialSecurityString = ssnBuilder.toString()
            editText.setText(socialSecurityString)
            // setText resets the cursor, so it is moved to the end. Editing mid-number therefore
            // jumps the cursor to the end.
            editText.setSelection(editText.length())
        }
    }

    /**
     * [SSNPasswordTransformationMethod] handles hiding the character sequences of Social Security Numbers of all
     * types except the dashes and the last character.
     */
    inner class SSNPasswordTransformationMethod : PasswordTransformationMethod() {
        var isUnmaskLastCharacter = true
        override fun getTransformation(source: CharSequence, view: View): CharSequence {
            return PasswordCharSequence(source)
        }

        /**
         * [PasswordCharSequence] custom [CharSequence] implementations especially created for masking
         * SSNs.
         */
        inner class PasswordCharSequence constructor(
            /**
             * The [source] represents the sequence that needs to be masked.
             */
            val source: CharSequence
        ) : CharSequence {

            /**
             * Every character except dashes is masked, and the last one is shown only when
             * isUnmaskLastCharacter is set. For example, "123-45-6789" becomes "•••-••-•••9".
             */
            override fun get(index: Int): Char =
                if (source[index] == '-') '-' else if (index != source.length - 1) '•' else if (isUnmaskLastCharacter) source[index] else '•'

            override fun subSequence(startIndex: Int, endIndex: Int): CharSequence {
                return source.subSequence(startIndex, endIndex)
            }

            // CharSequence interface implementations

            override val length: Int get() = source.length

        }
    }

}
