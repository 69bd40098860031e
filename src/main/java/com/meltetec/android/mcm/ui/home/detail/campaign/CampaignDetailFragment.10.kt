package com.meltetec.android.mcm.ui.home.detail.campaign

import android.Manifest
import android.content.Intent
import android.content.pm.ResolveInfo
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import com.evernote.android.state.State
import com.google.android.material.snackbar.Snackbar
import com.google.common.collect.Lists
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.UploadFileResponse
import com.meltetec.android.mcm.ui.bottomsheets.AppIconCell
import com.meltetec.android.mcm.ui.customview.AlertDialogFragment
import com.meltetec.android.mcm.ui.neapolitan.NeapolitanToolbar
import com.meltetec.android.mcm.ui.neapolitan.NeapolitanWebViewContainer
import com.meltetec.android.mcm.ui.neweditor.NewEditorImageBlock
import com.meltetec.android.mcm.ui.neweditor.NuniBlockValueResponse
import com.meltetec.android.mcm.ui.neweditor.NuniEmailStateMachine
import com.meltetec.android.mcm.ui.neweditor.javascript.NuniJavascript
import com.meltetec.android.mcm.ui.neweditor.webview.NuniWebViewContainer
import com.meltetec.android.mcm.ui.upload.FileUploadResult
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.PermissionUtils
import com.meltetec.android.mcm.util.preloadwebview.PreloadWebViewDelegate
import com.meltetec.android.mcm.util.throwExceptionOnDebug
import com.meltetec.android.uicomponents.utils.themeAndMakeSnackbar

class CampaignDetailFragment : BaseFragment() {

    /**
     * Saved with the fragment's instance state, so a pending replace survives recreation while the
     * camera or picker is open.
     */
    @field:State
    private var shouldReplaceImage: Boolean = false

    var neapolitanWebViewContainer: NeapolitanWebViewContainer? = null
    var nuniWebViewContainer: NuniWebViewContainer? = null

    var preloadWebViewDelegate: PreloadWebViewDelegate? = null

    var selectedBlock: NuniBlockValueResponse.Block? = null

    var uiItem: CampaignDetailUiItem? = null

    var outreachType: String = ""
    var outreachStatus: String = ""

    fun runNuniJavascript(nuniJavascript: NuniJavascript){
        val clazz = nuniJavascript.clazz
        val property = nuniJavascript.property
        // clazz takes precedence over property. When both are null, an empty string is passed as
        // the argument.
        if(clazz != null) {
            preloadWebViewDelegate?.evaluateJavascript(
                    nuniJavascript.format,
                    nuniJavascript.command,
                    gson.toJson(clazz)
            )
        } else if(property != null){
            preloadWebViewDelegate?.evaluateJavascript(
                    nuniJavascript.format,
                    nuniJavascript.command,
                    gson.toJson(property)
            )
        } else {
            preloadWebViewDelegate?.evaluateJavascript(
                    nuniJavascript.format,
                    nuniJavascript.command,
                    ""
            )
        }

    }

    fun showUnsupportedBlockDialog() {
        // The state machine is told the dialog is presented before the dialog is built and shown.
        nuniWebViewContainer?.stateMachine?.actionPerformed(NuniEmailStateMachine.Action.UnsupportedBlockDialogPresented)
        val unsupportedItemAlertDialogFragment = AlertDialogFragment.Builder()
                .setTitleResId(R.string.campaign_detail_unsupported_nuni_block_title)
                .setMessageResId(R.string.campaign_detail_unsupported_nuni_block_message)
                .setPositiveButtonResId(R.string.ok)
                .build()

        // Subscribed before show so the listener is attached before the dialog can be dismissed.
        subscribeToUnsupportedNuniBlockDialog(unsupportedItemAlertDialogFragment)

        unsupportedItemAlertDialogFragment.show(parentFragmentManager, Tag.UnsupportedNuniBlockAlertDialogFragment)
    }


    fun setFont(font: String, bridgeCommand: String, bridgeProperty: String){
        //Example: window.nativeBridge.executeCommand("transformText", "attr", {"<property>":"Courier"})
        val fontObject: String = String.format("{\"%s\":\"%s\"}", bridgeProperty, font)
        // Only these two commands are sent. "transformText" carries the extra "attr" argument
        // before the object. Any other value sends nothing and goes to throwExceptionOnDebug.
        when(bridgeCommand) {
            "transformText" -> preloadWebViewDelegate?.evaluateJavascript(
                    "window.nativeBridge.executeCommand(\"%s\", \"%s\", %s)",
                    bridgeCommand,
                    "attr",
                    fontObject
            )
            "updateProperties" -> preloadWebViewDelegate?.evaluateJavascript(
                    "window.nativeBridge.executeCommand(\"%s\", %s)",
                    bridgeCommand,
                    fontObject
            )
            else -> throwExceptionOnDebug(Exception("Unexpected bridge command for setting text font"))
        }
    }

    fun setColorFromHex(stringHex: String, bridgeCommand: String, bridgeProperty: String = "updateProperties"){
        //Most colors are sent through bridgeProperty; updateTextColor and updateButtonColor are sent as their own bridge commands
        //Example: window.nativeBridge.executeCommand("updateProperties", {"color":"#ff0000"})
        val textUpdateKey: String = String.format("{\"%s\":\"%s\"}", bridgeCommand, stringHex)
        // Here bridgeCommand names the JSON key and bridgeProperty names the bridge command. For
        // "updateTextColor" and "updateButtonColor" the hex is sent as a bare string argument and
        // bridgeProperty is ignored.
        when(bridgeCommand) {
            "contentBackgroundColor",
            "textColor",
            "color",
            "linkTextColor",
            "blockBackgroundColor",
            "backgroundColor" -> preloadWebViewDelegate?.evaluateJavascript(
                    "window.nativeBridge.executeCommand(\"%s\", %s)",
                    bridgeProperty,
                    textUpdateKey
            )
            "updateTextColor", "updateButtonColor" -> preloadWebViewDelegate?.evaluateJavascript(
                    String.format("window.nativeBridge.executeCommand(\"%s\", \"%s\")", bridgeCommand, stringHex)
            )
            else -> throwExceptionOnDebug(Exception("Unexpected bridge command for changing a color"))
        }
    }


    private fun onCameraPermissionResult(grantResults: IntArray) {
        when {
            PermissionUtils.wasPermissionGranted(grantResults) -> {
                startCamera()
            }
            // A true rationale means the user denied the permission but can still be asked again.
            // Otherwise the system will not prompt again, so only a toast is shown.
            ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.CAMERA) -> {
                showNoCameraPermissionSnack()
            }
            else -> {
                Toast.makeText(requireContext(), getString(R.string.neapolitan_camera_permissions_message), Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun showNoCameraPermissionSnack() {
        val openSettings = View.OnClickListener {
            if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.CAMERA)) {
                // Re-requests only while a rationale is still allowed; otherwise tapping the
                // action just dismisses the snackbar. The camera and storage requests share
                // request code 5531.
                PermissionUtils.requestPermissions(this, 5531, Manifest.permission.CAMERA)
            }
        }
        // Without a container, no snackbar is shown at all.
        neapolitanWebViewContainer?.let { container ->
            themeAndMakeSnackbar(
                    container,
                    R.string.camera_permission_required_error_message,
                    Snackbar.LENGTH_LONG
            )
                    .setAction(R.string.ok, openSettings)
                    .show()
        }
    }

    private fun onReadStoragePermissionResult(grantResults: IntArray) {
        when {
            PermissionUtils.wasPermissionGranted(grantResults) -> {
                startPicker()
            }
            // Same three-way split as the camera result, keyed on the permission PermissionUtils
            // chooses for image selection.
            ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), PermissionUtils.permissionImageSelect()) -> {
                showNoReadStoragePermissionsSnack()
            }
            else -> {
                Toast.makeText(requireContext(), getString(R.string.neapolitan_storage_permissions_message), Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun showNoReadStoragePermissionsSnack() {
        val permissionString = PermissionUtils.permissionImageSelect()
        val openSettings = View.OnClickListener {
            if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permissionString)) {
                PermissionUtils.requestPermissions(this, 5531, permissionString)
            }
        }

        neapolitanWebViewContainer?.let { container ->
            themeAndMakeSnackbar(
                    container,
                    R.string.external_read_permission_required_error_message,
                    Snackbar.LENGTH_LONG
            )
                    .setAction(R.string.ok, openSettings)
                    .show()
        }
    }

    private fun onFileUploadFinished(
            fileUploadResult: FileUploadResult,
            response: UploadFileResponse?,
            errorPayload: String?) {
        // Progress is hidden first for every outcome, including cancel.
        neapolitanWebViewContainer?.setFileUploadProgress(false)
        when(fileUploadResult){
            FileUploadResult.SUCCESS -> {
                // The new editor inserts an image block itself. Otherwise the whole response is
                // handed to the Neapolitan page as JSON.
                if(shouldUseNewEditor(uiItem?.contentType())){
                    onSuccessfulFileUpload(response)
                } else {
                    runNeapolitanJavascript("fileUploadSuccess(%s);", gson.toJson(response))
                }
            }
            // A null payload becomes "", so the page receives fileUploadError(); with no argument.
            FileUploadResult.FAILURE -> runNeapolitanJavascript("fileUploadError(%s);", errorPayload ?: "")
            FileUploadResult.CANCEL -> runNeapolitanJavascript("fileUploadCancel();")
        }
    }

    fun onSuccessfulFileUpload(response: UploadFileResponse?) {
        // Holds -1 unless a replace is pending and a block is selected. With shouldReplaceImage
        // true and no selectedBlock, the command still carries replace = true but id -1.
        val replacementBlockId = if(shouldReplaceImage) selectedBlock?.id ?: -1 else -1

        response?.let {
            //Example: window.nativeBridge.executeCommand("addImageBlockFromUrl", {"url": "image.gif", "height": 50, "width": 50, "id": 1, "replace": false})
            preloadWebViewDelegate?.evaluateJavascript(
                    "window.nativeBridge.executeCommand(\"%s\", %s)",
                    "addImageBlockFromUrl",
                    gson.toJson(
                            NewEditorImageBlock(
                                    url = it.fullSizeUrl,
                                    height = it.height,
                                    width = it.width,
                                    id = replacementBlockId,
                                    replace = shouldReplaceImage
                            )
                    )
            )
        }

        // Cleared after every success, even when response is null, so the next upload adds a new
        // block unless a replace is requested again.
        shouldReplaceImage = false
    }

    private fun neapolitanToolbar(): NeapolitanToolbar? {
        return neapolitanWebViewContainer?.neapolitanToolbar()
    }

    fun runNeapolitanJavascript(command: String, vararg arguments: String) {
        // The command is appended to window.app.nativeEvents. For example, "fileUploadCancel();"
        // runs as window.app.nativeEvents.fileUploadCancel();.
        preloadWebViewDelegate?.evaluateJavascript("""window.app.nativeEvents.$command""", *arguments)
    }

    private fun findActionHandlersFor(actionIntent: Intent): List<AppIconCell> {
        val action = actionIntent.action
        val matchingPackages: MutableList<ResolveInfo> = requireActivity().getPackageManager().queryIntentActivities(actionIntent, 0)
        val dataFor: (handler: ResolveInfo) -> AppIconCell = { resolveInfo ->
            val handlerLabel = resolveInfo.loadLabel(requireActivity().packageManager).toString()
            val handlerIcon = resolveInfo.loadIcon(requireActivity().packageManager)
            val actionType = when (action) {
                // Only ACTION_IMAGE_CAPTURE maps to TAKE_PHOTO. Any other action, including a null
                // one, is treated as FILE_PICK.
                MediaStore.ACTION_IMAGE_CAPTURE -> AppIconCell.BrowserHandler.ActionType.TAKE_PHOTO
                else -> AppIconCell.BrowserHandler.ActionType.FILE_PICK
            }
            AppIconCell.BrowserHandler(
                    packageName = resolveInfo.activityInfo.packageName,
                    appName = handlerLabel,
                    appIcon = handlerIcon,
                    actionType = actionType)
        }
        // Guava's transform returns a lazy view, so dataFor runs and reloads the label and icon
        // each time an element is read.
        return Lists.transform(matchingPackages, dataFor)
    }

    companion object {

        /**
         * The tags carry the class name so lookups in the shared fragment manager do not clash
         * with other screens' tags.
         */
        object Tag {
            const val AddBlockContentFragment = "CampaignDetailFragment.Tag.AddBlockContentFragment"
            const val DeleteBlockAlertDialogFragment = "CampaignDetailFragment.Tag.DeleteBlockAlertDialogFragment"
            const val UnsupportedNuniBlockAlertDialogFragment = "CampaignDetailFragment.Tag.UnsupportedNuniBlockAlertDialogFragment"
            const val GridBottomSheetFragment = "CampaignDetailFragment.Tag.GridBottomSheetFragment"
        }
    }
}
