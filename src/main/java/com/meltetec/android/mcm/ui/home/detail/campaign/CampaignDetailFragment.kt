package com.meltetec.android.mcm.ui.home.detail.campaign

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.commit
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evernote.android.state.State
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.Path
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.api.value.OutreachType
import com.meltetec.android.mcm.api.value.UploadFileResponse
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.log.McmAnalytics
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.navigator.FileUploadEntryPoint
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager
import com.meltetec.android.mcm.ui.customview.OneShotProgressDialog
import com.meltetec.android.mcm.ui.home.detail.campaign.databinding.FragmentCampaignDetailBinding
import com.meltetec.android.mcm.ui.neapolitan.ContentBlockType
import com.meltetec.android.mcm.ui.neapolitan.KeyboardUpResponse
import com.meltetec.android.mcm.ui.neapolitan.NeapolitanWebViewContainer
import com.meltetec.android.mcm.ui.neapolitan.NewNeapolitanJavascriptBridge
import com.meltetec.android.mcm.ui.neapolitan.ToolbarConfig
import com.meltetec.android.mcm.ui.neweditor.NuniBlockValueResponse
import com.meltetec.android.mcm.ui.neweditor.webview.NuniWebViewContainer
import com.meltetec.android.mcm.ui.upload.FileUploadConstants
import com.meltetec.android.mcm.ui.upload.FileUploadResult
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.SoftKeyboardStateWatcher
import com.meltetec.android.mcm.util.preloadwebview.PreloadWebViewDelegate
import com.meltetec.android.mcm.util.preloadwebview.PreloadWebViewState
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.utils.ViewUtils
import javax.inject.Inject

class CampaignDetailFragment : BaseFragment() {
    @Inject lateinit var viewModel: CampaignDetailViewModel
    @Inject lateinit var customTabsManager: CustomTabsManager
    @Inject lateinit var featureNavigator: FeatureNavigator
    @Inject lateinit var currentAccount: MCMAccount
    @Inject lateinit var mcmAnalytics: McmAnalytics
    @Inject lateinit var flagManager: FlagManager
    @Inject lateinit var gson: Gson

    private var uiItem: CampaignDetailUiItem? = null

    @Argument(
        "Automation",
        "AutomationReport"
    )
    /**
     * This lateinit has no default, so reading it before it is assigned throws.
     */
    private lateinit var workflowId: String

    @Argument(
        "All\$Paths",
        "AutomationReport",
        "DefaultReport",
        "ResendNonOpeners",
        "NewCampaign",
        "NuniNewCampaign",
        "CustomerJourney")
    private var campaignId: String? = null

    @Argument(
        "Automation",
        "AutomationReport")
    private var canReplicateAndDelete: Boolean = true

    @Argument(
        "Automation",
        "AutomationReport",
        "Neapolitan",
        "ResendNonOpeners",
        "NewCampaign",
        "NuniNewCampaign")
    /**
     * Holds -1 until a value is supplied.
     */
    private var webId: Int = -1

    @Path
    private lateinit var path: String

    @Argument("NuniNewCampaign", "NewCampaign")
    private var recommendationType: BaseGeneratedAnalytics.Recommendation? = null

    @Argument("NuniNewCampaign", "NewCampaign")
    private var recommendationSource: BaseGeneratedAnalytics.RecommendationSource? = null

    @State
    private var campaignUrl = ""

    @State
    private var campaignTitle = ""

    private var outreachType = ""

    private var outreachStatus = ""

    @State
    private var preloadWebViewState: PreloadWebViewState =
        PreloadWebViewState.FRAGMENT_CONTAINER_VISIBLE

    @State
    private var showNuni: Boolean = true

    @State
    private var hasPerformedBlockRefresh: Boolean = false

    @State
    private var hasRefreshedForSurveyEmail: Boolean = false

    @State
    private var shouldReplaceImage: Boolean = false

    private var hasSetUpEditor: Boolean = false

    private var hasUnsavedChanges: Boolean? = null

    private var plainText: String? = null

    private var mergeTagsJson = ""

    private var selectedBlock: NuniBlockValueResponse.Block? = null

    private lateinit var toolbarConfig: ToolbarConfig

    private var softKeyboardStateWatcher: SoftKeyboardStateWatcher? = null

    private var neapolitanJavascriptBridge: NewNeapolitanJavascriptBridge? = null

    private var neapolitanWebViewContainer: NeapolitanWebViewContainer? = null

    private var nuniWebViewContainer: NuniWebViewContainer? = null

    private var preloadWebViewDelegate: PreloadWebViewDelegate? = null

    private var progressDialog: OneShotProgressDialog? = null
    private var actionHandlerComponent: ComponentName? = null

    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var savedCameraPhotoUri: Uri? = null

    private var fileUploadEntryPoint: FileUploadEntryPoint = FileUploadEntryPoint.CAMPAIGN_DETAILS
    /**
     * Both filters are built once, during construction, from the value fileUploadEntryPoint has at
     * that point. Reassigning fileUploadEntryPoint later does not change the actions these filters
     * match.
     */
    private var uploadCompleteIntentFilter: IntentFilter =
        IntentFilter(FileUploadConstants.getUploadFinishedIntentAction(fileUploadEntryPoint))
    private var uploadProgressIntentFilter: IntentFilter =
        IntentFilter(FileUploadConstants.getFileFetchedIntentAction(fileUploadEntryPoint))

    val binding by viewBinding(FragmentCampaignDetailBinding::bind)

    private var broadcastManager: LocalBroadcastManager? = null

    private val fileUploadCompleteReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // The cast assumes the broadcast always carries an upload result. An intent
                // without that extra fails here, while the response and error extras may be null.
                val uploadResult =
                    intent.getSerializableExtra("FileUploadActivity.Extra.UploadFileResult") as FileUploadResult
                val uploadedFile: UploadFileResponse? =
                    intent.getParcelableExtra("FileUploadActivity.Extra.UploadFileResponse")
                val errorPayload =
                    intent.getStringExtra("FileUploadActivity.Extra.UploadFileError")

                onFileUploadFinished(uploadResult, uploadedFile, errorPayload)
            }
        }

    private val fileUploadInProgressReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            // The intent contents are ignored. Any matching broadcast switches the progress state
            // on, and nothing happens if the Neapolitan container is null.
            override fun onReceive(context: Context, intent: Intent) {
                neapolitanWebViewContainer?.setFileUploadProgress(true)
            }
        }

    /**
     * The analytics event fires only when a block is selected, but the JavaScript command is sent
     * either way. A null block is serialized by Gson as the JSON literal null.
     */
    private val onContentBlockTypeClicked: (ContentBlockType) -> Unit =
        { contentBlockType ->
            if(selectedBlock != null) {
                trackApplyContentBlock(
                    mcmAnalytics,
                    campaignId,
                    selectedBlock?.source,
                    "CampaignDetail"
                )
            }
            KeyboardUtils.hideKeyboard(activity)

            showNuni = false
            val blockValue = gson.toJson(selectedBlock, NuniBlockValueResponse.Block::class.java)
            preloadWebViewDelegate?.evaluateJavascript(
                EDITED_BLOCK_ATTRIBUTES,
                EDITED_BLOCK,
                blockValue
            )

            with(binding) {
                // The preview container is made invisible rather than gone, so it keeps its layout
                // space, while the content block type bar is removed from layout.
                previewWebViewContainer.invisible()
                contentBlockTypeBar.gone()
            }

            preloadWebViewDelegate?.removePTRContactsCountAttribute()
        }

    /**
     * Consumes only ACTION_MOVE events, so the preview web view cannot be dragged or scrolled
     * while taps and other events still reach it. It is attached when the bottom sheet collapses
     * and removed when it hides.
     */
    private val disableTouchListener: (View, MotionEvent) -> Boolean =
        { _, event ->
            event.action == MotionEvent.ACTION_MOVE
        }

    private val bottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Only the collapsed and hidden states change anything. Dragging, settling and
                // expanded states leave the app bar, FAB and touch listener as they were.
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        showAppBarAndFab(true)
                        binding.previewWebView.setOnTouchListener(disableTouchListener)
                    }
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        showAppBarAndFab(false)
                        binding.previewWebView.setOnTouchListener(null)
                    }
                    else -> return
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        }

    private val softKeyboardStateListener = object : SoftKeyboardStateWatcher.SoftKeyboardStateListener {

        override fun onSoftKeyboardOpened(keyboardHeightInPx: Int) {
            // The height is converted from pixels to dp before it is wrapped in JSON and passed to
            // keyboardUp.
            val heightInDp = ViewUtils.convertPixelsToDp(keyboardHeightInPx, context)
            val keyboardUpResponse = KeyboardUpResponse.newInstance(heightInDp)
            runNeapolitanJavascript(
                "keyboardUp(%s)", gson.toJson(
                    keyboardUpResponse,
                    KeyboardUpResponse::class.java
                )
            )
        }

        override fun onSoftKeyboardClosed() {
            runNeapolitanJavascript("keyboardDown()")
        }
    }

    fun navigateToReportDetail(campaignId: String, listId: String, isMultivariate: Boolean, campaignType: String, campaignStatus: String ) {
        // Multivariate campaigns go to their own report screen and skip the outreachReportViewed
        // event.
        if (isMultivariate) {
            featureNavigator.goToMultivariateReportDetailFragment(this, campaignId, listId, campaignType, campaignStatus)
        } else {
            Analytics.outreachReportViewed(
                campaignId,
                campaignType,
                campaignStatus
            )
            // Only regular campaigns pass type and status on to the report. Every other type uses
            // the shorter navigation call with just the campaign and list IDs.
            if (campaignType == OutreachType.REGULAR.asString() ) {
                featureNavigator.goToRegularReportDetail(
                    this,
                    campaignId,
                    listId,
                    campaignType,
                    campaignStatus
                )
            } else {
                featureNavigator.goToRegularReportDetailFromRegularCampaign(
                    this,
                    campaignId,
                    listId
                )
            }
        }
    }

    fun showPreloadWebView() {
        // The launch event is logged only once uiItem is loaded, but the web view is shown
        // regardless.
        uiItem?.let {
            Analytics.outreachEditorLaunched(outreachId(), it.type(), it.status(), it.contentType()?.asString())
        }
        preloadWebViewDelegate?.setWebViewVisible()
        // Because this field is annotated with @State, the visible web view state survives
        // fragment recreation.
        preloadWebViewState = PreloadWebViewState.WEB_VIEW_VISIBLE
    }

    fun removeContentStudioFragment(): Boolean {
        // The soft input mode is reset before the lookup, so it is applied even when no content
        // studio fragment is found.
        requireActivity().window.setSoftInputMode(inputMode())
        parentFragmentManager.findFragmentByTag(ContentStudioFragment)?.let { fragment ->
            parentFragmentManager.commit {
                setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                remove(fragment)
            }
            // Returns true only when a content studio fragment was found and removed.
            return true
        }
        return false
    }

    companion object {
        private const val ContentStudioFragment = "CampaignDetailFragment.Tag.ContentStudioFragment"
        /**
         * The first placeholder is the quoted command name and the second is raw JSON, so the
         * payload must already be valid JSON and must not be quoted again.
         */
        private const val EDITED_BLOCK_ATTRIBUTES = "window.nativeBridge.executeCommand(\"%s\", %s)"
        private const val EDITED_BLOCK = "editedBlockAttributes"
    }

}
