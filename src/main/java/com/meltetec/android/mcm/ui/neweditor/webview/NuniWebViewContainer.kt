/*
 * Hosts the editor's web view along with its toolbars, floating button and five bottom sheets, and
 * turns their changes into actions for NuniEmailStateMachine. Each sheet gets a callback that,
 * when the sheet expands or hides, switches whether it takes focus and touches and reports a
 * presented or dismissed action to the state machine. The add-block sheet also emits a javascript
 * action. Soft keyboard opening and closing are reported the same way, through a watcher set up on
 * attach. Outgoing actions leave through actionSubject, either at once via performAction or after
 * a 150 ms delay via setPendingAction.
 */
package com.meltetec.android.mcm.ui.neweditor.webview

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.meltetec.android.mcm.databinding.ViewNuniWebViewContainerBinding
import com.meltetec.android.mcm.ui.neweditor.AddContentBottomSheetView
import com.meltetec.android.mcm.ui.neweditor.DividerControlBottomSheetView
import com.meltetec.android.mcm.ui.neweditor.EditorButtonOptionsToolbar
import com.meltetec.android.mcm.ui.neweditor.EditorFooterOptionsToolbar
import com.meltetec.android.mcm.ui.neweditor.EditorSocialOptionsToolbar
import com.meltetec.android.mcm.ui.neweditor.EditorSpacerOptionsToolbar
import com.meltetec.android.mcm.ui.neweditor.EditorVideoOptionsToolbar
import com.meltetec.android.mcm.ui.neweditor.GlobalStylesBottomSheetView
import com.meltetec.android.mcm.ui.neweditor.ImageControlBottomSheetView
import com.meltetec.android.mcm.ui.neweditor.NuniBlockEditingBottomSheetView
import com.meltetec.android.mcm.ui.neweditor.NuniEmailStateMachine
import com.meltetec.android.mcm.ui.neweditor.NuniEmailStateMachine.Action.AddBlockDismissed
import com.meltetec.android.mcm.ui.neweditor.NuniEmailStateMachine.Action.AddBlockPresented
import com.meltetec.android.mcm.ui.neweditor.NuniEmailStateMachine.Action.BackPressed
import com.meltetec.android.mcm.ui.neweditor.NuniEmailStateMachine.Action.BlockEditingBottomSheetDismissed
import com.meltetec.android.mcm.ui.neweditor.NuniEmailStateMachine.Action.BlockEditingBottomSheetPresented
import com.meltetec.android.mcm.ui.neweditor.NuniEmailStateMachine.Action.DividerControlDismissed
import com.meltetec.android.mcm.ui.neweditor.NuniEmailStateMachine.Action.DividerControlPresented
import com.meltetec.android.mcm.ui.neweditor.NuniEmailStateMachine.Action.GlobalStylesBottomSheetDismissed
import com.meltetec.android.mcm.ui.neweditor.NuniEmailStateMachine.Action.GlobalStylesBottomSheetPresented
import com.meltetec.android.mcm.ui.neweditor.NuniEmailStateMachine.Action.ImageControlDismissed
import com.meltetec.android.mcm.ui.neweditor.NuniEmailStateMachine.Action.ImageControlPresented
import com.meltetec.android.mcm.ui.neweditor.NuniEmailStateMachine.Action.KeyboardDismissed
import com.meltetec.android.mcm.ui.neweditor.NuniEmailStateMachine.Action.KeyboardPresented
import com.meltetec.android.mcm.ui.neweditor.blocktoolbar.NuniBlockToolbar
import com.meltetec.android.mcm.ui.neweditor.fab.NuniFabView
import com.meltetec.android.mcm.ui.neweditor.javascript.NuniJavascript.WillPlaceBlock
import com.meltetec.android.mcm.ui.neweditor.javascript.NuniJavascript.WontPlaceBlock
import com.meltetec.android.mcm.ui.neweditor.toolbar.NuniEditToolbar
import com.meltetec.android.mcm.ui.neweditor.toolbar.NuniPreviewToolbar
import com.meltetec.android.mcm.util.SoftKeyboardStateWatcher
import com.meltetec.android.mcm.util.SoftKeyboardStateWatcher.SoftKeyboardStateListener
import com.meltetec.android.mcm.util.preloadwebview.PreloadWebViewContainer
import com.meltetec.android.uicomponents.utils.ViewUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

/**
 * CheckResult is suppressed because not every subscribe result is kept, as with the
 * hideKeyboardSubject subscription in the init block.
 */
@SuppressLint("CheckResult")
class NuniWebViewContainer(context: Context) : PreloadWebViewContainer(context) {

    /**
     * Built with this container as its argument during construction, so it exists before any
     * callback can report to it; being a var, it can be replaced from outside.
     */
    var stateMachine: NuniEmailStateMachine = NuniEmailStateMachine(this)
    /**
     * Inflates the layout with this view as parent; it is declared before the callback properties
     * and the init block, which all read it, so it is already set when they run.
     */
    private val binding: ViewNuniWebViewContainerBinding =
        ViewNuniWebViewContainerBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Holds the timer from the latest setPendingAction so a newer call or cancelPendingAction can
     * dispose it; it is not reset to null after firing or cancelling.
     */
    private var pendingAction: Disposable? = null

    /**
     * The single outlet for every NuniWebViewAction this container emits; a PublishSubject
     * delivers only to subscribers present at emission time, so actions sent before anyone
     * subscribes are dropped.
     */
    var actionSubject: PublishSubject<NuniWebViewAction> = PublishSubject.create()

    /**
     * Returns the web view from the inflated layout, which exists as soon as construction
     * finishes.
     */
    override fun webView(): WebView {
        return binding.webViewEWVC
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Created on attach rather than in init because rootView gives the topmost view of the
        // current hierarchy, which is the window's root only once attached; each attach makes a
        // new watcher.
        softKeyboardStateWatcher = SoftKeyboardStateWatcher(rootView)
        softKeyboardStateWatcher.addSoftKeyboardStateListener(softKeyboardStateListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Relies on onAttachedToWindow having run first, since softKeyboardStateWatcher is
        // lateinit and is only assigned there.
        softKeyboardStateWatcher.removeSoftKeyboardStateListener(softKeyboardStateListener)
    }

    override fun onBackPressed(): Boolean {
        // Back handling is decided entirely by the state machine; its Boolean result for
        // BackPressed is returned unchanged.
        return stateMachine.actionPerformed(BackPressed)
    }

    /**
     * Focusable and clickable are switched together, so the sheet takes touches and focus only
     * while the callbacks below have it enabled (on expand) and not after it hides.
     */
    fun enableAddBlockBottomSheet(enable: Boolean) {
        binding.addContentViewEWVC.isFocusable = enable
        binding.addContentViewEWVC.isClickable = enable
    }

    fun enableBlockEditingBottomSheet(enable: Boolean) {
        binding.blockEditingViewEWVC.isFocusable = enable
        binding.blockEditingViewEWVC.isClickable = enable
    }

    fun enableImageEditingBottomSheet(enable: Boolean) {
        binding.imageControlViewEWVC.isFocusable = enable
        binding.imageControlViewEWVC.isClickable = enable
    }

    fun enableDividerEditingBottomSheet(enable: Boolean) {
        binding.dividerControlViewEWVC.isFocusable = enable
        binding.dividerControlViewEWVC.isClickable = enable
    }

    fun editToolbar(): NuniEditToolbar {
        return binding.toolbarEditEWVC
    }

    fun previewToolbar(): NuniPreviewToolbar {
        return binding.toolbarPreviewEWVC
    }

    /**
     * These toolbar accessors all reach into the block editing sheet, so the toolbars they return
     * belong to that single view.
     */
    fun blockEditingToolbar(): NuniBlockToolbar {
        return blockEditingBottomSheet().toolbar()
    }

    fun buttonOptionsToolbar(): EditorButtonOptionsToolbar {
        return blockEditingBottomSheet().buttonTextToolbar()
    }

    fun spacerOptionsToolbar(): EditorSpacerOptionsToolbar {
        return blockEditingBottomSheet().spacerToolbar()
    }

    fun footerOptionsToolbar(): EditorFooterOptionsToolbar {
        return blockEditingBottomSheet().footerToolbar()
    }

    fun videoOptionsToolbar(): EditorVideoOptionsToolbar {
        return blockEditingBottomSheet().videoToolbar()
    }

    fun socialOptionsToolbar(): EditorSocialOptionsToolbar {
        return blockEditingBottomSheet().socialToolbar()
    }

    fun performAction(action: NuniWebViewAction) {
        // Emits synchronously, on the caller's thread, to the current subscribers of
        // actionSubject.
        actionSubject.onNext(action)
    }

    /**
     * Debounces: any timer still pending is disposed before a new 150 ms timer starts, so only the
     * last action emits. Example: calls with A at 0 ms and B at 100 ms emit only B, at about 250
     * ms, on the main thread.
     */
    fun setPendingAction(action: NuniWebViewAction) {
        pendingAction?.dispose()
        // Observable.timer runs on RxJava's computation scheduler by default, so observeOn moves
        // the emission back to the main thread.
        pendingAction = Observable.timer(150, TimeUnit.MILLISECONDS).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe {
            actionSubject.onNext(action)
        }
    }

    fun cancelPendingAction() {
        // Stops an action that has not fired yet; once the timer has fired, disposing changes
        // nothing.
        pendingAction?.dispose()
    }

    /**
     * Only EXPANDED and HIDDEN are acted on; dragging, settling and collapsed states pass through
     * without touching the state machine.
     */
    private val addBlockBottomSheetCallback = object : BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED -> {
                    enableAddBlockBottomSheet(true)
                    // The javascript action goes out through actionSubject before the state
                    // machine is told, so its subscribers react first.
                    performAction(NuniWebViewAction.Javascript(WillPlaceBlock))
                    stateMachine.actionPerformed(AddBlockPresented)
                }
                BottomSheetBehavior.STATE_HIDDEN -> {
                    enableAddBlockBottomSheet(false)
                    // Counterpart of WillPlaceBlock, sent when the sheet hides and again ahead of
                    // the state machine update.
                    performAction(NuniWebViewAction.Javascript(WontPlaceBlock))
                    stateMachine.actionPerformed(AddBlockDismissed)
                }
                else -> {
                    //no-op
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            //no-op
        }
    }

    private val blockEditingBottomSheetCallback = object : BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED -> {
                    enableBlockEditingBottomSheet(true)
                    stateMachine.actionPerformed(BlockEditingBottomSheetPresented)
                }
                // Unlike the other sheets, this one also treats COLLAPSED as dismissal, so a sheet
                // dragged down but not hidden still counts as closed.
                BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.STATE_COLLAPSED -> {
                    // The sheet's clearBottomSheet runs before the disabling and the dismissal
                    // report, so anything reacting to BlockEditingBottomSheetDismissed comes after
                    // the clear.
                    binding.blockEditingViewEWVC.clearBottomSheet()
                    enableBlockEditingBottomSheet(false)
                    stateMachine.actionPerformed(BlockEditingBottomSheetDismissed)
                }
                else -> {
                    //no-op
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            //no-op
        }
    }

    /**
     * The image and divider sheets follow one pattern: enable and report on EXPANDED, disable and
     * report on HIDDEN only.
     */
    private val imageEditingBottomSheetCallback = object : BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED -> {
                    enableImageEditingBottomSheet(true)
                    stateMachine.actionPerformed(ImageControlPresented)
                }
                BottomSheetBehavior.STATE_HIDDEN -> {
                    enableImageEditingBottomSheet(false)
                    stateMachine.actionPerformed(ImageControlDismissed)
                }
                else -> {
                    //no-op
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            //no-op
        }
    }

    private val dividerEditingBottomSheetCallback = object : BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED -> {
                    enableDividerEditingBottomSheet(true)
                    stateMachine.actionPerformed(DividerControlPresented)
                }
                BottomSheetBehavior.STATE_HIDDEN -> {
                    enableDividerEditingBottomSheet(false)
                    stateMachine.actionPerformed(DividerControlDismissed)
                }
                else -> {
                    //no-op
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            //no-op
        }
    }

    private val globalStylesBottomSheetCallback = object : BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED -> {
                    enableGlobalStylesBottomSheet(true)
                    stateMachine.actionPerformed(GlobalStylesBottomSheetPresented)
                }
                BottomSheetBehavior.STATE_HIDDEN -> {
                    enableGlobalStylesBottomSheet(false)
                    stateMachine.actionPerformed(GlobalStylesBottomSheetDismissed)
                }
                else -> {
                    //no-op
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            //no-op
        }
    }

    /**
     * Only focusability is switched for the global styles sheet; its clickability is not changed
     * here.
     */
    fun enableGlobalStylesBottomSheet(enable: Boolean) {
        binding.globalStylesBottomSheetViewEWVC.isFocusable = enable
    }

    fun editorFab(): NuniFabView {
        return binding.editorFabEWVC
    }

    fun addBlockBottomSheet(): AddContentBottomSheetView {
        return binding.addContentViewEWVC
    }

    fun imageControlBottomSheet(): ImageControlBottomSheetView {
        return binding.imageControlViewEWVC
    }

    fun blockEditingBottomSheet(): NuniBlockEditingBottomSheetView {
        return binding.blockEditingViewEWVC
    }

    fun dividerControlBottomSheet(): DividerControlBottomSheetView {
        return binding.dividerControlViewEWVC
    }

    fun globalStylesBottomSheet(): GlobalStylesBottomSheetView {
        return binding.globalStylesBottomSheetViewEWVC
    }

    /**
     * Assigned in onAttachedToWindow and read in onDetachedFromWindow.
     */
    private lateinit var softKeyboardStateWatcher: SoftKeyboardStateWatcher

    /**
     * Initialized with the other properties, so it is ready when onAttachedToWindow registers it;
     * the keyboard height is ignored and only the open and closed transitions reach the state
     * machine.
     */
    private val softKeyboardStateListener: SoftKeyboardStateListener =
        object : SoftKeyboardStateListener {
            override fun onSoftKeyboardOpened(keyboardHeightInPx: Int) {
                stateMachine.actionPerformed(KeyboardPresented)
            }

            override fun onSoftKeyboardClosed() {
                stateMachine.actionPerformed(KeyboardDismissed)
            }
        }

    // Runs after the callbacks above are initialized
    init {
        // Each sheet is given only its own callback, so the expand and hide events of one sheet
        // never drive another sheet's state.
        binding.addContentViewEWVC.addBottomSheetCallback(addBlockBottomSheetCallback)
        binding.imageControlViewEWVC.addBottomSheetCallback(imageEditingBottomSheetCallback)
        binding.blockEditingViewEWVC.addBottomSheetCallback(blockEditingBottomSheetCallback)
        binding.dividerControlViewEWVC.addBottomSheetCallback(dividerEditingBottomSheetCallback)
        binding.globalStylesBottomSheetViewEWVC.addBottomSheetCallback(
            globalStylesBottomSheetCallback
        )

        // Whenever the block editing sheet emits on hideKeyboardSubject, the soft keyboard is
        // hidden using this container as the view.
        blockEditingBottomSheet()
            .hideKeyboardSubject
            .subscribe {
                ViewUtils.hideKeyboard(this)
            }
    }
}
