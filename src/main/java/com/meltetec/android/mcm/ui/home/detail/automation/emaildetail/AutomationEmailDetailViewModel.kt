/*
 * Builds the detail screen for one automation email and runs the actions a user can take on it. It
 * zips email details, the default logo and, for store-linked automations, store details into one
 * UI item. Each operation emits a progress Resource first, then success or failure, into its own
 * ResourceLiveData. The fragment binds to these streams through attachLiveData. refreshLogo reuses
 * the item that loadEmailData posted, so it depends on a load having succeeded first.
 */
package com.meltetec.android.mcm.ui.home.detail.automation.emaildetail

import com.meltetec.android.mcm.api.value.AutomationEmail_AutomationEmailDetail
import com.meltetec.android.mcm.api.value.Logo
import com.meltetec.android.mcm.api.value.Role
import com.meltetec.android.mcm.api.value.StoreDetailResponse
import com.meltetec.android.mcm.data.AutomationRepository
import com.meltetec.android.mcm.data.BrandRepository
import com.meltetec.android.mcm.data.CampaignRepository
import com.meltetec.android.mcm.data.EcommerceStoreRepository
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.util.mapResponseToBooleanResource
import com.meltetec.android.mcm.util.mapResponseToResource

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3

import javax.inject.Inject
import javax.inject.Named

import timber.log.Timber

/**
 * The workflow, campaign and web ids are injected once, so every request from this instance
 * targets the same email.
 */
class AutomationEmailDetailViewModel
@Inject
constructor(
    private val automationRepository: AutomationRepository,
    private val campaignRepository: CampaignRepository,
    private val brandRepository: BrandRepository,
    private val storeRepository: EcommerceStoreRepository,
    @param:Named("AutomationEmailDetailModule.CampaignId")
    private val campaignId: String,
    @param:Named("AutomationEmailDetailModule.WorkflowId")
    private val workflowId: String,
    @param:Named("AutomationEmailDetailModule.WebId")
    private val webId: Int,
    private val role: Role,
    private val flagManager: FlagManager
) : BaseViewModel<AutomationEmailDetailFragment>() {

    // Each LiveData belongs to one operation, so a failed pause never replaces the detail content,
    // and the reverse.
    val emailData: ResourceLiveData<AutomationEmailDetailUiItem> = ResourceLiveData()
    val resumeData: ResourceLiveData<Boolean> = ResourceLiveData()
    val pauseData: ResourceLiveData<PauseActionUiItem> = ResourceLiveData()
    val updateData: ResourceLiveData<Boolean> = ResourceLiveData()

    // The detail stream is attached with defaults, while the three action streams pass two extra
    // true flags to attach.
    override fun attachLiveData(view: AutomationEmailDetailFragment) {
        emailData.attach(view, view.detailResourceView())
        resumeData.attach(view, view.resumeResourceView(), true, true)
        pauseData.attach(view, view.pauseResourceView(), true, true)
        updateData.attach(view, view.updateResourceView(), true, true)
    }

    // Fetches only when emailData.initialLoad() returns true; refresh skips that check but still
    // goes through the progress guard in loadEmailData.
    fun initialLoad(storeId: String?) {
        if (emailData.initialLoad()) {
            loadEmailData(storeId)
        }
    }

    fun refresh(storeId: String?) {
        loadEmailData(storeId)
    }

    fun loadEmailData(storeId: String?) {
        // Returns without a new request while emailData reports progress, so repeated refresh
        // calls don't start overlapping zips.
        if (emailData.progress()) {
            return
        }
        val emailDetails = automationRepository.getAutomationEmailDetails(workflowId, campaignId)
        val logo = brandRepository.getDefaultLogo()

        val uiItemData: Observable<AutomationEmailDetailUiItem>

        // Store details are only fetched into the item when a store is known (e-commerce automation)
        if (storeId != null) {
            // zip emits only after every source has emitted, so the item is built from matched
            // results. An error from any one source, including the store lookup, fails the whole
            // load.
            uiItemData = Observable.zip(
                emailDetails,
                storeRepository.getStoreDetails(storeId),
                logo,
                Function3 { emailDetail: AutomationEmail_AutomationEmailDetail,
                            storeDetail: StoreDetailResponse,
                            logoResponse: Logo ->
                    createUIItem(emailDetail, storeDetail, true, logoResponse)
                }
            )
        } else {
            // Without a store id, null store details and isEcomm = false are passed. The UI item
            // can use these to tell the two kinds of automation apart.
            uiItemData = Observable.zip(
                emailDetails,
                logo,
                BiFunction { emailDetail: AutomationEmail_AutomationEmailDetail,
                             logoResponse: Logo ->
                    createUIItem(emailDetail, null, false, logoResponse)
                }
            )
        }

        // startWith puts a progress Resource ahead of any network result, so the view enters its
        // loading state before the response arrives.
        uiItemData
            .compose(retrofitObservableTransformer())
            .map { Resource.success(it) }
            .startWith(Resource.progress(emailData))
            .subscribe({
                emailData.postValue(it)
            }, {
                Timber.e(it)
                emailData.postValue(Resource.failure(emailData, it))
            })
    }

    fun createUIItem(
        emailDetails: AutomationEmail_AutomationEmailDetail,
        storeDetails: StoreDetailResponse?,
        isEcomm: Boolean,
        logo: Logo
    ): AutomationEmailDetailUiItem {
        // The preview URL comes from webId, not from the email response; a null URL is carried
        // into the item as a null string.
        val previewUrl = campaignRepository.generateCampaignPreviewUrl(webId.toString())
        return AutomationEmailDetailUiItem(
            emailDetails,
            storeDetails,
            logo,
            previewUrl?.toString(),
            isEcomm,
            flagManager
        )
    }

    // Resume and update only need to know whether the call succeeded, so their responses become
    // Boolean resources.
    fun resumeEmail() {
        automationRepository.resumeAutomationEmail(workflowId, campaignId)
            .compose(retrofitObservableTransformer())
            .mapResponseToBooleanResource()
            .startWith(Resource.progress(resumeData))
            .subscribe({
                resumeData.postValue(it)
            }, {
                Timber.e(it)
                resumeData.postValue(Resource.failure(resumeData, it))
            })
    }

    // The flag is carried through to the success value so the view can tell a plain pause from one
    // made before editing in the mobile editor.
    fun pauseEmail(fromMobileNeapolitan: Boolean) {
        automationRepository.pauseAutomationEmail(workflowId, campaignId)
            .compose(retrofitObservableTransformer())
            .mapResponseToResource { Resource.success(PauseActionUiItem(fromMobileNeapolitan)) }
            .startWith(Resource.progress(pauseData))
            .subscribe({
                pauseData.postValue(it)
            }, {
                Timber.e(it)
                pauseData.postValue(Resource.failure(pauseData, it))
            })
    }

    fun refreshLogo() {
        // Reads the current item when the call is made, before the request starts. Every field
        // except the logo is copied from that item into the rebuilt one.
        val data = emailData.data()
        // No progress Resource is emitted here, so the existing detail stays on screen until the
        // new logo arrives.
        brandRepository.getDefaultLogo()
            .compose(retrofitObservableTransformer())
            .map { logoResponse ->
                AutomationEmailDetailUiItem(
                    data.emailResponse,
                    data.storeResponse,
                    logoResponse,
                    data.previewUrl,
                    data.isEcommAutomation,
                    data.flagManager
                )
            }
            .map { Resource.success(it) }
            .subscribe({
                emailData.postValue(it)
            }, {
                Timber.e(it)
                emailData.postValue(Resource.failure(emailData, it))
            })
    }

    // The workflowId parameter shadows the injected property, so this request uses whatever id the
    // caller passes.
    fun updateAutomationDelay(
        workflowId: String,
        workflowEmailId: String,
        delayAmount: Int?,
        delayType: String,
        type: AutomationEmail_AutomationEmailDetail.Type
    ) {
        if (updateData.progress()) {
            return
        }

        automationRepository
            .updateAutomationDelay(workflowId, workflowEmailId, delayAmount, delayType, type)
            .compose(retrofitObservableTransformer())
            .mapResponseToBooleanResource()
            .startWith(Resource.progress(updateData))
            .subscribe({
                updateData.postValue(it)
            }, {
                Timber.e(it)
                updateData.postValue(Resource.failure(updateData, it))
            })
    }

    fun makeMobileNeapolitanUrl(): String {
        // The !! operator throws a NullPointerException if the repository returns no URL.
        return campaignRepository.generateMobileNeapolitanUrl(webId.toString())!!.toString()
    }

    fun setRoleRestrictions(
        view: AutomationEmailDetailFragment,
        email: AutomationEmailDetailUiItem,
        type: AutomationEmail_AutomationEmailDetail.Type
    ) {
        // Every check except delay editing depends on the injected role; delay editing depends on
        // the email type.
        view.enableSend(email.canSend(role), email.needsBlockRefresh())
        view.enablePauseAndResume(email.canPause(role), email.canResume(role))
        view.enableEditMetadata(email, email.canEditMetadata(role))
        view.enableEditDelay(email, email.canEditDelay(type))
        view.enableEditLogo(email.canEditLogo(role))
    }

    // Success value for a pause, holding the caller's flag unchanged.
    class PauseActionUiItem(val pauseAndEditInMobileNeapolitan: Boolean)
}
