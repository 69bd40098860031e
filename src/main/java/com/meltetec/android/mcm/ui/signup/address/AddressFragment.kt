/*
 * Runs the address step of sign-up: the user picks an address through the Google Places
 * autocomplete screen or a manual entry dialog, and the page may only move on once it is
 * validated. A Places result returns through onActivityResult, the view model fetches the place
 * details, and the attached resource view passes them to setAddressInfo. Confirmed manual dialogs
 * and restored saved state also go to setAddressInfo. That method pushes validity into
 * addressValidSubject, which the validator monitors as this page's primary item. onProceed stores
 * the shown address in the shared signUpInfo and asks the activity for the next page.
 */
package com.meltetec.android.mcm.ui.signup.address

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import android.widget.EditText

import androidx.core.util.Pair
import androidx.core.widget.NestedScrollView

import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.libraries.places.compat.AutocompleteFilter
import com.google.android.libraries.places.compat.ui.PlaceAutocomplete
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.api.value.AddressInfo
import com.meltetec.android.mcm.api.value.SignUpInfo
import com.meltetec.android.mcm.api.value.SignUpOptions
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.mvvm.ResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.ui.GeoHelper
import com.meltetec.android.mcm.ui.address.ManualAddressEntryDialog
import com.meltetec.android.mcm.ui.address.ManualAddressEntryDialog_Arguments
import com.meltetec.android.mcm.ui.customview.OneShotProgressDialog
import com.meltetec.android.mcm.ui.signup.R
import com.meltetec.android.mcm.ui.signup.SignUpActivity
import com.meltetec.android.mcm.ui.signup.SignUpFragment
import com.meltetec.android.mcm.ui.signup.databinding.FragmentAddressBinding
import com.meltetec.android.mcm.util.AddressUtils
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ManifestUtils
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.utils.ViewUtils
import com.meltetec.android.uicomponents.validator.Validator
import com.meltetec.android.uicomponents.validator.ValidatorView

import javax.inject.Inject

import rx.Observable
import rx.subjects.PublishSubject

import timber.log.Timber

class AddressFragment : BaseFragment(), SignUpFragment, ValidatorView {

    private val binding by viewBinding(FragmentAddressBinding::inflate)
    /**
     * Created in onViewCreated; showProgress dereferences it, so progress updates must only arrive
     * after the view exists.
     */
    var oneShotProgressDialog: OneShotProgressDialog? = null
    /**
     * Emits true when a valid address is applied and false when one is invalid or removed. Being a
     * PublishSubject, it does not replay an earlier value to a later subscriber.
     */
    val addressValidSubject: PublishSubject<Boolean> = PublishSubject.create<Boolean>()

    @Inject
    lateinit var signUpInfo: SignUpInfo

    @Inject
    lateinit var addressViewModel: AddressViewModel

    @Inject
    lateinit var geoHelper: GeoHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before the next line, which reads the injected view model; the cast
        // requires the host activity to be SignUpActivity.
        AddressComponent.INITIALIZER((activity as SignUpActivity).component()).inject(this)
        // The returned instance replaces the injected one, so later calls such as
        // fetchGooglePlaceAddress go to the factory-attached model.
        addressViewModel = ViewModelFactory.createAndAttachToFragment(this, addressViewModel)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Nothing is written when the view holds no address, so the restore step then reads null
        // and skips it.
        if (binding.addressView.addressInfo() != null) {
            outState.putSerializable(
                SIS_ADDRESS_INFO,
                binding.addressView.addressInfo()
            )
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The fragment is both the monitored ValidatorView and the source of the primary validity
        // stream.
        val validator = Validator(this)
        validator
            .monitor(this)
            .beginPrimary()

        // attach listeners
        binding.addressNavigation.onProceed()
            .mergeWith(binding.addressView.onKeyboardContinue())
            .compose(bindUntilDestroyView())
            .subscribe { onProceed() }

        // The proceed button and the keyboard continue action are merged above, so either one
        // calls onProceed; that subscription ends when the view is destroyed.
        binding.addressNavigation.setPageValidator(validator)

        // On recreation the saved address is revalidated. A manual dialog restored by the fragment
        // manager is found by tag and subscribed again, because it is a new instance without the
        // subscription made in showManualAddressEntryDialog.
        if (savedInstanceState != null) {
            // restore the saved address info
            val addressInfo =
                savedInstanceState.getSerializable(SIS_ADDRESS_INFO) as AddressInfo?
            if (addressInfo != null && !addressInfo.isEmpty) {
                // An empty saved address is skipped; any other goes through full validation, so an
                // incomplete one may reopen the zip prompt or the edit dialog.
                setAddressInfo(addressInfo)
            }

            // reapply listeners to manual address entry dialog (if necessary)
            val manualDialog =
                childFragmentManager
                    .findFragmentByTag(TAG_MANUAL_ADDRESS) as ManualAddressEntryDialog?
            manualDialog?.onConfirm()?.subscribe { setAddressInfo(it) }
        }

        // attach listeners
        binding.addressView.googlePlacesPromptClicks()
            .subscribe { onNextAddressLayoutClick() }

        // The edit button and a tap on the populated address both open the manual dialog prefilled
        // with the current address.
        binding.addressView.manualEditButtonClicks()
            .subscribe { onNextManualEditButtonClick() }

        binding.addressView.populatedLayoutClicks()
            .subscribe { onNextManualEditButtonClick() }

        // Removing the address marks the page invalid for the validator.
        binding.addressView.onAddressRemoved()
            .subscribe { addressValidSubject.onNext(false) }

        oneShotProgressDialog = OneShotProgressDialog(context)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Only the Places autocomplete request is handled; other request codes, and cancelled
        // Places results, are ignored.
        when (requestCode) {
            REQUEST_CODE_PLACE_AUTOCOMPLETE ->
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        // A missing meta-data key is turned into NameNotFoundException so it
                        // shares the error path below.
                        val googlePlacesApiKey =
                            ManifestUtils.getMetaData(requireActivity(), MANIFEST_KEY_PLACES)
                                ?: throw PackageManager.NameNotFoundException(MANIFEST_KEY_PLACES)
                        // The details arrive later through the view model's addressData, not as a
                        // return value; data is assumed non-null when the result is OK.
                        addressViewModel.fetchGooglePlaceAddress(
                            googlePlacesApiKey,
                            PlaceAutocomplete.getPlace(requireContext(), data!!)
                        )
                    } catch (e: PackageManager.NameNotFoundException) {
                        showErrorState(R.string.google_places_detail_error)
                        Timber.e(e)
                    }
                }
            else -> {
            }
        }
    }

    override fun scrollView(): NestedScrollView = binding.addressScroll

    private fun showErrorState(stringRes: Int) {
        binding.addressNavigation.showError(stringRes)
    }

    override fun inputMode(): Int = SOFT_INPUT_ADJUST_RESIZE

    /**
     * The primary validator item is whether the entered address is valid
     */
    override fun primaryValidatorItem(): Observable<Boolean> = addressValidSubject.asObservable()

    /**
     * There are no secondary items, so the secondary validator item is empty.
     */
    override fun secondaryValidatorItem(): Observable<Boolean> = Observable.empty()

    /**
     * Validator callback that enables or disables the navigation bar's next button.
     */
    override fun setForwardNavEnabled(enable: Boolean) {
        binding.addressNavigation.enableNext(enable)
    }

    /**
     * To go directly to Google Places
     */
    fun onNextAddressLayoutClick() {
        // Restricts autocomplete suggestions to addresses rather than other place types.
        val autocompleteFilter =
            AutocompleteFilter.Builder().setTypeFilter(AutocompleteFilter.TYPE_FILTER_ADDRESS).build()
        try {
            val addressAutocomplete =
                PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_OVERLAY)
                    .setFilter(autocompleteFilter)
                    .build(requireActivity())
            // Started from the fragment, so the result comes back to this fragment's
            // onActivityResult with request code 1.
            this.startActivityForResult(addressAutocomplete, REQUEST_CODE_PLACE_AUTOCOMPLETE)
        } catch (e: GooglePlayServicesRepairableException) {
            // Both Play services failures show the same unavailable message and are logged.
            showErrorState(R.string.google_places_not_available)
            Timber.e(e)
        } catch (e: GooglePlayServicesNotAvailableException) {
            showErrorState(R.string.google_places_not_available)
            Timber.e(e)
        }
    }

    /**
     * Falls back to geoHelper's list only when the sign-up list exists but is empty: null stays
     * null, an empty list becomes geoHelper.countries(), and a non-empty list is returned as is.
     */
    val countries: List<SignUpOptions.Country>?
        get() {
            val signUpCountries = signUpInfo.countries
            return if (signUpCountries != null && signUpCountries.isEmpty()) {
                geoHelper.countries()
            } else {
                signUpCountries
            }
        }

    fun onNextManualEditButtonClick() {
        showManualAddressEntryDialog(binding.addressView.addressInfo())
    }

    /**
     * Save address. Proceed to next page,
     */
    fun onProceed() {
        // The current view address is stored in the shared sign-up info before the activity
        // advances.
        signUpInfo.setAddressInfo(binding.addressView.addressInfo())
        (activity as SignUpActivity).nextPage()
        Analytics.signupProgress(BaseGeneratedAnalytics.SignupStepScreen.PHONE_NUMBER)
        ViewUtils.showKeyboard(activity)
    }

    /**
     * Every new address enters here. A valid one emits true and shows the populated layout. An
     * invalid one emits false and then asks for the zip if that is the only empty field, or
     * otherwise opens the manual editor.
     */
    private fun setAddressInfo(addressInfo: AddressInfo) {
        if (addressInfo.isValid(countries)) {
            addressValidSubject.onNext(true)
            binding.addressView.flipToPopulatedLayout(addressInfo, addressInfo.getAddressLines())
        } else {
            addressValidSubject.onNext(false)

            if (addressInfo.onlyZipEmpty()) {
                promptUserForZipcode(addressInfo)
            } else {
                promptUserEditAddress(addressInfo)
            }
        }
    }

    fun promptUserForZipcode(addressInfo: AddressInfo) {
        val zipLayout =
            LayoutInflater.from(context).inflate(R.layout.view_address_zipcode, null, false)

        AlertDialog.Builder(context, com.meltetec.android.mcm.R.style.AlertDialogTheme)
            .setTitle(R.string.enter_zipcode)
            .setView(zipLayout)
            .setPositiveButton(com.meltetec.android.mcm.R.string.ok) { _: DialogInterface, _: Int ->
                val addressZipcodeZipcode =
                    zipLayout.findViewById<View>(R.id.address_zipcode_zipcode) as EditText
                val zipcode = addressZipcodeZipcode.text.toString()
                // The zip is added to a copy and the copy is revalidated, so an address that still
                // fails is prompted again or sent to the editor.
                val zipAdded = addressInfo.toBuilder().zip(zipcode).build()
                setAddressInfo(zipAdded)
            }
            .setNegativeButton(com.meltetec.android.mcm.R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    fun promptUserEditAddress(addressInfo: AddressInfo) {
        showManualAddressEntryDialog(addressInfo)
    }

    /**
     * Connects the view model's address resource to this page: progress toggles the dialog, errors
     * show a message, and data goes through setAddressInfo.
     */
    fun addressResourceView(): ResourceView<AddressInfo> = object : ResourceView<AddressInfo> {
        override fun showProgress(isLoading: Boolean) {
            // The dialog is shown only when hidden and dismissed only when shown, so repeated
            // progress states do not stack or dismiss twice.
            if (isLoading && !oneShotProgressDialog!!.isShowing) {
                oneShotProgressDialog!!.display(R.string.getting_place_details)
            } else if (!isLoading && oneShotProgressDialog!!.isShowing) {
                oneShotProgressDialog!!.dismiss()
            }
        }

        override fun showError(
            data: AddressInfo?,
            e: Throwable
        ) {
            // The partial data and the throwable are ignored; only a fixed message is shown.
            showErrorState(R.string.google_places_detail_error)
        }

        override fun showData(data: AddressInfo) {
            setAddressInfo(data)
        }

        override fun hideError() {}
    }

    /**
     * Shows the manual entry dialog to the user. A confirmed address is applied to this page.
     */
    fun showManualAddressEntryDialog(addressInfo: AddressInfo?) {
        // Reads signUpInfo.countries directly, without the geoHelper fallback used by countries,
        // so null and empty both give the dialog an empty list.
        val possibleCountries: ArrayList<SignUpOptions.Country> = ArrayList()
        if (signUpInfo.countries != null) {
            possibleCountries.addAll(signUpInfo.countries!!)
        }
        val dialog = ManualAddressEntryDialog_Arguments.newInstanceSignup(
            R.layout.dialog_manual_address_entry,
            com.meltetec.android.mcm.R.style.AlertDialogTheme,
            possibleCountries
        )
        // Prefilled only when there is an address; otherwise the dialog opens blank.
        if (addressInfo != null) {
            dialog.setAddress(addressInfo)
        }

        // Confirmed addresses are revalidated like any other source.
        dialog
            .onConfirm()
            .subscribe { setAddressInfo(it) }
        // This tag lets onViewCreated find the dialog again after recreation.
        dialog.show(childFragmentManager, TAG_MANUAL_ADDRESS)
    }

    fun AddressInfo.getAddressLines(): Pair<String, String> = AddressUtils.twoLineAddress(this)

    companion object {
        private const val TAG_MANUAL_ADDRESS = "OldAddressFragment.Tag.ManualAddress"
        private const val SIS_ADDRESS_INFO = "saved_instance_state_address_info"
        // Manifest meta-data name read for the Places API key.
        private const val MANIFEST_KEY_PLACES = "com.google.android.geo.API_KEY"
        // Matched in onActivityResult to recognize the autocomplete result.
        private const val REQUEST_CODE_PLACE_AUTOCOMPLETE = 1
        fun newInstance(): AddressFragment {
            return AddressFragment()
        }
    }
}
