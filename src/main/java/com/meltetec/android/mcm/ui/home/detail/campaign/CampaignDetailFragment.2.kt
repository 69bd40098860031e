package com.meltetec.android.mcm.ui.home.detail.campaign

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.jakewharton.rxbinding2.view.RxView
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.Path
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.data.events.eventViewModel
import com.meltetec.android.mcm.data.events.subscribeToEvents
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.log.McmAnalytics
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.navigator.FileUploadEntryPoint
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager
import com.meltetec.android.mcm.ui.customview.OneShotProgressDialog
import com.meltetec.android.mcm.ui.home.detail.campaign.databinding.FragmentCampaignDetailBinding
import com.meltetec.android.mcm.ui.upload.FileUploadActivity_Extras
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.PermissionUtils
import com.meltetec.android.mcm.util.SoftKeyboardStateWatcher
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.preloadwebview.PreloadWebViewState
import com.meltetec.android.mcm.util.viewBinding
import com.yalantis.ucrop.UCrop
import javax.inject.Inject
import timber.log.Timber

@Suppress("unused", "ReplaceSizeCheckWithIsNotEmpty")
class CampaignDetailFragment : BaseFragment() {

    /*
     * Dependencies
     */
    @Argument("All\$Paths", "AutomationReport", "DefaultReport", "ResendNonOpeners", "NewCampaign", "NuniNewCampaign",
            "CustomerJourney")
    lateinit var campaignId: String
    @Argument("Automation", "AutomationReport")
    @JvmField var workflowId: String? = null
    @Inject lateinit var currentAccount: MCMAccount
    @Inject lateinit var customTabsManager: CustomTabsManager
    @Inject lateinit var featureNavigator: FeatureNavigator
    @Inject lateinit var flagManager: FlagManager
    @Suppress("MemberVisibilityCanBePrivate")
    @Inject lateinit var gson: Gson
    @Suppress("MemberVisibilityCanBePrivate")
    @Inject lateinit var mcmAnalytics: McmAnalytics

    /*
     * Member Vars
     */
    val binding: FragmentCampaignDetailBinding by viewBinding(FragmentCampaignDetailBinding::bind)
    @Path lateinit var path: String
    @State var preloadWebViewState: PreloadWebViewState =
            PreloadWebViewState.FRAGMENT_CONTAINER_VISIBLE
    @State var hasPerformedBlockRefresh = false
    @State var shouldReplaceImage = false
    @State var showNuni = true
    @State var campaignUrl = ""
    @State var campaignTitle = ""
    @State var hasRefreshedForSurveyEmail = false
    @JvmField var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    @JvmField var progressDialog: OneShotProgressDialog? = null
    @JvmField var savedCameraPhotoUri: Uri? = null
    @JvmField var softKeyboardStateWatcher: SoftKeyboardStateWatcher? = null
    @JvmField var fileUploadEntryPoint = FileUploadEntryPoint.CAMPAIGN_DETAILS
    lateinit var broadcastManager: LocalBroadcastManager
    @JvmField var uploadCompleteIntentFilter: IntentFilter
    @JvmField var uploadProgressIntentFilter: IntentFilter
    @JvmField val fileUploadCompleteReceiver: BroadcastReceiver
    @JvmField val fileUploadInProgressReceiver: BroadcastReceiver
    @JvmField val softKeyboardStateListener: SoftKeyboardStateWatcher.SoftKeyboardStateListener

    /*
     * Fragment Lifecycle
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments must be bound before the component is built, because campaignId is read on the
        // next line and is lateinit until then.
        CampaignDetailFragment_Arguments.bind(this)
        CampaignDetailComponent.INITIALIZER.init(this, campaignId, workflowId).inject(this)
        // Saved @State fields are restored after injection, so the restored values are not
        // overwritten by anything the component sets up.
        StateSaver.restoreInstanceState(this, savedInstanceState)

        progressDialog = OneShotProgressDialog(activity)

        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
        viewModel.initialLoad()

        // From here until onDestroy, exactly one of the two upload receivers is registered: the
        // in-progress one while the fragment is stopped, the complete one while it is started.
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
        // The scrim covers the preview until the first page load finishes; it is never shown again
        // by this client.
        binding.previewWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                previewScrim.visibility = View.GONE
            }
        }
        checkForDialogRecreation()
        checkForUrlActionsBottomSheetRecreation()

        RxView.clicks(binding.showDetailsButton)
                .subscribe {
                    showAppBarAndFab(true)
                    // Collapses the bottom sheet rather than hiding it, so it can still be dragged
                    // back open.
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                }
        RxView.clicks(binding.resendNonOpenersItem)
                .subscribe { viewModel.onResendNonOpenersClicked(this) }
        setupBottomSheet()
    }

    override fun onStart() {
        super.onStart()
        customTabsManager.bindCustomTabsService(activity)
        broadcastManager.apply {
            // Swaps receivers, so completion broadcasts are handled only while the fragment is
            // visible.
            unregisterReceiver(fileUploadInProgressReceiver)
            registerReceiver(fileUploadCompleteReceiver, uploadCompleteIntentFilter)
        }
    }

    override fun onStop() {
        super.onStop()
        customTabsManager.unbindCustomTabsService(activity)
        softKeyboardStateWatcher?.removeSoftKeyboardStateListener(softKeyboardStateListener)
        broadcastManager.apply {
            unregisterReceiver(fileUploadCompleteReceiver)
            // Swaps back, so uploads finishing while stopped are still seen as in progress;
            // onStart reverses this.
            registerReceiver(fileUploadInProgressReceiver, uploadProgressIntentFilter)
        }
    }

    override fun onDestroy() {
        broadcastManager.apply {
            // Only the in-progress receiver can be registered here, since onStop already swapped
            // the complete one out.
            unregisterReceiver(fileUploadInProgressReceiver)
        }
        super.onDestroy()
    }

    override fun onRestart() {
        super.onRestart()

        // Subscribes only on restart, to pick up edits made on screens opened from this one; the
        // first start does not subscribe.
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
                refreshEditorWebView()
                // The campaign is patched locally from the event rather than refetched.
                viewModel.locallyUpdateCampaign(it.campaignDetail)
            }
            templateEvent?.let {
                viewModel.fetchMainData()
                refreshEditorWebView()
            }
            logoEvent?.let { viewModel.refreshLogo(true) }
            brandEvent?.let {
                viewModel.fetchMainData(true)
                refreshEditorWebView()
            }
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
            // Only the first requested permission picks the branch. Other request codes and other
            // permissions are ignored.
            when (permissions[0]) {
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
        // The view model decides which menu items apply to this campaign.
        viewModel.handleOptionsMenu(menu)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        when (requestCode) {
            // 4328: camera capture, 6590: image picker
            4328,
            6590 -> {
                val selectedImageUri = intent?.data
                val takenCameraImageUri = savedCameraPhotoUri
                when {
                    // A returned data URI wins, whichever request it came from. A camera capture
                    // that returns no data falls back to the URI saved before launching the
                    // camera.
                    resultCode == Activity.RESULT_OK && selectedImageUri != null -> {
                        startUCropActivity(selectedImageUri)
                        return
                    }
                    (resultCode == Activity.RESULT_OK &&
                            requestCode == 4328 &&
                            takenCameraImageUri != null) -> {
                        startUCropActivity(takenCameraImageUri)
                        return
                    }
                    else -> {
                        // Any cancel or empty result tells the editor page to drop its pending
                        // upload.
                        runNeapolitanJavascript("fileUploadCancel();")
                    }
                }
            }
            UCrop.REQUEST_CROP -> {
                // No result intent is treated as a cancel, not an error.
                if (intent == null) {
                    runNeapolitanJavascript("fileUploadCancel();")
                    return
                } else {
                    val imageOutputUri = UCrop.getOutput(intent)
                    if (imageOutputUri == null) {
                        // The editor gets an error with an empty argument. The UCrop error is
                        // logged if present, otherwise a generic exception is logged.
                        runNeapolitanJavascript("fileUploadError(%s);", "")
                        UCrop.getError(intent)?.let {
                            Timber.e(it)
                        } ?: Timber.e(Exception("Failed to get image output from UCrop"))
                        return
                    }

                    // Exactly one cropped image is uploaded per pick.
                    val imageOutputUriList = arrayListOf<Uri>().apply { add(imageOutputUri) }
                    val uploadIntent = FileUploadActivity_Extras.newIntent(
                            requireContext(), imageOutputUriList, false, fileUploadEntryPoint)
                    uploadIntent.action = Intent.ACTION_SEND
                    // The MIME type is left open after "image/", so any image subtype matches.
                    uploadIntent.type = "image/"
                    startActivity(uploadIntent)
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes the @State fields that onCreate restores through StateSaver.
        StateSaver.saveInstanceState(this, outState)
    }
}
