package com.meltetec.android.mcm.ui.home.detail.campaign

import android.graphics.Color
import android.view.View
import com.evernote.android.state.State
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.NeapolitanMessageResponse
import com.meltetec.android.mcm.api.value.NewNeapolitanHeartbeat
import com.meltetec.android.mcm.core.Irrelevant
import com.meltetec.android.mcm.ui.customview.AlertDialogFragment
import com.meltetec.android.mcm.ui.neapolitan.BackgroundEditOptions
import com.meltetec.android.mcm.ui.neapolitan.NeapolitanUiModel
import com.meltetec.android.mcm.ui.neapolitan.PreviewTypeResponse
import com.meltetec.android.mcm.ui.neapolitan.ToolbarConfig
import com.meltetec.android.mcm.ui.neweditor.DividerKeyboardOption
import com.meltetec.android.mcm.ui.neweditor.EditorAddLinkDialog
import com.meltetec.android.mcm.ui.neweditor.NuniBlockValueResponse
import com.meltetec.android.mcm.ui.neweditor.NuniEmailStateMachine
import com.meltetec.android.mcm.ui.neweditor.fab.NuniFabAction
import com.meltetec.android.mcm.ui.neweditor.webview.NuniWebViewAction
import com.meltetec.android.mcm.ui.neweditor.webview.NuniWebViewContainer
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.preloadwebview.PreloadWebViewDelegate
import com.meltetec.android.mcm.util.preloadwebview.PreloadWebViewState
import com.meltetec.android.uicomponents.utils.ViewUtils
import timber.log.Timber

// Editor setup callbacks, which forward edits to the web editor, colour pickers, toolbar and
// error dialogs.
// Members used here but declared elsewhere in the class:
//   fun getViewModel(): CampaignDetailViewModel
//   fun getGson(): Gson
//   fun getBinding(): FragmentCampaignDetailBinding
//   fun runNuniJavascript(nuniJavascript: NuniJavascript)
//   fun setColorFromHex(stringHex: String, bridgeCommand: String, bridgeProperty: String)
//   private fun neapolitanToolbar(): NeapolitanToolbar
//   fun runNeapolitanJavascript(command: String, vararg optionals: String)
//   fun onColorPicked(hex: String)
//   fun showColorPicker(hexColor: String, bridgeCommand: String, colorPickerView: HorizontalColorPickerView, propertiesCommand: String)
class CampaignDetailFragment : BaseFragment() {

    private var hasSetUpEditor = false
    private var nuniWebViewContainer: NuniWebViewContainer? = null
    /**
     * Restored across recreation, so it must always match what the delegate is showing.
     */
    @State
    private var preloadWebViewState: PreloadWebViewState = PreloadWebViewState.FRAGMENT_CONTAINER_VISIBLE
    private var preloadWebViewDelegate: PreloadWebViewDelegate? = null

    @State
    private var hasPerformedBlockRefresh = false
    private var toolbarConfig: ToolbarConfig? = null
    private var selectedBlock: NuniBlockValueResponse.Block? = null

    /**
     * Answers a heartbeat with its own id and the toolbar height converted from pixels to dp.
     */
    private fun transformHeartbeat(newNeapolitanHeartbeat: NewNeapolitanHeartbeat): NeapolitanMessageResponse {
        return NeapolitanMessageResponse.newInstance(
            newNeapolitanHeartbeat.id, ViewUtils.convertPixelsToDp(
                resources.getDimension(R.dimen.nea_toolbar_height), context
            )
        )
    }

    private fun sendNeapolitanMessageResponse(response: NeapolitanMessageResponse) {
        runNeapolitanJavascript(
            "messageResponse(%s);",
            gson.toJson(response, NeapolitanMessageResponse::class.java)
        )
    }

    private fun logError(throwable: Throwable) {
        Timber.e(throwable)
    }

    private fun switchToGlobalToolbar(response: PreviewTypeResponse) {
        neapolitanToolbar()?.switchToGlobalToolbar(response.previewState)
    }

    private fun logSwitchToolbarError(throwable: Throwable) {
        Timber.e(throwable)
    }

    private fun handleColorPicked(colorPickedResponse: String) {
        onColorPicked(colorPickedResponse)
    }

    private fun handleColorPickError(throwable: Throwable) {
        Timber.e(throwable)
        // Closes the picker in the web editor so it is not left open after the failure.
        runNeapolitanJavascript("colorPickClose()")
    }

    private fun switchToBlockEditing(irrelevant: Irrelevant) {
        neapolitanToolbar()?.switchToBlockEditing()
    }

    private fun logBlockEditingError(throwable: Throwable) {
        Timber.e(throwable)
    }

    private fun hideToolbar(irrelevant: Irrelevant) {
        neapolitanToolbar()?.hideToolbar()
    }

    private fun logHideToolbarError(throwable: Throwable) {
        Timber.e(throwable)
    }

    /**
     * Resets the tracked state along with the delegate so later checks on preloadWebViewState see
     * the container as shown.
     */
    private fun fetchMainDataAndResetPreload(irrelevant: Irrelevant) {
        viewModel.fetchMainData()
        preloadWebViewDelegate?.setFragmentContainerVisible()
        preloadWebViewState = PreloadWebViewState.FRAGMENT_CONTAINER_VISIBLE
    }

    private fun logFetchError(throwable: Throwable) {
        Timber.e(throwable)
    }

    private fun switchToBackgroundEditing(options: BackgroundEditOptions) {
        // "transparent" is mapped to white before parsing; any other value Color.parseColor
        // rejects is logged and becomes 0, which is a fully transparent colour int.
        val color = try {
            if (options.color == "transparent") Color.WHITE else Color.parseColor(options.color)
        } catch (exception: IllegalArgumentException) {
            Timber.e(exception)
            0
        }
        neapolitanToolbar()?.switchToBackgroundEditing(
            options.doesImageExist,
            color,
            options.imageFill
        )
    }

    private fun applyDividerColor(pair: Pair<DividerKeyboardOption, String>) {
        val (option, hex) = pair
        // Throws if the option has no bridgeProperty.
        setColorFromHex(hex, option.bridgeProperty!!)
    }

    private fun ignoreDividerOption(option: DividerKeyboardOption) {}

    /**
     * Keeps bottom, left and right from the selected block and takes top from value. Sides the
     * block lacks become 0. For example, block bottom 8 and left 4 with no right, and value 12,
     * send {bottom 8, top 12, left 4, right 0}.
     */
    private fun applyBlockPaddingBottomLeftRight(value: Int?) {
        val blockPadding = selectedBlock?.properties?.blockPadding
        val block = NuniBlockValueResponse.Block.BlockPadding(
            bottom = blockPadding?.bottom ?: 0,
            top = value,
            left = blockPadding?.left ?: 0,
            right = blockPadding?.right ?: 0
        )
        preloadWebViewDelegate?.evaluateJavascript(
            "window.nativeBridge.executeCommand(\"%s\", %s)",
            "updateProperties",
            String.format("{\"%s\": %s }", "blockPadding", gson.toJson(block))
        )
    }

    /**
     * Keeps top, left and right from the selected block and takes bottom from value. Sides the
     * block lacks, or all sides when no block is selected, become 0.
     */
    private fun applyBlockPaddingTopLeftRight(value: Int?) {
        val blockPadding = selectedBlock?.properties?.blockPadding
        val block = NuniBlockValueResponse.Block.BlockPadding(
            bottom = value,
            top = blockPadding?.top ?: 0,
            left = blockPadding?.left ?: 0,
            right = blockPadding?.right ?: 0
        )
        preloadWebViewDelegate?.evaluateJavascript(
            "window.nativeBridge.executeCommand(\"%s\", %s)",
            "updateProperties",
            String.format("{\"%s\": %s }", "blockPadding", gson.toJson(block))
        )
    }

    /**
     * Height is written as a bare JSON number, not a quoted string.
     */
    private fun applyBlockHeight(height: Int?) {
        preloadWebViewDelegate?.evaluateJavascript(
            "window.nativeBridge.executeCommand(\"%s\", %s)",
            "updateProperties",
            String.format("{\"%s\": %d }", "height", height)
        )
    }

    /**
     * Style is written inside quotes as given, with no escaping.
     */
    private fun applyBlockStyle(style: String?) {
        preloadWebViewDelegate?.evaluateJavascript(
            "window.nativeBridge.executeCommand(\"%s\", %s)",
            "updateProperties",
            String.format("{\"%s\":\"%s\"}", "style", style)
        )
    }

    private fun applyContentBackgroundColor(contentBackgroundColor: String) {
        setColorFromHex(
            contentBackgroundColor,
            "contentBackgroundColor",
            "updateGlobalProperties"
        )
    }

    private fun applyLinkTextColor(linkTextColor: String) {
        setColorFromHex(
            linkTextColor,
            "linkTextColor",
            "updateGlobalProperties"
        )
    }

    private fun showContentBackgroundColorPicker(container: NuniWebViewContainer, hexColor: String) {
        val colorPickerView = container
            .globalStylesBottomSheet()
            .colorPicker()
        if (colorPickerView != null) {
            showColorPicker(
                hexColor,
                "contentBackgroundColor",
                colorPickerView,
                "updateGlobalProperties"
            )
        }
    }

    private fun showLinkTextColorPicker(container: NuniWebViewContainer, hexColor: String) {
        val colorPickerView = container
            .globalStylesBottomSheet()
            .colorPicker()
        if (colorPickerView != null) {
            showColorPicker(
                hexColor,
                "linkTextColor",
                colorPickerView,
                "updateGlobalProperties"
            )
        }
    }

    private fun handleFabAction(nuniFabAction: NuniFabAction) {
        when (nuniFabAction) {
            is NuniFabAction.Javascript -> runNuniJavascript(nuniFabAction.javascript)
            NuniFabAction.Preview -> nuniWebViewContainer?.stateMachine
                ?.actionPerformed(NuniEmailStateMachine.Action.PreviewPressed)
            NuniFabAction.GlobalStyles -> nuniWebViewContainer?.globalStylesBottomSheet()?.show()
            NuniFabAction.AddBlock -> nuniWebViewContainer?.addBlockBottomSheet()?.show()
        }
    }

    /**
     * Returns true to consume the long press.
     */
    private fun handleEditorLongPress(fab: View): Boolean {
        preloadWebViewDelegate?.evaluateJavascript(
            "window.nativeBridge.executeCommand(\"%s\", %s)",
            "setLongPress",
            "true"
        )
        return true
    }

    private fun handleNuniWebViewAction(nuniWebViewAction: NuniWebViewAction) {
        when (nuniWebViewAction) {
            is NuniWebViewAction.Javascript -> runNuniJavascript(nuniWebViewAction.nuniJavascript)
            // Dismisses only when the tagged fragment is an EditorAddLinkDialog; otherwise nothing
            // happens.
            NuniWebViewAction.DialogDismissed -> (childFragmentManager.findFragmentByTag(
                "CampaignDetailFragment.Tag.EditorAddTextDialog"
            ) as? EditorAddLinkDialog)?.dismiss()
            is NuniWebViewAction.ErrorDialog -> {
                // Shows the fragment container before the web view is removed, and keeps
                // preloadWebViewState matching the delegate.
                if (preloadWebViewState == PreloadWebViewState.WEB_VIEW_VISIBLE) {
                    preloadWebViewDelegate?.setFragmentContainerVisible()
                    preloadWebViewState = PreloadWebViewState.FRAGMENT_CONTAINER_VISIBLE
                }
                // Clearing the flag and dropping the container and delegate lets the editor be
                // built again from scratch on the next setup.
                hasSetUpEditor = false
                binding.constraintRoot.removeView(nuniWebViewContainer)
                nuniWebViewContainer = null
                preloadWebViewDelegate = null
                viewModel.fetchMainData(false)

                // DialogFragment.show commits a fragment transaction, which throws once state is
                // saved, so the dialog is skipped then.
                if (!isStateSaved) {
                    AlertDialogFragment.Builder()
                        .setTitleResId(R.string.campaign_detail_nuni_error_title)
                        .setPositiveButtonResId(R.string.ok)
                        .setMessageResId(R.string.campaign_detail_nuni_error_description)
                        .build()
                        .show(parentFragmentManager, "CampaignDetailFragment.Tag.NuniErrorDialog")
                }
            }
        }
    }

    private fun applyNeapolitanToolbarConfig(item: CampaignDetailUiItem, model: ToolbarConfig) {
        // Refreshes only once. The flag is @State, so a recreated fragment does not fetch again.
        if (item.needsBlockRefresh() && !hasPerformedBlockRefresh) {
            hasPerformedBlockRefresh = true
            viewModel.fetchMainData()
        }

        runNeapolitanJavascript("entryAnimationComplete();")

        val editButtons = NeapolitanUiModel.editBlockOptionsUI(model.editBlockOptions)
        // Throws if editBlockOptionsUI returns null.
        neapolitanToolbar()?.configureToolbar(editButtons!!, model.previewOptions)

        toolbarConfig = model
    }

}
