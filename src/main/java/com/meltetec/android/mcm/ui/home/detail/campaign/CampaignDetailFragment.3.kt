package com.meltetec.android.mcm.ui.home.detail.campaign

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.evernote.android.state.State
import com.google.android.material.snackbar.Snackbar
import com.google.gson.annotations.SerializedName
import com.jakewharton.rxbinding2.view.RxView
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.Campaign
import com.meltetec.android.mcm.api.value.FileManagerFile
import com.meltetec.android.mcm.data.events.AutomationEdited
import com.meltetec.android.mcm.data.events.CampaignReplicated
import com.meltetec.android.mcm.data.events.getEventViewModel
import com.meltetec.android.mcm.mvvm.ResourceView
import com.meltetec.android.mcm.mvvm.RetryResourceView
import com.meltetec.android.mcm.mvvm.SnackbarResourceView
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.home.master.campaigns.Outreach
import com.meltetec.android.mcm.ui.neweditor.NewEditorImageBlock
import com.meltetec.android.mcm.ui.neweditor.NuniBlockValueResponse
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.preloadwebview.PreloadWebViewDelegate
import com.meltetec.android.uicomponents.utils.themeAndMakeActivitySnackbar
import com.meltetec.android.uicomponents.utils.visibleElseGone
import javax.inject.Inject

class CampaignDetailFragment : BaseFragment() {

    companion object {

        /**
         * Command name the web editor bridge uses to insert or replace an image block from a URL.
         */
        private const val WEB_VIEW_KEY_ADD_IMAGE_BLOCK_FROM_URL = "addImageBlockFromUrl"
    }

    @Inject
    lateinit var featureNavigator: FeatureNavigator

    @Argument("Automation", "AutomationReport")
    var workflowId: String? = null

    /**
     * Empty until the first data load, or until a pause-to-edit sets them.
     */
    var outreachType: String = ""
    var outreachStatus: String = ""

    @Argument("Automation", "AutomationReport", "Neapolitan", "ResendNonOpeners",
        "NewCampaign", "NuniNewCampaign")
    /**
     * Stays 0 until it is set by an argument or by loaded data.
     */
    var webId: Int = 0

    var preloadWebViewDelegate: PreloadWebViewDelegate? = null

    var uiItem: CampaignDetailUiItem? = null

    var selectedBlock: NuniBlockValueResponse.Block? = null

    /**
     * Saved in instance state, so a pending replace request survives the fragment being recreated
     * while the file picker is open.
     */
    @State
    private var shouldReplaceImage = false

    fun mainUiResourceView(): ResourceView<CampaignDetailUiItem> =
        object : RetryResourceView<CampaignDetailUiItem>() {

            override fun snackbarAnchor(): ViewGroup =
                binding.bottomSheet

            override fun showProgress(progress: Boolean) {
                binding.progressBar.visibleElseGone(progress)
                if (progress) {
                    // Rebuilds the options menu for the loading state. It is rebuilt again once
                    // data is shown.
                    requireActivity().invalidateOptionsMenu()
                    // INVISIBLE rather than GONE, so the container keeps its size and the layout
                    // does not jump when data returns.
                    binding.metadataContainer.visibility = View.INVISIBLE
                    // Disable taps on list items while loading.
                    binding.previewButton.isClickable = false
                    binding.nameItem.isClickable = false
                    binding.subjectItem.isClickable = false
                    binding.previewTextItem.isClickable = false
                    binding.fromNameItem.isClickable = false
                    binding.emailAddressItem.isClickable = false
                    binding.recipientsItem.isClickable = false
                    // INVISIBLE keeps the item layout in place while loading. Items that are
                    // already gone stay gone.
                    makeVisibleItemViewsInvisible()
                }
            }

            @SuppressLint("CheckResult")
            override fun showData(uiItem: CampaignDetailUiItem) {
                this@CampaignDetailFragment.uiItem = uiItem
                campaignUrl = uiItem.eepUrl()
                // A missing name becomes an empty title, so the title is never null.
                campaignTitle = uiItem.name() ?: ""
                binding.metadataContainer.visibility = View.VISIBLE
                // If the fragment has no context, all of the binding below is skipped, including
                // the FAB, the menu refresh, the preview load and the editor setup.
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
                    binding.previewButton.setOnClickListener { onPreviewClicked(uiItem) }
                    RxView.clicks(binding.urlItem).subscribe {
                        showUrlOptionsBottomSheet()
                    }

                    RxView.clicks(binding.testEmailItem).subscribe {
                        showTestEmailDialog(uiItem.type(), uiItem.status())
                    }

                    // The content type is passed as its serialized name, falling back to the enum name.
                    RxView.clicks(binding.deleteItem).subscribe {
                        onDeleteCampaignButtonClick(
                                uiItem.type(), uiItem.status(), uiItem.contentType()?.let { type ->
                                    type.declaringClass.getField(type.name)
                                            .getAnnotation(SerializedName::class.java)?.value ?: type.name
                                })
                    }

                    // The content type is converted the same way as for delete, and a null type is
                    // passed on as null.
                    RxView.clicks(binding.replicateItem).subscribe {
                        onReplicateCampaignButtonClick(
                                uiItem.type(), uiItem.status(), uiItem.contentType()?.let { type ->
                                    type.declaringClass.getField(type.name)
                                            .getAnnotation(SerializedName::class.java)?.value ?: type.name
                                }) }

                    if (uiItem.shouldShowLogo()) {
                        binding.logoItem.setImage(uiItem.logoUrl())
                        binding.logoItem.visibility = View.VISIBLE
                    } else {
                        binding.logoItem.visibility = View.GONE
                    }
                    showFab(true)
                    requireActivity().invalidateOptionsMenu()

                    viewModel.setRoleRestrictions(uiItem, this@CampaignDetailFragment)

                    // After data arrives, items that are not visible are collapsed so they no
                    // longer take space.
                    makeNonVisibleItemViewsGone()
                    viewModel.loadCampaignPreview(this@CampaignDetailFragment, uiItem)

                    // Cached for the unschedule retry, which has no access to the loaded item.
                    outreachStatus = uiItem.status()
                    outreachType = uiItem.type()
                    // Replaces the argument value with the id from the loaded detail.
                    webId = uiItem.campaignDetailResponse().webId()
                    setupEditor(uiItem)
                }
            }

            override fun refresh() {
                viewModel.fetchMainData()
            }

            // Besides the base error handling, both the preview area and the detail area switch to
            // their error state.
            override fun showError(throwable: Throwable) {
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
                showIconItemProgress(binding.resumeItem,
                        R.string.resume_campaign_resuming,
                        R.string.campaign_detail_resume,
                        progress)
            }

            override fun showData(data: Boolean) {
                showSnackbarMessage(R.string.resume_campaign_success)
                // Refetches so the detail reflects the resumed status.
                viewModel.fetchMainData()
                // Tells other screens that the automation changed. Setting LiveData.value must
                // happen on the main thread.
                getEventViewModel().automationEditedLiveData.value = AutomationEdited()
            }

            override fun errorText(): String =
                getString(R.string.resume_campaign_error)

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

            override fun showData(data: CampaignDetailViewModel.PauseActionUiItem) {
                showSnackbarMessage(R.string.pause_campaign_success)
                viewModel.fetchMainData()
                // The editor is only reloaded and opened when the pause was requested in order to
                // edit.
                if (data.pauseAndEditInMobileNeapolitan) {
                    refreshEditorWebView()
                    // Set locally without waiting for the refetch above. The unschedule retry
                    // reads these values, so it sees the paused automation state.
                    outreachType = "automation"
                    outreachStatus = "paused"
                    showPreloadWebView()
                }
                getEventViewModel().automationEditedLiveData.value = AutomationEdited()
            }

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
                // The snackbar is made on the activity so it stays up after navigating to the
                // copy. If none is returned, nothing is shown.
                this@CampaignDetailFragment.themeAndMakeActivitySnackbar(R.string.replicate_campaign_success, Snackbar.LENGTH_SHORT)?.show()
                // Opens the newly created copy, not the campaign shown here.
                featureNavigator.goToCampaignDetail(this@CampaignDetailFragment, data.id())
                // Lets other screens know that a campaign was added.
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

            override fun refresh() {
                viewModel.onCampaignUnscheduleAction(false, false, outreachType, outreachStatus)
            }

            override fun errorText(): String =
                getString(R.string.unschedule_campaign_error)

            override fun showData(uiItem: CampaignDetailViewModel.UnscheduleActionUiItem) {
                showSnackbarMessage(R.string.unschedule_campaign_success)
                viewModel.fetchMainData()
                // Editing in the web editor takes precedence. Plain text editing starts only when
                // that flag is not set.
                if (uiItem.unscheduleAndEditInMobileNeapolitan) {
                    refreshEditorWebView()
                    showPreloadWebView()
                } else if (uiItem.unscheduleAndEditInPlainText) {
                    startPlainTextEditing()
                }
            }
        }

    fun onFileLoaded(file: FileManagerFile) {
        // The command key goes inside quotes and the JSON goes in bare, so the bridge gets a
        // string name and an object literal.
        preloadWebViewDelegate?.evaluateJavascript(
                "window.nativeBridge.executeCommand(\"%s\", %s)",
                WEB_VIEW_KEY_ADD_IMAGE_BLOCK_FROM_URL,
                gson.toJson(NewEditorImageBlock(file.fullSizeUrl, file.size, file.width,
                        if (shouldReplaceImage) selectedBlock?.id ?: -1 else -1, shouldReplaceImage))
        )
        removeContentStudioFragment()
        // Reset after each load, so the next picked file is added as a new block unless a replace
        // is requested again.
        shouldReplaceImage = false
    }

    fun updateTemplateResourceView(): SnackbarResourceView<Campaign> =
            object : SnackbarResourceView<Campaign>() {

                // Anchored to the error container rather than the bottom sheet used by the other
                // views.
                override fun snackbarAnchor(): ViewGroup = binding.errorContainer

                override fun showProgress(progress: Boolean) {
                    displayProgressDialogWithMessage(progress, R.string.update_campaign_updating_message)
                }

                override fun showData(campaign: Campaign) {
                    // The detail is updated from the returned campaign instead of refetched, then
                    // the editor web view is reloaded with the new template.
                    viewModel.refreshCampaignDetails(campaign)
                    refreshEditorWebView()
                    showPreloadWebView()
                }

                override fun errorText(): String = getString(R.string.update_campaign_error_message)
            }

    /**
     * Only visible items are changed, so items hidden by earlier steps are not brought back as
     * placeholders.
     */
    private fun makeVisibleItemViewsInvisible() {
        iconItemViews().filter { view ->
            view.isVisible
        }.forEach {
            it.visibility = View.INVISIBLE
        }
    }

}
