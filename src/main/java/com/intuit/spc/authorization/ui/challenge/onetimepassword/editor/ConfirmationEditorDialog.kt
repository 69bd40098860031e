/*
 * Lets the user correct the phone number and country used for a one-time-password confirmation and
 * choose SMS or voice delivery, then passes the new values to a registered handler when resend is
 * pressed. onCreateDialog inflates the binding and calls configureView, which reads the fragment
 * arguments and fills the phone input and the delivery-type spinner. The dialog field is stored
 * only after that, so any phoneNumberChanged callback during setup skips the button and spinner
 * updates. Phone edits and spinner choices both fall back to SMS when the selected country lacks
 * voice support, and resend is enabled only while the phone input validates.
 */
package com.intuit.spc.authorization.ui.challenge.onetimepassword.editor

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.intuit.identity.Logger
import com.intuit.identity.common.Country
import com.intuit.iip.common.util.PhoneInputUtil
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.databinding.DialogConfirmationEditorBinding
import com.intuit.spc.authorization.ui.BaseAuthorizationClientActivityFragment
import com.intuit.spc.authorization.ui.CustomSpinnerAdapter
import com.intuit.spc.authorization.ui.common.view.phoneinput.PhoneInputDelegate

internal class ConfirmationEditorDialog : DialogFragment(), AdapterView.OnItemSelectedListener, PhoneInputDelegate {
    /**
     * onItemSelected and setSelection treat these ordinals as spinner positions, so SMS is
     * position 0 and VOICE is position 1.
     */
    enum class ConfirmationType { CONF_TYPE_SMS, CONF_TYPE_VOICE }

    /**
     * Keys into the fragment arguments bundle, all read in configureView; requireArguments throws
     * if no bundle was set before the dialog is created.
     */
    companion object {
        private const val ARG_CONF_PHONE = "ARG_CONF_PHONE"
        private const val ARG_PHONE_COUNTRIES_LIST_PROVIDED = "ARG_PHONE_COUNTRIES_LIST_PROVIDED"
        private const val ARG_CONFIRMATION_COUNTRY = "ARG_CONFIRMATION_COUNTRY"
        private const val ARG_RECORDED_PHONE = "ARG_RECORDED_PHONE"
        private const val ARG_RECORDED_COUNTRY = "ARG_RECORDED_COUNTRY"
        private const val ARG_CONF_USE_SMS = "ARG_CONF_USE_SMS"
    }

    /**
     * Set in onCreateDialog; reading viewBinding before that throws because of the !!.
     */
    private var _viewBinding: DialogConfirmationEditorBinding? = null
    val viewBinding: DialogConfirmationEditorBinding
        get() = _viewBinding!!

    /**
     * The number and country from the arguments, used by phoneNumberChanged as the baseline for
     * detecting an edited phone.
     */
    private var recordedPhoneNumber: String? = null
    private var recordedPhoneCountry: Country? = null
    private var selectedConfirmationType : ConfirmationType = ConfirmationType.CONF_TYPE_SMS
    /**
     * Null until the end of onCreateDialog; phoneNumberChanged and enableResendButtonIfPossible
     * rely on that to skip button updates during setup.
     */
    private var dialog: AlertDialog? = null
    /**
     * True when the current phone no longer matches the recorded one according to
     * PhoneInputUtil.doNumbersMatch.
     */
    private var phoneNumberChanged: Boolean = false

    /**
     * Receives the selected country, the unformatted number with country code, and the chosen
     * delivery type.
     */
    fun interface ConfirmationCodeEditHandler {
        fun onRetryPhoneVerification(newCountry: Country, newNumber: String, confType: ConfirmationType)
    }

    private var actionHandler: ConfirmationCodeEditHandler? = null

    /**
     * With no handler set, pressing resend only closes the dialog.
     */
    fun setActionHandler(handler: ConfirmationCodeEditHandler?) {
        actionHandler = handler
    }

    private fun configureView() {
        val fragmentArgs = requireArguments()
        recordedPhoneNumber = fragmentArgs.getString(ARG_RECORDED_PHONE)
        recordedPhoneCountry = fragmentArgs.getSerializable(ARG_RECORDED_COUNTRY) as? Country
        // A missing ARG_CONF_USE_SMS reads as false, so the type then defaults to voice.
        selectedConfirmationType = if (fragmentArgs.getBoolean(ARG_CONF_USE_SMS)) {
            ConfirmationType.CONF_TYPE_SMS
        } else {
            ConfirmationType.CONF_TYPE_VOICE
        }
        Logger.getInstance().logDebug(
            "Confirmation Editor ConfigureView: recordedPhoneCountry: ${recordedPhoneCountry?.iso2} recordedPhone=$recordedPhoneNumber")

        // Registers this dialog as the delegate so edits reach phoneNumberChanged, then loads the
        // allowed countries, the initial number and the initial country from the arguments.
        viewBinding.phoneInputView.run {
            setDelegate(this@ConfirmationEditorDialog)
            setMessagingRateTextDisplayed(false)
            setAppDefinedAllowedCountryIso2Codes(fragmentArgs.getStringArrayList(ARG_PHONE_COUNTRIES_LIST_PROVIDED))
            setPhoneNumber(fragmentArgs.getString(ARG_CONF_PHONE))
            selectCountry(fragmentArgs.getSerializable(ARG_CONFIRMATION_COUNTRY) as? Country)
            setRequired(true)
            isVerificationForced = true
        }

        // create spinner UI
        val list = listOf(*resources.getStringArray(R.array.intuit_identity_phone_confirmation_type_choices))
        val spinnerAdapter = CustomSpinnerAdapter(requireActivity(), list)
        viewBinding.verifyMethodSpinner.run {
            adapter = spinnerAdapter
            onItemSelectedListener = this@ConfirmationEditorDialog
            // Preselects the type by ordinal, e.g. ARG_CONF_USE_SMS false selects position 1;
            // onItemSelected still checks voice support and may revert the choice to SMS.
            setSelection(selectedConfirmationType.ordinal)
        }
    }

    /**
     * Re-validates to toggle resend and forces SMS when the new country has no voice support; that
     * setSelection goes back through onItemSelected.
     */
    override fun phoneNumberChanged(isValid: Boolean, country: Country, phoneNumber: String) {
        phoneNumberChanged = !PhoneInputUtil.doNumbersMatch(
            recordedPhoneCountry?.iso2, recordedPhoneNumber, country.iso2, phoneNumber)
        if (null != dialog) {
            enableResendButtonIfPossible()
            if (!selectedCountrySupportsVoiceOTP()) {
                viewBinding.verifyMethodSpinner.setSelection(ConfirmationType.CONF_TYPE_SMS.ordinal)
            }
        }
    }

    override fun handlePhoneEditorAction(fldType: BaseAuthorizationClientActivityFragment.EditFieldType): Boolean {
        return false
    }

    override fun onPhoneFocusOut(text: CharSequence, wasAutoFilled: Boolean) {
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _viewBinding = DialogConfirmationEditorBinding.inflate(requireActivity().layoutInflater, null, false)
        configureView()

        val alertBuilder = AlertDialog.Builder(requireActivity(), R.style.AlertDialogTheme).apply {
            setView(viewBinding.root)
            setTitle(R.string.intuit_identity_confirmation_code_update_title)
            setMessage(R.string.intuit_identity_confirmation_code_update_subtitle)
            // Reads the country and number at click time; selectedCountry!! throws if no country
            // is selected, and enableResendButtonIfPossible keeps the button disabled while the
            // input fails validation.
            setPositiveButton(R.string.intuit_identity_confirmation_code_dialog_resend) { d: DialogInterface, i: Int ->
                actionHandler?.let {
                    Logger.getInstance().logInfo(
                        "Resend with number "+viewBinding.phoneInputView.formattedNationalNumber +" and type "+selectedConfirmationType)
                    it.onRetryPhoneVerification(
                        viewBinding.phoneInputView.selectedCountry!!,
                        viewBinding.phoneInputView.unformattedNumberWithCountryCode,
                        selectedConfirmationType)
                }
            }
            // The empty listener means cancel only dismisses and never calls the handler.
            setNegativeButton(R.string.intuit_identity_confirmation_code_dialog_cancel) { d: DialogInterface, i: Int -> }
        }
        dialog = alertBuilder.create()
        return dialog as AlertDialog
    }

    /**
     * The resend button's initial enabled state is set here, once the dialog is showing, rather
     * than in onCreateDialog.
     */
    override fun onResume() {
        super.onResume()
        enableResendButtonIfPossible()
    }

    /**
     * Does nothing when v is null.
     */
    fun dismissKeyboard(v: View?) {
        val inputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (null != v) {
            inputMethodManager.hideSoftInputFromWindow(v.windowToken, 0)
        }
    }
    /**
     * Maps the spinner position to a ConfirmationType by ordinal. Voice is accepted only when the
     * selected country supports it; otherwise a toast is shown and the spinner snaps back to SMS.
     * Any other position is handled as nothing selected.
     */
    override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long ) {
        Logger.getInstance().logInfo("Item Selected: ${position}")
        dismissKeyboard(view)
        viewBinding.phoneInputView.getEditText().clearFocus()
        if (position == ConfirmationType.CONF_TYPE_SMS.ordinal) {
            selectedConfirmationType = ConfirmationType.CONF_TYPE_SMS
        } else if (position == ConfirmationType.CONF_TYPE_VOICE.ordinal) {
            if (selectedCountrySupportsVoiceOTP()) {
                selectedConfirmationType = ConfirmationType.CONF_TYPE_VOICE
            } else {
                Toast.makeText(activity,
                    requireActivity().getString(R.string.intuit_identity_unsupported_country_for_voice_OTP),
                    Toast.LENGTH_LONG).show()

                selectedConfirmationType = ConfirmationType.CONF_TYPE_SMS
                // Resetting the spinner fires onItemSelected again with position 0, which keeps
                // SMS.
                viewBinding.verifyMethodSpinner.setSelection((ConfirmationType.CONF_TYPE_SMS.ordinal))
            }
        } else {
            Logger.getInstance().logError("Invalid Item Selected: ${position}")
            onNothingSelected(parent)
        }

    }

    /**
     * Throws if the phone input has no selected country, because of the !!.
     */
    fun selectedCountrySupportsVoiceOTP(): Boolean {
        return PhoneInputUtil.countrySupportsVoiceOTP(viewBinding.phoneInputView.selectedCountry!!)
    }
    /**
     * Falls back to SMS and moves the spinner back to SMS's position.
     */
    override fun onNothingSelected(parent: AdapterView<*>) {
        Logger.getInstance().logInfo("No Item Selected")
        selectedConfirmationType = ConfirmationType.CONF_TYPE_SMS
        parent.setSelection(selectedConfirmationType.ordinal)
    }

    /**
     * Validates the phone input and copies its isValid onto the resend button; while dialog is
     * null, the button is left unchanged.
     */
    fun enableResendButtonIfPossible() = viewBinding.phoneInputView.run {
        validate()
        val resend = dialog?.getButton(AlertDialog.BUTTON_POSITIVE)
        resend?.isEnabled = isValid
    }
}
