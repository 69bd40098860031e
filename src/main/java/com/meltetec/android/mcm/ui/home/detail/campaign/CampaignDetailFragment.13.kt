package com.meltetec.android.mcm.ui.home.detail.campaign

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jaredrummler.android.colorpicker.ColorPickerDialog
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.api.value.Campaign_CampaignDetail
import com.meltetec.android.mcm.api.value.Campaign_CampaignDetail.PlainTextEntry
import com.meltetec.android.mcm.data.events.UserEnteredNuniEditor
import com.meltetec.android.mcm.data.events.getEventViewModel
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.log.McmEcsEvent
import com.meltetec.android.mcm.model.NeapolitanEntry
import com.meltetec.android.mcm.ui.customview.AlertDialogFragment
import com.meltetec.android.mcm.ui.customview.OneShotProgressDialog
import com.meltetec.android.mcm.ui.home.detail.campaign.delete.DeleteCampaignDialog_Arguments
import com.meltetec.android.mcm.ui.home.detail.campaign.metadata.EditMetadataDialog
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.MetadataType
import com.meltetec.android.mcm.ui.home.detail.campaign.testemail.TestEmailDialog
import com.meltetec.android.mcm.ui.home.detail.campaign.testemail.TestEmailDialog_Arguments
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.FileUtils
import com.meltetec.android.mcm.util.PermissionUtils
import com.meltetec.android.uicomponents.R as UiComponentsR
import com.meltetec.android.uicomponents.feature.colorpicker.HorizontalColorPickerView
import com.yalantis.ucrop.UCrop
import java.io.File
import java.io.IOException
import timber.log.Timber

class CampaignDetailFragment : BaseFragment() {
    private lateinit var progressDialog: OneShotProgressDialog

    /**
     * Stays 0 when the argument isn't supplied.
     */
    @JvmField
    @Argument("Automation", "AutomationReport", "Neapolitan", "ResendNonOpeners", "NewCampaign", "NuniNewCampaign")
    internal var webId: Int = 0
    @JvmField
    @Argument("Automation", "AutomationReport")
    internal var workflowId: String? = null
    /**
     * Reading campaignId before it is assigned throws UninitializedPropertyAccessException.
     */
    @Argument(
        "All\$Paths", "AutomationReport", "DefaultReport", "ResendNonOpeners", "NewCampaign", "NuniNewCampaign",
        "CustomerJourney"
    )
    lateinit var campaignId: String

    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var plainText: String? = null

    private lateinit var actionHandlerComponent: ComponentName

    /**
     * Returns null if the file can't be created. If there is no activity, the directory is null
     * and File.createTempFile uses the system temp directory.
     */
    private fun createPhotoFile(): File? {
        val imageDirectory = activity?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        try {
            return File.createTempFile("mcm", ".jpg", imageDirectory)
        } catch (e: IOException) {
            Timber.e("Error creating file with prefix mcm and suffix jpg in dir " + imageDirectory)
        }

        return null
    }

    private fun onPickerSelected() {
        val permissionImageSelect = PermissionUtils.permissionImageSelect()
        if (PermissionUtils.hasPermissions(context, permissionImageSelect)) {
            startPicker()
        } else {
            // 5531 is the request code the permission result comes back with.
            PermissionUtils.requestPermissions(this, 5531, permissionImageSelect)
        }
    }

    private fun startPicker() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/"
        intent.component = actionHandlerComponent
        // The picker result is delivered with request code 6590 to this fragment.
        startActivityForResult(intent, 6590)
    }

    private fun startUCropActivity(originalImageUri: Uri) {
        val saveImageFile = FileUtils.generateTemporaryImageOutputFile(context, originalImageUri)
        val uCropOptions = UCrop.Options()
        uCropOptions.setToolbarColor(
            ContextCompat.getColor(requireContext(), UiComponentsR.color.toolbar_nav_background_color)
        )
        uCropOptions.setToolbarWidgetColor(
            ContextCompat.getColor(requireContext(), UiComponentsR.color.primary_action_color)
        )
        uCropOptions.setStatusBarColor(
            ContextCompat.getColor(requireContext(), UiComponentsR.color.licorice)
        )
        uCropOptions.setActiveControlsWidgetColor(
            ContextCompat.getColor(requireContext(), UiComponentsR.color.primary_action_color)
        )

        // Cropping writes to a fresh temp file and keeps the source aspect ratio. The result is
        // delivered to this fragment rather than the activity.
        UCrop.of(originalImageUri, Uri.fromFile(saveImageFile))
            .useSourceImageAspectRatio()
            .withOptions(uCropOptions)
            .start(requireContext(), this)
    }

    fun showTestEmailDialog(type: String, status: String) {
        val testEmailAddress = binding.emailAddressItem.detailText()
        val dialog = TestEmailDialog_Arguments
            .newInstance(campaignId, testEmailAddress, status, type)
        subscribeToTestEmailDialog(dialog)
        dialog.show(childFragmentManager, "CampaignDetailFragment.Tag.TestEmail")
    }

    /**
     * bindUntilDestroyView2 ends these subscriptions when the view is destroyed, so the unused
     * Disposable is tolerated.
     */
    @SuppressLint("CheckResult")
    fun subscribeToTestEmailDialog(dialog: TestEmailDialog) {
        dialog.sendSuccessful()
            .compose(bindUntilDestroyView2())
            .subscribe { testEmailSent() }

        dialog.verifyDomain()
            .compose(bindUntilDestroyView2())
            .subscribe { navigateToDomainVerification() }
    }

    private fun subscribeToEditMetadataDialog(dialog: EditMetadataDialog<Campaign_CampaignDetail>) {
        dialog.savedMetadata()
            .compose(bindUntilDestroyView())
            .subscribe { campaignDetail -> viewModel.locallyUpdateCampaign(campaignDetail) }
    }

    fun navigateToDomainVerification() {
        val testEmailAddress = binding.emailAddressItem.detailText()
        featureNavigator.goToDomainVerificationEmail(this, testEmailAddress)
    }

    /**
     * Returning true consumes every touch, so the preview WebView never scrolls or reacts to taps.
     */
    private val disableTouchListener: (View, MotionEvent) -> Boolean = { _, _ ->
        true
    }

    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {

        override fun onSlide(bottomSheet: View, slideOffset: Float) {

        }

        // Collapsing, dragging or hiding the sheet restores the app bar and FAB. Expanded and
        // settling states leave them as they are.
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_DRAGGING -> {
                    showAppBarAndFab(true)
                }

                BottomSheetBehavior.STATE_HIDDEN -> showAppBarAndFab(true)

                else -> { // no-op
                }
            }
        }
    }

    private fun setupBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet)
        bottomSheetBehavior?.addBottomSheetCallback(bottomSheetCallback)
        bottomSheetBehavior?.isHideable = true
        // isHideable must be true so that onPreviewClicked can move the sheet to STATE_HIDDEN.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        binding.previewWebView.setOnTouchListener(disableTouchListener)
    }

    /**
     * Detaches the callback added in setupBottomSheet; the behavior reference itself is kept.
     */
    fun tearDownBottomSheet() {
        bottomSheetBehavior?.removeBottomSheetCallback(bottomSheetCallback)
    }

    private fun showAppBarAndFab(show: Boolean) {
        showAppBar(show)
        showFab(show)
    }

    private fun showAppBar(show: Boolean) {
        binding.previewScrim.animate().alpha(if (show) 1f else 0f)
        binding.appBar.setExpanded(show, true)
    }

    /**
     * At most one FAB is shown, and reports wins when both are enabled. Hiding always hides both.
     */
    fun showFab(show: Boolean) {
        if (show) {
            when {
                binding.reportsFab.isEnabled -> binding.reportsFab.show()
                binding.sendFab.isEnabled -> binding.sendFab.show()
            }
        } else {
            binding.reportsFab.hide()
            binding.sendFab.hide()
        }
    }

    fun startPlainTextEditing() {
        // A null plainText is passed as an empty string.
        featureNavigator.goToPlainTextEditing(this, plainText.orEmpty(), campaignId)
    }

    fun onPreviewClicked(uiItem: CampaignDetailUiItem) {
        val campaignDetail = uiItem.campaignDetailResponse()
        val neapolitanEntry = neapolitanEntryNewEditor(
            campaignDetail.neapolitanEntry(),
            campaignDetail.contentType()
        )
        val plainTextEntry = campaignDetail.plainTextEntry()

        // A Neapolitan entry other than DISABLED takes precedence. The plain text entry is only
        // checked when the Neapolitan entry is DISABLED.
        when {
            neapolitanEntry != NeapolitanEntry.DISABLED -> when (neapolitanEntry) {

                NeapolitanEntry.EDIT -> {
                    // Set state to true so we can preload preview
                    getEventViewModel(this).getUserEnteredNuniEditorLiveData().value = UserEnteredNuniEditor(true)

                    // Show the loading state for campaign preview
                    showPreloadWebView()
                }

                NeapolitanEntry.EDIT_AND_PAUSE -> {
                    val automationName = uiItem.nameOrEmpty(requireContext())
                    showAlertDialogFragment(
                        title = getString(R.string.campaign_detail_automation_dialog_title_pause, automationName),
                        message = getString(R.string.campaign_detail_automation_dialog_message_pause, automationName),
                        positiveButton = getString(R.string.campaign_detail_automation_dialog_button_pause),
                        positiveMethod = ::pauseEditAutomation,
                        tag = "CampaignDetailFragment.Tag.PauseEditAutomation"
                    )
                }

                NeapolitanEntry.NO_TEMPLATE -> {
                    navigateToTemplateSelection(uiItem.campaignId())
                }

                NeapolitanEntry.EDIT_AND_UNSCHEDULE -> {
                    mcmAnalytics.logDynamicEvent(
                        McmEcsEvent.UnscheduleEmailTopButtonTapped(
                            uiItem.campaignWebId(),
                            uiItem.status()
                        )
                    )

                    // Neapolitan paths pass (true, false) and plain text paths pass (false, true).
                    // Only this branch also logs the analytics event.
                    viewModel.onCampaignUnscheduleAction(true, false, uiItem.type(), uiItem.status())
                }

                else -> viewModel.onCampaignUnscheduleAction(true, false, uiItem.type(), uiItem.status())
            }

            plainTextEntry != PlainTextEntry.DISABLED -> when (plainTextEntry) {

                PlainTextEntry.EDIT -> {
                    startPlainTextEditing()
                }

                PlainTextEntry.EDIT_AND_UNSCHEDULE -> {
                    viewModel.onCampaignUnscheduleAction(false, true, uiItem.type(), uiItem.status())
                }

                else -> viewModel.onCampaignUnscheduleAction(false, true, uiItem.type(), uiItem.status())
            }

            else -> {
                showAppBarAndFab(false)
                // This requires setupBottomSheet to have run first, or the !! throws. Setting
                // STATE_HIDDEN relies on isHideable being true.
                bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_HIDDEN
            }
        }
    }

    fun onReplicateCampaignButtonClick(type: String, status: String, contentType: String) {
        // An automation is logged under its workflow ID. A plain campaign falls back to
        // campaignId.
        val outreachId = workflowId ?: campaignId
        Analytics.outreachReplicated(
            outreachId,
            type,
            status,
            "campaign_detail",
            contentType
        )
        viewModel.onReplicateClicked()
    }

    fun navigateToResendNonOpeners(campaignId: String) {
        featureNavigator.goToResendToNonOpeners(
            this,
            campaignId,
            BaseGeneratedAnalytics.RecommendationSource.CAMPAIGN_DETAIL
        )
    }

    fun onDeleteCampaignButtonClick(type: String, status: String, contentType: String) {
        // A null or empty workflowId opens the campaign variant, which takes webId. Otherwise the
        // automation variant takes workflowId and no webId.
        val dialog = if (workflowId.isNullOrEmpty()) {
            DeleteCampaignDialog_Arguments
                .newInstanceCampaign(status, type, campaignId, contentType, webId)
        } else {
            DeleteCampaignDialog_Arguments
                .newInstanceAutomation(status, type, workflowId, campaignId, contentType)
        }

        subscribeToDeleteDialog(dialog)
        dialog.show(childFragmentManager, "CampaignDetailFragment.Tag.DeleteCampaign")
    }

    fun editMetadata(uiItem: CampaignDetailUiItem, metadataType: MetadataType, defaultValue: String?) {
        val dialog: EditMetadataDialog<Campaign_CampaignDetail>
        dialog = EditMetadataDialog.newInstance(
            uiItem.campaignId(),
            defaultValue,
            metadataType,
            Campaign_CampaignDetail::class.java,
            8192,
            uiItem.status(),
            uiItem.type()
        )

        subscribeToEditMetadataDialog(dialog)

        dialog.show(childFragmentManager, "CampaignDetailFragment.Tag.EditMetadata")
    }

    fun testEmailSent() {
        // The tag must match the one used in showTestEmailDialog. If the dialog is already gone,
        // nothing is dismissed, but the snackbar still shows.
        val dialog = childFragmentManager
            .findFragmentByTag("CampaignDetailFragment.Tag.TestEmail") as TestEmailDialog?
        dialog?.dismiss()
        showSnackbarMessage(R.string.test_email_success)
    }

    fun navigateToTemplateSelection(campaignId: String) {
        featureNavigator.goToTemplateSelectorFragmentFromExistingCampaign(this, campaignId)
    }

    fun iconItemViews(): List<View> {
        return with(binding) {
            listOf(
                testEmailItem, resumeItem, pauseItem, replicateItem, resendNonOpenersItem, unScheduleItem, deleteItem
            )
        }
    }

    // Opens a color picker and sends the chosen color through the given bridge command and property.
    fun showColorPicker(
        hexColor: String, // '#FF3465'
        bridgeCommand: String,
        colorPickerView: HorizontalColorPickerView,
        propertiesCommand: String = "updateProperties"
    ) {
        // "transparent" opens the picker at white. Any other value goes to Color.parseColor, which
        // throws IllegalArgumentException if it can't read the string.
        val setColor = if (hexColor != "transparent") Color.parseColor(hexColor) else Color.WHITE
        val colorPickerDialog = ColorPickerDialog.newBuilder()
            .setDialogType(ColorPickerDialog.TYPE_CUSTOM)
            .setAllowPresets(false)
            .setColor(setColor)
            .create()

        colorPickerDialog.setColorPickerDialogListener(object : ColorPickerDialogListener {
            override fun onColorSelected(dialogId: Int, color: Int) {
                // The int is ARGB, so the first two hex digits (alpha) are dropped. For example,
                // 0xFFFF3465 gives "ffff3465", then "ff3465", then "#ff3465".
                val selectedHexColor = Integer.toHexString(color).substring(2).let { "#$it" }
                setColorFromHex(selectedHexColor, bridgeCommand, propertiesCommand)
                colorPickerView.setSelectedColor(selectedHexColor)
            }

            override fun onDialogDismissed(dialogId: Int) {
            }
        })

        colorPickerDialog.show(childFragmentManager, "CampaignDetailFragment.Tag.ColorPickerDialog")
    }

    /**
     * The dialog only acts on a change of state. Repeated calls with the same loading value do
     * nothing. progressDialog must be initialized before the first call.
     */
    fun displayProgressDialogWithMessage(loading: Boolean, message: Int) {
        when {
            loading && !progressDialog.isShowing -> progressDialog.display(message)
            loading.not() && progressDialog.isShowing -> progressDialog.dismiss()
        }
    }

    fun showAlertDialogFragment(
        title: String,
        message: String,
        positiveButton: String,
        positiveMethod: () -> Unit,
        tag: String
    ) {
        val alertDialogFragment = AlertDialogFragment.Builder()
            .setTitle(title)
            .setMessage(message)
            .setNegativeButtonResId(R.string.campaign_detail_automation_dialog_cancel)
            .setPositiveButtonMessage(positiveButton)
            .build()

        subscribeToAlertDialog(alertDialogFragment, positiveMethod)

        alertDialogFragment.show(childFragmentManager, tag)
    }

    @SuppressLint("CheckResult")
    fun subscribeToAlertDialog(dialog: AlertDialogFragment, positiveMethod: () -> Unit) {
        dialog.negativeClicked()
            .compose(bindUntilDestroyView2())
            .subscribe { dialog.dismiss() }

        dialog.positiveClicked()
            .compose(bindUntilDestroyView2())
            .subscribe { positiveMethod() }
    }
}
