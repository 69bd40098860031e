/*
 * Backs the campaign unsubscribe report screen with one state flow holding the outreach title, a
 * paged stream of unsubscribes and an optional anomaly item. The paged stream is built once while
 * the state is constructed, and an init-time coroutine on the io dispatcher later merges the
 * anomaly into that same state. Instances come from the assisted factory, which supplies the
 * outreach id and title.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.unsubs

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.meltetec.android.mcm.api.DispatcherProvider
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.api.value.ReportUnsubscribe
import com.meltetec.android.mcm.data.AnomalyRepository
import com.meltetec.android.mcm.data.UnsubscribeRepository
import com.meltetec.android.mcm.feedback.survey.ConsentKey
import com.meltetec.android.mcm.feedback.survey.ConsentStatus
import com.meltetec.android.mcm.feedback.survey.OneTrustConsentBroker
import com.meltetec.android.mcm.ui.home.master.campaigns.ReportAnomalyUiItem
import com.meltetec.android.mcm.util.extensions.attemptConvertToRetrofitExceptionWithDogTag
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class ReportUnsubsViewModel @AssistedInject constructor(
    @Assisted val outreachId: String,
    @Assisted val outreachTitle: String,
    val currentAccount: MCMAccount,
    val oneTrustBroker: OneTrustConsentBroker,
    val unsubscribesRepository: UnsubscribeRepository,
    val anomalyRepository: AnomalyRepository,
    val dispatcherProvider: DispatcherProvider
) : ViewModel() {

    /**
     * Initializers run in declaration order, so getUnsubs() here can use outreachId and
     * unsubscribesRepository, which are already assigned as constructor properties.
     */
    private val reportUnsubsState = MutableStateFlow(
        ReportUnsubsState(
            outreachTitle,
            pagedUnsubs = getUnsubs()
        )
    )

    internal val uiState: StateFlow<ReportUnsubsState> = reportUnsubsState.asStateFlow()

    /**
     * Must stay below reportUnsubsState, because the launched coroutine updates that flow and
     * would find it unassigned if this block ran first.
     */
    init {
        getReportUnsubsAnomaly(outreachId)
    }

    /**
     * The lambda passes each PagingData through unchanged; cachedIn ties the cached pages to
     * viewModelScope, and each call builds a new cached flow, so the state keeps the one from
     * construction.
     */
    fun getUnsubs(): Flow<PagingData<ReportUnsubscribe>> {
        return unsubscribesRepository.getReportUnsubscribes(outreachId) { data ->
            data
        }.cachedIn(viewModelScope)
    }

    fun getReportUnsubsAnomaly(outreachId: String) {
        viewModelScope.launch(dispatcherProvider.io()) {
            try {
                val segmentConsent = oneTrustBroker.getConsentByKey(ConsentKey.SEGMENT_AND_SURVEYS)

                // Only GRANTED enables actions; any other status yields false.
                val ifTakeMeasuresPermissionAllowed =
                    segmentConsent.status == ConsentStatus.GRANTED

                val reportUnsubsAnomaly = anomalyRepository.getUnsubscriptionsAnomalyForCampaign(
                    campaignId = outreachId
                )

                // A null anomaly leaves the state as it was rather than clearing it.
                reportUnsubsAnomaly?.let {
                    val updatedAnomaly = ReportAnomalyUiItem(
                        anomaly = reportUnsubsAnomaly,
                        canTakeActions = ifTakeMeasuresPermissionAllowed,
                        accountUserId = currentAccount.userId().toString()
                    )
                    reportUnsubsState.update {
                        it.copy(
                            unsubsAnomaly = updatedAnomaly
                        )
                    }
                }
            } catch (throwable: Exception) {
                // Any failure, including the consent lookup, is logged and removes the anomaly
                // from state.
                val rxError = throwable.attemptConvertToRetrofitExceptionWithDogTag()
                Timber.e(rxError)
                reportUnsubsState.update {
                    it.copy(
                        unsubsAnomaly = null
                    )
                }
            }
        }
    }

    @AssistedFactory
    interface Factory {
        fun create(outreachId: String, outreachTitle: String): ReportUnsubsViewModel
    }

}
