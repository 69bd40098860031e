package com.meltetec.android.mcm.ui.home.detail.campaign

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.evernote.android.state.State
import com.google.gson.Gson
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.BuildConfig
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.api.value.NeapolitanMessageResponse
import com.meltetec.android.mcm.flags.FeatureFlags
import com.meltetec.android.mcm.model.NeapolitanEntry
import com.meltetec.android.mcm.ui.neapolitan.BackgroundEditOptions
import com.meltetec.android.mcm.ui.neapolitan.NeapolitanToolbar
import com.meltetec.android.mcm.ui.neapolitan.NeapolitanWebViewContainer
import com.meltetec.android.mcm.ui.neapolitan.NewNeapolitanJavascriptBridge
import com.meltetec.android.mcm.ui.neweditor.NewEditorJavascriptBridge
import com.meltetec.android.mcm.ui.neweditor.blocktoolbar.NuniBlockToolbarAction
import com.meltetec.android.mcm.ui.neweditor.toolbar.NuniPreviewToolbarAction
import com.meltetec.android.mcm.ui.neweditor.webview.NuniWebViewContainer
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.SoftKeyboardStateWatcher
import com.meltetec.android.mcm.util.preloadwebview.PreloadWebViewDelegate
import com.meltetec.android.mcm.util.preloadwebview.PreloadWebViewState
import com.meltetec.android.mcm.util.webclient.NewNeapolitanWebViewClient
import com.meltetec.android.mcm.util.webclient.NuniEmailWebViewClient
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class CampaignDetailFragment : BaseFragment() {
    @State
    private var hasRefreshedForSurveyEmail = false
    @State
    private var preloadWebViewState = PreloadWebViewState.FRAGMENT_CONTAINER_VISIBLE

    @JvmField
    var hasSetUpEditor = false

    @JvmField
    var preloadWebViewDelegate: PreloadWebViewDelegate? = null
    lateinit var neapolitanJavascriptBridge: NewNeapolitanJavascriptBridge

    @JvmField
    var neapolitanWebViewContainer: NeapolitanWebViewContainer? = null
    @JvmField
    var nuniWebViewContainer: NuniWebViewContainer? = null

    @JvmField
    var softKeyboardStateWatcher: SoftKeyboardStateWatcher? = null

    @State
    private var showNuni = true

    @Inject
    lateinit var gson: Gson

    @JvmField
    @Argument(value = ["Automation", "AutomationReport", "Neapolitan", "ResendNonOpeners", "NewCampaign", "NuniNewCampaign"])
    var webId = 0

    @JvmField
    @Argument(value = ["NuniNewCampaign", "NewCampaign"])
    var recommendationType: BaseGeneratedAnalytics.Recommendation? = null

    @JvmField
    val softKeyboardStateListener = object : SoftKeyboardStateWatcher.SoftKeyboardStateListener {
        // Lifts the toolbar above the soft keyboard by setting its bottom margin to the keyboard
        // height. For example, an 800 px keyboard gives bottomMargin = 800, with the toolbar
        // shown. Nothing happens while neapolitanToolbar() returns null.
        override fun onSoftKeyboardOpened(keyboardHeightInPx: Int) {
            var toolbar: NeapolitanToolbar? = neapolitanToolbar()
            toolbar?.let {
                layout(it.view()) {
                    bottomMargin = keyboardHeightInPx
                    it.visibility = View.VISIBLE
                }
            }
        }

        // Resets the margin to 0 and hides the toolbar, so it does not stay at the bottom of the
        // screen once the keyboard is gone.
        override fun onSoftKeyboardClosed() {
            var toolbar: NeapolitanToolbar? = neapolitanToolbar()
            toolbar?.let {
                layout(it.view()) {
                    bottomMargin = 0
                    it.visibility = View.GONE
                }
            }
        }
    }

    @SuppressLint("CheckResult", "DefaultLocale")
    fun setupEditor(uiItem: CampaignDetailUiItem) {
        // setupEditor can be called more than once, so this guard stops a second container and a
        // second set of subscriptions from being added. hasSetUpEditor is not a @State field, so a
        // recreated fragment builds the editor again. If neither branch matches, the flag stays
        // false and a later call tries again.
        if (hasSetUpEditor) return

        if (shouldUseNewEditor(uiItem.contentType())) {
            // The editor container fills constraintRoot. The preload delegate is given
            // coordinatorLayout as its view group, which is a separate parent.
            nuniWebViewContainer = NuniWebViewContainer(requireContext()).also {
                it.layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            binding.constraintRoot.addView(nuniWebViewContainer)

            val bridge = NewEditorJavascriptBridge(gson)

            // With the playground flag on, the path is fixed and webId is not used. Otherwise the
            // editor opens for this fragment's webId.
            val url = if (flagManager.getBoolean(FeatureFlags.NUNI_PLAYGROUND)) {
                String.format("https://%s.admin.meltetec.com/login/oauth?oauth_token=%s&path=/mobile-editor-playground", currentAccount.datacenter(), currentAccount.token())
            } else {
                String.format("https://%s.admin.meltetec.com/login/oauth?oauth_token=%s&path=%%2Fmobile/email/editor?id=%s", currentAccount.datacenter(), currentAccount.token(), webId)
            }

            // initialState comes from the @State preloadWebViewState, so a restored fragment
            // resumes in its saved preload state instead of the default.
            nuniWebViewContainer?.let { container ->
                preloadWebViewDelegate = PreloadWebViewDelegate(
                    viewGroup = binding.coordinatorLayout,
                    webViewContainer = container,
                    endpointPath = url,
                    headers = hashMapOf("X-NativeDevice" to "native"),
                    webViewClient = NuniEmailWebViewClient(),
                    activity = requireActivity(),
                    initialState = preloadWebViewState,
                    crossDomainJavascriptBridge = bridge,
                )
            }

            // showNuni is @State and cleared after the first show. The preload view is forced
            // visible once for the "NuniNewCampaign" path, not again after restoration.
            if (showNuni && path == "NuniNewCampaign") {
                showPreloadWebView()
                showNuni = false
            }

            // Runs only once per saved state. take(1) keeps only the first ready signal, then the
            // preview is triggered 5 seconds later on the main thread. hasRefreshedForSurveyEmail
            // is @State, so a restored fragment does not repeat it. If the view is destroyed
            // during the delay, bindUntilDestroyView2 disposes the chain and the flag stays false.
            if (recommendationType == BaseGeneratedAnalytics.Recommendation.SHARE_SURVEY_EMAIL && !hasRefreshedForSurveyEmail) {
                bridge
                    .readyToReceiveEventsSubject
                    .observeOn(AndroidSchedulers.mainThread())
                    .take(1)
                    .delay(5, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .compose(bindUntilDestroyView2())
                    .subscribe {
                        nuniWebViewContainer?.preview()
                        hasRefreshedForSurveyEmail = true
                    }
            }

            // Each bridge stream is observed on the main thread before it touches views. Each is
            // disposed when the view is destroyed, so callbacks never reach a torn-down container.
            bridge
                .didUpdateActiveTextMarksSubject
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroyView2())
                .subscribe {
                    nuniWebViewContainer?.updateEditToolbar(it)
                }

            bridge
                .didUpdateMergeTagsSubject
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroyView2())
                .subscribe {
                    nuniWebViewContainer?.blockEditingBottomSheet()?.setMergeTags(it)
                }

            bridge
                .didChangeBlockSubject
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroyView2())
                .subscribe {
                    nuniWebViewContainer?.updateBlockValue(it)
                }

            bridge
                .didUpdateSaveStatusSubject
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroyView2())
                .subscribe {
                    nuniWebViewContainer?.updateSaveStatus(it)
                }

            bridge
                .didReceiveBridgeErrorSubject
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroyView2())
                .subscribe { }

            bridge
                .didUpdateHistorySubject
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroyView2())
                .subscribe {
                    nuniWebViewContainer?.updateHistory(it)
                }

            bridge
                .didUpdateGlobalPropertiesSubject
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroyView2())
                .subscribe {
                    nuniWebViewContainer?.updateGlobalProperties(it)
                }

            bridge
                .didDeselectBlockSubject
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroyView2())
                .subscribe {
                    nuniWebViewContainer?.showAddBlock()
                }

            bridge
                .reauthSubject
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroyView2())
                .subscribe {
                    viewModel.onEditorReauth()
                }

            // Only REDO, UNDO, SETTINGS, TEST and SAVE do anything. Other toolbar actions are
            // ignored. SAVE passes true to save.
            nuniWebViewContainer?.blockEditingToolbar()?.itemPublishSubject?.compose(bindUntilDestroyView2())?.subscribe {
                when (it) {
                    NuniBlockToolbarAction.REDO -> nuniWebViewContainer?.redo()
                    NuniBlockToolbarAction.UNDO -> nuniWebViewContainer?.undo()
                    NuniBlockToolbarAction.SETTINGS -> nuniWebViewContainer?.openSettings()
                    NuniBlockToolbarAction.TEST -> nuniWebViewContainer?.preview()
                    NuniBlockToolbarAction.SAVE -> nuniWebViewContainer?.save(true)
                    else -> {
                        // no-op
                    }
                }
            }

            nuniWebViewContainer?.editToolbar()?.itemSelectedSubject?.compose(bindUntilDestroyView2())?.subscribe {
                nuniWebViewContainer?.runCommand(it.key)
            }

            nuniWebViewContainer?.previewToolbar()?.itemSelectedSubject?.compose(bindUntilDestroyView2())?.subscribe {
                // uiItem is captured when setupEditor first runs, and the guard above blocks any
                // later setup. EDIT therefore always uses the entry, content type and status from
                // that first call. Keys other than OPTIONS and EDIT are ignored.
                when (it.key) {
                    NuniPreviewToolbarAction.OPTIONS.key -> openActionSheet()
                    NuniPreviewToolbarAction.EDIT.key -> onEditClick(uiItem.neapolitanEntry(), uiItem.contentType(), webId, uiItem.status())
                }
            }

            nuniWebViewContainer?.addBlockBottomSheet()?.onContentClick()?.compose(bindUntilDestroyView2())?.subscribe {
                nuniWebViewContainer?.addBlock(it.key)
            }

            bridge
                .didSelectBlockSubject
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroyView2())
                .subscribe {
                    nuniWebViewContainer?.showBlockToolbar(it)
                }

            nuniWebViewContainer?.buttonOptionsToolbar()?.clickSubject?.subscribe {
                nuniWebViewContainer?.showBottomSheet(it)
            }

            nuniWebViewContainer?.spacerOptionsToolbar()?.clickSubject?.subscribe {
                nuniWebViewContainer?.showBottomSheet(it)
            }

            nuniWebViewContainer?.footerOptionsToolbar()?.clickSubject?.subscribe {
                nuniWebViewContainer?.showBottomSheet(it)
            }

            nuniWebViewContainer?.videoOptionsToolbar()?.clickSubject?.subscribe {
                nuniWebViewContainer?.showBottomSheet(it)
            }

            nuniWebViewContainer?.socialOptionsToolbar()?.clickSubject?.subscribe {
                nuniWebViewContainer?.showBottomSheet(it)
            }

            nuniWebViewContainer?.let { container ->
                container.blockEditingBottomSheet().mergeTagSubject.compose(bindUntilDestroyView2()).subscribe { mergeTagId ->
                    nuniWebViewContainer?.addMergeTag(mergeTagId)
                }

                container.blockEditingBottomSheet().networkOptionsSubject.compose(bindUntilDestroyView2()).subscribe {
                    nuniWebViewContainer?.setSocialNetworks(it)
                }

                container.blockEditingBottomSheet().socialIconTypeSubject.compose(bindUntilDestroyView2()).subscribe {
                    nuniWebViewContainer?.setSocialIconType(it)
                }

                container.blockEditingBottomSheet().networksSubject.compose(bindUntilDestroyView2()).subscribe {
                    nuniWebViewContainer?.setSocialNetworks(it)
                }

                container.blockEditingBottomSheet().colorSelectedSubject.compose(bindUntilDestroyView2()).subscribe {
                    nuniWebViewContainer?.changeColor(it.first, it.second)
                }

                container.blockEditingBottomSheet().transparentSelectedSubject.compose(bindUntilDestroyView2()).subscribe {
                    nuniWebViewContainer?.changeColor(it.first, it.second)
                }

                container.blockEditingBottomSheet().customColorSelectedSubject.compose(bindUntilDestroyView2()).subscribe {
                    // A custom colour opens the native picker instead of applying a value straight
                    // away. The first and second values are passed through to it unchanged.
                    container.openColorPicker(it.first, it.second)
                }

                container.blockEditingBottomSheet().fontSubject.compose(bindUntilDestroyView2()).subscribe {
                    nuniWebViewContainer?.changeFont(it.first, it.second)
                }

                container.blockEditingBottomSheet().textSizeSubject.compose(bindUntilDestroyView2()).subscribe {
                    // The size is sent to the editor as a string.
                    nuniWebViewContainer?.changeTextSize(it.toString())
                }

                container.blockEditingBottomSheet().buttonStyleChangedSubject.compose(bindUntilDestroyView2()).subscribe {
                    nuniWebViewContainer?.changeButtonStyle(it)
                }

                container.blockEditingBottomSheet().buttonShapeChangedSubject.compose(bindUntilDestroyView2()).subscribe {
                    nuniWebViewContainer?.changeButtonShape(it)
                }

                container.blockEditingBottomSheet().spacerHeightSubject.compose(bindUntilDestroyView2()).subscribe {
                    nuniWebViewContainer?.changeSpacerHeight(it)
                }

                container.blockEditingBottomSheet().headingLevelSubject.compose(bindUntilDestroyView2()).subscribe {
                    nuniWebViewContainer?.changeHeadingLevel(it)
                }

                container.blockEditingBottomSheet().buttonStyleChangedSubject.compose(bindUntilDestroyView2()).subscribe {
                    nuniWebViewContainer?.changeButtonStyle(it)
                }

                container.blockEditingBottomSheet().buttonShapeChangedSubject.compose(bindUntilDestroyView2()).subscribe {
                    nuniWebViewContainer?.changeButtonShape(it)
                }

                container.blockEditingBottomSheet().spacerHeightSubject.compose(bindUntilDestroyView2()).subscribe {
                    nuniWebViewContainer?.changeSpacerHeight(it)
                }

                container.blockEditingBottomSheet().footerSubject.compose(bindUntilDestroyView2()).subscribe {
                    nuniWebViewContainer?.changeFooter(it.first, it.second)
                }

                container.blockEditingBottomSheet().footerLinkSubject.compose(bindUntilDestroyView2()).subscribe {
                    nuniWebViewContainer?.changeFooterLink(it.first, it.second)
                }

                container.blockEditingBottomSheet().socialLinkSubject.compose(bindUntilDestroyView2()).subscribe {
                    // Uses the first two elements as the arguments, so an emission with fewer than
                    // two elements fails here.
                    nuniWebViewContainer?.changeSocialLink(it[0], it[1])
                }

                container.blockEditingBottomSheet().inputTextSubject.compose(bindUntilDestroyView2()).subscribe {
                    nuniWebViewContainer?.handleInputTextComplete(it.first, it.second)
                }

                container.blockEditingBottomSheet().previewSubject.compose(bindUntilDestroyView2()).subscribe {
                    nuniWebViewContainer?.setPreviewText(it)
                }

                container.imageControlBottomSheet().onClick().subscribe {
                    nuniWebViewContainer?.openBottomSheet(it)
                }

                container.imageControlBottomSheet().cornerRadiusChangedSubject.subscribe {
                    nuniWebViewContainer?.changeCornerRadius(it)
                }

                container.imageControlBottomSheet().colorSelectedSubject.subscribe {
                    nuniWebViewContainer?.changeColor(it.first, it.second)
                }

                container.imageControlBottomSheet().customColorSelectedSubject.subscribe {
                    container.openColorPicker(it.first, it.second)
                }

                container.imageControlBottomSheet().replaceImageSubject.subscribe {
                    showMediaPicker()
                }

                container.imageControlBottomSheet().inputTextSubject.compose(bindUntilDestroyView2()).subscribe {
                    nuniWebViewContainer?.handleInputTextComplete(it.first, it.second)
                }

                container.imageControlBottomSheet().previewSubject.compose(bindUntilDestroyView2()).subscribe {
                    nuniWebViewContainer?.setPreviewText(it)
                }

                container.dividerControlBottomSheet().colorSelectedSubject.subscribe {
                    nuniWebViewContainer?.changeColor(it.first, it.second)
                }

                container.dividerControlBottomSheet().customColorSelected.subscribe {
                    container.openColorPicker(it.first, it.second)
                }

                container.dividerControlBottomSheet().transparentSelectedSubject.subscribe {
                    nuniWebViewContainer?.changeColor(it.first, it.second)
                }

                container.dividerControlBottomSheet().paddingAboveChangedSubject.subscribe {
                    // Both padding streams call the same method. The key string decides whether
                    // the top or bottom padding changes.
                    nuniWebViewContainer?.changePadding(it, "padding_above")
                }

                container.dividerControlBottomSheet().paddingBelowChangedSubject.subscribe {
                    nuniWebViewContainer?.changePadding(it, "padding_below")
                }

                container.dividerControlBottomSheet().dividerThicknessSubject.subscribe {
                    nuniWebViewContainer?.changeDividerThickness(it)
                }

                container.dividerControlBottomSheet().dividerStyleSubject.subscribe {
                    nuniWebViewContainer?.changeDividerStyle(it)
                }

                container.dividerControlBottomSheet().onClick().compose(bindUntilDestroyView2()).subscribe { }

                container.globalStylesBottomSheet().onBgColorSelected().compose(bindUntilDestroyView2()).subscribe {
                    nuniWebViewContainer?.setBackgroundColor(it)
                }

                container.globalStylesBottomSheet().onLinkColorSelected().compose(bindUntilDestroyView2()).subscribe {
                    nuniWebViewContainer?.setLinkColor(it)
                }

                container.globalStylesBottomSheet().onCustomBackgroundColorSelected().compose(bindUntilDestroyView2()).subscribe {
                    // The command name tells the picker which global style the chosen colour is
                    // for. The link colour below uses "set_link_color".
                    container.openColorPicker(it, "set_background_color")
                }

                container.globalStylesBottomSheet().onCustomLinkColorSelected().compose(bindUntilDestroyView2()).subscribe {
                    container.openColorPicker(it, "set_link_color")
                }
            }

            nuniWebViewContainer?.editorFab()?.onNuniFabClick()?.subscribe {
                handleNuniFabAction(it)
            }

            // Returning true consumes the long press, so the web view's own long-click handling
            // does not run. The keyboard is shown instead.
            nuniWebViewContainer?.webView()?.setOnLongClickListener {
                showKeyboard()
                true
            }

            nuniWebViewContainer?.actionSubject?.subscribe {
                handleNuniWebViewAction(it)
            }

            // Set only after every subscription is wired. If anything above throws, the flag stays
            // false and a later call retries the whole setup.
            hasSetUpEditor = true
        } else if (uiItem.neapolitanEntry() == NeapolitanEntry.EDIT) {
            neapolitanWebViewContainer = NeapolitanWebViewContainer(requireContext()).also {
                it.layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            binding.constraintRoot.addView(neapolitanWebViewContainer)

            neapolitanJavascriptBridge = NewNeapolitanJavascriptBridge(gson)
            // makeMobileNeapolitanUrl returns a nullable value, and !! turns a null into an
            // exception here rather than starting the preload.
            val endpoint = viewModel.makeMobileNeapolitanUrl(webId)!!
            val apiKey = flagManager.getString(FeatureFlags.LOCAL_API_KEY)
            // isDevelop is true only when the local API key flag holds a non-empty value. It is
            // passed to the web view client below.
            val isDevelop = apiKey.isNotEmpty()

            preloadWebViewDelegate = PreloadWebViewDelegate(
                viewGroup = binding.coordinatorLayout,
                webViewContainer = neapolitanWebViewContainer!!,
                endpointPath = endpoint,
                headers = null,
                webViewClient = NewNeapolitanWebViewClient("Neapolitan", isDevelop),
                activity = requireActivity(),
                initialState = preloadWebViewState,
                crossDomainJavascriptBridge = neapolitanJavascriptBridge,
            )

            // The watcher measures keyboard open and close on the Neapolitan container. The
            // listener moves and shows or hides the toolbar to match.
            softKeyboardStateWatcher = SoftKeyboardStateWatcher(neapolitanWebViewContainer)
                .also {
                    it.addSoftKeyboardStateListener(softKeyboardStateListener)
                }

            neapolitanJavascriptBridge
                .contentLoadedStream()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroyView2())
                .subscribe {
                    handleNeapolitanToolbarConfig(it, uiItem.contentType())
                }

            neapolitanJavascriptBridge
                .heartbeatStream()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroyView2())
                .map { NeapolitanMessageResponse(it.eventType) }
                .subscribe({
                    // In the streams that have an error handler, the handler only logs in debug
                    // builds; release builds ignore the error. In either case RxJava ends the
                    // subscription on error, so this stream delivers nothing further for the life
                    // of the view.
                    handleNeapolitanHeartbeatStream(it)
                }) { throwable ->
                    if (BuildConfig.DEBUG) {
                        error { "Failed to receive heartbeat stream: $throwable" }
                    }
                }

            neapolitanJavascriptBridge
                .globalToolbarStream()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroyView2())
                .subscribe({
                    neapolitanToolbar()?.showPreviewLoading()
                }) { throwable ->
                    if (BuildConfig.DEBUG) {
                        error { "Failed to load global toolbar stream: $throwable" }
                    }
                }

            neapolitanJavascriptBridge
                .colorPickerStream()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroyView2())
                .subscribe({ color ->
                    neapolitanWebViewContainer?.openNativeColorPicker(
                        colorString = color,
                        delegateListener = this@CampaignDetailFragment
                    )
                }) { throwable ->
                    if (BuildConfig.DEBUG) {
                        error { "Failed to load color picker stream: $throwable" }
                    }
                }

            neapolitanJavascriptBridge
                .blockEditStream()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroyView2())
                .subscribe({
                    // Starting a block edit hides the Neapolitan toolbar, as the hide-toolbar
                    // stream below also does.
                    neapolitanWebViewContainer?.toggleNeapolitanToolbar(show = false)
                }) { throwable ->
                    if (BuildConfig.DEBUG) {
                        error { "Failed to load block edit stream: $throwable" }
                    }
                }

            neapolitanJavascriptBridge
                .hideToolbarStream()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroyView2())
                .subscribe({
                    neapolitanWebViewContainer?.toggleNeapolitanToolbar(show = false)
                }) { throwable ->
                    if (BuildConfig.DEBUG) {
                        error { "Failed to hide toolbar stream: $throwable" }
                    }
                }

            neapolitanJavascriptBridge
                .saveAndExitStream()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroyView2())
                .subscribe({
                    neapolitanToolbar()?.showSaveAndExitLoading()
                }) { throwable ->
                    if (BuildConfig.DEBUG) {
                        error { "Failed to hide toolbar stream: $throwable" }
                    }
                }

            neapolitanJavascriptBridge
                .backgroundEditStream()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroyView2())
                .subscribe({ option ->
                    when(option) {
                        BackgroundEditOptions.EXIT -> {
                            // EXIT is handled as a back press by the activity. SHOW_TOOLBAR and
                            // SHOW_ACTION_SHEET do nothing here.
                            requireActivity().onBackPressed()
                        }
                        BackgroundEditOptions.SHOW_TOOLBAR -> {}
                        BackgroundEditOptions.SHOW_ACTION_SHEET -> {}
                    }
                }) { throwable ->
                    if (BuildConfig.DEBUG) {
                        error { "Failed to hide toolbar stream: $throwable" }
                    }
                }

            neapolitanJavascriptBridge
                .reAuthStream()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroyView2())
                .subscribe {
                    viewModel.onEditorReauth()
                }

            neapolitanJavascriptBridge
                .requestErrorStream()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroyView2())
                .subscribe {
                    if (BuildConfig.DEBUG) {
                        error { "Failed to load toolbar configuration" }
                    }
                }

            neapolitanJavascriptBridge
                .openFileBrowseStream()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroyView2())
                .subscribe({
                    launchEditorFilePicker()
                }) { throwable ->
                    if (BuildConfig.DEBUG) {
                        error { "Failed to open file browser stream: $throwable" }
                    }
                }

            // Clicks are bound to the view lifetime but the handlers are empty, so these buttons
            // have no effect from this fragment.
            neapolitanToolbar()?.toolbarButtonClicked()
                ?.compose(bindUntilDestroyView())
                ?.subscribe {
                }

            neapolitanToolbar()?.doneButtonClicked()
                ?.compose(bindUntilDestroyView())
                ?.subscribe {
                }

            // Marks the Neapolitan editor as wired, so a later call returns at the guard.
            hasSetUpEditor = true
        }
    }
}
