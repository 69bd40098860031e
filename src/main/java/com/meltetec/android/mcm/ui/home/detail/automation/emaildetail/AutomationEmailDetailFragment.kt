/*
 * Shows one automation email's details in a bottom sheet over a WebView preview. From the sheet
 * the user can pause or resume the email, edit its subject, sender, logo and delay, open the
 * mobile editor, or go on to preflight. onCreate binds the arguments, injects dependencies and
 * starts the first load; when webId is set, it also binds NeapolitanService. The public
 * resource-view factories and enable* methods are the hooks that load results and role checks run
 * through, and setRoleRestrictions receives this fragment after each data load. The send button's
 * look comes from two things, fabState and the sheet's state, and invalidateFabState combines
 * them. Dialogs shown under fixed tags are looked up again after view recreation so their buttons
 * still reach the view model.
 */
package com.meltetec.android.mcm.ui.home.detail.automation.emaildetail

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.annotation.StringRes
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding.view.RxView
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.api.value.AutomationEmail_AutomationEmailDetail
import com.meltetec.android.mcm.api.value.OutreachStatus
import com.meltetec.android.mcm.core.Irrelevant
import com.meltetec.android.mcm.core.network.ServiceConnectionStatusOwner
import com.meltetec.android.mcm.data.events.AutomationEdited
import com.meltetec.android.mcm.data.events.CampaignSent
import com.meltetec.android.mcm.data.events.LogoChanged
import com.meltetec.android.mcm.data.events.getEventViewModel
import com.meltetec.android.mcm.data.events.subscribeToEvents
import com.meltetec.android.mcm.flags.FeatureFlags
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.mvvm.ResourceView
import com.meltetec.android.mcm.mvvm.RetryResourceView
import com.meltetec.android.mcm.mvvm.SnackbarResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.navigator.LogoManagerEntryPoint
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager
import com.meltetec.android.mcm.ui.customview.AlertDialogFragment
import com.meltetec.android.mcm.ui.customview.component.IconItemView
import com.meltetec.android.mcm.ui.home.detail.automation.R
import com.meltetec.android.mcm.ui.home.detail.automation.SetAutomationDelayDialog
import com.meltetec.android.mcm.ui.home.detail.automation.SetAutomationDelayDialog_Arguments
import com.meltetec.android.mcm.ui.home.detail.automation.databinding.FragmentAutomationEmailDetailBinding
import com.meltetec.android.mcm.ui.home.detail.campaign.FadeInWebViewClient
import com.meltetec.android.mcm.ui.home.detail.campaign.metadata.EditMetadataDialog
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.MetadataType
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.PreflightNavBundle
import com.meltetec.android.mcm.ui.neapolitan.DeferredActionsHandler
import com.meltetec.android.mcm.ui.neapolitan.MobileNeapolitanActivity
import com.meltetec.android.mcm.ui.neapolitan.NeapolitanService
import com.meltetec.android.mcm.ui.neapolitan.NeapolitanState
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.UrlUtils
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.utils.themeAndMakeSnackbar
import javax.inject.Inject
import com.meltetec.android.mcm.R as McmR
import com.meltetec.android.uicomponents.R as UiR

class AutomationEmailDetailFragment :
    BaseFragment() {

    /**
     * The tags name child dialogs in childFragmentManager so resubscribeToActiveDialogs can find
     * them after recreation. The request code links startMobileNeapolitan to onActivityResult.
     */
    companion object {
        private const val TAG_EDIT_METADATA = "TAG_EDIT_METADATA"
        private const val TAG_EDIT_DELAY = "TAG_EDIT_DELAY"
        private const val TAG_PAUSE_AUTOMATION = "AutomationEmailDetailFragment.Tag.PauseAutomation"
        private const val TAG_PAUSE_EDIT_AUTOMATION = "AutomationEmailDetailFragment.Tag.PauseEditAutomation"
        private const val TAG_RESUME_AUTOMATION = "AutomationEmailDetailFragment.Tag.ResumeAutomation"
        private const val REQUEST_CODE_MOBILE_NEAPOLITAN = 9999
    }

    @Argument lateinit var campaignId: String
    @Argument lateinit var workflowId: String
    @Argument @JvmField var storeId: String? = null
    /**
     * A webId of -1 means no editor service is bound. deferredActions, neapolitanServiceConnection
     * and neapolitanService are assigned only when webId is not -1. Any path that reads them, such
     * as enableSend with a block refresh or refreshNeapolitanWebViewOrDefer, needs webId to be
     * set.
     */
    @Argument @JvmField var webId: Int = -1
    @Argument lateinit var automationEmailType: AutomationEmail_AutomationEmailDetail.Type

    /**
     * The injected instance is passed to ViewModelFactory.createAndAttachToFragment in onCreate,
     * and the result replaces this field.
     */
    @Inject lateinit var viewModel: AutomationEmailDetailViewModel
    @Inject lateinit var featureNavigator: FeatureNavigator
    @Inject lateinit var customTabsManager: CustomTabsManager
    @Inject lateinit var flagManager: FlagManager

    /**
     * This handler is built on the fragment's lifecycle and shared with the service connection
     * owner. Every later read of neapolitanService is wrapped in its runOrDefer.
     */
    private lateinit var deferredActions: DeferredActionsHandler
    private lateinit var neapolitanServiceConnection: ServiceConnectionStatusOwner
    private lateinit var neapolitanService: NeapolitanService
    /**
     * This flag records whether bindService reported success. onBackPressed and onDestroy each
     * unbind only while it is true and then clear it, so the service is unbound at most once.
     */
    private var neapolitanServiceBound = false

    /**
     * This is a one-shot flag. showData sets it to false just before loadUrl, so the preview's own
     * navigation stays in the WebView. The first overrideUrlLoading call sets it back to true, so
     * a later link tap opens in a custom tab instead.
     */
    private var useChromeTab: Boolean = true

    private val binding by viewBinding(FragmentAutomationEmailDetailBinding::inflate)

    /**
     * These are set in showData and read by the click handlers that showData installs. Those
     * handlers only exist after data has arrived, so the lateinit values are already set when they
     * run.
     */
    private lateinit var campaignTitle: String
    private lateinit var audienceName: String

    /**
     * This is assigned in setupBottomSheet during onViewCreated. onBackPressed, invalidateFabState
     * and the touch listener all read it.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    /**
     * This holds the state the send button should have, separate from the views.
     * invalidateFabState reapplies it whenever the sheet is shown or hidden.
     */
    private var fabState = FabState.DISABLED

    enum class FabState {
        DISABLED, LOADING, ENABLED
    }

    /**
     * The order matters here: arguments are bound, then injection, then the view model is
     * attached, and only then does loading start.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AutomationEmailDetailFragment_Arguments.bind(this)
        AutomationEmailDetailComponent.INITIALIZER.invoke(this, campaignId, workflowId, webId)
                .inject(this)
        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
        // The first load is started here, before any view exists. Its results arrive through the
        // resource views.
        viewModel.initialLoad(storeId)
        // The editor service is bound only for emails that have a webId. Without one, the
        // service-related fields stay uninitialized.
        if (webId != -1) {
            val intent = Intent(activity,
                    NeapolitanService::class.java)
            // The service receives the same editor URL that startMobileNeapolitan later passes to
            // MobileNeapolitanActivity.
            val url = viewModel.makeMobileNeapolitanUrl()
            // Any non-empty value of the LOCAL_API_KEY flag counts as enabled.
            // startMobileNeapolitan repeats the same test.
            val hasLocalApiKeyEnabled = flagManager.getString(FeatureFlags
                    .LOCAL_API_KEY).isNotEmpty()
            intent.putExtra("extra_mobile_neapolitan_url", url)
            intent.putExtra("is_using_local_dev_api_key", hasLocalApiKeyEnabled)
            deferredActions = DeferredActionsHandler(lifecycle)
            neapolitanServiceConnection =
                    ServiceConnectionStatusOwner(deferredActions,
                            object :
                                    ServiceConnectionStatusOwner.Callback {
                                // Nothing is done on disconnect beyond the default behaviour, so
                                // neapolitanService keeps its last value.
                                override fun onServiceDisconnected(name: ComponentName) {
                                    super.onServiceDisconnected(name)
                                }

                                override fun onServiceConnected(
                                    name: ComponentName,
                                    service: IBinder
                                ) {
                                    // The binder is cast to NeapolitanService.LocalBinder, which
                                    // requires the service to run in this process. Until this
                                    // callback runs, neapolitanService is unassigned.
                                    val binder = service as NeapolitanService.LocalBinder
                                    neapolitanService = binder.service
                                }
                            })
            // The handler is registered as a lifecycle observer after the connection owner is
            // built with it, so it follows the fragment's lifecycle.
            lifecycle.addObserver(deferredActions)
            // BIND_AUTO_CREATE starts the service if it is not running. The binding is made on the
            // activity, and onBackPressed and onDestroy also unbind through the activity.
            neapolitanServiceBound = activity?.bindService(
                    intent,
                    neapolitanServiceConnection,
                    Context.BIND_AUTO_CREATE) == true
        }
    }

    /**
     * The custom tabs service is bound in onStart and unbound in onStop, so each bind is matched
     * by one unbind.
     */
    override fun onStart() {
        super.onStart()
        customTabsManager.bindCustomTabsService(activity)
    }

    override fun onStop() {
        super.onStop()
        customTabsManager.unbindCustomTabsService(activity)
    }

    /**
     * The flag check skips unbinding when onBackPressed has already unbound the service.
     */
    override fun onDestroy() {
        if (neapolitanServiceBound) {
            activity?.unbindService(neapolitanServiceConnection)
            neapolitanServiceBound = false
        }
        super.onDestroy()
    }

    /**
     * The fragment's menu holds the refresh item handled in onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_automation_email_detail, menu)
    }

    /**
     * Refresh reloads the detail data and reloads whatever page the preview WebView currently
     * shows.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.automation_email_detail_refresh) {
            loadEmailData()
            binding.campaignPreviewWebView.reload()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        val toolbar = binding.toolbar
        ToolbarSetupUtils.setupToolbar(this, toolbar,
                getString(R.string.automation_email_detail_title), true)
        // This call is required for onCreateOptionsMenu and onOptionsItemSelected to run.
        setHasOptionsMenu(true)
        // FadeInWebViewClient is given the scrim and progress views, which fade as the preview
        // loads.
        binding.campaignPreviewWebView.setWebViewClient(object : FadeInWebViewClient(
                binding.campaignPreviewScrim, binding.campaignPreviewProgress) {
            override fun overrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                // Example: showData sets useChromeTab to false and calls loadUrl. That first
                // navigation returns false and loads in the WebView, and it sets the flag back to
                // true. A link tap after that opens in a custom tab, and the WebView stays on the
                // preview.
                if (useChromeTab) {
                    customTabsManager.launchUrl(view.context,
                            UrlUtils.fixUrl(request.url.toString()))
                    return true
                } else {
                    useChromeTab = true
                    return false
                }
            }

            // Any resource error during the load swaps the WebView for the error container.
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                showPreviewError(true)
            }
        })
        // The bottom sheet must be set up first, because the showDetailsButton handler and the
        // restored dialogs' callbacks can use bottomSheetBehavior.
        setupBottomSheet()
        // This button brings back the hidden details sheet and the app bar. It mirrors the first
        // branch of onBackPressed.
        RxView.clicks(binding.showDetailsButton)
                .subscribe {
                    showAppBarAndFab(true)
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
        // Dialogs restored by childFragmentManager get their button subscriptions back here.
        resubscribeToActiveDialogs()
    }

    override fun onRestart() {
        super.onRestart()
        // Both events can arrive in one callback, so each is checked on its own. A logo change
        // only refreshes the logo, while a sent campaign reloads with storeId.
        this.subscribeToEvents(this.getEventViewModel().logoChangedLiveData,
                this.getEventViewModel().campaignSentLiveData, { logoChanged: LogoChanged?, campaignSent: CampaignSent? ->
            if (logoChanged != null) {
                viewModel.refreshLogo()
            }
            if (campaignSent != null) {
                viewModel.refresh(storeId)
            }
        })
    }

    /**
     * Each tag fixes which view-model call the positive button makes. The resume tag resumes, the
     * pause tag pauses without editing, and the pause-edit tag pauses with edit set to true.
     */
    private fun resubscribeToActiveDialogs() {
        val metadataDialog = childFragmentManager.findFragmentByTag(
                TAG_EDIT_METADATA)
        // The type check also rules out null, so the null test before it adds nothing.
        if (metadataDialog != null && metadataDialog is EditMetadataDialog<*>) {
            subscribeToEditMetadataDialog(metadataDialog)
        }
        val delayDialog = childFragmentManager.findFragmentByTag(
                TAG_EDIT_DELAY)
        if (delayDialog != null && delayDialog is SetAutomationDelayDialog) {
            subscribeToEditDelayDialog(delayDialog)
        }
        val pauseEdit = childFragmentManager.findFragmentByTag(TAG_PAUSE_EDIT_AUTOMATION) as AlertDialogFragment?
        if (pauseEdit != null) subscribeToAlertDialog(pauseEdit, true, false)
        val pause = childFragmentManager.findFragmentByTag(TAG_PAUSE_AUTOMATION) as AlertDialogFragment?
        if (pause != null) subscribeToAlertDialog(pause, false, false)
        val resume = childFragmentManager.findFragmentByTag(TAG_RESUME_AUTOMATION) as AlertDialogFragment?
        if (resume != null) subscribeToAlertDialog(resume, false, true)
    }

    /**
     * The first back press on a hidden sheet restores the sheet and is consumed. Otherwise the
     * editor service is unbound, and returning false lets normal back handling go on.
     */
    override fun onBackPressed(): Boolean {
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN) {
            showAppBarAndFab(true)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            return true
        }
        if (neapolitanServiceBound) {
            requireActivity().unbindService(neapolitanServiceConnection)
            neapolitanServiceBound = false
        }
        return false
    }

    /**
     * Any result from MobileNeapolitanActivity reloads the details and the service's WebView,
     * whatever the result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_MOBILE_NEAPOLITAN) {
            loadEmailData()
            refreshNeapolitanWebViewOrDefer()
        }
    }

    /**
     * Every reload path funnels through this method, so storeId is always passed the same way.
     */
    private fun loadEmailData() {
        viewModel.loadEmailData(storeId)
    }

    /**
     * This builds the view that receives detail load results. It fills the sheet, caches the title
     * and audience, applies role restrictions, reloads the preview and installs click handlers for
     * the preview, send, pause and resume items.
     */
    fun detailResourceView(): RetryResourceView<AutomationEmailDetailUiItem> {
        return object : RetryResourceView<AutomationEmailDetailUiItem>() {
            /**
             * When progress starts, the container turns INVISIBLE so the layout keeps its size,
             * and the preview button stops responding. Visible pause and resume items turn
             * INVISIBLE as well. When progress ends, only the spinner is hidden; showData restores
             * the rest.
             */
            override fun showProgress(progress: Boolean) {
                binding.detailProgress.visibility = if (progress) View.VISIBLE else View.GONE
                if (progress) {
                    binding.detailContainer.visibility = View.INVISIBLE
                    binding.previewButton.isClickable = false
                    makeVisibleItemViewsInvisible()
                }
            }

            override fun showData(data: AutomationEmailDetailUiItem) {
                binding.detailContainer.visibility = View.VISIBLE
                val context = requireContext()
                binding.nameItem.setDetailText(data.name(context))
                binding.audienceItem.setLabelText(
                        data.audienceLabel(context, automationEmailType))
                binding.audienceItem.setDetailText(
                        data.audienceValue(context, automationEmailType))
                binding.triggerItem.setDetailText(data.triggerDescription())
                binding.subjectItem.setDetailText(data.subject(context))
                binding.fromNameItem.setDetailText(data.fromName(context))
                binding.fromAddressItem.setDetailText(data.fromAddress(context))
                binding.createdDateText.text = data.createTime(context)
                campaignTitle = data.name(context)
                audienceName = data.audienceValue(context, automationEmailType)
                if (data.shouldShowLogo()) {
                    binding.logoItem.setImage(data.logoUrl())
                    binding.logoItem.visibility = View.VISIBLE
                } else {
                    binding.logoItem.visibility = View.GONE
                }
                // The fragment itself is passed so the view model can call the public enable*
                // methods with this data.
                viewModel.setRoleRestrictions(this@AutomationEmailDetailFragment,
                        data, automationEmailType)
                // This runs after the role restrictions are applied. Any pause or resume item
                // still not VISIBLE, for example one left INVISIBLE by showProgress, becomes GONE
                // so it stops taking space.
                makeNonvisibleItemViewsGone()
                // The flag must be cleared before loadUrl so the WebView client lets this first
                // navigation through.
                useChromeTab = false
                binding.campaignPreviewWebView.loadUrl(data.previewUrl(automationEmailType))
                // The error panel is reset before each load. onReceivedError shows it again if
                // this load fails.
                showPreviewError(false)
                val previewButtonEntry = data.previewButtonState()

                binding.previewButton.text = getString(previewButtonEntry.stringRes())
                binding.previewButton.visibility = View.VISIBLE
                // The paused state is captured once per showData. The resume and pause dialogs
                // below pass it on to decide which action the positive button runs.
                val isPaused: Boolean = data.outreachStatus() == OutreachStatus.PAUSED
                // Each RxView.clicks subscription sets the view's click listener. A later showData
                // therefore replaces the handler, together with the data it captured.
                RxView.clicks(binding.previewButton)
                        .subscribe {
                            // DISABLED only hides the sheet so the preview fills the screen. EDIT
                            // opens the editor directly. EDIT_AND_PAUSE first asks to pause, with
                            // edit set to true, and a successful pause then opens the editor from
                            // pauseResourceView.
                            when (previewButtonEntry) {
                                AutomationEmail_AutomationEmailDetail.NeapolitanEntry.DISABLED -> {
                                    showAppBarAndFab(false)
                                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                                }
                                AutomationEmail_AutomationEmailDetail.NeapolitanEntry.EDIT -> {
                                    startMobileNeapolitan(data.status())
                                }
                                AutomationEmail_AutomationEmailDetail.NeapolitanEntry.EDIT_AND_PAUSE -> {
                                    val title = getString(McmR.string.campaign_detail_automation_dialog_title_pause, campaignTitle)
                                    val message = getString(McmR.string.campaign_detail_automation_dialog_message_pause, campaignTitle)
                                    val positiveBtn = getString(McmR.string.campaign_detail_automation_dialog_button_pause)
                                    showPauseOrResumeDialog(
                                            title, message, positiveBtn, true, TAG_PAUSE_EDIT_AUTOMATION, isPaused)
                                }
                            }
                        }
                // The preflight bundle marks the content as "automation", passes null for two
                // values, and carries the same subject and sender shown in the sheet.
                RxView.clicks(binding.sendFab)
                        .subscribe {
                            featureNavigator.goToCampaignPreflight(this@AutomationEmailDetailFragment,
                                    PreflightNavBundle(workflowId,
                                            campaignTitle,
                                            data.subject(context),
                                            data.fromName(context),
                                            data.fromAddress(context),
                                            "automation",
                                            data.status(),
                                            null,
                                            null,
                                            campaignId,
                                            automationEmailType,
                                            data.contentType()))
                        }
                // The resume dialog puts audienceName in its message. The pause dialogs put
                // campaignTitle in both title and message.
                RxView.clicks(binding.resumeItem)
                        .subscribe {
                            val title = getString(McmR.string.campaign_detail_automation_dialog_title_resume, campaignTitle)
                            val message = getString(McmR.string.campaign_detail_automation_dialog_message_resume, audienceName)
                            val positiveBtn = getString(McmR.string.campaign_detail_automation_dialog_button_resume)
                            showPauseOrResumeDialog(title, message, positiveBtn, false, TAG_RESUME_AUTOMATION, isPaused)
                        }
                RxView.clicks(binding.pauseItem)
                        .subscribe {
                            val title = getString(McmR.string.campaign_detail_automation_dialog_title_pause, campaignTitle)
                            val message = getString(McmR.string.campaign_detail_automation_dialog_message_pause, campaignTitle)
                            val positiveBtn = getString(McmR.string.campaign_detail_automation_dialog_button_pause)
                            showPauseOrResumeDialog(title, message, positiveBtn, false, TAG_PAUSE_AUTOMATION, isPaused)
                        }
            }

            /**
             * A failed load disables sending and shows the preview error as well as the default
             * error handling.
             */
            override fun showError(t: Throwable?) {
                super.showError(t)
                setFabState(FabState.DISABLED)
                showPreviewError(true)
            }

            /**
             * The retry action of RetryResourceView repeats the detail load.
             */
            override fun refresh() {
                loadEmailData()
            }

            /**
             * Snackbars are anchored to the bottom sheet so they appear over the details.
             */
            override fun snackbarAnchor(): ViewGroup = binding.bottomSheet
        }
    }

    /**
     * On success, this posts AutomationEdited so other screens observing the event view model can
     * react, shows a message and reloads the details.
     */
    fun resumeResourceView(): ResourceView<Boolean?> {
        return object : SnackbarResourceView<Boolean?>() {
            override fun snackbarAnchor(): ViewGroup = binding.bottomSheet

            /**
             * Only the resume row's label and spinner show progress; the rest of the sheet stays
             * usable.
             */
            override fun showProgress(progress: Boolean) {
                showIconItemProgress(binding.resumeItem,
                        R.string.automation_email_detail_resuming,
                        R.string.automation_email_detail_resume,
                        progress)
            }

            override fun showData(data: Boolean?) {
                getEventViewModel().automationEditedLiveData.value = AutomationEdited()
                showSnackbarMessage(R.string.automation_email_detail_resume_success)
                loadEmailData()
            }

            override fun errorText(): String =
                getString(R.string.automation_email_detail_resume_error)
        }
    }

    fun pauseResourceView(): ResourceView<AutomationEmailDetailViewModel.PauseActionUiItem> {
        return object : SnackbarResourceView<AutomationEmailDetailViewModel.PauseActionUiItem>() {
            override fun snackbarAnchor(): ViewGroup = binding.bottomSheet

            override fun showProgress(progress: Boolean) {
                showIconItemProgress(binding.pauseItem,
                        R.string.automation_email_detail_pausing,
                        R.string.automation_email_detail_pause,
                        progress)
            }

            /**
             * When the pause was requested as part of editing, the service WebView is refreshed
             * and the editor opens with status "paused", since the email was just paused.
             */
            override fun showData(data: AutomationEmailDetailViewModel.PauseActionUiItem) {
                getEventViewModel().automationEditedLiveData.value = AutomationEdited()
                showSnackbarMessage(R.string.automation_email_detail_pause_success)
                loadEmailData()
                if (data.pauseAndEditInMobileNeapolitan) {
                    refreshNeapolitanWebViewOrDefer()
                    startMobileNeapolitan("paused")
                }
            }

            override fun errorText(): String =
                getString(R.string.automation_email_detail_pause_error)
        }
    }

    /**
     * This view receives delay-update results. Only a true result shows the success message and
     * reloads; false or null does nothing.
     */
    fun updateResourceView(): ResourceView<Boolean?> {
        return object : SnackbarResourceView<Boolean?>() {
            override fun snackbarAnchor() = binding.bottomSheet

            /**
             * The detail spinner is reused, but the detail container is left as it is.
             */
            override fun showProgress(progress: Boolean) {
                binding.detailProgress.visibility = if (progress) View.VISIBLE else View.GONE
            }

            override fun showData(data: Boolean?) {
                if (data == true) {
                    showSnackbarMessage(R.string.automation_email_detail_update_delay_success)
                    loadEmailData()
                }
            }
        }
    }

    /**
     * The result comes back through onActivityResult under REQUEST_CODE_MOBILE_NEAPOLITAN, which
     * reloads both the data and the service WebView.
     */
    fun startMobileNeapolitan(outreachStatus: String) {
        val hasLocalApiKeyEnabled = flagManager.getString(FeatureFlags
                .LOCAL_API_KEY).isNotEmpty()
        startActivityForResult(MobileNeapolitanActivity
                .newInstance(this@AutomationEmailDetailFragment.context,
                        viewModel.makeMobileNeapolitanUrl(),
                        campaignId,
                        "automation",
                        outreachStatus,
                        hasLocalApiKeyEnabled),
                REQUEST_CODE_MOBILE_NEAPOLITAN)
    }

    /**
     * The divider shows if either action shows. Example: pause false and resume true hides the
     * pause item and shows the resume item and the divider.
     */
    fun enablePauseAndResume(pauseEnabled: Boolean, resumeEnabled: Boolean) {
        binding.pauseItem.visibility = if (pauseEnabled) View.VISIBLE else View.GONE
        binding.resumeItem.visibility = if (resumeEnabled) View.VISIBLE else View.GONE
        binding.actionDivider.visibility =
                if (pauseEnabled || resumeEnabled) View.VISIBLE else View.GONE
    }

    /**
     * When enabled, each row gets a click handler and a tinted disclosure icon. The context and
     * uiItem are captured at the time of this call, so the handlers open dialogs with the values
     * of that load. When disabled, the rows stop being clickable and the icon is cleared by
     * passing 0.
     */
    fun enableEditMetadata(uiItem: AutomationEmailDetailUiItem,
                           enabled: Boolean) {
        if (enabled) {
            val context = requireContext()
            val disclosure = UiR.drawable.ic_up_disclosure
            RxView.clicks(binding.subjectItem)
                    .subscribe {
                        editMetadata(uiItem,
                                MetadataType.SUBJECT,
                                uiItem.subject(context))
                    }
            binding.subjectItem.setOptionalImage(disclosure)
            val color = UiR.color.icon_light_color
            binding.subjectItem.setOptionalImageTint(color)
            RxView.clicks(binding.fromNameItem)
                    .subscribe {
                        editMetadata(uiItem,
                                MetadataType.FROM_NAME,
                                uiItem.fromName(context))
                    }
            binding.fromNameItem.setOptionalImage(disclosure)
            binding.fromNameItem.setOptionalImageTint(color)
            RxView.clicks(binding.fromAddressItem)
                    .subscribe {
                        editMetadata(uiItem,
                                MetadataType.FROM_ADDRESS,
                                uiItem.fromAddress(context))
                    }
            binding.fromAddressItem.setOptionalImage(disclosure)
            binding.fromAddressItem.setOptionalImageTint(color)
        } else {
            binding.subjectItem.isClickable = false
            binding.subjectItem.setOptionalImage(0)
            binding.fromNameItem.isClickable = false
            binding.fromNameItem.setOptionalImage(0)
            binding.fromAddressItem.isClickable = false
            binding.fromAddressItem.setOptionalImage(0)
        }
    }

    /**
     * This follows the same enabled and disabled pattern as enableEditMetadata, but uses the
     * right-hand image slot of the logo row.
     */
    fun enableEditLogo(enabled: Boolean) {
        if (enabled) {
            RxView.clicks(binding.logoItem)
                    .subscribe {
                        featureNavigator.goToLogoManager(this,
                                LogoManagerEntryPoint.AUTOMATION_DETAILS)
                    }
            binding.logoItem.setOptionalRightImage(UiR.drawable.ic_up_disclosure)
            binding.logoItem.setOptionalRightImageTint(UiR.color.icon_light_color)
        } else {
            binding.logoItem.isClickable = false
            binding.logoItem.setOptionalRightImage(0)
        }
    }

    /**
     * The delay dialog opens with the delay from the uiItem passed here, not from any later load.
     */
    fun enableEditDelay(uiItem: AutomationEmailDetailUiItem, enable: Boolean) {
        if (enable) {
            RxView.clicks(binding.triggerItem)
                    .subscribe {
                        showEditDelayDialog(uiItem.delay())
                    }
            binding.triggerItem.setOptionalImage(UiR.drawable.ic_up_disclosure)
            binding.triggerItem.setOptionalImageTint(UiR.color.icon_light_color)
        } else {
            binding.triggerItem.isClickable = false
            binding.triggerItem.setOptionalImage(0)
        }
    }

    /**
     * The dialog is shown under TAG_EDIT_DELAY, so resubscribeToActiveDialogs can find it again
     * after recreation.
     */
    private fun showEditDelayDialog(currentDelay: AutomationEmail_AutomationEmailDetail.Delay) {
        val dialogFragment =
                SetAutomationDelayDialog_Arguments.newInstance(currentDelay)
        dialogFragment.show(childFragmentManager, TAG_EDIT_DELAY)
        subscribeToEditDelayDialog(dialogFragment)
    }

    /**
     * Each save emission sends the chosen amount and unit to the view model. The result then
     * arrives through updateResourceView.
     */
    private fun subscribeToEditDelayDialog(dialogFragment: SetAutomationDelayDialog) {
        dialogFragment.onSave()
                .subscribe {
                    viewModel.updateAutomationDelay(workflowId,
                            campaignId,
                            it.amount(),
                            it.type(),
                            automationEmailType)
                }
    }

    /**
     * The dialog gets the email's id and status along with the field type and its current value.
     * The subscription is made before show so no save is missed.
     */
    private fun editMetadata(uiItem: AutomationEmailDetailUiItem,
                             metadataType: MetadataType,
                             value: String) {
        val dialogFragment = EditMetadataDialog.newInstanceAutomation(
                uiItem.id(),
                workflowId,
                value,
                metadataType,
                AutomationEmail_AutomationEmailDetail::class.java,
                uiItem.status(),
                "automation"
        )
        subscribeToEditMetadataDialog(dialogFragment)
        dialogFragment.show(childFragmentManager, TAG_EDIT_METADATA)
    }

    /**
     * The wildcard generic of savedMetadata forces the cast to Observable<Any>. Any emission
     * reloads the details, and the subscription ends when the view is destroyed.
     */
    private fun subscribeToEditMetadataDialog(dialogFragment: EditMetadataDialog<*>) {
        @Suppress("UNCHECKED_CAST")
        (dialogFragment.savedMetadata() as rx.Observable<Any>)
                .compose(bindUntilDestroyView())
                .subscribe { loadEmailData() }
    }

    /**
     * enabled false always disables the button. needsBlockRefresh false enables it at once. If it
     * is already ENABLED, it is just redrawn. Otherwise the service state decides: loaded enables
     * it, errored disables it and offers a retry, and anything else shows LOADING until
     * onContentLoaded reports.
     */
    fun enableSend(
        enabled: Boolean,
        needsBlockRefresh: Boolean = true
    ) {
        if (!enabled) {
            setFabState(FabState.DISABLED)
            return
        }
        if (!needsBlockRefresh) {
            setFabState(FabState.ENABLED)
            return
        }
        if (fabState == FabState.ENABLED) {
            invalidateFabState()
            return
        }
        // Example: enableSend(true) while fabState is DISABLED and the service is still loading
        // sets LOADING. A later emission of true sets ENABLED; false sets DISABLED and shows the
        // retry snackbar.
        deferredActions.runOrDefer {
            val state: NeapolitanState = neapolitanService.state()
            if (state.isLoaded) {
                setFabState(FabState.ENABLED)
            } else if (state.isErroredOut) {
                setFabState(FabState.DISABLED)
                showNeapolitanRetrySnackbar()
            } else {
                setFabState(FabState.LOADING)
                neapolitanService.onContentLoaded()
                        .subscribe({
                            // fabState is updated even if the view is gone, so the next
                            // invalidateFabState after recreation draws the right state. Views are
                            // touched only while the binding is available.
                            fabState = if (it) FabState.ENABLED else FabState.DISABLED
                            if (ifBound { binding } != null) {
                                invalidateFabState()
                                if (!it) {
                                    showNeapolitanRetrySnackbar()
                                }
                            }
                        })
            }
        }
    }

    /**
     * The snackbar stays until its action is used. The action refreshes the service WebView and
     * runs enableSend(true) again; since the state is DISABLED, this queries the service once
     * more.
     */
    private fun showNeapolitanRetrySnackbar() {
        themeAndMakeSnackbar(binding.bottomSheet,
                R.string.automation_email_detail_neapolitan_failure,
                Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.automation_email_detail_retry) {
                    refreshNeapolitanWebViewOrDefer()
                    enableSend(true)
                }
                .show()
    }

    /**
     * runOrDefer is used because neapolitanService is only assigned once the service connection
     * reports in.
     */
    private fun refreshNeapolitanWebViewOrDefer() {
        deferredActions.runOrDefer {
            neapolitanService.refreshWebView()
        }
    }

    /**
     * When the sheet is collapsed, the preview is covered by disableTouchListener. When it is
     * hidden, the WebView gets touches back. The sheet starts collapsed and can be hidden, so the
     * listener is installed directly, without waiting for a state callback.
     */
    private fun setupBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet)
        bottomSheetBehavior.setBottomSheetCallback(object :
                BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when(newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        showAppBarAndFab(true)
                        binding.campaignPreviewWebView.setOnTouchListener(
                                disableTouchListener)
                    }
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        showAppBarAndFab(false)
                        binding.campaignPreviewWebView.setOnTouchListener(null)
                    }
                }
            }

            // Slide progress is ignored; only settled states change the UI.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        bottomSheetBehavior.isHideable = true
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        binding.campaignPreviewWebView.setOnTouchListener(disableTouchListener)
    }

    // Tapping the preview hides the details sheet; the touch is always consumed.
    private val disableTouchListener = { _: View, motionEvent: MotionEvent ->
        if (motionEvent.action == MotionEvent.ACTION_UP) {
            // Only a finger lift hides the sheet. Once the sheet reports STATE_HIDDEN, the
            // callback removes this listener and later touches reach the WebView.
            showAppBarAndFab(false)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
        true
    }

    /**
     * Showing or hiding the app bar always redraws the send button, because its visibility depends
     * on the sheet state.
     */
    private fun showAppBarAndFab(show: Boolean) {
        showAppBar(show)
        invalidateFabState()
    }

    /**
     * The scrim fades to full or zero alpha with the app bar, and the app bar expands or collapses
     * with animation.
     */
    private fun showAppBar(show: Boolean) {
        binding.campaignPreviewScrim.animate()?.apply {
            alpha(if (show) 1f else 0f)
        }
        binding.appBar.setExpanded(show, true)
    }

    /**
     * Every change to fabState goes through here or is followed by invalidateFabState, so the
     * button never keeps an old look.
     */
    private fun setFabState(state: FabState) {
        fabState = state
        invalidateFabState()
    }

    /**
     * Example: in LOADING with the sheet shown, the button appears without an icon and disabled,
     * and the spinner is visible. If the sheet is hidden, both are hidden, but the spinner is
     * INVISIBLE rather than GONE. In DISABLED, the spinner is GONE whatever the sheet state.
     */
    private fun invalidateFabState() {
        val sheetHidden: Boolean =
                bottomSheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN
        when (fabState) {
            FabState.DISABLED -> {
                binding.sendFab.hide()
                binding.sendProgress.visibility = View.GONE
            }
            FabState.LOADING -> {
                binding.sendFab.setImageResource(0)
                binding.sendFab.isEnabled = false
                if (sheetHidden) {
                    binding.sendProgress.visibility = View.INVISIBLE
                    binding.sendFab.hide()
                } else {
                    binding.sendProgress.visibility = View.VISIBLE
                    binding.sendFab.show()
                }
            }
            FabState.ENABLED -> {
                binding.sendProgress.visibility = View.INVISIBLE
                binding.sendFab.setImageResource(UiR.drawable.arrow_right)
                binding.sendFab.isEnabled = true
                if (sheetHidden) {
                    binding.sendFab.hide()
                } else {
                    binding.sendFab.show()
                }
            }
        }
    }

    /**
     * This is the counterpart of makeVisibleItemViewsInvisible. It turns items that stayed hidden
     * after a load into GONE.
     */
    private fun makeNonvisibleItemViewsGone() {
        iconitemViews()
                .filter { it.visibility != View.VISIBLE }
                .forEach { it.visibility = View.GONE }
    }

    /**
     * This runs when a detail load starts, so shown actions keep their space but can't be seen or
     * used.
     */
    private fun makeVisibleItemViewsInvisible() {
        iconitemViews()
                .filter { it.visibility == View.VISIBLE }
                .forEach { it.visibility = View.INVISIBLE }
    }

    /**
     * A null item is ignored. Otherwise the row's spinner and label switch together, between the
     * progress label and the original label.
     */
    private fun showIconItemProgress(item: IconItemView?, labelResId: Int, originalResId: Int, showProgress: Boolean) {
        item?.let { itemNonNull ->
            with(itemNonNull.oneShotProgressBar()) {
                if (showProgress) {
                    visibility = View.VISIBLE
                    itemNonNull.setLoading(labelResId)
                } else {
                    visibility = View.GONE
                    itemNonNull.setReady(originalResId)
                }
            }
        }
    }

    /**
     * ifBound guards this method because it also runs from WebView callbacks and load errors that
     * can arrive after the view is gone.
     */
    private fun showPreviewError(show: Boolean) {
        val boundBinding = ifBound { binding }
        if (boundBinding != null) {
            if (show) {
                FadeInWebViewClient.animateScrimView(boundBinding.campaignPreviewScrim)
                boundBinding.campaignPreviewWebView.visibility = View.INVISIBLE
                boundBinding.previewErrorContainer.visibility = View.VISIBLE
            } else {
                boundBinding.campaignPreviewWebView.visibility = View.VISIBLE
                boundBinding.previewErrorContainer.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Short snackbars share the sheet anchor with the retry and resource snackbars.
     */
    private fun showSnackbarMessage(@StringRes stringResId: Int) {
        themeAndMakeSnackbar(binding.bottomSheet, stringResId, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Only the resume and pause rows take part in the hide and restore handling during loads.
     */
    private fun iconitemViews(): List<View> = listOf(
            binding.resumeItem,
            binding.pauseItem
    )

    /**
     * The subscription is made before show, and the same tag is later used by
     * resubscribeToActiveDialogs to find this dialog.
     */
    private fun showPauseOrResumeDialog(title: String, message: String, positiveText: String, edit: Boolean, tag: String, paused: Boolean) {
        val fragmentManager = childFragmentManager
        val dialog = AlertDialogFragment.Builder()
                .setTitle(title)
                .setMessage(message)
                .setNegativeButtonResId(McmR.string.campaign_detail_automation_dialog_cancel)
                .setPositiveButtonMessage(positiveText)
                .build()
        subscribeToAlertDialog(dialog, edit, paused)
        dialog.show(fragmentManager, tag)
    }

    /**
     * paused true makes the positive button resume the email. Otherwise it pauses, with edit
     * passed through. The negative button only dismisses the dialog, and both subscriptions end
     * when the view is destroyed.
     */
    @SuppressLint("CheckResult")
    private fun subscribeToAlertDialog(dialog: AlertDialogFragment, edit: Boolean,
                                       paused: Boolean) {
        dialog.negativeClicked()
                .compose(bindUntilDestroyView2())
                .subscribe { dialog.dismiss() }
        dialog.positiveClicked()
                .compose(bindUntilDestroyView2())
                .subscribe {
                    if (paused) {
                        viewModel.resumeEmail()
                    } else {
                        viewModel.pauseEmail(edit)
                    }
                }
    }
}
