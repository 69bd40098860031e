/*
 * Shows one Facebook ad campaign and lets the user edit, pause, resume, replicate, end or delete
 * it. onCreate starts loading the ad through AdDetailViewModel and binds AdEditingService. The
 * service's ready stream sets jsBridgeIsReady, and that value, together with each loaded
 * FacebookAdUiItem, decides whether the channel, audience, budget, billing and preview controls
 * open AdEditingActivity. Load and action results come back through the ResourceView objects, and
 * the view model calls the set...Enabled and setupFab overrides to wire the action buttons. The
 * @State flags shouldRefresh and facebookConnectAttempted decide whether going back posts a
 * content-edited event and whether resuming reloads the ad.
 */
package com.meltetec.android.mcm.ui.home.detail.ad.facebookad

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding.view.RxView
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.Path
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.OutreachStatus
import com.meltetec.android.mcm.api.value.ad.AdType
import com.meltetec.android.mcm.core.network.ServiceConnectionStatusOwner
import com.meltetec.android.mcm.data.events.CampaignContentEdited
import com.meltetec.android.mcm.data.events.getEventViewModel
import com.meltetec.android.mcm.data.events.subscribeToEvents
import com.meltetec.android.mcm.flags.FeatureFlags
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.mvvm.ResourceView
import com.meltetec.android.mcm.mvvm.SnackbarResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager
import com.meltetec.android.mcm.ui.customview.AlertDialogFragment
import com.meltetec.android.mcm.ui.customview.component.IconItemView
import com.meltetec.android.mcm.ui.home.detail.ad.AdDetailComponent
import com.meltetec.android.mcm.ui.home.detail.ad.AdDetailView
import com.meltetec.android.mcm.ui.home.detail.ad.AdDetailViewModel
import com.meltetec.android.mcm.ui.home.detail.ad.AdEditingActivity
import com.meltetec.android.mcm.ui.home.detail.ad.AdEditingService
import com.meltetec.android.mcm.ui.home.detail.ad.FacebookAdUiItem
import com.meltetec.android.mcm.ui.home.detail.ad.R as AdR
import com.meltetec.android.mcm.ui.home.detail.ad.databinding.FragmentFacebookAdDetailBinding
import com.meltetec.android.mcm.ui.home.detail.campaign.delete.DeleteCampaignDialog
import com.meltetec.android.mcm.ui.home.detail.campaign.delete.DeleteCampaignDialog_Arguments
import com.meltetec.android.mcm.ui.home.detail.campaign.metadata.EditMetadataDialog
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.MetadataType
import com.meltetec.android.mcm.ui.home.master.campaigns.FacebookAd
import com.meltetec.android.mcm.ui.neapolitan.DeferredActionsHandler
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.utils.themeAndMakeSnackbar
import com.meltetec.android.uicomponents.utils.visibleElseGone
import javax.inject.Inject
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription

/**
 * Fills in the hooks that AdDetailView declares, typed to FacebookAdUiItem: the ResourceView
 * factories, the set...Enabled button setters and setupFab.
 */
class FacebookAdDetailFragment : AdDetailView<FacebookAdUiItem>() {
    /**
     * Filled by FacebookAdDetailFragment_Arguments.bind in onCreate, so it must not be read before
     * that call.
     */
    @Argument("Campaigns", "AdReport", "NewAd")
    internal lateinit var campaignId: String

    /**
     * Compared against "NewAd" in onBackPressed and against "AdReport" in showData, so these exact
     * strings choose the back behaviour and the report flag passed to setupFab.
     */
    @Path
    internal lateinit var path: String

    /**
     * The injected instance is replaced in onCreate by the one ViewModelFactory attaches to this
     * fragment, and every later call uses that attached instance.
     */
    @Inject internal lateinit var viewModel: AdDetailViewModel
    @Inject internal lateinit var customTabsManager: CustomTabsManager
    @Inject internal lateinit var featureNavigator: FeatureNavigator
    @Inject lateinit var flagManager: FlagManager

    private val binding by viewBinding(FragmentFacebookAdDetailBinding::inflate)
    /**
     * Set just before the user leaves for the Facebook connection page, and saved by StateSaver,
     * so onResume can still reload once after the fragment is recreated.
     */
    @State var facebookConnectAttempted = false
    /**
     * Set after any successful pause, resume, replicate, end, delete or name edit. When it is
     * true, onBackPressed posts CampaignContentEdited and pops the stack instead of doing the
     * default back.
     */
    @State var shouldRefresh = false
    private val linksAdapter = LinksRecyclerAdapter()
    /**
     * Kept so setupCampaignName can cancel the previous click subscription before each re-render,
     * which leaves a single name-click handler however many times the data loads.
     */
    private var campaignNameClicksSubscription: Subscription? = null
    private lateinit var adEditingService: AdEditingService
    /**
     * Holds the last value from the service's ready stream. onViewCreated applies it again, and
     * showData uses it to decide whether to wire the editable slats.
     */
    private var jsBridgeIsReady = false
    /**
     * Only ever moves from false to true, because showData reads the item only while this is still
     * false.
     */
    private var hasFacebookIntegration = false
    /**
     * Becomes true on the first preflight FAB tap. From then on every data load runs pre-preflight
     * validation again, so the slat error marks follow the latest data.
     */
    private var validationStarted = false
    /**
     * True only when bindService returned true. unbindAdEditingService checks it, so the unbind
     * runs at most once even though both onBackPressed and onDestroy call it.
     */
    private var serviceBound = false
    lateinit var serviceConnection: ServiceConnectionStatusOwner
    /**
     * Added as a lifecycle observer in onCreate. Ready values from the service reach
     * bindReadyToEdit through its runOrDefer.
     */
    private lateinit var deferredActions: DeferredActionsHandler
    /**
     * Lives from onCreate to onDestroy and holds the service's ready-stream subscription.
     */
    lateinit var createDestroySubscriptions: CompositeSubscription

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The order of these steps matters: arguments must be bound before campaignId feeds
        // injection, injection must come before the view model is attached, and @State values must
        // be restored before anything reads them.
        FacebookAdDetailFragment_Arguments.bind(this)
        AdDetailComponent.CAMPAIGN_ID_INITIALIZER(this, campaignId).inject(this)
        StateSaver.restoreInstanceState(this, savedInstanceState)
        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
        // Starts the first fetch. Its result reaches the SnackbarResourceView built in
        // dataResourceView.
        viewModel.initialLoad(campaignId, AdType.FACEBOOK)

        // The service receives the editing URL that the view model builds from this campaign id.
        val adEditingServiceIntent =
            Intent(activity, AdEditingService::class.java).apply {
                putExtra(EXTRA_EDIT_SLAT_URL, viewModel.makeAdEditingUrl(campaignId))
            }

        deferredActions = DeferredActionsHandler(lifecycle)
        createDestroySubscriptions = CompositeSubscription()
        // The callback casts the binder to AdEditingService.LocalBinder, so this connection only
        // works with a service that returns that binder type.
        serviceConnection =
            ServiceConnectionStatusOwner(
                deferredActions,
                object : ServiceConnectionStatusOwner.Callback {
                    override fun onServiceConnected(
                        name: ComponentName,
                        service: IBinder,
                    ) {
                        with(service as AdEditingService.LocalBinder) {
                            adEditingService = getService()
                            // Each ready value is handled on the main thread. It is stored at
                            // once, while its effect on the views goes through deferredActions,
                            // because the service can connect before the view exists.
                            createDestroySubscriptions.add(
                                adEditingService
                                    .readyToReceiveEventsStream()
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe {
                                        jsBridgeIsReady = it
                                        deferredActions.runOrDefer { bindReadyToEdit(it) }
                                    },
                            )
                        }
                    }
                },
            )
        lifecycle.addObserver(deferredActions)
        // BIND_AUTO_CREATE creates the service if it is not running. A null activity or a failed
        // bind leaves serviceBound false, so no unbind is attempted later.
        serviceBound = activity?.bindService(adEditingServiceIntent, serviceConnection, Context.BIND_AUTO_CREATE) == true
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        ToolbarSetupUtils.setupToolbar(
            this,
            binding.toolbar,
            getString(R.string.campaign_detail_title_sent),
            true,
        )
        // Needed so onCreateOptionsMenu is called and the refresh item appears.
        setHasOptionsMenu(true)
        setupLinksRecycler()
        // Applies the ready state again, because the service may have reported ready before this
        // view was created.
        bindReadyToEdit(jsBridgeIsReady)
        // Dialogs that the FragmentManager restores after recreation have no subscribers, so this
        // attaches the result handlers to them again.
        checkForDialogRecreation()
    }

    override fun onResume() {
        super.onResume()
        // Reload the ad after returning from the Facebook connection flow
        if (facebookConnectAttempted) {
            // Cleared before fetching, so each connection attempt triggers only one reload.
            facebookConnectAttempted = false
            viewModel.fetchAdData(campaignId, AdType.FACEBOOK)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Writes the @State fields (facebookConnectAttempted, shouldRefresh) into the bundle that
        // onCreate restores.
        StateSaver.saveInstanceState(this, outState)
    }

    override fun onStart() {
        super.onStart()
        // The custom tabs service is bound only while the fragment is started; onStop unbinds it.
        customTabsManager.bindCustomTabsService(activity)
    }

    override fun onStop() {
        super.onStop()
        customTabsManager.unbindCustomTabsService(activity)
    }

    override fun onBackPressed(): Boolean {
        // Unbind the ad editing service on back
        unbindAdEditingService()
        // Example: after a pause, shouldRefresh is true, so back posts CampaignContentEdited for
        // earlier screens, pops to the target fragment or the root, and returns true to consume
        // the event.
        if (("NewAd" == path) || shouldRefresh) {
            getEventViewModel(this).campaignContentEditedLiveData.value = CampaignContentEdited()
            featureNavigator.popToTargetFragmentOrRoot(this)
            return true
        }
        return super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the ready-stream subscription before the service is released.
        if (createDestroySubscriptions.hasSubscriptions()) createDestroySubscriptions.unsubscribe()
        // Does nothing if onBackPressed already unbound the service.
        unbindAdEditingService()
    }

    private fun unbindAdEditingService() {
        if (!serviceBound) return
        // The flag is cleared before unbinding, so a repeated call returns early.
        serviceBound = false
        activity?.unbindService(serviceConnection)
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater,
    ) {
        super.onCreateOptionsMenu(menu, inflater)
        // The menu and its refresh item id come from the ad module's resources, imported as AdR.
        inflater.inflate(AdR.menu.menu_ad_detail, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            AdR.id.ad_detail_refresh -> {
                fetchData()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onRestart() {
        super.onRestart()

        // Each call subscribes to the feedback event. When the event reports allAddressed, the ad
        // is fetched again.
        subscribeToEvents(this, getEventViewModel(this).fbAdFeedbackAddressedLiveData) {
            if (it.allAddressed) fetchData()
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results under REQUEST_CODE_AD_EDITING are handled, and the ad is refetched only
        // when the result carries EXTRA_AD_CHANGED set to true.
        if (requestCode == REQUEST_CODE_AD_EDITING) {
            val shouldFetchDataOnReturn = data!!.getBooleanExtra(EXTRA_AD_CHANGED, false)
            if (shouldFetchDataOnReturn) {
                fetchData()
            }
        }
    }

    /**
     * Renders the main ad load: progress hides the preview button and shows the overlay, data goes
     * to the fragment's own showData, and an error shows the base snackbar and switches the
     * preview to its error state.
     */
    override fun dataResourceView(): ResourceView<FacebookAdUiItem> {
        return object : SnackbarResourceView<FacebookAdUiItem>() {
            override fun errorText(): String = getString(R.string.campaign_detail_error)

            override fun snackbarAnchor(): ViewGroup = binding.root

            override fun showProgress(show: Boolean) {
                binding.progressBar.visibleElseGone(show)
                binding.loadingOverylay.visibleElseGone(show)
                binding.previewButton.visibleElseGone(!show)
            }

            override fun showData(data: FacebookAdUiItem) {
                binding.preview.toggleError(false)
                // Once preflight has been attempted, each reload refreshes the missing-field marks
                // so fields the user fixed lose their warning.
                if (validationStarted) {
                    viewModel.prePreflightValidation().run(::bindPrePreflightStatus)
                }
                // The qualified call reaches the fragment's private showData, not this override.
                this@FacebookAdDetailFragment.showData(data)
            }

            override fun showError(ex: Throwable) {
                super.showError(ex)
                binding.preview.toggleError(true)
            }
        }
    }

    /**
     * Pause result: showIconItemProgress swaps the pause item between its loading and ready text.
     * On success the ad is refetched and shouldRefresh is set.
     */
    override fun pauseResourceView(): ResourceView<Unit> {
        return object : SnackbarResourceView<Unit>() {
            override fun snackbarAnchor(): ViewGroup = binding.root

            override fun showProgress(show: Boolean) {
                showIconItemProgress(
                    binding.pause,
                    R.string.pause_campaign_pausing,
                    R.string.ad_detail_pause,
                    show,
                )
            }

            override fun showData(data: Unit) {
                showSnackbarMessage(R.string.pause_campaign_success)
                fetchData()
                shouldRefresh = true
            }
        }
    }

    override fun resumeResourceView(): ResourceView<Unit> {
        return object : SnackbarResourceView<Unit>() {
            override fun snackbarAnchor(): ViewGroup = binding.root

            override fun showProgress(show: Boolean) {
                showIconItemProgress(
                    binding.resume,
                    R.string.resume_campaign_resuming,
                    R.string.ad_detail_resume,
                    show,
                )
            }

            /**
             * Same as pause, but with the resume item and messages.
             */
            override fun showData(data: Unit) {
                showSnackbarMessage(R.string.resume_campaign_success)
                shouldRefresh = true
                fetchData()
            }
        }
    }

    override fun replicateResourceView(): ResourceView<Unit> {
        return object : SnackbarResourceView<Unit>() {
            override fun snackbarAnchor(): ViewGroup = binding.root

            override fun showProgress(show: Boolean) {
                showIconItemProgress(
                    binding.replicate,
                    R.string.replicate_campaign_replicating,
                    R.string.ad_detail_replicate,
                    show,
                )
            }

            /**
             * Success only shows a message and sets shouldRefresh; it does not refetch the ad.
             */
            override fun showData(data: Unit) {
                showSnackbarMessage(R.string.replicate_campaign_success)
                shouldRefresh = true
            }
        }
    }

    /**
     * Both dialogs are found by tag, so only dialogs shown with these tags are reconnected.
     */
    private fun checkForDialogRecreation() {
        childFragmentManager
            .findFragmentByTag(TAG_EDIT_METADATA)?.let {
                subscribeToEditMetadataDialog(it as EditMetadataDialog<FacebookAd>)
            }
        childFragmentManager
            .findFragmentByTag(TAG_DELETE_CAMPAIGN_DIALOG)?.let {
                (it as DeleteCampaignDialog).run {
                    // End and delete share one tag. The dialog's action() chooses which handler to
                    // attach: ending stays on this screen, deleting leaves it.
                    if (action() == DeleteCampaignDialog.Action.END_AD_CAMPAIGN) subscribeToEndAdDialog(this)
                    else subscribeToDeleteDialog(this)
                }
            }
    }

    private fun showSnackbarMessage(messageResId: Int) {
        themeAndMakeSnackbar(binding.root, messageResId, Snackbar.LENGTH_SHORT, false).show()
    }

    /**
     * Example: with show=true the item's progress bar appears and the loading text is set; with
     * show=false the bar is hidden and the ready text is restored.
     */
    private fun showIconItemProgress(
        iconItemView: IconItemView,
        loadingResId: Int,
        readyResId: Int,
        show: Boolean,
    ) {
        iconItemView.oneShotProgressBar().visibleElseGone(show)
        if (show) iconItemView.setLoading(loadingResId) else iconItemView.setReady(readyResId)
    }

    /**
     * Whether the slats and the preview button are enabled always follows readiness. Click wiring
     * happens only when the view model reports the ad as editable.
     */
    private fun bindReadyToEdit(readyToEdit: Boolean) {
        binding.channelSlat.disclosureEnabled = readyToEdit
        binding.audienceSlat.disclosureEnabled = readyToEdit
        binding.budget.disclosureEnabled = readyToEdit
        binding.billingSlat.disclosureEnabled = readyToEdit
        binding.previewButton.isEnabled = readyToEdit

        if (viewModel.isFacebookAdEditable()) {
            bindSlatsEditable(readyToEdit)
        }
    }

    /**
     * When editable, shows the disclosures (billing only if the user can access billing) and
     * merges slat clicks into one stream of SlatType values. When not editable, hides every
     * disclosure and removes every listener.
     */
    private fun bindSlatsEditable(editable: Boolean) {
        val showBilling = viewModel.userCanAccessBilling()
        if (editable) {
            binding.channelSlat.showDisclosure = true
            binding.audienceSlat.showDisclosure = true
            binding.billingSlat.showDisclosure = showBilling
            binding.budget.showDisclosure = true

            // Example: with no Facebook integration, setupChannel has already put the
            // connect-dialog listener on channelSlat, so channel clicks are not merged and keep
            // offering the connection. Billing clicks are not merged if billingSlat already has a
            // listener or billing is not accessible.
            Observable
                .merge(
                    binding.audienceSlat
                        .clicks()
                        .map { AdEditingService.SlatType.AUDIENCE },
                    binding.budget
                        .clicks()
                        .map { AdEditingService.SlatType.BUDGET },
                    RxView
                        .clicks(binding.previewButton)
                        .map { AdEditingService.SlatType.CONTENT },
                )
                .run {
                    // Merge channel clicks only if channelSlat has no click listener yet,
                    // or Facebook is already integrated
                    if (binding.channelSlat.hasOnClickListeners() && !hasFacebookIntegration) this
                    else mergeWith(binding.channelSlat.clicks().map { AdEditingService.SlatType.CHANNEL })
                }
                .run {
                    // Merge billing clicks only if billingSlat has no click listener yet
                    // and the user can access billing
                    if (binding.billingSlat.hasOnClickListeners() || !showBilling) this
                    else mergeWith(binding.billingSlat.clicks().map { AdEditingService.SlatType.BILLING })
                }
                .subscribe {
                    // Every merged slat click opens AdEditingActivity on that slat type.
                    toAdEditingActivity(it)
                }
        } else {
            binding.channelSlat.showDisclosure = false
            binding.audienceSlat.showDisclosure = false
            binding.billingSlat.showDisclosure = false
            binding.budget.showDisclosure = false

            // Removing the listeners also makes hasOnClickListeners false, so the next editable
            // bind merges channel and billing clicks again.
            binding.channelSlat.setOnClickListener(null)
            binding.audienceSlat.setOnClickListener(null)
            binding.budget.setOnClickListener(null)
            binding.billingSlat.setOnClickListener(null)
            binding.previewButton.setOnClickListener(null)
        }
    }

    /**
     * Its result returns through onActivityResult under REQUEST_CODE_AD_EDITING.
     */
    private fun toAdEditingActivity(type: AdEditingService.SlatType) {
        startActivityForResult(
            AdEditingActivity.newInstance(context, type),
            REQUEST_CODE_AD_EDITING,
        )
    }

    /**
     * When feedback is actionable, the status slat shows the rejection text and opens the feedback
     * screen on tap. Otherwise its disclosure, text and listener are all cleared.
     */
    private fun bindHasActionableFeedback(hasActionableFeedback: Boolean) {
        if (hasActionableFeedback) {
            binding.statusSlat.disclosureEnabled = true
            binding.statusSlat.showDisclosure = true
            binding.statusSlat.needsAttention(resources.getString(R.string.facebook_ad_detail_rejection_redtext))
            binding.statusSlat
                .clicks()
                .subscribe {
                    featureNavigator.goToFacebookAdFeedback(this, campaignId)
                }
        } else {
            binding.statusSlat.disclosureEnabled = false
            binding.statusSlat.showDisclosure = false
            binding.statusSlat.needsAttention(null)
            binding.statusSlat.setOnClickListener(null)
        }
    }

    private fun setupCampaignName(
        name: String,
        adEditable: Boolean,
        status: String,
        channel: String,
    ) {
        binding.campaignNameSlat.primaryHeading(name)
        binding.campaignNameSlat.showDisclosure = adEditable
        // Cancelled on every render, so at most one name-click subscription is active.
        campaignNameClicksSubscription?.unsubscribe()
        if (adEditable) {
            campaignNameClicksSubscription =
                binding.campaignNameSlat
                    .clicks()
                    .subscribe {
                        // The dialog is built from the values of the latest render, which were
                        // captured when this listener was set up.
                        val metadataDialog =
                            EditMetadataDialog.newInstance(
                                campaignId = campaignId,
                                name = name,
                                metadataType = MetadataType.AD_CAMPAIGN_NAME,
                                adType = FacebookAd::class.java,
                                status = status,
                                channel = channel,
                            )
                        // Recreated dialogs are resubscribed in checkForDialogRecreation
                        subscribeToEditMetadataDialog(metadataDialog)
                        // The tag lets checkForDialogRecreation find the dialog after recreation.
                        metadataDialog.show(childFragmentManager, TAG_EDIT_METADATA)
                    }
        }
    }

    private fun setupPreview(
        status: OutreachStatus,
        urls: Array<String>,
        hasContent: Boolean,
    ) {
        // An empty URL list shows the placeholder; otherwise every URL is passed to setupImage.
        if (urls.isEmpty()) {
            binding.preview.setupEmpty()
        } else {
            binding.preview.setupImage(*urls)
        }

        // Example: a DRAFT ad with content gets the edit-preview label, a DRAFT ad without content
        // gets the design-ad label, and any non-draft status gets the view-preview label.
        val detailTextRes = if ((status == OutreachStatus.DRAFT) || (status == OutreachStatus.DRAFT_AUTORESPONDER)) {
            if (hasContent) R.string.ad_detail_edit_preview_button_text else R.string.ad_detail_design_ad
        } else {
            R.string.ad_detail_view_preview_button_text
        }
        binding.previewButton.text = getString(detailTextRes)
    }

    private fun showData(item: FacebookAdUiItem) {
        // Once a Facebook integration has been seen, keep it
        if (!hasFacebookIntegration) hasFacebookIntegration = item.hasFacebookIntegration()

        // The status string is parsed once for the preview; the raw string is still passed to the
        // name dialog.
        val status = OutreachStatus.fromString(item.status())
        val urls = item.contentUrls().toTypedArray()
        setupPreview(status = status, urls = urls, hasContent = item.hasContent())

        setupCampaignName(
            name = item.title(),
            adEditable = item.isAdEditable(),
            status = item.status(),
            channel = item.type(),
        )

        binding.statusSlat.valueHeading(
            label = item.statusString(context),
        )
        bindHasActionableFeedback(item.hasActionableFeedback())
        // Whenever complianceFeedback is non-null, a dialog with a single dismiss button is shown
        // on every render of the data.
        item.complianceFeedback()?.run {
            AlertDialog
                .Builder(context)
                .setTitle(R.string.fb_rejection_compliance_dialog_title)
                .setMessage(R.string.fb_rejection_compliance_dialog_text)
                .setPositiveButton(
                    R.string.fb_rejection_compliance_dialog_button,
                ) { dialog, _ ->
                    dialog.dismiss()
                }.show()
        }

        setupChannel(item)

        binding.audienceSlat.valueHeading(
            label = item.audienceTypeString(context),
        )

        val listNameText = item.audienceListName(context)
        // A null list name hides the caption, so a stale caption from an earlier load is removed.
        if (listNameText == null) {
            binding.audienceSlat.hideValueHeadingCaption()
        } else {
            binding.audienceSlat.valueHeadingCaption(listNameText)
        }

        binding.budget.valueHeading(
            label = item.budget(),
        )
        // If the bridge is not ready yet, editing is wired later through bindReadyToEdit when the
        // service reports ready.
        if (jsBridgeIsReady) {
            bindSlatsEditable(item.isAdEditable())
        }

        // A non-editable ad still opens AdEditingActivity on the CONTENT slat from the preview
        // button.
        if (!item.isAdEditable()) {
            binding.previewButton.setOnClickListener {
                toAdEditingActivity(AdEditingService.SlatType.CONTENT)
            }
        }

        binding.billingSlat.valueHeading(
            label = item.billingSummary(resources),
        )

        linksAdapter.setLinks(item.linkUrls(context))
        // The view model applies role limits and calls back into the set...Enabled overrides
        // below.
        viewModel.setupRoleRestrictions(campaignId, item, this)

        binding.createdDateText.setText(item.createdAt(context))

        // The third argument is true only on the "AdReport" path. The view model answers through
        // the setupFab override.
        viewModel.setupFab(item, item.hasReport(), path == "AdReport", this)
    }

    private fun setupChannel(item: FacebookAdUiItem) {
        // Without an integration, tapping the channel slat offers to connect. This listener also
        // makes hasOnClickListeners true, which bindSlatsEditable checks.
        if (!hasFacebookIntegration) {
            binding.channelSlat
                .clicks()
                .subscribe {
                    showConnectFacebookDialogFragment()
                }
        }

        // image1 shows the Instagram icon and image2 the Facebook icon; each is cleared when that
        // channel is absent.
        if (item.instagramFeed()) binding.channelSlat.image1(R.drawable.ic_instagram) else binding.channelSlat.image1(null, false)

        if (item.isFacebookChannel()) binding.channelSlat.image2(R.drawable.ic_facebook_icon) else binding.channelSlat.image2(null, false)

        // Example: an Instagram-only ad shows only the icon and removes the heading, while an ad
        // with neither channel shows the empty-channel text.
        if (item.instagramFeed() or item.isFacebookChannel()) {
            binding.channelSlat.removeValueHeading()
        } else {
            binding.channelSlat.valueHeading(getString(R.string.ad_detail_empty_channel))
        }
    }

    @SuppressLint("CheckResult")
    private fun showConnectFacebookDialogFragment() {
        val alertDialogFragment =
            AlertDialogFragment
                .Builder()
                .setTitleResId(R.string.facebook_dialog_header)
                .setMessageResId(R.string.facebook_dialog_message)
                .setNegativeButtonResId(R.string.cancel)
                .setPositiveButtonResId(R.string.proceed)
                .build()

        // Cancel only dismisses the dialog.
        alertDialogFragment
            .negativeClicked()
            .compose(bindUntilDestroyView2())
            .subscribe {
                alertDialogFragment.dismiss()
            }

        alertDialogFragment
            .positiveClicked()
            .compose(bindUntilDestroyView2())
            .subscribe {
                alertDialogFragment.dismiss()
                // Set before leaving the app, so onResume reloads the ad when the user comes back.
                facebookConnectAttempted = true
                connectFacebook()
            }
        alertDialogFragment.show(childFragmentManager, TAG_CONNECT_FACEBOOK)
    }

    private fun connectFacebook() {
        // Opens a fixed web page in whichever app handles ACTION_VIEW, and the flow continues
        // outside this app.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("https://admin.app.example/account/connected-sites/app-selection/#facebook")
        startActivity(intent)
    }

    private fun setupLinksRecycler() {
        binding.linksRecycler.adapter = linksAdapter
        binding.linksRecycler.layoutManager = LinearLayoutManager(context)
        // The no-links placeholder is shown exactly when the recycler reports it is empty.
        binding.linksRecycler.setOnEmptyListener { empty ->
            binding.noLinks.visibleElseGone(empty)
        }
        // Each link tap is logged with the campaign id and then opened in a custom tab.
        linksAdapter
            .linkClicks()
            .compose(bindUntilDestroyView())
            .subscribe { url ->
                Analytics.adDetailLinkTap(campaignId)
                customTabsManager.launchUrl(context, url)
            }
    }

    /**
     * A null id returns before the button's visibility is changed.
     */
    override fun setEndCampaignEnabled(
        enabled: Boolean,
        id: String?,
        status: String,
        channel: String,
    ) {
        // Don't set up for invalid campaign ids
        if (id == null) return

        // Tapping opens the end-action dialog; its result goes to subscribeToEndAdDialog.
        binding.end.visibleElseGone(enabled)
        RxView.clicks(binding.end).subscribe {
            val dialog =
                DeleteCampaignDialog_Arguments.newInstanceFacebookAd(
                    DeleteCampaignDialog.Action.END_AD_CAMPAIGN,
                    status,
                    channel,
                    id,
                )

            // Subscribing before show means a result is not missed.
            subscribeToEndAdDialog(dialog)
            dialog.show(childFragmentManager, TAG_DELETE_CAMPAIGN_DIALOG)
        }
    }

    override fun setDeleteCampaignEnabled(
        enabled: Boolean,
        id: String?,
        status: String,
        channel: String,
    ) {
        // Don't set up for invalid campaign ids
        if (id == null) return

        // Same wiring as the end button, but with the delete action, whose success leaves the
        // screen.
        binding.delete.visibleElseGone(enabled)
        RxView.clicks(binding.delete).subscribe {
            val dialog =
                DeleteCampaignDialog_Arguments.newInstanceFacebookAd(
                    DeleteCampaignDialog.Action.DELETE_AD_CAMPAIGN,
                    status,
                    channel,
                    id,
                )

            subscribeToDeleteDialog(dialog)
            dialog.show(childFragmentManager, TAG_DELETE_CAMPAIGN_DIALOG)
        }
    }

    override fun setPauseCampaignEnabled(
        enabled: Boolean,
        id: String?,
    ) {
        // Don't set up for invalid campaign ids
        if (id == null) return

        binding.pause.visibleElseGone(enabled)
        // The pause result reaches pauseResourceView.
        RxView.clicks(binding.pause).subscribe { viewModel.pauseCampaign(id) }
    }

    override fun setResumeCampaignEnabled(
        enabled: Boolean,
        id: String?,
    ) {
        // Don't set up for invalid campaign ids
        if (id == null) return

        binding.resume.visibleElseGone(enabled)
        // The resume result reaches resumeResourceView.
        RxView.clicks(binding.resume).subscribe { viewModel.resumeCampaign(id) }
    }

    override fun setReplicateCampaignEnabled(
        enabled: Boolean,
        id: String?,
        status: String,
        channel: String,
    ) {
        // Hide when disabled, and don't set up when disabled or for invalid campaign ids
        if (!enabled || id == null) {
            // Example: enabled=false hides the button; enabled with a null id returns and leaves
            // the visibility unchanged.
            if (!enabled) binding.replicate.visibleElseGone(false)
            return
        }

        // Even when enabled with an id, the button appears only if the ADD_FB_INSTAGRAM_ADS flag
        // is on.
        if (flagManager.getBoolean(FeatureFlags.ADD_FB_INSTAGRAM_ADS)) {
            binding.replicate.visibleElseGone(enabled)
            RxView.clicks(binding.replicate).subscribe {
                Analytics.outreachReplicated(id, channel, status, "campaign_detail")
                viewModel.replicateCampaign(id)
            }
        } else {
            binding.replicate.visibleElseGone(false)
        }
    }

    override fun setupFab(
        fabState: AdDetailViewModel.FabState,
        uiItem: FacebookAdUiItem,
    ) {
        // Only GONE hides the FAB. GO_TO_REPORT and GO_TO_PREFLIGHT each set their own icon and
        // click action.
        binding.fab.visibleElseGone(fabState != AdDetailViewModel.FabState.GONE)
        if (fabState == AdDetailViewModel.FabState.GO_TO_REPORT) {
            binding.fab.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_reports))
            RxView.clicks(binding.fab).subscribe {
                Analytics.adDetailViewReportTap(campaignId)
                Analytics.outreachReportViewed(campaignId, uiItem.type(), uiItem.status())
                featureNavigator.goToAdReportFromAdDetails(this, campaignId, AdType.FACEBOOK)
            }
        } else if (fabState == AdDetailViewModel.FabState.GO_TO_PREFLIGHT) {
            binding.fab.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_send))
            RxView.clicks(binding.fab).subscribe {
                // Turns on validation for later reloads as well (see dataResourceView).
                validationStarted = true
                val prePreflightStatus = viewModel.prePreflightValidation()
                bindPrePreflightStatus(prePreflightStatus)
                // Navigation happens only on OK_STATUS; any other result leaves the user on this
                // screen with the fields marked.
                if (prePreflightStatus == AdDetailViewModel.PrePreFlightStatus.OK_STATUS) {
                    Analytics.outreachPreflightViewed(campaignId, "facebook", uiItem.status())
                    featureNavigator.goToFacebookAdPreflight(
                        this,
                        viewModel.makeFacebookPreflightNavBundle(requireContext()),
                    )
                }
            }
        }
    }

    /**
     * Clears all four marks first, so fields that now pass lose their warning even when the status
     * is OK.
     */
    private fun bindPrePreflightStatus(prePreflightStatus: AdDetailViewModel.PrePreFlightStatus) {
        binding.channelSlat.needsAttention(null)
        binding.audienceSlat.needsAttention(null)
        binding.budget.needsAttention(null)
        binding.billingSlat.needsAttention(null)

        val requiredError = resources.getString(R.string.facebook_ad_detail_required_to_continue)
        if (prePreflightStatus == AdDetailViewModel.PrePreFlightStatus.OK_STATUS) return
        // Each error marks its own slat with the same required text. Missing content shows a
        // snackbar instead, and any other error is ignored.
        prePreflightStatus.errors.forEach {
            when (it) {
                AdDetailViewModel.PrePreflightError.CHANNEL_MISSING -> binding.channelSlat.needsAttention(requiredError)
                AdDetailViewModel.PrePreflightError.AUDIENCE_MISSING -> binding.audienceSlat.needsAttention(requiredError)
                AdDetailViewModel.PrePreflightError.BUDGET_MISSING -> binding.budget.needsAttention(requiredError)
                AdDetailViewModel.PrePreflightError.PAYMENT_TYPE_MISSING -> binding.billingSlat.needsAttention(requiredError)
                AdDetailViewModel.PrePreflightError.CONTENT_NOT_COMPLETE ->
                    showSnackbarMessage(
                        R.string.fb_ad_detail_no_content_pre_preflight_error,
                    )
                else -> {}
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun subscribeToDeleteDialog(dialog: DeleteCampaignDialog) {
        // After a delete, the tagged dialog is dismissed, shouldRefresh is set, and onBackPressed
        // then posts CampaignContentEdited and pops, because the campaign no longer exists.
        dialog
            .campaignDeleted()
            .compose(bindUntilDestroyView2())
            .subscribe {
                childFragmentManager
                    .findFragmentByTag(TAG_DELETE_CAMPAIGN_DIALOG)
                    ?.let { (it as DeleteCampaignDialog).dismiss() }
                shouldRefresh = true
                onBackPressed()
            }
    }

    @SuppressLint("CheckResult")
    private fun subscribeToEndAdDialog(dialog: DeleteCampaignDialog) {
        // Ending keeps the user on this screen: the dialog is dismissed, the ad is refetched, and
        // a success message is shown.
        dialog
            .campaignDeleted()
            .compose(bindUntilDestroyView2())
            .subscribe {
                childFragmentManager
                    .findFragmentByTag(TAG_DELETE_CAMPAIGN_DIALOG)
                    ?.let { (it as DeleteCampaignDialog).dismiss() }
                shouldRefresh = true
                fetchData()
                showSnackbarMessage(R.string.ending_ad_campaign_success)
            }
    }

    /**
     * A saved name sets shouldRefresh and refetches, so the new title appears and earlier screens
     * are notified on back.
     */
    private fun subscribeToEditMetadataDialog(dialog: EditMetadataDialog<FacebookAd>) {
        dialog
            .savedMetadata()
            .compose(bindUntilDestroyView())
            .subscribe {
                shouldRefresh = true
                fetchData()
            }
    }

    /**
     * Every reload goes through here and returns its result through dataResourceView.
     */
    private fun fetchData() {
        viewModel.fetchAdData(campaignId, AdType.FACEBOOK)
    }

    companion object {
        /**
         * Matched in onActivityResult to recognise results from AdEditingActivity.
         */
        private const val REQUEST_CODE_AD_EDITING = 3294
        /**
         * Boolean extra in the editing result that asks for a refetch.
         */
        private const val EXTRA_AD_CHANGED = "Extra.Ad.Changed"
        /**
         * Extra key under which the service receives its editing URL.
         */
        private const val EXTRA_EDIT_SLAT_URL = "extra_edit_slat_url"
        /**
         * Tags used to find restored dialogs in checkForDialogRecreation and to dismiss them after
         * a result.
         */
        private const val TAG_EDIT_METADATA = "AdDetailFragment.Tag.EditMetadata"
        private const val TAG_DELETE_CAMPAIGN_DIALOG = "AdDetailFragment.Tag.DeleteCampaignDialog"
        private const val TAG_CONNECT_FACEBOOK = "AdDetailFragment.Tag.ConnectFacebook"
    }
}
