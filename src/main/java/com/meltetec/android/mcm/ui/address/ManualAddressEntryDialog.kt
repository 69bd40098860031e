/*
 * Shows a dialog where the user types a postal address by hand, then emits the result through one
 * of two PublishSubjects when OK is pressed. If the organization flag is set, the address and the
 * typed organization go out as a ListSettingsAddressInfo; otherwise a plain AddressInfo goes out.
 * onCreateDialog binds the arguments, inflates the layout, picks a country list and restores saved
 * state before it fills the fields. Each country selection resets which fields the Validator
 * checks. setAddress and setShowOrganization only affect the form if they are called before
 * onCreateDialog runs, because populateAddressFields reads them there.
 */
package com.meltetec.android.mcm.ui.address

import android.annotation.SuppressLint
import android.app.Application
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding.widget.RxAdapterView
import com.meltetec.android.mcm.AccessService
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.LoggedInService
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.AddressInfo
import com.meltetec.android.mcm.api.value.SignUpOptions
import com.meltetec.android.mcm.ui.GeoHelper
import com.meltetec.android.mcm.util.AddressUtils
import com.meltetec.android.mcm.util.BaseDialogFragment
import com.meltetec.android.uicomponents.MaterialSpinner
import com.meltetec.android.uicomponents.utils.themeAndMakeSnackbar
import com.meltetec.android.uicomponents.validator.Validator
import com.meltetec.android.uicomponents.validator.ValidatorPage
import com.meltetec.android.uicomponents.validator.ValidatorTextLayout
import rx.subjects.PublishSubject

/**
 * Serves as the ValidatorPage for its own Validator, which reports errors through showError and
 * toggles the OK button through setForwardNavEnabled.
 */
class ManualAddressEntryDialog : BaseDialogFragment(), ValidatorPage {

  companion object {
    /**
     * Bundle keys used by onSaveInstanceState and read back in onCreateDialog.
     */
    private const val ADDRESS_INFO = "ManualAddressEntryDialog.addressInfo"
    private const val SHOULD_SHOW_ORGANIZATION = "ManualAddressEntryDialog.shouldShowOrganization"
    private const val ORGANIZATION_NAME = "ManualAddressEntryDialog.OrganizationName"
  }

  /**
   * Theme passed to AlertDialog.Builder, filled by ManualAddressEntryDialog_Arguments.bind.
   */
  @Argument(value = ["All\$Paths", "Signup"])
  @JvmField
  var style: Int = 0

  @Argument(value = ["All\$Paths", "Signup"])
  @LayoutRes
  @JvmField
  var layout: Int = 0

  /**
   * If this is still empty after binding, onCreateDialog replaces it with geoHelper.countries().
   */
  @Argument(value = ["Signup"])
  @JvmField
  var countries: ArrayList<SignUpOptions.Country> = ArrayList()

  /**
   * PublishSubject delivers only later emissions, so callers must subscribe through onConfirm
   * before the user presses OK.
   */
  @JvmField
  val addressInfoSubject: PublishSubject<AddressInfo> = PublishSubject.create()
  /**
   * Used instead of addressInfoSubject when shouldShowOrganization is true, so each confirm emits
   * on exactly one of the two subjects.
   */
  @JvmField
  val listSettingsAddressInfoSubject: PublishSubject<ListSettingsAddressInfo> = PublishSubject.create()

  lateinit var countrySpinner: MaterialSpinner

  lateinit var address1Layout: ValidatorTextLayout
  lateinit var address2Text: TextInputEditText
  lateinit var cityLayout: ValidatorTextLayout
  lateinit var stateLayout: ValidatorTextLayout
  lateinit var zipcodeLayout: ValidatorTextLayout

  /**
   * Preset or restored address, read only by populateAddressFields.
   */
  @JvmField
  var addressInfo: AddressInfo? = null
  @JvmField
  var countryAdapter: CountryDropdownSpinnerAdapter? = null
  @JvmField
  var shouldShowOrganization = false
  @JvmField
  var organization: String? = null
  @JvmField
  var organizationLayout: TextInputLayout? = null

  lateinit var geoHelper: GeoHelper

  lateinit var validator: Validator

  /**
   * The snackbar is anchored to the first address field.
   */
  override fun showError(@StringRes messageResId: Int) {
    themeAndMakeSnackbar(address1Layout, messageResId, Snackbar.LENGTH_LONG).show()
  }

  @SuppressLint("InflateParams")
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // The Dialog returned by super is discarded, and a new AlertDialog is built below.
    super.onCreateDialog(savedInstanceState)
    // Must run before inflate, since layout and style come from the bound arguments.
    ManualAddressEntryDialog_Arguments.bind(this)

    val inflater = LayoutInflater.from(activity)
    val dialogView = inflater.inflate(layout, null)

    organizationLayout = dialogView.findViewById(R.id.address_organization_layout)
    address1Layout = dialogView.findViewById(R.id.address_address_1_layout)
    address2Text = dialogView.findViewById(R.id.address_optional)
    cityLayout = dialogView.findViewById(R.id.address_city_layout)
    stateLayout = dialogView.findViewById(R.id.address_state_layout)
    zipcodeLayout = dialogView.findViewById(R.id.address_zipcode_layout)
    countrySpinner = dialogView.findViewById(R.id.address_country_spinner)
    validator = Validator(this)

    // Uses the Gson from AccessService and falls back to LoggedInService if that lookup throws a
    // RuntimeException.
    geoHelper = try {
      GeoHelper(requireContext(), AccessService.instance(requireContext().applicationContext as Application).accessComponent().gson())
    } catch (e: RuntimeException) {
      GeoHelper(requireContext(), LoggedInService.instance(requireContext().applicationContext as Application).loggedInComponent().gson())
    }

    if (countries.isEmpty()) countries = ArrayList(geoHelper.countries())

    // A restored address replaces any preset one, and this happens before populateAddressFields
    // reads it.
    savedInstanceState?.let {
      setAddress(it.getSerializable(ADDRESS_INFO) as AddressInfo)
      shouldShowOrganization = it.getBoolean(SHOULD_SHOW_ORGANIZATION)
      organization = it.getString(ORGANIZATION_NAME)
    }

    // The adapter and selection listener are set up first, so populateAddressFields can then
    // select an index in a spinner that already has its items.
    setupSpinner()
    populateAddressFields()

    if (shouldShowOrganization) organizationLayout!!.visibility = View.VISIBLE

    val dialog = AlertDialog.Builder(requireActivity(), style)
      .setTitle(requireActivity().getString(R.string.manually_enter_address))
      .setView(dialogView)
      .setNegativeButton(R.string.cancel) { dialogInterface, _ -> dialogInterface.dismiss() }
      .setPositiveButton(resources.getString(R.string.okay)) { _, _ ->
        if (!validator.isFullyValid()) return@setPositiveButton

        if (shouldShowOrganization) {
          // The organization sent here is the live text of the field, not the organization
          // property.
          listSettingsAddressInfoSubject.onNext(ListSettingsAddressInfo(generateAddressInfo(), organizationLayout?.editText?.text.toString()))
        } else {
          addressInfoSubject.onNext(generateAddressInfo())
        }
      }
      .create()

    // Opens the soft keyboard as soon as the dialog appears.
    dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    return dialog
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Captures the current field text, with the country stored as its code, so restore goes
    // through populateAddressFields like a preset address.
    outState.putSerializable(ADDRESS_INFO, generateAddressInfo())
    outState.putBoolean(SHOULD_SHOW_ORGANIZATION, shouldShowOrganization)
    outState.putString(ORGANIZATION_NAME, organizationLayout?.editText?.text.toString())
  }

  fun setupSpinner() {
    countryAdapter = CountryDropdownSpinnerAdapter(context, android.R.layout.simple_spinner_item, countries)
    countryAdapter?.let {
      it.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

      countrySpinner.setAdapter(it)

      // On every selection, stores the index in the adapter and rebuilds the validation monitors
      // for that country.
      RxAdapterView.itemSelections(countrySpinner.spinner()).subscribe { selectedIndex ->
        val adapter = countryAdapter ?: return@subscribe

        adapter.setSelectedItem(selectedIndex)

        val selectedCountry = adapter.selectedItem()

        updateValidationMonitoring(selectedCountry)
      }
    }
  }

  /**
   * validator will remember its last monitoring, so any time you switch a country you need to clear the monitors, and then
   * if required make sure you set up the monitors before enabling the validator.
   */
  fun updateValidationMonitoring(selectedCountry: SignUpOptions.Country) {
    validator.stopPrimary()
    validator.clearMonitors()

    // For example, a country with no required postal code but a required state ends up monitoring
    // state, address 1 and city.
    if (selectedCountry.postalCodeRequired()) {
      validator.monitor(zipcodeLayout)
    }

    if (selectedCountry.stateProvinceRequired()) {
      validator.monitor(stateLayout)
    }

    validator.monitor(address1Layout)
        .monitor(cityLayout)
        .beginPrimary()
  }

  fun onConfirm(): PublishSubject<AddressInfo> = addressInfoSubject

  fun onListSettingsAddressInfoConfirm(): PublishSubject<ListSettingsAddressInfo> = listSettingsAddressInfoSubject

  fun setShowOrganization(shouldShowOrganization: Boolean, organization: String?) {
    this.shouldShowOrganization = shouldShowOrganization
    this.organization = organization
  }

  fun setAddress(info: AddressInfo) {
    this.addressInfo = info
  }

  /**
   * Builds from the live view contents; the country is null when there is no adapter.
   */
  fun generateAddressInfo(): AddressInfo {
    return AddressInfo.builder()
        .address1(address1Layout.editText?.text.toString())
        .address2(address2Text.text.toString())
        .city(cityLayout.editText?.text.toString())
        .state(stateLayout.editText?.text.toString())
        .zip(zipcodeLayout.editText?.text.toString())
        .country(countryAdapter?.selectedItem()?.code())
        .build()
  }

  fun populateAddressFields() {
    val existingAddress = addressInfo

    // If the address is null or empty, nothing is filled, and this includes the organization text.
    if (existingAddress == null || existingAddress.isEmpty()) return

    if (shouldShowOrganization) organizationLayout?.editText?.setText(organization)
    address1Layout.editText?.setText(existingAddress.address1())
    address2Text.setText(existingAddress.address2())
    cityLayout.editText?.setText(existingAddress.city())
    zipcodeLayout.editText?.setText(existingAddress.zip())
    stateLayout.editText?.setText(existingAddress.state())

    // the stored country may not be a valid country code, so fall back to the raw value when it can't be resolved.
    val countryName = try {
      geoHelper.findCountryByCountryCode(existingAddress.country()).name() ?: existingAddress.country()
    } catch (illegal: IllegalArgumentException) {
      existingAddress.country()
    }

    // The spinner is matched by country name, which is why a code is first turned into a name
    // above.
    val countryIndexForSpinner = AddressUtils.indexForCountryName(countryName, countries)

    // if we can't find the country, we don't want to use the default index, so this is intentionally optional.
    countryIndexForSpinner?.let { countrySpinner.setSelection(it) }
  }

  override fun onStart() {
    super.onStart()
    // Sets the OK button's enabled state to match the validator before the user edits anything.
    setForwardNavEnabled(validator.isFullyValid())
  }

  /**
   * Does nothing if the dialog is not an AlertDialog or its positive button does not exist yet.
   */
  override fun setForwardNavEnabled(enable: Boolean) {
    (dialog as? AlertDialog)?.getButton(DialogInterface.BUTTON_POSITIVE)?.isEnabled = enable
  }
}
