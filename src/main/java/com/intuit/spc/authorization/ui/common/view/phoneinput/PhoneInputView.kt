/*
 * A composite phone-number input built from an inflated binding: a country spinner, a country-code
 * label, a number field and a verification switch. Each text edit is reformatted for the selected
 * country and then passed to validate(), which sets isValid with libphonenumber and refreshes the
 * error row and the switch; the delegate is told about changes, focus-out and the Go action.
 * updateCountryAdapter rebuilds the country list: it reads the sorted list, filters it to allowed
 * codes unless expanded, moves the device country to the top and appends a "show more" entry. The
 * switch flags interact: allowed, forced, the user's last choice, and a programmatic-change marker
 * that separates code toggles from user taps.
 */
package com.intuit.spc.authorization.ui.common.view.phoneinput

import android.content.Context
import android.content.pm.ApplicationInfo
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.intuit.identity.Logger
import com.intuit.identity.common.Country
import com.intuit.identity.custom.widget.TypeFacedEditText
import com.intuit.identity.telemetry.metrics.MetricsEventBroadcaster
import com.intuit.iip.common.util.CountryUtil
import com.intuit.iip.common.util.PhoneInputUtil
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.analytics.MetricsAttributeName
import com.intuit.spc.authorization.databinding.PhoneLayoutBinding
import com.intuit.spc.authorization.handshake.internal.configuration.ConfigurationUtil
import com.intuit.spc.authorization.ui.BaseAuthorizationClientActivityFragment.EditFieldType
import com.intuit.spc.authorization.ui.BaseAuthorizationClientActivityFragment.EditTextFieldErrorDisplayState
import com.intuit.spc.authorization.ui.CountryAdapter

internal class PhoneInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Set once in init; the viewBinding getter asserts non-null, so every member that touches
     * views must run after init.
     */
    private var _viewBinding: PhoneLayoutBinding? = null
    private val viewBinding: PhoneLayoutBinding
        get() = _viewBinding!!
    /**
     * Filled during init by initializeSelectedCountryIfNeeded with the first list entry; several
     * getters dereference it with !!.
     */
    internal var selectedCountry: Country? = null

    fun getSelectedCountry(): Country? {
        return selectedCountry
    }

    fun getEditText(): EditText {
        return viewBinding.phoneEditText;
    }
    /**
     * When non-null, replaces the required/invalid message that updateErrorRowDisplayState picks
     * for the ERROR state.
     */
    var customErrorMessageResId: Int? = null

    /**
     * Written by validate() and setPhoneValid; a value from setPhoneValid lasts only until the
     * next validate().
     */
    var isValid = false
        private set
    /**
     * The setter reruns configureVerificationSwitch, so forcing hides the switch and sets
     * isVerificationRequired to true at once.
     */
    var isVerificationForced = false
        set(value) {
            field = value
            configureVerificationSwitch()
        }
    internal var isVerificationAllowed = true

    /**
     * Disallowing wins over forcing in configureVerificationSwitch: the switch is unchecked and
     * hidden, and isVerificationRequired becomes false.
     */
    fun setVerificationAllowed(allowed: Boolean) {
        isVerificationAllowed = allowed
        configureVerificationSwitch()
    }

    /**
     * Follows the switch's checked state through its listener, or is fixed by the allowed and
     * forced branches of configureVerificationSwitch.
     */
    var isVerificationRequired = true
        private set
    /**
     * Controls empty input: when false, an empty or one-character field counts as valid and shows
     * no error; when true, it is invalid.
     */
    private var isPhoneNumberRequired = false
    internal var delegate: PhoneInputDelegate? = null

    fun setDelegate(delegate: PhoneInputDelegate?) {
        this.delegate = delegate
    }

    private var offeringId: String? = null
    internal var screenId: String? = null

    fun setOfferingId(offeringId: String?) {
        this.offeringId = offeringId
    }

    fun setScreenId(screenId: String?) {
        this.screenId = screenId
    }

    /**
     * Set to true just before code changes isChecked, so the switch listener skips the metrics
     * event and leaves isUserVerificationChoice alone; the listener then resets it to false.
     */
    private var wasVerificationSwitchProgrammaticallyChanged = false
    /**
     * An empty list makes updateCountryList fall back to
     * ConfigurationUtil.defaultSupportedCountryCodes.
     */
    internal var appDefinedAllowedCountryIso2Codes: List<String> = emptyList()
    /**
     * Replaced on every updateCountryList call; the short form always ends with the show-more
     * placeholder.
     */
    private var availableCountriesList: MutableList<Country> = mutableListOf()
    /**
     * Holds the last text this view wrote, so the afterTextChanged call caused by its own
     * editable.replace finds no change and stops.
     */
    private var previousEditTextContent = ""
    /**
     * Changes only when a real country is selected; it gates whether the verification switch can
     * be shown.
     */
    private var isSmsSupported = true
    /**
     * Kept so that setMessagingRateTextDisplayed(true) shows the latest resource set through
     * setMessagingRateTextResource.
     */
    private var helperTextStringId = R.string.intuit_identity_phone_input_standard_call_sms;

    init {
        init(context)
    }

    /**
     * The binding must exist before the configure steps run. The spinner is set up first so the
     * adapter build gives selectedCountry a value before the switch state is computed.
     */
    fun init(context: Context) {
        // Inflated without attaching, then added once as the only child of this layout.
        _viewBinding = PhoneLayoutBinding.inflate(LayoutInflater.from(context), this, false)
        addView(viewBinding.root)

        configureCountrySpinner()
        configurePhoneTextFields()
        configureVerificationSwitch()
    }

    /**
     * Enables or disables only the number field and the spinner; the verification switch is left
     * as it is.
     */
    override fun setEnabled(isEnabled: Boolean) {
        viewBinding.phoneEditText.isEnabled = isEnabled
        viewBinding.phoneCountrySpinner.isEnabled = isEnabled
    }

    /**
     * The marker copies the current checked state. If the switch is already off, no listener
     * fires, so the marker stays false instead of being left true. Clearing
     * isUserVerificationChoice stops updateVerificationSwitchState from turning the switch back
     * on.
     */
    fun uncheckVerificationSwitch() {
        wasVerificationSwitchProgrammaticallyChanged = viewBinding.verifySwitch.isChecked
        viewBinding.verifySwitch.isChecked = false
        isUserVerificationChoice = false
    }

    fun setRequired(required: Boolean) {
        isPhoneNumberRequired = required
    }

    fun setAppDefinedAllowedCountryIso2Codes(countries: List<String>?) {
        // Null is stored as an empty list, and the adapter is rebuilt in short form.
        this.appDefinedAllowedCountryIso2Codes = countries ?: emptyList()
        updateCountryAdapter(isExpandedList = false)
    }

    /**
     * Input of zero or one character is ignored. Parsing with an empty region only works for
     * numbers written with a leading "+". For example, "+44 20 7946 0000" puts 2079460000 in the
     * field, which the text watcher then reformats, and the country is chosen from the same
     * string. On failure the raw text is kept.
     */
    fun setPhoneNumber(phoneNumberText: String?) {
        if (phoneNumberText != null && phoneNumberText.length > 1) {
            try {
                val phoneNumber = PhoneNumberUtil.getInstance().parse(phoneNumberText, "")
                viewBinding.phoneEditText.setText(phoneNumber.nationalNumber.toString())
                selectCountryForInternationalPhoneNumber(phoneNumberText)
            }
            catch (e: Exception){
                Logger.getInstance().log(e)
                viewBinding.phoneEditText.setText(phoneNumberText)
            }
            validate()
            updateErrorRowDisplayState()
            updateVerificationSwitchState()
        }
    }

    fun setEditTextHint(hintResId: Int) {
        viewBinding.phoneEditText.setHint(hintResId)
    }

    fun setMessagingRateTextResource(messageResId: Int) {
        helperTextStringId = messageResId
        viewBinding.phoneTextInputLayout.helperText = resources.getString(helperTextStringId)
    }

    fun setMessagingRateTextDisplayed(show: Boolean) {
        viewBinding.phoneTextInputLayout.helperText = if (show) resources.getString(helperTextStringId) else null
        viewBinding.phoneTextInputLayout.setHelperTextEnabled(show)
    }

    fun selectCountry(country: Country?) {
        setSelectedCountry(country)
    }

    fun selectCountryForInternationalPhoneNumber(internationalPhoneNumber: String) {
        // The country is picked from the current availableCountriesList; a null result is ignored
        // by setSelectedCountry.
        this.selectCountry(PhoneInputUtil.countryFromPhone(internationalPhoneNumber, availableCountriesList))
    }

    private fun setCountryCodeText(selectedCountry: Country) {
        viewBinding.phoneCountryCodeText.text = selectedCountry.countryCode
    }

    fun setPhoneValid(valid: Boolean) {
        isValid = valid
    }

    fun shouldVerifyPhone(): Boolean {
        // True when the switch is on or when verification is forced, whether or not the switch is
        // visible.
        return isVerificationRequired || isVerificationForced
    }

    /**
     * The field's text as displayed, with country formatting.
     */
    val formattedNationalNumber: String
        get() {
            return viewBinding.phoneEditText.text.toString()
        }

    /**
     * Joins the selected country's code, a space and the parsed national digits; an empty parse
     * gives "".
     */
    val unformattedNumberWithCountryCode: String
        get() {
            val formattedNationalNumber = unformattedNumber
            return if (formattedNationalNumber.isNotEmpty()) {
                selectedCountry!!.countryCode + " " + formattedNationalNumber
            } else {
                ""
            }
        }

    /**
     * The field text reparsed for the selected country by PhoneInputUtil; a null parse result
     * becomes "".
     */
    val unformattedNumber: String
        get() {
            val formattedNationalNumber = formattedNationalNumber
            return if (formattedNationalNumber.isEmpty()) {
                ""
            } else PhoneInputUtil.parseNationalPhoneNumberForCountry(formattedNationalNumber, selectedCountry!!).orEmpty()
        }



    fun doesSelectedCountrySupportSms(): Boolean {
        return isSmsSupported
    }

    /**
     * Only ERROR and DEFAULT change the layout; PASSED and null leave the current error text as it
     * is. ERROR reads the first vararg id, so callers must pass one.
     */
    fun setEditTextFieldErrorRowDisplayState(state: EditTextFieldErrorDisplayState?, vararg errorMessageStringId: Int) {
        when (state) {
            EditTextFieldErrorDisplayState.ERROR -> viewBinding.phoneTextInputLayout.error = resources.getString(errorMessageStringId.first())
            EditTextFieldErrorDisplayState.DEFAULT -> viewBinding.phoneTextInputLayout.error = null
            else -> {}
        }
    }

    /**
     * Input of one character or less skips parsing and is valid only when the number is optional.
     * Otherwise the text is parsed with the selected country's iso2 as the region. A
     * SecurityException is logged and counted as valid; any other exception counts as invalid. The
     * error row and switch are refreshed afterwards.
     */
    fun validate() {
        val formattedNationalNumber = formattedNationalNumber
        isValid = if (formattedNationalNumber.isNotEmpty() && formattedNationalNumber.length > 1) {
            try {
                val phoneNumberUtil = PhoneNumberUtil.getInstance()
                val phoneNumber = phoneNumberUtil.parseAndKeepRawInput(formattedNationalNumber, selectedCountry!!.iso2)
                phoneNumberUtil.isValidNumber(phoneNumber)
            }
            catch (e : java.lang.SecurityException) {
                Logger.getInstance().log(e)
                true
            }
            catch (e : Exception) {
                Logger.getInstance().log(e)
                false
            }
        } else {
            !isPhoneNumberRequired
        }
        updateErrorRowDisplayState()
        updateVerificationSwitchState()
    }

    /**
     * Wires four listeners: focus, focus-out text change, text change and editor action.
     */
    fun configurePhoneTextFields() {
        viewBinding.phoneEditText.setOnFocusChangeListener { view: View?, hasFocus: Boolean ->
            if (!hasFocus) {
                onPhoneFieldLoseFocus()
            } else {
                onPhoneFieldGainFocus()
            }
        }
        viewBinding.phoneEditText.setOnFocusOutTextChangedListener(object : TypeFacedEditText.OnFocusOutTextChangedListener {
            override fun onFocusOutTextChanged(editText: EditText?, sequence: CharSequence?, isFocusOut: Boolean) {
                // Forwards the custom TypeFacedEditText callback; the sequence is asserted
                // non-null.
                delegate?.onPhoneFocusOut(sequence!!, isFocusOut)
            }
        })
        viewBinding.phoneEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) {
                onPhoneFieldTextChanged(editable)
            }
        })
        // Only IME_ACTION_GO is passed on; the delegate's result decides whether the action is
        // consumed, and with no delegate it is not.
        viewBinding.phoneEditText.setOnEditorActionListener { textView: TextView?, i: Int, keyEvent: KeyEvent? ->
            if (i == EditorInfo.IME_ACTION_GO) {
                delegate?.handlePhoneEditorAction(EditFieldType.PHONE) ?: false
            } else {
                false
            }
        }
    }

    fun onPhoneFieldGainFocus() {}
    /**
     * Validating on blur lets updateErrorRowDisplayState show an error, since the field no longer
     * has focus.
     */
    fun onPhoneFieldLoseFocus() {
        validate()
    }

    /**
     * Writing the formatted text back through replace fires afterTextChanged again. By then
     * previousEditTextContent matches, so the second call does nothing. After validating, the
     * cursor goes to the end and the delegate gets the final text.
     */
    fun onPhoneFieldTextChanged(editable: Editable) {
        if (editable.toString() != previousEditTextContent) {
            if (editable.toString().length > 0) {
                val formattedPhone = PhoneInputUtil.formatPartialPhoneNumberForCountry(editable.toString(), selectedCountry)
                previousEditTextContent = formattedPhone
                editable.replace(0, editable.length, formattedPhone)
            }
            else {
                previousEditTextContent = ""
            }
            validate()
            updateVerificationSwitchState()
            viewBinding.phoneEditText.setSelection(viewBinding.phoneEditText.length())
            delegate?.phoneNumberChanged(isValid, selectedCountry!!, editable.toString())
        }
    }

    /**
     * Empty and optional clears the error. Valid reports PASSED. Invalid while focused clears the
     * error so it does not show mid-typing. Invalid and unfocused shows the custom message, or the
     * required or invalid message.
     */
    fun updateErrorRowDisplayState() {
        if (formattedNationalNumber.isEmpty() && !isPhoneNumberRequired) {
            setEditTextFieldErrorRowDisplayState(EditTextFieldErrorDisplayState.DEFAULT)
        } else if (isValid) {
            setEditTextFieldErrorRowDisplayState(EditTextFieldErrorDisplayState.PASSED)
        }
        else if (viewBinding.phoneEditText.hasFocus()) {
            setEditTextFieldErrorRowDisplayState(EditTextFieldErrorDisplayState.DEFAULT)
        }
        else {
            val messageId = customErrorMessageResId ?:
                if (isPhoneNumberRequired) R.string.intuit_identity_invalid_phone_required else R.string.intuit_identity_invalid_phone
            setEditTextFieldErrorRowDisplayState(EditTextFieldErrorDisplayState.ERROR, messageId)
        }
    }

    fun requestEditTextFocus() {
        viewBinding.phoneEditText.requestFocus()
    }

    fun clearEditTextFocus() {
        viewBinding.phoneEditText.clearFocus()
    }

    fun configureCountrySpinner() {
        // The adapter is built before the listener is attached, so selectedCountry is already set
        // when the first selection arrives.
        updateCountryAdapter(isExpandedList = false)
        viewBinding.phoneCountrySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val tappedCountry = viewBinding.phoneCountrySpinner.getItemAtPosition(position) as Country
                onCountrySelected(tappedCountry)
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }
    }

    /**
     * The show-more entry rebuilds the full list, restores the previous selection and reopens the
     * dropdown. In that path the spinner's selectedItem differs from the tapped entry, so only
     * that path notifies the delegate. A real country updates SMS support first.
     */
    fun onCountrySelected(tappedCountry: Country) {
        if (isShowMoreCountry(tappedCountry)) {
            expandCountryList()
            viewBinding.phoneCountrySpinner.performClick()
        } else {
            isSmsSupported = PhoneInputUtil.isSmsSupportedForCountry(tappedCountry)
            updateVerificationSwitchState()
            if (!isSmsSupported) {
                Logger.getInstance().logInfo("SMS not supported for " + tappedCountry.name)
            }
        }
        // Read from the spinner, not from tappedCountry, so after expansion this is the restored
        // country rather than the placeholder.
        selectedCountry = viewBinding.phoneCountrySpinner.selectedItem as Country
        setCountryCodeText(tappedCountry)
        reformatPhoneEditText()
        if (formattedNationalNumber.length > 0) {
            validate()
        }
        delegate?.let {
            if (selectedCountry !== tappedCountry) {
                it.phoneNumberChanged(isValid, selectedCountry!!, formattedNationalNumber)
            }
        }
    }

    fun reformatPhoneEditText() {
        // Clearing the remembered text makes the watcher treat the same text as new and reformat
        // it for the newly selected country.
        previousEditTextContent = ""
        val text = viewBinding.phoneEditText.text
        viewBinding.phoneEditText.setText(text)
    }

    fun expandCountryList(): List<Country> {
        updateCountryAdapter(isExpandedList = true)
        setSelectedCountry(selectedCountry)
        return availableCountriesList
    }

    /**
     * A country missing from the short list is stored first, so updateCountryList adds its iso2 to
     * the allowed codes; the index is then looked up again. Null or an empty list does nothing.
     */
    private fun setSelectedCountry(country: Country?) {
        if (country != null && !availableCountriesList.isEmpty()) {
            var selectedIndex = CountryUtil.indexOfCountry(country, availableCountriesList)
            if (selectedIndex == -1) {
                selectedCountry = country
                updateCountryAdapter(isExpandedList = false)
                selectedIndex = CountryUtil.indexOfCountry(country, availableCountriesList)
            }
            if (selectedIndex >= 0) {
                viewBinding.phoneCountrySpinner.setSelection(selectedIndex)
            }
        }
    }

    /**
     * Order matters: build the list, default the selection, hide the spinner for a single country,
     * and only then attach a new adapter.
     */
    fun updateCountryAdapter(isExpandedList: Boolean) {
        updateCountryList(isExpandedList)
        initializeSelectedCountryIfNeeded()
        hideCountrySpinnerForOnlyOneCountry()
        viewBinding.phoneCountrySpinner.adapter = CountryAdapter(context, availableCountriesList)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        val padding = resources.getDimensionPixelSize(R.dimen.intuit_identity_spacing_xx_small)
        // Starts the typed digits just past the right edge of the code label, plus a small gap, so
        // they never sit under the code.
        val paddingLeft = viewBinding.phoneCountryCodeText.right + padding;
        viewBinding.phoneEditText.setPadding(paddingLeft, viewBinding.phoneEditText.paddingTop, 0, viewBinding.phoneEditText.paddingBottom)
    }

    fun updateCountryList(isExpandedList: Boolean) {
        val context = context
        // The full sorted list is read from file again on every rebuild.
        availableCountriesList = CountryUtil.readSortedCountryListFromFile(context) as ArrayList<Country>
        if (!isExpandedList) {
            val allowedCountriesIso2ListStrings: MutableList<String> = ArrayList()
            allowedCountriesIso2ListStrings.addAll(if (appDefinedAllowedCountryIso2Codes.isEmpty()) ConfigurationUtil.defaultSupportedCountryCodes else appDefinedAllowedCountryIso2Codes)
            // A debuggable build adds "IN", but only when the app supplied no allowed codes.
            if (((context.applicationInfo?.flags ?: 0) and ApplicationInfo.FLAG_DEBUGGABLE) != 0 && appDefinedAllowedCountryIso2Codes.isEmpty()) {
                allowedCountriesIso2ListStrings.add("IN")
            }
            // Keeps the current selection in the short list even if it is not among the allowed
            // codes.
            if (selectedCountry != null) {
                allowedCountriesIso2ListStrings.add(selectedCountry!!.iso2)
            }
            availableCountriesList = CountryUtil.filterCountryList(availableCountriesList, allowedCountriesIso2ListStrings).toMutableList()
        }
        addUserCountryToTopOfCountryList(isExpandedList)
        if (!isExpandedList) {
            addShowMoreToCountryList()
        }
    }

    /**
     * Stops at once if the device country is already first. Otherwise it takes that entry and
     * moves it to index 0 in the short list. In the expanded list it is also inserted at index 0
     * but not removed. For example, at index 3 it ends at 0 in the short list, and at both 0 and 4
     * in the expanded list.
     */
    fun addUserCountryToTopOfCountryList(isExpandedList: Boolean) {
        val userCountryCode = PhoneInputUtil.getPhoneCountryCode(context)
        var currentCountryObj: Country? = null
        var isUserCountryFirstInList = true
        for (country in availableCountriesList) {
            if (country.iso2 == userCountryCode) {
                currentCountryObj = country
                if (!isUserCountryFirstInList) {
                    break
                }
                return
            }
            isUserCountryFirstInList = false
        }
        if (currentCountryObj != null) {
            if (!isExpandedList) {
                // remove while using short list
                availableCountriesList.remove(currentCountryObj)
            }
            // add at top
            availableCountriesList.add(0, currentCountryObj)
        }
    }

    fun addShowMoreToCountryList() {
        val showMore = context.getString(R.string.intuit_identity_sign_up_phone_show_more)
        // The placeholder has empty codes; isShowMoreCountry recognises it by name alone.
        availableCountriesList.add(Country(showMore, "", ""))
    }

    fun initializeSelectedCountryIfNeeded() {
        if (selectedCountry == null) {
            // In short form the list holds at least the placeholder, so first() has an entry to
            // return.
            selectedCountry = availableCountriesList.first()
        }
    }

    fun hideCountrySpinnerForOnlyOneCountry() {
        // A size of 2 means one real country plus the show-more placeholder, so the spinner is
        // hidden and that country is selected.
        if (availableCountriesList.size == 2) {
            viewBinding.phoneCountrySpinner.visibility = GONE
            selectedCountry = availableCountriesList.first()
        }
    }

    fun isShowMoreCountry(country: Country): Boolean {
        return country.name == context.getString(R.string.intuit_identity_sign_up_phone_show_more)
    }

    /**
     * Remembers the user's last switch choice; while false, updateVerificationSwitchState never
     * checks the switch automatically.
     */
    private var isUserVerificationChoice = true

    /**
     * Precedence runs disallowed, then forced, then user-controlled; the checked-change listener
     * is installed only in the last case.
     */
    fun configureVerificationSwitch() {
        if (!isVerificationAllowed) {
            viewBinding.verifySwitch.isChecked = false
            viewBinding.verifySwitch.visibility = GONE
            isVerificationRequired = false
            return
        }
        if (isVerificationForced) {
            setVerificationSwitchVisibility(visible = false)
            isVerificationRequired = true
            return
        }
        viewBinding.verifySwitch.setOnCheckedChangeListener { compoundButton: CompoundButton?, checked: Boolean ->
            isVerificationRequired = checked
            if (!wasVerificationSwitchProgrammaticallyChanged) {
                broadcastVerificationSwitchClicked()
                isUserVerificationChoice = isVerificationRequired
            }
            wasVerificationSwitchProgrammaticallyChanged = false
        }
        updateVerificationSwitchState()
    }

    fun broadcastVerificationSwitchClicked() {
        // Sends a "click" event with a fixed element id, ON/OFF for the new state and a category;
        // the screen id is added only when it is non-empty.
        val valuesSet: MutableMap<MetricsAttributeName, String> = mutableMapOf()
        valuesSet[MetricsAttributeName.UI_ELEMENT_ID] = "Phone Verification"
        valuesSet[MetricsAttributeName.UI_ELEMENT_VALUE] = if (isVerificationRequired) "ON" else "OFF"
        valuesSet[MetricsAttributeName.EVENT_CATEGORY] = "dom"

        screenId?.let {
            if (it.isNotEmpty()) {
                valuesSet[MetricsAttributeName.SCREEN_ID] = it
            }
        }

        MetricsEventBroadcaster.broadcastEvent("click", valuesSet, offeringId)
    }

    /**
     * Does nothing when verification is disallowed, since configureVerificationSwitch already hid
     * the switch; forcing always hides it.
     */
    private fun setVerificationSwitchVisibility(visible: Boolean) {
        if (!isVerificationAllowed) {
            return
        }
        if (visible && !isVerificationForced) {
            viewBinding.verifySwitch.visibility = VISIBLE
        } else {
            viewBinding.verifySwitch.visibility = GONE
        }
    }

    /**
     * Shows the switch when SMS is supported and the field has text, unless verification is
     * forced. It checks the switch only if the user's last choice was on. For example, after the
     * user turns it off, typing again shows it still off. Otherwise it hides and unchecks the
     * switch, marked as programmatic so no metrics are sent.
     */
    fun updateVerificationSwitchState() {
        if (isSmsSupported && viewBinding.phoneEditText.text.toString().length > 0) {
            if (!isVerificationForced) {
                setVerificationSwitchVisibility(true)

                if (isVerificationAllowed && isUserVerificationChoice && !viewBinding.verifySwitch.isChecked) {
                    wasVerificationSwitchProgrammaticallyChanged = true
                    viewBinding.verifySwitch.isChecked = true
                }
            }
        } else {
            setVerificationSwitchVisibility(false)
            if (isVerificationAllowed && viewBinding.verifySwitch.isChecked) {
                wasVerificationSwitchProgrammaticallyChanged = true
                viewBinding.verifySwitch.isChecked = false
            }
        }
    }

}
