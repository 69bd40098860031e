/*
 * Shows one campaign's details in a bottom sheet over a preview of its email, and hosts an in-app
 * email editor in a web view that PreloadWebViewDelegate loads behind the detail screen. The view
 * model feeds the ResourceView objects and enable methods here. showData stores the campaign and
 * calls setupEditor, which builds the MULTICHANNEL editor or, for an EDIT entry, the Neapolitan
 * one, and subscribes to its bridge streams and native sheets. Edits go back to the page as JSON
 * strings passed to evaluateJavascript. Images come from content studio, or by picker or camera,
 * then UCrop, then the upload activity's local broadcast.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Patterns
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.google.common.collect.Lists
import com.google.gson.annotations.SerializedName
import com.google.gson.Gson
import com.jakewharton.rxbinding2.view.RxView
import com.jaredrummler.android.colorpicker.ColorPickerDialog
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.api.value.Campaign
import com.meltetec.android.mcm.api.value.Campaign_CampaignDetail
import com.meltetec.android.mcm.api.value.Campaign_CampaignDetail.PlainTextEntry
import com.meltetec.android.mcm.api.value.ContentType
import com.meltetec.android.mcm.api.value.FileManagerFile
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.api.value.NeapolitanMessageResponse
import com.meltetec.android.mcm.api.value.NewNeapolitanHeartbeat
import com.meltetec.android.mcm.api.value.nuni.NuniGlobalPropertiesResponse
import com.meltetec.android.mcm.api.value.OutreachType
import com.meltetec.android.mcm.api.value.UploadFileResponse
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.BuildConfig
import com.meltetec.android.mcm.core.Irrelevant
import com.meltetec.android.mcm.data.events.AutomationEdited
import com.meltetec.android.mcm.data.events.CampaignCreated
import com.meltetec.android.mcm.data.events.CampaignDeleted
import com.meltetec.android.mcm.data.events.CampaignReplicated
import com.meltetec.android.mcm.data.events.ContentStudioFileSelected
import com.meltetec.android.mcm.data.events.eventViewModel
import com.meltetec.android.mcm.data.events.getEventViewModel
import com.meltetec.android.mcm.data.events.RTNOCampaignDrafted
import com.meltetec.android.mcm.data.events.subscribeToEvents
import com.meltetec.android.mcm.data.events.UserEnteredNuniEditor
import com.meltetec.android.mcm.flags.FeatureFlags
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.log.McmAnalytics
import com.meltetec.android.mcm.log.McmEcsEvent
import com.meltetec.android.mcm.model.NeapolitanEntry
import com.meltetec.android.mcm.mvvm.ResourceView
import com.meltetec.android.mcm.mvvm.RetryResourceView
import com.meltetec.android.mcm.mvvm.SnackbarResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.navigator.FileUploadEntryPoint
import com.meltetec.android.mcm.navigator.LogoManagerEntryPoint
import com.meltetec.android.mcm.Path
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.ui.bottomsheets.AppIconCell
import com.meltetec.android.mcm.ui.bottomsheets.GridBottomSheetFragment
import com.meltetec.android.mcm.ui.bottomsheets.GridBottomSheetFragment_Arguments
import com.meltetec.android.mcm.ui.bottomsheets.TwoLineCellBottomsheetFragment
import com.meltetec.android.mcm.ui.bottomsheets.TwoLineCellBottomsheetFragment_Arguments
import com.meltetec.android.mcm.ui.contentstudio.NativeContentStudioFragment_Arguments
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager
import com.meltetec.android.mcm.ui.customview.AlertDialogFragment
import com.meltetec.android.mcm.ui.customview.component.IconItemView
import com.meltetec.android.mcm.ui.customview.component.LabeledItemView
import com.meltetec.android.mcm.ui.customview.OneShotProgressDialog
import com.meltetec.android.mcm.ui.home.detail.campaign.databinding.FragmentCampaignDetailBinding
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.PreflightNavBundle
import com.meltetec.android.mcm.ui.home.detail.campaign.delete.DeleteCampaignDialog
import com.meltetec.android.mcm.ui.home.detail.campaign.delete.DeleteCampaignDialog_Arguments
import com.meltetec.android.mcm.ui.home.detail.campaign.metadata.EditMetadataDialog
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.MetadataType
import com.meltetec.android.mcm.ui.home.detail.campaign.testemail.TestEmailDialog
import com.meltetec.android.mcm.ui.home.detail.campaign.testemail.TestEmailDialog_Arguments
import com.meltetec.android.mcm.ui.home.master.campaigns.Outreach
import com.meltetec.android.mcm.ui.neapolitan.AddBlockOption
import com.meltetec.android.mcm.ui.neapolitan.AddContentBlockFragment
import com.meltetec.android.mcm.ui.neapolitan.BackgroundEditOptions
import com.meltetec.android.mcm.ui.neapolitan.ContentBlockResponse
import com.meltetec.android.mcm.ui.neapolitan.ContentBlockType
import com.meltetec.android.mcm.ui.neapolitan.KeyboardUpResponse
import com.meltetec.android.mcm.ui.neapolitan.NeapolitanUiModel
import com.meltetec.android.mcm.ui.neapolitan.NeapolitanWebViewContainer
import com.meltetec.android.mcm.ui.neapolitan.NewNeapolitanJavascriptBridge
import com.meltetec.android.mcm.ui.neapolitan.PreviewTypeResponse
import com.meltetec.android.mcm.ui.neapolitan.ToolbarConfig
import com.meltetec.android.mcm.ui.neweditor.AddContentType
import com.meltetec.android.mcm.ui.neweditor.blocktoolbar.NuniBlockToolbarAction
import com.meltetec.android.mcm.ui.neweditor.DividerKeyboardOption
import com.meltetec.android.mcm.ui.neweditor.EditorAddLinkDialog
import com.meltetec.android.mcm.ui.neweditor.EditorAddLinkDialog_Arguments
import com.meltetec.android.mcm.ui.neweditor.EditorFooterLinkType
import com.meltetec.android.mcm.ui.neweditor.EditorNetwork
import com.meltetec.android.mcm.ui.neweditor.EditorPhotoPickerBottomSheetFragment
import com.meltetec.android.mcm.ui.neweditor.ImageUploadType
import com.meltetec.android.mcm.ui.neweditor.fab.NuniFabAction
import com.meltetec.android.mcm.ui.neweditor.javascript.NuniJavascript
import com.meltetec.android.mcm.ui.neweditor.NewEditorImageBlock
import com.meltetec.android.mcm.ui.neweditor.NewEditorJavascriptBridge
import com.meltetec.android.mcm.ui.neweditor.NewEditorUpdateHistoryResponse
import com.meltetec.android.mcm.ui.neweditor.NuniActiveTextMarksResponse
import com.meltetec.android.mcm.ui.neweditor.NuniBlockEditingToolbarOption
import com.meltetec.android.mcm.ui.neweditor.NuniBlockValueResponse
import com.meltetec.android.mcm.ui.neweditor.NuniBlockValueResponse.Block.BlockType
import com.meltetec.android.mcm.ui.neweditor.NuniEmailStateMachine
import com.meltetec.android.mcm.ui.neweditor.NuniJavascriptBridgeError
import com.meltetec.android.mcm.ui.neweditor.NuniUpdateSaveStatusResponse
import com.meltetec.android.mcm.ui.neweditor.toolbar.NuniEditToolbarAction
import com.meltetec.android.mcm.ui.neweditor.toolbar.NuniPreviewToolbarAction
import com.meltetec.android.mcm.ui.neweditor.Type
import com.meltetec.android.mcm.ui.neweditor.webview.NuniWebViewAction
import com.meltetec.android.mcm.ui.neweditor.webview.NuniWebViewContainer
import com.meltetec.android.mcm.ui.upload.FileUploadActivity_Extras
import com.meltetec.android.mcm.ui.upload.FileUploadConstants
import com.meltetec.android.mcm.ui.upload.FileUploadResult
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ClipboardUtils
import com.meltetec.android.mcm.util.FileUtils
import com.meltetec.android.mcm.util.ImplicitIntentHelper
import com.meltetec.android.mcm.util.PermissionUtils
import com.meltetec.android.mcm.util.preloadwebview.PreloadWebViewDelegate
import com.meltetec.android.mcm.util.preloadwebview.PreloadWebViewState
import com.meltetec.android.mcm.util.SoftKeyboardStateWatcher
import com.meltetec.android.mcm.util.throwExceptionOnDebug
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.UrlUtils
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.mcm.util.webclient.NewNeapolitanWebViewClient
import com.meltetec.android.mcm.util.webclient.NuniEmailWebViewClient
import com.meltetec.android.uicomponents.feature.colorpicker.HorizontalColorPickerView
import com.meltetec.android.uicomponents.R as UiComponentsR
import com.meltetec.android.uicomponents.resourceproviders.TwoLineCellResourceProvider
import com.meltetec.android.uicomponents.toolbars.NeapolitanToolbar
import com.meltetec.android.uicomponents.utils.themeAndMakeActivitySnackbar
import com.meltetec.android.uicomponents.utils.themeAndMakeSnackbar
import com.meltetec.android.uicomponents.utils.ViewUtils
import com.meltetec.android.uicomponents.utils.visibleElseGone
import com.meltetec.android.uicomponents.utils.visibleElseInvisible
import com.skydoves.colorpickerview.ColorEnvelope
import com.skydoves.colorpickerview.ColorPickerDialog as SkydovesColorPickerDialog
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener
import com.yalantis.ucrop.UCrop
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

/**
 * Each setupEditor run builds one of two editor containers and points preloadWebViewDelegate at
 * it. Every evaluateJavascript helper in this class therefore talks to whichever editor was built
 * last, and drops its command through the null-safe call when none exists.
 */
@Suppress("ComplexCondition", "ComplexMethod", "LargeClass", "ReplaceSizeCheckWithIsNotEmpty", "TooManyFunctions", "unused")
class CampaignDetailFragment : BaseFragment() {
    /**
     * The injected instance is replaced in onCreate by the object that
     * ViewModelFactory.createAndAttachToFragment returns. Every call after onCreate uses that
     * returned instance.
     */
    @Inject lateinit var viewModel: CampaignDetailViewModel

    @Inject lateinit var customTabsManager: CustomTabsManager

    @Inject lateinit var featureNavigator: FeatureNavigator

    /**
     * The datacenter and token of this account are formatted into the login URL that the
     * MULTICHANNEL editor loads.
     */
    @Inject lateinit var currentAccount: MCMAccount

    @Inject lateinit var mcmAnalytics: McmAnalytics

    /**
     * Two flags are read here: NUNI_PLAYGROUND picks the playground path for the MULTICHANNEL
     * editor, and a non-empty LOCAL_API_KEY marks the Neapolitan web client as develop.
     */
    @Inject lateinit var flagManager: FlagManager

    /**
     * Serializes every JSON payload that native controls send into either editor page, from block
     * padding to uploaded image blocks.
     */
    @Inject lateinit var gson: Gson

    /**
     * Null until the first showData. While null, showPreloadWebView skips its analytics event, and
     * onFileUploadFinished sees a null content type, so shouldUseNewEditor is false and the upload
     * result goes to the Neapolitan page.
     */
    private var uiItem: CampaignDetailUiItem? = null

    @Argument(
        "Automation",
        "AutomationReport"
    )
    /**
     * A non-empty value marks an automation. It goes into the component initializer, makes
     * outreachId use it instead of campaignId, changes the recipients text, and selects the
     * automation variant of the delete dialog.
     */
    @JvmField var workflowId: String? = null

    @Argument(
        "All\$Paths",
        "AutomationReport",
        "DefaultReport",
        "ResendNonOpeners",
        "NewCampaign",
        "NuniNewCampaign",
        "CustomerJourney")
    /**
     * Must be bound by CampaignDetailFragment_Arguments.bind before any read. Because it is
     * lateinit, reading it earlier throws, and onCreate reads it in the very next step.
     */
    lateinit var campaignId: String

    @Argument(
        "Automation",
        "AutomationReport")
    /**
     * Is ANDed with the view model's flag in enableReplicateCampaign and enableDeleteCampaign, so
     * a false value keeps both items invisible whatever the view model allows.
     */
    @JvmField var canReplicateAndDelete: Boolean = true

    @Argument(
        "Automation",
        "AutomationReport",
        "Neapolitan",
        "ResendNonOpeners",
        "NewCampaign",
        "NuniNewCampaign")
    /**
     * Stays -1 until showData copies the campaign's webId from the detail response. The
     * MULTICHANNEL editor URL, the Neapolitan endpoint and the campaign delete dialog all read it.
     */
    @JvmField var webId: Int = -1

    /**
     * Compared as a plain string in onBackPressed, setupEditor, enableReports and enableSend. Only
     * the exact values written there change behaviour; any other path takes the default branches.
     */
    @Path
    lateinit var path: String

    /**
     * SHARE_SURVEY_EMAIL triggers the delayed refresh in setupEditor. Both recommendation fields
     * are also carried into the preflight bundle when the user sends.
     */
    @Argument("NuniNewCampaign", "NewCampaign")
    @JvmField var recommendationType: BaseGeneratedAnalytics.Recommendation? = null

    @Argument("NuniNewCampaign", "NewCampaign")
    @JvmField var recommendationSource: BaseGeneratedAnalytics.RecommendationSource? = null

    /**
     * Set from eepUrl in showData and kept through StateSaver, so a URL actions sheet restored
     * after recreation still opens, copies or shares the right address.
     */
    @State
    var campaignUrl = ""

    /**
     * Set in showData with an empty fallback for a null name. It only titles the QR code screen.
     */
    @State
    var campaignTitle = ""

    /**
     * Empty until showData. The pause success path overwrites it with literals. Analytics events
     * and the unschedule retry read it directly.
     */
    private var outreachType = ""

    /**
     * Follows the same rules as outreachType: set in showData, overwritten by the pause-and-edit
     * path, and read by analytics and the unschedule retry.
     */
    private var outreachStatus = ""

    /**
     * Saved with StateSaver and passed to PreloadWebViewDelegate as its initial state, so a
     * recreated fragment brings the editor back if it was showing. WEB_VIEW_VISIBLE also changes
     * how onBackPressed and the editor error action behave.
     */
    @State
    var preloadWebViewState: PreloadWebViewState =
        PreloadWebViewState.FRAGMENT_CONTAINER_VISIBLE

    /**
     * Lets a NuniNewCampaign path open the editor automatically only once. Because it is saved, a
     * recreation does not open it a second time.
     */
    @State
    var showNuni: Boolean = true

    /**
     * Limits the block refresh in applyNeapolitanToolbarConfig to one fetch per fragment, across
     * recreation too, even though content-loaded events can repeat.
     */
    @State
    var hasPerformedBlockRefresh: Boolean = false

    /**
     * Set after the survey email refresh has run, so a recreated fragment does not schedule the
     * delayed fetch again.
     */
    @State
    var hasRefreshedForSurveyEmail: Boolean = false

    /**
     * Set by setupEditorImageReplace before the photo picker opens. onFileLoaded and
     * onSuccessfulFileUpload use it to target selectedBlock and then clear it, and a cancelled
     * picker clears it too.
     */
    @State
    var shouldReplaceImage: Boolean = false

    /**
     * Guards setupEditor so the editor container and its subscriptions are built once per view. It
     * is reset in onDestroyView and after an editor error, which lets a later showData build them
     * again.
     */
    private var hasSetUpEditor: Boolean = false

    /**
     * Null until the editor first reports its save status. Only an explicit true makes
     * onBackPressed swallow back presses while the editor is showing.
     */
    private var hasUnsavedChanges: Boolean? = null

    /**
     * Holds the last plain text that loadPreviewPlainText received. startPlainTextEditing passes
     * it on, using an empty string when it is null.
     */
    private var plainText: String? = null

    /**
     * Holds the latest merge tags JSON from the bridge, handed to the block editing sheet whenever
     * a text, heading or paragraph block is selected.
     */
    private var mergeTagsJson = ""

    /**
     * Holds the last block value the editor reported. Its id is the target when an image is
     * replaced, its padding gives the unchanged sides in the padding helpers, and its type decides
     * how link dialog events are handled.
     */
    private var selectedBlock: NuniBlockValueResponse.Block? = null

    /**
     * Assigned only in applyNeapolitanToolbarConfig. contentBlockTypes reads it, and as a lateinit
     * property it throws if read before the first content-loaded event.
     */
    private lateinit var toolbarConfig: ToolbarConfig

    /**
     * Created only in the Neapolitan branch of setupEditor, so keyboard height events reach only
     * that editor. onStart and onStop attach and detach the listener when the watcher exists.
     */
    private var softKeyboardStateWatcher: SoftKeyboardStateWatcher? = null

    /**
     * Assigned only in the Neapolitan branch of setupEditor, where its streams are subscribed
     * right away.
     */
    private lateinit var neapolitanJavascriptBridge: NewNeapolitanJavascriptBridge

    private var neapolitanWebViewContainer: NeapolitanWebViewContainer? = null

    private var nuniWebViewContainer: NuniWebViewContainer? = null

    /**
     * Every native-to-editor command passes through this delegate. It is null before setupEditor,
     * after onDestroyView and after the editor error teardown, and the null-safe calls then drop
     * the command.
     */
    private var preloadWebViewDelegate: PreloadWebViewDelegate? = null

    /**
     * A single dialog reused for the template update progress. displayProgressDialogWithMessage
     * only shows or dismisses it when that changes its state.
     */
    private lateinit var progressDialog: OneShotProgressDialog

    /**
     * Holds the app picked in the grid sheet. It is set as the explicit component on the camera or
     * picker intent, so that app handles it, and it is kept across the permission request in
     * between.
     */
    private var actionHandlerComponent: ComponentName? = null

    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    /**
     * The content URI the camera writes into. onActivityResult falls back on it when a capture
     * result carries no data URI.
     */
    private var savedCameraPhotoUri: Uri? = null

    /**
     * This one value drives the broadcast actions below, the upload intent and the content studio
     * fragment, so all three refer to the same entry point.
     */
    private var fileUploadEntryPoint: FileUploadEntryPoint = FileUploadEntryPoint.CAMPAIGN_DETAILS

    /**
     * The action is derived from the entry point when the fragment is constructed, so this filter
     * only matches uploads finished for CAMPAIGN_DETAILS. Changing fileUploadEntryPoint later does
     * not rebuild it.
     */
    private var uploadCompleteIntentFilter: IntentFilter =
        IntentFilter(FileUploadConstants.getUploadFinishedIntentAction(fileUploadEntryPoint))

    /**
     * Built the same way from the entry point, but for the file-fetched action, which arrives
     * while the upload is still in progress.
     */
    private var uploadProgressIntentFilter: IntentFilter =
        IntentFilter(FileUploadConstants.getFileFetchedIntentAction(fileUploadEntryPoint))

    val binding by viewBinding(FragmentCampaignDetailBinding::inflate)

    /**
     * Assigned in onCreate. onStart and onStop then swap which of the two receivers below is
     * registered.
     */
    private lateinit var broadcastManager: LocalBroadcastManager

    /**
     * Reads the result, the uploaded file and the error text from the broadcast. The non-null cast
     * of the result throws if the extra is missing.
     */
    private val fileUploadCompleteReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val uploadResult =
                    intent.getSerializableExtra("FileUploadActivity.Extra.UploadFileResult") as FileUploadResult
                val uploadedFile: UploadFileResponse? =
                    intent.getParcelableExtra("FileUploadActivity.Extra.UploadFileResponse")
                val errorPayload =
                    intent.getStringExtra("FileUploadActivity.Extra.UploadFileError")

                onFileUploadFinished(uploadResult, uploadedFile, errorPayload)
            }
        }

    /**
     * Only the Neapolitan container is told that an upload is in progress. onFileUploadFinished
     * clears the flag again.
     */
    private val fileUploadInProgressReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                neapolitanWebViewContainer?.setFileUploadProgress(true)
            }
        }

    /**
     * Adds the chosen Neapolitan block, as the Neapolitan editor's own add-block handler does. An
     * unknown block type is still tracked, with an empty block id.
     */
    private val onContentBlockTypeClicked: (ContentBlockType) -> Unit =
        { contentBlockType ->
            val option = NeapolitanUiModel.getAddBlockOption(contentBlockType)
            Analytics.outreachContentElementAdded(outreachId(), outreachType(), outreachStatus(), option?.serializedName ?: "")
            runNeapolitanJavascript("addBlock(%s)", gson.toJson(NeapolitanUiModel.contentBlockResponse(option), ContentBlockResponse::class.java))
        }

    /**
     * Returns true only for ACTION_MOVE, which consumes drags so the preview web view cannot
     * scroll, while taps and other events still reach it.
     */
    private val disableTouchListener: (View, MotionEvent) -> Boolean =
        { _, event ->
            event.action == MotionEvent.ACTION_MOVE
        }

    /**
     * Couples the sheet state to the chrome and to preview scrolling. Other states, dragging and
     * settling included, change nothing.
     */
    private val bottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        showAppBarAndFab(true)
                        // Collapsed, the sheet covers part of the preview, so drags on the preview
                        // are consumed.
                        binding.previewWebView.setOnTouchListener(disableTouchListener)
                    }
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        showAppBarAndFab(false)
                        // Hidden, the preview fills the screen, so the touch filter is removed and
                        // the preview scrolls normally.
                        binding.previewWebView.setOnTouchListener(null)
                    }
                    else -> return
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        }

    /**
     * Sends the keyboard height to the Neapolitan page, after ViewUtils.convertPixelsToDp,
     * serialized through KeyboardUpResponse, and tells the page when the keyboard closes.
     */
    private val softKeyboardStateListener = object : SoftKeyboardStateWatcher.SoftKeyboardStateListener {

        override fun onSoftKeyboardOpened(keyboardHeightInPx: Int) {
            val heightInDp = ViewUtils.convertPixelsToDp(keyboardHeightInPx.toFloat(), context)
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

    /**
     * Picks a report screen. Multivariate campaigns go to their own screen without the
     * outreachReportViewed event, and every other campaign logs that event first.
     */
    fun navigateToReportDetail(campaignId: String, listId: String, isMultivariate: Boolean, campaignType: String, campaignStatus: String ) {
        if (isMultivariate) {
            featureNavigator.goToMultivariateReportDetailFragment(this, campaignId, listId, campaignType, campaignStatus)
        } else {
            Analytics.outreachReportViewed(
                campaignId,
                campaignType,
                campaignStatus
            )
            // Only the REGULAR type string reaches the report that takes type and status. Any
            // other type uses the from-regular-campaign route, which receives only the id and the
            // list id.
            if (campaignType == OutreachType.REGULAR.value() ) {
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

    /**
     * The analytics event needs uiItem, so it is skipped before data loads, but the web view is
     * still made visible and the state is still set.
     */
    fun showPreloadWebView() {
        uiItem?.let {
            Analytics.outreachEditorLaunched(outreachId(), it.type(), it.status(), it.contentType()?.asString())
        }
        preloadWebViewDelegate?.setWebViewVisible()
        // Recorded even when the delegate is still null, so a delegate built later by setupEditor
        // starts with the web view visible.
        preloadWebViewState = PreloadWebViewState.WEB_VIEW_VISIBLE
    }

    /**
     * Returns whether content studio was removed, and onBackPressed relies on that to consume the
     * press. The soft input mode is reset on every call, including calls where nothing is removed.
     */
    fun removeContentStudioFragment(): Boolean {
        requireActivity().window.setSoftInputMode(inputMode())
        // Looked up in parentFragmentManager because onPhotoPickerCellClicked adds content studio
        // there, under the same tag.
        parentFragmentManager.findFragmentByTag(ContentStudioFragment)?.let { fragment ->
            parentFragmentManager.commit {
                setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                remove(fragment)
            }
            return true
        }
        return false
    }

    /*
     * Fragment Lifecycle
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments must be bound first: the component initializer reads campaignId, and restoring
        // state afterwards overwrites only the @State fields.
        CampaignDetailFragment_Arguments.bind(this)
        CampaignDetailComponent.INITIALIZER.init(this, campaignId, workflowId).inject(this)
        // Runs after injection, so restored @State values such as preloadWebViewState and showNuni
        // replace the defaults before any view exists.
        StateSaver.restoreInstanceState(this, savedInstanceState)

        progressDialog = OneShotProgressDialog(activity)

        // From here on, viewModel refers to the instance attached to this fragment, not the
        // injected one.
        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
        viewModel.initialLoad()

        // The progress receiver is registered from creation. onStart swaps it for the completion
        // receiver, and onDestroy removes it.
        broadcastManager = LocalBroadcastManager.getInstance(requireContext()).apply {
            registerReceiver(fileUploadInProgressReceiver, uploadProgressIntentFilter)
        }
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ToolbarSetupUtils.setupToolbar(
                this,
                binding.toolbar,
                getString(R.string.campaign_detail_title_sent),
                true
        )
        setHasOptionsMenu(true)
        val previewScrim = binding.previewScrim
        // Hides the scrim once any preview page finishes loading, whether from loadUrl, loadData
        // or loadDataWithBaseURL.
        binding.previewWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                previewScrim.visibility = View.GONE
            }
        }
        // Dialogs restored by the FragmentManager after recreation come back without the
        // subscriptions the previous fragment instance made, so they are reattached here, before
        // the user can tap them.
        checkForDialogRecreation()
        // The URL actions sheet is reattached for the same reason.
        checkForUrlActionsBottomSheetRecreation()

        // Brings the app bar, the FAB and the collapsed sheet back after the full-screen preview
        // hid them.
        RxView.clicks(binding.showDetailsButton)
                .subscribe {
                    showAppBarAndFab(true)
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                }
        RxView.clicks(binding.resendNonOpenersItem)
                .subscribe { viewModel.onResendNonOpenersClicked(this) }
        // A selected file goes into the editor, and a selection with no file only closes content
        // studio; onContentStudioFileSelected handles both cases.
        getEventViewModel().contentStudioFileSelected.observe(this, "CampaignDetailFragment", Observer { selected ->
            onContentStudioFileSelected(this, selected)
        }, false)
        // Collapses the sheet and installs the drag filter on the preview, so the screen starts
        // with the details showing.
        setupBottomSheet()
    }

    override fun onStart() {
        super.onStart()
        customTabsManager.bindCustomTabsService(activity)
        // Adds the keyboard listener only if the watcher exists. A watcher created later by
        // setupEditor adds the listener itself.
        softKeyboardStateWatcher?.addSoftKeyboardStateListener(softKeyboardStateListener)
        // While started, only the completion broadcast is received. The progress receiver is
        // removed first so it is never registered twice.
        broadcastManager.apply {
            unregisterReceiver(fileUploadInProgressReceiver)
            registerReceiver(fileUploadCompleteReceiver, uploadCompleteIntentFilter)
        }
    }

    override fun onStop() {
        super.onStop()
        customTabsManager.unbindCustomTabsService(activity)
        softKeyboardStateWatcher?.removeSoftKeyboardStateListener(softKeyboardStateListener)
        // While stopped, for example behind another activity, only progress broadcasts are
        // received and the completion receiver is removed.
        broadcastManager.apply {
            unregisterReceiver(fileUploadCompleteReceiver)
            registerReceiver(fileUploadInProgressReceiver, uploadProgressIntentFilter)
        }
    }

    override fun onDestroy() {
        // At this point only the progress receiver is registered, because onStop re-registered it,
        // so only that one is removed.
        broadcastManager.apply {
            unregisterReceiver(fileUploadInProgressReceiver)
        }
        super.onDestroy()
    }

    override fun onRestart() {
        super.onRestart()

        // Checks five event streams when the fragment restarts. Each non-null event triggers its
        // own refresh, and several can fire in the same call.
        subscribeToEvents(
                this,
                eventViewModel.campaignRecipientsUpdatedLiveData,
                eventViewModel.templateSelectedLiveData,
                eventViewModel.logoChangedLiveData,
                eventViewModel.campaignContentEditedLiveData,
                eventViewModel.campaignSentLiveData
        ) { campaignUpdateEvent,
            templateEvent,
            logoEvent,
            brandEvent,
            sentEvent ->
            campaignUpdateEvent?.let {
                // An edit to the recipients reloads the editor page and updates the detail from
                // the event's payload without another fetch.
                refreshEditorWebView()
                viewModel.locallyUpdateCampaign(it.campaignDetail)
            }
            templateEvent?.let {
                // A newly selected template needs both fresh campaign data and a reloaded editor
                // page.
                viewModel.fetchMainData()
                refreshEditorWebView()
            }
            // A logo change only refreshes the logo.
            logoEvent?.let { viewModel.refreshLogo(true) }
            brandEvent?.let {
                viewModel.fetchMainData(true)
                refreshEditorWebView()
            }
            // After a send, only the main data is fetched again; the editor is not reloaded.
            sentEvent?.let { viewModel.fetchMainData() }
        }
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        // 5531: permission request made before picking or capturing an image
        if (requestCode == 5531) {
            // Only the first permission decides the branch. An empty array, as an interrupted
            // request returns, matches neither branch and is ignored.
            when (permissions.firstOrNull()) {
                PermissionUtils.permissionImageSelect() -> {
                    onReadStoragePermissionResult(grantResults)
                }
                Manifest.permission.CAMERA -> {
                    onCameraPermissionResult(grantResults)
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_campaign_detail, menu)
    }

    /**
     * Share and refresh are consumed here; any other item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.campaign_detail_eep_url_item -> {
                viewModel.onShareEepUrl(this)
                true
            }
            R.id.campaign_detail_refresh -> {
                viewModel.fetchMainData()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The view model decides which items show. The invalidateOptionsMenu calls in the main
        // resource view make this run again after loading and after data arrives.
        viewModel.handleOptionsMenu(menu)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        when (requestCode) {
            // 4328: camera capture, 6590: image picker
            4328,
            6590 -> {
                // Both request codes can carry a data URI, and the camera request can also rely on
                // the file in savedCameraPhotoUri.
                val selectedImageUri = intent?.data
                val takenCameraImageUri = savedCameraPhotoUri
                when {
                    // A data URI takes priority, even for the camera request code.
                    resultCode == Activity.RESULT_OK && selectedImageUri != null -> {
                        startUCropActivity(selectedImageUri)
                        return
                    }
                    (resultCode == Activity.RESULT_OK &&
                            requestCode == 4328 &&
                            takenCameraImageUri != null) -> {
                        // A capture that returned no data URI crops the file the camera wrote to
                        // savedCameraPhotoUri.
                        startUCropActivity(takenCameraImageUri)
                        return
                    }
                    else -> {
                        // Every other outcome, including cancellation and an OK picker result with
                        // no data, tells the Neapolitan page that the upload was cancelled.
                        runNeapolitanJavascript("fileUploadCancel();")
                    }
                }
            }
            UCrop.REQUEST_CROP -> {
                // No result intent is treated as a cancellation rather than an error.
                if (intent == null) {
                    runNeapolitanJavascript("fileUploadCancel();")
                    return
                } else {
                    val imageOutputUri = UCrop.getOutput(intent)
                    if (imageOutputUri == null) {
                        // The empty argument fills the %s, so the page's error call receives no
                        // value; the cause is only logged.
                        runNeapolitanJavascript("fileUploadError(%s);", "")
                        UCrop.getError(intent)?.let {
                            Timber.e(it)
                        } ?: Timber.e(Exception("Failed to get image output from UCrop"))
                        return
                    }

                    // The upload activity takes a list of URIs, so the single cropped file is
                    // wrapped in a one-element list.
                    val imageOutputUriList = arrayListOf<Uri>().apply { add(imageOutputUri) }
                    val uploadIntent = FileUploadActivity_Extras.newIntent(
                            requireContext(), imageOutputUriList, false, fileUploadEntryPoint)
                    uploadIntent.action = Intent.ACTION_SEND
                    uploadIntent.type = "image/"
                    // Started without a result code: the outcome comes back through
                    // fileUploadCompleteReceiver, keyed to fileUploadEntryPoint.
                    startActivity(uploadIntent)
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes every @State field so onCreate can restore it.
        StateSaver.saveInstanceState(this, outState)
    }

    /**
     * Drives the detail screen from the main campaign load. While loading, it hides and disables
     * the items; when data arrives, it fills them, applies role restrictions and sets up the
     * editor once.
     */
    fun mainUiResourceView(): ResourceView<CampaignDetailUiItem> =
        object : RetryResourceView<CampaignDetailUiItem>() {

            override fun snackbarAnchor(): ViewGroup =
                binding.bottomSheet

            override fun showProgress(progress: Boolean) {
                // Shows the bar during loading and hides it with GONE once loading ends, whichever
                // of data or error follows.
                binding.progressBar.visibleElseGone(progress)
                if (progress) {
                    // Redraws the menu so onPrepareOptionsMenu reflects the loading state.
                    requireActivity().invalidateOptionsMenu()
                    binding.metadataContainer.visibility = View.INVISIBLE
                    // Disable taps on list items while loading.
                    binding.previewButton.isClickable = false
                    binding.nameItem.isClickable = false
                    binding.subjectItem.isClickable = false
                    binding.previewTextItem.isClickable = false
                    binding.fromNameItem.isClickable = false
                    binding.emailAddressItem.isClickable = false
                    binding.recipientsItem.isClickable = false
                    // INVISIBLE keeps the space of each item during loading. showData later
                    // collapses whichever items remain hidden.
                    makeVisibleItemViewsInvisible()
                }
            }

            @SuppressLint("CheckResult")
            override fun showData(uiItem: CampaignDetailUiItem) {
                // Stored on the fragment so other methods such as onFileUploadFinished and
                // showPreloadWebView can read the latest item.
                this@CampaignDetailFragment.uiItem = uiItem
                campaignUrl = uiItem.eepUrl()
                campaignTitle = uiItem.name() ?: ""
                binding.metadataContainer.visibility = View.VISIBLE
                // Nothing is filled in when the fragment has no context, as when it is detached.
                context?.let { context ->
                    RxView.clicks(binding.resumeItem).subscribe {
                        showAlertDialogFragment(
                                title = getString(
                                        R.string.campaign_detail_automation_dialog_title_resume,
                                        uiItem.nameOrEmpty(context)),
                                message = getString(
                                        R.string.campaign_detail_automation_dialog_message_resume,
                                        uiItem.listName()),
                                positiveButton = getString(
                                        R.string.campaign_detail_automation_dialog_button_resume),
                                positiveMethod = { viewModel.onResumeClicked() },
                                tag = "CampaignDetailFragment.Tag.ResumeAutomation"
                        )
                    }
                    // Pause asks for confirmation. A restored dialog is attached to pauseCampaign,
                    // which makes the same onCampaignPauseAction(false) call.
                    RxView.clicks(binding.pauseItem).subscribe {
                        showAlertDialogFragment(
                                title = getString(
                                        R.string.campaign_detail_automation_dialog_title_pause,
                                        uiItem.nameOrEmpty(context)),
                                message = getString(
                                        R.string.campaign_detail_automation_dialog_message_pause,
                                        uiItem.nameOrEmpty(context)),
                                positiveButton = getString(
                                        R.string.campaign_detail_automation_dialog_button_pause),
                                positiveMethod = { viewModel.onCampaignPauseAction(false) },
                                tag = "CampaignDetailFragment.Tag.PauseAutomation"
                        )
                    }
                    binding.nameItem.setDetailText(uiItem.nameOrEmpty(context))
                    // The flag is true for automations, that is, when workflowId is non-empty.
                    binding.recipientsItem.setDetailText(
                            uiItem.listNameAndRecipientCount(
                                    context,
                                    !workflowId.isNullOrEmpty()
                            ))
                    binding.urlItem.setDetailText(campaignUrl,
                            com.meltetec.android.uicomponents.R.style.Subheading_Action)
                    binding.subjectItem.setDetailText(uiItem.subjectOrEmpty(context))
                    binding.previewTextItem.setDetailText(uiItem.previewTextOrEmpty(context))
                    binding.fromNameItem.setDetailText(uiItem.fromNameOrEmpty(context))
                    binding.emailAddressItem.setDetailText(uiItem.fromAddressOrEmpty(context))
                    binding.createdTimeFooter.text = uiItem.createTime(context)
                    // setOnClickListener replaces any earlier listener, so the button always acts
                    // on the latest uiItem.
                    binding.previewButton.setOnClickListener { onPreviewClicked(uiItem) }
                    RxView.clicks(binding.urlItem).subscribe {
                        showUrlOptionsBottomSheet()
                    }

                    // The test email dialog receives the type and status of this item.
                    RxView.clicks(binding.testEmailItem).subscribe {
                        showTestEmailDialog(uiItem.type(), uiItem.status())
                    }

                    // The content type is passed as its serialized name, falling back to the enum name.
                    RxView.clicks(binding.deleteItem).subscribe {
                        onDeleteCampaignButtonClick(
                                uiItem.type(), uiItem.status(), uiItem.contentType().let { type ->
                                    type.declaringJavaClass.getField(type.name)
                                            .getAnnotation(SerializedName::class.java)?.value ?: type.name
                                })
                    }

                    // The content type is converted the same way as for delete.
                    RxView.clicks(binding.replicateItem).subscribe {
                        onReplicateCampaignButtonClick(
                                uiItem.type(), uiItem.status(), uiItem.contentType().let { type ->
                                    type.declaringJavaClass.getField(type.name)
                                            .getAnnotation(SerializedName::class.java)?.value ?: type.name
                                }) }

                    // The logo row appears only when the item asks for it; otherwise it is removed
                    // from the layout.
                    if (uiItem.shouldShowLogo()) {
                        binding.logoItem.setImage(uiItem.logoUrl())
                        binding.logoItem.visibility = View.VISIBLE
                    } else {
                        binding.logoItem.visibility = View.GONE
                    }
                    // showFab shows only a FAB that is already enabled, so nothing appears until
                    // enableReports or enableSend has enabled one.
                    showFab(true)
                    // Redraws the menu now that data is present.
                    requireActivity().invalidateOptionsMenu()

                    viewModel.setRoleRestrictions(uiItem, this@CampaignDetailFragment)

                    // Items that the enable methods left INVISIBLE are collapsed here, so hidden
                    // actions leave no gaps.
                    makeNonVisibleItemViewsGone()
                    viewModel.loadCampaignPreview(this@CampaignDetailFragment, uiItem)

                    // The type, status and webId are updated before setupEditor, because the first
                    // editor setup builds its URL from webId.
                    outreachStatus = uiItem.status()
                    outreachType = uiItem.type()
                    webId = uiItem.campaignDetailResponse().webId()
                    setupEditor(uiItem)
                }
            }

            // Retry refetches the main data.
            override fun refresh() {
                viewModel.fetchMainData()
            }

            override fun showError(throwable: Throwable) {
                // After the base handling, the preview shows its error state and the report and
                // send FABs are disabled.
                super.showError(throwable)
                setPreviewError()
                setCampaignDetailError()
            }
        }

    fun resumeResourceView(): ResourceView<Boolean> =
        object : RetryResourceView<Boolean>() {

            override fun snackbarAnchor(): ViewGroup =
                binding.bottomSheet

            override fun showProgress(progress: Boolean) {
                // Swaps the resume item's icon for the progress state while the request runs, and
                // back when it ends.
                showIconItemProgress(binding.resumeItem,
                        R.string.resume_campaign_resuming,
                        R.string.campaign_detail_resume,
                        progress)
            }

            override fun showData(data: Boolean) {
                // On success the detail is refetched and other screens are told that an automation
                // changed.
                showSnackbarMessage(R.string.resume_campaign_success)
                viewModel.fetchMainData()
                getEventViewModel().automationEditedLiveData.value = AutomationEdited()
            }

            override fun errorText(): String =
                getString(R.string.resume_campaign_error)

            // Retry repeats the resume request.
            override fun refresh() {
                viewModel.onResumeClicked()
            }
        }

    fun pauseResourceView(): ResourceView<CampaignDetailViewModel.PauseActionUiItem> =
        object : RetryResourceView<CampaignDetailViewModel.PauseActionUiItem>() {

            override fun snackbarAnchor(): ViewGroup =
                binding.bottomSheet

            override fun showProgress(progress: Boolean) {
                showIconItemProgress(binding.pauseItem,
                        R.string.pause_campaign_pausing,
                        R.string.campaign_detail_pause,
                        progress)
            }

            // On success the detail is refetched and other screens are told that an automation
            // changed.
            override fun showData(data: CampaignDetailViewModel.PauseActionUiItem) {
                showSnackbarMessage(R.string.pause_campaign_success)
                viewModel.fetchMainData()
                // When the result asks to edit in the mobile editor, the local type and status
                // become the literals automation and paused at once, before the refetch returns,
                // and the editor page is reloaded and shown.
                if (data.pauseAndEditInMobileNeapolitan) {
                    refreshEditorWebView()
                    outreachType = "automation"
                    outreachStatus = "paused"
                    showPreloadWebView()
                }
                getEventViewModel().automationEditedLiveData.value = AutomationEdited()
            }

            // Retry always repeats the plain pause with false, whichever flag the first attempt
            // used.
            override fun refresh() {
                viewModel.onCampaignPauseAction(false)
            }

            override fun errorText(): String =
                getString(R.string.pause_campaign_error)
        }

    fun replicateResourceView(): ResourceView<Outreach> =
        object : RetryResourceView<Outreach>() {

            override fun snackbarAnchor(): ViewGroup =
                binding.bottomSheet

            override fun showProgress(progress: Boolean) {
                showIconItemProgress(binding.replicateItem,
                        R.string.replicate_campaign_replicating,
                        R.string.campaign_detail_replicate,
                        progress)
            }

            override fun showData(data: Outreach) {
                // The snackbar is made on the activity because the next line opens the new
                // campaign's detail.
                this@CampaignDetailFragment.themeAndMakeActivitySnackbar(R.string.replicate_campaign_success, Snackbar.LENGTH_SHORT)?.show()
                // Opens the copy by the id of the returned outreach.
                featureNavigator.goToCampaignDetail(this@CampaignDetailFragment, data.id())
                // Other screens are told that a campaign was replicated.
                getEventViewModel().campaignReplicatedLiveData.value = CampaignReplicated()
            }

            override fun refresh() {
                viewModel.onReplicateClicked()
            }

            override fun errorText(): String =
                getString(R.string.replicate_campaign_error)
        }

    fun unscheduleResourceView(): ResourceView<CampaignDetailViewModel.UnscheduleActionUiItem> =
        object : RetryResourceView<CampaignDetailViewModel.UnscheduleActionUiItem>() {

            override fun snackbarAnchor(): ViewGroup =
                binding.bottomSheet

            override fun showProgress(progress: Boolean) {
                showIconItemProgress(binding.unScheduleItem,
                        R.string.unschedule_campaign_unscheduling,
                        R.string.campaign_detail_unschedule,
                        progress)
            }

            // Retry reuses the current outreachType and outreachStatus fields and the
            // detail-screen entry point.
            override fun refresh() {
                viewModel.onCampaignUnscheduleAction(false, false, outreachType, outreachStatus)
            }

            override fun errorText(): String =
                getString(R.string.unschedule_campaign_error)

            // On success the detail is refetched. An editor unschedule then reloads and opens the
            // web editor, and a plain-text unschedule opens the plain-text editor with the last
            // preview text.
            override fun showData(uiItem: CampaignDetailViewModel.UnscheduleActionUiItem) {
                showSnackbarMessage(R.string.unschedule_campaign_success)
                viewModel.fetchMainData()
                if (uiItem.unscheduleAndEditInMobileNeapolitan) {
                    refreshEditorWebView()
                    showPreloadWebView()
                } else if (uiItem.unscheduleAndEditInPlainText) {
                    startPlainTextEditing()
                }
            }
        }

    /**
     * Inserts a content studio file as an image block. With shouldReplaceImage true and
     * selectedBlock id 7, targetBlock is 7 and replace is true. With the flag false, targetBlock
     * is -1 and replace is false. With the flag true and no block, targetBlock is -1 and replace
     * is true.
     */
    fun onFileLoaded(file: FileManagerFile) {
        preloadWebViewDelegate?.evaluateJavascript(
                "window.nativeBridge.executeCommand(\"%s\", %s)",
                WEB_VIEW_KEY_ADD_IMAGE_BLOCK_FROM_URL,
                gson.toJson(NewEditorImageBlock(file.fullSizeUrl, file.height, file.width,
                        if (shouldReplaceImage) selectedBlock?.id ?: -1 else -1, shouldReplaceImage))
        )
        // Content studio is closed before the flag is cleared; the flag is cleared whether or not
        // a delegate existed to receive the block.
        removeContentStudioFragment()
        shouldReplaceImage = false
    }

    /**
     * Runs after a template is applied. A modal progress dialog covers the request, and on success
     * the detail is refreshed, the editor page reloaded and the editor shown.
     */
    fun updateTemplateResourceView(): SnackbarResourceView<Campaign> =
            object : SnackbarResourceView<Campaign>() {

                // Errors anchor to the preview's error container, because this flow starts from
                // the empty preview state.
                override fun snackbarAnchor(): ViewGroup = binding.errorContainer

                override fun showProgress(progress: Boolean) {
                    displayProgressDialogWithMessage(progress, R.string.update_campaign_updating_message)
                }

                override fun showData(campaign: Campaign) {
                    viewModel.refreshCampaignDetails(campaign)
                    refreshEditorWebView()
                    showPreloadWebView()
                }

                override fun errorText(): String = getString(R.string.update_campaign_error_message)
            }

    /**
     * Only items that are currently visible change, so items that are already GONE stay collapsed.
     */
    private fun makeVisibleItemViewsInvisible() {
        iconItemViews().filter { view ->
            view.isVisible
        }.forEach {
            it.visibility = View.INVISIBLE
        }
    }

    /**
     * Both INVISIBLE and GONE items end up GONE; visible items are left alone.
     */
    fun makeNonVisibleItemViewsGone() {
        iconItemViews()
            .filter { it.visibility != View.VISIBLE }
            .forEach {
                it.visibility = View.GONE
            }
    }

    /**
     * The error container doubles as the empty state, and its design button asks the view model
     * for a template to open in the editor.
     */
    fun setPreviewEmpty() {
        NewFadeInWebViewClient.animateScrimView(binding.previewScrim)
        binding.btnDesignEmail.setOnClickListener {
            viewModel.getTemplateToEditor()
        }
        binding.previewWebView.visibility = View.INVISIBLE
        binding.errorContainer.visibility = View.VISIBLE
    }

    /**
     * Returns true when the press was consumed. The checks run in order: content studio, the
     * editor, the hidden sheet, then the path.
     */
    override fun onBackPressed(): Boolean {
        if (removeContentStudioFragment()) {
            return true
        }

        when (preloadWebViewState) {
            PreloadWebViewState.WEB_VIEW_VISIBLE -> {
                // Unsaved editor changes swallow back entirely; the editor toolbar's save controls
                // must be used first.
                return if (hasUnsavedChanges == true) {
                    true
                } else {
                    // The view switches back to the detail only if the delegate reports that it
                    // handled the press, and it then refreshes the data and the editor page.
                    if (preloadWebViewDelegate?.onBackPressed() == true) {
                        viewModel.fetchMainData(true) // refresh campaign details data.
                        refreshEditorWebView()
                        preloadWebViewDelegate?.setFragmentContainerVisible()
                        preloadWebViewState = PreloadWebViewState.FRAGMENT_CONTAINER_VISIBLE
                    }
                    // True either way, so back never leaves the fragment while the editor is
                    // visible.
                    true
                }
            }
            else -> {
                // From the full-screen preview, back restores the collapsed sheet instead of
                // leaving.
                if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_HIDDEN) {
                    showAppBarAndFab(true)
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                    return true
                }
                // These new-campaign paths pop the stack themselves and return true.
                // ResendNonOpeners and NewCampaign first post an event for the screens underneath;
                // any other path returns false and leaves the press to the caller.
                when (path) {
                    "ResendNonOpeners" -> {
                        getEventViewModel().rtnoCampaignDraftedLiveData.value = RTNOCampaignDrafted()
                        featureNavigator.popToTargetFragmentOrRoot(this)
                    }
                    "NuniNewCampaign" -> featureNavigator.popToHomeTabsOrLast(this)
                    "NewCampaign" -> {
                        getEventViewModel().campaignCreatedLiveData.value = CampaignCreated()
                        featureNavigator.popToTargetFragmentOrRoot(this)
                    }
                    else -> return false
                }
            }
        }
        return true
    }

    override fun onDestroyView() {
        // Removes the sheet callback before the view goes away.
        tearDownBottomSheet()
        // Clearing the guard and the delegate lets the next view rebuild the editor, and any
        // commands sent in the meantime are dropped.
        hasSetUpEditor = false
        preloadWebViewDelegate = null
        super.onDestroyView()
    }

    @SuppressLint("CheckResult", "DefaultLocale")
    fun setupEditor(uiItem: CampaignDetailUiItem) {
        // Only the first call per view builds anything. A later showData with changed content
        // returns here.
        if (hasSetUpEditor) return

        // MULTICHANNEL content uses this editor. Anything else builds the Neapolitan editor only
        // for an EDIT entry, and otherwise builds nothing and leaves the guard false.
        if (shouldUseNewEditor(uiItem.contentType())) {
            // The container fills the root layout. The delegate then decides whether it or the
            // detail coordinator is visible.
            nuniWebViewContainer = NuniWebViewContainer(requireContext()).also {
                it.layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            binding.constraintRoot.addView(nuniWebViewContainer)

            // A local bridge: its subjects are subscribed below and stay alive through those
            // subscriptions.
            val bridge = NewEditorJavascriptBridge(gson)

            // The playground flag replaces the editor path with a fixed playground path that does
            // not include webId.
            val url = if (flagManager.getBoolean(FeatureFlags.NUNI_PLAYGROUND)) {
                String.format("https://%s.admin.meltetec.com/login/oauth?oauth_token=%s&path=/mobile-editor-playground", currentAccount.datacenter(), currentAccount.token())
            } else {
                // The doubled %% in the format gives a literal %2F. With webId 42 the path part
                // reads %2Fmobile/email/editor?id=42, so webId must already hold the loaded value.
                String.format("https://%s.admin.meltetec.com/login/oauth?oauth_token=%s&path=%%2Fmobile/email/editor?id=%s", currentAccount.datacenter(), currentAccount.token(), webId)
            }

            // The delegate gets the detail coordinator and the container to switch between, a
            // header that marks the native client, and the saved visibility state.
            nuniWebViewContainer?.let { container ->
                preloadWebViewDelegate = PreloadWebViewDelegate(
                    fragmentContainer = binding.coordinatorLayout,
                    preloadWebViewContainer = container,
                    url = url,
                    httpHeaders = hashMapOf("X-NativeDevice" to "native"),
                    webViewClient = NuniEmailWebViewClient(),
                    activity = requireActivity(),
                    initialPreloadWebViewState = preloadWebViewState,
                    javascriptBridge = bridge,
                )
            }

            // Only a NuniNewCampaign path opens the editor straight away, and only once, because
            // showNuni is saved as false.
            if (showNuni && path == "NuniNewCampaign") {
                showPreloadWebView()
                showNuni = false
            }

            // For a survey email recommendation, the first ready event waits five seconds on the
            // main thread, then fetches the main data once and records that it has done so.
            if (recommendationType == BaseGeneratedAnalytics.Recommendation.SHARE_SURVEY_EMAIL && !hasRefreshedForSurveyEmail) {
                bridge
                    .readyToReceiveEventsSubject
                    .observeOn(AndroidSchedulers.mainThread())
                    .take(1)
                    .delay(5, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .compose(bindUntilDestroyView2())
                    .subscribe {
                        onMainDataRequested(it)
                    }
            }

            // Text mark updates drive the block toolbar and the state machine; see
            // onActiveTextMarksChanged.
            bridge
                .didUpdateActiveTextMarksSubject
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroyView2())
                .subscribe {
                    onActiveTextMarksChanged(it)
                }

            bridge
                .didUpdateMergeTagsSubject
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroyView2())
                .subscribe {
                    onMergeTagsReceived(it)
                }

            // Each block value clears any pending action, hides save-and-exit and becomes
            // selectedBlock.
            bridge
                .didChangeBlockSubject
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroyView2())
                .subscribe {
                    onBlockValueReceived(it)
                }

            // The save status drives both the back-press guard and the save-and-exit button.
            bridge
                .didUpdateSaveStatusSubject
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroyView2())
                .subscribe {
                    onSaveStatusChanged(it)
                }

            // Bridge errors are only logged.
            bridge
                .didReceiveBridgeErrorSubject
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroyView2())
                .subscribe { onBridgeError(it) }

            bridge
                .didUpdateHistorySubject
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroyView2())
                .subscribe {
                    onUndoRedoChanged(it)
                }

            // Global properties feed the palettes and global values of every sheet, and then move
            // the state machine on.
            bridge
                .didUpdateGlobalPropertiesSubject
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroyView2())
                .subscribe {
                    onGlobalPropertiesChanged(it)
                }

            // A deselect restores save-and-exit and moves the state machine out of block editing.
            bridge
                .didDeselectBlockSubject
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroyView2())
                .subscribe {
                    onSaveAndExitReset(it)
                }

            // A reauth request makes the delegate reauthenticate the web view.
            bridge
                .reauthSubject
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroyView2())
                .subscribe {
                    onReauthRequested(it)
                }

            // Block toolbar taps go to onBlockToolbarAction, which runs bridge JavaScript, opens
            // the link dialog or leaves editing.
            nuniWebViewContainer?.blockEditingToolbar()?.itemPublishSubject?.compose(bindUntilDestroyView2())?.subscribe {
                onBlockToolbarAction(it)
            }

            nuniWebViewContainer?.editToolbar()?.itemSelectedSubject?.compose(bindUntilDestroyView2())?.subscribe {
                onEditToolbarAction(it)
            }

            nuniWebViewContainer?.previewToolbar()?.itemSelectedSubject?.compose(bindUntilDestroyView2())?.subscribe {
                // uiItem is captured when setupEditor first runs, and the guard above blocks any
                // later setup, so sending a test always uses the type and status of that first call.
                onPreviewToolbarAction(uiItem, it)
            }

            nuniWebViewContainer?.addBlockBottomSheet()?.onContentClick()?.compose(bindUntilDestroyView2())?.subscribe {
                onAddContentSelected(it)
            }

            // Selecting a block opens the controls for its type; see setupEditorBlockSelected.
            bridge
                .didSelectBlockSubject
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroyView2())
                .subscribe {
                    setupEditorBlockSelected(this, it)
                }

            // Each per-block options toolbar has its own companion handler. Button, footer and
            // social send alignment or weight commands, while spacer and video only notify the
            // state machine.
            nuniWebViewContainer?.buttonOptionsToolbar()?.clickSubject?.subscribe {
                setupEditorButtonToolbarClick(this, it)
            }

            nuniWebViewContainer?.spacerOptionsToolbar()?.clickSubject?.subscribe {
                setupEditorSpacerToolbarClick(this, it)
            }

            nuniWebViewContainer?.footerOptionsToolbar()?.clickSubject?.subscribe {
                setupEditorFooterToolbarClick(this, it)
            }

            nuniWebViewContainer?.videoOptionsToolbar()?.clickSubject?.subscribe {
                setupEditorVideoToolbarClick(this, it)
            }

            nuniWebViewContainer?.socialOptionsToolbar()?.clickSubject?.subscribe {
                setupEditorSocialToolbarClick(this, it)
            }

            // Every stream of the block editing sheet becomes one bridge command through its
            // companion handler, built from the value the sheet emits.
            nuniWebViewContainer?.let { container ->
                container.blockEditingBottomSheet().mergeTagSubject.compose(bindUntilDestroyView2()).subscribe { mergeTagId ->
                    setupEditorMergeTagSelected(this, mergeTagId)
                }

                container.blockEditingBottomSheet().networkOptionsSubject.compose(bindUntilDestroyView2()).subscribe {
                    setupEditorNetworksUpdate(this, it)
                }

                container.blockEditingBottomSheet().socialIconTypeSubject.compose(bindUntilDestroyView2()).subscribe {
                    setupEditorSocialIconTypeChanged(this, it)
                }

                container.blockEditingBottomSheet().networksSubject.compose(bindUntilDestroyView2()).subscribe {
                    setupEditorNetworksChanged(this, it)
                }

                container.blockEditingBottomSheet().colorSelectedSubject.compose(bindUntilDestroyView2()).subscribe {
                    setupEditorBlockColorSelected(this, it)
                }

                container.blockEditingBottomSheet().transparentSelectedSubject.compose(bindUntilDestroyView2()).subscribe {
                    setupEditorBlockTransparentSelected(this, it)
                }

                container.blockEditingBottomSheet().customColorSelectedSubject.compose(bindUntilDestroyView2()).subscribe {
                    // A custom colour opens the native picker instead of applying a value straight
                    // away.
                    setupEditorBlockCustomColorSelected(this, container, it)
                }

                container.blockEditingBottomSheet().fontSubject.compose(bindUntilDestroyView2()).subscribe {
                    setupEditorFontSelected(this, it)
                }

                container.blockEditingBottomSheet().textSizeSubject.compose(bindUntilDestroyView2()).subscribe {
                    // The size is sent to the editor as a CSS pixel string.
                    setupEditorTextSizeChanged(this, it)
                }

                container.blockEditingBottomSheet().buttonStyleChangedSubject.compose(bindUntilDestroyView2()).subscribe {
                    setupEditorButtonStyleChanged(this, it)
                }

                container.blockEditingBottomSheet().buttonShapeChangedSubject.compose(bindUntilDestroyView2()).subscribe {
                    setupEditorButtonShapeChanged(this, it)
                }

                container.blockEditingBottomSheet().spacerHeightSubject.compose(bindUntilDestroyView2()).subscribe {
                    setupEditorSpacerHeightChanged(this, it)
                }

                container.blockEditingBottomSheet().headingLevelSubject.compose(bindUntilDestroyView2()).subscribe {
                    setupEditorHeadingLevelChanged(this, it)
                }

                container.blockEditingBottomSheet().footerSubject.compose(bindUntilDestroyView2()).subscribe {
                    setupEditorFooterToggled(this, it)
                }

                container.blockEditingBottomSheet().footerLinkSubject.compose(bindUntilDestroyView2()).subscribe {
                    setupEditorFooterLinkChanged(this, it)
                }

                container.blockEditingBottomSheet().socialLinkSubject.compose(bindUntilDestroyView2()).subscribe {
                    setupEditorSocialLinkChanged(this, it)
                }

                container.blockEditingBottomSheet().inputTextSubject.compose(bindUntilDestroyView2()).subscribe {
                    setupEditorLinkOrAltTextInput(this, it)
                }

                container.blockEditingBottomSheet().previewSubject.compose(bindUntilDestroyView2()).subscribe {
                    setupEditorLinkPreview(this, it)
                }

                // Image control streams set alignment, corner radius, colour, link and alt text,
                // or start a replacement through the photo picker.
                container.imageControlBottomSheet().onClick().subscribe {
                    setupEditorImageToolbarClick(this, it)
                }

                container.imageControlBottomSheet().cornerRadiusChangedSubject.subscribe {
                    setupEditorImageCornerRadiusChanged(this, it)
                }

                container.imageControlBottomSheet().colorSelectedSubject.subscribe {
                    setupEditorImageColorSelected(this, it)
                }

                container.imageControlBottomSheet().customColorSelectedSubject.subscribe {
                    setupEditorImageCustomColorSelected(this, container, it)
                }

                container.imageControlBottomSheet().replaceImageSubject.subscribe {
                    setupEditorImageReplace(container, this, it)
                }

                container.imageControlBottomSheet().inputTextSubject.compose(bindUntilDestroyView2()).subscribe {
                    setupEditorImageLinkOrAltTextInput(this, it)
                }

                container.imageControlBottomSheet().previewSubject.compose(bindUntilDestroyView2()).subscribe {
                    setupEditorImageLinkPreview(this, it)
                }

                // Divider controls send colour, padding, thickness and style as updateProperties
                // commands.
                container.dividerControlBottomSheet().colorSelectedSubject.subscribe {
                    setupEditorDividerColorSelected(this, it)
                }

                container.dividerControlBottomSheet().customColorSelected.subscribe {
                    setupEditorDividerCustomColorSelected(this, container, it)
                }

                container.dividerControlBottomSheet().transparentSelectedSubject.subscribe {
                    applyDividerColor(it)
                }

                container.dividerControlBottomSheet().paddingAboveChangedSubject.subscribe {
                    // Padding above sets the top and keeps the block's other sides; padding below
                    // sets the bottom.
                    applyBlockPaddingBottomLeftRight(it)
                }

                container.dividerControlBottomSheet().paddingBelowChangedSubject.subscribe {
                    applyBlockPaddingTopLeftRight(it)
                }

                container.dividerControlBottomSheet().dividerThicknessSubject.subscribe {
                    applyBlockHeight(it)
                }

                container.dividerControlBottomSheet().dividerStyleSubject.subscribe {
                    applyBlockStyle(it)
                }

                // Divider option taps are consumed and ignored here.
                container.dividerControlBottomSheet().onClick().compose(bindUntilDestroyView2()).subscribe { ignoreDividerOption(it) }

                // Global styles send colours with updateGlobalProperties instead of
                // updateProperties.
                container.globalStylesBottomSheet().onBgColorSelected().compose(bindUntilDestroyView2()).subscribe {
                    applyContentBackgroundColor(it)
                }

                container.globalStylesBottomSheet().onLinkColorSelected().compose(bindUntilDestroyView2()).subscribe {
                    applyLinkTextColor(it)
                }

                container.globalStylesBottomSheet().onCustomBackgroundColorSelected().compose(bindUntilDestroyView2()).subscribe {
                    // The global style the chosen colour is for: the content background here, the
                    // link text colour below.
                    showContentBackgroundColorPicker(container, it)
                }

                container.globalStylesBottomSheet().onCustomLinkColorSelected().compose(bindUntilDestroyView2()).subscribe {
                    showLinkTextColorPicker(container, it)
                }
            }

            // FAB taps run JavaScript, enter preview, or open the global styles or add-block
            // sheet.
            nuniWebViewContainer?.editorFab()?.onNuniFabClick()?.subscribe {
                handleFabAction(it)
            }

            // Returning true consumes the long press, so the web view's own long-click handling
            // does not run. The editor is told of the long press instead.
            nuniWebViewContainer?.webView()?.setOnLongClickListener { handleEditorLongPress(it) }

            // Web view actions can run JavaScript, dismiss the link dialog, or tear the whole
            // editor down on an error.
            nuniWebViewContainer?.actionSubject?.subscribe {
                handleNuniWebViewAction(it)
            }

            // Set only after every subscription exists, so an exception partway through leaves the
            // guard false.
            hasSetUpEditor = true
        } else if (uiItem.neapolitanEntry() == NeapolitanEntry.EDIT) {
            // The Neapolitan editor fills the root layout the same way.
            neapolitanWebViewContainer = NeapolitanWebViewContainer(requireContext()).also {
                it.layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            binding.constraintRoot.addView(neapolitanWebViewContainer)

            neapolitanJavascriptBridge = NewNeapolitanJavascriptBridge(gson)
            // A null endpoint throws here, at the !!, before any delegate exists.
            val endpoint = viewModel.makeMobileNeapolitanUrl(webId)!!
            // A non-empty local API key switches the web client into develop mode.
            val apiKey = flagManager.getString(FeatureFlags.LOCAL_API_KEY)
            val isDevelop = apiKey.isNotEmpty()

            // Unlike the MULTICHANNEL branch, no extra headers are sent and the container is
            // required to be non-null.
            preloadWebViewDelegate = PreloadWebViewDelegate(
                fragmentContainer = binding.coordinatorLayout,
                preloadWebViewContainer = neapolitanWebViewContainer!!,
                url = endpoint,
                httpHeaders = null,
                webViewClient = NewNeapolitanWebViewClient("Neapolitan", isDevelop),
                activity = requireActivity(),
                initialPreloadWebViewState = preloadWebViewState,
                javascriptBridge = neapolitanJavascriptBridge,
            )

            // The listener is added here because onStart ran while the watcher was still null;
            // from then on onStart and onStop manage it.
            softKeyboardStateWatcher = SoftKeyboardStateWatcher(neapolitanWebViewContainer!!)
                .also {
                    it.addSoftKeyboardStateListener(softKeyboardStateListener)
                }

            // Each content-loaded event applies the toolbar configuration; the one-time block
            // refresh there is guarded by hasPerformedBlockRefresh.
            neapolitanJavascriptBridge
                .contentLoadedStream()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroyView2())
                .subscribe {
                    applyNeapolitanToolbarConfig(uiItem, it)
                }

            // Each stream's error is logged. RxJava ends the subscription on error, so that
            // stream delivers nothing further for the life of the view.
            neapolitanJavascriptBridge
                .heartbeatStream()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroyView2())
                .map(::transformHeartbeat)
                .subscribe(::sendNeapolitanMessageResponse, ::logError)

            // Preview type changes switch the native toolbar to its global layout.
            neapolitanJavascriptBridge
                .globalToolbarStream()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroyView2())
                .subscribe(::switchToGlobalToolbar, ::logSwitchToolbarError)

            // Colour requests open the native picker; an error in the stream closes the page's
            // picker.
            neapolitanJavascriptBridge
                .colorPickerStream()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroyView2())
                .subscribe(::handleColorPicked, ::handleColorPickError)

            // Block edit events switch the native toolbar to block editing.
            neapolitanJavascriptBridge
                .blockEditStream()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroyView2())
                .subscribe(::switchToBlockEditing, ::logBlockEditingError)

            neapolitanJavascriptBridge
                .hideToolbarStream()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroyView2())
                .subscribe(::hideToolbar, ::logHideToolbarError)

            // Save and exit refetches the detail and shows it in place of the editor.
            neapolitanJavascriptBridge
                .saveAndExitStream()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroyView2())
                .subscribe(::fetchMainDataAndResetPreload, ::logFetchError)

            // Background edit events open the background controls with the parsed colour.
            neapolitanJavascriptBridge
                .backgroundEditStream()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroyView2())
                .subscribe(::switchToBackgroundEditing, ::logError)

            neapolitanJavascriptBridge
                .reAuthStream()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroyView2())
                .subscribe(::onReauthRequested)

            // In debug builds error throws IllegalStateException; in release builds the event is
            // ignored.
            neapolitanJavascriptBridge
                .requestErrorStream()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroyView2())
                .subscribe {
                    if (BuildConfig.DEBUG) {
                        error { "Failed to load toolbar configuration" }
                    }
                }

            // A file browse request opens the camera and picker sheet, and stream errors throw
            // only in debug builds.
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

            neapolitanToolbar()?.toolbarButtonClicked()
                ?.compose(bindUntilDestroyView())
                ?.subscribe {
                }

            neapolitanToolbar()?.doneButtonClicked()
                ?.compose(bindUntilDestroyView())
                ?.subscribe {
                }

            // Set after the Neapolitan subscriptions, as in the MULTICHANNEL branch.
            hasSetUpEditor = true
        }
    }

    /**
     * The delayed survey email refresh lands here; the flag is saved so that it is not scheduled
     * again.
     */
    private fun onMainDataRequested(irr: Irrelevant) {
        viewModel.fetchMainData()

        hasRefreshedForSurveyEmail = true
    }

    private fun onActiveTextMarksChanged(nuniActiveTextMarksResponse: NuniActiveTextMarksResponse) {
        // A selectedId of 0 is ignored, so updates that carry no selected block change nothing.
        if (nuniActiveTextMarksResponse.value.selectedId != 0) {
            when(nuniActiveTextMarksResponse.value.type) {
                Type.TEXT,
                Type.HEADING,
                Type.PARAGRAPH -> {
                    // Highlighted text moves the state machine to the highlight state and marks
                    // the active styles. A bare cursor also updates the block editing sheet.
                    if (nuniActiveTextMarksResponse.value.isTextSelected) {
                        nuniWebViewContainer?.stateMachine?.actionPerformed(NuniEmailStateMachine.Action.TextHighlighted)
                        nuniWebViewContainer?.blockEditingToolbar()?.updateActiveTextMarksHighlight(nuniActiveTextMarksResponse.value.marks)
                    } else {
                        nuniWebViewContainer?.stateMachine?.actionPerformed(NuniEmailStateMachine.Action.TextCursor)
                        nuniWebViewContainer?.blockEditingToolbar()?.updateActiveTextMarksCursor(nuniActiveTextMarksResponse)
                        nuniWebViewContainer?.blockEditingBottomSheet()?.activeTextMarksUpdated(nuniActiveTextMarksResponse)
                    }
                }
                // A button cursor counts only while a block is selected.
                Type.BUTTON -> {
                    if (selectedBlock != null) {
                        nuniWebViewContainer?.stateMachine?.actionPerformed(NuniEmailStateMachine.Action.ButtonCursor)
                    }
                }
                else -> showUnsupportedBlockDialog()
            }
        }
    }

    private fun onMergeTagsReceived(mergeTagsJson: String) {
        // Kept only as a string; setupEditorBlockSelected passes it on for text blocks.
        this.mergeTagsJson = mergeTagsJson
    }

    private fun onBlockValueReceived(nuniBlockValueResponse: NuniBlockValueResponse) {
        // Any pending container action is cancelled before the new block is recorded.
        nuniWebViewContainer?.cancelPendingAction()

        nuniWebViewContainer?.editToolbar()?.setSaveAndExitVisible(visible = false)

        // Replaces the previous selection. The padding helpers and the image replace path read
        // this latest value.
        this.selectedBlock = nuniBlockValueResponse.value
    }

    private fun onSaveStatusChanged(nuniUpdateSaveStatusResponse: NuniUpdateSaveStatusResponse) {
        hasUnsavedChanges = nuniUpdateSaveStatusResponse.value.hasUnsavedChanges

        // Save-and-exit is enabled only when nothing is unsaved; with unsaved changes it is
        // disabled and back is swallowed.
        nuniWebViewContainer?.editToolbar()?.setSaveAndExitEnabled(enabled = !nuniUpdateSaveStatusResponse.value.hasUnsavedChanges)
    }

    private fun onBridgeError(nuniJavascriptBridgeError: NuniJavascriptBridgeError) {
        Timber.e("NewEditor DidReceiveBridgeError: description: ${nuniJavascriptBridgeError.description}, type: ${nuniJavascriptBridgeError.type}")
    }

    private fun onUndoRedoChanged(newEditorUpdateHistoryResponse: NewEditorUpdateHistoryResponse) {
        // The history value is passed unchanged to the toolbar's undo and redo state.
        nuniWebViewContainer?.editToolbar()?.setUndoRedoEnabled(undoRedo = newEditorUpdateHistoryResponse.value)
    }

    private fun onGlobalPropertiesChanged(nuniGlobalPropertiesResponse: NuniGlobalPropertiesResponse) {
        // The same response feeds the sheets, and its palette feeds three colour pickers, before
        // the state machine is told that global properties are set.
        nuniWebViewContainer?.blockEditingBottomSheet()?.setGlobalProperties(globalPropertiesResponse = nuniGlobalPropertiesResponse)
        nuniWebViewContainer?.dividerControlBottomSheet()?.setGlobalProperties(globalPropertiesResponse = nuniGlobalPropertiesResponse)

        val globalProperties = nuniGlobalPropertiesResponse.value.globalValues
        val colorPalette = globalProperties.palette

        nuniWebViewContainer?.dividerControlBottomSheet()?.setColorPickerPalette(hexColors = colorPalette)
        nuniWebViewContainer?.blockEditingBottomSheet()?.setColorPickerPalette(hexColors = colorPalette)
        nuniWebViewContainer?.globalStylesBottomSheet()?.setGlobalProperties(globalProperties = globalProperties)
        nuniWebViewContainer?.imageControlBottomSheet()?.setColorPickerPalette(hexColors = colorPalette)
        nuniWebViewContainer?.stateMachine?.actionPerformed(action = NuniEmailStateMachine.Action.GlobalPropertiesSet)
    }

    private fun onSaveAndExitReset(irr: Irrelevant) {
        // Mirrors onBlockValueReceived: save-and-exit reappears when no block is selected.
        nuniWebViewContainer?.editToolbar()?.setSaveAndExitVisible(visible = true)
        nuniWebViewContainer?.stateMachine?.actionPerformed(action = NuniEmailStateMachine.Action.DeselectBlock)
    }

    private fun onReauthRequested(irr: Irrelevant) {
        preloadWebViewDelegate?.reauthWebView()
    }

    /**
     * SaveAndExit reuses onBackPressed, so unsaved changes keep the editor open.
     */
    private fun onEditToolbarAction(nuniEditToolbarAction: NuniEditToolbarAction) {
        when (nuniEditToolbarAction) {
            is NuniEditToolbarAction.Javascript -> {
                runNuniJavascript(nuniJavascript = nuniEditToolbarAction.javascript)
            }
            NuniEditToolbarAction.SaveAndExit -> {
                onBackPressed()
            }
        }
    }

    /**
     * item is the uiItem captured by the first setupEditor call, so the test dialog uses that
     * call's type and status.
     */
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

    /**
     * CloseKeyboard reuses onBackPressed, which consumes the press while the editor is visible.
     */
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

    /**
     * A null or unlisted content type does nothing.
     */
    private fun onAddContentSelected(contentType: AddContentType?) {
        when (contentType) {
            AddContentType.HEADING,
            AddContentType.PARAGRAPH,
            AddContentType.BUTTON,
            AddContentType.SOCIAL_FOLLOW,
            AddContentType.LOGO,
            AddContentType.DIVIDER,
            AddContentType.SPACER,
            AddContentType.EMAIL_VIDEO -> {
                // Gson's JSON is spliced unquoted into the second %s, so it must already be a JSON
                // literal. With no @SerializedName, HEADING becomes "HEADING", giving
                // executeCommand("addBlock", "HEADING").
                val contentJson = gson.toJson(contentType)
                preloadWebViewDelegate?.evaluateJavascript(
                    "window.nativeBridge.executeCommand(\"%s\", %s)",
                    "addBlock",
                    contentJson
                )
            }
            // Images close the add-block sheet and go through the photo picker, which offers
            // content studio or device photos.
            AddContentType.IMAGE -> {
                nuniWebViewContainer?.addBlockBottomSheet()?.dismiss()

                val photosBottomSheet = EditorPhotoPickerBottomSheetFragment.newInstance()

                subscribeToPhotoPickerBottomSheet(bottomsheet = photosBottomSheet)

                photosBottomSheet.show(childFragmentManager, tag_photoPickerBottomSheet)
            }
            else -> {}
        }
    }

    /**
     * Answers a heartbeat with its own id and the native toolbar height in dp, taken from the
     * nea_toolbar_height dimension through ViewUtils.convertPixelsToDp.
     */
    private fun transformHeartbeat(newNeapolitanHeartbeat: NewNeapolitanHeartbeat): NeapolitanMessageResponse {
        return NeapolitanMessageResponse.newInstance(
            newNeapolitanHeartbeat.id, ViewUtils.convertPixelsToDp(
                resources.getDimension(R.dimen.nea_toolbar_height), context
            )
        )
    }

    /**
     * Sends the answer as messageResponse with the serialized object as its argument.
     */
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

    /**
     * Forwards the page's colour request to onColorPicked.
     */
    private fun handleColorPicked(colorPickedResponse: String) {
        onColorPicked(colorPickedResponse)
    }

    private fun handleColorPickError(throwable: Throwable) {
        Timber.e(throwable)
        // After a picker error the page is told to close its picker, so it does not wait for a
        // colour.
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
     * Returns to the detail after a save: refetches and marks the fragment container visible,
     * including the saved state.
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
        val color = try {
            // A transparent colour becomes white. A colour Color.parseColor accepts, such as
            // #FF3465, becomes its int. A value it rejects is logged and becomes 0.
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

    /**
     * The option's bridgeProperty becomes the JSON key of an updateProperties command, and the !!
     * throws when it is null.
     */
    private fun applyDividerColor(pair: Pair<DividerKeyboardOption, String>) {
        val (option, hex) = pair
        setColorFromHex(hex, option.bridgeProperty!!)
    }

    private fun ignoreDividerOption(option: DividerKeyboardOption) {}

    /**
     * Sets the top padding and keeps the other sides from selectedBlock, using 0 for each missing
     * side. With padding top 10, bottom 20, left 5 and right 5 and a value of 30, it sends
     * {"blockPadding": {bottom 20, top 30, left 5, right 5}}.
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
     * Sets the bottom padding and keeps top, left and right from selectedBlock. selectedBlock only
     * changes when the editor reports a new block value, so the kept sides come from that last
     * report.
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
     * With a height of 4 the properties are {"height": 4 }. String.format prints a null height as
     * null.
     */
    private fun applyBlockHeight(height: Int?) {
        preloadWebViewDelegate?.evaluateJavascript(
            "window.nativeBridge.executeCommand(\"%s\", %s)",
            "updateProperties",
            String.format("{\"%s\": %d }", "height", height)
        )
    }

    /**
     * The style is put inside quotes: solid gives {"style":"solid"}, and a null style becomes the
     * quoted text null.
     */
    private fun applyBlockStyle(style: String?) {
        preloadWebViewDelegate?.evaluateJavascript(
            "window.nativeBridge.executeCommand(\"%s\", %s)",
            "updateProperties",
            String.format("{\"%s\":\"%s\"}", "style", style)
        )
    }

    /**
     * Sent with updateGlobalProperties under the contentBackgroundColor key, for example
     * {"contentBackgroundColor":"#ffffff"}.
     */
    private fun applyContentBackgroundColor(contentBackgroundColor: String) {
        setColorFromHex(
            contentBackgroundColor,
            "contentBackgroundColor",
            "updateGlobalProperties"
        )
    }

    /**
     * Sent with updateGlobalProperties under the linkTextColor key.
     */
    private fun applyLinkTextColor(linkTextColor: String) {
        setColorFromHex(
            linkTextColor,
            "linkTextColor",
            "updateGlobalProperties"
        )
    }

    /**
     * Opens the picker only when the global styles sheet has a colour picker view, so the chosen
     * colour can also be marked in that view.
     */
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

    /**
     * Preview goes through the state machine; global styles and add block open their sheets
     * directly.
     */
    private fun handleFabAction(nuniFabAction: NuniFabAction) {
        when (nuniFabAction) {
            is NuniFabAction.Javascript -> runNuniJavascript(nuniFabAction.javascript)
            NuniFabAction.Preview -> nuniWebViewContainer?.stateMachine
                ?.actionPerformed(NuniEmailStateMachine.Action.PreviewPressed)
            NuniFabAction.GlobalStyles -> nuniWebViewContainer?.globalStylesBottomSheet()?.show()
            NuniFabAction.AddBlock -> nuniWebViewContainer?.addBlockBottomSheet()?.show()
        }
    }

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
            // Dismisses the link dialog only if a fragment with its tag is an EditorAddLinkDialog.
            NuniWebViewAction.DialogDismissed -> (childFragmentManager.findFragmentByTag(
                "CampaignDetailFragment.Tag.EditorAddTextDialog"
            ) as? EditorAddLinkDialog)?.dismiss()
            is NuniWebViewAction.ErrorDialog -> {
                // An editor error first returns to the detail if the editor was showing.
                if (preloadWebViewState == PreloadWebViewState.WEB_VIEW_VISIBLE) {
                    preloadWebViewDelegate?.setFragmentContainerVisible()
                    preloadWebViewState = PreloadWebViewState.FRAGMENT_CONTAINER_VISIBLE
                }
                // The editor is torn down completely, so the next showData builds a new one and
                // commands sent in the meantime are dropped.
                hasSetUpEditor = false
                binding.constraintRoot.removeView(nuniWebViewContainer)
                nuniWebViewContainer = null
                preloadWebViewDelegate = null
                viewModel.fetchMainData(false)

                // Showing a dialog after the state is saved would throw IllegalStateException, so
                // the error dialog is skipped then.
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
        // The first content load for an item that needs it fetches the main data once; the flag is
        // saved so recreation does not repeat the fetch.
        if (item.needsBlockRefresh() && !hasPerformedBlockRefresh) {
            hasPerformedBlockRefresh = true
            viewModel.fetchMainData()
        }

        // The page is told that the entry animation has finished each time the content loads.
        runNeapolitanJavascript("entryAnimationComplete();")

        val editButtons = NeapolitanUiModel.editBlockOptionsUI(model.editBlockOptions)
        // A null edit button list throws at the !! before the toolbar or toolbarConfig changes.
        neapolitanToolbar()?.configureToolbar(editButtons!!, model.previewOptions)

        // Stored last, so contentBlockTypes only sees a configuration that was applied.
        toolbarConfig = model
    }

    /**
     * The serialized clazz wins over property; with neither, an empty argument fills the command's
     * format.
     */
    fun runNuniJavascript(nuniJavascript: NuniJavascript){
        val clazz = nuniJavascript.clazz
        val property = nuniJavascript.property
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
        // The state machine hears about the dialog before it is shown.
        nuniWebViewContainer?.stateMachine?.actionPerformed(NuniEmailStateMachine.Action.UnsupportedBlockDialogPresented)
        val unsupportedItemAlertDialogFragment = AlertDialogFragment.Builder()
                .setTitleResId(R.string.campaign_detail_unsupported_nuni_block_title)
                .setMessageResId(R.string.campaign_detail_unsupported_nuni_block_message)
                .setPositiveButtonResId(R.string.ok)
                .build()

        // Subscribed before showing, so a dismissal always clears the selection.
        subscribeToUnsupportedNuniBlockDialog(unsupportedItemAlertDialogFragment)

        unsupportedItemAlertDialogFragment.show(parentFragmentManager, Tag.UnsupportedNuniBlockAlertDialogFragment)
    }

    fun setFont(font: String, bridgeCommand: String, bridgeProperty: String){
        //Example: window.nativeBridge.executeCommand("transformText", "attr", {"<property>":"Courier"})
        val fontObject: String = String.format("{\"%s\":\"%s\"}", bridgeProperty, font)
        // transformText sends the font as an attr transform of the selected text; updateProperties
        // sets it on the block; any other command sends nothing.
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
        // The second parameter is the JSON key and the third the command.
        // setColorFromHex("#ff0000", "linkTextColor", "updateGlobalProperties") sends
        // executeCommand("updateGlobalProperties", {"linkTextColor":"#ff0000"}); any other key
        // sends nothing.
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
            // Permission granted opens the camera with the stored handler component.
            PermissionUtils.wasPermissionGranted(grantResults) -> {
                startCamera()
            }
            // Denied but still askable shows the snackbar. Denied with no rationale, as after a
            // permanent denial, shows the toast.
            ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.CAMERA) -> {
                showNoCameraPermissionSnack()
            }
            else -> {
                Toast.makeText(requireContext(), getString(R.string.neapolitan_camera_permissions_message), Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * The snackbar appears only over the Neapolitan container; its OK button repeats the request
     * while the system still allows it.
     */
    private fun showNoCameraPermissionSnack() {
        val openSettings = View.OnClickListener {
            if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.CAMERA)) {
                PermissionUtils.requestPermissions(this, 5531, Manifest.permission.CAMERA)
            }
        }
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
            // Permission granted opens the picker with the stored handler component.
            PermissionUtils.wasPermissionGranted(grantResults) -> {
                startPicker()
            }
            // The same rationale split as for the camera, using whichever permission
            // PermissionUtils.permissionImageSelect returns.
            ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), PermissionUtils.permissionImageSelect()) -> {
                showNoReadStoragePermissionsSnack()
            }
            else -> {
                Toast.makeText(requireContext(), getString(R.string.neapolitan_storage_permissions_message), Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Same pattern as the camera snackbar, for the image-select permission.
     */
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
        // The progress flag is cleared for every result before the page is told.
        neapolitanWebViewContainer?.setFileUploadProgress(false)
        when(fileUploadResult){
            FileUploadResult.SUCCESS -> {
                // The MULTICHANNEL editor gets an image block command; the Neapolitan page gets
                // fileUploadSuccess with the serialized response.
                if(shouldUseNewEditor(uiItem?.contentType())){
                    onSuccessfulFileUpload(response)
                } else {
                    runNeapolitanJavascript("fileUploadSuccess(%s);", gson.toJson(response))
                }
            }
            // A missing error text becomes an empty argument.
            FileUploadResult.FAILURE -> runNeapolitanJavascript("fileUploadError(%s);", errorPayload ?: "")
            FileUploadResult.CANCEL -> runNeapolitanJavascript("fileUploadCancel();")
        }
    }

    fun onSuccessfulFileUpload(response: UploadFileResponse?) {
        // Computed before the null check, with the same rules as onFileLoaded: the block id when
        // replacing, otherwise -1.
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
                                    targetBlock = replacementBlockId,
                                    replace = shouldReplaceImage
                            )
                    )
            )
        }

        // Cleared even when the response was null and nothing was sent.
        shouldReplaceImage = false
    }

    private fun neapolitanToolbar(): NeapolitanToolbar? {
        return neapolitanWebViewContainer?.neapolitanToolbar()
    }

    /**
     * Prefixes window.app.nativeEvents. to the command, so keyboardDown() runs
     * window.app.nativeEvents.keyboardDown() in whichever page the delegate holds.
     */
    fun runNeapolitanJavascript(command: String, vararg arguments: String) {
        preloadWebViewDelegate?.evaluateJavascript("""window.app.nativeEvents.$command""", *arguments)
    }

    /**
     * Offers the apps that take a photo, then those that pick an image, in one sheet.
     */
    private fun launchEditorFilePicker() {
        // Image capture handlers are listed before picker handlers, each cell keeping its own
        // action.
        val pickerIntent = Intent(Intent.ACTION_PICK).apply { type = "image/" }
        val cells = ArrayList(findActionHandlersFor(Intent(MediaStore.ACTION_IMAGE_CAPTURE)))
        cells.addAll(findActionHandlersFor(pickerIntent))
        val bottomSheet = GridBottomSheetFragment_Arguments.newInstance(
            getString(R.string.content_manager_file_upload_share_sheet_title), cells)
        // Subscribed before showing, and reattached by checkForDialogRecreation under the same
        // tag.
        subscribeToFileBrowserBottomSheet(bottomSheet)
        bottomSheet.show(childFragmentManager, Tag.GridBottomSheetFragment)
    }

    private fun findActionHandlersFor(actionIntent: Intent): List<AppIconCell> {
        val action = actionIntent.action
        // Flags 0 return every activity that resolves the intent, with no filtering.
        val matchingPackages: MutableList<ResolveInfo> = requireActivity().getPackageManager().queryIntentActivities(actionIntent, 0)
        // Each cell keeps the action it was resolved for; a null action is kept as empty.
        val dataFor: (handler: ResolveInfo) -> AppIconCell = { resolveInfo ->
            AppIconCell(action.orEmpty(), resolveInfo)
        }
        // Guava's Lists.transform returns a lazy view that builds cells on access;
        // launchEditorFilePicker copies it into an ArrayList.
        return Lists.transform(matchingPackages, dataFor)
    }

    fun contentBlockTypes(): List<ContentBlockType> {
        return mutableListOf<ContentBlockType>().apply {
            // Reading toolbarConfig throws until applyNeapolitanToolbarConfig has run, even though
            // the call uses the null-safe operator.
            toolbarConfig?.addBlockOptions?.forEach { addBlockOption ->
                when (addBlockOption) {
                    AddBlockOption.ADD_BLOCK_TEXT -> ContentBlockType.TEXT
                    AddBlockOption.ADD_BLOCK_IMAGE -> ContentBlockType.IMAGE
                    AddBlockOption.ADD_BLOCK_BUTTON -> ContentBlockType.BUTTON
                    AddBlockOption.ADD_BLOCK_SOCIAL_SHARE -> ContentBlockType.SOCIAL_SHARE
                    AddBlockOption.ADD_BLOCK_SOCIAL_FOLLOW -> ContentBlockType.SOCIAL_FOLLOW
                    AddBlockOption.ADD_BLOCK_DIVIDER -> ContentBlockType.DIVIDER
                    AddBlockOption.ADD_BLOCK_BOXED_TEXT -> ContentBlockType.BOXED_TEXT
                    AddBlockOption.ABANDONED_CART -> ContentBlockType.CART
                    AddBlockOption.ADD_BLOCK_IMAGE_CAPTION -> ContentBlockType.IMAGE_CAPTION
                    AddBlockOption.ADD_BLOCK_IMAGE_CARD -> ContentBlockType.IMAGE_CARD
                    AddBlockOption.ADD_BLOCK_IMAGE_GROUP -> ContentBlockType.IMAGE_GROUP
                    AddBlockOption.ADD_BLOCK_PROMO_CODE -> ContentBlockType.PROMO_CODE
                    AddBlockOption.ADD_BLOCK_FOOTER -> ContentBlockType.FOOTER
                    AddBlockOption.ADD_BLOCK_PRODUCT -> ContentBlockType.PRODUCT
                    AddBlockOption.ADD_BLOCK_VIDEO -> ContentBlockType.VIDEO
                    AddBlockOption.ADD_BLOCK_PRODUCT_REC -> ContentBlockType.PRODUCT_REC
                    else -> {
                        // An unknown option is reported through throwExceptionOnDebug and skipped,
                        // so the list keeps the order of the known options.
                        throwExceptionOnDebug(Exception("Received unexpected content block"))
                        return@forEach
                    }
                }.let { contentBlockType ->
                    add(contentBlockType)
                }
            }
        }
    }

    /**
     * Shows a [ColorPickerDialog] and passes the color the user selects to the editor.
     */
    fun onColorPicked(hex: String) {
        // The dialog runs the listener only from its positive button.
        SkydovesColorPickerDialog.Builder(context)
            .setPositiveButton(
                getString(com.meltetec.android.mcm.R.string.ok),
                object : ColorEnvelopeListener {
                    override fun onColorSelected(colorEnvelope: ColorEnvelope?, fromUser: Boolean) {
                        // The hex code is prefixed with # and quoted, so a hex code H sends
                        // colorPickSuccess("#H"); a null envelope or code throws at the !!.
                        runNeapolitanJavascript("colorPickSuccess(%s)", String.format("\"#%s\"", colorEnvelope?.hexCode!!))
                    }
                }
            )
            .attachAlphaSlideBar(false)
            .show()
    }

    /**
     * Returns whether a new editor should be launched based on certain criteria,
     * such as a [ContentType].
     *
     * @param contentType the [ContentType] of the campaign to be edited
     * @return true if the new editor will be launched
     */
    fun shouldUseNewEditor(contentType: ContentType?): Boolean {
        // Only MULTICHANNEL selects the new editor; a null content type never does.
        return contentType == ContentType.MULTICHANNEL
    }

    fun refreshEditorWebView() {
        // Reloads whichever page the delegate holds; does nothing before setup.
        preloadWebViewDelegate?.refreshWebView()
    }

    /**
     * Redraws the menu and hides the report and send FABs after a failed load.
     */
    fun setCampaignDetailError() {
        requireActivity().invalidateOptionsMenu()
        enableReports(false)
        enableSend(null, false)
    }

    /**
     * Enabling subscribes each item to its edit dialog with the current value, and recipients to
     * the audience screen. Subscribing sets a click listener, which makes an item clickable again
     * after showProgress cleared it.
     */
    @SuppressLint("CheckResult")
    fun enableEditMetadata(uiItem: CampaignDetailUiItem, enable: Boolean) {
        if (enable) {
            RxView.clicks(binding.nameItem).subscribe {
                editMetadata(uiItem, MetadataType.CAMPAIGN_NAME, uiItem.name())
            }
            RxView.clicks(binding.subjectItem).subscribe {
                editMetadata(uiItem, MetadataType.SUBJECT, uiItem.subject())
            }
            RxView.clicks(binding.previewTextItem).subscribe {
                editMetadata(uiItem, MetadataType.PREVIEW_TEXT, uiItem.previewText())
            }
            RxView.clicks(binding.fromNameItem).subscribe {
                editMetadata(uiItem, MetadataType.FROM_NAME, uiItem.fromName())
            }
            RxView.clicks(binding.emailAddressItem).subscribe {
                editMetadata(uiItem, MetadataType.FROM_ADDRESS, uiItem.fromAddress())
            }
            RxView.clicks(binding.recipientsItem).subscribe {
                featureNavigator.goToSelectCampaignAudience(this, campaignId)
            }
        }
        enableItemView(binding.nameItem, enable)
        enableItemView(binding.subjectItem, enable)
        enableItemView(binding.previewTextItem, enable)
        enableItemView(binding.fromNameItem, enable)
        enableItemView(binding.emailAddressItem, enable)
        enableItemView(binding.recipientsItem, enable)
    }

    /**
     * Enabling only changes the icon, since the click subscription makes the item clickable.
     * Disabling clears clicks and removes the icon.
     */
    fun enableItemView(itemView: LabeledItemView, enable: Boolean) {
        if (enable) {
            itemView.setOptionalImage(R.drawable.ic_up_disclosure)
            itemView.setOptionalImageTint(R.color.icon_light_color)
        } else {
            itemView.isClickable = enable
            itemView.setOptionalImage(0)
        }
    }

    /**
     * Enabling subscribes the logo row to the logo manager and logs that the set logo
     * recommendation was presented, once per call.
     */
    @SuppressLint("CheckResult")
    fun enableEditLogo(enable: Boolean) {
        if (enable) {
            RxView.clicks(binding.logoItem).subscribe {
                featureNavigator.goToLogoManager(this, LogoManagerEntryPoint.CAMPAIGN_DETAILS)
            }
            binding.logoItem.setOptionalRightImage(R.drawable.ic_up_disclosure)
            binding.logoItem.setOptionalRightImageTint(R.color.icon_light_color)
            Analytics.recommendationPresented(
                BaseGeneratedAnalytics.Recommendation.SET_LOGO,
                BaseGeneratedAnalytics.RecommendationSource.CAMPAIGN_DETAIL
            )
        } else {
            binding.logoItem.isClickable = enable
            binding.logoItem.setOptionalRightImage(0)
        }
    }

    /**
     * Report paths never show the reports FAB, even when enabled.
     */
    @SuppressLint("CheckResult")
    fun enableReports(enable: Boolean) {
        if (enable && path != "AutomationReport" && path != "DefaultReport") {
            binding.reportsFab.isEnabled = true
            binding.reportsFab.show()
            RxView.clicks(binding.reportsFab).subscribe {
                viewModel.onReportDetailFabClicked(this)
            }
        } else {
            binding.reportsFab.isEnabled = false
            binding.reportsFab.hide()
        }
    }

    /**
     * Customer journey campaigns and a null item keep the send FAB hidden.
     */
    @SuppressLint("CheckResult")
    fun enableSend(uiItem: CampaignDetailUiItem?, enable: Boolean) {
        val customerJourneyCampaign = path == "CustomerJourney"

        if (enable && uiItem != null && !customerJourneyCampaign) {
            binding.sendFab.isEnabled = true
            binding.sendFab.show()
            RxView.clicks(binding.sendFab).subscribe {
                enableSendOnClick(this, uiItem, it)
            }
        } else {
            binding.sendFab.isEnabled = false
            binding.sendFab.hide()
        }
    }

    /**
     * The send button opens the pre-flight checklist for this campaign, carrying the
     * recommendation that created it so the send can be credited to it.
     */
    private fun enableSendOnClick(fragment: CampaignDetailFragment, uiItem: CampaignDetailUiItem, click: Any) {
        featureNavigator.goToCampaignPreflight(
            fragment,
            PreflightNavBundle(
                uiItem.campaignId(),
                uiItem.nameOrEmpty(requireContext()),
                uiItem.subject(),
                uiItem.fromName(),
                uiItem.fromAddress(),
                uiItem.type(),
                uiItem.status(),
                uiItem.recipientCountString(requireContext()),
                uiItem.listName(),
                contentType = uiItem.contentType().asString(),
                recommendationType = recommendationType,
                recommendationSource = recommendationSource,
                webId = uiItem.campaignWebId()
            )
        )
    }

    fun enableSendTestEmail(enable: Boolean) {
        // Disabling leaves the item INVISIBLE until showData collapses it.
        binding.testEmailItem.visibleElseInvisible(enable)
    }

    fun enableReplicateCampaign(enable: Boolean) {
        // Shown only when both the caller and canReplicateAndDelete allow it.
        binding.replicateItem.visibleElseInvisible(makeVisible = enable && canReplicateAndDelete)
    }

    fun enableResendNonOpeners(resendNonOpenersEnabled: Boolean) {
        binding.resendNonOpenersItem.visibleElseInvisible(resendNonOpenersEnabled)

        // The recommendation is logged each time the item is enabled.
        if (resendNonOpenersEnabled) {
            Analytics.recommendationPresented(
                BaseGeneratedAnalytics.Recommendation.RESEND_TO_NON_OPENERS,
                BaseGeneratedAnalytics.RecommendationSource.CAMPAIGN_DETAIL)
        }
    }

    fun enablePauseCampaign(enable: Boolean) {
        binding.pauseItem.visibleElseInvisible(enable)
    }

    @SuppressLint("CheckResult")
    fun enableUnscheduleCampaign(
        uiItem: CampaignDetailUiItem,
        enable: Boolean,
        outreachType: String,
        outreachStatus: String
    ) {
        binding.unScheduleItem.visibleElseInvisible(enable)
        // The subtitle is set even when the item is hidden.
        binding.unScheduleItem.setSubtitleText(uiItem.scheduledSendTime(requireContext()))
        // The detail-screen unschedule logs its own analytics event, then calls the view model
        // with the type and status passed in here.
        RxView.clicks(binding.unScheduleItem).subscribe {
            mcmAnalytics.logDynamicEvent(
                McmEcsEvent.UnscheduleEmailBottomButtonTapped(
                    campaignId = uiItem.campaignWebId(),
                    campaignStatus = uiItem.status()
                )
            )
            // Unschedules from the detail screen, not from the mobile editor or plain-text editing.
            viewModel.onCampaignUnscheduleAction(
                fromMobileNeapolitan = false,
                fromPlainText = false,
                outreachType = outreachType,
                outreachStatus = outreachStatus
            )
        }
    }

    fun enableDeleteCampaign(enable: Boolean) {
        // Shown only when both the caller and canReplicateAndDelete allow it.
        binding.deleteItem.visibleElseInvisible(makeVisible = enable && canReplicateAndDelete)
    }

    fun enableResumeCampaign(enable: Boolean) {
        binding.resumeItem.visibleElseInvisible(enable)
    }

    fun enablePreviewButton(enable: Boolean, @StringRes resId: Int) {
        // Disabling only hides the button; it stays unclickable from showProgress until it is
        // enabled again.
        if (enable) {
            binding.previewButton.setText(resId)
            binding.previewButton.isClickable = true
            binding.previewButton.visibility = View.VISIBLE
        } else {
            binding.previewButton.visibility = View.INVISIBLE
        }
    }

    fun loadRealPreviewHtml(html: String?) {
        // A null html leaves the current preview; otherwise the html loads with no base URL.
        html?.run {
            binding.errorContainer.visibility = View.INVISIBLE
            binding.previewWebView.visibility = View.VISIBLE
            binding.previewWebView.loadDataWithBaseURL(null, this, "text/html", "utf-8", null)
        }
    }

    fun loadFakePreviewHtml(htmlPath: String?) {
        // The scrim is shown again so it can fade out when the page finishes loading.
        htmlPath?.run {
            binding.errorContainer.visibility = View.INVISIBLE
            binding.previewScrim.visibility = View.VISIBLE
            binding.previewWebView.visibility = View.VISIBLE
            binding.previewWebView.loadUrl(this)
        }
    }

    fun loadPreviewPlainText(plainText: String?) {
        this.plainText = plainText
        binding.errorContainer.visibility = View.INVISIBLE
        binding.previewWebView.visibility = View.VISIBLE

        try {
            // Spaces must arrive as %20, not +: Hi there becomes Hi+there from URLEncoder, then
            // Hi%20there.
            val preViewPlainTextEncoded = URLEncoder.encode(plainText, "utf-8").replace("\\+".toRegex(), "%20")
            binding.previewWebView.loadData(preViewPlainTextEncoded, "text/plain ; charset=utf-8", "UTF-8")
        } catch (throwable: UnsupportedEncodingException) {
            setPreviewError()
            Timber.e(throwable)
        }
    }

    fun loadTemplatePreviewUrl(templatePreviewUrl: String?) {
        // A null URL leaves the current preview.
        templatePreviewUrl?.run {
            binding.errorContainer.visibility = View.INVISIBLE
            binding.previewWebView.visibility = View.VISIBLE
            binding.previewWebView.loadUrl(this)
        }
    }

    fun setPreviewError() {
        NewFadeInWebViewClient.animateScrimView(binding.previewScrim)
        binding.previewWebView.visibility = View.INVISIBLE
        binding.errorContainer.visibility = View.VISIBLE
    }

    fun neapolitanEntryNewEditor(neapolitanEntry: NeapolitanEntry, contentType: ContentType?): NeapolitanEntry {
        // With shouldUseNewEditor as written, a MULTICHANNEL type makes the last test false, so
        // the entry passes through unchanged.
        return if (neapolitanEntry == NeapolitanEntry.EDIT &&
            contentType == ContentType.MULTICHANNEL &&
            !shouldUseNewEditor(contentType)
        ) {
            NeapolitanEntry.DISABLED
        } else {
            neapolitanEntry
        }
    }

    /**
     * Does nothing when iconItemView is null. The progress bar toggled is the one in
     * iconItemView.
     */
    private fun showIconItemProgress(iconItemView: IconItemView?, resetIconRes: Int, defaultIconRes: Int, showProgression: Boolean) {
        if (iconItemView != null) {
            val progressBar = iconItemView.oneShotProgressBar()
            if (showProgression) {
                progressBar.visibility = View.VISIBLE
                iconItemView.setLoading(resetIconRes)
            } else {
                progressBar.visibility = View.GONE
                iconItemView.setReady(defaultIconRes)
            }
        }
    }

    private fun showSnackbarMessage(@StringRes messageResId: Int) {
        // Anchored to the bottom sheet so the message appears above the details.
        themeAndMakeSnackbar(binding.bottomSheet, messageResId, Snackbar.LENGTH_SHORT).show()
    }

    fun shareUrl(url: String) {
        // Sends the URL as plain text through the system share intent.
        startActivity(
            Intent()
                .setAction(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_TEXT, url)
                .setType("text/plain")
        )
    }

    /**
     * Dismisses the delete dialog, announces the deletion and leaves this screen.
     */
    fun onCampaignDeleted() {
        (childFragmentManager.findFragmentByTag("CampaignDetailFragment.Tag.DeleteCampaign") as? DeleteCampaignDialog)?.dismiss()
        // We send an event to announce that the campaign was deleted.
        getEventViewModel(this).campaignDeletedLiveData.value = CampaignDeleted()
        featureNavigator.popToTargetFragmentOrRoot(this)
    }

    /**
     * Each dialog found under its tag is reattached to the same handler the live flow would use; a
     * tag with no fragment is skipped.
     */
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
            subscribeToAlertDialog(it, ::pauseCampaign)
        }

        (childFragmentManager.findFragmentByTag("CampaignDetailFragment.Tag.ResumeAutomation") as? AlertDialogFragment)?.let {
            subscribeToAlertDialog(it, ::resumeCampaign)
        }

        (childFragmentManager.findFragmentByTag("CampaignDetailFragment.Tag.PauseEditAutomation") as? AlertDialogFragment)?.let {
            subscribeToAlertDialog(it, ::pauseEditCampaign)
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
        // The dialog gets the selected block's type along with the current link.
        val dialog = EditorAddLinkDialog_Arguments.newInstance(value, selectedBlock?.type)
        dialog.show(childFragmentManager, "CampaignDetailFragment.Tag.EditorAddTextDialog")
        subscribeToAddTextDialog(dialog)
        // The state machine enters dialog mode after the dialog is shown and subscribed.
        nuniWebViewContainer?.stateMachine?.actionPerformed(NuniEmailStateMachine.Action.BlockEditingDialogPresented)
    }

    @SuppressLint("CheckResult")
    fun subscribeToAddTextDialog(dialog: EditorAddLinkDialog) {
        // Only text blocks turn the saved URL into a link transform; the map is serialized by Gson
        // so the URL is escaped inside the JSON.
        dialog.onSaveSubject.subscribe { url: String ->
            when (selectedBlock?.blockType()) {
                BlockType.TEXT, BlockType.HEADING, BlockType.PARAGRAPH -> {
                    val escapedLink = gson.toJson(mapOf("href" to url))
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
        // Link preview opens the URL in a custom tab.
        dialog.previewLinkSubject.subscribe { url: String ->
            customTabsManager.launchUrl(activity, url)
        }
        // Dismissal returns the state machine to block editing only for text blocks.
        dialog.onDismissSubject.subscribe {
            when (selectedBlock?.blockType()) {
                BlockType.TEXT, BlockType.HEADING, BlockType.PARAGRAPH -> {
                    nuniWebViewContainer?.stateMachine?.actionPerformed(NuniEmailStateMachine.Action.DialogDismissedBlockEditing)
                }
                else -> {
                    throwExceptionOnDebug(Exception("Unexpected block type dismissing dialog"))
                }
            }
        }
    }

    fun subscribeToAddBlockFragment(fragment: AddContentBlockFragment) {
        // Block choices reuse onContentBlockTypeClicked.
        fragment.contentBlockTypeSelected().subscribe(onContentBlockTypeClicked)
    }

    @SuppressLint("CheckResult")
    fun subscribeToDeleteBlockDialog(dialog: AlertDialogFragment) {
        // Confirming logs the deletion and tells the Neapolitan page to delete the current block.
        dialog.positiveClicked()
            .subscribe {
                Analytics.outreachContentElementDeleted(outreachId(), outreachType(), outreachStatus())
                runNeapolitanJavascript("deleteBlock()")
            }
    }

    @SuppressLint("CheckResult")
    fun subscribeToDeleteDialog(dialog: DeleteCampaignDialog) {
        // A confirmed deletion goes to the view model, which reports back through
        // onCampaignDeleted.
        dialog.campaignDeleted()
            .compose(bindUntilDestroyView2())
            .subscribe {
                viewModel.onCampaignDeleted(this)
            }
    }

    @SuppressLint("CheckResult")
    internal fun subscribeToFileBrowserBottomSheet(bottomSheet: GridBottomSheetFragment) {
        bottomSheet.onClickPublisher
            .subscribe { cell: AppIconCell ->
                bottomSheet.dismiss()
                // The chosen app is stored first, so the permission flow can start it afterwards.
                actionHandlerComponent = ComponentName(cell.getPackageName(), cell.getClassName())
                // The cell's action decides whether picker or camera is started; any other action
                // does nothing.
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
        // Dismissing the dialog deselects the block in the editor.
        dialogDismissed.subscribe {
            // Clear the NuniJavascript selection
            runNuniJavascript(NuniJavascript.Deselect)
        }
    }

    @SuppressLint("CheckResult")
    fun subscribeToPhotoPickerBottomSheet(bottomsheet: EditorPhotoPickerBottomSheetFragment) {
        // A cell click opens content studio or device photos.
        bottomsheet.cellClickSubject.subscribe { type ->
            onPhotoPickerCellClicked(this, type)
        }
        // Cancelling drops any pending image replacement.
        bottomsheet.onCancelSubject.subscribe {
            shouldReplaceImage = false
        }
    }

    private fun onCameraSelected() {
        // With permission the camera starts now; otherwise onRequestPermissionsResult starts it
        // after the grant.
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
        // Without a camera app the user sees a toast and nothing is captured. A null activity
        // throws at the !!.
        if (pictureIntent.resolveActivity(packageManager!!) != null) {
            // Create the File where the photo should go
            val photoFile: File? = createPhotoFile()

            // Continue only if the File was successfully created

            photoFile?.let { photoFile ->
                photoFile.deleteOnExit()
                // The URI comes from this app's FileProvider authority, the package name with
                // .provider, so the camera app can write to the file.
                savedCameraPhotoUri = FileProvider.getUriForFile(
                    requireContext(), requireActivity().packageName + ".provider", photoFile
                )
                pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, savedCameraPhotoUri)
                // The stored component makes the app chosen in the sheet handle the capture.
                pictureIntent.component = actionHandlerComponent
                startActivityForResult(pictureIntent, REQUEST_CODE_CAMERA)
            }
        } else {
            Toast.makeText(context, R.string.cannot_find_camera_app, Toast.LENGTH_SHORT).show()
            Timber.e("No Camera found")
        }
    }

    private fun createPhotoFile(): File? {
        // The app's own pictures directory. If it is null, File.createTempFile falls back to the
        // system temporary directory.
        val imageDirectory = activity?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        try {
            return File.createTempFile("mcm", ".jpg", imageDirectory)
        } catch (e: IOException) {
            Timber.e("Error creating file with prefix mcm and suffix jpg in dir " + imageDirectory)
        }

        // Returns null after an IOException, and startCamera then starts nothing.
        return null
    }

    private fun onPickerSelected() {
        val permissionImageSelect = PermissionUtils.permissionImageSelect()
        // Same as the camera: start now, or after the permission result.
        if (PermissionUtils.hasPermissions(context, permissionImageSelect)) {
            startPicker()
        } else {
            PermissionUtils.requestPermissions(this, 5531, permissionImageSelect)
        }
    }

    private fun startPicker() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/"
        // The stored component makes the app chosen in the sheet handle the pick.
        intent.component = actionHandlerComponent
        startActivityForResult(intent, 6590)
    }

    private fun startUCropActivity(originalImageUri: Uri) {
        // The cropped image goes to a new temporary file.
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

        // Keeps the source aspect ratio; the result returns to onActivityResult as
        // UCrop.REQUEST_CROP.
        UCrop.of(originalImageUri, Uri.fromFile(saveImageFile))
            .useSourceImageAspectRatio()
            .withOptions(uCropOptions)
            .start(requireContext(), this)
    }

    fun showTestEmailDialog(type: String, status: String) {
        // The test address defaults to the from address shown in the detail.
        val testEmailAddress = binding.emailAddressItem.detailText()
        val dialog = TestEmailDialog_Arguments
            .newInstance(campaignId, testEmailAddress, status, type)
        subscribeToTestEmailDialog(dialog)
        dialog.show(childFragmentManager, "CampaignDetailFragment.Tag.TestEmail")
    }

    @SuppressLint("CheckResult")
    fun subscribeToTestEmailDialog(dialog: TestEmailDialog) {
        // Success dismisses the dialog with a snackbar; the verify action opens domain
        // verification.
        dialog.sendSuccessful()
            .compose(bindUntilDestroyView2())
            .subscribe { testEmailSent() }

        dialog.verifyDomain()
            .compose(bindUntilDestroyView2())
            .subscribe { navigateToDomainVerification() }
    }

    private fun subscribeToEditMetadataDialog(dialog: EditMetadataDialog<Campaign_CampaignDetail>) {
        // Saved metadata updates the detail locally, without a refetch.
        dialog.savedMetadata()
            .compose(bindUntilDestroyView())
            .subscribe { campaignDetail -> viewModel.locallyUpdateCampaign(campaignDetail) }
    }

    fun navigateToDomainVerification() {
        val testEmailAddress = binding.emailAddressItem.detailText()
        featureNavigator.goToDomainVerificationEmail(this, testEmailAddress)
    }

    private fun setupBottomSheet() {
        // Hideable, so the full preview can hide the sheet completely.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet)
        bottomSheetBehavior?.addBottomSheetCallback(bottomSheetCallback)
        bottomSheetBehavior?.isHideable = true
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        binding.previewWebView.setOnTouchListener(disableTouchListener)
    }

    fun tearDownBottomSheet() {
        bottomSheetBehavior?.removeBottomSheetCallback(bottomSheetCallback)
    }

    private fun showAppBarAndFab(show: Boolean) {
        showAppBar(show)
        showFab(show)
    }

    private fun showAppBar(show: Boolean) {
        // The scrim fades in with the details and out for the full preview.
        binding.previewScrim.animate().alpha(if (show) 1f else 0f)
        binding.appBar.setExpanded(show, true)
    }

    fun showFab(show: Boolean) {
        if (show) {
            when {
                // Reports takes priority; send shows only when reports is disabled.
                binding.reportsFab.isEnabled -> binding.reportsFab.show()
                binding.sendFab.isEnabled -> binding.sendFab.show()
            }
        } else {
            binding.reportsFab.hide()
            binding.sendFab.hide()
        }
    }

    fun startPlainTextEditing() {
        // Uses the last preview text, or an empty string.
        featureNavigator.goToPlainTextEditing(this, plainText.orEmpty(), campaignId)
    }

    fun onPreviewClicked(uiItem: CampaignDetailUiItem) {
        val campaignDetail = uiItem.campaignDetailResponse()
        val neapolitanEntry = neapolitanEntryNewEditor(
            campaignDetail.neapolitanEntry(),
            campaignDetail.contentType()
        )
        val plainTextEntry = campaignDetail.plainTextEntry()

        when {
            // Editor entries are checked before plain-text entries; when both are DISABLED the
            // sheet is hidden so the preview fills the screen.
            neapolitanEntry != NeapolitanEntry.DISABLED -> when (neapolitanEntry) {

                NeapolitanEntry.EDIT -> {
                    // Set state to true so we can preload preview
                    getEventViewModel(this).userEnteredNuniEditorLiveData.value = UserEnteredNuniEditor(true)

                    // Show the loading state for campaign preview
                    showPreloadWebView()
                }

                NeapolitanEntry.EDIT_AND_PAUSE -> {
                    val automationName = uiItem.nameOrEmpty(requireContext())
                    // Confirming pauses with the edit flag, and pauseResourceView then opens the
                    // editor.
                    showAlertDialogFragment(
                        title = getString(R.string.campaign_detail_automation_dialog_title_pause, automationName),
                        message = getString(R.string.campaign_detail_automation_dialog_message_pause, automationName),
                        positiveButton = getString(R.string.campaign_detail_automation_dialog_button_pause),
                        positiveMethod = ::pauseEditCampaign,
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

                    // Unschedules as an editor entry, so success reopens the editor.
                    viewModel.onCampaignUnscheduleAction(true, false, uiItem.type(), uiItem.status())
                }

                else -> viewModel.onCampaignUnscheduleAction(true, false, uiItem.type(), uiItem.status())
            }

            plainTextEntry != PlainTextEntry.DISABLED -> when (plainTextEntry) {

                PlainTextEntry.EDIT -> {
                    startPlainTextEditing()
                }

                PlainTextEntry.EDIT_AND_UNSCHEDULE -> {
                    // Unschedules as a plain-text entry, so success opens plain-text editing.
                    viewModel.onCampaignUnscheduleAction(false, true, uiItem.type(), uiItem.status())
                }

                else -> viewModel.onCampaignUnscheduleAction(false, true, uiItem.type(), uiItem.status())
            }

            else -> {
                showAppBarAndFab(false)
                // setupBottomSheet must have run, since the !! throws otherwise.
                bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_HIDDEN
            }
        }
    }

    fun onReplicateCampaignButtonClick(type: String, status: String, contentType: String) {
        // Automations are reported under workflowId.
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
        // No workflow means the campaign dialog with webId; otherwise the automation dialog with
        // workflowId and campaignId.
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
        // Edits one field with its current value as the default, and the result updates the detail
        // through subscribeToEditMetadataDialog.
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
        // Dismisses the dialog if it is still present, then shows the success snackbar.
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
            // These seven items are the ones showProgress hides and showData collapses.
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
        // A transparent colour opens the picker on white.
        val setColor = if (hexColor != "transparent") Color.parseColor(hexColor) else Color.WHITE
        val colorPickerDialog = ColorPickerDialog.newBuilder()
            .setDialogType(ColorPickerDialog.TYPE_CUSTOM)
            .setAllowPresets(false)
            .setColor(setColor)
            .create()

        colorPickerDialog.setColorPickerDialogListener(object : ColorPickerDialogListener {
            override fun onColorSelected(dialogId: Int, color: Int) {
                // Drops the alpha byte: 0xFFFF3465 prints as ffff3465, which becomes #ff3465.
                val selectedHexColor = Integer.toHexString(color).substring(2).let { "#$it" }
                setColorFromHex(selectedHexColor, bridgeCommand, propertiesCommand)
                // The picker view marks the same colour that was sent.
                colorPickerView.setSelectedColor(selectedHexColor)
            }

            override fun onDialogDismissed(dialogId: Int) {
            }
        })

        colorPickerDialog.show(childFragmentManager, "CampaignDetailFragment.Tag.ColorPickerDialog")
    }

    fun displayProgressDialogWithMessage(loading: Boolean, message: Int) {
        when {
            // Acts only when the dialog's state changes, so repeated calls are harmless.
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
        // Built with a cancel button and the given labels.
        val alertDialogFragment = AlertDialogFragment.Builder()
            .setTitle(title)
            .setMessage(message)
            .setNegativeButtonResId(R.string.campaign_detail_automation_dialog_cancel)
            .setPositiveButtonMessage(positiveButton)
            .build()

        // Subscribed before showing; checkForDialogRecreation attaches the same handler to a
        // restored dialog by tag.
        subscribeToAlertDialog(alertDialogFragment, positiveMethod)

        alertDialogFragment.show(childFragmentManager, tag)
    }

    @SuppressLint("CheckResult")
    fun subscribeToAlertDialog(dialog: AlertDialogFragment, positiveMethod: () -> Unit) {
        // Cancel dismisses; confirm runs the method but does not dismiss.
        dialog.negativeClicked()
            .compose(bindUntilDestroyView2())
            .subscribe { dialog.dismiss() }

        dialog.positiveClicked()
            .compose(bindUntilDestroyView2())
            .subscribe { positiveMethod() }
    }

    fun showUrlOptionsBottomSheet() {
        val actions = arrayListOf<TwoLineCellResourceProvider>(
                CampaignUrlAction.OPEN, CampaignUrlAction.COPY, CampaignUrlAction.QRCODE)
        // Sharing is only offered when some app can handle the share intent
        if (ImplicitIntentHelper.shareIntent(requireContext(), campaignUrl) != null) {
            actions.add(CampaignUrlAction.SHARE)
        }
        val bottomSheet = TwoLineCellBottomsheetFragment_Arguments.newInstance(
                campaignUrl, actions, null, true, true, -1)
        bottomSheet.show(childFragmentManager, URL_ACTION_BOTTOM_SHEET_TAG)
        subscribeToUrlOptionsBottomSheet(bottomSheet)
    }

    fun subscribeToUrlOptionsBottomSheet(bottomSheet: TwoLineCellBottomsheetFragment) {
        bottomSheet.cellSelected()
                .compose(bindUntilDestroyView())
                .subscribe { urlAction ->
                    when (urlAction as CampaignUrlAction) {
                        CampaignUrlAction.OPEN -> customTabsManager.launchUrl(
                                activity, campaignUrl)
                        CampaignUrlAction.COPY -> {
                            ClipboardUtils.copyToClipboard(requireContext(), CLIPBOARD_TAG_URL, campaignUrl)
                            Toast.makeText(requireContext(), R.string.campaign_url_copied, Toast.LENGTH_SHORT).show()
                        }
                        CampaignUrlAction.QRCODE -> featureNavigator.goToQrCodeForUrl(
                            this,
                            campaignTitle,
                            campaignUrl,
                            BaseGeneratedAnalytics.QrCodeType.EMAIL_CAMPAIGN,
                            BaseGeneratedAnalytics.QrCodeSource.ACTION_SHEET)
                        CampaignUrlAction.SHARE -> ImplicitIntentHelper.shareIntent(requireContext(), campaignUrl)?.run {
                            startActivity(this)
                        }
                    }
                    // The sheet closes after every action.
                    bottomSheet.dismiss()
                }
    }

    fun checkForUrlActionsBottomSheetRecreation() {
        (childFragmentManager.findFragmentByTag(URL_ACTION_BOTTOM_SHEET_TAG) as? TwoLineCellBottomsheetFragment)?.let {
            subscribeToUrlOptionsBottomSheet(it)
        }
    }

    fun resumeCampaign() {
        viewModel.onResumeClicked()
    }

    fun pauseCampaign() {
        viewModel.onCampaignPauseAction(false)
    }

    fun pauseEditCampaign() {
        viewModel.onCampaignPauseAction(true)
    }

    /**
     * Automations report their workflowId, other outreach their campaignId.
     */
    private fun outreachId(): String = workflowId ?: campaignId

    private fun outreachType(): String = outreachType

    private fun outreachStatus(): String = outreachStatus

    /**
     * The soft input mode is resize, which removeContentStudioFragment also restores.
     */
    override fun inputMode() = SOFT_INPUT_ADJUST_RESIZE

    @Suppress("MagicNumber")
    companion object {
        /**
         * Shared by onPhotoPickerCellClicked and removeContentStudioFragment, which find content
         * studio in the parent manager by this tag.
         */
        private const val ContentStudioFragment = "CampaignDetailFragment.Tag.ContentStudioFragment"

        private const val EDITED_BLOCK_ATTRIBUTES = "window.nativeBridge.executeCommand(\"%s\", %s)"

        private const val EDITED_BLOCK = "editedBlockAttributes"

        private const val WEB_VIEW_KEY_ADD_IMAGE_BLOCK_FROM_URL = "addImageBlockFromUrl"

        /**
         * Sends the enabled editor networks to the editor web view.
         */
        fun setupEditorNetworksUpdate(
            fragment: CampaignDetailFragment,
            networks: List<EditorNetwork>?
        ) {
            // update the properties
            val properties: String = String.format(
                "{\"%s\": %s }",
                "networks",
                fragment.gson.toJson(networks!!.filter { it.enabled })
            )
            // Disabled networks are filtered out before sending, and a null list throws at the !!.
            // Two networks, one disabled, send only the enabled one inside {"networks": [...] }.
            fragment.preloadWebViewDelegate?.evaluateJavascript(
                "window.nativeBridge.executeCommand(\"%s\", %s)",
                "updateProperties",
                properties
            )
        }

        /**
         * Matches the tag that setupEditorImageReplace and checkForDialogRecreation use as
         * literals.
         */
        private const val tag_photoPickerBottomSheet = "CampaignDetailFragment.Tag.PhotoPickerBottomSheet"

        // Opens the editing controls that match the type of the selected block.
        @JvmStatic
        fun setupEditorBlockSelected(
            fragment: CampaignDetailFragment,
            response: NuniBlockValueResponse
        ) {
            // Recorded first, so every branch works from the new block.
            fragment.selectedBlock = response.value
            when (response.value.blockType()) {
                NuniBlockValueResponse.Block.BlockType.BUTTON,
                NuniBlockValueResponse.Block.BlockType.SURVEY_BUTTON -> {
                    // Buttons and survey buttons load the button toolbar and the sheet, enter
                    // button mode and show the sheet.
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
                    // Text blocks load the text toolbar and pass the stored merge tags to the
                    // sheet, then simulate a cursor instead of opening the sheet.
                    fragment.selectedBlock?.let { block ->
                        fragment.nuniWebViewContainer?.blockEditingToolbar()?.apply {
                            didSelectBlock(block)
                        }
                        fragment.nuniWebViewContainer?.blockEditingBottomSheet()?.blockSelected(
                            block,
                            fragment.mergeTagsJson
                        )
                        fragment.nuniWebViewContainer?.stateMachine?.simulateCursor()
                    } ?: Unit
                }
                NuniBlockValueResponse.Block.BlockType.SPACER -> {
                    // Spacers need only the sheet and the spacer state.
                    fragment.selectedBlock?.let { block ->
                        fragment.nuniWebViewContainer?.blockEditingBottomSheet()?.blockSelected(block)
                        fragment.nuniWebViewContainer?.stateMachine?.actionPerformed(NuniEmailStateMachine.Action.SpacerSelected)
                        fragment.nuniWebViewContainer?.blockEditingBottomSheet()?.show()
                    } ?: Unit
                }
                NuniBlockValueResponse.Block.BlockType.IMAGE -> {
                    // Images use their own control sheet, with no state machine step.
                    fragment.selectedBlock?.let { block ->
                        fragment.nuniWebViewContainer?.imageControlBottomSheet()?.apply {
                            initializeBlockProperties(block)
                        }
                        fragment.nuniWebViewContainer?.imageControlBottomSheet()?.show()
                    } ?: Unit
                }
                NuniBlockValueResponse.Block.BlockType.EMAIL_FOOTER -> {
                    // Footers load the footer toolbar and the shared sheet.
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
                    // Social follow blocks load the social toolbar and the shared sheet.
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
                    // Videos load the video toolbar and the shared sheet.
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
                    // The divider sheet is shown even when no block could be loaded into it.
                    fragment.nuniWebViewContainer?.dividerControlBottomSheet()?.show()
                }
                NuniBlockValueResponse.Block.BlockType.EMAIL_FOOTER_SECTION,
                NuniBlockValueResponse.Block.BlockType.UNKNOWN,
                null -> {
                    // Footer sections, unknown types and a missing type all show the unsupported
                    // dialog, which deselects on dismiss.
                    fragment.showUnsupportedBlockDialog()
                }
                NuniBlockValueResponse.Block.BlockType.ROW -> {
                    // A row selection acts like a deselect.
                    fragment.nuniWebViewContainer?.editToolbar()?.setSaveAndExitVisible(true)
                    fragment.nuniWebViewContainer?.stateMachine?.actionPerformed(NuniEmailStateMachine.Action.DeselectBlock)
                }
            }
        }

        // Forwards the value to the given callback.
        fun setupEditorButtonToolbarClickAdapter(
            function: Function1<Any?, Any?>,
            o: Any?
        ) {
            function.invoke(o)
        }

        @JvmStatic
        fun setupEditorButtonToolbarClick(
            fragment: CampaignDetailFragment,
            option: NuniBlockEditingToolbarOption
        ) {
            // Only options that show controls move the state machine; the property command below
            // is sent either way.
            if (option.showControls) {
                fragment.nuniWebViewContainer?.stateMachine?.actionPerformed(
                    NuniEmailStateMachine.Action.BlockEditingToolbarOptionPressed
                )
            }
            when (option) {
                NuniBlockEditingToolbarOption.BUTTON_ALIGN_LEFT,
                NuniBlockEditingToolbarOption.BUTTON_ALIGN_CENTER,
                NuniBlockEditingToolbarOption.BUTTON_ALIGN_RIGHT -> {
                    // Alignment sends the option's bridgeCommand as the key and its bridgeProperty
                    // as the value.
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
                NuniBlockEditingToolbarOption.BUTTON_TEXT_BOLD,
                NuniBlockEditingToolbarOption.BUTTON_TEXT_NORMAL -> {
                    // Weight always uses the fontWeight key with the option's bridgeProperty as
                    // the value.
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

        fun setupEditorSpacerToolbarClickAdapter(
            function: Function1<Any?, Any?>,
            o: Any?
        ) {
            function.invoke(o)
        }

        @JvmStatic
        fun setupEditorSpacerToolbarClick(
            fragment: CampaignDetailFragment,
            option: NuniBlockEditingToolbarOption
        ) {
            // Spacer options only move the state machine.
            if (option.showControls) {
                fragment.nuniWebViewContainer?.stateMachine?.actionPerformed(
                    NuniEmailStateMachine.Action.BlockEditingToolbarOptionPressed
                )
            }
        }

        fun setupEditorFooterToolbarClickAdapter(
            function: Function1<Any?, Any?>,
            o: Any?
        ) {
            function.invoke(o)
        }

        @JvmStatic
        fun setupEditorFooterToolbarClick(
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
                    // Same key and value pairing as button alignment.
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

        fun setupEditorVideoToolbarClickAdapter(
            function: Function1<Any?, Any?>,
            o: Any?
        ) {
            function.invoke(o)
        }

        /**
         * Like setupEditorSpacerToolbarClick, this only notifies the state machine.
         */
        @JvmStatic
        fun setupEditorVideoToolbarClick(
            fragment: CampaignDetailFragment,
            option: NuniBlockEditingToolbarOption
        ) {
            if (option.showControls) {
                fragment.nuniWebViewContainer?.stateMachine?.actionPerformed(
                    NuniEmailStateMachine.Action.BlockEditingToolbarOptionPressed
                )
            }
        }

        fun setupEditorSocialToolbarClickAdapter(
            function: Function1<Any?, Any?>,
            o: Any?
        ) {
            function.invoke(o)
        }

        /**
         * This is the same alignment handling as setupEditorFooterToolbarClick. Other options only update
         * the state machine.
         */
        @JvmStatic
        fun setupEditorSocialToolbarClick(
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
        fun setupEditorMergeTagSelectedAdapter(
            function: Function1<Any?, Any?>,
            o: Any?
        ) {
            function.invoke(o)
        }

        // Inserts the chosen merge tag into the text being edited.
        @JvmStatic
        fun setupEditorMergeTagSelected(
            fragment: CampaignDetailFragment,
            mergeTag: String
        ) {
            // The tag is put inside quotes in a mergeTag transform: a tag X sends {"tag":"X"}.
            val properties = java.lang.String.format("{\"%s\":\"%s\"}", "tag", mergeTag)
            fragment.preloadWebViewDelegate?.evaluateJavascript(
                "window.nativeBridge.executeCommand(\"%s\", \"%s\", %s)",
                "transformText",
                "mergeTag",
                properties
            )
        }

        @JvmStatic
        fun setupEditorNetworksUpdateAdapter(
            function: Function1<Any?, Any?>,
            o: Any?
        ) {
            function.invoke(o)
        }

        @JvmStatic
        fun setupEditorSocialIconTypeChangedAdapter(
            function: Function1<Any?, Any?>,
            o: Any?
        ) {
            function.invoke(o)
        }

        @JvmStatic
        fun setupEditorNetworksChangedAdapter(
            function: Function1<Any?, Any?>,
            o: Any?
        ) {
            function.invoke(o)
        }

        @JvmStatic
        fun setupEditorNetworksChanged(fragment: CampaignDetailFragment, list: List<*>) {
            // Sends the full list, unlike setupEditorNetworksUpdate, which keeps only enabled
            // networks.
            val properties = String.format("{\"%s\": %s }", "networks", fragment.gson.toJson(list))
            fragment.preloadWebViewDelegate?.evaluateJavascript(
                "window.nativeBridge.executeCommand(\"%s\", %s)", "updateProperties", properties
            )
        }

        @JvmStatic
        fun setupEditorBlockColorSelectedAdapter(function: (Any?) -> Unit, o: Any?) {
            // Each Adapter function passes its value unchanged to the wrapped function,
            // adapting it to the callback type.
            function(o)
        }

        @JvmStatic
        fun setupEditorBlockColorSelected(
            fragment: CampaignDetailFragment,
            pair: Pair<NuniBlockEditingToolbarOption, String>
        ) {
            // The option's bridgeProperty is the JSON key, and the command defaults to
            // updateProperties.
            fragment.setColorFromHex(pair.second, pair.first.bridgeProperty!!)
        }

        @JvmStatic
        fun setupEditorBlockTransparentSelectedAdapter(function: (Any?) -> Unit, o: Any?) {
            function(o)
        }

        @JvmStatic
        fun setupEditorBlockTransparentSelected(
            fragment: CampaignDetailFragment,
            pair: Pair<NuniBlockEditingToolbarOption, String>
        ) {
            // The transparent value goes through the same path as a chosen colour.
            fragment.setColorFromHex(pair.second, pair.first.bridgeProperty!!)
        }

        @JvmStatic
        fun setupEditorBlockCustomColorSelectedAdapter(function: (Any?) -> Unit, o: Any?) {
            function(o)
        }

        @JvmStatic
        fun setupEditorBlockCustomColorSelected(
            fragment: CampaignDetailFragment,
            container: NuniWebViewContainer,
            pair: Pair<NuniBlockEditingToolbarOption, String>
        ) {
            // The picker marks the block sheet's own colour picker view.
            fragment.showColorPicker(
                pair.second,
                pair.first.bridgeProperty!!,
                container.blockEditingBottomSheet().colorPicker()
            )
        }

        @JvmStatic
        fun setupEditorFontSelectedAdapter(function: (Any?) -> Unit, o: Any?) {
            function(o)
        }

        @JvmStatic
        fun setupEditorFontSelected(
            fragment: CampaignDetailFragment,
            pair: Pair<NuniBlockEditingToolbarOption, String>
        ) {
            // Both values must be present, since each !! throws when null.
            val bridgeCommand = pair.first.bridgeCommand!!
            val bridgeProperty = pair.first.bridgeProperty!!
            fragment.setFont(pair.second, bridgeCommand, bridgeProperty)
        }

        @JvmStatic
        fun setupEditorTextSizeChangedAdapter(function: (Any?) -> Unit, o: Any?) {
            function(o)
        }

        @JvmStatic
        fun setupEditorTextSizeChanged(fragment: CampaignDetailFragment, size: Int?) {
            // A size of 16 gives {"size":"16px"}; a null size gives nullpx.
            val properties = String.format("{\"%s\":\"%s\"}", "size", "${size}px")
            fragment.preloadWebViewDelegate?.evaluateJavascript(
                "window.nativeBridge.executeCommand(\"%s\", \"%s\", %s)", "transformText", "fontSize", properties
            )
        }

        @JvmStatic
        fun setupEditorButtonStyleChangedAdapter(function: (Any?) -> Unit, o: Any?) {
            function(o)
        }

        @JvmStatic
        fun setupEditorButtonStyleChanged(fragment: CampaignDetailFragment, style: String) {
            fragment.preloadWebViewDelegate?.evaluateJavascript(
                "window.nativeBridge.executeCommand(\"%s\", \"%s\")", "updateButtonStyle", style
            )
        }

        @JvmStatic
        fun setupEditorButtonShapeChangedAdapter(function: (Any?) -> Unit, o: Any?) {
            function(o)
        }

        @JvmStatic
        fun setupEditorButtonShapeChanged(fragment: CampaignDetailFragment, radius: Int?) {
            // A radius of 8 gives {"borderRadius": 8 }.
            val properties = String.format("{\"%s\": %d }", "borderRadius", radius)
            fragment.preloadWebViewDelegate?.evaluateJavascript(
                "window.nativeBridge.executeCommand(\"%s\", %s)", "updateProperties", properties
            )
        }

        @JvmStatic
        fun setupEditorSpacerHeightChangedAdapter(function: (Any?) -> Unit, o: Any?) {
            function(o)
        }

        @JvmStatic
        fun setupEditorSpacerHeightChanged(fragment: CampaignDetailFragment, height: Int?) {
            // A height of 20 gives {"height": 20 }.
            val properties = String.format("{\"%s\": %d }", "height", height)
            fragment.preloadWebViewDelegate?.evaluateJavascript(
                "window.nativeBridge.executeCommand(\"%s\", %s)", "updateProperties", properties
            )
        }

        @JvmStatic
        fun setupEditorHeadingLevelChangedAdapter(function: (Any?) -> Unit, o: Any?) {
            function(o)
        }

        @JvmStatic
        fun setupEditorHeadingLevelChanged(fragment: CampaignDetailFragment, level: Int?) {
            // A level of 2 sends a heading transform with {"level": 2 }.
            val properties = String.format("{\"%s\": %d }", "level", level)
            fragment.preloadWebViewDelegate?.evaluateJavascript(
                "window.nativeBridge.executeCommand(\"%s\", \"%s\", %s)", "transformText", "heading", properties
            )
        }

        @JvmStatic
        fun setupEditorButtonStyleChangedCopyAdapter(function: (Any?) -> Unit, o: Any?) {
            function(o)
        }

        @JvmStatic
        fun setupEditorButtonStyleChangedCopy(fragment: CampaignDetailFragment, style: String) {
            fragment.preloadWebViewDelegate?.evaluateJavascript(
                "window.nativeBridge.executeCommand(\"%s\", \"%s\")", "updateButtonStyle", style
            )
        }

        @JvmStatic
        fun setupEditorButtonShapeChangedCopyAdapter(function: (Any?) -> Unit, o: Any?) {
            function(o)
        }

        @JvmStatic
        fun setupEditorButtonShapeChangedCopy(fragment: CampaignDetailFragment, radius: Int?) {
            val properties = String.format("{\"%s\": %d }", "borderRadius", radius)
            fragment.preloadWebViewDelegate?.evaluateJavascript(
                "window.nativeBridge.executeCommand(\"%s\", %s)", "updateProperties", properties
            )
        }

        @JvmStatic
        fun setupEditorSpacerHeightChangedCopyAdapter(function: (Any?) -> Unit, o: Any?) {
            function(o)
        }

        @JvmStatic
        fun setupEditorSpacerHeightChangedCopy(fragment: CampaignDetailFragment, height: Int?) {
            val properties = String.format("{\"%s\": %d }", "height", height)
            fragment.preloadWebViewDelegate?.evaluateJavascript(
                "window.nativeBridge.executeCommand(\"%s\", %s)", "updateProperties", properties
            )
        }

        @JvmStatic
        fun setupEditorFooterToggledAdapter(function: (Any?) -> Unit, o: Any?) {
            function(o)
        }

        @JvmStatic
        fun setupEditorFooterToggled(fragment: CampaignDetailFragment, pair: Pair<String, Boolean>) {
            // %b prints the boolean bare, so a pair with key k and false gives {"k": false }.
            val properties = String.format("{\"%s\": %b }", pair.first, pair.second)
            fragment.preloadWebViewDelegate?.evaluateJavascript(
                "window.nativeBridge.executeCommand(\"%s\", %s)", "updateProperties", properties
            )
        }

        @JvmStatic
        fun setupEditorFooterLinkChangedAdapter(function: (Any?) -> Unit, o: Any?) {
            function(o)
        }

        @JvmStatic
        fun setupEditorFooterLinkChanged(
            fragment: CampaignDetailFragment,
            pair: Pair<EditorFooterLinkType, String>
        ) {
            // Serialized with Gson so that quotes in the link cannot break out of the JSON
            val properties = fragment.gson.toJson(mapOf(pair.first.bridgeProperty to pair.second))
            fragment.preloadWebViewDelegate?.evaluateJavascript(
                "window.nativeBridge.executeCommand(\"%s\", %s)", "updateProperties", properties
            )
        }

        @JvmStatic
        fun setupEditorSocialLinkChangedAdapter(function: (Any?) -> Unit, o: Any?) {
            function(o)
        }

        @JvmStatic
        fun setupEditorSocialLinkChanged(fragment: CampaignDetailFragment, list: List<*>) {
            // Same shape as setupEditorNetworksChanged, with the full list under networks.
            val properties = String.format("{\"%s\": %s }", "networks", fragment.gson.toJson(list))
            fragment.preloadWebViewDelegate?.evaluateJavascript(
                "window.nativeBridge.executeCommand(\"%s\", %s)", "updateProperties", properties
            )
        }

        @JvmStatic
        fun setupEditorLinkOrAltTextInputAdapter(function: (Any?) -> Unit, o: Any?) {
            function(o)
        }

        @JvmStatic
        fun setupEditorLinkOrAltTextInput(
            fragment: CampaignDetailFragment,
            pair: Pair<NuniBlockEditingToolbarOption, String>
        ) {
            // A link option sets the href, anything else sets the alt text
            val properties = if (pair.first == NuniBlockEditingToolbarOption.LINK) {
                fragment.gson.toJson(mapOf("href" to pair.second))
            } else {
                fragment.gson.toJson(mapOf("alt" to pair.second))
            }
            fragment.preloadWebViewDelegate?.evaluateJavascript(
                "window.nativeBridge.executeCommand(\"%s\", %s)", "updateProperties", properties
            )
        }

        @JvmStatic
        fun setupEditorLinkPreviewAdapter(function: (Any?) -> Unit, o: Any?) {
            function(o)
        }

        @JvmStatic
        fun setupEditorLinkPreview(fragment: CampaignDetailFragment, link: String) {
            // Text matching Patterns.EMAIL_ADDRESS gets a mailto: prefix; anything else goes
            // through UrlUtils.fixUrl.
            val url = if (Patterns.EMAIL_ADDRESS.matcher(link).matches()) "mailto:$link" else UrlUtils.fixUrl(link)
            fragment.customTabsManager.launchUrl(fragment.activity, url)
        }

        @JvmStatic
        fun setupEditorImageToolbarClickAdapter(function: (Any?) -> Unit, o: Any?) {
            function(o)
        }

        @JvmStatic
        fun setupEditorImageToolbarClick(
            fragment: CampaignDetailFragment,
            option: NuniBlockEditingToolbarOption?
        ) {
            when (option) {
                NuniBlockEditingToolbarOption.ALIGNMENT_LEFT,
                NuniBlockEditingToolbarOption.ALIGNMENT_CENTER,
                NuniBlockEditingToolbarOption.ALIGNMENT_RIGHT -> {
                    // Image alignment uses the alignSelf key with the option's bridgeProperty.
                    val properties = String.format("{\"%s\":\"%s\"}", "alignSelf", option?.bridgeProperty)
                    fragment.preloadWebViewDelegate?.evaluateJavascript(
                        "window.nativeBridge.executeCommand(\"%s\", %s)", "updateProperties", properties
                    )
                }
                else -> {}
            }
        }

        @JvmStatic
        fun setupEditorImageCornerRadiusChangedAdapter(function: (Any?) -> Unit, o: Any?) {
            function(o)
        }

        @JvmStatic
        fun setupEditorImageCornerRadiusChanged(fragment: CampaignDetailFragment, radius: Int?) {
            // Same shape as the button corner radius.
            val properties = String.format("{\"%s\": %d }", "borderRadius", radius)
            fragment.preloadWebViewDelegate?.evaluateJavascript(
                "window.nativeBridge.executeCommand(\"%s\", %s)", "updateProperties", properties
            )
        }

        @JvmStatic
        fun setupEditorImageColorSelectedAdapter(function: (Any?) -> Unit, o: Any?) {
            function(o)
        }

        @JvmStatic
        fun setupEditorImageColorSelected(
            fragment: CampaignDetailFragment,
            pair: Pair<NuniBlockEditingToolbarOption, String>
        ) {
            fragment.setColorFromHex(pair.second, pair.first.bridgeProperty!!)
        }

        @JvmStatic
        fun setupEditorImageCustomColorSelectedAdapter(function: (Any?) -> Unit, o: Any?) {
            function(o)
        }

        @JvmStatic
        fun setupEditorImageCustomColorSelected(
            fragment: CampaignDetailFragment,
            container: NuniWebViewContainer,
            pair: Pair<NuniBlockEditingToolbarOption, String>
        ) {
            fragment.showColorPicker(
                pair.second,
                pair.first.bridgeProperty!!,
                container.imageControlBottomSheet().colorPicker()
            )
        }

        @JvmStatic
        fun setupEditorImageReplaceAdapter(function: (Any?) -> Unit, o: Any?) {
            function(o)
        }

        @JvmStatic
        fun setupEditorImageReplace(
            container: NuniWebViewContainer,
            fragment: CampaignDetailFragment,
            irrelevant: Irrelevant
        ) {
            // The control sheet closes, the replace flag is set, and the photo picker opens; the
            // chosen image then replaces selectedBlock.
            container.imageControlBottomSheet().dismiss()
            fragment.shouldReplaceImage = true
            val photoPicker = EditorPhotoPickerBottomSheetFragment.newInstance()
            fragment.subscribeToPhotoPickerBottomSheet(photoPicker)
            photoPicker.show(fragment.childFragmentManager, "CampaignDetailFragment.Tag.PhotoPickerBottomSheet")
        }

        @JvmStatic
        fun setupEditorImageLinkOrAltTextInputAdapter(function: (Any?) -> Unit, o: Any?) {
            function(o)
        }

        @JvmStatic
        fun setupEditorImageLinkOrAltTextInput(
            fragment: CampaignDetailFragment,
            pair: Pair<NuniBlockEditingToolbarOption, String>
        ) {
            // A link option sets the href, anything else sets the alt text
            val properties = if (pair.first == NuniBlockEditingToolbarOption.LINK) {
                // Same href/alt split as setupEditorLinkOrAltTextInput, here for the image sheet.
                fragment.gson.toJson(mapOf("href" to pair.second))
            } else {
                fragment.gson.toJson(mapOf("alt" to pair.second))
            }
            fragment.preloadWebViewDelegate?.evaluateJavascript(
                "window.nativeBridge.executeCommand(\"%s\", %s)", "updateProperties", properties
            )
        }

        @JvmStatic
        fun setupEditorImageLinkPreviewAdapter(function: (Any?) -> Unit, o: Any?) {
            function(o)
        }

        @JvmStatic
        fun setupEditorImageLinkPreview(fragment: CampaignDetailFragment, link: String) {
            // Unlike setupEditorLinkPreview, this has no email check, so every link goes through
            // UrlUtils.fixUrl.
            fragment.customTabsManager.launchUrl(fragment.activity, UrlUtils.fixUrl(link))
        }

        @JvmStatic
        fun setupEditorDividerColorSelectedAdapter(function: (Any?) -> Unit, o: Any?) {
            function(o)
        }

        @JvmStatic
        fun setupEditorDividerColorSelected(
            fragment: CampaignDetailFragment,
            pair: Pair<DividerKeyboardOption, String>
        ) {
            fragment.setColorFromHex(pair.second, pair.first.bridgeProperty!!)
        }

        @JvmStatic
        fun setupEditorDividerCustomColorSelectedAdapter(function: (Any?) -> Unit, o: Any?) {
            function(o)
        }

        @JvmStatic
        fun setupEditorDividerCustomColorSelected(
            fragment: CampaignDetailFragment,
            container: NuniWebViewContainer,
            pair: Pair<DividerKeyboardOption, String>
        ) {
            fragment.showColorPicker(
                pair.second,
                pair.first.bridgeProperty!!,
                container.dividerControlBottomSheet().colorPicker()
            )
        }

        @JvmStatic
        fun setupEditorDividerTransparentSelectedAdapter(function: (Any?) -> Unit, o: Any?) {
            function(o)
        }

        /**
         * These values match the literal tags in checkForDialogRecreation; changing one here alone
         * stops that dialog being reattached.
         */
        object Tag {
            const val AddBlockContentFragment = "CampaignDetailFragment.Tag.AddBlockContentFragment"
            const val DeleteBlockAlertDialogFragment = "CampaignDetailFragment.Tag.DeleteBlockAlertDialogFragment"
            const val UnsupportedNuniBlockAlertDialogFragment = "CampaignDetailFragment.Tag.UnsupportedNuniBlockAlertDialogFragment"
            const val GridBottomSheetFragment = "CampaignDetailFragment.Tag.GridBottomSheetFragment"
        }

        /**
         * Content studio is added over the detail, which stays started: its file comes back
         * through the content studio event, and removeContentStudioFragment takes it away. Photos
         * come from the camera and picker apps.
         */
        fun onPhotoPickerCellClicked(fragment: CampaignDetailFragment, type: ImageUploadType) {
            when (type) {
                ImageUploadType.CONTENT_STUDIO -> fragment.parentFragmentManager.commit {
                    setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                    // Added on top of this fragment's own container in the parent manager, under
                    // the shared tag.
                    add(fragment.id, NativeContentStudioFragment_Arguments.newInstance(fragment.fileUploadEntryPoint, true), ContentStudioFragment)
                }
                ImageUploadType.PHOTOS -> fragment.launchEditorFilePicker()
            }
        }

        @JvmStatic
        fun setupEditorSocialIconTypeChanged(
            fragment: CampaignDetailFragment,
            iconType: NuniBlockValueResponse.Block.IconType
        ) {
            // The icon style is sent by its JSON name, for example {"iconType": "dark-" }.
            val properties = String.format("{\"%s\": %s }", "iconType", fragment.gson.toJson(iconType))
            fragment.preloadWebViewDelegate?.evaluateJavascript(
                "window.nativeBridge.executeCommand(\"%s\", %s)", "updateProperties", properties
            )
        }

        fun onContentStudioFileSelected(
            fragment: CampaignDetailFragment,
            selected: ContentStudioFileSelected?
        ) {
            // If a file was passed then load it otherwise remove the fragment
            selected?.file?.let {
                fragment.onFileLoaded(it)
            } ?: fragment.removeContentStudioFragment()
        }

        /**
         * onActivityResult compares against the literal 4328, so this constant and that literal
         * must change together.
         */
        private const val REQUEST_CODE_CAMERA = 4328

        /**
         * onRequestPermissionsResult and the picker permission request use the literal 5531, so
         * they must match this value.
         */
        private const val REQUEST_CODE_PERMISSION_IMAGE_CAPTURE = 5531

        /**
         * Used by both showUrlOptionsBottomSheet and checkForUrlActionsBottomSheetRecreation,
         * which rely on the same tag.
         */
        private const val URL_ACTION_BOTTOM_SHEET_TAG = "CampaignDetailFragment.Tag.UrlActions"

        private const val CLIPBOARD_TAG_URL = "CampaignDetailFragment.Clipboard.Url"
    }
}
