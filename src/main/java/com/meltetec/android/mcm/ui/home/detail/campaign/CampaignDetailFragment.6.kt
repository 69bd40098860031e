package com.meltetec.android.mcm.ui.home.detail.campaign

import com.evernote.android.state.State
import com.meltetec.android.mcm.api.value.nuni.NuniGlobalPropertiesResponse
import com.meltetec.android.mcm.core.Irrelevant
import com.meltetec.android.mcm.ui.neweditor.AddContentType
import com.meltetec.android.mcm.ui.neweditor.EditorPhotoPickerBottomSheetFragment
import com.meltetec.android.mcm.ui.neweditor.NewEditorUpdateHistoryResponse
import com.meltetec.android.mcm.ui.neweditor.NuniActiveTextMarksResponse
import com.meltetec.android.mcm.ui.neweditor.NuniBlockValueResponse
import com.meltetec.android.mcm.ui.neweditor.NuniEmailStateMachine
import com.meltetec.android.mcm.ui.neweditor.NuniJavascriptBridgeError
import com.meltetec.android.mcm.ui.neweditor.NuniUpdateSaveStatusResponse
import com.meltetec.android.mcm.ui.neweditor.Type
import com.meltetec.android.mcm.ui.neweditor.blocktoolbar.NuniBlockToolbarAction
import com.meltetec.android.mcm.ui.neweditor.toolbar.NuniEditToolbarAction
import com.meltetec.android.mcm.ui.neweditor.toolbar.NuniPreviewToolbarAction
import com.meltetec.android.mcm.ui.neweditor.webview.NuniWebViewContainer
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.preloadwebview.PreloadWebViewDelegate
import timber.log.Timber

class CampaignDetailFragment : BaseFragment() {
    companion object {
        /**
         * This is the fragment tag under which the photo picker sheet is shown in
         * childFragmentManager.
         */
        private const val tag_photoPickerBottomSheet = "CampaignDetailFragment.Tag.PhotoPickerBottomSheet"
    }

    @State private var hasRefreshedForSurveyEmail = false

    var nuniWebViewContainer: NuniWebViewContainer? = null
    var preloadWebViewDelegate: PreloadWebViewDelegate? = null
    var hasUnsavedChanges: Boolean? = null
    var selectedBlock: NuniBlockValueResponse.Block? = null
    var mergeTagsJson: String? = null

    private fun onMainDataRequested(irr: Irrelevant) {
        viewModel.fetchMainData()

        hasRefreshedForSurveyEmail = true
    }

    private fun onActiveTextMarksChanged(nuniActiveTextMarksResponse: NuniActiveTextMarksResponse) {
        // A selectedId of 0 is ignored entirely: no state-machine action, toolbar update or
        // unsupported-block dialog follows.
        if (nuniActiveTextMarksResponse.value.selectedId != 0) {
            when(nuniActiveTextMarksResponse.value.type) {
                Type.TEXT,
                Type.HEADING,
                Type.PARAGRAPH -> {
                    // A highlight only passes the marks to the toolbar. A bare cursor passes the
                    // whole response to both the toolbar and the bottom sheet.
                    if (nuniActiveTextMarksResponse.value.isTextSelected) {
                        nuniWebViewContainer?.stateMachine?.actionPerformed(NuniEmailStateMachine.Action.TextHighlighted)
                        nuniWebViewContainer?.blockEditingToolbar()?.updateActiveTextMarksHighlight(nuniActiveTextMarksResponse.value.marks)
                    } else {
                        nuniWebViewContainer?.stateMachine?.actionPerformed(NuniEmailStateMachine.Action.TextCursor)
                        nuniWebViewContainer?.blockEditingToolbar()?.updateActiveTextMarksCursor(nuniActiveTextMarksResponse)
                        nuniWebViewContainer?.blockEditingBottomSheet()?.activeTextMarksUpdated(nuniActiveTextMarksResponse)
                    }
                }
                Type.BUTTON -> {
                    // ButtonCursor fires only once onBlockValueReceived has stored a block, so a
                    // button mark that arrives before its block value is dropped.
                    if (selectedBlock != null) {
                        nuniWebViewContainer?.stateMachine?.actionPerformed(NuniEmailStateMachine.Action.ButtonCursor)
                    }
                }
                else -> showUnsupportedBlockDialog()
            }
        }
    }

    private fun onMergeTagsReceived(mergeTagsJson: String) {
        this.mergeTagsJson = mergeTagsJson
    }

    private fun onBlockValueReceived(nuniBlockValueResponse: NuniBlockValueResponse) {
        nuniWebViewContainer?.cancelPendingAction()

        // Save-and-exit stays hidden while a block is selected. onSaveAndExitReset shows it again
        // and deselects the block.
        nuniWebViewContainer?.editToolbar()?.setSaveAndExitVisible(visible = false)

        this.selectedBlock = nuniBlockValueResponse.value
    }

    private fun onSaveStatusChanged(nuniUpdateSaveStatusResponse: NuniUpdateSaveStatusResponse) {
        // This stays null until the first save status arrives.
        hasUnsavedChanges = nuniUpdateSaveStatusResponse.value.hasUnsavedChanges

        nuniWebViewContainer?.editToolbar()?.setSaveAndExitEnabled(enabled = !nuniUpdateSaveStatusResponse.value.hasUnsavedChanges)
    }

    private fun onBridgeError(nuniJavascriptBridgeError: NuniJavascriptBridgeError) {
        // Bridge errors are only logged. The editor state is left unchanged.
        Timber.e("NewEditor DidReceiveBridgeError: description: ${nuniJavascriptBridgeError.description}, type: ${nuniJavascriptBridgeError.type}")
    }

    private fun onUndoRedoChanged(newEditorUpdateHistoryResponse: NewEditorUpdateHistoryResponse) {
        nuniWebViewContainer?.editToolbar()?.setUndoRedoEnabled(canUndoRedo = newEditorUpdateHistoryResponse.value)
    }

    private fun onGlobalPropertiesChanged(nuniGlobalPropertiesResponse: NuniGlobalPropertiesResponse) {
        nuniWebViewContainer?.blockEditingBottomSheet()?.setGlobalProperties(nuniGlobalPropertiesResponse = nuniGlobalPropertiesResponse)
        nuniWebViewContainer?.dividerControlBottomSheet()?.setGlobalProperties(nuniGlobalPropertiesResponse = nuniGlobalPropertiesResponse)

        // One palette from the global values is shared by the divider, block-editing and image
        // sheets.
        val globalProperties = nuniGlobalPropertiesResponse.value.globalValues
        val colorPalette = globalProperties.palette

        nuniWebViewContainer?.dividerControlBottomSheet()?.setColorPickerPalette(colorPickerPalette = colorPalette)
        nuniWebViewContainer?.blockEditingBottomSheet()?.setColorPickerPalette(colorPickerPalette = colorPalette)
        nuniWebViewContainer?.globalStylesBottomSheet()?.setGlobalProperties(properties = globalProperties)
        nuniWebViewContainer?.imageControlBottomSheet()?.setColorPickerPalette(colorPickerPalette = colorPalette)
        // GlobalPropertiesSet is sent last, after every sheet has its properties and palette.
        nuniWebViewContainer?.stateMachine?.actionPerformed(action = NuniEmailStateMachine.Action.GlobalPropertiesSet)
    }

    private fun onSaveAndExitReset(irr: Irrelevant) {
        nuniWebViewContainer?.editToolbar()?.setSaveAndExitVisible(visible = true)
        nuniWebViewContainer?.stateMachine?.actionPerformed(action = NuniEmailStateMachine.Action.DeselectBlock)
    }

    private fun onReauthRequested(irr: Irrelevant) {
        preloadWebViewDelegate?.reauthWebView()
    }

    private fun onEditToolbarAction(nuniEditToolbarAction: NuniEditToolbarAction) {
        when (nuniEditToolbarAction) {
            is NuniEditToolbarAction.Javascript -> {
                runNuniJavascript(nuniJavascript = nuniEditToolbarAction.javascript)
            }
            // Save-and-exit, exit-preview and close-keyboard all take the same path as the back
            // button.
            NuniEditToolbarAction.SaveAndExit -> {
                onBackPressed()
            }
        }
    }

    private fun onPreviewToolbarAction(item: CampaignDetailUiItem, nuniPreviewToolbarAction: NuniPreviewToolbarAction) {
        when (nuniPreviewToolbarAction) {
            is NuniPreviewToolbarAction.Javascript -> {
                runNuniJavascript(nuniJavascript = nuniPreviewToolbarAction.javascript)
            }
            is NuniPreviewToolbarAction.SendTest -> {
                showTestEmailDialog(type = item.type(), status = item.status())
            }
            NuniPreviewToolbarAction.ExitPreview -> {
                onBackPressed()
            }
        }
    }

    private fun onBlockToolbarAction(nuniBlockToolbarAction: NuniBlockToolbarAction) {
        when (nuniBlockToolbarAction) {
            is NuniBlockToolbarAction.CustomView -> {
                nuniWebViewContainer?.stateMachine?.actionPerformed(NuniEmailStateMachine.Action.BlockEditingToolbarOptionPressed)
            }
            is NuniBlockToolbarAction.Link -> {
                showLinkEditingDialog(value = nuniBlockToolbarAction.url)
            }
            is NuniBlockToolbarAction.Javascript -> {
                runNuniJavascript(nuniJavascript = nuniBlockToolbarAction.nuniJavascript)
            }
            is NuniBlockToolbarAction.CloseKeyboard -> {
                onBackPressed()
            }
        }
    }

    private fun onAddContentSelected(contentType: AddContentType?) {
        // A null or any unlisted content type falls through to the empty else and does nothing.
        when (contentType) {
            AddContentType.Text,
            AddContentType.Heading,
            AddContentType.Button,
            AddContentType.Divider,
            AddContentType.Column,
            AddContentType.ImageRight,
            AddContentType.ImageLeft,
            AddContentType.ImageCenter -> {
                // Gson's JSON is spliced unquoted into the second %s, so it must already be a JSON
                // literal. With no @SerializedName, Text becomes "Text", giving
                // executeCommand("addBlock", "Text").
                val contentJson = gson.toJson(contentType)
                preloadWebViewDelegate?.evaluateJavascript(
                    "window.nativeBridge.executeCommand(\"%s\", %s)",
                    "addBlock",
                    contentJson
                )
            }
            AddContentType.Photos -> {
                // The add-block sheet is dismissed first so the photo picker does not open on top
                // of it.
                nuniWebViewContainer?.addBlockBottomSheet()?.dismiss()

                val photosBottomSheet = EditorPhotoPickerBottomSheetFragment.newInstance()

                // The picker is subscribed before it is shown, so its results have a listener from
                // the moment it appears.
                subscribeToPhotoPickerBottomSheet(bottomsheet = photosBottomSheet)

                photosBottomSheet.show(childFragmentManager, tag_photoPickerBottomSheet)
            }
            else -> {}
        }
    }
}
