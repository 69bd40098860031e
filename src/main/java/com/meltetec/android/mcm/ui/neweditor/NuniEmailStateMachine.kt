/*
 * Decides which editor overlays are on screen (the floating action button, several bottom sheets,
 * dialogs, the keyboard and the preview toolbars) from a stream of UI and web view events. Callers
 * report each event as an Action to actionPerformed. It looks at the current State, makes the
 * matching show, dismiss and script calls on the NuniWebViewContainer, and stores the next State.
 * The machine starts in Loading and leaves it only on GlobalPropertiesSet; closing a sheet or
 * dialog leads back to FabVisible. An event that a state does not list goes to showErrorDialog and
 * leaves the state unchanged. Toolbar modes are chosen by setBlockEditingToolbar, which reads the
 * same Action values that serve as events.
 */
package com.meltetec.android.mcm.ui.neweditor

import androidx.core.view.isVisible
import com.meltetec.android.mcm.ui.neweditor.NuniBlockEditingBottomSheetView.Toolbar
import com.meltetec.android.mcm.ui.neweditor.fab.NuniFabState
import com.meltetec.android.mcm.ui.neweditor.javascript.NuniJavascript
import com.meltetec.android.mcm.ui.neweditor.webview.NuniWebViewAction
import com.meltetec.android.mcm.ui.neweditor.webview.NuniWebViewContainer
import com.meltetec.android.mcm.util.throwExceptionOnDebug
import com.meltetec.android.uicomponents.utils.showOrHideKeyboard
import timber.log.Timber

/**
 * Keeps one mutable state per container. Every transition reaches overlays, the keyboard and web
 * view scripts only through this view, and the property is public, so code outside can reach the
 * same container.
 */
class NuniEmailStateMachine(val view: NuniWebViewContainer) {

    /**
     * Current state. Most branches write it as their last step, but the two dialog states write it
     * first. It is publicly settable, so outside code can jump to a state without the matching
     * view calls being made.
     */
    var state: State = State.Loading

    /**
     * Applies one event to the current state and returns true only for BackPressed while Loading
     * or FabVisible; every other path returns false, including error paths. Those two early
     * returns also skip the debug log at the end. Example: from Loading, GlobalPropertiesSet shows
     * the FAB, moves to FabVisible and returns false. BackPressed then hides the FAB, moves back
     * to Loading and returns true. A second BackPressed stays in Loading and again returns true.
     */
    fun actionPerformed(action: Action): Boolean {
        // Each state has its own when over the action. An action a state does not list falls to
        // that branch's else, which reports it through showErrorDialog and leaves state unchanged.
        when (state) {
            State.Loading -> {
                when (action) {
                    // This is the only exit from Loading: the FAB is shown once global properties
                    // are set.
                    Action.GlobalPropertiesSet -> {
                        view.editorFab().showOrHide(show = true)
                        state = State.FabVisible
                    }
                    Action.BackPressed -> {
                        // Back press is consumed while the editor is still loading
                        return true
                    }
                    Action.DeselectBlock,
                    Action.KeyboardPresented,
                    Action.KeyboardDismissed -> {
                        // Ignored while loading
                    }
                    else -> {
                        // Any other action reaches this branch, including block selections and
                        // cursor events that arrive before global properties are set.
                        showErrorDialog(action)
                    }
                }
            }
            State.FabVisible -> {
                when (action) {
                    Action.BackPressed -> {
                        // Back from FabVisible returns to Loading rather than staying put, so the
                        // FAB stays hidden until GlobalPropertiesSet arrives again. The true
                        // return reports the press as handled.
                        view.editorFab().showOrHide(show = false)
                        state = State.Loading
                        return true
                    }
                    // For the "presented" events in this state, the machine only hides the FAB and
                    // records the new state; it never calls show on the presented sheet itself.
                    Action.AddBlockPresented -> {
                        view.editorFab().showOrHide(show = false)
                        state = State.AddBlockVisible
                    }
                    Action.ImageControlPresented -> {
                        view.editorFab().showOrHide(show = false)
                        state = State.ImageControlVisible
                    }
                    Action.BlockEditingBottomSheetPresented -> {
                        view.editorFab().showOrHide(show = false)
                        state = State.BlockEditingBottomSheetVisible
                    }
                    Action.DividerControlPresented -> {
                        // Pairs with the setPendingAction(Deselect) made when the keyboard closes
                        // in BlockEditingBottomSheetWithKeyboardVisible, which leads to this
                        // state. This is the only call to cancelPendingAction in the machine.
                        view.cancelPendingAction()
                        view.editorFab().showOrHide(show = false)
                        state = State.DividerControlVisible
                    }
                    // Unlike the cursor events further down, this branch shows the block-editing
                    // sheet without calling setBlockEditingToolbar. The sheet therefore keeps
                    // whatever toolbar it last had, which is null after an unmapped action.
                    Action.KeyboardPresented -> {
                        view.editorFab().showOrHide(show = false)
                        view.blockEditingBottomSheet().show()
                        state = State.BlockEditingBottomSheetWithKeyboardVisible
                    }
                    Action.ButtonSelected,
                    Action.SpacerSelected,
                    Action.FooterSelected,
                    Action.VideoSelected,
                    Action.SocialSelected -> {
                        // For non-text blocks, the control view is hidden and the toolbar follows
                        // the block type; for example, SpacerSelected picks Toolbar.SPACER. No
                        // keyboard is involved, so the plain sheet state is recorded.
                        view.editorFab().showOrHide(show = false)
                        view.blockEditingBottomSheet().setControlVisible(visible = false)
                        setBlockEditingToolbar(action)
                        state = State.BlockEditingBottomSheetVisible
                    }
                    Action.GlobalStylesBottomSheetPresented -> {
                        view.editorFab().showOrHide(show = false)
                        state = State.GlobalStylesBottomSheetVisible
                    }
                    Action.PreviewPressed -> {
                        // Preview hides the edit toolbar, shows the preview toolbar, switches the
                        // FAB to NuniFabState.Preview and runs the MobilePreview script.
                        // BackPressed in PreviewVisible undoes these four steps one by one.
                        view.editToolbar().isVisible = false
                        view.previewToolbar().isVisible = true
                        view.editorFab().setState(NuniFabState.Preview)
                        view.performAction(NuniWebViewAction.Javascript(NuniJavascript.MobilePreview))
                        state = State.PreviewVisible
                    }
                    Action.ButtonCursor,
                    Action.TextCursor,
                    Action.TextHighlighted -> {
                        // Cursor and highlight events show the sheet first and then set the
                        // matching toolbar; for example, ButtonCursor gives Toolbar.BUTTON_CURSOR.
                        view.blockEditingBottomSheet().show()
                        view.editorFab().showOrHide(show = false)
                        setBlockEditingToolbar(action)
                        state = State.BlockEditingBottomSheetWithKeyboardVisible
                    }
                    // These events have no effect here. GlobalPropertiesSet is also accepted again
                    // in this state, so it is not limited to Loading.
                    Action.DeselectBlock,
                    Action.AddBlockDismissed,
                    Action.ImageControlDismissed,
                    Action.BlockEditingBottomSheetDismissed,
                    Action.DividerControlDismissed,
                    Action.GlobalStylesBottomSheetDismissed,
                    Action.KeyboardDismissed,
                    Action.BlockDeleted,
                    Action.UnsupportedBlockDialogPresented,
                    Action.DialogDismissedBlockEditing,
                    Action.GlobalPropertiesSet -> {
                        // Ignored in this state
                    }
                    else -> {
                        showErrorDialog(action)
                    }
                }
            }
            // In the add-block state, most transitions dismiss the add-block sheet before
            // recording the next state.
            State.AddBlockVisible -> {
                when (action) {
                    // DeselectBlock and BackPressed both close the sheet and restore the FAB. No
                    // Deselect script runs here, unlike the image, divider and block-editing
                    // states.
                    Action.DeselectBlock,
                    Action.BackPressed -> {
                        view.addBlockBottomSheet().dismiss()
                        view.editorFab().showOrHide(show = true)
                        state = State.FabVisible
                    }
                    Action.ImageControlPresented -> {
                        view.addBlockBottomSheet().dismiss()
                        state = State.ImageControlVisible
                    }
                    // Moving to another control only dismisses the add-block sheet. The FAB is not
                    // touched because it is already hidden and the next state keeps it hidden.
                    Action.DividerControlPresented -> {
                        view.addBlockBottomSheet().dismiss()
                        state = State.DividerControlVisible
                    }
                    Action.BlockEditingBottomSheetPresented -> {
                        view.addBlockBottomSheet().dismiss()
                        state = State.BlockEditingBottomSheetVisible
                    }
                    // The sheet reported its own dismissal, so only the FAB is restored and
                    // dismiss is not called again.
                    Action.AddBlockDismissed -> {
                        view.editorFab().showOrHide(show = true)
                        state = State.FabVisible
                    }
                    Action.ButtonSelected,
                    Action.SpacerSelected,
                    Action.FooterSelected,
                    Action.VideoSelected,
                    Action.SocialSelected -> {
                        view.addBlockBottomSheet().dismiss()
                        setBlockEditingToolbar(action)
                        state = State.BlockEditingBottomSheetVisible
                    }
                    // The keyboard event alone carries no toolbar choice, so TextCursor is passed
                    // as the default mode, the same mode that simulateCursor sets.
                    Action.KeyboardPresented -> {
                        view.addBlockBottomSheet().dismiss()
                        view.blockEditingBottomSheet().show()
                        setBlockEditingToolbar(Action.TextCursor)
                        state = State.BlockEditingBottomSheetWithKeyboardVisible
                    }
                    Action.ButtonCursor,
                    Action.TextCursor,
                    Action.TextHighlighted -> {
                        view.addBlockBottomSheet().dismiss()
                        view.blockEditingBottomSheet().show()
                        setBlockEditingToolbar(action)
                        state = State.BlockEditingBottomSheetWithKeyboardVisible
                    }
                    // An unsupported-block dialog leads back to FabVisible, not to a dialog state.
                    // Every sheet state handles this event the same way, and FabVisible ignores
                    // it.
                    Action.UnsupportedBlockDialogPresented -> {
                        view.addBlockBottomSheet().dismiss()
                        view.editorFab().showOrHide(show = true)
                        state = State.FabVisible
                    }
                    Action.AddBlockPresented -> {
                        // Already presented, ignored
                    }
                    else -> {
                        showErrorDialog(action)
                    }
                }
            }
            // The global styles sheet is dismissed on every exit from this state. The FAB comes
            // back only on back, on a reported dismissal, or on an unsupported-block dialog.
            State.GlobalStylesBottomSheetVisible -> {
                when (action) {
                    Action.BackPressed -> {
                        view.globalStylesBottomSheet().dismiss()
                        view.editorFab().showOrHide(show = true)
                        state = State.FabVisible
                    }
                    Action.ImageControlPresented -> {
                        view.globalStylesBottomSheet().dismiss()
                        state = State.ImageControlVisible
                    }
                    Action.DividerControlPresented -> {
                        view.globalStylesBottomSheet().dismiss()
                        state = State.DividerControlVisible
                    }
                    Action.BlockEditingBottomSheetPresented -> {
                        view.globalStylesBottomSheet().dismiss()
                        state = State.BlockEditingBottomSheetVisible
                    }
                    Action.GlobalPropertiesSet -> {
                        // Don't change the state
                    }
                    // Here the toolbar is set before the block-editing sheet is shown, and the
                    // next state recorded is BlockEditingBottomSheetVisible.
                    Action.ButtonCursor,
                    Action.TextCursor,
                    Action.TextHighlighted -> {
                        view.globalStylesBottomSheet().dismiss()
                        setBlockEditingToolbar(action)
                        view.blockEditingBottomSheet().show()
                        state = State.BlockEditingBottomSheetVisible
                    }
                    // dismiss is called even though the sheet reported its own dismissal, and the
                    // FAB is restored in the same step.
                    Action.GlobalStylesBottomSheetDismissed -> {
                        view.globalStylesBottomSheet().dismiss()
                        view.editorFab().showOrHide(show = true)
                        state = State.FabVisible
                    }
                    Action.UnsupportedBlockDialogPresented -> {
                        view.globalStylesBottomSheet().dismiss()
                        view.editorFab().showOrHide(show = true)
                        state = State.FabVisible
                    }
                    Action.KeyboardPresented,
                    Action.GlobalStylesBottomSheetPresented -> {
                        // Ignored in this state
                    }
                    else -> {
                        showErrorDialog(action)
                    }
                }
            }
            // Leaving the image control by back or deselect also runs the Deselect script in the
            // web view. BlockDeleted closes the sheet and restores the FAB the same way, but runs
            // no script.
            State.ImageControlVisible -> {
                when (action) {
                    Action.DeselectBlock,
                    Action.BackPressed -> {
                        view.imageControlBottomSheet().dismiss()
                        view.editorFab().showOrHide(show = true)
                        view.performAction(NuniWebViewAction.Javascript(NuniJavascript.Deselect))
                        state = State.FabVisible
                    }
                    Action.BlockDeleted -> {
                        view.imageControlBottomSheet().dismiss()
                        view.editorFab().showOrHide(show = true)
                        state = State.FabVisible
                    }
                    Action.DividerControlPresented -> {
                        view.imageControlBottomSheet().dismiss()
                        state = State.DividerControlVisible
                    }
                    Action.BlockEditingBottomSheetPresented -> {
                        view.imageControlBottomSheet().dismiss()
                        state = State.BlockEditingBottomSheetVisible
                    }
                    Action.ImageControlDismissed -> {
                        view.imageControlBottomSheet().dismiss()
                        view.editorFab().showOrHide(show = true)
                        state = State.FabVisible
                    }
                    Action.ButtonSelected,
                    Action.SpacerSelected,
                    Action.FooterSelected,
                    Action.VideoSelected,
                    Action.SocialSelected -> {
                        view.imageControlBottomSheet().dismiss()
                        setBlockEditingToolbar(action)
                        state = State.BlockEditingBottomSheetVisible
                    }
                    Action.ButtonCursor,
                    Action.TextCursor,
                    Action.TextHighlighted -> {
                        view.imageControlBottomSheet().dismiss()
                        view.blockEditingBottomSheet().show()
                        setBlockEditingToolbar(action)
                        state = State.BlockEditingBottomSheetWithKeyboardVisible
                    }
                    Action.UnsupportedBlockDialogPresented -> {
                        view.imageControlBottomSheet().dismiss()
                        view.editorFab().showOrHide(show = true)
                        state = State.FabVisible
                    }
                    Action.KeyboardDismissed,
                    Action.DividerControlDismissed,
                    Action.BlockEditingBottomSheetDismissed,
                    Action.AddBlockDismissed,
                    Action.GlobalStylesBottomSheetDismissed,
                    Action.KeyboardPresented,
                    Action.ImageControlPresented -> {
                        // Ignored in this state
                    }
                    // A dialog opened over the image control moves to DialogVisible without
                    // closing the sheet. KeyboardDismissed in DialogVisible later dismisses this
                    // sheet together with the others.
                    Action.BlockEditingDialogPresented -> {
                        state = State.DialogVisible
                    }
                    else -> {
                        showErrorDialog(action)
                    }
                }
            }
            // In this state the block-editing sheet is open and no keyboard is recorded. Back and
            // deselect also collapse the link detail before dismissing the sheet.
            State.BlockEditingBottomSheetVisible -> {
                when (action) {
                    Action.DeselectBlock,
                    Action.BackPressed -> {
                        view.blockEditingBottomSheet().showLinkDetail(showDetail = false)
                        view.blockEditingBottomSheet().dismiss()
                        view.editorFab().showOrHide(show = true)
                        view.performAction(NuniWebViewAction.Javascript(NuniJavascript.Deselect))
                        state = State.FabVisible
                    }
                    Action.BlockDeleted -> {
                        view.blockEditingBottomSheet().dismiss()
                        view.editorFab().showOrHide(show = true)
                        state = State.FabVisible
                    }
                    Action.DividerControlPresented -> {
                        view.blockEditingBottomSheet().dismiss()
                        state = State.DividerControlVisible
                    }
                    Action.ImageControlPresented -> {
                        view.blockEditingBottomSheet().dismiss()
                        state = State.ImageControlVisible
                    }
                    // The sheet closed by itself, so only the FAB is restored, and no Deselect
                    // script runs.
                    Action.BlockEditingBottomSheetDismissed -> {
                        view.editorFab().showOrHide(show = true)
                        state = State.FabVisible
                    }
                    // When the keyboard opens over the plain sheet, the control view is shown as
                    // well, and the machine records the state with keyboard and control view.
                    Action.KeyboardPresented -> {
                        view.blockEditingBottomSheet().setControlVisible(visible = true)
                        state = State.BlockEditingBottomSheetWithKeyboardAndControlViewVisible
                    }
                    // Switching block type keeps both the sheet and the state. Only the toolbar
                    // changes, and link detail is collapsed; for example, ButtonSelected followed
                    // by SpacerSelected swaps BUTTON for SPACER.
                    Action.ButtonSelected,
                    Action.SpacerSelected,
                    Action.FooterSelected,
                    Action.SocialSelected -> {
                        setBlockEditingToolbar(action)
                        view.blockEditingBottomSheet().showLinkDetail(showDetail = false)
                    }
                    // Video is the one block type here that also shows the control view and moves
                    // to the control-view state.
                    Action.VideoSelected -> {
                        setBlockEditingToolbar(action)
                        view.blockEditingBottomSheet().showLinkDetail(showDetail = false)
                        view.blockEditingBottomSheet().setControlVisible(visible = true)
                        state = State.BlockEditingBottomSheetWithKeyboardAndControlViewVisible
                    }
                    // The sheet is already up, so show is not called. Only the toolbar is set
                    // before moving to the keyboard state.
                    Action.ButtonCursor,
                    Action.TextCursor -> {
                        setBlockEditingToolbar(action)
                        state = State.BlockEditingBottomSheetWithKeyboardVisible
                    }
                    Action.TextHighlighted -> {
                        setBlockEditingToolbar(action)
                        state = State.BlockEditingBottomSheetWithKeyboardVisible
                    }
                    // No keyboard is recorded in this state, so DialogVisible is used.
                    // DialogDismissedBlockEditing from there leads to
                    // BlockEditingBottomSheetWithKeyboardVisible.
                    Action.BlockEditingDialogPresented -> {
                        state = State.DialogVisible
                    }
                    Action.UnsupportedBlockDialogPresented -> {
                        view.blockEditingBottomSheet().dismiss()
                        view.editorFab().showOrHide(show = true)
                        state = State.FabVisible
                    }
                    // BlockEditingToolbarOptionPressed is a no-op here, because this is already
                    // the state that event leads to from both keyboard states.
                    Action.KeyboardDismissed,
                    Action.DividerControlDismissed,
                    Action.ImageControlDismissed,
                    Action.AddBlockDismissed,
                    Action.BlockEditingToolbarOptionPressed,
                    Action.GlobalStylesBottomSheetDismissed,
                    Action.BlockEditingBottomSheetPresented,
                    Action.AddBlockPresented -> {
                        // Ignored in this state
                    }
                    else -> {
                        showErrorDialog(action)
                    }
                }
            }
            // Both the sheet and the keyboard are up. Back hides the keyboard explicitly and runs
            // the Deselect script at once.
            State.BlockEditingBottomSheetWithKeyboardVisible -> {
                when (action) {
                    Action.BackPressed -> {
                        view.blockEditingBottomSheet().dismiss()
                        view.showOrHideKeyboard(show = false)
                        view.editorFab().showOrHide(show = true)
                        view.performAction(NuniWebViewAction.Javascript(NuniJavascript.Deselect))
                        state = State.FabVisible
                    }
                    // A repeated keyboard event keeps this state. It hides the control view and
                    // asks for the keyboard to be shown again.
                    Action.KeyboardPresented -> {
                        // Hide the control view
                        view.blockEditingBottomSheet().setControlVisible(visible = false)
                        view.showOrHideKeyboard(show = true)
                    }
                    // Here Deselect is queued with setPendingAction instead of run with
                    // performAction. This is the only branch that queues an action, and
                    // DividerControlPresented in FabVisible cancels whatever is queued.
                    Action.KeyboardDismissed,
                    Action.BlockEditingBottomSheetDismissed,
                    Action.BlockDeleted -> {
                        view.blockEditingBottomSheet().dismiss()
                        view.editorFab().showOrHide(show = true)
                        view.setPendingAction(NuniWebViewAction.Javascript(NuniJavascript.Deselect))
                        view.showOrHideKeyboard(show = false)
                        state = State.FabVisible
                    }
                    Action.DividerControlPresented -> {
                        view.blockEditingBottomSheet().dismiss()
                        view.showOrHideKeyboard(show = false)
                        state = State.DividerControlVisible
                    }
                    Action.ImageControlPresented -> {
                        view.blockEditingBottomSheet().dismiss()
                        view.showOrHideKeyboard(show = false)
                        state = State.ImageControlVisible
                    }
                    // A toolbar option press changes state without any view calls; the keyboard is
                    // not hidden by this branch.
                    Action.BlockEditingToolbarOptionPressed -> {
                        state = State.BlockEditingBottomSheetVisible
                    }
                    // Selecting a non-text block hides the keyboard and drops to the plain sheet
                    // state with that block's toolbar.
                    Action.ButtonSelected,
                    Action.SpacerSelected,
                    Action.FooterSelected,
                    Action.VideoSelected,
                    Action.SocialSelected -> {
                        view.showOrHideKeyboard(show = false)
                        setBlockEditingToolbar(action)
                        state = State.BlockEditingBottomSheetVisible
                    }
                    // Cursor moves inside this state only update the toolbar; for example,
                    // TextCursor followed by TextHighlighted switches TEXT_CURSOR to
                    // TEXT_HIGHLIGHTED.
                    Action.ButtonCursor,
                    Action.TextCursor,
                    Action.TextHighlighted -> {
                        setBlockEditingToolbar(action)
                    }
                    // A dialog opened while the keyboard is up moves to the variant that ignores
                    // keyboard events, the same choice the control-view state makes below.
                    Action.BlockEditingDialogPresented -> {
                        state = State.DialogVisibleWithKeyboardOpen
                    }
                    Action.UnsupportedBlockDialogPresented -> {
                        view.blockEditingBottomSheet().dismiss()
                        view.showOrHideKeyboard(show = false)
                        view.editorFab().showOrHide(show = true)
                        state = State.FabVisible
                    }
                    // DeselectBlock is ignored while typing. Leaving this state back to the FAB
                    // needs BackPressed, a keyboard dismissal, a sheet dismissal or a deleted
                    // block.
                    Action.DeselectBlock,
                    Action.BlockEditingBottomSheetPresented,
                    Action.DividerControlDismissed,
                    Action.ImageControlDismissed,
                    Action.GlobalStylesBottomSheetDismissed,
                    Action.AddBlockDismissed -> {
                        // Ignored in this state
                    }
                    else -> {
                        showErrorDialog(action)
                    }
                }
            }
            // The sheet, the keyboard and the control view are all up. Back and deselect run the
            // Deselect script before hiding the keyboard.
            State.BlockEditingBottomSheetWithKeyboardAndControlViewVisible -> {
                when (action) {
                    Action.DeselectBlock,
                    Action.BackPressed -> {
                        view.blockEditingBottomSheet().dismiss()
                        view.editorFab().showOrHide(show = true)
                        view.performAction(NuniWebViewAction.Javascript(NuniJavascript.Deselect))
                        view.showOrHideKeyboard(show = false)
                        state = State.FabVisible
                    }
                    // A repeated keyboard event keeps the control view shown, whereas the
                    // keyboard-only state hides it on the same event.
                    Action.KeyboardPresented -> {
                        view.blockEditingBottomSheet().setControlVisible(visible = true)
                    }
                    // A keyboard dismissal does not leave this state: it only hides the keyboard,
                    // and the sheet with its control view stays up.
                    Action.KeyboardDismissed -> {
                        view.showOrHideKeyboard(show = false)
                    }
                    // These events close the sheet and run Deselect immediately, while the
                    // keyboard-only state queues Deselect for the same events.
                    Action.BlockEditingBottomSheetDismissed,
                    Action.BlockDeleted -> {
                        view.blockEditingBottomSheet().dismiss()
                        view.editorFab().showOrHide(show = true)
                        view.performAction(NuniWebViewAction.Javascript(NuniJavascript.Deselect))
                        state = State.FabVisible
                    }
                    Action.DividerControlPresented -> {
                        view.blockEditingBottomSheet().dismiss()
                        view.showOrHideKeyboard(show = false)
                        state = State.DividerControlVisible
                    }
                    Action.ImageControlPresented -> {
                        view.blockEditingBottomSheet().dismiss()
                        view.showOrHideKeyboard(show = false)
                        state = State.ImageControlVisible
                    }
                    Action.BlockEditingToolbarOptionPressed -> {
                        state = State.BlockEditingBottomSheetVisible
                    }
                    Action.ButtonSelected,
                    Action.SpacerSelected,
                    Action.FooterSelected,
                    Action.VideoSelected,
                    Action.SocialSelected -> {
                        view.showOrHideKeyboard(show = false)
                        setBlockEditingToolbar(action)
                        state = State.BlockEditingBottomSheetVisible
                    }
                    // A text cursor event hides the control view and returns to the keyboard-only
                    // state.
                    Action.ButtonCursor,
                    Action.TextCursor,
                    Action.TextHighlighted -> {
                        view.blockEditingBottomSheet().setControlVisible(visible = false)
                        setBlockEditingToolbar(action)
                        state = State.BlockEditingBottomSheetWithKeyboardVisible
                    }
                    // Goes to DialogVisibleWithKeyboardOpen, as the keyboard is up in this state,
                    // so keyboard events are ignored while the dialog is open.
                    Action.BlockEditingDialogPresented -> {
                        state = State.DialogVisibleWithKeyboardOpen
                    }
                    Action.UnsupportedBlockDialogPresented -> {
                        view.blockEditingBottomSheet().dismiss()
                        view.showOrHideKeyboard(show = false)
                        view.editorFab().showOrHide(show = true)
                        state = State.FabVisible
                    }
                    Action.BlockEditingBottomSheetPresented,
                    Action.DividerControlDismissed,
                    Action.ImageControlDismissed,
                    Action.GlobalStylesBottomSheetDismissed,
                    Action.AddBlockDismissed -> {
                        // Ignored in this state
                    }
                    else -> {
                        showErrorDialog(action)
                    }
                }
            }
            // The divider control transitions mostly match ImageControlVisible, with this sheet
            // dismissed instead. KeyboardPresented differs: here it opens the block-editing sheet,
            // while the image state ignores it.
            State.DividerControlVisible -> {
                when (action) {
                    Action.DeselectBlock,
                    Action.BackPressed -> {
                        view.dividerControlBottomSheet().dismiss()
                        view.editorFab().showOrHide(show = true)
                        view.performAction(NuniWebViewAction.Javascript(NuniJavascript.Deselect))
                        state = State.FabVisible
                    }
                    Action.BlockDeleted -> {
                        view.dividerControlBottomSheet().dismiss()
                        view.editorFab().showOrHide(show = true)
                        state = State.FabVisible
                    }
                    Action.BlockEditingBottomSheetPresented -> {
                        view.dividerControlBottomSheet().dismiss()
                        state = State.BlockEditingBottomSheetVisible
                    }
                    Action.ImageControlPresented -> {
                        view.dividerControlBottomSheet().dismiss()
                        state = State.ImageControlVisible
                    }
                    Action.DividerControlDismissed -> {
                        view.dividerControlBottomSheet().dismiss()
                        view.editorFab().showOrHide(show = true)
                        state = State.FabVisible
                    }
                    Action.KeyboardPresented -> {
                        // Switch from the divider bottom sheet to the block editing bottom sheet
                        view.dividerControlBottomSheet().dismiss()
                        view.blockEditingBottomSheet().show()
                        state = State.BlockEditingBottomSheetWithKeyboardVisible
                    }
                    Action.UnsupportedBlockDialogPresented -> {
                        view.dividerControlBottomSheet().dismiss()
                        view.editorFab().showOrHide(show = true)
                        state = State.FabVisible
                    }
                    Action.ButtonSelected,
                    Action.SpacerSelected,
                    Action.FooterSelected,
                    Action.VideoSelected,
                    Action.SocialSelected -> {
                        view.dividerControlBottomSheet().dismiss()
                        setBlockEditingToolbar(action)
                        state = State.BlockEditingBottomSheetVisible
                    }
                    Action.ButtonCursor,
                    Action.TextCursor,
                    Action.TextHighlighted -> {
                        view.dividerControlBottomSheet().dismiss()
                        view.blockEditingBottomSheet().show()
                        setBlockEditingToolbar(action)
                        state = State.BlockEditingBottomSheetWithKeyboardVisible
                    }
                    // A dialog over the divider control leaves this sheet open; KeyboardDismissed
                    // in DialogVisible closes it later.
                    Action.BlockEditingDialogPresented -> {
                        state = State.DialogVisible
                    }
                    Action.KeyboardDismissed,
                    Action.ImageControlDismissed,
                    Action.BlockEditingBottomSheetDismissed,
                    Action.AddBlockDismissed,
                    Action.GlobalStylesBottomSheetDismissed,
                    Action.DividerControlPresented -> {
                        // Ignored in this state
                    }
                    else -> {
                        showErrorDialog(action)
                    }
                }
            }
            // DialogVisible is entered from the image, divider and plain block-editing states, so
            // any one of those sheets may still be open under the dialog.
            State.DialogVisible -> {
                when (action) {
                    // The state is written before the view calls. All three sheets are dismissed
                    // because this state does not record which one was under the dialog. Deselect
                    // then runs, and the container receives DialogDismissed.
                    Action.KeyboardDismissed -> {
                        state = State.FabVisible
                        view.dividerControlBottomSheet().dismiss()
                        view.imageControlBottomSheet().dismiss()
                        view.blockEditingBottomSheet().dismiss()
                        view.editorFab().showOrHide(show = true)
                        view.performAction(NuniWebViewAction.Javascript(NuniJavascript.Deselect))
                        view.performAction(NuniWebViewAction.DialogDismissed)
                    }
                    Action.KeyboardPresented -> {
                        // Ignored while the dialog is visible
                    }
                    // This returns to the keyboard state whatever sheet was underneath, and it
                    // makes no view calls.
                    Action.DialogDismissedBlockEditing -> {
                        state = State.BlockEditingBottomSheetWithKeyboardVisible
                    }
                    Action.BlockEditingDialogPresented,
                    Action.TextHighlighted -> {
                        // Ignored while the dialog is visible
                    }
                    else -> {
                        showErrorDialog(action)
                    }
                }
            }
            // This state is entered only from the two keyboard states. Keyboard events are
            // ignored, so it is left only by BackPressed or DialogDismissedBlockEditing. Both run
            // the same four steps, and neither hides the keyboard.
            State.DialogVisibleWithKeyboardOpen -> {
                when (action) {
                    Action.BackPressed -> {
                        state = State.FabVisible
                        view.editorFab().showOrHide(show = true)
                        view.blockEditingBottomSheet().dismiss()
                        view.performAction(NuniWebViewAction.Javascript(NuniJavascript.Deselect))
                    }
                    Action.DialogDismissedBlockEditing -> {
                        state = State.FabVisible
                        view.editorFab().showOrHide(show = true)
                        view.blockEditingBottomSheet().dismiss()
                        view.performAction(NuniWebViewAction.Javascript(NuniJavascript.Deselect))
                    }
                    Action.KeyboardDismissed,
                    Action.KeyboardPresented -> {
                        // Ignore keyboard changes while the dialog is visible
                    }
                    else -> {
                        showErrorDialog(action)
                    }
                }
            }
            // Only BackPressed leaves preview. Block, sheet and cursor events here go to
            // showErrorDialog.
            State.PreviewVisible -> {
                when (action) {
                    Action.BackPressed -> {
                        // Each step undoes the matching step of PreviewPressed in FabVisible, in
                        // the same order, and EditingPreview is the script run on the way back.
                        view.editToolbar().isVisible = true
                        view.previewToolbar().isVisible = false
                        view.editorFab().setState(NuniFabState.Default)
                        view.performAction(NuniWebViewAction.Javascript(NuniJavascript.EditingPreview))
                        state = State.FabVisible
                    }
                    Action.DeselectBlock,
                    Action.KeyboardPresented,
                    Action.KeyboardDismissed -> {
                        // Ignore
                    }
                    else -> {
                        showErrorDialog(action)
                    }
                }
            }
        }
        // Logs the class names of the action and of the state after the transition. It also runs
        // after showErrorDialog, where it shows the unchanged state.
        Timber.d("NuniEmailStateMachine new action: ${action.javaClass.simpleName} ==> new state: ${state.javaClass.simpleName}")
        // False for every path that did not return early above.
        return false
    }

    /**
     * Sets the block-editing toolbar to text cursor mode, as if the user had moved their cursor.
     */
    fun simulateCursor() {
        // Only the toolbar changes; the state and the visibility of every sheet are left as they
        // are.
        setBlockEditingToolbar(Action.TextCursor)
    }

    /**
     * Sets the block-editing toolbar matching the given action; any other action shows the error dialog.
     */
    fun setBlockEditingToolbar(action: Action) {
        // Maps each of the eight actions that pick a block type or report a cursor to one toolbar
        // mode.
        val toolbar = when (action) {
            Action.ButtonSelected -> Toolbar.BUTTON
            Action.ButtonCursor -> Toolbar.BUTTON_CURSOR
            Action.TextCursor -> Toolbar.TEXT_CURSOR
            Action.TextHighlighted -> Toolbar.TEXT_HIGHLIGHTED
            Action.SpacerSelected -> Toolbar.SPACER
            Action.FooterSelected -> Toolbar.FOOTER
            Action.VideoSelected -> Toolbar.VIDEO
            Action.SocialSelected -> Toolbar.SOCIAL
            else -> {
                // Any other action is reported as an error and yields null as the toolbar value.
                showErrorDialog(action)
                null
            }
        }
        // The toolbar is assigned on every call, whether or not the sheet is showing; transitions
        // call this both before and after show().
        view.blockEditingBottomSheet().toolbar = toolbar
    }

    /**
     * Handles an action the current state does not expect. An exception naming the action and
     * state classes is passed to throwExceptionOnDebug, and then the container is asked to perform
     * ErrorDialog. The state is not changed.
     */
    fun showErrorDialog(attemptedAction: Action) {
        throwExceptionOnDebug(
            Exception("NuniEmailStateMachine unexpected action: ${attemptedAction.javaClass.simpleName} for state: ${state.javaClass.simpleName}")
        )
        view.performAction(NuniWebViewAction.ErrorDialog)
    }

    /**
     * Each state is a singleton object, so the when branches match it directly and the log prints
     * its class name. The keyboard and dialog variants exist as separate states so that keyboard
     * events can be handled differently in them.
     */
    sealed class State {
        object Loading : State()
        object FabVisible : State()
        object AddBlockVisible : State()
        object BlockEditingBottomSheetVisible : State()
        object BlockEditingBottomSheetWithKeyboardVisible : State()
        object BlockEditingBottomSheetWithKeyboardAndControlViewVisible : State()
        object ImageControlVisible : State()
        object DividerControlVisible : State()
        object DialogVisible : State()
        object DialogVisibleWithKeyboardOpen : State()
        object PreviewVisible : State()
        object GlobalStylesBottomSheetVisible : State()
    }

    /**
     * These are the events fed to actionPerformed; eight of them also select toolbar modes in
     * setBlockEditingToolbar. Every when over actions ends with an else that catches the rest.
     */
    sealed class Action {
        object BlockEditingDialogPresented : Action()
        object ImageControlPresented : Action()
        object DividerControlPresented : Action()
        object GlobalStylesBottomSheetPresented : Action()
        object AddBlockPresented : Action()
        object AddBlockDismissed : Action()
        object ImageControlDismissed : Action()
        object BlockEditingBottomSheetPresented : Action()
        object BlockEditingBottomSheetDismissed : Action()
        object KeyboardPresented : Action()
        object KeyboardDismissed : Action()
        object BlockDeleted : Action()
        object DeselectBlock : Action()
        object DividerControlDismissed : Action()
        object TextCursor : Action()
        object TextHighlighted : Action()
        object ButtonCursor : Action()
        object ButtonSelected : Action()
        object SpacerSelected : Action()
        object FooterSelected : Action()
        object VideoSelected : Action()
        object SocialSelected : Action()
        object GlobalStylesBottomSheetDismissed : Action()
        object BackPressed : Action()
        object PreviewPressed : Action()
        object BlockEditingToolbarOptionPressed : Action()
        object UnsupportedBlockDialogPresented : Action()
        object GlobalPropertiesSet : Action()
        object DialogDismissedBlockEditing : Action()
    }
}
