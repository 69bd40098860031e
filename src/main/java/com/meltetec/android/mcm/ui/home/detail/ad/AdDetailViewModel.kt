/*
 * Loads one ad's detail, Facebook or Google, into a live resource, checks a loaded Facebook ad
 * before its preflight step, and runs pause, resume and replicate actions on a campaign.
 * fetchAdData builds one observable per ad type, emits a progress resource first, and posts each
 * emission or failure into adDetailData. executeAction follows the same progress-then-result
 * pattern for the three action resources. The Facebook-only helpers cast adDetailData's current
 * value to FacebookAdUiItem, so they need a Facebook item to have loaded. setupRoleRestrictions
 * and setupFab turn the injected role plus the item's status into view settings.
 */
package com.meltetec.android.mcm.ui.home.detail.ad

import android.content.Context
import com.meltetec.android.mcm.account.OutreachPermissionsUiItem
import com.meltetec.android.mcm.api.value.BillingSummary
import com.meltetec.android.mcm.api.value.OutreachStatus
import com.meltetec.android.mcm.api.value.Role
import com.meltetec.android.mcm.api.value.ad.AdType
import com.meltetec.android.mcm.mvvm.ResourceView
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.navigator.FacebookAdPreflightNavBundle
import com.meltetec.android.mcm.ui.home.master.campaigns.Ad_OrderOnly
import com.meltetec.android.mcm.ui.home.master.campaigns.FacebookAd
import com.meltetec.android.mcm.util.RetrofitException
import rx.Observable
import rx.functions.Func4
import timber.log.Timber
import javax.inject.Inject

class AdDetailViewModel @Inject constructor(
    val model: AdDetailRepository,
    val role: Role
) : BaseViewModel<AdDetailView<*>>() {

    /**
     * Holds the checks that failed; an empty list means every check passed.
     */
    class PrePreFlightStatus(
        var errors: List<PrePreflightError>
    ) {
        companion object {
            /**
             * Shared instance that prePreflightValidation returns whenever no check fails.
             */
            val OK_STATUS = PrePreFlightStatus(emptyList())
        }

    }

    /**
     * Holds the loaded ad item, its progress state or its failure; in this class only fetchAdData
     * posts to it.
     */
    val adDetailData = ResourceLiveData<AdUiItem<*>>()

    /**
     * Each action resource gets a progress value, then either a success with no payload or a
     * failure, from executeAction.
     */
    val pauseAdResource = ResourceLiveData<Unit>()
    val resumeAdResource = ResourceLiveData<Unit>()
    val replicateAdResource = ResourceLiveData<Unit>()

    /**
     * The !! throws if the repository returns null for this campaign.
     */
    fun makeAdEditingUrl(campaignId: String): String =
        model.generateAdEditingUrl(campaignId)!!.toString()

    override fun attachLiveData(view: AdDetailView<*>) {
        // The cast is unchecked because dataResourceView does not state its item type.
        adDetailData.attach(
            view,
            @Suppress("UNCHECKED_CAST")
            (view.dataResourceView() as ResourceView<AdUiItem<*>>)
        )

        pauseAdResource.attach(view, view.pauseResourceView(), true, true)
        resumeAdResource.attach(view, view.resumeResourceView(), true, true)
        replicateAdResource.attach(view, view.replicateResourceView(), true, true)
    }

    fun initialLoad(outreachId: String, adType: AdType) {
        // The fetch runs only when initialLoad() reports true, so later calls that get false do
        // not refetch.
        if (adDetailData.initialLoad()) {
            fetchAdData(outreachId, adType)
        }
    }

    /**
     * Returns false until data has loaded; after that, the cast throws if the loaded item is a
     * Google item.
     */
    fun isFacebookAdEditable() = if(adDetailData.data() == null) {
        false
    } else {
        (adDetailData.data() as FacebookAdUiItem).isAdEditable
    }

    /**
     * Combines the repository's TOS flag with values read from the loaded Facebook item.
     */
    fun makeFacebookPreflightNavBundle(context: Context): FacebookAdPreflightNavBundle {
        val adUiItem = adDetailData.data() as FacebookAdUiItem
        return FacebookAdPreflightNavBundle(
            model.needsTOS(),
            adUiItem.needsCVV(),
            adUiItem.totalDue(),
            adUiItem.duration(),
            adUiItem.adStartTime(context),
            adUiItem.ad.id(),
            adUiItem.status()
        )
    }

    /**
     * Every check runs, so several errors can come back together, in the order the checks are
     * written.
     */
    fun prePreflightValidation(): PrePreFlightStatus {
        val uiItem = adDetailData.data() as FacebookAdUiItem
        val errors = mutableListOf<PrePreflightError>()
        val status = uiItem.outreachStatus()
        // Adds this error for any status other than the two draft statuses, except a rejection
        // without feedback. DRAFT adds nothing, REJECTED without feedback adds nothing, and
        // REJECTED with feedback adds it.
        potentialError({
            status != OutreachStatus.DRAFT &&
                    status != OutreachStatus.DRAFT_AUTORESPONDER &&
                    (status != OutreachStatus.REJECTED ||
                            uiItem.hasFeedback())
        }, errors, PrePreflightError.NOT_DRAFT_OR_FEEDBACK_ADDRESSED_REJECTION)
        potentialError({ uiItem.ad.channel() == null }, errors, PrePreflightError.CHANNEL_MISSING)
        potentialError({ uiItem.ad.audience() == null }, errors, PrePreflightError.AUDIENCE_MISSING)
        potentialError({ uiItem.ad.budget() == null }, errors, PrePreflightError.BUDGET_MISSING)
        // Payment counts as missing when there is no default method or its type is NONE.
        potentialError({
            val defaultPaymentMethod = uiItem.defaultPaymentMethod
            defaultPaymentMethod == null ||
                    defaultPaymentMethod.paymentType() == BillingSummary.Account.DefaultPaymentMethod.Type.NONE
        }, errors, PrePreflightError.PAYMENT_TYPE_MISSING)
        potentialError({ !uiItem.hasContent() }, errors, PrePreflightError.CONTENT_NOT_COMPLETE)

        return if (errors.isEmpty()) {
            PrePreFlightStatus.OK_STATUS
        } else {
            PrePreFlightStatus(errors)
        }
    }

    /**
     * setupFab picks one of these values.
     */
    enum class FabState {
        GONE,
        GO_TO_REPORT,
        GO_TO_PREFLIGHT
    }

    enum class PrePreflightError {
        NOT_DRAFT_OR_FEEDBACK_ADDRESSED_REJECTION,
        CHANNEL_MISSING,
        AUDIENCE_MISSING,
        BUDGET_MISSING,
        PAYMENT_TYPE_MISSING,
        CONTENT_NOT_COMPLETE
    }

    /**
     * The predicate is evaluated only here, once, and its error is appended only when it returns
     * true.
     */
    fun potentialError(
        function: () -> Boolean,
        list: MutableList<PrePreflightError>,
        e: PrePreflightError
    ) {
        if (function()) {
            list.add(e)
        }
    }

    fun fetchAdData(outreachId: String, adType: AdType) {
        // zip emits only after all four sources have emitted, and an error from any one of them
        // ends the whole stream.
        val adTypeObs = when (adType) {
            AdType.FACEBOOK -> Observable.zip(
                model.getBillingSummary(),
                model.getFacebookAdDetail(outreachId),
                model.getAdOrder(outreachId),
                // A missing integration (404) counts as not connected
                model.getFacebookIntegrationStatus().map { it.isConnected }.onErrorReturn {
                    // A 404 becomes false. Any other error is rethrown, which fails the zip and
                    // ends in a failure resource.
                    when (it) {
                        is RetrofitException -> if (it.is404()) {
                            false
                        } else {
                            throw it
                        }
                        else -> throw it
                    }
                }, Func4<BillingSummary, FacebookAd, Ad_OrderOnly,
                        Boolean, Resource<AdUiItem<*>>> { billingSummary, facebookAd,
                                                          fbOrder, integrationStatus ->
                    Resource.success(
                        FacebookAdUiItem(
                            facebookAd,
                            billingSummary.account().defaultPaymentMethod(),
                            fbOrder.order.totalDue,
                            integrationStatus
                        )
                    )
                }
            )
            // A Google ad needs only its detail call.
            AdType.GOOGLE -> model.getGoogleAdDetail(outreachId).map {
                Resource.success<AdUiItem<*>>(GoogleAdUiItem(it))
            }
        }

        // startWith makes the progress resource the first value posted, before any result.
        adTypeObs
            .startWith(Resource.progress<AdUiItem<*>>(adDetailData))
            .compose(retrofitTransformer())
            .subscribe({
                adDetailData.postValue(it)
            }, {
                Timber.e(it)
                // The error is logged and also posted as a failure into the same live data, so the
                // view can show it.
                adDetailData.postValue(Resource.failure(adDetailData, it))
            })
    }

    fun pauseCampaign(campaignId: String) {
        executeAction(AdAction.PAUSE, campaignId, pauseAdResource)
    }

    fun resumeCampaign(campaignId: String) {
        executeAction(AdAction.RESUME, campaignId, resumeAdResource)
    }

    fun replicateCampaign(campaignId: String) {
        executeAction(AdAction.REPLICATE, campaignId, replicateAdResource)
    }

    fun userCanAccessBilling(): Boolean {
        return model.userCanAccessBilling()
    }

    fun executeAction(action: AdAction, campaignId: String, data: ResourceLiveData<Unit>) {
        // All three actions yield a FacebookAd, which is then discarded.
        val tempHolder: Observable<FacebookAd> = when (action) {
            AdAction.PAUSE -> {
                model.pauseFacebokAd(campaignId)
            }
            AdAction.RESUME -> {
                model.resumeFacebokAd(campaignId)
            }
            AdAction.REPLICATE -> {
                model.replicateFacebokAd(campaignId)
            }
        }
        tempHolder.map {
            // Every completed action maps to a success with a null Unit payload.
            Resource.success<Unit>(null)
        }.startWith(
            Resource.progress(data)
        ).compose(
            retrofitTransformer()
        ).subscribe({
            data.postValue(it)
        }, {
            Timber.e(it)
            data.postValue(Resource.failure(data, it))
        })
    }

    /**
     * Inside its own initializer, the local role still refers to the injected role property. Each
     * campaign action is shown or hidden by the permission object's matching flag.
     */
    fun setupRoleRestrictions(
        campaignId: String,
        uiItem: FacebookAdUiItem,
        view: AdDetailView<*>
    ) {
        val role = OutreachPermissionsUiItem(
            role,
            uiItem.outreachStatus(),
            uiItem.outreachType()
        )
        
        view.setDeleteCampaignEnabled(
            role.shouldShowDeleteCampaign(),
            campaignId,
            uiItem.status(),
            uiItem.type()
        )
        
        view.setEndCampaignEnabled(
            role.shouldShowEndCampaign(),
            campaignId,
            uiItem.status(),
            uiItem.type()
        )
        view.setReplicateCampaignEnabled(
            role.shouldShowReplicateCampaign(),
            campaignId,
            uiItem.status(),
            uiItem.type()
        )
        view.setPauseCampaignEnabled(
            role.shouldShowPauseCampaign(),
            campaignId
        )
        view.setResumeCampaignEnabled(
            role.shouldShowResumeCampaign(),
            campaignId
        )
    }

    fun setupFab(uiItem: FacebookAdUiItem, canReport: Boolean, isBusy: Boolean, view: AdDetailView<*>) {
        val status = uiItem.outreachStatus()
        val role = OutreachPermissionsUiItem(
            role,
            status,
            uiItem.outreachType()
        )

        // The branch order decides ties. PENDING always hides the button. When the caller is not
        // busy, can report and reports are allowed, GO_TO_REPORT wins even if sending is also
        // allowed.
        view.setupFab(when {
            status == OutreachStatus.PENDING -> FabState.GONE
            !isBusy && canReport && role.shouldShowReports() -> FabState.GO_TO_REPORT
            role.shouldShowSendFacebookAd(uiItem.hasFeedback()) -> FabState.GO_TO_PREFLIGHT
            else -> FabState.GONE
        }, uiItem)
    }
}
