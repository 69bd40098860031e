/*
 * Backs the campaign detail screen. It loads a campaign, its content and the default brand logo
 * together and publishes the combined item through campaignDetailData, which the fragment observes
 * once attachLiveData has run. Each user action (resume, pause, replicate, unschedule, template
 * update) follows the same Rx pattern: pick a repository call, emit a progress Resource first,
 * apply the shared transformer, then post success or failure into that action's own
 * ResourceLiveData. Many helpers read campaignDetailData.data() directly, so they assume a
 * successful load has already happened. Visibility of actions comes from
 * OutreachPermissionsUiItem, with an extra workflowId check for automations.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign

import android.annotation.SuppressLint
import android.content.Context
import android.view.Menu
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.account.OutreachPermissionsUiItem
import com.meltetec.android.mcm.api.value.Campaign
import com.meltetec.android.mcm.api.value.CampaignContentResponse
import com.meltetec.android.mcm.api.value.Campaign_CampaignDetail
import com.meltetec.android.mcm.api.value.Logo
import com.meltetec.android.mcm.api.value.OutreachType
import com.meltetec.android.mcm.api.value.PreviewType
import com.meltetec.android.mcm.api.value.Role
import com.meltetec.android.mcm.data.AutomationRepository
import com.meltetec.android.mcm.data.BrandRepository
import com.meltetec.android.mcm.data.CampaignRepository
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.model.NeapolitanEntry
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.ui.home.detail.campaign.templateselection.TemplatesRepository
import com.meltetec.android.mcm.ui.home.master.campaigns.Outreach
import com.meltetec.android.mcm.util.responseToBooleanResource
import com.meltetec.android.mcm.util.responseToResource
import io.reactivex.Observable
import io.reactivex.functions.Function3
import javax.inject.Inject
import javax.inject.Named
import okhttp3.HttpUrl
import timber.log.Timber

/**
 * Basic scaffolding for viewing campaign details
 */
class CampaignDetailViewModel @Inject constructor(
    val automationRepository: AutomationRepository,
    val campaignRepository: CampaignRepository,
    val brandRepository: BrandRepository,
    val templatesRepository: TemplatesRepository,
    @Named("CampaignDetailModule.CampaignId") val campaignId: String,
    @Named("CampaignDetailModule.WorkflowId") val workflowId: String?,
    val role: Role
) : BaseViewModel<CampaignDetailFragment>() {

    // VIEW MODEL DATA

    var campaignDetailData = ResourceLiveData<CampaignDetailUiItem>()
    /**
     * Each action gets its own ResourceLiveData, so an action's progress or failure never replaces
     * the main screen state held in campaignDetailData.
     */
    val resumeData = ResourceLiveData<Boolean>()
    val pauseData = ResourceLiveData<PauseActionUiItem>()
    val replicateData = ResourceLiveData<Outreach>()
    val unscheduleData = ResourceLiveData<UnscheduleActionUiItem>()
    val updateTemplateData = ResourceLiveData<Campaign>()

    /**
     * Before any detail data has loaded, the safe call yields null, which never equals AUTOMATION,
     * so this returns false.
     */
    fun isAutomation(): Boolean {
        return campaignDetailData.data()?.outreachType() == OutreachType.AUTOMATION
    }

    // SUBSCRIPTION SETTUP

    override fun attachLiveData(view: CampaignDetailFragment) {
        // Only the main data is attached without the two extra true flags that every action stream
        // passes to attach.
        campaignDetailData.attach(view, view.mainUiResourceView())
        resumeData.attach(view, view.resumeResourceView(), true, true)
        pauseData.attach(view, view.pauseResourceView(), true, true)
        replicateData.attach(view, view.replicateResourceView(), true, true)
        unscheduleData.attach(view, view.unscheduleResourceView(), true, true)
        updateTemplateData.attach(view, view.updateTemplateResourceView(), true, true)
    }

    /**
     * Builds one OutreachPermissionsUiItem from the injected role and the item's outreach status
     * and type, then toggles each action control on the fragment. Preview, resume and pause go
     * through this class's own helpers so that the automation workflowId rule is applied to them.
     */
    fun setRoleRestrictions(uiItem: CampaignDetailUiItem, view: CampaignDetailFragment) {
        val campaignDetail = uiItem.campaignDetailResponse()
        val permissions = OutreachPermissionsUiItem(role, uiItem.outreachStatus(), uiItem.outreachType())
        view.enablePreviewButton(shouldShowPreviewButton(campaignDetail, permissions), determinePreviewButtonText(campaignDetail, view))
        view.enableUnscheduleCampaign(uiItem,
                permissions.shouldShowUnscheduleCampaign(), uiItem.type(), uiItem.status())
        view.enableDeleteCampaign(permissions.shouldShowDeleteCampaign())
        view.enableSendTestEmail(permissions.shouldShowSendTestEmail())
        view.enableReplicateCampaign(permissions.shouldShowReplicateCampaign())
        view.enableResendNonOpeners(permissions.shouldShowResendToNonOpeners(campaignDetail.resendable()))
        view.enableEditMetadata(uiItem, permissions.shouldShowEditMetadata())
        view.enableReports(permissions.shouldShowReports())
        view.enableSend(uiItem, permissions.shouldShowSendCampaign())
        view.enableResumeCampaign(shouldShowResumeCampaign(permissions))
        view.enablePauseCampaign(shouldShowPauseCampaign(permissions))
        view.enableEditLogo(permissions.shouldShowEditLogo())
    }
    
    /**
     * Only an automation whose Neapolitan entry is EDIT_AND_PAUSE can hide the preview button, and
     * then it follows the pause rule; for example, such an automation with a null workflowId gets
     * no preview button. Every other case returns true.
     */
    fun shouldShowPreviewButton(campaign: Campaign_CampaignDetail, permissions: OutreachPermissionsUiItem): Boolean {
        val entry = campaign.neapolitanEntry()
        // Automation preview handling is special -- same as below, except the pause
        // actions are only availabe if the workflowId exists
        if (isAutomation() && entry == NeapolitanEntry.EDIT_AND_PAUSE) {
            return shouldShowPauseCampaign(permissions)
        }
        return true
    }
    
    /**
     * For automations, resume goes through automationRepository with a workflowId, so a null
     * workflowId hides the action whatever the permissions say. Other outreach types defer
     * entirely to the permissions object.
     */
    fun shouldShowResumeCampaign(permissions: OutreachPermissionsUiItem): Boolean {
        if (isAutomation()) {
            return workflowId != null && permissions.shouldShowResumeCampaign()
        }
        return permissions.shouldShowResumeCampaign()    
    }
    
    /**
     * Same rule as shouldShowResumeCampaign, applied to pausing.
     */
    fun shouldShowPauseCampaign(permissions: OutreachPermissionsUiItem): Boolean {
        if (isAutomation()) {
            return workflowId != null && permissions.shouldShowPauseCampaign()
        }
        return permissions.shouldShowPauseCampaign()
    }
    
    // ACTIONS

    // Returns null if URL generation fails for any reason
    fun makeMobileNeapolitanUrl(webId: Int): String? {
        if (webId == -1) {
            Timber.e(Throwable("Invalid webId for campaign with ID: $campaignId"))
        }
        // The repository returns a nullable HttpUrl; a null here reaches the caller as a null
        // string.
        val url: HttpUrl? = campaignRepository.generateMobileNeapolitanUrl(webId.toString())
        return url?.toString()
    }

    @SuppressLint("CheckResult")
    fun onResumeClicked() {
        // Automations resume through the workflow endpoint with workflowId. For automations,
        // shouldShowResumeCampaign only shows this action when workflowId is non-null.
        val observable = if (campaignDetailData.data().outreachType() == OutreachType.AUTOMATION) {
            automationRepository.resumeAutomationEmail(workflowId!!, campaignId)
        } else {
            campaignRepository.resumeCampaign(campaignId)
        }
        // startWith puts the progress Resource ahead of the response, so observers see progress
        // before the boolean result. Errors are logged and posted as a failure on the same
        // LiveData.
        observable
                .map { responseToBooleanResource(it) }
                .startWith(Resource.progress(resumeData))
                .compose(retrofitObservableTransformer())
                .subscribe({
                    resumeData.postValue(it)
                }, { error ->
                    Timber.e(error)
                    resumeData.postValue(Resource.failure(resumeData, error))
                })
    }

    @SuppressLint("CheckResult")
    fun onCampaignPauseAction(fromMobileNeapolitan: Boolean) {
        // Uses the same branching as onResumeClicked, and shouldShowPauseCampaign applies the same
        // workflowId requirement to automations.
        val observable = if (campaignDetailData.data().outreachType() == OutreachType.AUTOMATION) {
            automationRepository.pauseAutomationEmail(workflowId!!, campaignId)
        } else {
            campaignRepository.pauseCampaign(campaignId)
        }
        // responseToResource chooses between this success value and an error derived from the
        // response. The fromMobileNeapolitan flag is copied into PauseActionUiItem, so observers
        // of pauseData receive it together with the result.
        observable
                .map { response ->
                    responseToResource(response) {
                        Resource.success(
                                PauseActionUiItem(
                                        pauseAndEditInMobileNeapolitan = fromMobileNeapolitan)
                        )
                    }
                }
                .startWith(Resource.progress(pauseData))
                .compose(retrofitObservableTransformer())
                .subscribe({
                    pauseData.postValue(it)
                }, { error ->
                    Timber.e(error)
                    pauseData.postValue(Resource.failure(pauseData, error))
                })
    }

    @SuppressLint("CheckResult")
    fun onReplicateClicked() {
        // Unlike resume and pause, the emitted value is wrapped as success directly, with no
        // response inspection.
        campaignRepository.oldReplicateCampaign(campaignId)
                .map { optionalCampaign -> Resource.success(optionalCampaign) }
                .startWith(Resource.progress(replicateData))
                .compose(retrofitObservableTransformer())
                .subscribe({
                    replicateData.postValue(it)
                }, { error ->
                    Timber.e(error)
                    replicateData.postValue(Resource.failure(replicateData, error))
                })
    }

    @SuppressLint("CheckResult")
    fun refreshLogo(forceApiRefresh: Boolean?) {
        // Reuses the already loaded campaign detail and refetches only the logo and the content.
        // Unlike fetchMainData, it posts no progress state first, so the screen keeps its current
        // item until the new item or a failure arrives.
        val cdUiItem = campaignDetailData.data()
        val logoObs = brandRepository.getDefaultLogo(forceApiRefresh!!)
        val campaignContentObs = campaignRepository.getCampaignContent(campaignId)

        // zip pairs the first emission of each source. An error from either source posts a failure
        // to the main LiveData rather than to an action stream.
        Observable.zip(logoObs, campaignContentObs,
                { logo, campaignContentResponse -> CampaignDetailUiItem(cdUiItem.campaignDetailResponse(), campaignContentResponse, logo) })
                .compose<CampaignDetailUiItem>(retrofitObservableTransformer())
                .map { Resource.success(it) }
                .subscribe(
                        { campaignDetailData.postValue(it) },
                        {
                            Timber.e(it)
                            campaignDetailData.postValue(Resource.failure(campaignDetailData, it))
                        }
                )
    }

    /**
     * Success payload for pauseData, holding only whether the pause started from the mobile
     * Neapolitan entry.
     */
    data class PauseActionUiItem(val pauseAndEditInMobileNeapolitan: Boolean)

    @SuppressLint("CheckResult")
    fun onCampaignUnscheduleAction(fromMobileNeapolitan: Boolean,
                                   fromPlainText: Boolean,
                                   outreachType: String,
                                   outreachStatus: String) {
        /**
         * The request needs only campaignId. The caller's type and status strings and both entry
         * flags pass unchanged into the success item.
         */
        campaignRepository.unscheduleCampaign(campaignId)
                .map { response ->
                    responseToResource(response) {
                        Resource.success(
                                UnscheduleActionUiItem(
                                        unscheduleAndEditInMobileNeapolitan = fromMobileNeapolitan,
                                        unscheduleAndEditInPlainText = fromPlainText,
                                        outreachType = outreachType,
                                        outreachStatus = outreachStatus
                                )
                        )
                    }
                }
                .startWith(Resource.progress(unscheduleData))
                .compose(retrofitObservableTransformer())
                .subscribe({
                    unscheduleData.postValue(it)
                }, { error ->
                    Timber.e(error)
                    unscheduleData.postValue(Resource.failure(unscheduleData, error))
                })
    }

    /**
     * Success payload for unscheduleData, echoing the arguments of onCampaignUnscheduleAction.
     */
    data class UnscheduleActionUiItem(val unscheduleAndEditInMobileNeapolitan: Boolean,
                                      val unscheduleAndEditInPlainText: Boolean,
                                      val outreachType: String,
                                      val outreachStatus: String)

    /**
     * These navigation helpers call campaignDetailData.data() without a null check, so they rely
     * on a loaded campaign.
     */
    fun onResendNonOpenersClicked(view: CampaignDetailFragment) {
        view.navigateToResendNonOpeners(campaignDetailData.data().campaignId())
    }

    fun onShareEepUrl(view: CampaignDetailFragment) {
        view.shareUrl(campaignDetailData.data().eepUrl())
    }

    fun onReportDetailFabClicked(view: CampaignDetailFragment) {
        // Inside run, campaignId() calls the loaded item's method, not this view model's
        // campaignId property.
        campaignDetailData.data().run {
            view.navigateToReportDetail(
                    campaignId = campaignId(),
                    listId = listId(),
                    isMultivariate = isMultivariate(),
                    campaignType = this.type(),
                    campaignStatus = status()
            )
        }
    }

    /**
     * Replaces only the campaign detail part while keeping the current content and logo, and posts
     * the result as success with no network call.
     */
    fun locallyUpdateCampaign(campaign: Campaign_CampaignDetail) {
        campaignDetailData.postValue(Resource.success(
                CampaignDetailUiItem(
                campaign,
                campaignDetailData.data().campaignContentResponse(),
                campaignDetailData.data().logo())))
    }

    fun onCampaignDeleted(view: CampaignDetailFragment) {
        view.onCampaignDeleted()
    }

    fun initialLoad() {
        // The LiveData's initialLoad decides whether a fetch is needed, so repeated calls only
        // fetch when it reports true.
        if (campaignDetailData.initialLoad()) {
            fetchMainData()
        }
    }

    @SuppressLint("CheckResult")
    @JvmOverloads
    fun fetchMainData(savedNeapolitan: Boolean = false) {
        // A load already in progress is not restarted. A savedNeapolitan call arriving during that
        // time is dropped along with its analytics event.
        if (campaignDetailData.progress()) {
            return
        }
        val observable = getCampaignDetails(campaignId)
                .compose(retrofitObservableTransformer())

        observable.map { Resource.success(it) }
                .startWith(Resource.progress(campaignDetailData))
                .subscribe({
                    // The event is recorded only for a successful reload after a Neapolitan save,
                    // keyed by workflowId when present and campaignId otherwise. The progress item
                    // emitted first is not a success, so it never triggers the event.
                    if (savedNeapolitan && it.isSuccess()) {
                        Analytics.outreachContentEdited(
                                workflowId ?: campaignId,
                                it.data()!!.type(),
                                it.data()!!.status()
                        )
                    }
                    campaignDetailData.postValue(it)
                }, {
                    Timber.e(it)
                    campaignDetailData.postValue(Resource.failure(campaignDetailData, it))
                })
    }

    /**
     * Combines the campaign, its content and the default logo, without forcing a logo API refresh,
     * into one item. zip emits only after all three sources have emitted, and an error from any
     * one fails the whole stream.
     */
    fun getCampaignDetails(campaignId: String): Observable<CampaignDetailUiItem> {
        val campaignObs = campaignRepository.getCampaign(campaignId)
        val campaignContentObs = campaignRepository.getCampaignContent(campaignId)
        val logoObs = brandRepository.getDefaultLogo(false)

        return Observable.zip(campaignObs, campaignContentObs, logoObs,
                Function3<Campaign_CampaignDetail, CampaignContentResponse, Logo, CampaignDetailUiItem> { campaignDetail, campaignContentResponse, logo ->
                     CampaignDetailUiItem(campaignDetail, campaignContentResponse, logo)
                })
    }

    @SuppressLint("CheckResult")
    fun refreshCampaignDetails(campaign: Campaign) {
        // Loads by the given campaign's id rather than the injected campaignId. It posts no
        // progress, and on error it only logs, so the current state stays as it is.
        getCampaignDetails(campaign.id())
                .compose<CampaignDetailUiItem>(retrofitObservableTransformer())
                .map { Resource.success(it) }
                .subscribe(
                        { campaignDetailData.postValue(it) },
                        { Timber.e(it) }
                )
    }

    // UI METHODS

    fun handleOptionsMenu(menu: Menu) {
        // Hides the EEP URL item whenever the main data is not in a success state, for example
        // during progress or after a failure.
        if (!campaignDetailData.isSuccess()) {
            menu.findItem(R.id.campaign_detail_eep_url_item).isVisible = false
        }
    }

    fun previewType(): PreviewType {
        // Reads the type from the loaded item, so it needs a completed load.
        return campaignDetailData.data().previewType()
    }

    // Returns the preview content (plain text, fake preview path or real preview html) for the given type
    fun previewString(context: Context?, previewType: PreviewType): String? {
        // Only the fake plain text preview needs a Context, and it is force-unwrapped there. Any
        // type not listed, such as PREVIEW_URL, yields null.
        return when (previewType) {
            PreviewType.PLAIN_TEXT ->
                (campaignDetailData.data().realPlainTextPreview())

            PreviewType.FAKE_PLAIN_TEXT ->
                (campaignDetailData.data().fakePlainTextPreview(context!!))

            PreviewType.FAKE_HTML ->
                (campaignDetailData.data().fakePreviewHtmlPath())

            PreviewType.REAL_HTML ->
                (campaignDetailData.data().realPreviewHtml())

            else ->  null
        }
    }

    fun loadCampaignPreview(view: CampaignDetailFragment, uiItem: CampaignDetailUiItem) {
        // A campaign counts as having a real preview when its real HTML is not blank, or whenever
        // it is plain text. Otherwise the empty state is shown and nothing is loaded.
        val hasRealPreview = !uiItem.realPreviewHtml().isNullOrBlank() ||
                uiItem.outreachType() == OutreachType.PLAIN_TEXT
        if (!hasRealPreview) {
            view.setPreviewEmpty()
            return
        }
        val type = previewType()
        val previewStr = previewString(view.context, type)
        when (type) {
            PreviewType.PLAIN_TEXT, PreviewType.FAKE_PLAIN_TEXT -> view.loadPreviewPlainText(previewStr)
            PreviewType.FAKE_HTML -> view.loadFakePreviewHtml(previewStr)
            PreviewType.REAL_HTML -> view.loadRealPreviewHtml(previewStr)
            PreviewType.PREVIEW_URL -> {
                // Template previews use a URL from templatesRepository rather than previewString.
                // A null URL shows the error state instead.
                val previewUrl = templatesRepository.getTemplatePreviewUrl(campaignDetailData.data().templateId())
                if (previewUrl == null) {
                    view.setPreviewError()
                } else {
                    view.loadTemplatePreviewUrl(previewUrl.toUrl().toString())
                }
            }
        }
    }

    /**
     * Given the following:
     * 1. this view model, which handles both the data and actions of this screen
     * 2. the campaign object which gives us information about the campaign
     * 3. the fragment, which decides how the neapolitan entry gets modified.
     * Will return button text preview.
     */
    fun determinePreviewButtonText(campaign: Campaign_CampaignDetail, view: CampaignDetailFragment): Int {
        val entry = campaign.neapolitanEntry()
        // The fragment may rewrite the entry for the new editor based on the content type. Any
        // result other than DISABLED picks the label; for example, EDIT_AND_PAUSE maps to the
        // pause-and-edit label.
        val newNeapolitanEntry = view.neapolitanEntryNewEditor(entry, campaign.contentType())
        val plainTextEntry = campaign.plainTextEntry()
        // Handle standard neapolitan
        if (newNeapolitanEntry != NeapolitanEntry.DISABLED) {
            return when (newNeapolitanEntry) {
                NeapolitanEntry.EDIT -> R.string.campaign_detail_edit_preview
                NeapolitanEntry.NO_TEMPLATE -> R.string.campaign_detail_no_template
                NeapolitanEntry.EDIT_AND_PAUSE -> R.string.campaign_detail_pause_edit
                NeapolitanEntry.EDIT_AND_UNSCHEDULE -> R.string.campaign_detail_unschedule_edit
                else -> R.string.campaign_detail_unschedule_edit
            }
        }
        // Handle unknown HTML type and plain text campaign
        if (plainTextEntry != Campaign_CampaignDetail.PlainTextEntry.DISABLED) {
            // This is reached only when the Neapolitan entry is DISABLED. Unlisted plain text
            // entries also get the unschedule-and-edit label, and when both entries are DISABLED
            // the plain preview label is returned.
            return when (plainTextEntry) {
                Campaign_CampaignDetail.PlainTextEntry.EDIT -> R.string.campaign_detail_edit_preview
                Campaign_CampaignDetail.PlainTextEntry.EDIT_AND_UNSCHEDULE -> R.string.campaign_detail_unschedule_edit
                else -> R.string.campaign_detail_unschedule_edit
            }
        }
        return R.string.campaign_detail_preview
     }

    @SuppressLint("CheckResult")
    fun getTemplateToEditor() {
        // The call is ignored while a template update is in progress. The campaign id comes from
        // the loaded data, not the injected campaignId, and this chain uses retrofitTransformer
        // rather than the observable variant.
        if (updateTemplateData.progress()) {
            return
        }
        val campaignId = campaignDetailData.data().campaignId()

        templatesRepository
                .updateTemplate(13, campaignId)
                .map { Resource.success(it) }
                .startWith(Resource.progress(updateTemplateData))
                .compose(retrofitTransformer())
                .subscribe({
                    updateTemplateData.postValue(it)
                }, { t ->
                    Timber.e(t)
                    updateTemplateData.postValue(Resource.failure(updateTemplateData, t))
                })
    }
}
