package com.meltetec.android.mcm.ui.home.detail.campaign

import android.Manifest
import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.widget.Toast
import androidx.core.content.FileProvider
import com.evernote.android.state.State
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.data.events.CampaignDeleted
import com.meltetec.android.mcm.data.events.ContentStudioFileSelected
import com.meltetec.android.mcm.data.events.getEventViewModel
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.ui.bottomsheets.AppIconCell
import com.meltetec.android.mcm.ui.bottomsheets.GridBottomSheetFragment
import com.meltetec.android.mcm.ui.customview.AlertDialogFragment
import com.meltetec.android.mcm.ui.home.detail.campaign.delete.DeleteCampaignDialog
import com.meltetec.android.mcm.ui.home.detail.campaign.metadata.EditMetadataDialog
import com.meltetec.android.mcm.ui.home.detail.campaign.testemail.TestEmailDialog
import com.meltetec.android.mcm.ui.neapolitan.AddContentBlockFragment
import com.meltetec.android.mcm.ui.neapolitan.ContentBlockType
import com.meltetec.android.mcm.ui.neweditor.EditorAddLinkDialog
import com.meltetec.android.mcm.ui.neweditor.EditorAddLinkDialog_Arguments
import com.meltetec.android.mcm.ui.neweditor.EditorPhotoPickerBottomSheetFragment
import com.meltetec.android.mcm.ui.neweditor.NuniBlockValueResponse
import com.meltetec.android.mcm.ui.neweditor.NuniBlockValueResponse.Block.BlockType
import com.meltetec.android.mcm.ui.neweditor.NuniEmailStateMachine
import com.meltetec.android.mcm.ui.neweditor.javascript.NuniJavascript
import com.meltetec.android.mcm.ui.neweditor.webview.NuniWebViewContainer
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.PermissionUtils
import com.meltetec.android.mcm.util.preloadwebview.PreloadWebViewDelegate
import com.meltetec.android.mcm.util.throwExceptionOnDebug
import java.io.File
import timber.log.Timber

@Suppress("TooManyFunctions", "ComplexCondition", "ComplexMethod", "LargeClass", "TooManyFunctions")
class CampaignDetailFragment
    : BaseFragment() {

    @Suppress("MagicNumber")
    companion object {

        fun onContentStudioFileSelected(
            fragment: CampaignDetailFragment,
            selected: ContentStudioFileSelected?
        ) {
            // If a file was passed then load it otherwise remove the fragment
            selected?.file?.let {
                fragment.onFileLoaded(it)
            } ?: fragment.removeContentStudioFragment()
        }

        private const val REQUEST_CODE_CAMERA = 4328
        private const val REQUEST_CODE_PERMISSION_IMAGE_CAPTURE = 5531
    }

    lateinit var actionHandlerComponent: ComponentName
    var preloadWebViewDelegate: PreloadWebViewDelegate? = null
    var savedCameraPhotoUri: Uri? = null

    var nuniWebViewContainer: NuniWebViewContainer? = null
    var outreachType = ""
    var outreachStatus = ""
    var selectedBlock: NuniBlockValueResponse.Block? = null

    @State
    private var shouldReplaceImage = false

    /**

    CONTENT BLOCK SELECTED CALLBACK

     */

    val onContentBlockTypeClicked: (ContentBlockType) -> Unit = { contentBlockType ->
        when (contentBlockType) {
            ContentBlockType.IMAGE -> {
                runNeapolitanJavascript(NeapolitanJavascript.AddImageBlockNeapolitan)
            }
            ContentBlockType.TEXT -> {
                runNeapolitanJavascript(NeapolitanJavascript.AddTextBlockNeapolitan)
            }
            ContentBlockType.MORE_OPTIONS -> {
                runNeapolitanJavascript(NeapolitanJavascript.AddContentSheetNeapolitan)
            }
        }
    }

    fun onCampaignDeleted() {
        (childFragmentManager.findFragmentByTag("CampaignDetailFragment.Tag.DeleteCampaign") as? DeleteCampaignDialog)?.dismiss()
        // We send an event to announce that the campaign was deleted.
        getEventViewModel(this).campaignDeletedLiveData.value = CampaignDeleted()
        featureNavigator.popToTargetFragmentOrRoot(this)
    }

    @Suppress("UNCHECKED_CAST")
    private fun checkForDialogRecreation() {
        (childFragmentManager.findFragmentByTag("CampaignDetailFragment.Tag.DeleteCampaign") as? DeleteCampaignDialog)?.let {
            subscribeToDeleteDialog(it)
        }
        (childFragmentManager.findFragmentByTag("CampaignDetailFragment.Tag.TestEmail") as? TestEmailDialog)?.let {
            subscribeToTestEmailDialog(it)
        }
        (childFragmentManager.findFragmentByTag("CampaignDetailFragment.Tag.EditMetadata") as? EditMetadataDialog<Campaign_CampaignDetail>)?.let {
            subscribeToEditMetadataDialog(it)
        }

        (childFragmentManager.findFragmentByTag("CampaignDetailFragment.Tag.PauseAutomation") as? AlertDialogFragment)?.let {
            subscribeToAlertDialog(it, ::pauseAutomationClick)
        }

        (childFragmentManager.findFragmentByTag("CampaignDetailFragment.Tag.ResumeAutomation") as? AlertDialogFragment)?.let {
            subscribeToAlertDialog(it, ::resumeAutomationClick)
        }

        (childFragmentManager.findFragmentByTag("CampaignDetailFragment.Tag.PauseEditAutomation") as? AlertDialogFragment)?.let {
            subscribeToAlertDialog(it, ::pauseEditAutomationClick)
        }

        (childFragmentManager.findFragmentByTag("CampaignDetailFragment.Tag.AddBlockContentFragment") as? AddContentBlockFragment)?.let {
            subscribeToAddBlockFragment(it)
        }

        (childFragmentManager.findFragmentByTag("CampaignDetailFragment.Tag.DeleteBlockAlertDialogFragment") as? AlertDialogFragment)?.let {
            subscribeToDeleteBlockDialog(it)
        }

        (childFragmentManager.findFragmentByTag("CampaignDetailFragment.Tag.GridBottomSheetFragment") as? GridBottomSheetFragment)?.let {
            subscribeToFileBrowserBottomSheet(it)
        }

        (childFragmentManager.findFragmentByTag("CampaignDetailFragment.Tag.PhotoPickerBottomSheet") as? EditorPhotoPickerBottomSheetFragment)?.let {
            subscribeToPhotoPickerBottomSheet(it)
        }

        (childFragmentManager.findFragmentByTag("CampaignDetailFragment.Tag.UnsupportedNuniBlockAlertDialogFragment") as? AlertDialogFragment)?.let {
            subscribeToUnsupportedNuniBlockDialog(it)
        }
    }

    fun showLinkEditingDialog(value: String) {
        val dialog = EditorAddLinkDialog_Arguments.newInstance(value, selectedBlock?.type)
        dialog.show(childFragmentManager, "CampaignDetailFragment.Tag.EditorAddTextDialog")
        subscribeToAddTextDialog(dialog)
        nuniWebViewContainer?.stateMachine?.actionPerformed(NuniEmailStateMachine.Action.BlockEditingDialogPresented)
    }

    @SuppressLint("CheckResult")
    fun subscribeToAddTextDialog(dialog: EditorAddLinkDialog) {
        dialog.onSaveSubject.subscribe { url: String ->
            when (selectedBlock?.blockType()) {
                BlockType.ContentMainText, BlockType.ContentCaptionText, BlockType.ContentSupportText -> {
                    val escapedLink = String.format("{\"%s\":\"%s\"}", "href", url)
                    preloadWebViewDelegate?.evaluateJavascript(
                        "window.nativeBridge.executeCommand(\"%s\", \"%s\", %s)",
                        "transformText",
                        "link",
                        escapedLink
                    )
                }
                else -> {
                    throwExceptionOnDebug(Exception("Unexpected block type saving with dialog"))
                }
            }
        }
        dialog.previewLinkSubject.subscribe { url: String ->
            customTabsManager.launchUrl(activity, url)
        }
        dialog.onDismissSubject.subscribe {
            when (selectedBlock?.blockType()) {
                BlockType.ContentMainText, BlockType.ContentCaptionText, BlockType.ContentSupportText -> {
                    nuniWebViewContainer?.stateMachine?.actionPerformed(NuniEmailStateMachine.Action.DialogDismissedBlockEditing)
                }
                else -> {
                    throwExceptionOnDebug(Exception("Unexpected block type dismissing dialog"))
                }
            }
        }
    }

    fun subscribeToAddBlockFragment(fragment: AddContentBlockFragment) {
        fragment.contentBlockTypeSelected().subscribe(onContentBlockTypeClicked)
    }

    @SuppressLint("CheckResult")
    fun subscribeToDeleteBlockDialog(dialog: AlertDialogFragment) {
        dialog.positiveClicked()
            .subscribe {
                Analytics.outreachContentElementDeleted(outreachId(), outreachType(), outreachStatus())
                runNeapolitanJavascript("deleteBlock()")
            }
    }

    @SuppressLint("CheckResult")
    fun subscribeToDeleteDialog(dialog: DeleteCampaignDialog) {
        dialog.campaignDeleted()
            .compose(bindUntilDestroyView2())
            .subscribe {
                viewModel.onCampaignDeleted(this)
            }
    }

    @SuppressLint("CheckResult")
    fun subscribeToFileBrowserBottomSheet(bottomSheet: GridBottomSheetFragment) {
        bottomSheet.onClickPublisher
            .subscribe { cell: AppIconCell ->
                bottomSheet.dismiss()
                actionHandlerComponent = ComponentName(cell.packageName, cell.className)
                if (cell.actionType == Intent.ACTION_PICK) {
                    onPickerSelected()
                } else if (cell.actionType == MediaStore.ACTION_IMAGE_CAPTURE) {
                    onCameraSelected()
                }
            }
    }

    @SuppressLint("CheckResult")
    fun subscribeToUnsupportedNuniBlockDialog(dialog: AlertDialogFragment) {
        val dialogDismissed = dialog.dialogDismissed()
        dialogDismissed.subscribe {
            // Clear the NuniJavascript selection
            runNuniJavascript(NuniJavascript.Deselect)
        }
    }

    @SuppressLint("CheckResult")
    fun subscribeToPhotoPickerBottomSheet(bottomsheet: EditorPhotoPickerBottomSheetFragment) {
        bottomsheet.cellClickSubject.subscribe { type ->
            onPhotoPickerCellClicked(this, type)
        }
        bottomsheet.onCancelSubject.subscribe {
            shouldReplaceImage = false
        }
    }

    private fun onCameraSelected() {
        if (PermissionUtils.hasPermissions(context, Manifest.permission.CAMERA)) {
            startCamera()
        } else {
            PermissionUtils.requestPermissions(
                this@CampaignDetailFragment,
                REQUEST_CODE_PERMISSION_IMAGE_CAPTURE,
                Manifest.permission.CAMERA
            )
        }
    }

    private fun startCamera() {
        val pictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val packageManager = activity?.packageManager
        if (pictureIntent.resolveActivity(packageManager!!) != null) {
            // Create the File where the photo should go
            val photoFile: File? = createPhotoFile()

            // Continue only if the File was successfully created

            photoFile?.let { photoFile ->
                photoFile.deleteOnExit()
                savedCameraPhotoUri = FileProvider.getUriForFile(
                    requireContext(), requireActivity().packageName + ".provider", photoFile
                )
                pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, savedCameraPhotoUri)
                pictureIntent.component = actionHandlerComponent
                startActivityForResult(pictureIntent, REQUEST_CODE_CAMERA)
            }
        } else {
            Toast.makeText(context, R.string.cannot_find_camera_app, Toast.LENGTH_SHORT).show()
            Timber.e("No Camera found")
        }
    }
}
