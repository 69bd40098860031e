/*
 * Backs the clicks report screen for one campaign, holding a single state flow with a paged list
 * of clicked URLs, an optional clicks anomaly, the campaign report and the current sort direction.
 * Construction seeds the state with the default sort, then starts two independent loads: a
 * coroutine on the IO dispatcher for the anomaly and an Rx subscription for the campaign report.
 * Both loads write into the same state, and either can finish first, so each copies the campaign
 * into the anomaly item. swapSort replaces the paged flow, and onCleared drops the Rx
 * subscription.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.clicks

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.meltetec.android.mcm.api.DispatcherProvider
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.data.AnomalyRepository
import com.meltetec.android.mcm.data.ClicksRepository
import com.meltetec.android.mcm.feedback.survey.ConsentKey
import com.meltetec.android.mcm.feedback.survey.ConsentStatus
import com.meltetec.android.mcm.feedback.survey.OneTrustConsentBroker
import com.meltetec.android.mcm.pager.UrlClickedUiItem
import com.meltetec.android.mcm.ui.home.detail.campaign.report.regular.RegularReportDetailRepository
import com.meltetec.android.mcm.ui.home.detail.report.Campaign_ReportDetail
import com.meltetec.android.mcm.ui.home.master.campaigns.ReportAnomalyUiItem
import com.meltetec.android.mcm.util.RetrofitObservableTransformer
import com.meltetec.android.mcm.util.plusAssign
import com.meltetec.android.mcm.util.extensions.attemptConvertToRetrofitExceptionWithDogTag
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class ReportClicksViewModel @AssistedInject constructor(
    @Assisted val outreachId: String,
    @Assisted val outreachTitle: String,
    private val currentAccount: MCMAccount,
    private val oneTrustBroker: OneTrustConsentBroker,
    private val clicksRepository: ClicksRepository,
    private val reportRepository: RegularReportDetailRepository,
    private val anomalyRepository: AnomalyRepository,
    private val dispatcherProvider: DispatcherProvider,
) : ViewModel() {

    @AssistedFactory
    interface Factory {
        fun create(
            outreachId: String,
            outreachTitle: String
        ): ReportClicksViewModel
    }

    /**
     * The only writable copy of the screen state; every update goes through update so the
     * concurrent loads do not overwrite each other's fields.
     */
    private val reportClicksState: MutableStateFlow<ReportClicksState>

    internal val uiState: StateFlow<ReportClicksState>

    /**
     * Declared above init on purpose, because Kotlin runs property initializers and init blocks in
     * source order and getCampaignReport adds to this set during init.
     */
    private val campaignReportDisposables = CompositeDisposable()

    init {
        // The state is built before the loads start, because both loads call update on it.
        reportClicksState = MutableStateFlow(
            ReportClicksState(
                outreachId = outreachId,
                outreachTitle = outreachTitle,
                pagedClicks = getClicks(DEFAULT_SORT_DIR.sortDir),
                clicksAnomaly = null,
                campaign = null,
                sortDir = DEFAULT_SORT_DIR
            )
        )
        uiState = reportClicksState.asStateFlow()

        getReportClicksAnomaly(outreachId)
        getCampaignReport(outreachId)
    }

    /**
     * Each call builds a new paging flow for the given direction and caches it in viewModelScope,
     * so collectors that resubscribe reuse loaded pages instead of reloading.
     */
    fun getClicks(sortDir: String): Flow<PagingData<UrlClickedUiItem>> =
        clicksRepository.getReportClicks(outreachId, sortDir)
            .cachedIn(viewModelScope)

    fun getReportClicksAnomaly(outreachId: String) {
        viewModelScope.launch(dispatcherProvider.io()) {
            try {
                // The consent lookup runs inside the try, so a failure there clears the anomaly
                // just as a failed anomaly fetch does.
                val enabledAdvanceMode = oneTrustBroker.getConsentByKey(
                    ConsentKey.SEGMENT_AND_SURVEYS
                ).status == ConsentStatus.GRANTED
                val clicksAnomaly = anomalyRepository.getClicksAnomalyForCampaign(outreachId)
                // A null anomaly leaves the state untouched rather than clearing an earlier value.
                if (clicksAnomaly != null) {
                    reportClicksState.update {
                        it.copy(
                            clicksAnomaly = ReportAnomalyUiItem(
                                anomaly = clicksAnomaly,
                                userConsentedToSurveys = enabledAdvanceMode,
                                accountUserId = currentAccount.userId().toString()
                            ).copy(campaign = it.campaign)
                        )
                    }
                }
            } catch (e: Exception) {
                Timber.e(e.attemptConvertToRetrofitExceptionWithDogTag())
                // Any failure sets the anomaly to null, which hides it for this screen.
                reportClicksState.update { it.copy(clicksAnomaly = null) }
            }
        }
    }

    @SuppressLint("CheckResult")
    fun getCampaignReport(outreachId: String) {
        campaignReportDisposables += reportRepository.getCampaign(
            outreachId,
            true
        )
            .compose(RetrofitObservableTransformer())
            .subscribe({ campaignReport: Campaign_ReportDetail ->
                reportClicksState.update {
                    // If the anomaly arrived first, it gets the campaign too; if not, the anomaly
                    // path copies it later.
                    it.copy(
                        campaign = campaignReport,
                        clicksAnomaly = it.clicksAnomaly?.copy(campaign = campaignReport)
                    )
                }
            }, {
                // On error both the campaign and the anomaly's campaign are cleared, so the two
                // never disagree.
                reportClicksState.update {
                    it.copy(
                        campaign = null,
                        clicksAnomaly = it.clicksAnomaly?.copy(campaign = null)
                    )
                }
            })
    }

    override fun onCleared() {
        // Clearing disposes the campaign subscription, so a late response cannot update state
        // after the ViewModel is gone.
        campaignReportDisposables.clear()
        super.onCleared()
    }

    internal fun swapSort() {
        reportClicksState.update {
            // The direction is flipped, for example DESC to its opposite, and a new paged flow is
            // built for it, so the list reloads in the new order.
            val newSortDir = reportClicksState.value.sortDir.opposite()
            it.copy(
                pagedClicks = getClicks(newSortDir.sortDir),
                sortDir = newSortDir
            )
        }
    }

    companion object {
        /**
         * Initial sort direction for the first paged flow built in init.
         */
        val DEFAULT_SORT_DIR = ReportClicksState.SortDir.DESC
    }
}
