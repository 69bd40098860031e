/*
 * Shows a menu of ways to add contacts and sends each choice to a navigator screen, with a
 * READ_CONTACTS permission flow guarding the device import. onCreate injects dependencies, binds
 * arguments and restores saved state before onViewCreated builds one clickable cell per
 * ContactSelectionContent entry. Device import checks the permission and, if it is missing,
 * requests it under a fixed request code. onRequestPermissionsResult then navigates, shows a
 * rationale dialog whose positive button asks again, or shows a denied dialog whose positive
 * button opens permission settings. Dialogs are tagged in the child fragment manager so their
 * button subscriptions can be reattached after recreation.
 */
package com.meltetec.android.mcm.ui.home.contact.addedit

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.ParcelableArgument
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.Audience
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.flags.FeatureFlags
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.customview.AlertDialogFragment
import com.meltetec.android.mcm.ui.home.contact.ContactComponent
import com.meltetec.android.mcm.ui.home.detail.contact.R.string
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.PermissionUtils
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.cells.accessories.IconAccessory
import com.meltetec.android.uicomponents.cells.basiccells.TwoLineCell
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.DividerView
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.FragmentAddContactSelectionBinding
import javax.inject.Inject

class ContactSelectionMenuFragment : BaseFragment() {
    companion object {
        private const val TAG_CONTACT_PERMISSION_REQUEST_DIALOG = "ContactSelectionMenuFragment.Tag.ContactPermissionRequest"
        private const val TAG_CONTACT_PERMISSION_DENIED_DIALOG = "ContactSelectionMenuFragment.Tag.ContactPermissionDenied"
        /**
         * Request code shared by requestContactPermission and onRequestPermissionsResult; results
         * carrying any other code are ignored.
         */
        private const val REQUEST_CODE_IMPORT_FROM_DEVICE = 5
    }

    @Inject
    lateinit var navigator: FeatureNavigator

    @Inject
    lateinit var account: MCMAccount

    @Inject
    lateinit var flagManager: FlagManager

    /**
     * Forwarded to the manual-add and scan screens; it may be null, and null is then passed on as
     * is.
     */
    @Argument
    @ParcelableArgument
    @JvmField var selectedAudience: Audience? = null

    /**
     * When true, the permission request starts as soon as the view is created, without a tap.
     */
    @Argument("ImportPromo")
    @JvmField var autoStartImport: Boolean = false

    /**
     * Saved and restored through StateSaver, so the automatic request is not repeated when the
     * fragment is recreated after it has already run.
     */
    @State
    var autoStartAttempted: Boolean = false

    val binding: FragmentAddContactSelectionBinding by viewBinding(FragmentAddContactSelectionBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must run before anything uses navigator, account or flagManager; arguments are
        // bound next and saved state restored last so autoStartAttempted carries over from the
        // previous instance.
        ContactComponent
            .INITIALIZER(this)
            .inject(this)
        ContactSelectionMenuFragment_Arguments.bind(this)
        StateSaver.restoreInstanceState(this, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ToolbarSetupUtils.setupToolbar(this, binding.toolbar, "", true)

        // Each entry adds a cell followed by a divider, so the list ends with a divider too.
        ContactSelectionContent.values().forEach { contactSelectionContent ->
            val cell = buildContactSelectionContentView(contactSelectionContent)
            binding.scrollContainer.addView(cell)
            binding.scrollContainer.addView(DividerView(requireContext()))
            cell.setOnClickListener {
                onItemClicked(contactSelectionContent)
            }
        }

        // A dialog restored along with the fragment has no subscription from this instance, so
        // this step hooks its positive button up again.
        checkForPermissionDialogRecreation()

        // The flag is set before requesting, so a later recreation of the view does not fire a
        // second automatic request.
        if (autoStartImport && !autoStartAttempted) {
            autoStartAttempted = true
            requestContactPermission()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores autoStartAttempted in outState so restoreInstanceState in onCreate can read it
        // back.
        StateSaver.saveInstanceState(this, outState)
    }

    /**
     * Device import goes straight to the import screen only when READ_CONTACTS is already held;
     * otherwise onRequestPermissionsResult decides what happens next.
     */
    fun onItemClicked(item: ContactSelectionContent) {
        when (item) {
            ContactSelectionContent.IMPORT_FROM_DEVICE -> {
                if (PermissionUtils.hasPermissions(requireContext(), Manifest.permission.READ_CONTACTS)) {
                    navigateToContactImport()
                } else {
                    requestContactPermission()
                }
            }
            ContactSelectionContent.ADD_MANUALLY -> {
                // Both manual and scan launches are logged with the same audience_overview source.
                Analytics.contactAddLaunched("audience_overview", "manual")
                navigator.goToAddContact(this, selectedAudience)
            }
            ContactSelectionContent.SCAN_IMAGE -> {
                Analytics.contactAddLaunched("audience_overview", "scan")
                navigator.goToCameraScanningFragment(this, selectedAudience)
            }
            ContactSelectionContent.FILE_IMPORT -> {
                Analytics.fileImportLaunched()
                // File import gets the injected account rather than selectedAudience.
                navigator.goToFileImport(this, account)
            }
        }
    }

    fun buildContactSelectionContentView(contactSelectionContent: ContactSelectionContent): TwoLineCell =
        TwoLineCell(requireContext()).apply {
            // Only the FILE_IMPORT row consults the XLSX_IMPORT flag; when it is on, its
            // description becomes contact_file_import_cell_description_csv_xlsx, otherwise the
            // entry's own description is used.
            val description = if (contactSelectionContent == ContactSelectionContent.FILE_IMPORT && flagManager.getBoolean(FeatureFlags.XLSX_IMPORT)) {
                string.contact_file_import_cell_description_csv_xlsx
            } else {
                contactSelectionContent.descriptionResId
            }
            setContent(getString(contactSelectionContent.titleResId), getString(description))

            // The left icon comes from the entry; the right side shows the same disclosure icon on
            // every row.
            val leftAccessory = IconAccessory(requireContext())
            leftAccessory.drawable = contactSelectionContent.drawableResId
            setLeftAccessory(leftAccessory)

            val accessory = IconAccessory(requireContext())
            accessory.drawable = R.drawable.ic_disclosure_grey
            setRightAccessory(accessory)
        }

    /**
     * Finds dialogs by the same tags the show methods use; a missing fragment, or one that is not
     * an AlertDialogFragment, is skipped.
     */
    fun checkForPermissionDialogRecreation() {
        val existingRequestDialog = childFragmentManager.findFragmentByTag(TAG_CONTACT_PERMISSION_REQUEST_DIALOG)
        if (existingRequestDialog is AlertDialogFragment) {
            subscribeToContactPermissionRequestDialog(existingRequestDialog)
        }

        val existingDeniedDialog = childFragmentManager.findFragmentByTag(TAG_CONTACT_PERMISSION_DENIED_DIALOG)
        if (existingDeniedDialog is AlertDialogFragment) {
            subscribeToContactPermissionDeniedDialog(existingDeniedDialog)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == REQUEST_CODE_IMPORT_FROM_DEVICE) {
            // Only the first permission and result are read, since the request asks for
            // READ_CONTACTS alone; empty arrays give null, the permission check fails and nothing
            // happens.
            val permission = permissions.firstOrNull()
            val result = grantResults.firstOrNull()

            if (permission == Manifest.permission.READ_CONTACTS) {
                // Order matters: a grant navigates; a denial where the system still allows asking
                // again shows the rationale; otherwise, e.g. after "don't ask again", the denied
                // dialog points to settings.
                when {
                    result == PackageManager.PERMISSION_GRANTED -> {
                        Analytics.permissionsSelected("granted", "address_book", "contact_import")
                        navigateToContactImport()
                    }
                    ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission) -> {
                        // result may be null here if grantResults was empty, so a denial is only
                        // logged when it is explicitly reported.
                        if (result == PackageManager.PERMISSION_DENIED) {
                            Analytics.permissionsSelected("denied", "address_book", "contact_import")
                        }
                        showContactPermissionRationale()
                    }
                    else -> {
                        Analytics.permissionsSelected("denied", "address_book", "contact_import")
                        showContactPermissionDeniedError()
                    }
                }
            }
        }
    }

    private fun navigateToContactImport() {
        Analytics.addressbookImportLaunched()
        navigator.goToContactImport(this)
    }

    /**
     * Uses the request tag so checkForPermissionDialogRecreation can find it later; its positive
     * button asks for the permission again.
     */
    fun showContactPermissionRationale() {
        val alertDialog = AlertDialogFragment.Builder()
            .setTitleResId(string.contact_permission_rationale_title)
            .setMessageResId(string.contact_permission_rationale_message)
            .setPositiveButtonResId(string.contact_permission_rationale_positive)
            .setNegativeButtonResId(string.contact_permission_rationale_negative)
            .build()
        alertDialog.show(childFragmentManager, TAG_CONTACT_PERMISSION_REQUEST_DIALOG)
        subscribeToContactPermissionRequestDialog(alertDialog)
    }

    /**
     * Uses the denied tag; its positive button opens the app's permission settings instead of
     * asking again.
     */
    fun showContactPermissionDeniedError() {
        val alertDialog = AlertDialogFragment.Builder()
            .setTitleResId(string.contact_permission_denied_title)
            .setMessageResId(string.contact_permission_denied_message)
            .setPositiveButtonResId(string.contact_permission_denied_positive)
            .setNegativeButtonResId(string.contact_permission_denied_negative)
            .build()
        alertDialog.show(childFragmentManager, TAG_CONTACT_PERMISSION_DENIED_DIALOG)
        subscribeToContactPermissionDeniedDialog(alertDialog)
    }

    fun requestContactPermission() {
        // Passes REQUEST_CODE_IMPORT_FROM_DEVICE so onRequestPermissionsResult can tell this
        // result apart from others.
        PermissionUtils.requestPermissions(this, REQUEST_CODE_IMPORT_FROM_DEVICE, Manifest.permission.READ_CONTACTS)
    }

    /**
     * The returned subscription is discarded, which is why the CheckResult lint is suppressed.
     */
    @SuppressLint("CheckResult")
    fun subscribeToContactPermissionRequestDialog(dialog: AlertDialogFragment) {
        dialog.positiveClicked()
            .subscribe { requestContactPermission() }
    }

    @SuppressLint("CheckResult")
    fun subscribeToContactPermissionDeniedDialog(dialog: AlertDialogFragment) {
        // Same pattern as the request dialog, but the click opens settings using the fragment's
        // context at click time.
        dialog.positiveClicked()
            .subscribe { PermissionUtils.navigateToPermissionSettings(context) }
    }
}
