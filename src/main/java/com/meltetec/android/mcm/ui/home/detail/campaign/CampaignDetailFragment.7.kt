package com.meltetec.android.mcm.ui.home.detail.campaign

import com.meltetec.android.mcm.ui.neweditor.NuniBlockEditingToolbarOption
import com.meltetec.android.mcm.ui.neweditor.NuniBlockValueResponse
import com.meltetec.android.mcm.ui.neweditor.NuniEmailStateMachine
import com.meltetec.android.mcm.ui.neweditor.webview.NuniWebViewContainer
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.preloadwebview.PreloadWebViewDelegate

class CampaignDetailFragment : BaseFragment() {

    /**
     * Every use below is a safe call, so while this is null, selection and toolbar events have no
     * visible effect.
     */
    var nuniWebViewContainer: NuniWebViewContainer? = null

    var preloadWebViewDelegate: PreloadWebViewDelegate? = null

    var selectedBlock: NuniBlockValueResponse.Block? = null
    /**
     * This is read only when a text, heading or paragraph block is selected.
     */
    var mergeTagsJson: String? = null

    // Editor callbacks: block selection, block editing toolbar options and merge tags.
    companion object {

        // Opens the editing controls that match the type of the selected block.
        @JvmStatic
        fun `setupEditor$lambda$48`(
            fragment: CampaignDetailFragment,
            response: NuniBlockValueResponse
        ) {
            // selectedBlock must be set before the when, because every branch reads the block back
            // from this field rather than from response.value.
            fragment.selectedBlock = response.value
            when (response.value.blockType()) {
                NuniBlockValueResponse.Block.BlockType.BUTTON,
                NuniBlockValueResponse.Block.BlockType.SURVEY_BUTTON -> {
                    fragment.selectedBlock?.let { block ->
                        fragment.nuniWebViewContainer?.buttonOptionsToolbar()?.apply {
                            initializeBlockProperties(block)
                        }
                        fragment.nuniWebViewContainer?.blockEditingBottomSheet()?.blockSelected(block)
                        fragment.nuniWebViewContainer?.stateMachine?.actionPerformed(NuniEmailStateMachine.Action.ButtonSelected)
                        fragment.nuniWebViewContainer?.blockEditingBottomSheet()?.show()
                    } ?: Unit
                }
                NuniBlockValueResponse.Block.BlockType.TEXT,
                NuniBlockValueResponse.Block.BlockType.HEADING,
                NuniBlockValueResponse.Block.BlockType.PARAGRAPH -> {
                    fragment.selectedBlock?.let { block ->
                        fragment.nuniWebViewContainer?.blockEditingToolbar()?.apply {
                            didSelectBlock(block)
                        }
                        fragment.nuniWebViewContainer?.blockEditingBottomSheet()?.blockSelected(
                            block,
                            fragment.mergeTagsJson
                        )
                        // Text blocks move a simulated cursor instead of sending a state machine
                        // action, and no bottom sheet is shown here. Merge tags are passed only
                        // for text blocks, and a null value is forwarded as is.
                        fragment.nuniWebViewContainer?.stateMachine?.simulateCursor()
                    } ?: Unit
                }
                NuniBlockValueResponse.Block.BlockType.SPACER -> {
                    fragment.selectedBlock?.let { block ->
                        fragment.nuniWebViewContainer?.blockEditingBottomSheet()?.blockSelected(block)
                        fragment.nuniWebViewContainer?.stateMachine?.actionPerformed(NuniEmailStateMachine.Action.SpacerSelected)
                        fragment.nuniWebViewContainer?.blockEditingBottomSheet()?.show()
                    } ?: Unit
                }
                // Image blocks use their own sheet, with no blockSelected call and no state
                // machine action.
                NuniBlockValueResponse.Block.BlockType.IMAGE -> {
                    fragment.selectedBlock?.let { block ->
                        fragment.nuniWebViewContainer?.imageControlBottomSheet()?.apply {
                            initializeBlockProperties(block)
                        }
                        fragment.nuniWebViewContainer?.imageControlBottomSheet()?.show()
                    } ?: Unit
                }
                NuniBlockValueResponse.Block.BlockType.EMAIL_FOOTER -> {
                    fragment.selectedBlock?.let { block ->
                        fragment.nuniWebViewContainer?.footerOptionsToolbar()?.apply {
                            initializeBlockProperties(block)
                        }
                        fragment.nuniWebViewContainer?.blockEditingBottomSheet()?.blockSelected(block)
                        fragment.nuniWebViewContainer?.stateMachine?.actionPerformed(NuniEmailStateMachine.Action.FooterSelected)
                        fragment.nuniWebViewContainer?.blockEditingBottomSheet()?.show()
                    } ?: Unit
                }
                NuniBlockValueResponse.Block.BlockType.SOCIAL_FOLLOW -> {
                    fragment.selectedBlock?.let { block ->
                        fragment.nuniWebViewContainer?.socialOptionsToolbar()?.apply {
                            initializeBlockProperties(block)
                        }
                        fragment.nuniWebViewContainer?.blockEditingBottomSheet()?.blockSelected(block)
                        fragment.nuniWebViewContainer?.stateMachine?.actionPerformed(NuniEmailStateMachine.Action.SocialSelected)
                        fragment.nuniWebViewContainer?.blockEditingBottomSheet()?.show()
                    } ?: Unit
                }
                NuniBlockValueResponse.Block.BlockType.EMAIL_VIDEO -> {
                    fragment.selectedBlock?.let { block ->
                        fragment.nuniWebViewContainer?.videoOptionsToolbar()?.apply {
                            initializeBlockProperties(block)
                        }
                        fragment.nuniWebViewContainer?.blockEditingBottomSheet()?.blockSelected(block)
                        fragment.nuniWebViewContainer?.stateMachine?.actionPerformed(NuniEmailStateMachine.Action.VideoSelected)
                        fragment.nuniWebViewContainer?.blockEditingBottomSheet()?.show()
                    } ?: Unit
                }
                NuniBlockValueResponse.Block.BlockType.DIVIDER -> {
                    fragment.selectedBlock?.let { block ->
                        fragment.nuniWebViewContainer?.dividerControlBottomSheet()?.initializeBlockProperties(block)
                    }
                    fragment.nuniWebViewContainer?.dividerControlBottomSheet()?.show()
                }
                // These block types get no editing controls, only a dialog.
                NuniBlockValueResponse.Block.BlockType.EMAIL_FOOTER_SECTION,
                NuniBlockValueResponse.Block.BlockType.UNKNOWN -> {
                    fragment.showUnsupportedBlockDialog()
                }
                // A row tap deselects instead of opening controls, and it brings the save-and-exit
                // button back.
                NuniBlockValueResponse.Block.BlockType.ROW -> {
                    fragment.nuniWebViewContainer?.editToolbar()?.setSaveAndExitVisible(true)
                    fragment.nuniWebViewContainer?.stateMachine?.actionPerformed(NuniEmailStateMachine.Action.DeselectBlock)
                }
            }
        }

        // Forwards the value to the given callback.
        @JvmStatic
        fun `setupEditor$lambda$51`(
            function: Function1<Any?, Any?>,
            o: Any?
        ) {
            function.invoke(o)
        }

        /**
         * This is the toolbar handler that sends button alignment and bold/normal commands. Any
         * other option only updates the state machine.
         */
        @JvmStatic
        fun `setupEditor$lambda$50`(
            fragment: CampaignDetailFragment,
            option: NuniBlockEditingToolbarOption
        ) {
            // The state machine is told before the bridge command is sent, and only for options
            // that show controls. Other options still send their command below.
            if (option.showControls) {
                fragment.nuniWebViewContainer?.stateMachine?.actionPerformed(
                    NuniEmailStateMachine.Action.BlockEditingToolbarOptionPressed
                )
            }
            when (option) {
                NuniBlockEditingToolbarOption.BUTTON_ALIGN_LEFT,
                NuniBlockEditingToolbarOption.BUTTON_ALIGN_CENTER,
                NuniBlockEditingToolbarOption.BUTTON_ALIGN_RIGHT -> {
                    // This builds a one-key JSON object from the option, as
                    // {"<bridgeCommand>":"<bridgeProperty>"}.
                    val properties = java.lang.String.format(
                        "{\"%s\":\"%s\"}",
                        option.bridgeCommand,
                        option.bridgeProperty
                    )
                    // The object is passed unquoted, so the script reads
                    // window.nativeBridge.executeCommand("updateProperties", {...}). If
                    // preloadWebViewDelegate is null, the command is dropped without error.
                    fragment.preloadWebViewDelegate?.evaluateJavascript(
                        "window.nativeBridge.executeCommand(\"%s\", %s)",
                        "updateProperties",
                        properties
                    )
                }
                NuniBlockEditingToolbarOption.BUTTON_TEXT_BOLD,
                NuniBlockEditingToolbarOption.BUTTON_TEXT_NORMAL -> {
                    // The key is always fontWeight for both options, and only the value comes from
                    // the option, giving {"fontWeight":"<bridgeProperty>"}.
                    val properties = java.lang.String.format(
                        "{\"%s\":\"%s\"}",
                        "fontWeight",
                        option.bridgeProperty
                    )
                    fragment.preloadWebViewDelegate?.evaluateJavascript(
                        "window.nativeBridge.executeCommand(\"%s\", %s)",
                        "updateProperties",
                        properties
                    )
                }
                else -> {}
            }
        }

        /**
         * This forwards the value to the callback, and the callback's result is discarded.
         */
        @JvmStatic
        fun `setupEditor$lambda$53`(
            function: Function1<Any?, Any?>,
            o: Any?
        ) {
            function.invoke(o)
        }

        /**
         * This handler only updates the state machine and sends no bridge command for any option.
         */
        @JvmStatic
        fun `setupEditor$lambda$52`(
            fragment: CampaignDetailFragment,
            option: NuniBlockEditingToolbarOption
        ) {
            if (option.showControls) {
                fragment.nuniWebViewContainer?.stateMachine?.actionPerformed(
                    NuniEmailStateMachine.Action.BlockEditingToolbarOptionPressed
                )
            }
        }

        @JvmStatic
        fun `setupEditor$lambda$55`(
            function: Function1<Any?, Any?>,
            o: Any?
        ) {
            function.invoke(o)
        }

        /**
         * Only the three ALIGNMENT options send a command, and they use the same updateProperties
         * call as button alignment.
         */
        @JvmStatic
        fun `setupEditor$lambda$54`(
            fragment: CampaignDetailFragment,
            option: NuniBlockEditingToolbarOption
        ) {
            if (option.showControls) {
                fragment.nuniWebViewContainer?.stateMachine?.actionPerformed(
                    NuniEmailStateMachine.Action.BlockEditingToolbarOptionPressed
                )
            }
            when (option) {
                NuniBlockEditingToolbarOption.ALIGNMENT_LEFT,
                NuniBlockEditingToolbarOption.ALIGNMENT_CENTER,
                NuniBlockEditingToolbarOption.ALIGNMENT_RIGHT -> {
                    val properties = java.lang.String.format(
                        "{\"%s\":\"%s\"}",
                        option.bridgeCommand,
                        option.bridgeProperty
                    )
                    fragment.preloadWebViewDelegate?.evaluateJavascript(
                        "window.nativeBridge.executeCommand(\"%s\", %s)",
                        "updateProperties",
                        properties
                    )
                }
                else -> {}
            }
        }

        @JvmStatic
        fun `setupEditor$lambda$57`(
            function: Function1<Any?, Any?>,
            o: Any?
        ) {
            function.invoke(o)
        }

        /**
         * Like setupEditor$lambda$52, this only notifies the state machine.
         */
        @JvmStatic
        fun `setupEditor$lambda$56`(
            fragment: CampaignDetailFragment,
            option: NuniBlockEditingToolbarOption
        ) {
            if (option.showControls) {
                fragment.nuniWebViewContainer?.stateMachine?.actionPerformed(
                    NuniEmailStateMachine.Action.BlockEditingToolbarOptionPressed
                )
            }
        }

        @JvmStatic
        fun `setupEditor$lambda$59`(
            function: Function1<Any?, Any?>,
            o: Any?
        ) {
            function.invoke(o)
        }

        /**
         * This is the same alignment handling as setupEditor$lambda$54. Other options only update
         * the state machine.
         */
        @JvmStatic
        fun `setupEditor$lambda$58`(
            fragment: CampaignDetailFragment,
            option: NuniBlockEditingToolbarOption
        ) {
            if (option.showControls) {
                fragment.nuniWebViewContainer?.stateMachine?.actionPerformed(
                    NuniEmailStateMachine.Action.BlockEditingToolbarOptionPressed
                )
            }
            when (option) {
                NuniBlockEditingToolbarOption.ALIGNMENT_LEFT,
                NuniBlockEditingToolbarOption.ALIGNMENT_CENTER,
                NuniBlockEditingToolbarOption.ALIGNMENT_RIGHT -> {
                    val properties = java.lang.String.format(
                        "{\"%s\":\"%s\"}",
                        option.bridgeCommand,
                        option.bridgeProperty
                    )
                    fragment.preloadWebViewDelegate?.evaluateJavascript(
                        "window.nativeBridge.executeCommand(\"%s\", %s)",
                        "updateProperties",
                        properties
                    )
                }
                else -> {}
            }
        }

        @JvmStatic
        fun `setupEditor$lambda$143$lambda$61`(
            function: Function1<Any?, Any?>,
            o: Any?
        ) {
            function.invoke(o)
        }

        // Inserts the chosen merge tag into the text being edited.
        @JvmStatic
        fun `setupEditor$lambda$143$lambda$60`(
            fragment: CampaignDetailFragment,
            mergeTag: String
        ) {
            // A merge tag such as *|FNAME|* becomes {"tag":"*|FNAME|*"}.
            val properties = java.lang.String.format("{\"%s\":\"%s\"}", "tag", mergeTag)
            // This uses the three-argument form of executeCommand, with "mergeTag" as the
            // transform name ahead of the properties object.
            fragment.preloadWebViewDelegate?.evaluateJavascript(
                "window.nativeBridge.executeCommand(\"%s\", \"%s\", %s)",
                "transformText",
                "mergeTag",
                properties
            )
        }

        @JvmStatic
        fun `setupEditor$lambda$143$lambda$64`(
            function: Function1<Any?, Any?>,
            o: Any?
        ) {
            function.invoke(o)
        }

        @JvmStatic
        fun `setupEditor$lambda$143$lambda$66`(
            function: Function1<Any?, Any?>,
            o: Any?
        ) {
            function.invoke(o)
        }

        @JvmStatic
        fun `setupEditor$lambda$143$lambda$68`(
            function: Function1<Any?, Any?>,
            o: Any?
        ) {
            function.invoke(o)
        }
    }
}
